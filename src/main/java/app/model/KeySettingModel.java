/*
 * Holds the RCSP controller and an int callback for key settings.
 */
package app.model;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.callback.IntCallback;

public final class KeySettingModel {

    public final RCSPController rcsp = RCSPController.getInstance();

    public IntCallback listener;

}
