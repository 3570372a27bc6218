/*
 * Pages through the member's own notices, sending the page number as a required query value.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResNotificationCenter
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MyNoticeApi {

    @GET("/my/notices")
    fun getNotices(
        @Query("page") page: Int
    ): Observable<BaseResponse<ResNotificationCenter>>

}
