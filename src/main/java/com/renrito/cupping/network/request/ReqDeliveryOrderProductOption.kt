/*
 * A chosen product option with its ID, price and quantity, plus a text quantity.
 */
package com.renrito.cupping.network.request

class ReqDeliveryOrderProductOption {
    var currency: String? = null
    var ID: Int = 0
    var price: Int = 0
    var qty: Int = 0
    var qtyText: String? = null
}
