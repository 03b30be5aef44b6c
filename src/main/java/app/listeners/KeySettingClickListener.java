/*
 * Switches the key settings screen between the left and right side when one of the two side
 * buttons is tapped. Each tap highlights the tapped button, clears the other's background and
 * records the side in activity.initState, 1 for left and 2 for right. It then asks the device for
 * its settings again through the key model's RCSP controller.
 */
package app.listeners;

import android.view.View;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.seke.ui.KeySettingActivity;
import app.binding.KeySettingBinding;
import app.media.extractor.MultiCallback;
import app.model.KeySettingModel;

public final class KeySettingClickListener implements View.OnClickListener {
    public final KeySettingActivity activity;
    public final int mode;

    public KeySettingClickListener(KeySettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 is the left button; any other mode is the right button.
        switch (mode) {
            case 0: {
                ((KeySettingBinding) activity.binding).leftButton.setBackground(activity.getDrawable(R.drawable.bg_button5));
                ((KeySettingBinding) activity.binding).rightButton.setBackground(null);
                // Written before the request goes out; KeySettingObserver reads it to choose the
                // left or right fields of the UiInfo it receives.
                activity.initState = 1;
                // reload the device settings for the selected side
                KeySettingModel keyModel = activity.keyViewModel.model;
                RCSPController controller = keyModel.rcsp;
                controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new MultiCallback(14, keyModel));
                break;
            }

            default: {
                ((KeySettingBinding) activity.binding).rightButton.setBackground(activity.getDrawable(R.drawable.bg_button5));
                ((KeySettingBinding) activity.binding).leftButton.setBackground(null);
                activity.initState = 2;
                // reload the device settings for the selected side
                KeySettingModel keyModel = activity.keyViewModel.model;
                RCSPController controller = keyModel.rcsp;
                // The request is the same for both sides; only initState differs, so the side is
                // applied when the result is shown, not in the query.
                controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new MultiCallback(14, keyModel));
                break;
            }
        }
    }
}
