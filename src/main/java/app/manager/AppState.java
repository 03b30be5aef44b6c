/*
 * Exposes the one shared ConnectionState under two static names.
 */
package app.manager;

public abstract class AppState {

    public static final ConnectionState connectionState = ConnectionStateHolder.INSTANCE, instance = connectionState;
}
