/*
 * Exposes the scanner's shared subscriber set, the one ConnectionState also uses.
 */
package app.manager;

import java.util.HashSet;

public abstract class ScanManager {

    public static final HashSet listeners = BleScanner.listeners;
}
