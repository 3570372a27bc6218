/*
 * Retrofit calls for the delivery side's home, category store lists, store detail and brand
 * listings, each returning an Observable of BaseResponse. Store and brand lists are paged by an
 * Int page, and the location-based calls take lat and lon as Doubles.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDelivery
import com.renrito.cupping.network.response.ResDeliveryBrandList
import com.renrito.cupping.network.response.ResDeliveryBrandStoreList
import com.renrito.cupping.network.response.ResDeliveryCategory
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BrandApi {

    @GET("/home")
    fun home(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Observable<BaseResponse<ResDelivery>>

    /**
     * Every filter is a required Int, so each request sends all eight query values plus the
     * category in the path, and none of them can be omitted.
     */
    @GET("/categories/{categoryID}/stores")
    fun storeList(
        @Path("categoryID") categoryID: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("discount") discount: Int,
        @Query("sort") sort: Int,
        @Query("minOrder") minOrder: Int,
        @Query("fees") fees: Int,
        @Query("type") type: Int,
        @Query("page") page: Int
    ): Observable<BaseResponse<ResDeliveryCategory>>

    /**
     * Coordinates here go out as aLat and aLon rather than lat and lon.
     */
    @GET("/stores/{storeID}")
    fun storeDetail(
        @Path("storeID") storeID: String,
        @Query("aLat") aLat: Double,
        @Query("aLon") aLon: Double
    ): Observable<BaseResponse<StoreInfo>>

    @GET("/brands")
    fun brandList(
        @Query("categoryID") categoryID: Int,
        @Query("page") page: Int
    ): Observable<BaseResponse<ResDeliveryBrandList>>

    @GET("/brands/{brandID}/stores")
    fun brandStoreList(
        @Path("brandID") brandID: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("type") type: Int,
        @Query("page") page: Int
    ): Observable<BaseResponse<ResDeliveryBrandStoreList>>

}
