package it.dalvara.android.welcome.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * Base of the settings screens. The intent extras "style", "toolbarstyle", "color" and
 * "arrowback" carry the theme, toolbar theme, toolbar colour and back arrow of the calling screen.
 */
public class PreferenceActivity extends AppCompatActivity {

    /**
     * Makes the toolbar the action bar, styles it from the extras and lets its back arrow close
     * the screen.
     */
    protected void initializeToolbar(Toolbar toolbar) {
        int style = getIntent().getIntExtra("style", 0);
        int toolbarStyle = getIntent().getIntExtra("toolbarstyle", 0);
        int color = getIntent().getIntExtra("color", 0);
        int arrowBack = getIntent().getIntExtra("arrowback", 0);

        if (style != 0) {
            setTheme(style);
        }
        if (toolbarStyle != 0) {
            toolbar.getContext().setTheme(toolbarStyle);
        }
        if (color != 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, color));
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (arrowBack != 0) {
            toolbar.setNavigationIcon(arrowBack);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
