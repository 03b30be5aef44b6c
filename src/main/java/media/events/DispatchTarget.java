package media.events;

/** Something released once, or handed to its queue while still live. */
public class DispatchTarget {
    public boolean released;
    public DispatchQueue queue;

    public void release() {
        released = true;
    }
}
