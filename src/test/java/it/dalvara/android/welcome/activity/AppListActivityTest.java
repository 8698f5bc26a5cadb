/*
 * Drives the app list screen under Robolectric against the operator stub server, with a ready SIM
 * on 222/88 and with the catalog and IMSI limits preloaded through AppUtils. Each test opens the
 * screen through open, which answers the phone permission request the screen makes. The test then
 * reads the list back by laying the RecyclerView out and collecting the app names of the rows it
 * creates. Installs are faked by registering packages with the shadow package manager. Store
 * launches are read as activities started for a result, and analytics events as the log lines of
 * the FirebaseAnalytics tag.
 */
package it.dalvara.android.welcome.activity;

import static it.dalvara.android.welcome.TestSupport.BUSINESS;
import static it.dalvara.android.welcome.TestSupport.app;
import static it.dalvara.android.welcome.TestSupport.idleFor;
import static it.dalvara.android.welcome.TestSupport.laidOut;
import static it.dalvara.android.welcome.TestSupport.sim;
import static it.dalvara.android.welcome.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.StyleModel;
import it.dalvara.android.welcome.model.sim.SimImsi;
import it.dalvara.android.welcome.model.sim.SimInfo;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.android.welcome.utils.Management;
import it.dalvara.stubs.server.OperatorServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    /**
     * Both the asked-for permission and the answer passed to onRequestPermissionsResult must be
     * this same one-element array.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Set by open or directly by a test; answerPermission and recreation both go through it.
     */
    private ActivityController<AppListActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Resets process-wide holders and starts the server with the consumer line, so no test
        // sees another test's catalog, operator or database helper.
        TestSupport.freshProcess();
        // as the splash leaves it when the server is down
        Management.AppsInstance.setApps(AppUtils.readApps(app()));
        Management.AppsInstance.setImsiLimits(AppUtils.readLimits(app()));
        // The default SIM is MCC 222 and MNC 88. The rows and the op88cons bouquet in the later
        // assertions come from this setting, and a test can call sim again to override it.
        sim("222", "88");
    }

    /**
     * Setup runs the create, start and resume steps, and the permission is answered only
     * afterwards, as on a device where the dialog returns later.
     */
    private AppListActivity open(boolean allowed) {
        controller = Robolectric.buildActivity(AppListActivity.class).setup();
        answerPermission(allowed);
        return controller.get();
    }

    private void answerPermission(boolean allowed) {
        // Drains the activity that setup started for a result. After this, later calls to
        // getNextStartedActivityForResult see only what a test triggers, such as the store launch.
        shadowOf(controller.get()).getNextStartedActivityForResult();
        if (allowed) {
            shadowOf(app()).grantPermissions(PHONE);
        } else {
            shadowOf(app()).denyPermissions(PHONE);
            // On a denial, the subscription service also reports that it lacks the permission, so
            // the screen cannot read SIM details through it either.
            shadowOf(app().getSystemService(SubscriptionManager.class)).setReadPhoneStatePermission(false);
        }
        // The answer is sent with request code 1, the code the first test expects the screen to
        // have used for its request.
        controller.get().onRequestPermissionsResult(1, PHONE,
                new int[]{allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs the main looper for 100 ms so that any work the answer posted, such as building the
        // list, is done before the assertions.
        idleFor(100);
    }

    private static RecyclerView list(Activity activity) {
        // Laying the view out at 1080 x 1920 makes the RecyclerView create its rows. Without that
        // it has no children and rows would return an empty list.
        return laidOut(activity.<RecyclerView>findViewById(R.id.rview_apps));
    }

    /**
     * Collects the names of the laid-out rows in screen order, which means only the rows that fit
     * on the 1920-pixel-high screen.
     */
    private static List<String> rows(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity activity, int position, int view) {
        return list(activity).getChildAt(position).findViewById(view);
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /**
     * Registering a PackageInfo with the shadow package manager is enough for the app to see that
     * package as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * Returns the messages logged under the FirebaseAnalytics tag in the order they were logged,
     * so each test asserts on the exact events and their order.
     */
    private static List<String> analytics() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void asksThePhonePermission_readsTheSim_showsTheOperatorConsumerList() {
        // MNC 99 instead of the default 88. With the permission granted, the list becomes Meteo,
        // Musica, Sport, which differs from the 88 list of the other tests.
        sim("222", "99");
        AppListActivity activity = open(true);

        // The screen must have asked for exactly READ_PHONE_STATE and nothing more.
        assertEquals(Arrays.asList(PHONE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList("Meteo", "Musica", "Sport"), rows(activity));
        assertEquals(activity.getString(R.string.w3_new), text(activity, R.id.txt_desc_operator));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bar_bottom).getVisibility());
    }

    @Test
    public void deniedPermission_showsTheDefaultConsumerList() {
        // With the permission denied the SIM cannot be read, and the fallback list is Meteo,
        // Mappe, Notizie.
        assertEquals(Arrays.asList("Meteo", "Mappe", "Notizie"), rows(open(false)));
    }

    @Test
    public void noCatalog_keepsTheSplashWithAToast() {
        // Clears the catalog that setUp loaded, to mimic a splash that found none.
        Management.AppsInstance.setApps(null);
        AppListActivity activity = open(true);

        assertEquals("Bouquet app vuoto", ShadowToast.getTextOfLatestToast());
        // With no catalog the startup progress bar stays on screen instead of a list.
        assertTrue(activity.findViewById(R.id.prbar_startup_sync).isShown());
    }

    @Test
    public void mnc99_resolvesTheSimTypeThroughTheMsisdnAndItsProposition() throws Exception {
        TelephonyManager telephony = app().getSystemService(TelephonyManager.class);
        // The operator code and the IMSI both start with 222 99, so the type has to be found
        // through the MNC 99 path.
        shadowOf(telephony).setSimOperator("22299");
        shadowOf(telephony).setSubscriberId("222991001234567");
        // The server now answers for the business line, so the MSISDN lookup and its proposition
        // return the business profile.
        OperatorServer.setLine(BUSINESS);
        controller = Robolectric.buildActivity(AppListActivity.class).setup();
        int sdk = Build.VERSION.SDK_INT;
        // below Android P the IMSI comes from the SIM, and the MNC decides how the type is found
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        // The try/finally puts the real SDK level back even if the permission answer throws.
        // SDK_INT is a static field, and a lowered value would otherwise leak into later tests.
        try {
            answerPermission(true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        AppListActivity activity = controller.get();

        // The list only appears once the server's replies have been handled, so the test waits on
        // the looper until the RecyclerView exists.
        until(() -> activity.findViewById(R.id.rview_apps) != null);
        // Posta, Cloud, Fatture is the business list built from this path. Business rows set up
        // directly from the bundled catalog read differently, as the next test shows.
        assertEquals(Arrays.asList("Posta", "Cloud", "Fatture"), rows(activity));
    }

    /**
     * Calls the private setImsiType through reflection, with one IMSI per row, and reads the
     * resulting mImsiType. It then feeds proposition answers and failures straight into the
     * screen's callbacks.
     */
    @Test
    public void simTypeRules_mncAndLimitsThenPropositionAndFailures() throws Exception {
        AppListActivity activity = open(true);
        // The private field that setImsiType writes and the proposition callbacks update.
        String type = "mImsiType";
        SimInfo info = new SimInfo();
        // setImsiType reads the IMSI from this SimInfo once it is installed on the shared
        // StyleModel, so each row only has to swap the IMSI.
        StyleModel.getInstance().setSimInfo(info);
        for (Object[] c : new Object[][]{
                // IMSI, answer, type: MNC 88 takes the type from the limits, "cons" out of them;
                // MNC 99 asks for the MSISDN lookup
                {"222887001234567", true, "bus"}, {"222882001234567", true, "cons"},
                {"222990001234567", false, "cons"}, {"222017001234567", true, "cons"}}) {
            info.setImsi(SimImsi.GetInstance((String) c[0]));
            // The expected return value is false only for the MNC 99 row, the one case that is
            // sent to the MSISDN lookup. Its type stays "cons" until an answer arrives.
            assertEquals(c[0].toString(), c[1], ReflectionHelpers.callInstanceMethod(activity, "setImsiType"));
            assertEquals(c[0].toString(), c[2], ReflectionHelpers.getField(activity, type));
        }

        // A business profile answer switches the list to the business rows. The lower-case and
        // mixed-case spelling here and the upper-case consumer one below both select their list.
        activity.onResponse(true, "profile_ItaBusiness", "proposition");
        assertEquals(Arrays.asList("Posta", "Cloud", "Riunioni"), rows(activity));
        activity.onResponse(true, "PROFILE_ITACONSUMER", "proposition");
        assertEquals(Arrays.asList("Meteo", "Musica", "Notizie"), rows(activity));
        activity.onResponse(true, "profile_ItaBusiness", "proposition");
        // A failure of the proposition call sets the type back to "cons", even though a business
        // answer came just before it.
        activity.onFailure("Unknown MSISDN", "proposition");
        assertEquals("cons", ReflectionHelpers.getField(activity, type));
        activity.onResponse(true, "profile_ItaBusiness", "proposition");
        // A failure of the MSISDN lookup also falls back to the consumer list.
        activity.onFailure("no line", "/getMsisdn.jsp");
        assertEquals(Arrays.asList("Meteo", "Musica", "Notizie"), rows(activity));
    }

    @Test
    public void rowButtonTogglesTheSelection_whichSurvivesRecreation() {
        AppListActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_installa_tutto).getVisibility());

        // Selecting one row hides install-all and shows the count bar with a count of 1.
        row(activity, 1, R.id.fab_action_app).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_installa_tutto).getVisibility());
        assertEquals(activity.getString(R.string.apps_selected_label, 1), text(activity, R.id.txt_apps_selected));
        // The second click on row 0 undoes the first, so the count stays at 1 with only row 1
        // selected.
        row(activity, 0, R.id.fab_action_app).performClick();
        row(activity, 0, R.id.fab_action_app).performClick();

        // Recreating the activity tests that the selection is kept across an activity restart
        // rather than held only in the old instance.
        controller.recreate();
        activity = controller.get();
        idleFor(100);
        assertEquals(activity.getString(R.string.apps_selected_label, 1), text(activity, R.id.txt_apps_selected));
        assertTrue(activity.findViewById(R.id.ll_bar_selected_apps).isShown());

        // Deselecting the last selected app hides the selection bar and brings install-all back.
        row(activity, 1, R.id.fab_action_app).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bar_selected_apps).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_installa_tutto).getVisibility());
    }

    @Test
    public void installAll_opensTheStoreForTheFirstApp_storesTheSelection_logsIt() {
        // The weather package counts as installed, so install-all skips Meteo and starts with the
        // next app in the list.
        install("org.example.weather");
        AppListActivity activity = open(true);

        activity.findViewById(R.id.btn_installa_tutto).performClick();

        // Store launches go out as started for a result with request code 101, so the screen hears
        // back when the user returns.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, store.requestCode);
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        // The first app not yet installed is Musica, so its package is the one opened in the
        // store.
        assertEquals("market://details?id=org.example.music", store.intent.getDataString());
        Apps stored = ReflectionHelpers.getStaticField(Management.AppsInstance.class, "appsSelected");
        // The two uninstalled apps, Musica and Notizie, are stored in the shared holder, and one
        // start_install event is logged for each of them in list order.
        assertEquals(2, stored.size());
        assertEquals(Arrays.asList("start_install bouquet=op88cons name=Musica", "start_install bouquet=op88cons name=Notizie"),
                analytics());
    }

    @Test
    public void install_opensTheStoreForTheSelectedApp() {
        AppListActivity activity = open(true);
        // Row 2 is Notizie, so the install button opens the store for the news package.
        row(activity, 2, R.id.fab_action_app).performClick();

        activity.findViewById(R.id.btn_installa).performClick();

        assertEquals("market://details?id=org.example.news",
                shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void installAllWithEverythingInstalled_onlyShowsAToast() {
        install("org.example.weather");
        install("org.example.music");
        install("org.example.news");
        AppListActivity activity = open(true);
        // With every app installed the bottom bar is hidden before anything is clicked.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bar_bottom).getVisibility());

        activity.findViewById(R.id.btn_installa_tutto).performClick();

        assertEquals("Non sono state selezionate app da installare", ShadowToast.getTextOfLatestToast());
        // When nothing is left to install, no store launch is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void installOffline_showsTheDialog_whoseButtonRetriesOnceConnected() {
        AppListActivity activity = open(true);
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // Keeps the current network so that it can be restored later for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the screen consider itself offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.btn_installa_tutto).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // The dialog's link opens the Wi-Fi settings, and the dialog stays open.
        dialog.findViewById(R.id.txt_dialog_link).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once the network is back, the dialog button retries the install and opens the store for
        // Meteo, since no app is installed in this test.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals("market://details?id=org.example.weather",
                shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void backFromTheStore_rebuildsTheList_keepsUninstalledSelected_logsBoth() {
        AppListActivity activity = open(true);
        row(activity, 0, R.id.fab_action_app).performClick();
        row(activity, 1, R.id.fab_action_app).performClick();
        activity.findViewById(R.id.btn_installa).performClick();
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        // Installing the weather package while the store is in front mimics the user installing
        // Meteo there.
        install("org.example.weather");
        // Clears the log so that only the events logged on return are asserted.
        ShadowLog.clear();

        // The result code is CANCELED, yet the screen still checks each selected app against the
        // installed packages.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);

        assertEquals(Arrays.asList("installed bouquet=op88cons name=Meteo", "not_installed bouquet=op88cons name=Musica"),
                analytics());
        // Row 0 now shows the open button instead of the select button, because Meteo is
        // installed.
        assertEquals(View.VISIBLE, row(activity, 0, R.id.btn_apri_app).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.fab_action_app).getVisibility());
        assertTrue(activity.findViewById(R.id.ll_bar_selected_apps).isShown());
        // the installed app leaves the selection
        assertEquals(activity.getString(R.string.apps_selected_label, 1), text(activity, R.id.txt_apps_selected));
    }

    @Test
    public void openOnAnInstalledApp_startsItsLaunchIntent() {
        install("org.example.news");
        ComponentName main = new ComponentName("org.example.news", "org.example.news.Main");
        // The activity and its MAIN/LAUNCHER filter give the package manager a launch intent to
        // return for the news package.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, launcher);
        AppListActivity activity = open(true);

        // Row 2 is the installed Notizie, so its open button starts that launcher activity.
        row(activity, 2, R.id.btn_apri_app).performClick();

        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void pullToRefresh_showsTheServedCatalog_andAFailureKeepsTheList() throws Exception {
        AppListActivity activity = open(true);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swl_list_apps);

        // Sets refreshing by hand to stand in for the swipe gesture, so that until has a state to
        // wait on as it clears.
        swipe.setRefreshing(true);
        activity.onRefresh();
        until(() -> !swipe.isRefreshing());
        // The list served by the stub server replaces the preloaded one and adds apps that were
        // not in it.
        assertEquals(Arrays.asList("Musica Plus", "Portafoglio", "Meteo", "Notizie"), rows(activity));

        // With the server stopped, the refresh fails. The list and the bottom bar from the last
        // good load must stay as they were.
        OperatorServer.stop();
        try {
            swipe.setRefreshing(true);
            activity.onRefresh();
            until(() -> !swipe.isRefreshing());
            assertEquals(Arrays.asList("Musica Plus", "Portafoglio", "Meteo", "Notizie"), rows(activity));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bar_bottom).getVisibility());
        } finally {
            // Restarts the server even when an assertion fails, so the server is up again once
            // this test has run.
            OperatorServer.start();
        }
    }
}
