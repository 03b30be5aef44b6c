/*
 * Retrofit callback for the firmware download request. A successful HTTP response is handed to
 * DownloadUtil to save under url, with an OtaDownloadListener that continues the upgrade. A
 * non-success code or a network failure reports a BaseError to upgradeCallback.
 */
package app.model;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ota.OtaTask;

public final class OtaFileCallback implements Callback {

    public final String url;
    public final OtaTask task;
    public final IUpgradeCallback upgradeCallback;

    public OtaFileCallback(OtaTask task, String url, IUpgradeCallback upgradeCallback) {
        this.task = task;
        this.url = url;
        this.upgradeCallback = upgradeCallback;
    }


    @Override
    public void onResponse(Call call, Response response) {
        LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + response.code());
        // isSuccessful covers codes 200–299, so a 404, for example, goes straight to onError
        // without saving anything.
        if (response.isSuccessful()) {
            OtaDownloadListener downloadListener = new OtaDownloadListener(this);//创建回调监听
            DownloadUtil.saveNetworkFile(url, response, downloadListener);
        } else {
            upgradeCallback.onError(new BaseError());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        BaseError baseError = new BaseError();
        // The throwable is not passed on; the callback receives only a bare BaseError.
        upgradeCallback.onError(baseError);
    }
}
