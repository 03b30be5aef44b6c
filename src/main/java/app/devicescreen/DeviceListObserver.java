/*
 * Applies three LiveData streams to a DeviceListFragment, chosen by kind. Kind 2 shows or
 * dismisses the pop-up dialog for a nearby device, and kind 1 switches between the empty state and
 * the device list. Any other kind treats the value as a connection flag and moves HomeActivity to
 * page 1 on true. Both the show and the dismiss path first check that the fragment is neither
 * detached nor hidden.
 */
package app.devicescreen;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.DevicePopInfo;
import com.selviro.seke.ui.HomeActivity;

import app.media.extractor.MultiCallback;
import app.viewmodel.DevicePopViewModel;
import dialogs.DeviceDialogFragment;

import java.util.List;

public final class DeviceListObserver implements Observer {
    public final int kind;
    public final DeviceListFragment fragment;

    public DeviceListObserver(DeviceListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 2: {
                DevicePopInfo info = (DevicePopInfo) value;
                boolean dialogShown = info.isShow();
                DeviceDialogFragment popupDialog = this.fragment.devicePopupDialog;
                // Showing needs both the info's own flag and shouldAutoPopup. When either is
                // false, the else branch runs and dismisses any open popup. A show request without
                // device info, or for a device that is already connected, does nothing.
                if (dialogShown && DevicePopViewModel.shouldAutoPopup()) {
                    DeviceInfo deviceInfo = info.getDeviceInfo();
                    if (deviceInfo != null) {
                        String mac = deviceInfo.getMac();
                        // A string that is not a valid Bluetooth address counts as not connected,
                        // so the popup can still appear for it.
                        boolean isConnected = BluetoothUtil.isBluetoothAddress(mac) ?
                                RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac)) : false;
                        if (!isConnected) {
                            String tag = this.fragment.tag;
                            if (this.fragment.isDetached()) {
                                return;
                            }
                            if (this.fragment.isHidden()) {
                                return;
                            }
                            // An already added dialog is left alone, because adding the same
                            // fragment instance twice fails.
                            if (popupDialog.isAdded()) {
                                return;
                            }
                            popupDialog.devicePopInfo = info;
                            popupDialog.devicePresenter = new MultiCallback(26, this.fragment);
                            // show commits a fragment transaction, which throws
                            // IllegalStateException once the fragment manager has saved its state.
                            // In that case the error is logged and the popup is skipped.
                            try {
                                FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                                popupDialog.show(fragmentManager, tag);
                            } catch (IllegalStateException ex) {
                                LogUtil.info(tag, "showDeviceDialog ERROR");
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    if (!popupDialog.isAdded()) {
                        return;
                    }
                    if (this.fragment.isDetached()) {
                        return;
                    }
                    if (this.fragment.isHidden()) {
                        return;
                    }
                    popupDialog.dismiss();
                    return;
                }
            }
            case 1: {
                List devices = (List) value;
                // A null list is treated like an empty one. Permissions and connection are checked
                // again, and the empty view, the add layout and the first tip are shown in place
                // of the list.
                if (devices == null || devices.isEmpty()) {
                    this.fragment.checkPermissionsAndConnection();
                    this.fragment.binding.tipView.setVisibility(View.VISIBLE);
                    this.fragment.binding.tipView.setText(R.string.device_list_tip_1);
                    this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    this.fragment.binding.addLayout.setVisibility(View.VISIBLE);
                    this.fragment.binding.deviceList.setVisibility(View.GONE);
                    return;
                }
                this.fragment.binding.deviceList.setVisibility(View.VISIBLE);
                this.fragment.binding.emptyView.setVisibility(View.GONE);
                // submitList hands the list straight to the adapter, and the tip switches to its
                // second text.
                this.fragment.deviceAdapter.submitList(devices);
                this.fragment.binding.tipView.setVisibility(View.VISIBLE);
                this.fragment.binding.tipView.setText(R.string.device_list_tip_2);
                return;
            }
            default: {
                Boolean connected = (Boolean) value;
                if (!connected.booleanValue()) {
                    return;
                }
                ((HomeActivity) this.fragment.getActivity()).switchPage(1);
                LogUtil.info("DeviceListFragment", "连接成功");
            }
        }
    }
}
