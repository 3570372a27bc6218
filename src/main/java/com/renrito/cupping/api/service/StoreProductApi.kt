/*
 * Declares Retrofit GET calls that load a store's product menu and one product's options, with the
 * IDs filled into path placeholders.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.config.ServerConfig
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreProductApi {
    @GET(ServerConfig.URL_STORE_PRODUCTS)
    fun getProducts(
        @Path(value = "storeID", encoded = true) storeNo: String
    ): Observable<BaseResponse<MenuResponse>>

    /**
     * Hits the same endpoint as the String overload, with the Int inserted in its string form. A
     * null storeNo makes Retrofit throw while building the request, so nothing is sent.
     */
    @GET(ServerConfig.URL_STORE_PRODUCTS)
    fun getProducts(
        @Path(value = "storeID", encoded = true) storeNo: Int?
    ): Observable<BaseResponse<MenuResponse>>

    /**
     * Both IDs go into the path unencoded, and the call returns a single Product rather than a
     * menu.
     */
    @GET(ServerConfig.URL_STORE_PRODUCTS_OPTIONS)
    fun getProductsOptions(
        @Path(value = "storeID", encoded = true) storeNo: Int,
        @Path(value = "productID", encoded = true) productID: Int
    ): Observable<BaseResponse<Product>>
}
