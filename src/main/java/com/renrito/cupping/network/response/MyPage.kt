/*
 * Gathers the wallets, member info, banners, notice and links of one page response; each stays
 * null when the JSON omits it.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class MyPage(
    @SerializedName("wallets")
    var wallets: ResWallets? = null,

    @SerializedName("member")
    var member: MemberInfo? = null,

    @SerializedName("banners")
    var banners: ArrayList<Banner>? = null,

    @SerializedName("notice")
    var notice: ResNotice? = null,

    @SerializedName("links")
    var links: ResLink? = null
) {
    /**
     * Nested objects print through their own toString, and null ones print as null.
     */
    override fun toString(): String {
        return "ResMyPage(wallets=$wallets, member=$member, banners=$banners, notice=$notice, links=$links)"
    }
}
