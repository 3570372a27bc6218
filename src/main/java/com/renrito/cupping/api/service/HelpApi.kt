/*
 * Submits a help request as a form post of subject and content to one fixed board's article list.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HelpApi {

    @FormUrlEncoded
    @POST("/boards/9dc37b2ae7e6fe6/articles")
    fun help(
        @Field("subject") subject: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>

}
