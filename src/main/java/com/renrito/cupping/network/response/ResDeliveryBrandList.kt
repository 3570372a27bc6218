/*
 * Gson wrapper for the brands array of ResDeliveryBrand items, or null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResDeliveryBrandList(
		@SerializedName("brands") var brands: ArrayList<ResDeliveryBrand>? = null
)
