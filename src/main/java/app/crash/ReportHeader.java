/*
 * Serialisable report header with 24 fields under tags 0 to 23. readFrom marks tags 0 to 3 and 5
 * to 7 as required, and writeTo writes those fields, along with the longs at tags 12 and 16,
 * without a null check. Every other string or map is written only when non-null. Both methods pair
 * each field with the same tag, so a field added to one must be added to the other under that tag.
 */
package app.crash;

import java.util.HashMap;
import java.util.Map;

public final class ReportHeader extends JceStruct
{
  /**
   * Prototype map, filled in the static block, that tells the reader which key and value types tag
   * 10 holds.
   */
  public static final HashMap<String, String> cachedExtras = new HashMap<>();
  public int resultCode = 0;
  public String appId = "";
  public String appKey = "";
  public String appVersion = "";
  public String channel = "";
  public String packageName = "";
  public int platform = 0;
  public byte[] payload = null;
  public String deviceModel = "";
  public String osVersion = "";
  public Map<String, String> extras = null;
  public String buildId = "";
  public long timestamp = 0L;
  public String processName = "";
  public String threadName = "";
  public String className = "";
  public long durationMs = 0L;
  public String fileName = "";
  public String methodName = "";
  public String stackTrace = "";
  public String exceptionType = "";
  public String exceptionMessage = "";
  public String userId = "";
  public String sessionId = "";
  
  @Override
  public final void readFrom(JceOutputStream in)
  {
    // Reads tags in ascending order, matching the order writeTo uses.
    this.resultCode = in.readInt(this.resultCode, 0, true);
    this.appId = in.readString(1, true);
    this.appKey = in.readString(2, true);
    this.appVersion = in.readString(3, true);
    this.channel = in.readString(4, false);
    this.packageName = in.readString(5, true);
    this.platform = in.readInt(this.platform, 6, true);
    // The payload at tag 7 is read as required, like the identity strings before it.
    this.payload = in.readBytes(7, true);
    this.deviceModel = in.readString(8, false);
    this.osVersion = in.readString(9, false);
    this.extras = ((Map)in.read(10, cachedExtras, false));
    this.buildId = in.readString(11, false);
    this.timestamp = in.readLong(this.timestamp, 12, false);
    this.processName = in.readString(13, false);
    this.threadName = in.readString(14, false);
    this.className = in.readString(15, false);
    this.durationMs = in.readLong(this.durationMs, 16, false);
    this.fileName = in.readString(17, false);
    this.methodName = in.readString(18, false);
    this.stackTrace = in.readString(19, false);
    this.exceptionType = in.readString(20, false);
    this.exceptionMessage = in.readString(21, false);
    this.userId = in.readString(22, false);
    this.sessionId = in.readString(23, false);
  }
  
  @Override
  public final void writeTo(JceOutputStream out)
  {
    // Tags 0 to 3, 5, 6 and 7 are written unconditionally to match the required reads.
    out.writeInt(this.resultCode, 0);
    out.writeString(this.appId, 1);
    out.writeString(this.appKey, 2);
    out.writeString(this.appVersion, 3);
    if (this.channel != null) {
      out.writeString(this.channel, 4);
    }
    out.writeString(this.packageName, 5);
    out.writeInt(this.platform, 6);
    out.writeBytes(this.payload, 7);
    if (this.deviceModel != null) {
      out.writeString(this.deviceModel, 8);
    }
    if (this.osVersion != null) {
      out.writeString(this.osVersion, 9);
    }
    if (this.extras != null) {
      out.writeMap(this.extras, 10);
    }
    if (this.buildId != null) {
      out.writeString(this.buildId, 11);
    }
    // writeLong takes the tag first, unlike the other write calls here.
    out.writeLong(12, this.timestamp);
    if (this.processName != null) {
      out.writeString(this.processName, 13);
    }
    if (this.threadName != null) {
      out.writeString(this.threadName, 14);
    }
    if (this.className != null) {
      out.writeString(this.className, 15);
    }
    out.writeLong(16, this.durationMs);
    if (this.fileName != null) {
      out.writeString(this.fileName, 17);
    }
    if (this.methodName != null) {
      out.writeString(this.methodName, 18);
    }
    if (this.stackTrace != null) {
      out.writeString(this.stackTrace, 19);
    }
    if (this.exceptionType != null) {
      out.writeString(this.exceptionType, 20);
    }
    if (this.exceptionMessage != null) {
      out.writeString(this.exceptionMessage, 21);
    }
    if (this.userId != null) {
      out.writeString(this.userId, 22);
    }
    if (this.sessionId != null) {
      out.writeString(this.sessionId, 23);
    }
  }
  
  public ReportHeader() {}
  
  static
  {
    // The "" to "" entry marks string keys and string values for tag 10.
    cachedExtras.put("", "");
  }
}
