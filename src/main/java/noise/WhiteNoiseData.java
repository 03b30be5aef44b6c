/*
 * Fetches the white-noise list from the server and publishes it through one process-wide LiveData.
 * Calling load only starts the request; the list changes later, inside the callback.
 */
package noise;

import androidx.lifecycle.MutableLiveData;

import com.selviro.seke.data.MusicData;
import com.selviro.seke.data.MusicListResponse;

import java.util.List;

import api.AppServices;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's white-noise list, kept for the white-noise screen.
 */
public final class WhiteNoiseData {
    public static final MutableLiveData<List<MusicData>> list = new MutableLiveData<>();

    public static void load() {
        AppServices.getApi().getWhiteNoise().enqueue(new Callback<MusicListResponse>() {
            @Override
            public void onResponse(Call<MusicListResponse> call, Response<MusicListResponse> response) {
                MusicListResponse body = response.body();
                // Only a successful response with a body updates the list; on an error status or a
                // network failure the previous value stays.
                if (response.isSuccessful() && body != null) {
                    list.setValue(body.getData().getRecommendList());
                }
            }

            @Override
            public void onFailure(Call<MusicListResponse> call, Throwable t) {
            }
        });
    }
}
