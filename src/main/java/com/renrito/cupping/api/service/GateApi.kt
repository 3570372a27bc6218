/*
 * Fetches /gate with no parameters, unlike EventApi.gate, which adds coordinates and parses
 * ResGateHome.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResGate
import io.reactivex.Observable
import retrofit2.http.GET

interface GateApi {

    @GET("/gate")
    fun gate(): Observable<BaseResponse<ResGate>>

}
