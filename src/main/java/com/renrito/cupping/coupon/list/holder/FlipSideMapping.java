/*
 * Maps each EasyFlipView.FlipState ordinal to a switch case number: FRONT_SIDE to 1 and BACK_SIDE
 * to 2, while any other state keeps the array default 0.
 */
package com.renrito.cupping.coupon.list.holder;

import com.wajahatkarim3.easyflipview.EasyFlipView;

// Ordinal lookup table for switches over EasyFlipView.FlipState
public final class FlipSideMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[EasyFlipView.FlipState.values().length];

    static {
        $EnumSwitchMapping$0[EasyFlipView.FlipState.FRONT_SIDE.ordinal()] = 1;
        $EnumSwitchMapping$0[EasyFlipView.FlipState.BACK_SIDE.ordinal()] = 2;
    }
}
