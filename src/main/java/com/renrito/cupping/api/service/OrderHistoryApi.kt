/*
 * Pages through the member's orders, one page per call, as ResHistory.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderHistoryApi {

    @GET("/my/orders")
    fun history(
        @Query("page") page: Int
    ): Observable<BaseResponse<ResHistory>>

}
