/*
 * Declares a Retrofit endpoint that takes an order number and returns, as an RxJava stream, a
 * wrapped StoreMenu holding store details and products.
 */
package com.renrito.cupping.core.delivery.api;

import com.renrito.cupping.core.delivery.model.StoreMenu;
import com.renrito.cupping.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HistoryDetailApi {

    /**
     * The order number is inserted into the path with encoded = true, so Retrofit does not
     * URL-encode it and it must already be path-safe.
     */
    @GET( "/my/reorder/{orderNo}")
    Observable<BaseResponse<StoreMenu>> getHistoryDetail(
        @Path(value = "orderNo", encoded = true) String orderId
    );
}
