/*
 * Groups the app's HTTP endpoints as Retrofit service interfaces, with one static factory per
 * interface that passes the interface class and an HTTP method to the inherited retrofit helper
 * and returns the result typed as that interface. The factories without a parameter always pass
 * GET; the others forward the caller's choice. An endpoint method returns a Call, which must still
 * be executed or enqueued before anything is sent. Every path starts with a {host} segment, so the
 * base address is supplied on each call. Each response is parsed either into a BaseResponse
 * wrapper or straight into a model.
 */
package com.renrito.cupping.api;

import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.core.model.LoginInitModel;
import com.renrito.cupping.core.model.ValidModel;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResInit;
import com.renrito.cupping.network.response.ResLogin;
import com.renrito.cupping.network.response.ResTicketList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class Api extends ApiRequest {


    public static Init init() {
        return retrofit(Init.class, HttpMethod.GET);
    }

    public static Deals deals(HttpMethod method) {
        return retrofit(Deals.class, method);
    }

    public static Member member(HttpMethod method) {
        return retrofit(Member.class, method);
    }

    public static MyInfo myInfo() {
        return retrofit(MyInfo.class, HttpMethod.GET);
    }

    public static Search search() {
        return retrofit(Search.class, HttpMethod.GET);
    }

    public static DealOption dealOption() {
        return retrofit(DealOption.class, HttpMethod.GET);
    }

    public static Order order(HttpMethod method) {
        return retrofit(Order.class, method);
    }

    public static Regular regular(HttpMethod method) {
        return retrofit(Regular.class, method);
    }

    public static Stores stores(HttpMethod method) {
        return retrofit(Stores.class, method);
    }

    public static Notice notice() {
        return retrofit(Notice.class, HttpMethod.GET);
    }

    public static PayMethods paymethods(HttpMethod method) {
        return retrofit(PayMethods.class, method);
    }

    public static Preferences preferences(HttpMethod method) {
        return retrofit(Preferences.class, method);
    }

    public interface DealOption {

    }
    public interface Init {
        /**
         * encoded = true inserts host as given, without percent-encoding, so any slashes in it
         * stay path separators. Retrofit leaves out a query parameter whose value is null.
         */
        @GET("{host}/init")
        Call<BaseResponse<ResInit>> appInit(
                @Path(value = "host", encoded = true) String host,
                @Query("os") String os,
                @Query("version") String appVersion,
                @Query("deviceId") String deviceToken);

        @GET("{host}/wakeup")
        Call<BaseResponse<ResInit>> wakeUpInit(
                @Path(value = "host", encoded = true) String host);

    }

    public interface Deals {
        /**
         * Each map entry becomes one query parameter, written with the value's toString().
         * Retrofit throws on a null key or value, so callers must drop unused filters rather than
         * map them to null. An empty map sends the bare path.
         */
        @GET("{host}/deals")
        Call<BaseResponse<ResTicketList>> deals(
                @Path(value = "host", encoded = true) String host,
                @QueryMap HashMap<String, Object> params);
    }

    public interface Search {

    }

    public interface Member {
        /**
         * Same signin path as the login overloads below, but sent as a GET with no body, and its
         * JSON is read directly into LoginInitModel rather than a BaseResponse.
         */
        @GET("{host}/signin")
        Call<LoginInitModel> initLogin(
                @Path(value = "host", encoded = true) String host);

        /**
         * The four login overloads post to one path and differ only in the form fields they send.
         * Java picks one by argument count and types: (host, loginId, password, division) lands
         * here, and (host, division, token) lands on the third. A null field value is left out of
         * the body.
         */
        @FormUrlEncoded
        @POST("{host}/signin")
        Call<BaseResponse<ResLogin>> login(
                @Path(value = "host", encoded = true) String host,
                @Field("loginId") String loginId,
                @Field("password") String password,
                @Field("division") Integer division);

        /**
         * sc goes out as a request header, not a form field, and Retrofit omits the header when
         * the value is null.
         */
        @FormUrlEncoded
        @POST("{host}/signin")
        Call<BaseResponse<ResLogin>> login(
                @Path(value = "host", encoded = true) String host,
                @Header("sc") String sc,
                @Field("loginId") String loginId,
                @Field("password") String password,
                @Field("secureCode") String secureCode,
                @Field("division") Integer division);

        @FormUrlEncoded
        @POST("{host}/signin")
        Call<BaseResponse<ResLogin>> login(
                @Path(value = "host", encoded = true) String host,
                @Field("division") Integer division,
                @Field("snsAccessToken") String snsAccessToken);

        @FormUrlEncoded
        @POST("{host}/signin")
        Call<BaseResponse<ResLogin>> login(
                @Path(value = "host", encoded = true) String host,
                @Field("division") Integer division,
                @Field("snsUserKey") String snsUserKey,
                @Field("snsAccessToken") String snsAccessToken);

        @POST("{host}/signout")
        Call<BaseModel> logout(
                @Path(value = "host", encoded = true) String host);

        @FormUrlEncoded
        @PUT("{host}/me")
        Call<BaseModel> memberModify(
                @Path(value = "host", encoded = true) String host,
                @Field("email") String email,
                @Field("password") String password,
                @Field("passwordNew") String passwordNew);

        /**
         * encoded = true makes Retrofit write loginId into the body exactly as passed, so callers
         * must percent-encode characters such as '+' or '&' first. The same applies to loginId in
         * emailCheck, emailValid and findPassword.
         */
        @FormUrlEncoded
        @POST("{host}/signup")
        Call<BaseModel> signup(
                @Path(value = "host", encoded = true) String host,
                @Field(value = "loginId", encoded = true) String loginId,
                @Field("password") String password,
                @Field("name") String name,
                @Field("division") Integer division);

        @POST("{host}/signup/certification/valid")
        Call<ValidModel> valid(
                @Path(value = "host", encoded = true) String host);

        @FormUrlEncoded
        @POST("{host}/signup/valid")
        Call<BaseModel> emailCheck(
                @Path(value = "host", encoded = true) String host,
                @Field(value = "loginId", encoded = true) String loginId);

        @FormUrlEncoded
        @POST("{host}/find-password/valid")
        Call<BaseModel> emailValid(
                @Path(value = "host", encoded = true) String host,
                @Field(value = "loginId", encoded = true) String loginId);

        @POST("{host}/signup/certification/resend")
        Call<BaseModel> resend(
                @Path(value = "host", encoded = true) String host);

        @FormUrlEncoded
        @POST("{host}/findPassword")
        Call<BaseModel> findPassword(
                @Path(value = "host", encoded = true) String host,
                @Field(value = "loginId", encoded = true) String loginId);

        @POST("{host}/member/active")
        Call<BaseModel> dormancy(
                @Path(value = "host", encoded = true) String host);
    }

    public interface MyInfo {

    }

    public interface Order {

    }

    public interface Regular {

    }

    public interface Stores {

    }

    public interface Notice {

    }

    public interface PayMethods {

    }

    public interface Preferences {

    }

}
