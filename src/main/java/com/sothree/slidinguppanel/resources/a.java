package com.sothree.slidinguppanel.resources;

/**
 * Plain int constants. As compile-time constants, their values are copied into every class that
 * reads them, so changing one here only takes effect once those classes are rebuilt.
 */
public final class a {
    public static final int above_shadow = 2131230814;
    public static final int below_shadow = 2131230820;
    public static final int notification_action_background = 2131231259;
    public static final int notification_bg = 2131231260;
    public static final int notification_bg_low = 2131231261;
    public static final int notification_bg_low_normal = 2131231262;
    public static final int notification_bg_low_pressed = 2131231263;
    public static final int notification_bg_normal = 2131231264;
    public static final int notification_bg_normal_pressed = 2131231265;
    public static final int notification_icon_background = 2131231266;
    public static final int notification_template_icon_bg = 2131231267;
    public static final int notification_template_icon_low_bg = 2131231268;
    public static final int notification_tile_bg = 2131231269;
    public static final int notify_panel_notification_icon_bg = 2131231270;
}
