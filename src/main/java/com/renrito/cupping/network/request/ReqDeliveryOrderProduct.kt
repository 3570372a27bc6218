/*
 * An ordered product and quantity; options starts as an empty list, not null.
 */
package com.renrito.cupping.network.request

class ReqDeliveryOrderProduct {
    var productID: Int = 0
    var qty: Int = 0
    var options: ArrayList<ReqDeliveryOrderProductOption> = arrayListOf()
}
