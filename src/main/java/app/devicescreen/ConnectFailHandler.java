package app.devicescreen;

import com.seke.audio.R;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.DeviceInfo;

import app.media.extractor.MultiCallback;

public final class ConnectFailHandler {
    public final MultiCallback presenter;
    public final DeviceInfo info;

    public ConnectFailHandler(MultiCallback presenter, DeviceInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    /**
     * presenter.target must be a DeviceListFragment. Its loading dialog is dismissed, then the
     * connect-failure toast is shown.
     */
    public final void showConnectFailed() {
        ((DeviceListFragment) presenter.target).loadingDialog.dismiss();
        ToastUtil.showToast(((DeviceListFragment) presenter.target).requireContext(), ((DeviceListFragment) presenter.target).getString(R.string.device_connect_fail));
    }
}
