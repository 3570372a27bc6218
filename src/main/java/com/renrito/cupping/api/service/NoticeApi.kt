/*
 * Paged notice lists: general notices parsed as a raw list, and a brand's notices wrapped in
 * ResFranchiseNoticeList.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFranchiseNoticeList
import com.renrito.cupping.network.response.ResNoticeListItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NoticeApi {

    @GET("/notices")
    fun getNoticeList(
        @Query("page") page: Int
    ): Observable<BaseResponse<ArrayList<ResNoticeListItem>>>

    /**
     * brandID is a String here and is URL-encoded into the path.
     */
    @GET("/brands/{brandID}/notices")
    fun getFranchiseNoticeList(
        @Path("brandID") brandID: String,
        @Query("page") page: Int
    ): Observable<BaseResponse<ResFranchiseNoticeList>>



}
