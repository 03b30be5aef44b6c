package permission;

/** Told whether all the requested permissions were granted. */
public interface PermissionResultCallback {
    void onResult(boolean allGranted);
}
