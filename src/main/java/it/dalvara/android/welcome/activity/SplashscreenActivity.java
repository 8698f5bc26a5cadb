/*
 * Startup screen that loads the data the app shares through Management.AppsInstance, then hands
 * off. Each onStart waits 3 s and checks the network: offline, it shows an airplane-mode or Wi-Fi
 * dialog; online, startLoading waits 2 s and requests the Imsi limits. The limits reply or failure
 * stores limits, falling back to AppUtils.readLimits, and requests the apps; the apps reply or
 * failure stores apps, falling back to AppUtils.readApps, finishes this screen and opens
 * InfoPrivacyActivity while the show-privacy flag is set, else AppListActivity.
 */
package it.dalvara.android.welcome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.analytics.WelcomeFirebaseAnalytics;
import it.dalvara.android.welcome.api.WelcomeAppClientListener;
import it.dalvara.android.welcome.api.WelcomeAppRestClient;
import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimits;
import it.dalvara.android.welcome.utils.AlertDialogManager;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.android.welcome.utils.Management;
import it.dalvara.android.welcome.utils.NetworkUtils;
import it.dalvara.android.welcome.utils.UserPreferences;

public class SplashscreenActivity extends AppCompatActivity
        implements WelcomeAppClientListener,
        AlertDialogManager.AlertDialogManagerListener {

    // Shared Preference
    private SharedPreferences mPreferences = null;

    // REST Client
    private WelcomeAppRestClient mRestClient = null;

    // ProgressBar
    private ProgressBar mProgressBar = null;

    // ALert Dialog Manager
    private AlertDialogManager mAlertDialogManager = null;
    private LayoutInflater mInflater = null;
    /**
     * The dialog last shown, kept so a link click can dismiss it before opening settings.
     */
    private AlertDialog mAlertDialog = null;
    /**
     * Set to this activity in onStart; the delayed check uses it to skip work once the activity is
     * finishing.
     */
    private Context mContext = null;

    // analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    // Set once the load sequence has begun, so that a return to the front does not start it again
    private boolean mIsLoading = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init FirebaseAnalytics
        WelcomeFirebaseAnalytics.getInstance(this);
        // The dark theme is set before setContentView so the splash layout inflates with it.
        setTheme(R.style.WindThemeDark);
        // init Shared Preferences
        initPreferences();
        // Set ContentView fo Activity
        setContentView(R.layout.activity_splashscreen);
        mProgressBar = findViewById(R.id.prbar_startup_sync);

        // init RestClient
        mRestClient = new WelcomeAppRestClient();
        // The listener is set before any request can be made, so every reply reaches onResponse or
        // onFailure.
        mRestClient.setWelcomeAppRestClientListener(this);

        // show ProgressBar
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // init AlertDialogManager
        mAlertDialogManager = new AlertDialogManager(this);
        mAlertDialogManager.setListener(this);
        mInflater = getLayoutInflater();

        Log.d("APP1", "+" + Build.MANUFACTURER);
    }

    /**
     * Waits 2 s before requesting the limits. The apps request is chained from the limits reply,
     * so this is the single entry point of the load sequence, and it runs once.
     */
    private void startLoading() {
        if (mIsLoading) {
            return;
        }
        // Set before the delay, not when the request is sent, so a second call within the 2 s is
        // also ignored.
        mIsLoading = true;

        // A Handler made with no arguments posts to the looper of the calling thread, so the
        // request is sent from that thread after 2 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRestClient.readImsiLimitsFake();
            }
        }, 2000L);

    }

    @Override
    protected void onStart() {
        super.onStart();

        mContext = this;
        //----------------------------------------
        // NETWORK CHECK
        //----------------------------------------
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onStart runs again each time the screen returns, for example from the settings
                // opened by a dialog, so this check repeats; it is skipped once the activity is
                // finishing, such as after the apps reply.
                if (mContext != null && !((AppCompatActivity) mContext).isFinishing()) {

                    // Offline with airplane mode on gets the airplane dialog, offline otherwise
                    // the Wi-Fi dialog; with a connection the load starts straight away.
                    if (!NetworkUtils.isConnected(SplashscreenActivity.this)) {
                        if (NetworkUtils.isAirplaneModeOn(SplashscreenActivity.this)) {
                            View view = mInflater.inflate(R.layout.dialog_airplane_mode, null);
                            if (view != null) {
                                try {
                                    mAlertDialog = mAlertDialogManager.showAirplaneMode(view, true);
                                } catch (Exception e) {
                                    // dialog could not be shown
                                }
                            } else {
                                // Without a dialog view the load starts even offline, and a failed
                                // request falls back to the local data in onFailure.
                                startLoading();
                            }
                        } else {
                            View view = mInflater.inflate(R.layout.dialog_wifi_mode, null);
                            if (view != null) {
                                try {
                                    mAlertDialog = mAlertDialogManager.showWifiMode(view, true);
                                } catch (Exception e) {
                                    // dialog could not be shown
                                }
                            } else {
                                startLoading();
                            }
                        }

                    } else {
                        startLoading();
                    }
                }
            }
        }, 3000L);
    }

    private void initPreferences() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    // ------------------------------------
    // WelcomeAppClientListener
    @Override
    public void onResponse(boolean result, Object object, String name) {
        // on READ_IMSI_LIMITS get response
        if (name.contains("imsilimits")) {
                // A null or wrong-typed reply is treated like an empty one.
                ImsiLimits imsiLimits = null;
                if (object != null) {
                    if (object instanceof ImsiLimits) {
                        imsiLimits = (ImsiLimits) object;
                    }
                }

                // An empty or missing result falls back to AppUtils.readLimits, so limits are
                // always set before the apps are requested.
                if(imsiLimits == null || imsiLimits.size() == 0){
                    Management.AppsInstance.setImsiLimits(AppUtils.readLimits(this));
                }else {
                    Management.AppsInstance.setImsiLimits(imsiLimits);
                }
            // The apps request is chained here, so it is only made after the limits are stored.
            mRestClient.readApps();
        }

        // on READ_APPS get response
        if (name.contains("apps")) {
            // hide ProgressBar
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // finish activity
            finish();

            // finish() above only marks the screen to close; the rest of this branch still runs
            // and starts the next screen.
            Apps apps = null;
            if (object != null) {
                if (object instanceof Apps) {
                    apps = (Apps) object;
                }
            }

            // if Apps null retreive data in asset
            if (apps == null || apps.size() == 0) {
                Management.AppsInstance.setApps(AppUtils.readApps(this));
            } else {
                // Only server data is ordered; the fallback from AppUtils.readApps is stored as
                // read.
                apps.orderApps();
                Management.AppsInstance.setApps(apps);
            }

            // check if Activity is started
            boolean isPrivacy = UserPreferences.PrivacyPreferences.getIsShowPrivacy(this);
            // The flag stays set until the accept button in InfoPrivacyActivity clears it, so
            // until then the splash sends each launch to the privacy screen.
            if (isPrivacy) {
                // Activity InfoPrivacyActivity
                Intent intentPrivacy = new Intent(this, InfoPrivacyActivity.class);
                startActivity(intentPrivacy);
            } else {
                // Activity AppListActivity
                Intent intentAppList = new Intent(this, AppListActivity.class);
                startActivity(intentAppList);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage, String name) {
        if (name.contains("imsilimits")) {
            // A failed limits request does not stop the sequence: local limits are stored and the
            // apps are still requested.
            Management.AppsInstance.setImsiLimits(AppUtils.readLimits(this));
            mRestClient.readApps();
        }

        if (name.contains("apps")) {
            // hide ProgressBar
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            // from asset
            Management.AppsInstance.setApps(AppUtils.readApps(this));

            // finish activity
            finish();

            // check if Activity is started
            boolean isPrivacy = UserPreferences.PrivacyPreferences.getIsShowPrivacy(this);
            // Same routing as a successful reply, but with the local apps, which are not ordered.
            if (isPrivacy) {
                // Activity InfoPrivacyActivity
                Intent intentPrivacy = new Intent(this, InfoPrivacyActivity.class);
                startActivity(intentPrivacy);
            } else {
                // Activity AppListActivity
                Intent intentAppList = new Intent(this, AppListActivity.class);
                startActivity(intentAppList);
            }
        }
    }

    //-------------------------------------------------------------------------
    // AlertDialogManagerListener

    // ON CLICK LINK
    @Override
    public void onClickLink(int option) {
        // --- airplane settings menu
        if (option == 1) {
            // Options 1 and 2 dismiss any showing dialog before opening airplane or Wi-Fi
            // settings; other values do nothing. Back from settings, onStart checks the network
            // again.
            if (mAlertDialog != null) {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
            NetworkUtils.openAirplaneSettings(this);
        }

        // --- wifi settings
        else if (option == 2) {
            if (mAlertDialog != null) {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
            NetworkUtils.openWifiSettings(this);
        }
    }

    // ON CLICK BUTTON
    @Override
    public void onClickButton(int option) {
        // The option is not read: still offline closes the splash, online starts the load, which
        // mIsLoading keeps to one run.
        if (!NetworkUtils.isConnected(this)) {
            finish();
        } else {
            startLoading();
        }
    }


}
