/*
 * Signs up by posting the caller's map as form fields and, like LoginApi, returns a ResLogin.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResLogin
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TermsApi {

    @FormUrlEncoded
    @POST("/signup")
    fun useTerms(
        @FieldMap params: HashMap<String, Any>
    ): Observable<BaseResponse<ResLogin>>

}
