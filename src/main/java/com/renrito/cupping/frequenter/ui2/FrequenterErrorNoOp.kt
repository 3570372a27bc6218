/*
 * A callback that does nothing when invoked; the stores fragment passes it to its list-error
 * dialog.
 */
package com.renrito.cupping.frequenter.ui2

internal object FrequenterErrorNoOp : () -> Unit {
    override fun invoke() {

    }
}
