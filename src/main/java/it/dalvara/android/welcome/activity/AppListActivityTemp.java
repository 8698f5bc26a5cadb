/*
 * Pass-through screen: takes the package name from the PACKAGE extra, opens the URL formatted from
 * the url_playstore string with it, and closes itself.
 */
package it.dalvara.android.welcome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import it.dalvara.android.welcome.R;

public class AppListActivityTemp extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String packageName = getIntent().getStringExtra("PACKAGE");    // Packagename of which we want to open the detail page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the opened page out of the back stack once the user leaves it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setData(Uri.parse(getString(R.string.url_playstore, packageName)));
        startActivityForResult(intent, 101);
        finish();
    }
}
