/*
 * A selectable payment option row with a title, a selection flag and a position.
 */
package com.renrito.cupping.pay.wallet

class PayItem {

    var title: String? = null
    var isSelected: Boolean = false
    var index: Int = 0
}
