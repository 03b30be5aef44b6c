/*
 * Retrofit callback for the firmware check. The response body is always logged first. On an HTTP
 * success whose body has error code 0, the offered data is kept on the OtaTask holder and then
 * posted to the LiveData; every other outcome leaves both unchanged.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.OtaInfoResponse;

import app.ota.OtaTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's firmware offer for the device in use: kept in the OTA holder and shown. */
public final class OtaCheckCallback implements Callback {
    public final OtaTask holder;
    public final MutableLiveData liveData;

    public OtaCheckCallback(OtaTask holder, MutableLiveData liveData) {
        this.holder = holder;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        OtaInfoResponse body = (OtaInfoResponse) response.body();
        LogUtil.info("OtaModelImpl", "checkFirmware " + body);
        // body is null for a non-2xx response, so it is checked before the error code is read. The
        // holder is written before setValue, so observers that read the holder see the new data.
        if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
            holder.otaInfo = body.getData();
            liveData.setValue(body.getData());
        }
    }

    /**
     * A network or conversion failure leaves holder.otaInfo and the LiveData as they were.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        LogUtil.error("OtaModelImpl", "checkFirmware onFailure " + t);
    }
}
