/*
 * Fetches point history and points about to expire, both paged by limit and page; the history call
 * also filters by executeType.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPointWillExpire
import com.renrito.cupping.network.response.ResPointHistory
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PointApi {

    /**
     * All three values are required, so a request always carries limit, page and executeType, such
     * as limit=20&page=1&executeType=0.
     */
    @GET("/my/point")
    fun getPointHistory(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("executeType") executeType: Int
    ): Observable<BaseResponse<ResPointHistory>>

    @GET("/my/point/expiring")
    fun getWillExpirePoint(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Observable<BaseResponse<ResPointWillExpire>>

}
