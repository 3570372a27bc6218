/*
 * Generic Gson envelope holding a result status, a payload of type T and paging info, each
 * defaulting to null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("result") @JvmField var result: ApiResult? = null,
    @SerializedName("data") @JvmField var data: T? = null,
    @SerializedName("paging") @JvmField var paging: ResPaging? = null
)
