/*
 * Each test first resets shared state through freshProcess, then builds one screen with
 * Robolectric and checks what it shows and which intent it starts. The menu screens are reached
 * through fromMenu, which clicks the entry on a real app list and replays the intent it captures,
 * so the extras the list sends reach the screen. assertToolbarWithBackArrow then checks that the
 * up arrow finishes them.
 */
package it.dalvara.android.welcome.activity;

import static it.dalvara.android.welcome.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.android.welcome.utils.Management;
import it.dalvara.android.welcome.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The privacy screen, the menu's screens, the notifications screen and the store shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Both privacy screens load the bundled raw page through this asset URL in their WebView.
     */
    private static final String PRIVACY_PAGE = "file:///android_res/raw/privacy.html";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    private static AppListActivity appList() {
        // The screen needs a catalog and the permission granted in advance, so it builds its list
        // and menu without waiting for a permission answer.
        Management.AppsInstance.setApps(AppUtils.readApps(app()));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(AppListActivity.class).setup().get();
    }

    /**
     * Opens the menu entry of the app list and the screen that it starts.
     */
    private static <T extends android.app.Activity> T fromMenu(int item, Class<T> screen) {
        // Builds a real app list so that the menu click goes through its own handler and the
        // intent that handler builds.
        AppListActivity list = appList();
        shadowOf(list).clickMenuItem(item);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The list passes its color resource to each menu screen, and an intent without it reads 0
        // and fails this check.
        assertEquals(R.color.colorWind, intent.getIntExtra("color", 0));
        // The screen is built from the captured intent, so it receives exactly the extras the list
        // sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertToolbarWithBackArrow(PreferenceActivity screen, int toolbarId) {
        Toolbar toolbar = screen.findViewById(toolbarId);
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(toolbar.getNavigationIcon());
        // Toolbar keeps its navigation button in a private field, so reflection is how the test
        // reaches and clicks it.
        ReflectionHelpers.<View>getField(toolbar, "mNavButtonView").performClick();
        // The up arrow closes the screen instead of starting another one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacy_showsTheBundledPage_acceptClearsTheFlagAndOpensTheList() throws Exception {
        InfoPrivacyActivity privacy = Robolectric.buildActivity(InfoPrivacyActivity.class).setup().get();
        assertEquals(PRIVACY_PAGE, shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        // Checks that the raw resource behind the page exists and holds privacy text.
        assertTrue(readAll(app().getResources().openRawResource(R.raw.privacy)).contains("privacy"));
        // The flag starts out true on a fresh process, so the privacy screen is still due.
        assertTrue(UserPreferences.PrivacyPreferences.getIsShowPrivacy(app()));

        privacy.findViewById(R.id.btn_accetta).performClick();

        // Accepting clears the flag, finishes this screen and starts the app list.
        assertFalse(UserPreferences.PrivacyPreferences.getIsShowPrivacy(app()));
        assertTrue(privacy.isFinishing());
        assertEquals(AppListActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void credits_showsTheVersion_linksToOpenSource_arrowCloses() {
        CreditsPreferenceActivity credits = fromMenu(R.id.menu_applist_credits, CreditsPreferenceActivity.class);

        assertEquals("Versione 1.0.0", ((TextView) credits.findViewById(R.id.txt_credits_version)).getText().toString());
        credits.findViewById(R.id.txt_open_source).performClick();
        Intent openSource = shadowOf(credits).getNextStartedActivity();
        assertEquals(OpenSourcePreferenceActivity.class.getName(), openSource.getComponent().getClassName());
        // The open-source screen is started with the WindTheme style resource as an extra.
        assertEquals(R.style.WindTheme, openSource.getIntExtra("style", 0));
        assertToolbarWithBackArrow(credits, R.id.credits_toolbar);
    }

    @Test
    public void info_showsThePrivacyPageWithAToolbar() {
        InfoPrivacyPreferenceActivity info = fromMenu(R.id.menu_applist_info, InfoPrivacyPreferenceActivity.class);

        assertEquals(PRIVACY_PAGE, shadowOf((WebView) info.findViewById(R.id.webview_privacy)).getLastLoadedUrl());
        assertToolbarWithBackArrow(info, R.id.privacy_toolbar);
    }

    @Test
    public void openSource_listsThreeLibraries_aTapOpensItsPage() {
        OpenSourcePreferenceActivity screen = fromMenu(R.id.menu_applist_open_source, OpenSourcePreferenceActivity.class);
        // Laying the list out creates its rows so that they can be counted and clicked.
        RecyclerView list = TestSupport.laidOut(screen.findViewById(R.id.rlv_open_source));

        assertEquals(3, list.getChildCount());
        // Row 1 is the Glide entry, which shows its license name.
        View glide = list.getChildAt(1);
        assertEquals("Glide", ((TextView) glide.findViewById(R.id.txt_name_framework)).getText().toString());
        assertEquals("Apache Version 2.0", ((TextView) glide.findViewById(R.id.txt_apache_version)).getText().toString());
        // Tapping a row starts a VIEW intent that opens the library's project page.
        glide.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://bumptech.github.io/glide/", page.getDataString());
        assertToolbarWithBackArrow(screen, R.id.open_source_toolbar);
    }

    @Test
    public void notifications_openWithTheirLayoutAndUpArrow() {
        NotificheActivity screen = Robolectric.buildActivity(NotificheActivity.class).setup().get();

        assertNotNull(screen.findViewById(R.id.notifiche_toolbar));
        // The notifications screen shows its own toolbar and displays the up arrow on it.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void storeShortcut_opensTheStorePageOfThePackage_andCloses() {
        Intent intent = new Intent(app(), AppListActivityTemp.class).putExtra("PACKAGE", "org.example.maps");
        // Only create runs: the store launch and the finish are both expected from onCreate alone.
        AppListActivityTemp screen = Robolectric.buildActivity(AppListActivityTemp.class, intent).create().get();

        org.robolectric.shadows.ShadowActivity.IntentForResult store = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("market://details?id=org.example.maps", store.intent.getDataString());
        // The shortcut uses the same request code, 101, as the app list's store launches.
        assertEquals(101, store.requestCode);
        assertTrue(screen.isFinishing());
    }

    private static String readAll(java.io.InputStream in) throws java.io.IOException {
        // The \A delimiter makes the whole stream a single token, so next returns all of its text.
        // On an empty stream next throws NoSuchElementException.
        return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
