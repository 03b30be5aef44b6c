package app.manager;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Holds a receiver registered on a context, whether it is registered, and who hears from it. */
public final class ReceiverHelper {
    public final Context context;
    public BroadcastReceiver receiver;
    public boolean registered;
    public Object observer;
    public Object listener;

    public ReceiverHelper(Context context) {
        this.context = context;
    }
}
