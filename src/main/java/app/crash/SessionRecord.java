package app.crash;

import java.util.HashMap;
import java.util.Map;

/**
 * Struct with tags 0 to 7, where only flag and version at tags 0 and 1 are required on read.
 */
public final class SessionRecord
  extends JceStruct
{
  public static final HashMap<String, String> cachedAttributes = new HashMap<>();
  public byte flag = 0;
  public int version = 0;
  public byte[] data = null;
  public String name = "";
  public long id = 0L;
  public String tagValue = "";
  public String remark = "";
  public Map<String, String> attributes = null;
  
  @Override
  public final void readFrom(JceOutputStream d)
  {
    this.flag = d.readByte(this.flag, 0, true);
    this.version = d.readInt(this.version, 1, true);
    this.data = d.readBytes(2, false);
    this.name = d.readString(3, false);
    this.id = d.readLong(this.id, 4, false);
    this.tagValue = d.readString(5, false);
    this.remark = d.readString(6, false);
    this.attributes = ((Map)d.read(7, cachedAttributes, false));
  }
  
  @Override
  public final void writeTo(JceOutputStream d)
  {
    d.writeByte(this.flag, 0);
    d.writeInt(this.version, 1);
    if (this.data != null) {
      d.writeBytes(this.data, 2);
    }
    if (this.name != null) {
      d.writeString(this.name, 3);
    }
    // id is a primitive and is always written, though it is optional on read.
    d.writeLong(4, this.id);
    if (this.tagValue != null) {
      d.writeString(this.tagValue, 5);
    }
    if (this.remark != null) {
      d.writeString(this.remark, 6);
    }
    if (this.attributes != null) {
      d.writeMap(this.attributes, 7);
    }
  }
  
  public SessionRecord() {}
  
  static
  {
    // A sample entry marks attributes as a string-to-string map for the reader.
    cachedAttributes.put("", "");
  }
}
