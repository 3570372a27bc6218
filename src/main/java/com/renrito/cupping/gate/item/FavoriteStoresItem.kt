/*
 * Gate entry of type 4 carrying a nullable list of favorite-store responses.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.network.response.ResFavoriteStore

class FavoriteStoresItem : GateItem() {
    init {
        super.type = GateItem.FAVORITE_STORES
    }

    var favoriteStores: ArrayList<ResFavoriteStore>? = null
}
