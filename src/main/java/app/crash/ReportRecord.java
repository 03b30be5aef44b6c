package app.crash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable report record with fields keyed by numeric tags 0 to 20. Tags 0 to 2 are required
 * on read and the rest are optional. Renumbering a tag breaks reading of data written with the old
 * numbers.
 */
public final class ReportRecord
  extends JceStruct
{
  // prototypes that tell the stream which types to read
  public static final HashMap<String, String> cachedProperties = new HashMap<>();
  public static final ThreadData cachedInfoBean;
  public static final StackInfo cachedStackBean;
  public static final ArrayList<StackInfo> cachedStackFrames;
  public static final ArrayList<StackInfo> cachedThreadInfos;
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
  public final void readFrom(JceOutputStream d)
  {
    // Fields are read in tag order. readLong and readInt receive the current field value as their
    // fallback.
    this.tag = d.readString(0, true);
    this.timestamp = d.readLong(this.timestamp, 1, true);
    this.processName = d.readString(2, true);
    this.model = d.readString(3, false);
    this.osVersion = d.readString(4, false);
    this.abi = d.readString(5, false);
    this.deviceId = d.readString(6, false);
    this.properties = ((Map)d.read(7, cachedProperties, false));
    this.detail = d.readString(8, false);
    this.infoBean = ((ThreadData)d.readStruct(cachedInfoBean, 9, false));
    this.type = d.readInt(this.type, 10, false);
    this.title = d.readString(11, false);
    this.message = d.readString(12, false);
    this.stackBean = ((StackInfo)d.readStruct(cachedStackBean, 13, false));
    this.stackFrames = ((ArrayList)d.read(14, cachedStackFrames, false));
    this.threadInfos = ((ArrayList)d.read(15, cachedThreadInfos, false));
    this.threadList = ((ArrayList)d.read(16, cachedThreadList, false));
    this.logMap = ((Map)d.read(17, cachedLogMap, false));
    this.ext = ((Map)d.read(18, cachedExt, false));
    this.signature = d.readString(19, false);
    // The boolean travels as a byte, and any nonzero value reads as true. An absent tag reads as
    // false even though the field starts true.
    this.enabled = d.readByte((byte) 0, 20, false) != 0;
  }
  
  @Override
  public final void writeTo(JceOutputStream d)
  {
    // tag and processName are written without null checks because readFrom requires them.
    d.writeString(this.tag, 0);
    d.writeLong(1, this.timestamp);
    d.writeString(this.processName, 2);
    // Null optional fields are skipped, so a reader sees those tags as absent.
    if (this.model != null) {
      d.writeString(this.model, 3);
    }
    if (this.osVersion != null) {
      d.writeString(this.osVersion, 4);
    }
    if (this.abi != null) {
      d.writeString(this.abi, 5);
    }
    if (this.deviceId != null) {
      d.writeString(this.deviceId, 6);
    }
    if (this.properties != null) {
      d.writeMap(this.properties, 7);
    }
    if (this.detail != null) {
      d.writeString(this.detail, 8);
    }
    if (this.infoBean != null)
    {
      // A nested struct sits between a head of type 10 carrying its tag and a closing head of type
      // 11 with tag 0. reserve is called before each head.
      d.reserve(2);
      d.writeHead((byte) 10, 9);
      this.infoBean.writeTo(d);
      d.reserve(2);
      d.writeHead((byte) 11, 0);
    }
    d.writeInt(this.type, 10);
    if (this.title != null) {
      d.writeString(this.title, 11);
    }
    if (this.message != null) {
      d.writeString(this.message, 12);
    }
    if (this.stackBean != null)
    {
      d.reserve(2);
      d.writeHead((byte) 10, 13);
      this.stackBean.writeTo(d);
      d.reserve(2);
      d.writeHead((byte) 11, 0);
    }
    if (this.stackFrames != null) {
      d.writeList(14, this.stackFrames);
    }
    if (this.threadInfos != null) {
      d.writeList(15, this.threadInfos);
    }
    if (this.threadList != null) {
      d.writeList(16, this.threadList);
    }
    if (this.logMap != null) {
      d.writeMap(this.logMap, 17);
    }
    if (this.ext != null) {
      d.writeMap(this.ext, 18);
    }
    if (this.signature != null) {
      d.writeString(this.signature, 19);
    }
    // Always written, so tag 20 is present for every reader.
    d.writeByte((byte) (this.enabled ? 1 : 0), 20);
  }
  
  public ReportRecord() {}
  
  /**
   * Each prototype holds one sample element so the reader knows the element types. The
   * empty-string entries serve only as type samples.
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
