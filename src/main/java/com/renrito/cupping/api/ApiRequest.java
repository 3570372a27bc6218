package com.renrito.cupping.api;

import com.google.gson.GsonBuilder;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.interceptor.AuthInterceptor;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of Api: builds the Retrofit services of the legacy WMPO host. The services put the host in
 * each path ({host}/...), so the base URL only serves a path whose host part is empty.
 */
public class ApiRequest {

    /**
     * The verb the caller asks for. Each service method's annotation decides the verb it sends.
     */
    public enum HttpMethod {
        GET, POST, PUT
    }

    /**
     * Builds the service on a new client each time, so a changed URL_WMPO_HOST applies to the next
     * call. Requests carry the token and User-Agent headers like the other hosts. Callbacks run on
     * the main thread, as Retrofit runs them on Android, since the screens touch views in them.
     */
    public static <T> T retrofit(Class<T> service, HttpMethod method) {
        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build())
                .baseUrl(AppConstants.URL_WMPO_HOST)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(service);
    }
}
