/*
 * An abstract Binder that is also a RemoteService; subclasses supply its behaviour.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class Stub extends Binder implements RemoteService, IInterface {
    public static final int NONE = 0;
}
