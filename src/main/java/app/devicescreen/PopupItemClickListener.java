/*
 * Handles the two entries of a device's pop-up menu in the device list. Action 1 opens
 * DeviceFindActivity for that device, and any other action asks for confirmation before deleting
 * it. Both paths dismiss the popup first, so it is gone whether or not the next step happens.
 */
package app.devicescreen;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;
import com.selviro.seke.ui.DeviceFindActivity;

import dialogs.ConfirmDialog;

public final class PopupItemClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceListFragment fragment;
    public final PopupWindow popup;
    public final DeviceListItem item;

    public PopupItemClickListener(DeviceListFragment fragment, PopupWindow popup, DeviceListItem item, int action) {
        this.action = action;
        this.fragment = fragment;
        this.popup = popup;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 1: {
                this.popup.dismiss();
                String mac = item.getMac();
                Intent intent = new Intent(this.fragment.requireContext(), DeviceFindActivity.class);
                // The MAC travels under the extra key "type", so DeviceFindActivity must read it
                // from that key.
                intent.putExtra("type", mac);
                this.fragment.startActivity(intent);
                return;
            }
            default: {
                this.popup.dismiss();
                String mac = item.getMac();
                ConfirmDialog confirmDialog = this.fragment.confirmDialog;
                // The confirm dialog is the fragment's shared confirmDialog. While it is added,
                // taps are ignored. Otherwise title, message and callback overwrite the previous
                // ones.
                if (!confirmDialog.isAdded()) {
                    confirmDialog.title = this.fragment.getString(R.string.tips);
                    confirmDialog.message = this.fragment.getString(R.string.delete_device_msg);
                    // Each show gets a fresh DeleteDeviceCallback bound to this item's MAC, so
                    // confirming deletes exactly the device whose menu was tapped.
                    confirmDialog.callback = new DeleteDeviceCallback(this.fragment, mac);
                    confirmDialog.showCancel = true;
                    FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                    confirmDialog.show(fragmentManager, this.fragment.tag);
                    return;
                }
            }
        }
    }
}
