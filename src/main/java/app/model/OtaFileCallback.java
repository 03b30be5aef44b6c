package app.model;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import app.net.ApiCall;
import app.net.ApiResponse;
import app.net.DownloadCallback;
import app.ota.OtaTask;
import app.upgrade.UpgradeListener;

public final class OtaFileCallback implements DownloadCallback {

    public final String url;
    public final OtaTask task;
    public final IUpgradeCallback upgradeCallback;

    public OtaFileCallback(OtaTask task, String url, UpgradeListener upgradeCallback) {
        this.task = task;
        this.url = url;
        this.upgradeCallback = upgradeCallback;
    }


    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + response.raw.code);
        if (response.isSuccess()) {
            OtaDownloadListener downloadListener = new OtaDownloadListener(this);//创建回调监听
            DownloadUtil.saveNetworkFile(url, response, downloadListener);
        }
    }

    @Override
    public void onError(ApiCall call, Throwable t) {
        BaseError baseError = new BaseError();
        upgradeCallback.onError(baseError);
    }
}
