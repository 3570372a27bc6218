/*
 * A list row with no data, tagged with the EMPTY view type.
 */
package com.renrito.cupping.frequenter.model2

// 빈화면 아이템
class EmptyItem : ListItem() {

    init {
        type = ListItem.EMPTY
    }
}
