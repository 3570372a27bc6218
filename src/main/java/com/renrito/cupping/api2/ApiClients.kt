/*
 * The property and the function accessors for a host all resolve to the same private lazy, so the
 * first read from either builds that Retrofit and later reads return the same instance. Nothing is
 * built until a client is first used, so an invalid host from ServerConfig fails at that first
 * read, not when the class loads.
 */
package com.renrito.cupping.api2

import com.google.gson.GsonBuilder
import com.renrito.cupping.config.ServerConfig
import com.renrito.cupping.interceptor.AuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds one Retrofit per server, each with RxJava2 adapters, lenient Gson and an AuthInterceptor.
 * Callers read each client both as a property (ticketClient) and as a function (getTicketClient()).
 */
class ApiClients {

    companion object {

        @JvmStatic
        val ticketClient: Retrofit
            @JvmName("ticketClientValue") get() = ticketClient()

        @JvmStatic
        val deliveryClient: Retrofit
            @JvmName("deliveryClientValue") get() = deliveryClient()

        @JvmStatic
        val storageClient: Retrofit
            @JvmName("storageClientValue") get() = storageClient()

        /**
         * 티켓 환경 레트로핏 객체
         */
        private val ticketClientLazy = lazy {
            // Kotlin's lazy is synchronized by default, so concurrent first reads build this only
            // once, and if building throws, the next read tries again. Every endpoint path in the
            // service interfaces starts with /, so Retrofit resolves it from the host root and
            // drops any path in the base URL.
            Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(ServerConfig.getTicketHost())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(createGsonConverter())
                .build()
        }

        /**
         * 딜리버리 환경 레트로핏 객체
         */
        private val deliveryClientLazy = lazy {
            Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(ServerConfig.getDeliveryHost())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(createGsonConverter())
                .build()
        }

        /**
         * 창고 환경 레트로핏 객체
         */
        private val storageClientLazy = lazy {
            Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(ServerConfig.getStorageHost())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(createGsonConverter())
                .build()
        }

        @JvmStatic
        fun getDeliveryClient(): Retrofit = deliveryClient()

        private fun deliveryClient(): Retrofit {
            return deliveryClientLazy.value
        }

        @JvmStatic
        fun getStorageClient(): Retrofit = storageClient()

        private fun storageClient(): Retrofit {
            return storageClientLazy.value
        }

        @JvmStatic
        fun getTicketClient(): Retrofit = ticketClient()

        private fun ticketClient(): Retrofit {
            return ticketClientLazy.value
        }

        /**
         * Lenient Gson accepts some malformed JSON instead of failing the Observable.
         */
        private fun createGsonConverter(): GsonConverterFactory {
            return GsonConverterFactory.create(GsonBuilder().setLenient().create())
        }

        /**
         * Called once per lazy, so each host has its own OkHttpClient, with its own connection
         * pool and AuthInterceptor instance.
         */
        private fun createHttpClient(): OkHttpClient {
            return OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build()
        }
    }

}
