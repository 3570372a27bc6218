/*
 * Wraps a no-argument function and runs it each time invoke is called.
 */
package com.renrito.cupping.screen.purchase.activity

internal class ForwardingCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
