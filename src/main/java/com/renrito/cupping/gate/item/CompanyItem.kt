/*
 * Gate entry of type COMPANY (8) holding an optional link response and an optional footer
 * response.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.network.response.ResFooter
import com.renrito.cupping.network.response.ResLink

class CompanyItem : GateItem() {
    init {
        super.type = GateItem.COMPANY
    }

    var link: ResLink? = null
    var footer: ResFooter? = null
}
