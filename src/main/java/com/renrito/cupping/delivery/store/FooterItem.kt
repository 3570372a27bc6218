package com.renrito.cupping.delivery.store

import com.renrito.cupping.template.data.ListItem

/**
 * List row with no data; only its view type sets it apart.
 */
class FooterItem : ListItem() {
    init {
        // view type of a footer row
        type = ListItem.DELIVERY_EMPTY_STORE
    }
}
