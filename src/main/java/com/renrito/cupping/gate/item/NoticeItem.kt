/*
 * Gate entry of type 5 holding one optional notice response.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.network.response.ResNotice

class NoticeItem : GateItem() {
    init {
        super.type = GateItem.NOTICE
    }

    var notice: ResNotice? = null
}
