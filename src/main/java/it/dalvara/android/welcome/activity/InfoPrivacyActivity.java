/*
 * Privacy screen shown at startup while the show-privacy flag is set: it displays the bundled
 * privacy page and, when the accept button is pressed, clears the flag and moves on to
 * AppListActivity.
 */
package it.dalvara.android.welcome.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.utils.UserPreferences;

public class InfoPrivacyActivity extends AppCompatActivity
        implements View.OnClickListener {

    // Button
    private Button mBtnAccetta = null;

    // Shared Preference
    private SharedPreferences mPreferences = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WindThemeWhite);
        setContentView(R.layout.activity_info_privacy_startup);
        // init SharedPreferences
        initPreferences();
        // init
        init();
    }

    private void initPreferences() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void init() {
        // WebView
        WebView webView = findViewById(R.id.webview);
        // The android_res scheme loads the page from the app's raw resources, so no network is
        // needed.
        webView.loadUrl("file:///android_res/raw/privacy.html");

        // Button Accetta
        mBtnAccetta = findViewById(R.id.btn_accetta);
        if (mBtnAccetta != null) {
            mBtnAccetta.setOnClickListener(this);
        }
    }

    //OnClick
    @Override
    public void onClick(View v) {
        // Clearing the flag makes SplashscreenActivity route later launches straight to
        // AppListActivity.
        if (v.getId() == R.id.btn_accetta) {
            // update flag
            UserPreferences.PrivacyPreferences.setIsShowPrivacy(this, false);
            // finish activity
            finish();
            // startActivity AppListActivity
            Intent intent = new Intent(this, AppListActivity.class);
            // finish() above only marks this screen to close, so the start still runs and back
            // from the list does not return here.
            startActivity(intent);
        }
    }
}
