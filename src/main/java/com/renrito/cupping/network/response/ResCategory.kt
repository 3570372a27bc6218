/*
 * Gson maps one category object into its title, alias and item list, and any of these stays null
 * when its key is missing.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResCategory(@SerializedName("title") var title: String? = null,
                       @SerializedName("alias") var alias: String? = null,
                       @SerializedName("items") var items: ArrayList<ResCategoryItem>? = null
)
