/*
 * A no-op callback object, usable wherever a () -> Unit is expected.
 */
package com.renrito.cupping.screen.purchase.activity

internal object EmptyCallbackThree : () -> Unit {
    override fun invoke() {
    }
}
