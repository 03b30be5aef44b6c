package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

public final class UserStateViewModel extends ViewModel {

    /**
     * All three fields are created eagerly and are never replaced.
     */
    public final b0_2 loading = new b0_2();
    public final b0_2 loginState = new b0_2();
    public final b0_2 result = new b0_2();

    public UserStateViewModel() {
        new b0_2();
    }

}
