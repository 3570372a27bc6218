/*
 * Callback that cancels the optional Lottie animation, if present, then dismisses the AppCompat
 * dialog whenever it is invoked.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView

internal class LottieCancelAndDismissAltAction(
    private val animation: LottieAnimationView?,
    private val dialog: AlertDialog
) : () -> Unit
{
    override fun invoke() {
        animation?.cancelAnimation()
        dialog.dismiss()
    }

}
