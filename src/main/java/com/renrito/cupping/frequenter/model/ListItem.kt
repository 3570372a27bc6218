/*
 * Base list row whose type field holds COUNT, CONTENT or EMPTY, with -1 meaning unset.
 */
package com.renrito.cupping.frequenter.model

open class ListItem {

    companion object {
        const val COUNT: Int = 0
        const val CONTENT: Int = 1
        const val EMPTY: Int = 2
    }

    var type: Int = -1
}
