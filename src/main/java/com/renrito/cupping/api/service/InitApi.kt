/*
 * Startup calls: init sends the device id, push token and push setting, and rebase fetches
 * TicketDeliveryInfo for a location.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResInit
import com.renrito.cupping.network.response.TicketDeliveryInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface InitApi {

    /**
     * enablePush is an Int, sent as decimal text such as enablePush=1.
     */
    @GET("/init")
    fun init(
        @Query("deviceId") deviceId: String,
        @Query("mobileToken") mobileToken: String,
        @Query("enablePush") enablePush: Int
    ): Observable<BaseResponse<ResInit>>

    @GET("/app-rebase")
    fun rebase(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Observable<BaseResponse<TicketDeliveryInfo>>

}
