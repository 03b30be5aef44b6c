/*
 * Static helpers that wrap the platform's audio focus API. Builder methods return the same
 * AudioFocusRequest.Builder they receive, so calls can be nested into one chain. The request built
 * from that chain is later passed to requestFocus and abandonFocus with the same AudioManager.
 */
package app.manager;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioFocusHelper {
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void abandonFocus(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }

    public static AudioFocusRequest.Builder createFocusBuilder() {
        // Defaults to a transient focus gain; use createFocusBuilderWithGain for any other gain
        // type.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static AudioFocusRequest.Builder createFocusBuilderWithGain(int gainType) {
        return new AudioFocusRequest.Builder(gainType);
    }

    public static AudioFocusRequest.Builder willPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }

    public static AudioFocusRequest.Builder copyFocusBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static void afterSetContentType() {
    }

    public static void requestFocus(AudioManager manager, AudioFocusRequest request) {
        manager.requestAudioFocus(request);
    }
}
