/*
 * Row model for the user's point, ticket and coupon summary, tagged MY_INFO.
 */
package com.renrito.cupping.mypage.model

class MyInfoItem : MyPageItem() {

    var point: String? = null
    var pointUnit: String? = null
    var usableTicket = 0
    var usableCoupon = 0

    init {
        super.type = MyPageItem.MY_INFO
    }

}
