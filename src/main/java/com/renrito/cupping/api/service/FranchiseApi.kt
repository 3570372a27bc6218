/*
 * Brand-level calls: a brand's home near a location, its store list, a request to open a store at
 * an address, the member's favorite brands, and liking a brand. brandID is an Int in some calls
 * and a String in others, so callers convert it as each signature needs.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFranchiseFrequenter
import com.renrito.cupping.network.response.ResFranchiseHome
import com.renrito.cupping.network.response.ResFranchiseStores
import com.renrito.cupping.network.response.StoreLikeInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FranchiseApi {

    @GET("/brands/{brandID}/home")
    fun getFranchiseHome(
        @Path("brandID") brandID: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Observable<BaseResponse<ResFranchiseHome>>

    /**
     * Every query value comes from params, each written with toString, and the String brandID is
     * URL-encoded into the path.
     */
    @GET("/brands/{brandID}/stores")
    fun franchiseStores(
        @Path("brandID") brandID: String,
        @QueryMap params: HashMap<String, Any>
    ): Observable<BaseResponse<ResFranchiseStores>>

    @FormUrlEncoded
    @POST("/brands/{brandID}/open-request")
    fun enterStore(
        @Path("brandID") brandID: String,
        @Field("address") address: String
    ): Observable<BaseResponse<Any>>

    @GET("/my/favorite-brands")
    fun getFranchiseFavorites(
        @Query("page") page: Int
    ): Observable<BaseResponse<ResFranchiseFrequenter>>

    /**
     * like is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("/brands/{brandID}/like")
    fun setFranchiseLike(
        @Path("brandID") brandID: Int,
        @Field("like") like: Boolean
    ): Observable<BaseResponse<StoreLikeInfo>>

}
