package app.crash;

import java.util.HashMap;
import java.util.Map;

/**
 * Header struct with tags 0 to 23. Tags 0 to 3 and 5 to 7 are required on read and are always
 * written. The others are optional and skipped on write when null.
 */
public final class ReportHeader extends JceStruct
{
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
  public final void readFrom(JceOutputStream d)
  {
    // readInt and readLong receive the current field value as the fallback for an absent tag.
    this.resultCode = d.readInt(this.resultCode, 0, true);
    this.appId = d.readString(1, true);
    this.appKey = d.readString(2, true);
    this.appVersion = d.readString(3, true);
    this.channel = d.readString(4, false);
    this.packageName = d.readString(5, true);
    this.platform = d.readInt(this.platform, 6, true);
    this.payload = d.readBytes(7, true);
    this.deviceModel = d.readString(8, false);
    this.osVersion = d.readString(9, false);
    this.extras = ((Map)d.read(10, cachedExtras, false));
    this.buildId = d.readString(11, false);
    this.timestamp = d.readLong(this.timestamp, 12, false);
    this.processName = d.readString(13, false);
    this.threadName = d.readString(14, false);
    this.className = d.readString(15, false);
    this.durationMs = d.readLong(this.durationMs, 16, false);
    this.fileName = d.readString(17, false);
    this.methodName = d.readString(18, false);
    this.stackTrace = d.readString(19, false);
    this.exceptionType = d.readString(20, false);
    this.exceptionMessage = d.readString(21, false);
    this.userId = d.readString(22, false);
    this.sessionId = d.readString(23, false);
  }
  
  @Override
  public final void writeTo(JceOutputStream d)
  {
    d.writeInt(this.resultCode, 0);
    d.writeString(this.appId, 1);
    d.writeString(this.appKey, 2);
    d.writeString(this.appVersion, 3);
    if (this.channel != null) {
      d.writeString(this.channel, 4);
    }
    // Write order follows tag numbers, so required and optional fields are interleaved.
    d.writeString(this.packageName, 5);
    d.writeInt(this.platform, 6);
    // payload has no null check because readFrom requires tag 7.
    d.writeBytes(this.payload, 7);
    if (this.deviceModel != null) {
      d.writeString(this.deviceModel, 8);
    }
    if (this.osVersion != null) {
      d.writeString(this.osVersion, 9);
    }
    if (this.extras != null) {
      d.writeMap(this.extras, 10);
    }
    if (this.buildId != null) {
      d.writeString(this.buildId, 11);
    }
    // timestamp and durationMs are primitives, so they are always written even though they are
    // optional on read.
    d.writeLong(12, this.timestamp);
    if (this.processName != null) {
      d.writeString(this.processName, 13);
    }
    if (this.threadName != null) {
      d.writeString(this.threadName, 14);
    }
    if (this.className != null) {
      d.writeString(this.className, 15);
    }
    d.writeLong(16, this.durationMs);
    if (this.fileName != null) {
      d.writeString(this.fileName, 17);
    }
    if (this.methodName != null) {
      d.writeString(this.methodName, 18);
    }
    if (this.stackTrace != null) {
      d.writeString(this.stackTrace, 19);
    }
    if (this.exceptionType != null) {
      d.writeString(this.exceptionType, 20);
    }
    if (this.exceptionMessage != null) {
      d.writeString(this.exceptionMessage, 21);
    }
    if (this.userId != null) {
      d.writeString(this.userId, 22);
    }
    if (this.sessionId != null) {
      d.writeString(this.sessionId, 23);
    }
  }
  
  public ReportHeader() {}
  
  static
  {
    // A single sample entry tells the reader that extras maps strings to strings.
    cachedExtras.put("", "");
  }
}
