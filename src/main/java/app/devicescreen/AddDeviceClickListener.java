package app.devicescreen;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.seke.audio.R;
import com.selviro.seke.ui.DeviceScanActivity;

import app.constant.PermissionConstants;
import app.ota.OtaTask;
import app.util.GeneralHelper;
import dialogs.ConfirmDialog;

/**
 * Click listener of the device list; type picks the case and target is what that case works on.
 * 4 the device list's "add device": with the scan permissions granted the scan screen opens;
 * otherwise a prompt explains them, and its confirm (GeneralHelper 22) asks for them and then opens
 * the scan screen, or the settings page when they are denied.
 */
public final class AddDeviceClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public AddDeviceClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 4: {
                DeviceListFragment fragment = (DeviceListFragment) this.target;
                String[] permissions = Build.VERSION.SDK_INT > 30 ? PermissionConstants.NEW_PERMISSIONS : PermissionConstants.LEGACY_PERMISSIONS;
                if (OtaTask.hasPermissions(fragment.requireContext(), permissions)) {
                    fragment.startActivity(new Intent(fragment.getActivity(), DeviceScanActivity.class));
                    return;
                }
                ConfirmDialog dialog = fragment.confirmDialog;
                if (!dialog.isAdded()) {
                    dialog.iconResId = 0;
                    dialog.showCancel = true;
                    dialog.title = fragment.getString(R.string.tips);
                    dialog.message = fragment.getString(R.string.scanning_permission_prompt);
                    dialog.callback = new GeneralHelper(permissions, this, 22);
                    dialog.show(fragment.getChildFragmentManager(), fragment.tag);
                }
                return;
            }
        }
    }
}
