/*
 * Gson fills code, message and action from an API result object by their @SerializedName keys; a
 * key absent from the JSON keeps its default, so code stays 0.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * API 호출 결과에 대한 데이터
 */
data class ApiResult(
    @JvmField
    @SerializedName("code")
    var code: Int = 0,

    @JvmField
    @SerializedName("message")
    var message: String? = null,

    @JvmField
    @SerializedName("action")
    var action: String? = null
) {
    override fun toString(): String {
        return "ResResult(" +
                "code=$code, " +
                "message=$message, " +
                "action=$action" +
                ")"
    }
}
