/*
 * Serialisable log entry with a time, level, three strings, a string map, extra text and a flag,
 * under tags 0 to 7. Time and level are always written and required on read; the other fields are
 * optional and skipped on write when null.
 */
package app.crash;

import java.util.HashMap;
import java.util.Map;

public final class LogEntry extends JceStruct {
	  public static final HashMap<String, String> cachedAttrs = new HashMap<>();
	  public long time = 0L;
	  public byte level = 0;
	  public String title = "";
	  public String content = "";
	  public String source = "";
	  public Map<String, String> attrs = null;
	  public String extra = "";
	  public boolean flagged = true;
	  
	  @Override
	  public final void readFrom(JceOutputStream in)
	  {
	    this.time = in.readLong(this.time, 0, true);
	    this.level = in.readByte(this.level, 1, true);
	    this.title = in.readString(2, false);
	    this.content = in.readString(3, false);
	    this.source = in.readString(4, false);
	    this.attrs = ((Map)in.read(5, cachedAttrs, false));
	    this.extra = in.readString(6, false);
	    // The flag travels as a byte, 1 or 0, and any non-zero byte reads back as true.
	    this.flagged = (in.readByte((byte) 0, 7, false) != 0);
	  }
	  
	  @Override
	  public final void writeTo(JceOutputStream out)
	  {
	    // writeLong takes the tag first, unlike writeByte and writeString.
	    out.writeLong(0, this.time);
	    out.writeByte(this.level, 1);
	    if (this.title != null) {
	      out.writeString(this.title, 2);
	    }
	    if (this.content != null) {
	      out.writeString(this.content, 3);
	    }
	    if (this.source != null) {
	      out.writeString(this.source, 4);
	    }
	    if (this.attrs != null) {
	      out.writeMap(this.attrs, 5);
	    }
	    if (this.extra != null) {
	      out.writeString(this.extra, 6);
	    }
	    out.writeByte((byte) (this.flagged ? 1 : 0), 7);
	  }
	  
	  /**
	   * The "" to "" entry tells the reader that tag 5 holds a string-to-string map.
	   */
	  static
	  {
	    cachedAttrs.put("", "");
	  }
	}
