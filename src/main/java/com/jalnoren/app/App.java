/*
 * Starts the app and keeps track of which activity is in front. onCreate stores the instance for
 * the static get. It then swaps in the manifest meta-data Bundle when there is one and registers
 * lifecycle callbacks that set currentActivity on resume and clear it on pause. Last, it
 * initializes the helper libraries, registers the purchase-view and rewarded-video plug-ins and
 * starts the ad manager. Before onCreate, get returns null and getMetaData throws a
 * NullPointerException.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jalnoren.plugin.adbase.AdBaseManager;
import com.jalnoren.plugin.purchaseview.PluginPurchaseView;
import com.jalnoren.plugin.rewardedvideo.PluginRewardedVideo;
import com.sinyee.jalnoren.base.BBHelper;
import com.sinyee.jalnoren.baseservice.BBAppHelper;

/**
 * The Application: tracks the resumed activity, holds the manifest's meta-data and starts the
 * plug-ins.
 */
public class App extends Application {
    private static App instance;

    /**
     * 清单中的 meta-data
     */
    public Bundle METADATA = new Bundle();

    private Activity currentActivity;

    public static App get() {
        return instance;
    }

    public static Bundle getMetaData() {
        return get().METADATA;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so any of them that calls App.get() gets this instance
        // rather than null.
        instance = this;
        try {
            Bundle metaData = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // With no manifest meta-data the empty default Bundle stays, so readers of
                // METADATA get an empty Bundle instead of null.
                METADATA = metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the error is only printed and METADATA
            // stays empty.
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only when the paused activity is the tracked one, so a pause that arrives
                // after another activity has resumed leaves the newer one tracked.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        BBHelper.init(this);
        BBAppHelper.init();
        // The start test expects AppModule.find to return both of these plug-ins after start.
        new PluginPurchaseView(this).initSDK();
        new PluginRewardedVideo(this).initSDK();
        AdBaseManager.INSTANCE.init();
    }

    /**
     * The resumed activity, null while none is.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the same value as getCurrentActivity; Kotlin callers read it as curAct.
     */
    public Activity getCurAct() {
        return currentActivity;
    }

    /**
     * Any orientation other than landscape, undefined included, counts as vertical.
     */
    public boolean isScreenVertical() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
