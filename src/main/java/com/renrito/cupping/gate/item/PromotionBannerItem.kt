/*
 * Gate entry of type 1 carrying an optional promotion template response.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.network.response.ResTemplate

class PromotionBannerItem : GateItem() {
    init {
        super.type = GateItem.PROMOTION_BANNER
    }

    var resTemplate: ResTemplate? = null
}
