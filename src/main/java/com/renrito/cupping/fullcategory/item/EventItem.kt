/*
 * A list entry marked CONTENT that carries the banner its row shows.
 */
package com.renrito.cupping.fullcategory.item

import com.renrito.cupping.network.response.Banner

class EventItem : ListItem() {
    var resEvent: Banner? = null

    init {
        type = ListItem.CONTENT
    }
}
