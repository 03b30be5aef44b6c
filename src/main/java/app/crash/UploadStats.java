package app.crash;

/** Bytes sent and received by the crash uploader. */
public final class UploadStats {
    public long uploadedBytes;
    public long downloadedBytes;
}
