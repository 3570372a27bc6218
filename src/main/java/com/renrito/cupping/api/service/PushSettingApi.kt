package com.renrito.cupping.api.service

import com.renrito.cupping.config.ServerConfig
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * pushRegister POSTs and pushSetting PUTs the same form fields to the same path. When callers omit
 * type, both send 1; isAgree is sent as an Int.
 */
interface PushSettingApi {
    /***
     * PUSH 설정 변경 (등록)
     * PUSH 수신 여부 설정 및 디바이스 정보 등록 <br></br>
     * 디바이스에 메시지 수신 여부를 설정한다.
     */
    @FormUrlEncoded
    @POST(ServerConfig.PUSH_SETTING)
    fun pushRegister(
        @Field("mobileToken") mobileToken: String,
        @Field("deviceId") deviceId: String,
        @Field("isAgree") isAgree: Int,
        @Field("type") type: Int = 1
    ): Observable<BaseResponse<Any>>

    /***
     * PUSH 설정 변경
     * PUSH 수신 여부 설정 및 디바이스 정보 등록 <br></br>
     * 디바이스에 메시지 수신 여부를 설정한다.
     */
    @FormUrlEncoded
    @PUT(ServerConfig.PUSH_SETTING)
    fun pushSetting(
        @Field("mobileToken") mobileToken: String,
        @Field("deviceId") deviceId: String,
        @Field("isAgree") isAgree: Int,
        @Field("type") type: Int = 1
    ): Observable<BaseResponse<Any>>
}
