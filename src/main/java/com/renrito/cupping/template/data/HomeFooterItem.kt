/*
 * List entry tagged HOME_FOOTER that holds the optional footer response.
 */
package com.renrito.cupping.template.data

import com.renrito.cupping.network.response.ResFooter

class HomeFooterItem : ListItem() {
    var resFooter: ResFooter? = null

    init {
        type = HOME_FOOTER
    }
}
