/*
 * Declares the server endpoints as Retrofit calls built by AppServices.getApi. They cover sign-up,
 * sign-in and password reset, the user's profile and deletion, product and white-noise lists, a
 * firmware check and a file download. Each method returns an unstarted Call that the caller runs
 * once, executed or enqueued.
 */
package api;

import com.selviro.seke.data.CommonResponse;
import com.selviro.seke.data.LoginResponse;
import com.selviro.seke.data.MusicListResponse;
import com.selviro.seke.data.OtaInfoResponse;
import com.selviro.seke.data.ProductInfoListResponse;
import com.selviro.seke.data.UserInfoResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's account, content and firmware calls. Passwords are sent HMAC-SHA1 hashed (as
 * RegisterClickListener does); calls on the signed-in user carry the session token (see
 * AppServices). sendVerifyCode type "1" asks a code to register a new account, "2" to reset the
 * password of a registered one.
 */
public interface UserApi {

    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("areaCode") String areaCode, @Field("account") String account,
                                        @Field("type") String type, @Field("language") String language);

    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> registerUser(@Field("areaCode") String areaCode, @Field("account") String account,
                                      @Field("verifyCode") String verifyCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("areaCode") String areaCode, @Field("account") String account,
                              @Field("password") String password, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("areaCode") String areaCode, @Field("account") String account,
                                       @Field("verifyCode") String verifyCode, @Field("password") String password);

    /**
     * uid is sent as a query parameter, e.g. user/info?uid=42.
     */
    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("user/nickname")
    Call<CommonResponse> updateNickname(@Field("nickName") String nickName);

    /** Deletes the signed-in account. */
    @POST("user/delete")
    Call<CommonResponse> deleteAccount();

    @GET("content/products")
    Call<ProductInfoListResponse> getProducts();

    @GET("content/whiteNoise")
    Call<MusicListResponse> getWhiteNoise();

    /**
     * checkFirmware(3, "1.0.2") requests firmware/check?productId=3&version=1.0.2.
     */
    @GET("firmware/check")
    Call<OtaInfoResponse> checkFirmware(@Query("productId") int productId, @Query("version") String version);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
