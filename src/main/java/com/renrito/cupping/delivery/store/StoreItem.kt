/*
 * A list row of type DELIVERY_STORE that carries an optional store response, which stays null
 * until it is assigned.
 */
package com.renrito.cupping.delivery.store

import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.template.data.ListItem

class StoreItem : ListItem() {

    var resDeliveryStore: ResDeliveryStore? = null

    init {
        // view type of a store row
        type = ListItem.DELIVERY_STORE
    }
}
