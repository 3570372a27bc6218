/*
 * One franchise-home notice as Gson reads it; all seven fields are nullable strings, each named by
 * its JSON key.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * articleID is kept as text, not as a number.
 */
data class ResFranchiseHomeNotice (
    @SerializedName("articleID")	var articleID: String? = null,
    @SerializedName("typeText")		var typeText: String? = null,
    @SerializedName("header") 		var header: String? = null,
    @SerializedName("subject") 		var subject: String? = null,
    @SerializedName("content") 		var content: String? = null,
    @SerializedName("url") 			var url: String? = null,
    @SerializedName("landingUrl") 	var landingUrl: String? = null
)
