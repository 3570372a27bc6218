package com.renrito.cupping.common.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.renrito.cupping.R
import com.renrito.cupping.utils.ConnectionManager

/**
 * Checks the connection before a screen sends a request.
 */
object NetworkChecker {

    @JvmStatic
    fun isConnectNetwork(context: Context?, reconn: () -> Unit): Boolean =
        isConnectNetwork(context, reconn, {})

    /**
     * True when the device is online. Offline, it returns false and shows an alert that can only
     * be closed by its buttons: confirm runs reconn, cancel runs cancel. Without a context nothing
     * is shown and it returns false.
     */
    @JvmStatic
    fun isConnectNetwork(context: Context?, reconn: () -> Unit, cancel: () -> Unit): Boolean {
        if (context == null) return false
        if (ConnectionManager(context).isConnectingToInternet) return true
        AlertDialog.Builder(context)
            .setMessage(R.string.text_alert_3)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ -> reconn() }
            .setNegativeButton(R.string.cancel) { _, _ -> cancel() }
            .show()
        return false
    }
}
