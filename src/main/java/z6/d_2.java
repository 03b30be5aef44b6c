package z6;

/** Told whether all the requested permissions were granted. */
public interface d_2 {
    void a(boolean allGranted);
}
