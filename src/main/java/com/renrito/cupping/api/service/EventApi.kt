/*
 * Location-aware gate and event-banner calls. lat and lon are nullable, and Retrofit omits a null
 * query, so calling with nulls sends the bare path.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResGateHome
import com.renrito.cupping.network.response.ResFullEvents
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface EventApi {

    /**
     * Shares /gate with GateApi, which sends no coordinates.
     */
    @GET("/gate")
    fun gate(
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Observable<BaseResponse<ResGateHome>>

    @GET("/events/banners")
    fun getFullEvent(
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Observable<BaseResponse<ResFullEvents>>



}
