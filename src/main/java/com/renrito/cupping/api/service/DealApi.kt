/*
 * Loads one deal's detail, and the Int id goes into the path, so dealId 42 requests /deals/42.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDealDetail
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface DealApi {

    @GET("/deals/{dealID}")
    fun getDeal(
        @Path("dealID") dealId: Int
    ): Observable<BaseResponse<ResDealDetail>>

}
