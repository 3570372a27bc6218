// Stand-in for the Appboy (Braze) Android SDK (not served): only the members the app calls. Records nothing.
// No message is treated as an Appboy message, so the app shows every push itself.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService {
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
