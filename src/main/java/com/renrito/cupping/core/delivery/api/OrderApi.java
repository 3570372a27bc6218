/*
 * Declares a Retrofit endpoint that sends a store id, coordinates and a total amount, and returns
 * a wrapped cart response carrying a delivery fee.
 */
package com.renrito.cupping.core.delivery.api;

import com.renrito.cupping.core.delivery.model.CartResponse;
import com.renrito.cupping.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * storeID is placed unencoded in the path, while the coordinates and the amount go in the
     * query string as aLat, aLon and totalAmount.
     */
    @GET( "/stores/{storeID}/orders")
    Observable<BaseResponse<CartResponse>> readyToOrder(
        @Path(value = "storeID", encoded = true) String storeID,
        @Query("aLat") double aLat,
        @Query("aLon") double aLon,
        @Query("totalAmount") int totalAmount
    );
}
