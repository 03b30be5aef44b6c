/*
 * Creates the single ConnectionState when this class is first initialized.
 */
package app.manager;

public abstract class ConnectionStateHolder {

    public static final ConnectionState INSTANCE = new ConnectionState();
}
