/*
 * Fetches one page of a board's articles.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.core.delivery.model.StoreBoard
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BoardApi {

    /**
     * boardKey goes into the path unencoded, and a null page leaves the page query out.
     */
    @GET("/boards/{boardKey}/articles")
    fun getReviews(
        @Path("boardKey", encoded = true) boardKey: String,
        @Query("page") page: Int?
    ): Observable<BaseResponse<StoreBoard>>

}
