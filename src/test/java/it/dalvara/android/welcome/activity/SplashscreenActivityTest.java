/*
 * Drives SplashscreenActivity through Robolectric and checks which screen it opens and what
 * catalog and IMSI limits end up in Management.AppsInstance. setUp calls TestSupport.freshProcess
 * and keeps the network info that the ConnectivityManager reports, so the offline tests can clear
 * the active network and later put it back. start builds an activity through setup(). nextScreen
 * hands until a check on the next started activity before it takes that activity. The waits given
 * to idleFor are set against the load delays that the assertions pin down.
 */
package it.dalvara.android.welcome.activity;

import static it.dalvara.android.welcome.TestSupport.app;
import static it.dalvara.android.welcome.TestSupport.idleFor;
import static it.dalvara.android.welcome.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimit;
import it.dalvara.android.welcome.model.sim.ImsiLimits;
import it.dalvara.android.welcome.utils.Management;
import it.dalvara.android.welcome.utils.UserPreferences;
import it.dalvara.stubs.server.OperatorServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

    private ConnectivityManager connectivity;
    /**
     * Saved in setUp so the offline test without wifi can restore it with setActiveNetworkInfo
     * before it presses the dialog button.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        connectivity = app().getSystemService(ConnectivityManager.class);
        online = connectivity.getActiveNetworkInfo();
    }

    private static SplashscreenActivity start() {
        return Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
    }

    /**
     * peekNextStartedActivity leaves the intent in place while until checks it, and
     * getNextStartedActivity then takes it, so a second call would wait for a later start.
     */
    private static Intent nextScreen(SplashscreenActivity splash) throws InterruptedException {
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void online_loadsTheServedCatalogInOrder_thenPrivacyOnFirstRun() throws Exception {
        SplashscreenActivity splash = start();
        // 4900 ms is just short of the two delays in the message, which add up to 5000 ms, so no
        // catalog may be set yet.
        idleFor(4900);
        assertNull("loading waits 3 s, then 2 s", Management.AppsInstance.getApps());

        Intent next = nextScreen(splash);

        assertEquals(InfoPrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Apps apps = Management.AppsInstance.getApps();
        // 24 entries means the served catalog was used; the fallback tests get 18 from the bundled
        // one.
        assertEquals(24, apps.size());
        assertEquals("Musica Plus", apps.getItems("op88cons").get(0).getName());
        assertEquals("Notizie", apps.getItems("op88cons").get(3).getName());
        // the fake limits reply is empty, so the bundled limits are used
        assertEquals(4, Management.AppsInstance.getImsiLimits().getItems().get(0).getMaxsid());
    }

    @Test
    public void online_laterRun_opensTheAppList() throws Exception {
        UserPreferences.PrivacyPreferences.setIsShowPrivacy(app(), false);

        Intent next = nextScreen(start());

        assertEquals(AppListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingAndReturningBeforeTheLoad_loadsOnce() throws Exception {
        ActivityController<SplashscreenActivity> controller = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        idleFor(1000);
        // The pause, stop, restart and resume callbacks all run at 1 s, before the load is due,
        // and the test then checks that only one load was scheduled.
        controller.pause().stop().restart().resume();
        idleFor(4500);
        assertNotNull("the first load asked the limits at 5 s", Management.AppsInstance.getImsiLimits());
        // Clearing the limits makes a second load visible, because another run would set them
        // again by the 6 s mark.
        Management.AppsInstance.setImsiLimits(null);

        idleFor(2000);
        assertNull("no second load at 6 s", Management.AppsInstance.getImsiLimits());
    }

    @Test
    public void emptyOrWrongTypedReplies_andFailedLimits_fallBackToBundledData() throws Exception {
        SplashscreenActivity splash = start();

        // onResponse is called directly, first with an empty Apps and then with a String for
        // /apps, and each gives the 18-entry bundled catalog. setApps(null) between them makes the
        // second result come from the second call.
        splash.onResponse(true, new Apps(), "/apps");
        assertEquals(18, Management.AppsInstance.getApps().size());
        Management.AppsInstance.setApps(null);
        splash.onResponse(true, "not a catalog", "/apps");
        assertEquals(18, Management.AppsInstance.getApps().size());

        // A served list with one limit is stored as the very object passed in. A wrongly typed
        // reply, or onFailure for /imsilimits, gives the two bundled limits.
        ImsiLimits served = new ImsiLimits(Collections.singletonList(new ImsiLimit(0, 9, 0, 9, "bus")));
        splash.onResponse(true, served, "/imsilimits");
        assertSame(served, Management.AppsInstance.getImsiLimits());
        splash.onResponse(true, "not limits", "/imsilimits");
        assertEquals(2, Management.AppsInstance.getImsiLimits().size());
        Management.AppsInstance.setImsiLimits(null);
        splash.onFailure("down", "/imsilimits");
        assertEquals(2, Management.AppsInstance.getImsiLimits().size());
    }

    @Test
    public void serverDown_usesTheBundledCatalog() throws Exception {
        // The server is started again in finally, so a failing assertion still leaves it running
        // for the other tests.
        OperatorServer.stop();
        try {
            nextScreen(start());
            assertEquals(18, Management.AppsInstance.getApps().size());
        } finally {
            OperatorServer.start();
        }
    }

    @Test
    public void offlineInAirplaneMode_linkOpensItsSettings_buttonClosesWhenStillOffline() throws Exception {
        // No active network and airplane mode on, so after 3 s the offline dialog is expected to
        // be showing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Settings.Global.putInt(app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        SplashscreenActivity splash = start();
        idleFor(3000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button is taken while the dialog is still showing, because the link click that
        // follows dismisses the dialog, as the assertions show.
        View button = dialog.findViewById(R.id.btn_dialog);
        dialog.findViewById(R.id.txt_dialog_link).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // Still offline, so the button finishes the activity.
        button.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineWithoutWifi_linkOpensWifiSettings_buttonLoadsOnceConnected() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashscreenActivity splash = start();
        idleFor(3000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(R.id.btn_dialog);
        dialog.findViewById(R.id.txt_dialog_link).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // With the saved network back, the button starts the load instead of finishing, and the
        // first-run privacy screen follows.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        button.performClick();
        assertFalse(splash.isFinishing());
        assertEquals(InfoPrivacyActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }
}
