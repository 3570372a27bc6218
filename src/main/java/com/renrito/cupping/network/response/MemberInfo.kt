/*
 * Carries a member's profile as Gson reads it from a response: identity strings, integer flags and
 * nested link and cash receipt objects. Because every constructor parameter has a default, Kotlin
 * gives the class a no-argument constructor, so Gson starts from these defaults and a key missing
 * in the JSON keeps them; isActive then stays 1 while every other Int stays 0. @JvmField exposes
 * each property as a public field to Java callers instead of getters and setters. Most switches
 * are Int values, but enableAlarm and enableAutoLogin arrive as strings, and lastNotificationId is
 * read from the key lastNotificationID with its different capitalisation.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 회원 정보
 */
data class MemberInfo(
    @JvmField
    @SerializedName("loginId")
    var loginId: String? = null,

    @JvmField
    @SerializedName("name")
    var name: String? = null,

    @JvmField
    @SerializedName("mobile")
    var mobile: String? = null,

    @JvmField
    @SerializedName("email")
    var email: String? = null,

    @JvmField
    @SerializedName("division")
    var division: Int = 0,

    @JvmField
    @SerializedName("enableEmailUpdate")
    var enableEmailUpdate: Int = 0,

    @JvmField
    @SerializedName("enablePassword")
    var enablePassword: Int = 0,

    @JvmField
    @SerializedName("enableCard")
    var enableCard: Int = 0,

    @JvmField
    @SerializedName("enableRegularPayment")
    var enableRegularPayment: Int = 0,

    @JvmField
    @SerializedName("snsType")
    var snsType: Int = 0,

    @JvmField
    @SerializedName("uid")
    var uid: String? = null,

    @JvmField
    @SerializedName("isActive")
    var isActive: Int = 1,

    @JvmField
    @SerializedName("isValidAuth")
    var isValidAuth: Int = 0,

    @JvmField
    @SerializedName("certificated")
    var certificated: Int = 0,

    @JvmField
    @SerializedName("identification")
    var identification: Int = 0,

    @JvmField
    @SerializedName("notificationSms")
    var notificationSms: Int = 0,

    @JvmField
    @SerializedName("links")
    var links: ResLink? = null,

    @JvmField
    @SerializedName("enableAlarm")
    var enableAlarm: String? = null,

    @JvmField
    @SerializedName("enableAutoLogin")
    var enableAutoLogin: String? = null,

    @JvmField
    @SerializedName("cashReceipt")
    var cashReceipt: ResCashReceipt? = null,

    @JvmField
    @SerializedName("lastNotificationID")
    var lastNotificationId: String? = null
) {
    // Replaces the generated data-class toString with one that lists all twenty-one fields in
    // declaration order; links and cashReceipt print through their own toString, and null fields
    // print as null.
    override fun toString(): String {
        return "ResMember(" +
                "loginId=$loginId, " +
                "name=$name, " +
                "mobile=$mobile, " +
                "email=$email, " +
                "division=$division, " +
                "enableEmailUpdate=$enableEmailUpdate, " +
                "enablePassword=$enablePassword, " +
                "enableCard=$enableCard, " +
                "enableRegularPayment=$enableRegularPayment, " +
                "snsType=$snsType, " +
                "uid=$uid, " +
                "isActive=$isActive, " +
                "isValidAuth=$isValidAuth, " +
                "certificated=$certificated, " +
                "identification=$identification, " +
                "notificationSms=$notificationSms, " +
                "links=$links, " +
                "enableAlarm=$enableAlarm, " +
                "enableAutoLogin=$enableAutoLogin, " +
                "cashReceipt=$cashReceipt, " +
                "lastNotificationId=$lastNotificationId" +
                ")"
    }
}
