/*
 * List entry tagged TEMPLATE_25 that holds an optional template response.
 */
package com.renrito.cupping.template.data

import com.renrito.cupping.network.response.ResTemplate

class Template25Item : ListItem() {
    var resTemplate: ResTemplate? = null

    init {
        type = TEMPLATE_25
    }
}
