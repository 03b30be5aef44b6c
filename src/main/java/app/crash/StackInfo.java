package app.crash;

/** A nested crash-report record; its own fields are not read by this code, so it writes none. */
public final class StackInfo extends JceStruct {
    @Override
    public void writeTo(JceOutputStream out) {}

    @Override
    public void readFrom(JceOutputStream in) {}
}
