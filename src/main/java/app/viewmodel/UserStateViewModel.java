package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class UserStateViewModel extends ViewModel {

    /**
     * All three fields are created eagerly and are never replaced.
     */
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData loginState = new MutableLiveData();
    public final MutableLiveData result = new MutableLiveData();

    public UserStateViewModel() {
        new MutableLiveData();
    }

}
