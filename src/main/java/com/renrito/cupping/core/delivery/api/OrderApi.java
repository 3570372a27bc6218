package com.renrito.cupping.core.delivery.api;

import com.renrito.cupping.core.delivery.model.CartResponse;
import com.renrito.cupping.network.response.BaseResponse;

import g.a.b0;

import o.s.f_2;
import o.s.r;
import o.s.s;

/**
 * Takes a store ID, a latitude/longitude pair and an order total, and returns the cart response.
 */
public interface OrderApi {

    /**
     * The "storeID" string on the first parameter repeats the {storeID} token in the path; keep
     * them identical.
     */
    @f_2( "/stores/{storeID}/orders")
    b0<BaseResponse<CartResponse>> readyToOrder(
        @r(value = "storeID", encoded = true) String storeID,
        @s("aLat") double aLat,
        @s("aLon") double aLon,
        @s("totalAmount") int totalAmount
    );
}
