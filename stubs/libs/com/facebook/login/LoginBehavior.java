// Stand-in for the Facebook Android SDK (not served): only the members the app calls.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_ONLY,
    WEB_VIEW_ONLY
}
