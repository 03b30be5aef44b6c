/*
 * Process-wide MediaPlayManager; both fields refer to the same object.
 */
package app.manager;

public abstract class MediaPlayManagerHolder {

    public static final MediaPlayManager INSTANCE = new MediaPlayManager();
    public static final MediaPlayManager instance = INSTANCE;
}
