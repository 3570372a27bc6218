/*
 * The base list entry, whose type code picks the row layout. It stays -1 until a subclass sets it.
 */
package com.renrito.cupping.fullcategory.item

open class ListItem {

    var type: Int = -1

    companion object {
        const val CONTENT: Int = 1
        const val EMPTY: Int = 2
    }
}
