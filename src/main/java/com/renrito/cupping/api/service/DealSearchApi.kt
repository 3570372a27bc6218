/*
 * Two ticket-list queries whose parameters come entirely from a map the caller builds, with each
 * entry sent as name=value using toString.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketList
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DealSearchApi {

    /**
     * An empty map sends the bare path.
     */
    @GET("/search")
    fun searchDeals(
        @QueryMap params: HashMap<String, Any>
    ): Observable<BaseResponse<ResTicketList>>

    @GET("/around/deals")
    fun aroundDeals(
        @QueryMap params: HashMap<String, Any>
    ): Observable<BaseResponse<ResTicketList>>

}
