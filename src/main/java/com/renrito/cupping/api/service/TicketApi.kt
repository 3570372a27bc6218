/*
 * Lists the member's tickets by page and type, and posts a ticket use at a store.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MyTicket
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketApi {

    @GET("/my/deals")
    fun myTicketList(
        @Query("page") page: Int,
        @Query("type") type: Int
    ): Observable<BaseResponse<MyTicket>>

    /**
     * The body is a prebuilt RequestBody, sent with whatever content type the caller gave it and
     * not passed through the converter.
     */
    @POST("/stores/{storeID}/using")
    fun useMyTicket(
        @Path("storeID") dealId: Int,
        @Body body: RequestBody
    ): Observable<BaseResponse<Any>>

}
