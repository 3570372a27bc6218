/*
 * Each service entry nests its host as hosts.api, and every level can be null when the JSON leaves
 * it out.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * /init 이 알려주는 서비스별 API 호스트
 */
data class ResServiceGroup(
    @SerializedName("wmpo") var wmpo: Service? = null,
    @SerializedName("cupping") var cupping: Service? = null,
    @SerializedName("storage") var storage: Service? = null
) {
    data class Service(@SerializedName("hosts") var hosts: Hosts? = null)

    data class Hosts(@SerializedName("api") var api: String? = null)
}
