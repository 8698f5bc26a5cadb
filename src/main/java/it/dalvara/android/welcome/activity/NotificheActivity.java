/*
 * Shows the notifications layout with an up arrow in the support action bar.
 */
package it.dalvara.android.welcome.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import it.dalvara.android.welcome.R;

public class NotificheActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WindThemeWhite);
        // Both themes are applied before setContentView; ProspectTheme is the last one set.
        setTheme(R.style.ProspectTheme);
        setContentView(R.layout.activity_notifiche);
        // The action bar is null when the theme gives none, so the up arrow is set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Leaves the screen unchanged when the layout has no notifiche_toolbar.
     */
    private void initializeToolbar(String arrow, int generalStyle, int toolbarTheme) {
        Toolbar toolbar = findViewById(R.id.notifiche_toolbar);
        if (toolbar == null) {
            return;
        }
        // The toolbar takes the action bar role, and its title is hidden.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // theme style
        toolbar.getContext().setTheme(toolbarTheme);
    }
}
