package listener;

/** A registered listener and whether it has been released. */
public final class ListenerHolder {
    public Object listener;
    public boolean released;
}
