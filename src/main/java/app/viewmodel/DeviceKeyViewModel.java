/*
 * A view model whose only state is one DeviceEventCallback, created with it; onCleared does no
 * cleanup.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.manager.DeviceEventCallback;

public final class DeviceKeyViewModel extends ViewModel {

    public final DeviceEventCallback repository = new DeviceEventCallback();

    @Override
    public final void onCleared() {
    }
}
