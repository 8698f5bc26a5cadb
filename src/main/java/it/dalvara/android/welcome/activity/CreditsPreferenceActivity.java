/*
 * Credits screen: shows the app version and a link that opens OpenSourcePreferenceActivity,
 * passing the styles of the shared StyleModel as extras. The toolbar is styled through the
 * inherited initializeToolbar only when the layout has one.
 */
package it.dalvara.android.welcome.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.model.StyleModel;

public class CreditsPreferenceActivity extends PreferenceActivity {

    // Data
    private StyleModel mStyleModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.WindThemeWhite);
        setContentView(R.layout.activity_credits);

        // get style
        mStyleModel = StyleModel.getInstance();

        initVersion();

        Toolbar toolbar = findViewById(R.id.credits_toolbar);
        // The version text and link are already set up, so a missing toolbar only skips its
        // styling.
        if (toolbar == null) {
            return;
        }
        initializeToolbar(toolbar);
    }

    private void initVersion() {
        // Fallback shown when the package lookup throws.
        String version = "1.0.0";
        try {
            // Flags 0 asks for no extra package details; only versionName is used.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception ignore) {

        }

        TextView txtVersion = findViewById(R.id.txt_credits_version);
        if (txtVersion != null) {
            txtVersion.setText(getString(R.string.credits_version, version));
        }

        TextView txtOpenSource = findViewById(R.id.txt_open_source);
        if (txtOpenSource != null) {
            txtOpenSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(CreditsPreferenceActivity.this, OpenSourcePreferenceActivity.class);
                    // The style values are read from StyleModel at click time, not when the screen
                    // was created.
                    intent.putExtra("toolbarstyle", mStyleModel.getToolbarStyle());
                    intent.putExtra("style", mStyleModel.getGeneralStyle());
                    intent.putExtra("color", mStyleModel.getColor());
                    intent.putExtra("arrowback", mStyleModel.getBackArrow());
                    startActivity(intent);
                }
            });
        }
    }
}
