/*
 * Gson maps the JSON "coupons" array onto a nullable list of coupons.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResCoupons(@SerializedName("coupons")@JvmField var coupons:ArrayList<ResCoupon>? = null)
