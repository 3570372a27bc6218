// Stand-in for the Appboy (Braze) Android SDK (not served): only the members the app calls. Records nothing.
package com.appboy.models.outgoing;

public class AppboyProperties {
    public AppboyProperties addProperty(String key, String value) {
        return this;
    }

    public AppboyProperties addProperty(String key, int value) {
        return this;
    }
}
