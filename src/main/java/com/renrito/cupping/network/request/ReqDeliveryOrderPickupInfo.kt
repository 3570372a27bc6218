/*
 * Holds the pickup contact phone; safeNumber defaults to 1 when unset.
 */
package com.renrito.cupping.network.request

class ReqDeliveryOrderPickupInfo {
    var phone: String? = null
    var safeNumber: Int = 1
}
