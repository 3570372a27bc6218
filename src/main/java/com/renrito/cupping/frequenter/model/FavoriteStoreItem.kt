/*
 * A list row of type CONTENT holding one optional ResFavoriteStore response.
 */
package com.renrito.cupping.frequenter.model

import com.renrito.cupping.network.response.ResFavoriteStore

class FavoriteStoreItem: ListItem() {
    init {
        super.type = ListItem.CONTENT
    }
    var resFavoriteStore: ResFavoriteStore? = null
}
