/*
 * Static alias of the single LocationManager created by LocationManagerHolder.
 */
package app.manager;

public abstract class ListenerRegistry {

    public static final LocationManager instance = LocationManagerHolder.INSTANCE;
}
