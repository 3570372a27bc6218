/*
 * Pairs an image URL with a link, both read from JSON by Gson.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

class ImageLink(
    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("link")
    var link: String? = null
)
