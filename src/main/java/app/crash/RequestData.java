/*
 * Serializes the packet envelope as four tagged fields and rebuilds it from them. The tags 1, 5, 6
 * and 7 are written in ascending order, which the forward-only scan in readFrom requires.
 */
package app.crash;

/** The packet envelope: version (2 or 3), servant and function names, and the encoded data. */
public final class RequestData extends JceStruct {
    public int version;
    public String servantName = "";
    public String funcName = "";
    public byte[] buffer;

    @Override
    public void writeTo(JceOutputStream out) {
        // Tags must stay ascending; a smaller tag written after a larger one would not be found on
        // read.
        out.writeInt(version, 1);
        out.writeString(servantName, 5);
        out.writeString(funcName, 6);
        out.writeBytes(buffer, 7);
    }

    @Override
    public void readFrom(JceOutputStream in) {
        // Every field is required, so a missing one throws and the current version passed as
        // fallback is never returned.
        version = in.readInt(version, 1, true);
        servantName = in.readString(5, true);
        funcName = in.readString(6, true);
        buffer = in.readBytes(7, true);
    }
}
