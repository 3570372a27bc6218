/*
 * A placeholder filter row of type EMPTY, which the adapter shows with its empty layout.
 */
package com.renrito.cupping.delivery.filter.model

class EmptyFilter : FilterItem() {
    init {
        type = FilterItem.EMPTY
    }
}
