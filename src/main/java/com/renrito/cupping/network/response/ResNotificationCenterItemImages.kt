/*
 * Gson maps one image's url, width and height. A missing size stays 0, and a missing url stays
 * null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResNotificationCenterItemImages(@SerializedName("url")var url:String? = null,
                                           @SerializedName("width")var width:Int = 0,
                                           @SerializedName("height")var height:Int = 0)
