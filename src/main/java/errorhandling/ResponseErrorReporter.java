package errorhandling;

import com.galvozo.devicemanager.DeviceCommManager;
import com.selviro.lib.util.LogUtil;

/** Logs the error code of a request the headset answered with an error. */
public final class ResponseErrorReporter implements DeviceCommManager.DeviceResponseErrorHandler {
    @Override
    public final void onError(int code) {
        LogUtil.error("DeviceCommRepository", "response error " + code);
    }
}
