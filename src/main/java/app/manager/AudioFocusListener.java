/*
 * Focus-change listener attached to the ringtone's focus request; it takes no action on any
 * change.
 */
package app.manager;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
