/*
 * Fetches the member's page summary in one GET with no parameters.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MyPage
import io.reactivex.Observable
import retrofit2.http.GET

interface MyPageApi {

    @GET("/mypage")
    fun getMyPage(): Observable<BaseResponse<MyPage>>

}
