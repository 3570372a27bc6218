package com.renrito.cupping.home.holder;

import com.renrito.cupping.home.mypage.menu.MyPageMenuItem;

// Ordinal lookup table for switches over MyPageMenuItem.MenuType
public final class MyPageMenuMapping {
    /**
     * Indexed by MenuType ordinal: the five listed types map to case labels 1 to 5, and any other
     * constant stays 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MyPageMenuItem.MenuType.values().length];

    static {
        $EnumSwitchMapping$0[MyPageMenuItem.MenuType.REVIEW.ordinal()] = 1;
        $EnumSwitchMapping$0[MyPageMenuItem.MenuType.MY_INFO.ordinal()] = 2;
        $EnumSwitchMapping$0[MyPageMenuItem.MenuType.FAQ.ordinal()] = 3;
        $EnumSwitchMapping$0[MyPageMenuItem.MenuType.QNA.ordinal()] = 4;
        $EnumSwitchMapping$0[MyPageMenuItem.MenuType.SETTING.ordinal()] = 5;
    }
}
