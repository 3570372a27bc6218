package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPostCard
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymethodApi {

    /**
     * Card details are sent as form fields. Int values lose leading zeros, so a validMonth of 03
     * goes out as 3; the birth date and the password digits go as text with their zeros.
     */
    @FormUrlEncoded
    @POST("/my/paymethods")
    fun postPaymethod(
        @Field("type") type: Int,
        @Field("number") number: String,
        @Field("validYear") validYear: Int,
        @Field("validMonth") validMonth: Int,
        @Field("birth") birth: String,
        @Field("companyNo") companyNo: String,
        @Field("pass") pass: String
    ): Observable<BaseResponse<ResPostCard>>

    /**
     * walletCardID is path-encoded.
     */
    @DELETE("/my/paymethods/{walletCardID}")
    fun deletePaymethod(
        @Path("walletCardID") walletCardID: String
    ): Observable<BaseResponse<Any>>

}
