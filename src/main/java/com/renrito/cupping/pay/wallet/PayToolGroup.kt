/*
 * Pairs a payment tool with its list of cards and a selection flag.
 */
package com.renrito.cupping.pay.wallet

import com.renrito.cupping.network.response.ResPayTools

class PayToolGroup {

    var tool: ResPayTools? = null
    var cardList: ArrayList<PayCard> = ArrayList()
    var isSelected: Boolean = false
}
