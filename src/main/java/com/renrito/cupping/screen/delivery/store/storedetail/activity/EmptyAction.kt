/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
