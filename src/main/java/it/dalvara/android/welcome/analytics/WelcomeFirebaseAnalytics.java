/*
 * Wraps Firebase Analytics for logging events, most of them with an app's name and group. The
 * shared firebaseAnalytics field is set only in the constructor, reached through getInstance, so
 * that must run before any static log method. Otherwise each log call hits a null field, and the
 * resulting exception is caught and written to the debug log.
 */
package it.dalvara.android.welcome.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.dalvara.android.welcome.model.App;

import java.util.List;

public class WelcomeFirebaseAnalytics {

    static WelcomeFirebaseAnalytics instance;

    static FirebaseAnalytics firebaseAnalytics;

    static Context appContext;

    static Object lock = new Object();

    public static WelcomeFirebaseAnalytics getInstance(Context context) {

        // Checked twice: once without the lock for speed, then under it so two threads cannot both
        // build an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WelcomeFirebaseAnalytics(context);
                }
            }
        }

        return instance;
    }

    WelcomeFirebaseAnalytics(Context context){

        appContext = context;

        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

    }

    public static void logEventDebug(){

        try {

            Bundle bundle = new Bundle();
            bundle.putString("city", "prova");
            firebaseAnalytics.logEvent("prova", bundle);


        } catch (Exception e) {

            Log.d("WFirebaseAnalytics", "logEvent EXC " + e);

        }
    }

    public static void logEventApp(String event, App app){

        try {

            Bundle bundle = new Bundle();
            bundle.putString("name", app.getName());
            bundle.putString("bouquet", app.getGroup());
            firebaseAnalytics.logEvent(event, bundle);


        } catch (Exception e) {

            Log.d("WFirebaseAnalytics", "logEvent EXC " + e);

        }
    }

    public static void logEventApps(String event, List<App> apps){

        // Logs one event per app under the same event name; a null list throws here, as the loop
        // is outside any try.
        for (App app : apps){
            logEventApp(event, app);
        }

    }


}
