/*
 * Gate entry of type 7 holding an optional link string.
 */
package com.renrito.cupping.gate.item

class KakaoPlusBannerItem : GateItem() {
    init {
        super.type = GateItem.KAKAO_PLUS_BANNER
    }

    var link: String? = null
}
