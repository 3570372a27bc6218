/*
 * Delivery search by keyword near a location. Every parameter is required, and Retrofit
 * URL-encodes the keyword, so spaces and reserved characters go out escaped.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliverySearch
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    @GET("/search")
    fun search(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("type") type: Int
    ): Observable<BaseResponse<ResDeliverySearch>>
}
