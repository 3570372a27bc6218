/*
 * Adds a token header and a User-Agent header, both read from stored preferences, to every
 * outgoing OkHttp request before passing it on.
 */
package com.renrito.cupping.interceptor

import com.renrito.cupping.AppContextHolder
import com.renrito.cupping.util.PreferenceStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    /**
     * Because this is a getter, the token is read again on each request, so a newly saved token
     * applies to the next call.
     */
    private val token: String
        get() =
            PreferenceStore.getPreferencesString(AppContextHolder.context, "TOKEN")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing header of that name instead of adding a second one.
        val builder = chain.request()
            .newBuilder()
            .header("token", token)
            .header("User-Agent", getUserAgent())
            .build()
        return chain.proceed(builder)
    }

    private fun getUserAgent(): String {
        return PreferenceStore.getPreferencesString(
            AppContextHolder.context,
            "USER_AGENT"
        )
    }
}
