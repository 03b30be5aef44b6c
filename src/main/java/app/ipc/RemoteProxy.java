/*
 * Wraps an IBinder as a RemoteService, and asBinder returns that same binder object.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder binder;
    public RemoteProxy(IBinder binder) { super(); this.binder = binder; }
    @Override
    public final IBinder asBinder() { return binder; }
}
