/*
 * Wraps the shop's HTTP API as RxJava Flowables. Each public method builds a new Retrofit Api
 * proxy through api(), calls the matching GET endpoint, and passes the result through on(). The
 * request therefore runs on the io scheduler and delivers to subscribers on the Android main
 * thread. The base URL is read from ServerDomain on every call, so a changed API domain applies to
 * the next request. No state is kept between calls, and the caller owns each returned Flowable and
 * its subscription.
 */
package com.torlanix.retrofit;

import com.torlanix.data.ServerDomain;
import com.torlanix.data.model.ApiResponse;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.data.type.InfoModuleType;
import com.torlanix.module.infomodule.ui.data.InfoModuleItem;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The shop's API calls, each run on the io scheduler and observed on the main thread.
 */
public final class TorlaNixApiClient {

    /**
     * Unlike the other calls, the auth info comes back as ThirdPartyAuthInfoRoot itself rather
     * than wrapped in ApiResponse.
     */
    public static Flowable<ThirdPartyAuthInfoRoot> getThirdPartyAuthInfo(int shopId, String grantType) {
        return on(api().getThirdPartyAuthInfo(shopId, grantType));
    }

    public static Flowable<ApiResponse<String>> getLoginAccessToken(int shopId, String accessToken, String deviceType, String grantType, String appVersion) {
        return on(api().getLoginAccessToken(shopId, accessToken, deviceType, grantType, appVersion));
    }

    public static Flowable<ApiResponse<VIPMemberDisplaySettingsData>> getVIPMemberDisplaySettings(int shopId) {
        return on(api().getVIPMemberDisplaySettings(shopId));
    }

    public static Flowable<ApiResponse<TotalBalancePointData>> getTotalBalancePoint(int shopId) {
        return on(api().getTotalBalancePoint(shopId));
    }

    /**
     * startIndex is sent as given and starts at 0. The loyalty tests page with startIndex 0, 20
     * and 40, each with count 20.
     */
    public static Flowable<ApiResponse<List<TotalBalancePointData.PointData>>> getLoyaltyPointList(int shopId, int startIndex, int count) {
        return on(api().getLoyaltyPointList(shopId, startIndex, count));
    }

    public static Flowable<ApiResponse<List<InfoModuleItem>>> getHomeInfoList(int shopId) {
        return on(api().getHomeInfoList(shopId));
    }

    /**
     * Article, Album and Video lists share one endpoint and differ only by the enum constant's
     * name in the type query, for example type=Article. page is sent unchanged; the info tests
     * start at page 1.
     */
    public static Flowable<ApiResponse<List<InfoModuleItem>>> getArticleList(int shopId, int page, int count) {
        return on(api().getInfoList(shopId, InfoModuleType.Article.name(), page, count));
    }

    public static Flowable<ApiResponse<List<InfoModuleItem>>> getAlbumList(int shopId, int page, int count) {
        return on(api().getInfoList(shopId, InfoModuleType.Album.name(), page, count));
    }

    public static Flowable<ApiResponse<List<InfoModuleItem>>> getVideoList(int shopId, int page, int count) {
        return on(api().getInfoList(shopId, InfoModuleType.Video.name(), page, count));
    }

    /**
     * A new Retrofit instance and proxy are built per call. Retrofit rejects a base URL not ending
     * in "/", and the Api paths are relative, so they are appended after that slash.
     */
    private static Api api() {
        return new Retrofit.Builder().baseUrl(ServerDomain.getApiDomain() + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Api.class);
    }

    /**
     * subscribeOn moves the blocking HTTP call onto the io pool. observeOn then delivers results
     * and errors on the main thread, so subscribers can update views directly.
     */
    private static <T> Flowable<T> on(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private interface Api {

        @GET("api/login/thirdparty/authinfo")
        Flowable<ThirdPartyAuthInfoRoot> getThirdPartyAuthInfo(@Query("shopId") int shopId, @Query("grantType") String grantType);

        @GET("api/login/accesstoken")
        Flowable<ApiResponse<String>> getLoginAccessToken(@Query("shopId") int shopId, @Query("accessToken") String accessToken,
            @Query("deviceType") String deviceType, @Query("grantType") String grantType, @Query("appVersion") String appVersion);

        @GET("api/memberzone/vipsettings")
        Flowable<ApiResponse<VIPMemberDisplaySettingsData>> getVIPMemberDisplaySettings(@Query("shopId") int shopId);

        @GET("api/memberzone/loyaltypoint/total")
        Flowable<ApiResponse<TotalBalancePointData>> getTotalBalancePoint(@Query("shopId") int shopId);

        @GET("api/memberzone/loyaltypoint/list")
        Flowable<ApiResponse<List<TotalBalancePointData.PointData>>> getLoyaltyPointList(@Query("shopId") int shopId,
            @Query("startIndex") int startIndex, @Query("count") int count);

        @GET("api/info/home")
        Flowable<ApiResponse<List<InfoModuleItem>>> getHomeInfoList(@Query("shopId") int shopId);

        @GET("api/info/list")
        Flowable<ApiResponse<List<InfoModuleItem>>> getInfoList(@Query("shopId") int shopId, @Query("type") String type,
            @Query("page") int page, @Query("count") int count);
    }
}
