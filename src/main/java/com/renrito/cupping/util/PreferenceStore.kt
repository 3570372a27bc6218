/*
 * Wraps Android SharedPreferences with static typed setters, getters and a delete, all keyed by
 * the string constants below. Every method uses the file named by PREF_NAME unless another
 * prefName is passed. Each call fetches the preferences again from the context. Getters fall back
 * to false, 0 or an empty string for missing keys. Because of that, a stored false, zero or empty
 * value can't be told apart from an absent key.
 */
package com.renrito.cupping.util

import android.content.Context

class PreferenceStore {

    companion object {

        /**
         * Each setter saves with apply. This updates the in-memory values at once, so a following
         * getter sees them, while the disk write happens in the background.
         */
        @JvmStatic
        fun setPreferencesBoolean(context: Context, key: String, value: Boolean, prefName: String = PREF_NAME) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply()
        }

        @JvmStatic
        fun setPreferencesInt(context: Context, key: String, value: Int, prefName: String = PREF_NAME) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply()
        }

        @JvmStatic
        fun setPreferencesLong(context: Context, key: String, value: Long, prefName: String = PREF_NAME) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply()
        }

        @JvmStatic
        fun setPreferencesString(context: Context, key: String, value: String, prefName: String = PREF_NAME) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply()
        }

        /**
         * Each getter must match the type the key was stored with. Reading a key of another type
         * makes SharedPreferences throw ClassCastException.
         */
        @JvmStatic
        fun getPreferencesBoolean(context: Context, key: String, prefName: String = PREF_NAME): Boolean {
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, false)
        }

        @JvmStatic
        fun getPreferencesInt(context: Context, key: String, prefName: String = PREF_NAME): Int {
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, 0)
        }

        @JvmStatic
        fun getPreferencesLong(context: Context, key: String, prefName: String = PREF_NAME): Long {
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, 0)
        }

        @JvmStatic
        fun getPreferencesString(context: Context, key: String, prefName: String = PREF_NAME): String {
            // The Elvis fallback keeps the result non-null, because the platform getString is
            // declared as returning a nullable String.
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "") ?: ""
        }

        @JvmStatic
        fun deletePreferences(context: Context, key: String, prefName: String = PREF_NAME): Boolean {
            // Unlike the setters, this uses commit, which writes on the calling thread and returns
            // whether the write succeeded.
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit()
        }

        /**
         * Key names. Changing any of these strings leaves values saved under the old string
         * unreachable.
         */
        const val POPUP = "POPUP"
        const val POPUPS = "POPUPS"
        const val LINKS = "LINKS"
        const val TOKEN = "TOKEN"
        const val MEMBER = "MEMBER"
        const val OS = "OS"
        const val KEYWORD = "KEYWORD"
        const val TABLE_CART = "TABLE_CART"
        const val TABLE_OPTION = "TABLE_OPTION"
        const val TABLE_RECENT_ADDRESS = "TABLE_RECENT_ADDRESS"
        const val TUTORIAL = "TUTORIAL"
        const val IS_LOGIN = "IS_LOGIN"
        const val IS_INITIALIZE = "IS_INITIALIZE"
        const val REVIEW_DATE = "REVIEW_DATE"
        const val APP_UPDATE = "APP_UPDATE"
        const val IS_CERTIFICATED = "IS_CERTIFICATED"
        const val DEVICE_ID = "DEVICE_ID"
        const val PERMISSION_DENY = "PERMISSION_DENY"
        /**
         * The stored key is exactly this string, spelling included.
         */
        const val TABLE_CURRENT_ARDDRESS = "TABLE_CURRENT_ARDDRESS"
        const val IS_CHANGE_LOCATION = "IS_CHANGE_LOCATION"
        /**
         * This is the only constant whose stored string differs from its own name, so it must be
         * read through the constant.
         */
        const val EVENT_POPUP_SKIPPED_TIME = "SKIPPED_EVENT_POPUP_TIME"
        const val EVENT_POPUP_EXPIRE_TERM = "EVENT_POPUP_EXPIRE_TERM"
        const val SKIPPED_UPDATE_TIME = "SKIPPED_UPDATE_TIME"
        const val REVIEW_INDUCE = "REVIEW_INDUCE"
        const val REVIEW_COUNT = "REVIEW_COUNT"
        const val PAY_METHOD = "PAY_METHOD"
        const val USER_AGENT = "USER_AGENT"
        const val RECENT_ADDRESS = "RECENT_ADDRESS"
        const val WALLET_CARD_ID = "WALLET_CARD_ID"
        const val RECENT_TICKET = "RECENT_TICKET"
        const val ENABLE_PUSH = "ENABLE_PUSH"
        const val NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER = "NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER"
        const val IS_NOTIFICATION_CENTER_BADGE_ENABLED = "IS_NOTIFICATION_CENTER_BADGE_ENABLED"
        const val LIKE_POPUP = "LIKE_POPUP"
        const val FCM_TOKEN = "FCM_TOKEN"

        /**
         * Used as the file name by every method whose prefName argument is omitted.
         */
        const val PREF_NAME = "WMPO" /* Preferences Default Key */

        const val LOGIN_DIVISION = "LOGIN_DIVISION"
        const val PHONE = "PHONE"
        const val IS_PURCHASED_DELIVERY_PICKUP = "IS_PURCHASED_DELIVERY_PICKUP"
        const val DELIVERY_MAIN_SLEEP_TIME = "DELIVERY_MAIN_SLEEP_TIME"
        const val CHECK_TUTORIAL = "CHECK_TUTORIAL"
    }
}
