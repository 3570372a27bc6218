// Stand-in for the Appboy (Braze) Android SDK (not served): only the members the app calls. Records nothing.
package com.appboy;

public class AppboyUser {
    public boolean setCustomUserAttribute(String key, String value) {
        return true;
    }
}
