package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener shared by several screens; the case number picks what a click does with the
 * target.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CloseClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // The back arrow of AreaSelectActivity (3), ContantActivity (4), ManualActivity (8),
            // PrivacyActivity (10), UserTernActivity (11) and WebActivity (12) closes the screen,
            // as does that of DeviceScanActivity (5), EqActivity (6), KeySettingActivity (7) and
            // MoreSettingsActivity (9).
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                ((Activity) target).finish();
                break;
            // Cancel of the rename (13), nickname (14) and time picker (15) dialogs closes it.
            case 13:
            case 14:
            case 15:
                ((DialogFragment) target).dismiss();
                break;
        }
    }
}
