/*
 * Another static name for the single shared ConnectionState scanner instance.
 */
package app.manager;

public abstract class ScanController {

    public static final ConnectionState INSTANCE = ConnectionStateHolder.INSTANCE;
}
