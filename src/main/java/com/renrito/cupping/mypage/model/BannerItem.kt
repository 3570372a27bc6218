/*
 * Row model for the banner section, tagged with the BANNERS view type.
 */
package com.renrito.cupping.mypage.model

import com.renrito.cupping.network.response.Banner

class BannerItem : MyPageItem() {


    var resBanners: ArrayList<Banner>? = null

    init {
        super.type = MyPageItem.BANNERS
    }

}
