/*
 * Watches two live values for the more settings screen, chosen by mode. One is a connection flag
 * that closes the screen when false. The other is the device name, which is copied into the name
 * text view.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.selviro.seke.ui.MoreSettingsActivity;
import app.binding.SettingsBinding;

public final class MoreSettingsObserver implements Observer<Object> {
    public final MoreSettingsActivity activity;
    public final int mode;

    public MoreSettingsObserver(MoreSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 0:
                boolean connected = (boolean) obj;
                if (!connected) activity.finish();
                break;

            default:
                // Any mode but 0 expects a String.
                String text = (String) obj;
                ((SettingsBinding) activity.binding).deviceNameText.setText(text);
                break;
        }
    }
}
