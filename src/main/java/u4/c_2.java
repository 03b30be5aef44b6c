package u4;

/** A registered listener (b) and whether it has been released (c). */
public final class c_2 {
    public Object b;
    public boolean c;
}
