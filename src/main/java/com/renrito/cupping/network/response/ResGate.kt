/*
 * Gson maps this gate response into one object holding login state, the remaining-points text,
 * usable ticket and coupon counts, banners, a notice, favorite stores, links, a footer, popups,
 * categories and an app-update entry. The nested response types it refers to are used without
 * imports, so they sit in this same package.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * isLogin is an Int rather than a Boolean, so callers compare it with a number; the counts default
 * to zero, and every object or list field defaults to null when its key is absent.
 */
data class ResGate(
    @SerializedName("topAlarm")
    var topAlarm: ArrayList<ResAlarm>? = null,
    @SerializedName("isLogin")
    var isLogin: Int = 0,
    @SerializedName("pointRemainAmountText")
    var pointRemainAmountText: String? = null,
    @SerializedName("usableTicketCount")
    var usableTicketCount: Int = 0,
    @SerializedName("usableCouponCount")
    var usableCouponCount: Int = 0,
    @SerializedName("banners")
    var banners: ArrayList<ResTemplate>? = null,
    @SerializedName("notice")
    var notice: ResNotice? = null,
    @SerializedName("favoriteStores")
    var favoriteStores: ArrayList<ResFavoriteStore>? = null,
    @SerializedName("links")
    var links: ResLink? = null,
    @SerializedName("footer")
    var footer: ResFooter? = null,
    @SerializedName("popup")
    var popup: ArrayList<ResPopup>? = null,
    @SerializedName("categories")
    var categories: ResCategories? = null,
    @SerializedName("appUpdate")
    var appUpdate: AppUpdate? = null
)
