// Stand-in for the Appboy (Braze) Android SDK (not served): only the members the app calls. Records nothing.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;
import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {
    private static final Appboy INSTANCE = new Appboy();

    private final AppboyUser currentUser = new AppboyUser();

    public static Appboy getInstance(Context context) {
        return INSTANCE;
    }

    public static boolean configure(Context context, AppboyConfig config) {
        return true;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
    }

    public void registerAppboyPushMessages(String registrationId) {
    }
}
