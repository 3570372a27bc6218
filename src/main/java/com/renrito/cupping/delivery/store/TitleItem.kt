package com.renrito.cupping.delivery.store

import com.renrito.cupping.template.data.ListItem

/**
 * List row for a section title; its view type is fixed at construction.
 */
class TitleItem : ListItem() {

    /**
     * Null until assigned, so a new row carries no title text.
     */
    var title: String? = null

    init {
        // view type of a title row
        type = ListItem.DELIVERY_CATEGORY_TITLE
    }
}
