package audio;

/** Makes a new, empty list. */
public interface HighAndBassEvent {
    Object createList();
}
