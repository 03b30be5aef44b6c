/*
 * Holds one live data slot that ResponseCallback fills with the fetched product list.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ContentViewModel extends ViewModel {
    public final MutableLiveData liveData;

    public ContentViewModel() {
        new MutableLiveData();
        this.liveData = new MutableLiveData();
    }
}
