/*
 * Receives volume broadcasts and forwards the stream volume value to the Observer held in the
 * helper's listener field; nothing happens while that field is null.
 */
package app.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

/** Volume-change receiver: hands the new stream volume to the helper's listener, if any. */
public final class VolumeChangeReceiver extends BroadcastReceiver {
    public final ReceiverHelper helper;

    public VolumeChangeReceiver(ReceiverHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object listener = this.helper.listener;
        // A missing volume extra is reported as 0.
        if (listener != null) {
            ((Observer) listener).onChanged(intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        }
    }
}
