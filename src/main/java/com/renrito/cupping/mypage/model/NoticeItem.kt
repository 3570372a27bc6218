/*
 * Row model holding one notice, tagged with the NOTICE view type.
 */
package com.renrito.cupping.mypage.model

import com.renrito.cupping.network.response.ResNotice

class NoticeItem : MyPageItem() {

    var notice: ResNotice? = null

    init {
        super.type = MyPageItem.NOTICE
    }

}
