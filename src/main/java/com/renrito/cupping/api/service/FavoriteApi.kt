/*
 * Manages a member's favorites: clear or convert the favorite-store list, like or unlike a store,
 * dislike a deal, and page through favorite deals and stores. The three /my/favorite-stores calls
 * differ only by HTTP method: DELETE removes, PUT converts and GET lists.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.FavoriteDeals
import com.renrito.cupping.network.response.ResDeliveryFavorite
import com.renrito.cupping.network.response.StoreLikeInfo
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoriteApi {

    @DELETE("/my/favorite-stores")
    fun removeFavoriteStores(): Observable<BaseResponse<Any>>

    /**
     * like is sent as the text true or false, and type as its decimal value.
     */
    @FormUrlEncoded
    @POST("/stores/{storeID}/like")
    fun setDeliveryFavorite(
        @Path("storeID") storeID: String,
        @Field("like") like: Boolean,
        @Field("type") type: Int
    ): Observable<BaseResponse<StoreLikeInfo>>


    @PUT("/my/favorite-stores")
    fun convertToFrequenter(): Observable<BaseResponse<Any>>

    /**
     * A plain POST with no form fields, since it is not form-encoded.
     */
    @POST("/deals/{dealID}/dislike")
    fun favoriteDislike(
        @Path("dealID") dealId: Int
    ): Observable<BaseResponse<Any>>

    @GET("/my/favorite-deals")
    fun favoriteList(
        @Query("page") page: Int
    ): Observable<BaseResponse<FavoriteDeals>>

    @GET("/my/favorite-stores")
    fun getDeliveryFavoriteStores(
        @Query("page") page: Int,
        @Query("type") type: Int
    ): Observable<BaseResponse<ResDeliveryFavorite>>

}
