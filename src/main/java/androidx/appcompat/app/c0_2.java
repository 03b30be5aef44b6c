package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.manager.ReceiverHelper;

/** Volume-change receiver: hands the new stream volume to the helper's listener, if any. */
public final class c0_2 extends BroadcastReceiver {
    public final ReceiverHelper helper;

    public c0_2(ReceiverHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object listener = this.helper.listener;
        if (listener != null) {
            ((Observer) listener).onChanged(intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        }
    }
}
