/*
 * Shows a modal AlertDialog that cannot be closed by the back key or by touching outside it, so
 * the user must press a button. The overloads offer either two buttons or one. Each button runs
 * its callback and then closes the dialog.
 */
package com.renrito.cupping.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

class AlertDialogHelper {
    companion object {
        /**
         * The positive and negative callbacks run on the UI thread before the dialog closes, so a
         * callback can still read dialog state or open another dialog.
         */
        fun showAlertDialog(context: Context, title: String?, message: String?, positiveText: String?, negativeText: String?,
                            positiveFunction: () -> Unit, negativeFunction: () -> Unit) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText) { dialog, _ ->
                    positiveFunction.invoke()
                    dialog.cancel()
                }
                .setNegativeButton(negativeText) { dialog, _ ->
                    negativeFunction.invoke()
                    dialog.cancel()
                }
                .show()
                .setCanceledOnTouchOutside(false)
        }

        /**
         * This is the single-button form: since the dialog cannot be cancelled, the positive
         * button is the only way to close it.
         */
        fun showAlertDialog(context: Context, title: String?, message: String?, positiveText: String?, positiveFunction: () -> Unit) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText) { dialog, _ ->
                    positiveFunction.invoke()
                    dialog.cancel()
                }
                .show()
                .setCanceledOnTouchOutside(false)
        }
    }
}
