/*
 * Wraps an AlertDialog as a no-argument function that cancels it when invoked.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.app.AlertDialog

internal class DialogCancelAction(
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        dialog.cancel()
    }
}
