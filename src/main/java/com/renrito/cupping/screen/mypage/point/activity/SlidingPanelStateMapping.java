/*
 * Table indexed by SlidingUpPanelLayout.PanelState ordinal: DRAGGING maps to 1, EXPANDED to 2 and
 * COLLAPSED to 3, and every other state keeps the array default 0.
 */
package com.renrito.cupping.screen.mypage.point.activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// Ordinal lookup table for switches over SlidingUpPanelLayout.PanelState
public final class SlidingPanelStateMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[SlidingUpPanelLayout.PanelState.values().length];

    static {
        $EnumSwitchMapping$0[SlidingUpPanelLayout.PanelState.DRAGGING.ordinal()] = 1;
        $EnumSwitchMapping$0[SlidingUpPanelLayout.PanelState.EXPANDED.ordinal()] = 2;
        $EnumSwitchMapping$0[SlidingUpPanelLayout.PanelState.COLLAPSED.ordinal()] = 3;
    }
}
