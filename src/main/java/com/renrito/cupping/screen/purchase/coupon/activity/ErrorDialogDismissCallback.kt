/*
 * No-op callback that CouponBoxActivity passes to ErrorDialog.showErrorMessage; invoking it does
 * nothing.
 */
package com.renrito.cupping.screen.purchase.coupon.activity

internal object ErrorDialogDismissCallback : () -> Unit {
    override fun invoke() {
    }
}
