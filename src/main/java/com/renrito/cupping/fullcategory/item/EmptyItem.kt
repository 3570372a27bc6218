/*
 * A list entry marked EMPTY, so the adapter gives it the empty row.
 */
package com.renrito.cupping.fullcategory.item

class EmptyItem : ListItem() {

    init {
        type = ListItem.EMPTY
    }
}
