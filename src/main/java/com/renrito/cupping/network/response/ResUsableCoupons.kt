package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 사용 가능 쿠폰 목록
 */
data class ResUsableCoupons(@SerializedName("usableCoupons") @JvmField var usableCoupons: ArrayList<ResCoupon>? = null)
