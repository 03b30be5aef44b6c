/*
 * Reacts to two live values on the key settings screen, chosen by mode. A connection flag closes
 * the screen once the device drops. A UiInfo snapshot refreshes the side highlight, the device
 * picture and the four gesture pickers. The side comes from activity.initState, so the same UiInfo
 * fills the pickers with left functions when initState is 1 and right functions otherwise.
 */
package app.listeners;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.seke.audio.R;
import com.selviro.seke.data.UiInfo;
import com.selviro.seke.ui.KeySettingActivity;
import app.binding.KeySettingBinding;
import dialogs.LoadingDialogFragment;

public final class KeySettingObserver implements Observer<Object> {
    public final KeySettingActivity activity;
    public final int mode;

    public KeySettingObserver(KeySettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 0:
                // obj must be a non-null Boolean; a null throws NullPointerException when unboxed.
                boolean deviceConnected = (boolean) obj;
                if (!deviceConnected) {
                    activity.finish();
                }
                break;

            default:
                // Any mode other than 0 expects a UiInfo; another type throws ClassCastException.
                UiInfo uiInfo = (UiInfo) obj;
                LoadingDialogFragment dialog = activity.loadingDialog;
                // isAdded guards the dismiss, so an update that arrives while no dialog is
                // attached leaves it alone.
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }

                // Left side gets white text on the left button and black on the right. Then each
                // picker is set to the option whose label matches that gesture's function:
                // getKeyActionName gives a string resource, getString turns it into the label, and
                // indexOfOption finds its index.
                if (activity.initState == 1) {
                    ((KeySettingBinding) activity.binding).leftButton.setTextColor(Color.WHITE);
                    ((KeySettingBinding) activity.binding).rightButton.setTextColor(Color.BLACK);
                    // productId 1, 2 and 3 each have their own left image; any other value keeps
                    // the current image.
                    if (activity.productId == 2)
                        ((KeySettingBinding) activity.binding).deviceImage.setImageResource(R.drawable.iv_device_left_2s);
                    else if (activity.productId == 3)
                        ((KeySettingBinding) activity.binding).deviceImage.setImageResource(R.drawable.iv_device_left_n2);
                    else if (activity.productId == 1)
                        ((KeySettingBinding) activity.binding).deviceImage.setImageResource(R.drawable.iv_c_left);
                    ((KeySettingBinding) activity.binding).longPressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getLeftLongClickFunction()))));
                    ((KeySettingBinding) activity.binding).doublePressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getLeftTwoClickFunction()))));
                    ((KeySettingBinding) activity.binding).triplePressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getLeftThreeClickFunction()))));
                    ((KeySettingBinding) activity.binding).singlePressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getLeftOneClickFunction()))));
                } else {
                    ((KeySettingBinding) activity.binding).rightButton.setTextColor(Color.WHITE);
                    ((KeySettingBinding) activity.binding).leftButton.setTextColor(Color.BLACK);
                    // Mirrors the left branch: the same product ids, the right images, and the
                    // right-hand UiInfo getters for the pickers.
                    if (activity.productId == 2)
                        ((KeySettingBinding) activity.binding).deviceImage.setImageResource(R.drawable.iv_device_right_2s);
                    else if (activity.productId == 3)
                        ((KeySettingBinding) activity.binding).deviceImage.setImageResource(R.drawable.iv_device_right_n2);
                    else if (activity.productId == 1)
                        ((KeySettingBinding) activity.binding).deviceImage.setImageResource(R.drawable.iv_c_right);
                    ((KeySettingBinding) activity.binding).longPressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getRightLongClickFunction()))));
                    ((KeySettingBinding) activity.binding).doublePressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getRightTwoClickFunction()))));
                    ((KeySettingBinding) activity.binding).triplePressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getRightThreeClickFunction()))));
                    ((KeySettingBinding) activity.binding).singlePressSelector.setDefaultPosition(activity.indexOfOption(activity.getString(KeySettingActivity.getKeyActionName(uiInfo.getRightOneClickFunction()))));
                }
                break;
        }
    }
}
