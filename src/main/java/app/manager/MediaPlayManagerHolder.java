package app.manager;

public abstract class MediaPlayManagerHolder {

    public static final MediaPlayManager INSTANCE = new MediaPlayManager();
}
