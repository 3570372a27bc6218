/*
 * Shared singleton no-argument callback whose invoke does nothing.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

internal object NoOpAction :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
