/*
 * Shows the same bundled privacy page as the startup screen, but with no accept button and no flag
 * change; the toolbar is styled by the inherited initializeToolbar when the layout has one.
 */
package it.dalvara.android.welcome.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import it.dalvara.android.welcome.R;

public class InfoPrivacyPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.WindThemeWhite);
        setContentView(R.layout.activity_info_privacy);

        initWebView();

        Toolbar toolbar = findViewById(R.id.privacy_toolbar);
        // The page is already loaded; only the styling is skipped.
        if (toolbar == null) {
            return;
        }
        initializeToolbar(toolbar);
    }

    private void initWebView() {
        WebView webView = findViewById(R.id.webview_privacy);
        webView.loadUrl("file:///android_res/raw/privacy.html");
    }
}
