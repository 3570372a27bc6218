/*
 * Places a ticket order by posting a ReqTicketOrder as the body of the store's order request.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.request.ReqTicketOrder
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryOrder
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TicketOrderApi {

    /**
     * storeID is inserted unencoded, and DeliveryOrderApi posts to the same path with a
     * ReqDeliveryOrder.
     */
    @POST("/stores/{storeID}/orders")
    fun requestTicketOrder(
        @Path("storeID", encoded = true) storeID: String,
        @Body request: ReqTicketOrder
    ): Observable<BaseResponse<ResDeliveryOrder>>

}
