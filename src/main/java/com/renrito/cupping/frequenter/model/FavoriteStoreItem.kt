package com.renrito.cupping.frequenter.model

import com.renrito.cupping.network.response.ResFavoriteStore

class FavoriteStoreItem: ListItem() {
    init {
        // Literal 1 equals ListItem.CONTENT; keep them in step.
        super.type = 1
    }
    var resFavoriteStore: ResFavoriteStore? = null
}
