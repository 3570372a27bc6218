/*
 * A list row of the COUNT type that holds an integer count, starting at zero.
 */
package com.renrito.cupping.frequenter.model2

// 카운트 아이템
class CountItem : ListItem() {

    var count = 0

    init {
        type = ListItem.COUNT
    }
}
