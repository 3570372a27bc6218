/*
 * Most-derived application class in the chain UIApplication, KakaoApplication, BaseApplication.
 * Each onCreate calls super first, so the base and Kakao setup finishes before this class
 * initializes the context holder, the Facebook SDK, Crashlytics and the shared ConnectionManager.
 * It also keeps Google Analytics trackers, one per TrackerType, which are built on first request
 * and then cached in a map.
 */
package com.renrito.cupping;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renrito.cupping.utils.ConnectionManager;

import java.util.HashMap;

/**
 * Android Application class. Used for accessing singletons.
 */
public class UIApplication extends KakaoApplication {

    public static final int APPBOY_TYPE_MAIN = 1;
    public static final int APPBOY_TYPE_STORE = 2;
    public static final int APPBOY_TYPE_MANU = 3;
    public static final int APPBOY_TYPE_NOTICE = 4;
    public static final int APPBOY_TYPE_ORDER = 5;
    public static final int APPBOY_TYPE_BROWSER = 6;

    public static Typeface bold;
    public enum TrackerType {
        APP_TRACKER,        // Tracker used only in this app.
        GLOBAL_TRACKER,     // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER,  // Tracker used by all ecommerce transactions from a company.
    }

    public static boolean ISDEBUG = false;
    private HashMap<UIApplication.TrackerType, Tracker> trackers = new HashMap<UIApplication.TrackerType, Tracker>();
    /**
     * synchronized, so two threads asking for the same type cannot both build and store a tracker.
     * Once a tracker is cached, every later call for that type returns the same instance.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker("UA-00000000-0"); // app tracking
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        super.onCreate();

        AppContextHolder.initialize(this.getApplicationContext());

        FacebookSdk.fullyInitialize();
        AppEventsLogger.activateApp (this) ;

        MultiDex.install(this);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Turns crash report collection on through the Crashlytics instance.
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // The null check keeps a single ConnectionManager even if onCreate runs again in the same
        // process.
        if (mConnection == null) {
            mConnection = new ConnectionManager(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Static and null until onCreate assigns it, so it can be reached without an application
     * instance.
     */
    public static ConnectionManager mConnection;
}
