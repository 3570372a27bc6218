package com.renrito.cupping.api.service

import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResWallets
import io.reactivex.Observable
import retrofit2.http.GET

interface WalletApi {

    /**
     * A plain GET with no parameters, so Retrofit sends no query string or body.
     */
    @GET("/my/wallets")
    fun wallet(): Observable<BaseResponse<ResWallets>>

}
