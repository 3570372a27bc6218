/*
 * Table indexed by MenuItem.MenuType ordinal that gives the switch case numbers 1 to 5 to REVIEW,
 * MY_INFO, FAQ, QNA and SETTING, in that order; any other type maps to 0.
 */
package com.renrito.cupping.home.holder;

import com.renrito.cupping.gate.item.MenuItem;

// Ordinal lookup table for switches over MenuItem.MenuType
public final class MyPageMenuMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[MenuItem.MenuType.values().length];

    static {
        $EnumSwitchMapping$0[MenuItem.MenuType.REVIEW.ordinal()] = 1;
        $EnumSwitchMapping$0[MenuItem.MenuType.MY_INFO.ordinal()] = 2;
        $EnumSwitchMapping$0[MenuItem.MenuType.FAQ.ordinal()] = 3;
        $EnumSwitchMapping$0[MenuItem.MenuType.QNA.ordinal()] = 4;
        $EnumSwitchMapping$0[MenuItem.MenuType.SETTING.ordinal()] = 5;
    }
}
