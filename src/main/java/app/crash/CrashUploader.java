package app.crash;

import java.util.HashMap;

/** Sends a crash report body to the report server and returns the server's answer. */
public interface CrashUploader {
    byte[] post(String url, byte[] body, UploadStats stats, HashMap headers);
}
