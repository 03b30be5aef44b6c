package android.support.v4.media;

/** Holder of a media session's controller (field c). */
public final class g_2 {
    public Object c;
}
