/*
 * Unbinds Android service connections and keeps a concurrent map from a caller's ServiceConnection
 * to the connection that was actually bound in its place. unbind looks up that mapping so the
 * bound instance is the one released, removes the entry afterwards, and ignores the exceptions
 * Android raises for connections that are not bound.
 */
package device.binding;

import android.content.Context;
import android.content.ServiceConnection;

import services.DirectUnbindConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public final class BindingHelper {
    public static volatile BindingHelper instance;
    public static final Object lock = new Object();
    /**
     * Key is the caller's connection and value is the connection actually passed to bindService;
     * entries leave only through unbind.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    /**
     * Unbinds through the stored wrapper when one is mapped for this connection. DirectUnbindConnection
     * connections skip the lookup and are unbound directly.
     */
    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof DirectUnbindConnection)) {
            ConcurrentHashMap concurrentHashMap = this.connections;
            if (concurrentHashMap.containsKey(serviceConnection)) {
                try {
                    // The mapped wrapper is unbound, not the caller's object, because the wrapper
                    // is what the system registered.
                    context.unbindService((ServiceConnection) concurrentHashMap.get(serviceConnection));
                    return;
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                    return;
                } finally {
                    // Runs even when unbindService throws, so a failed unbind still drops the
                    // mapping and a second call falls through to the direct unbind.
                    concurrentHashMap.remove(serviceConnection);
                }
            }
        }
        // Reached for DirectUnbindConnection or unmapped connections; swallowing the exceptions
        // makes unbinding an unbound connection a no-op.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }
}
