/*
 * Coupon endpoints: list the member's coupons, add one by key or by code, ask which coupons fit an
 * order, and list or download the coupons a store or brand releases. Reads are GETs with query or
 * path values. Writes are form-encoded POSTs, and downloadCoupon and registerCoupon share one URL.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ResCoupons
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.ResUsableCoupons
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponApi {

    @GET("/my/coupons")
    fun myCoupon(): Observable<BaseResponse<ResCoupons>>

    /**
     * The request differs from registerCoupon only in sending the field key instead of code.
     */
    @FormUrlEncoded
    @POST("/my/coupons")
    fun downloadCoupon(
        @Field("key") key: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("/my/coupons")
    fun registerCoupon(
        @Field("code") code: String
    ): Observable<BaseResponse<Any>>

    /**
     * All four values are required Ints sent as query text, so a 15000 order with a 3000 fee goes
     * out as orderTotalAmount=15000&deliveryFee=3000.
     */
    @GET("/my/usable-coupons")
    fun usableCoupon(
        @Query("storeID") storeID: Int,
        @Query("orderTotalAmount") orderTotalAmount: Int,
        @Query("deliveryFee") deliveryFee: Int,
        @Query("type") type: Int
    ): Observable<BaseResponse<ResUsableCoupons>>

    @GET("/stores/{storeID}/coupons")
    fun deliveryStoreReleasableCoupons(
        @Path("storeID") storeID: Int
    ): Observable<BaseResponse<ReleasableCoupons>>

    @GET("/brands/{brandID}/coupons")
    fun franchiseHomeReleasableCoupons(
        @Path("brandID") brandID: Int
    ): Observable<BaseResponse<ReleasableCoupons>>

    /**
     * storeID is a String here but an Int in deliveryStoreReleasableCoupons, and confirm is sent
     * as its decimal text, such as confirm=1.
     */
    @FormUrlEncoded
    @POST("/my/get/stores/{storeID}/coupons")
    fun downloadDeliveryStoreAllCoupons(
        @Path("storeID") storeID: String,
        @Field("confirm") confirm: Int
    ): Observable<BaseResponse<ResDeliveryStoreCouponDownload>>

    @FormUrlEncoded
    @POST("/my/get/stores/{storeID}/coupons/{key}")
    fun downloadDeliveryStoreCoupon(
        @Path("storeID") storeID: String,
        @Path("key") key: String,
        @Field("confirm") confirm: Int
    ): Observable<BaseResponse<ResDeliveryStoreCouponDownload>>

    @FormUrlEncoded
    @POST("/my/get/brands/{brandID}/coupons")
    fun downloadFranchiseHomeAllCoupons(
        @Path("brandID") brandID: Int,
        @Field("confirm") confirm: Int
    ): Observable<BaseResponse<ResDeliveryStoreCouponDownload>>

    @FormUrlEncoded
    @POST("/my/get/brands/{brandID}/coupons/{key}")
    fun downloadFranchiseHomeCoupon(
        @Path("brandID") brandID: Int,
        @Path("key") key: String,
        @Field("confirm") confirm: Int
    ): Observable<BaseResponse<ResDeliveryStoreCouponDownload>>

}
