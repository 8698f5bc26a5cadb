package it.dalvara.android.welcome;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import it.dalvara.android.welcome.analytics.WelcomeFirebaseAnalytics;

/**
 * Tracks the foreground activity through lifecycle callbacks, so other code can reach it through
 * getCurrentActivity().
 */
public class WelcomeApplication extends Application {

    private Activity mCurrentActivity;

    /**
     * Returns null between a pause and the next start or resume, and after the current activity
     * stops or is destroyed.
     */
    public Context getCurrentActivity() { return this.mCurrentActivity; }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // initialize FirebaseAnalytics
        WelcomeFirebaseAnalytics.getInstance(this);


        // Pause clears the reference; stop and destroy clear it only when it is the activity that
        // raised the event, which another activity may already have replaced. Create, start and
        // resume set it to the activity that raised the event.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                mCurrentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if(mCurrentActivity == activity)
                    mCurrentActivity = null;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // Saving state keeps the activity only when the bundle already holds a true
                // "clicked" flag. A missing key reads as false and clears it, when it is current.
                if(outState.getBoolean("clicked")){
                    mCurrentActivity = activity;
                }else if(mCurrentActivity == activity){
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(mCurrentActivity == activity)
                    mCurrentActivity = null;
            }

        });

    }

}
