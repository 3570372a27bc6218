/*
 * Fetches the ticket home for a location; BrandApi.home uses the same path and query but parses
 * ResDelivery.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketMain
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApi {

    @GET("/home")
    fun home(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Observable<BaseResponse<ResTicketMain>>

}
