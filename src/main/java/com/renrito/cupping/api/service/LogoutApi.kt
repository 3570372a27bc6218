/*
 * Posts to /signout without a body, and the payload is untyped.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.POST

interface LogoutApi {

    @POST("/signout")
    fun logout(): Observable<BaseResponse<Any>>

}
