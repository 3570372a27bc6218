package com.renrito.cupping.frequenter.model

class CountItem: ListItem() {
    init {
        // Literal 0 equals ListItem.COUNT; keep them in step.
        super.type = 0
    }
    var count: Int = 0
}
