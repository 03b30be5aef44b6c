package app.device.callback;

/** Where the player is: its timeline, period, ad and content position. */
public interface PlayerState {
    MediaTimeline timeline();

    int periodIndex();

    boolean isPlayingAd();

    int adGroupIndex();

    int adIndexInGroup();

    long contentPositionMs();
}
