package com.renrito.cupping.frequenter.model

class EmptyItem : ListItem() {
    /**
     * Literal 2 equals ListItem.EMPTY; keep them in step.
     */
    init {
        super.type = 2
    }
}
