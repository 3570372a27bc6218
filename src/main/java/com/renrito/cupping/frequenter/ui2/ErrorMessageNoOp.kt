/*
 * A callback that does nothing when invoked; the stores fragment passes it to its error dialog.
 */
package com.renrito.cupping.frequenter.ui2

internal object ErrorMessageNoOp : () -> Unit {
    override fun invoke() {

    }
}
