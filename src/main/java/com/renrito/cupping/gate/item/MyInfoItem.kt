/*
 * Gate entry of type 2 with point text and with ticket and coupon counts.
 */
package com.renrito.cupping.gate.item

class MyInfoItem : GateItem() {
    init {
        super.type = GateItem.MY_INFO
    }

    var point: String? = null
    var usableTicket: Int = 0
    var usableCoupon: Int = 0
}
