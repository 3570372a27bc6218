/*
 * A list row of the CONTENT type wrapping one favorite-store response, which stays null until
 * assigned.
 */
package com.renrito.cupping.frequenter.model2

import com.renrito.cupping.network.response.ResFavoriteStore

// 스토어 아이템
class FavoriteStoreItem : ListItem() {

    init {
        type = ListItem.CONTENT
    }

    var resFavoriteStore: ResFavoriteStore? = null
}
