package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class Stub extends Binder implements RemoteService, IInterface {
    /**
     * Always 0; assigned in the static initializer rather than inline.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }
}
