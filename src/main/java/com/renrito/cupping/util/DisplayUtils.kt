/*
 * Gives the current screen width and height in pixels and converts between dp and px using the
 * display density. All three read the system-wide display metrics on each call. It also checks
 * whether a string is a bare three- or six-digit hex code.
 */
package com.renrito.cupping.util

import android.content.res.Resources
import java.util.regex.Pattern

class DisplayUtils {

    companion object {

        @JvmStatic
        val displayWidth: Int
            get() = Resources.getSystem().displayMetrics.widthPixels

        @JvmStatic
        val displayHeight: Int
            get() = Resources.getSystem().displayMetrics.heightPixels

        @JvmStatic
        fun convertDpToPx(dp: Int): Float {
            val displayMetrics = Resources.getSystem().displayMetrics
            // For example, at density 2.0, 16 dp gives 32.0 px.
            return dp * displayMetrics.density
        }

        @JvmStatic
        fun convertPxToDp(px: Int): Float {
            val displayMetrics = Resources.getSystem().displayMetrics
            return px / displayMetrics.density
        }

        fun isValidHexCode(hexCode: String?): Boolean {
            if (hexCode.isNullOrEmpty())
                return false

            // Only exactly 3 or 6 hex digits with no leading '#' pass, so "#FFF" and "FFFF" both
            // return false.
            val pattern = Pattern.compile("^([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
            val m = pattern.matcher(hexCode)
            return m.matches()
        }
    }
}
