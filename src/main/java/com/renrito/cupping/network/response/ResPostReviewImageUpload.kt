/*
 * Gson fills the imageUrl property from the JSON key returnUrl, so the two names differ.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResPostReviewImageUpload(
    @SerializedName("returnUrl") var imageUrl: String? = null
)
