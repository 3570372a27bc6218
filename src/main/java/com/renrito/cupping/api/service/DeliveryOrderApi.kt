/*
 * Posts a ReqDeliveryOrder as the body of a store order request.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.request.ReqDeliveryOrder
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryOrder
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DeliveryOrderApi {

    /**
     * storeID is inserted unencoded, and TicketOrderApi uses the same path and result with a
     * ReqTicketOrder body.
     */
    @POST("/stores/{storeID}/orders")
    fun requestDeliveryOrder(
        @Path("storeID", encoded = true) storeID: String,
        @Body request: ReqDeliveryOrder
    ): Observable<BaseResponse<ResDeliveryOrder>>

}
