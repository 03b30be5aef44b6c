package app.callback;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.selviro.seke.database.AppDatabase;
import com.selviro.seke.database.entity.EqInfoEntity;

import app.eq.EqPreset;
import app.model.EqCallback;
import media.events.EventDispatcher;
import media.events.EventListener;
import media.events.MediaLoadData;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tasks that hand a result on; type picks the case. 3 hands a parsed response (third) for a
 * request (second) to its callback (first); 12 read the stored EQ gains of a device and preset and hand them to the
 * callback (onFail when none are stored); 14 and 15 hand a response or a failure to the wrapped
 * callback on the callback executor; 7 tell a media event listener (second) that upstream data of
 * the dispatcher (first) was discarded.
 */
public final class DeliveryTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeliveryTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (type) {
            case 12:
                EqInfoEntity entity = AppDatabase.getInstance().eqInfoDao().find((String) first, ((EqPreset) second).value);
                if (entity == null) {
                    ((EqCallback) third).onFail();
                } else {
                    ((EqCallback) third).onLoaded(entity);
                }
                return;
            case 3:
                ((DeviceCommManager.RequestCallback) first).onResponse((Request) second, third);
                return;
            case 14:
                ((Callback) second).onResponse(null, (Response) third);
                return;
            case 15:
                ((Callback) second).onFailure(null, (Throwable) third);
                return;
            case 7:
                EventDispatcher dispatcher = (EventDispatcher) first;
                ((EventListener) second).onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodInfo, (MediaLoadData) third);
                return;
        }
    }
}
