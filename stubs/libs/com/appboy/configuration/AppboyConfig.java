// Stand-in for the Appboy (Braze) Android SDK (not served): only the members the app calls. Records nothing.
package com.appboy.configuration;

public class AppboyConfig {
    private AppboyConfig() {
    }

    public static class Builder {
        public Builder setDefaultNotificationChannelName(String name) {
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig();
        }
    }
}
