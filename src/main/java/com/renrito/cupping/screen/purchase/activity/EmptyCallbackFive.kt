/*
 * A no-argument callback object; invoking it does nothing.
 */
package com.renrito.cupping.screen.purchase.activity

internal object EmptyCallbackFive : () -> Unit {
    override fun invoke() {
    }
}
