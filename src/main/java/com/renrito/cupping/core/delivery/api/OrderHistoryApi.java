package com.renrito.cupping.core.delivery.api;

import com.renrito.cupping.core.delivery.model.StoreMenu;
import com.renrito.cupping.network.response.BaseResponse;

import g.a.b0;

import o.s.f_2;
import o.s.r;

/**
 * Fetches one past order as a StoreMenu wrapped in BaseResponse, keyed by order number.
 */
public interface OrderHistoryApi {

    /**
     * The "orderNo" string on the parameter repeats the {orderNo} token in the path; change both
     * together.
     */
    @f_2( "/my/reorder/{orderNo}")
    b0<BaseResponse<StoreMenu>> getHistoryDetail(
        @r(value = "orderNo", encoded = true) String orderId
    );
}
