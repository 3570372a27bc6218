/*
 * Signs in with a form whose field names and values come from the caller's map, with each value
 * written using toString.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResLogin
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    @FormUrlEncoded
    @POST("/signin")
    fun login(
        @FieldMap params: HashMap<String, Any>
    ): Observable<BaseResponse<ResLogin>>

}
