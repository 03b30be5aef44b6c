/*
 * Creates the one LocationManager at class initialization, exposed under two names.
 */
package app.manager;

public abstract class LocationManagerHolder {

    public static final LocationManager INSTANCE = new LocationManager(), instance = INSTANCE;
}
