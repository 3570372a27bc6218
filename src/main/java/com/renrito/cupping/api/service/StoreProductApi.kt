package com.renrito.cupping.api.service

import com.renrito.cupping.config.ServerConfig
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both getProducts overloads call the same path. With encoded = true, storeNo goes into {storeID}
 * as given, without percent-encoding.
 */
interface StoreProductApi {
    @GET(ServerConfig.URL_STORE_PRODUCTS)
    fun getProducts(
        @Path(value = "storeID", encoded = true) storeNo: String
    ): Single<BaseResponse<MenuResponse>>

    @GET(ServerConfig.URL_STORE_PRODUCTS)
    fun getProducts(
        @Path(value = "storeID", encoded = true) storeNo: Int?
    ): Single<BaseResponse<MenuResponse>>

    @GET(ServerConfig.URL_STORE_PRODUCTS_OPTIONS)
    fun getProductsOptions(
        @Path(value = "storeID", encoded = true) storeNo: Int,
        @Path(value = "productID", encoded = true) productID: Int
    ): Single<BaseResponse<Product>>
}
