package androidx.lifecycle;

/** Observer under the short name the code implements: e is onChanged. */
public interface c0_2 extends Observer {
    void e(Object value);

    @Override
    default void onChanged(Object value) {
        e(value);
    }
}
