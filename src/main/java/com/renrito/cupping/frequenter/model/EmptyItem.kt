/*
 * A list row of type EMPTY that carries no data.
 */
package com.renrito.cupping.frequenter.model

class EmptyItem : ListItem() {
    init {
        super.type = ListItem.EMPTY
    }
}
