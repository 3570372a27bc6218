/*
 * Clears per-user local state on sign-out. It marks the user logged out, removes member,
 * notification-center, like-popup and phone keys from the default preferences, and empties the
 * stored cart and option tables. Finally it resets the temporary delivery phone.
 */
package com.renrito.cupping.util

import android.content.Context
import com.renrito.cupping.core.delivery.DeliveryConstants
import com.renrito.cupping.core.delivery.cart.CartStorage

class SignOutHelper {
    companion object {
        @JvmStatic
        fun setPreferenceBySignOut(context: Context) {
            // IS_LOGIN is set to 0 rather than removed. A missing key would also read as 0 through
            // getPreferencesInt.
            PreferenceStore.setPreferencesInt(context, PreferenceStore.IS_LOGIN, 0)
            PreferenceStore.deletePreferences(context, PreferenceStore.MEMBER)
            PreferenceStore.deletePreferences(context, PreferenceStore.NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER)
            PreferenceStore.deletePreferences(context, PreferenceStore.IS_NOTIFICATION_CENTER_BADGE_ENABLED)
            PreferenceStore.deletePreferences(context, PreferenceStore.LIKE_POPUP)

            CartStorage.deleteAllOptionTable(context)
            CartStorage.deleteAllCartTable(context)
            PreferenceStore.deletePreferences(context, PreferenceStore.PHONE)

            // 딜리버리 관련
            if (!DeliveryConstants.TEMP_USER_PHONE.isNullOrEmpty()) DeliveryConstants.TEMP_USER_PHONE = ""
        }
    }
}
