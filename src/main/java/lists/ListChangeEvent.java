package lists;

/** Told that a list changed, with an int (position or count) of the change. */
public interface ListChangeEvent {
    void onChanged(int value);
}
