/*
 * A list row of type COUNT that holds an integer count, starting at zero.
 */
package com.renrito.cupping.frequenter.model

class CountItem: ListItem() {
    init {
        super.type = ListItem.COUNT
    }
    var count: Int = 0
}
