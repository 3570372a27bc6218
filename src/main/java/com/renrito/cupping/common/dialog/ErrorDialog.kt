package com.renrito.cupping.common.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.renrito.cupping.R

/**
 * The error alert that screens show when a request fails.
 */
object ErrorDialog {

    /**
     * A null message shows the common error text. onDismissListener runs however the alert closes.
     */
    @JvmStatic
    fun showErrorMessage(activity: Context, message: String?, onDismissListener: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message ?: activity.getString(R.string.text_alert_4))
            .setPositiveButton(R.string.confirm, null)
            .setOnDismissListener { onDismissListener() }
            .show()
    }
}
