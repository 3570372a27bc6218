/*
 * Gate entry of type MENU (6) that names one menu row. Each MenuType carries a title string
 * resource, and DEFAULT uses -1.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.R

class MenuItem : GateItem() {
    init {
        super.type = GateItem.MENU
    }

    var menu: MenuType = MenuType.DEFAULT

    enum class MenuType(val titleRes: Int) {
        REVIEW(R.string.review_manage),
        MY_INFO(R.string.my_info_manage),
        FAQ(R.string.faq),
        QNA(R.string.qna),
        SETTING(R.string.setting),
        DEFAULT(-1),
    }
}
