/*
 * Exposes three MutableLiveData fields, loading, currentNoise and noiseList, that start without
 * values; the constructor sets none of them.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class WhiteNoiseViewModel extends ViewModel {

    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData currentNoise = new MutableLiveData();
    public final MutableLiveData noiseList = new MutableLiveData();

    public WhiteNoiseViewModel() {
        new MutableLiveData();
    }

}
