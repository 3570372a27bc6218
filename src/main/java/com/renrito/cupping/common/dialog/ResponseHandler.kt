/*
 * Turns an ApiResult code into an action on the screen. Some codes open a screen or URL. Others
 * show an alert whose confirm button runs that code's follow-up. The alert helper decides whether
 * back or an outside tap can close the alert. The 402 alert and every alert in the 900 range can
 * only be closed with confirm.
 */
package com.renrito.cupping.common.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.renrito.cupping.R
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.member.MemberJoinDoneActivity
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.util.PreferenceStore

/**
 * Handles the result codes other than success, as BaseActivity.onException does for the Java
 * screens. Codes it does not list, and a null result, change nothing.
 */
object ResponseHandler {

    @JvmStatic
    fun setResult(context: Context, result: ApiResult?) {
        // A null result or a null code ends here; after this line, result is known to be non-null.
        val code = result?.code ?: return
        val message = result.message
        val action = result.action
        when (code) {
            // continue in the in-app web page
            101 -> context.startActivity(Intent(context, BaseWebViewActivity::class.java)
                .putExtra("url", action).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            // 102 and 103 both hand action to whichever app handles ACTION_VIEW for that URI.
            102, 103 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
            // optional update
            104 -> alert(context, message, true) { openPlayStore(context) }
            // Neither button runs anything, and back cannot close this alert; it only shows the
            // message until a button is tapped.
            105 -> AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, null).show()
            201, 401 -> alert(context, message, true) {}
            // e-mail not certified yet
            301 -> {
                // SINGLE_TOP reuses the join-done screen if it is already on top. The current
                // screen finishes only when the context is an Activity.
                context.startActivity(Intent(context, MemberJoinDoneActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                (context as? Activity)?.finish()
            }
            402 -> alert(context, message, false) {}
            // onBackPressed runs only when the context is an Activity; otherwise confirm just
            // closes the alert.
            901 -> alert(context, message, false) { (context as? Activity)?.onBackPressed() }
            902, 904 -> alert(context, message, false) {
                PreferenceStore.deletePreferences(context, "LOGIN_DIVISION", "WMPO")
            }
            // login needed
            903 -> alert(context, message, false) {
                context.startActivity(Intent(context, ActLogin::class.java))
            }
            // forced update: the store button is the only way out
            905 -> alert(context, message, false) { openPlayStore(context) }
        }
    }

    /**
     * Shows the message with a single confirm button. onConfirm runs only from that button, not
     * when a cancelable alert is closed by back or an outside tap.
     */
    private fun alert(context: Context, message: String?, cancelable: Boolean, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
            .show()
    }

    private fun openPlayStore(context: Context) {
        // setPackage limits the intent to the Play Store app, and the https URL names this app's
        // own package.
        context.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            .setPackage("com.android.vending"))
    }
}
