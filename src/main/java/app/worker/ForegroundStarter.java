/*
 * Puts a WorkManager foreground service into the foreground with a given notification when run. It
 * passes the foreground service type only where the platform supports that call. All four values
 * are fixed at construction, so the Runnable carries everything the call needs.
 */
package app.worker;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
    public final int notificationId;
    public final Notification notification;
    /**
     * Used only on API 29 and later; older devices start the service without it.
     */
    public final int foregroundServiceType;
    public final SystemForegroundService service;

    public ForegroundStarter(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // The variant taking a service type is only available from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } else {
            service.startForeground(notificationId, notification);
        }
    }
}
