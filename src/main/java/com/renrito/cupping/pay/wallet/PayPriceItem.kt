/*
 * A price line with a title and a flag that marks it as discounted.
 */
package com.renrito.cupping.pay.wallet

class PayPriceItem {

    var title: String? = null
    var isDiscounted: Boolean = false
    var price: Int = 0
}
