/*
 * Retrofit service for address lookup; both overloads call GET /address and wrap the server's list
 * in a BaseResponse.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResAddress
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddressApi {

    /**
     * The defaults for searchType and page apply only to Kotlin callers; Java callers must pass
     * all five arguments.
     */
    @GET("/address")
    fun address(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("keyword") keyword: String,
        @Query("searchType") searchType: String = "L",
        @Query("page") page: Int = 1
    ): Observable<BaseResponse<ArrayList<ResAddress>>>

    @GET("/address")
    fun address(
        @QueryMap params: HashMap<String, Any>,
        @Query("page") page: Int
    ): Observable<BaseResponse<ArrayList<ResAddress>>>

}
