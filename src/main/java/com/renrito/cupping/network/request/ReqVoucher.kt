/*
 * Plain mutable holder of voucher fields, not Parcelable like the other request types here.
 */
package com.renrito.cupping.network.request

class ReqVoucher {
    var zppID: String? = null
    var sellerID: String? = null
    var amount = 0
    var seq = 0
}
