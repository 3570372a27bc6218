/*
 * Shows a market-review prompt. Cancel only dismisses it. Confirm stores REVIEW_COUNT as 3 in
 * preferences, opens the app's Play Store page and then dismisses the dialog.
 */
package com.renrito.cupping.review

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.util.PreferenceStore

class ReviewDialog(context: Activity) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_market_review)
        // Dismissing through cancel leaves REVIEW_COUNT unchanged; only confirm writes it.
        findViewById<TextView?>(CuppingViewIds.tvCancel)?.onClick {
            dismiss()
        }
        findViewById<TextView>(CuppingViewIds.tvConfirm).onClick {
            PreferenceStore.setPreferencesInt(
                context,
                "REVIEW_COUNT",
                3
            )

            // Opens this app's page in the Play Store
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            // setPackage limits resolution to the Play Store app package, so the store URL is not
            // offered to browsers.
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
            dismiss()
        }
    }
}
