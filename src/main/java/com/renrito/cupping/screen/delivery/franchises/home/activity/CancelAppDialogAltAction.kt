/*
 * Callback that cancels the wrapped AppCompat AlertDialog each time it is invoked.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

internal class CancelAppDialogAltAction(private val dialog: androidx.appcompat.app.AlertDialog) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        dialog.cancel()
    }
}
