/*
 * List entry tagged TEMPLATE_12 that holds an optional template response.
 */
package com.renrito.cupping.template.data

import com.renrito.cupping.network.response.ResTemplate

class Template12Item: ListItem() {
    var resTemplate: ResTemplate? = null

    init {
        type = TEMPLATE_12
    }
}
