package app.devicescreen;

import com.seke.audio.R;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.DeviceInfo;

import app.media.extractor.MultiCallback;

public final class ConnectFailHandler {
    public final MultiCallback dialog;
    public final DeviceInfo info;

    public ConnectFailHandler(MultiCallback d, DeviceInfo info) {
        this.dialog = d;
        this.info = info;
    }

    /**
     * dialog.target must be a DeviceListFragment. Its loading dialog is dismissed, then the
     * connect-failure toast is shown.
     */
    public final void showConnectFailed() {
        MultiCallback dialog = this.dialog;
        ((DeviceListFragment) dialog.target).loadingDialog.dismiss();
        ToastUtil.showToast(((DeviceListFragment) dialog.target).requireContext(), ((DeviceListFragment) dialog.target).getString(R.string.device_connect_fail));
    }
}
