package app.crash;

/** A record written and read as tag-numbered fields through a JceOutputStream. */
public abstract class JceStruct {
    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceOutputStream in);

    public void display(StringBuilder builder, int level) {}
}
