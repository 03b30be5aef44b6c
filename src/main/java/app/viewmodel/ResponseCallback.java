/*
 * One Retrofit callback serves two view models, chosen by index. Index 0 publishes a product list
 * into a ContentViewModel. Any other index publishes a music list into a WhiteNoiseViewModel and
 * makes its first recommended entry the current white noise. Failures, unsuccessful responses and
 * null bodies leave the live data untouched.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.MusicData;
import com.selviro.seke.data.MusicListData;
import com.selviro.seke.data.MusicListResponse;
import com.selviro.seke.data.ProductInfoListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class ResponseCallback implements Callback {
    public final int index;
    public final ViewModel viewModel;

    /**
     * index must match the view model's type: 0 needs a ContentViewModel and any other value a
     * WhiteNoiseViewModel. Otherwise the cast in onResponse throws ClassCastException.
     */
    public ResponseCallback(ViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    /**
     * Network failures are ignored, so observers get no update.
     */
    @Override
    public final void onFailure(Call apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call apiCall, Response apiResponse) {
        int i = this.index;
        ViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                if (apiResponse.isSuccessful()) {
                    // body() can be null, so it is checked before the list is read.
                    ProductInfoListResponse body = (ProductInfoListResponse) apiResponse.body();
                    if (body != null) {
                        List data = body.getData();
                        LogUtil.info("ContentViewModel", "getProductList = " + data);
                        ((ContentViewModel) viewModel).liveData.setValue(data);
                    }
                }
                return;
            default:
                if (apiResponse.isSuccessful()) {
                    MusicListResponse body2 = (MusicListResponse) apiResponse.body();
                    if (body2 != null) {
                        MusicListData data2 = body2.getData();
                        WhiteNoiseViewModel whiteNoiseViewModel = (WhiteNoiseViewModel) viewModel;
                        // setValue updates noiseList at once and requires the main thread.
                        // currentNoise uses postValue, which hands the update to the main thread,
                        // so it may reach observers after the list.
                        whiteNoiseViewModel.noiseList.setValue(data2);
                        // With no recommended noise, the current white noise is left as it is.
                        if (data2 != null && data2.getRecommendList() != null && !data2.getRecommendList().isEmpty()) {
                            MusicData musicData = (MusicData) data2.getRecommendList().get(0);
                            // The chosen item is saved as JSON under current_white_noise before it
                            // is posted, so the stored value and the live value match.
                            SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(musicData));
                            whiteNoiseViewModel.currentNoise.postValue(musicData);
                        }
                    }
                }
                return;
        }
    }
}
