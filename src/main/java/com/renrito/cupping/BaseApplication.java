/*
 * Sets up the application process. attachBaseContext enables multidex. onCreate then selects the
 * server hosts, starts AppsFlyer tracking, creates a notification channel on Android 8.0 and
 * later, registers the Appboy activity lifecycle listener, and writes the app and OS version
 * strings into AppConstants. The host choice comes first so that every later reader of the
 * AppConstants host fields sees the chosen server.
 */
package com.renrito.cupping;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appboy.AppboyLifecycleCallbackListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.renrito.cupping.config.ServerConfig;
import com.renrito.cupping.utils.AppVersionInfo;

import java.util.Map;

public class BaseApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes outside the primary dex can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppConstants.buildType(ServerConfig.isDevServer());

        // All four attribution callbacks have empty bodies, so nothing is done with the conversion
        // data or the failure messages.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        // Tracking starts only after init has registered the key and the listener.
        AppsFlyerLib.getInstance().startTracking(this);

        // Notification channels exist only from API 26 (Android O), so older devices skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_notification_channel_id),
                    getString(R.string.app_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 100, 200});
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            // Replaces the IMPORTANCE_DEFAULT passed to the constructor, so the channel is created
            // at low importance.
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            // Creating a channel whose ID already exists keeps the user's settings for it, so this
            // step can run on every launch.
            mNotificationManager.createNotificationChannel(channel);
        }

        registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener());

        // Fills the empty version fields of AppConstants. Code that reads them before this point
        // sees empty strings.
        AppConstants.APP_VERSION = AppVersionInfo.getAppVersionName(getApplicationContext());
        AppConstants.APP_VERSION_CODE = AppVersionInfo.getAppVersionCode(getApplicationContext());
        AppConstants.OS_VERSION = Build.VERSION.RELEASE;
        AppConstants.RETROFIT_VERSION = "Retrofit2";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
