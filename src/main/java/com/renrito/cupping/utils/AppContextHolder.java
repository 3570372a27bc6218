/*
 * Lazily created, process-wide holder for a Context, alongside a few static String constants and a
 * mutable login-state flag. shared() creates the single instance under a class lock, init then
 * stores the context, and getContext returns null until init has run.
 */
package com.renrito.cupping.utils;

import android.content.Context;

public class AppContextHolder {
    private Context appContext;

    public static final String SPC_CATEGORY_RECENT_LOCATION = "SPC_CATEGORY_RECENT_LOCATION";
    public static final String SPC_REPORT_BOTTOM_GUIDE = "SPC_REPORT_BOTTOM_GUIDE";
    public static final String SPC_ORDER_CLICK = "SPC_ORDER_CLICK";
    public static final String SPC_ORDER_CARD_ID = "SPC_ORDER_CARD_ID";
    public static boolean IS_LOGIN_STATE_CHANGE = false;
    private static AppContextHolder instance;

    public AppContextHolder() {

    }

    public static AppContextHolder shared() {
        synchronized (AppContextHolder.class) {
            if (instance == null) {
                instance = new AppContextHolder();
            }
        }
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    public AppContextHolder init(Context context) {
        appContext = context;
        return instance;
    }
}
