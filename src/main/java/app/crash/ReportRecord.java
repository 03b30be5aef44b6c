/*
 * Serialisable crash record with 21 fields under tags 0 to 20: strings, maps, a type int, two
 * nested structs, three lists and a flag. Tags 0 to 2 are required on read and always written.
 * Every other field is optional on read and, unless primitive, written only when non-null. Static
 * prototypes, built once in the static block, tell readFrom which element, key and struct types
 * each field holds. writeTo encodes the two nested structs by hand with explicit heads.
 */
package app.crash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReportRecord
  extends JceStruct
{
  // prototypes that tell the stream which types to read
  public static final HashMap<String, String> cachedProperties = new HashMap<>();
  /**
   * Read prototype for the nested struct at tag 9.
   */
  public static final ThreadData cachedInfoBean;
  /**
   * Read prototype for the nested struct at tag 13.
   */
  public static final StackInfo cachedStackBean;
  public static final ArrayList<StackInfo> cachedStackFrames;
  /**
   * Holds StackInfo elements like cachedStackFrames, so tag 15 is read as a list of StackInfo.
   */
  public static final ArrayList<StackInfo> cachedThreadInfos;
  /**
   * Its one ThreadInfo makes tag 16 a list of ThreadInfo.
   */
  public static final ArrayList<ThreadInfo> cachedThreadList;
  public static final HashMap<String, String> cachedLogMap;
  public static final HashMap<String, String> cachedExt;
  public String tag = "";
  public long timestamp = 0L;
  public String processName = "";
  public String model = "";
  public String osVersion = "";
  public String abi = "";
  public String deviceId = "";
  public Map<String, String> properties = null;
  public String detail = "";
  public ThreadData infoBean = null;
  public int type = 0;
  public String title = "";
  public String message = "";
  public StackInfo stackBean = null;
  public ArrayList<StackInfo> stackFrames = null;
  public ArrayList<StackInfo> threadInfos = null;
  public ArrayList<ThreadInfo> threadList = null;
  public Map<String, String> logMap = null;
  public Map<String, String> ext = null;
  public String signature = "";
  public boolean enabled = true;
  
  @Override
  public final void readFrom(JceOutputStream in)
  {
    this.tag = in.readString(0, true);
    this.timestamp = in.readLong(this.timestamp, 1, true);
    this.processName = in.readString(2, true);
    this.model = in.readString(3, false);
    this.osVersion = in.readString(4, false);
    this.abi = in.readString(5, false);
    this.deviceId = in.readString(6, false);
    this.properties = ((Map)in.read(7, cachedProperties, false));
    this.detail = in.readString(8, false);
    // readStruct uses the prototype to read tag 9 as a ThreadData; the tag is optional.
    this.infoBean = ((ThreadData)in.readStruct(cachedInfoBean, 9, false));
    this.type = in.readInt(this.type, 10, false);
    this.title = in.readString(11, false);
    this.message = in.readString(12, false);
    this.stackBean = ((StackInfo)in.readStruct(cachedStackBean, 13, false));
    this.stackFrames = ((ArrayList)in.read(14, cachedStackFrames, false));
    this.threadInfos = ((ArrayList)in.read(15, cachedThreadInfos, false));
    this.threadList = ((ArrayList)in.read(16, cachedThreadList, false));
    this.logMap = ((Map)in.read(17, cachedLogMap, false));
    this.ext = ((Map)in.read(18, cachedExt, false));
    this.signature = in.readString(19, false);
    // Any non-zero byte reads back as true.
    this.enabled = in.readByte((byte) 0, 20, false) != 0;
  }
  
  @Override
  public final void writeTo(JceOutputStream out)
  {
    out.writeString(this.tag, 0);
    out.writeLong(1, this.timestamp);
    out.writeString(this.processName, 2);
    if (this.model != null) {
      out.writeString(this.model, 3);
    }
    if (this.osVersion != null) {
      out.writeString(this.osVersion, 4);
    }
    if (this.abi != null) {
      out.writeString(this.abi, 5);
    }
    if (this.deviceId != null) {
      out.writeString(this.deviceId, 6);
    }
    if (this.properties != null) {
      out.writeMap(this.properties, 7);
    }
    if (this.detail != null) {
      out.writeString(this.detail, 8);
    }
    if (this.infoBean != null)
    {
      // The nested struct sits between a head of type 10 at tag 9 and a head of type 11 at tag 0,
      // with 2 bytes reserved before each head; readStruct in readFrom reads it back from tag 9.
      out.reserve(2);
      out.writeHead((byte) 10, 9);
      this.infoBean.writeTo(out);
      out.reserve(2);
      out.writeHead((byte) 11, 0);
    }
    out.writeInt(this.type, 10);
    if (this.title != null) {
      out.writeString(this.title, 11);
    }
    if (this.message != null) {
      out.writeString(this.message, 12);
    }
    if (this.stackBean != null)
    {
      // Same wrapping as tag 9, here at tag 13.
      out.reserve(2);
      out.writeHead((byte) 10, 13);
      this.stackBean.writeTo(out);
      out.reserve(2);
      out.writeHead((byte) 11, 0);
    }
    if (this.stackFrames != null) {
      out.writeList(14, this.stackFrames);
    }
    if (this.threadInfos != null) {
      out.writeList(15, this.threadInfos);
    }
    if (this.threadList != null) {
      out.writeList(16, this.threadList);
    }
    if (this.logMap != null) {
      out.writeMap(this.logMap, 17);
    }
    if (this.ext != null) {
      out.writeMap(this.ext, 18);
    }
    if (this.signature != null) {
      out.writeString(this.signature, 19);
    }
    // The flag is always written, as byte 1 or 0.
    out.writeByte((byte) (this.enabled ? 1 : 0), 20);
  }
  
  public ReportRecord() {}
  
  /**
   * Each prototype collection holds one element or one "" entry, which is enough to carry its
   * type.
   */
  static
  {
    cachedProperties.put("", "");
    cachedInfoBean = new ThreadData();
    
    cachedStackBean = new StackInfo();
    
    cachedStackFrames = new ArrayList<>();
    cachedStackFrames.add(new StackInfo());
    
    cachedThreadInfos = new ArrayList<>();
    cachedThreadInfos.add(new StackInfo());
    
    cachedThreadList = new ArrayList<>();
    cachedThreadList.add(new ThreadInfo());
    
    cachedLogMap = new HashMap<>();
    cachedLogMap.put("", "");
    
    cachedExt = new HashMap<>();
    cachedExt.put("", "");
  }
}
