/*
 * Member profile calls: read the profile, update it from a field map, and check the current
 * password.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MemberInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface MemberApi {

    @GET("/me")
    fun getMe(): Observable<BaseResponse<MemberInfo>>

    /**
     * Each map entry becomes one form field, with its value written using toString.
     */
    @FormUrlEncoded
    @PUT("/me")
    fun putMe(
        @FieldMap params: HashMap<String, Any>
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/my/password-confirm")
    fun postCurrentPW(
        @Field("password") password: String
    ): Observable<BaseResponse<Any>>

}
