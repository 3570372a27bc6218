/*
 * Holds one process-wide Context that initialize sets; reading context before initialize throws,
 * because the lateinit field is still unset.
 */
package com.renrito.cupping

import android.annotation.SuppressLint
import android.content.Context

class AppContextHolder {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context

        val context
            get() = mContext

        @JvmStatic
        fun initialize(context: Context) {
            mContext = context
        }
    }
}
