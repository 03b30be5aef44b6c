package api;

import android.os.Handler;
import android.os.Looper;

import com.selviro.lib.util.SpUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry to the server API. The server is the system property api.base.url, by default the
 * stand-in on this machine; answers are delivered on the main thread.
 */
public final class AppServices {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", SpUtil.getInstance().getString("user_token", "")).build()))
            .build();

    public static UserApi getApi() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:18080/"))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserApi.class);
    }
}
