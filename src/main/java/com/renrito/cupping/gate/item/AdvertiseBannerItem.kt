/*
 * Gate entry of type 3 that carries an optional advertising template.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.network.response.ResTemplate

class AdvertiseBannerItem : GateItem() {
    init {
        super.type = GateItem.ADVERTISE_BANNER
    }

    var resTemplate: ResTemplate? = null
}
