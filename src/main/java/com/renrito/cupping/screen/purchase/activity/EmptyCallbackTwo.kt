/*
 * A no-argument function object that does nothing when invoked.
 */
package com.renrito.cupping.screen.purchase.activity

internal object EmptyCallbackTwo : () -> Unit {
    override fun invoke() {
    }
}
