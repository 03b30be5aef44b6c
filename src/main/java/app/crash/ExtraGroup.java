/*
 * Serialisable group of log entries with a type byte, name, value and string map, written under
 * tags 0 to 4. writeTo skips null fields. readFrom requires only the type at tag 0 and reads the
 * rest as optional, using static prototype collections to give the stream the element types.
 */
package app.crash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ExtraGroup extends JceStruct implements Cloneable {
	/**
	 * Prototypes shared by all instances and built on the first readFrom.
	 */
	public static HashMap cachedProps = null;
	public static ArrayList cachedEntries = null;
	  public byte type = 0;
	  public String groupName = "";
	  public String groupValue = "";
	  public ArrayList<LogEntry> entries = null;
	  public Map<String, String> props = null;
	  
	 
	  @Override
	  public final void writeTo(JceOutputStream jceOutputStream)
	  {
	    jceOutputStream.writeByte(this.type, 0);
	    if (this.groupName != null) {
	      jceOutputStream.writeString(this.groupName, 1);
	    }
	    if (this.groupValue != null) {
	      jceOutputStream.writeString(this.groupValue, 2);
	    }
	    if (this.entries != null) {
	      jceOutputStream.writeList(3, this.entries);
	    }
	    if (this.props != null) {
	      jceOutputStream.writeMap(this.props, 4);
	    }
	  }
	  
	  
	  @Override
	  public final void readFrom(JceOutputStream jceInputStream)
	  {
	    this.type = jceInputStream.readByte(type, 0, true);
	    this.groupName = jceInputStream.readString(1, false);
	    this.groupValue = jceInputStream.readString(2, false);
	    // The single LogEntry tells the reader which element type the list at tag 3 holds.
	    if (cachedEntries == null) {
		    cachedEntries = new ArrayList<LogEntry>();
		      cachedEntries.add(new LogEntry());
	    }
	    this.entries = ((ArrayList<LogEntry>)jceInputStream.read(3, cachedEntries, false));
	    // The "" to "" entry marks tag 4 as a map of string keys to string values.
	    if (cachedProps == null) {
		    cachedProps = new HashMap();
		      cachedProps.put("", "");
	    }
	    this.props = ((Map)jceInputStream.read(4, cachedProps, false));
	  }
	  
	  @Override
	  public final void display(StringBuilder builder, int level) {}
	}
