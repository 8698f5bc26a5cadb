/*
 * Drives the app's start-up flow under Robolectric and follows each screen to the next. It starts
 * OperatorServer, gives the device a ready SIM with one subscription, launches the launcher
 * activity, then answers the privacy screen and the phone permission. launch builds an activity
 * from an intent. waitForNextActivity advances the main looper until the current activity starts
 * another one. show lays out the screen, prints its texts through print and writes a PNG of it.
 * Each screen is built from the intent its predecessor started, so the steps only work in this
 * order.
 */
package it.dalvara.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import it.dalvara.stubs.server.OperatorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, as its host: the stand-in operator server, a SIM on operator
 * 222-88, the launcher activity, the user's answers (Accept, the phone permission). It prints
 * what each screen shows and writes a PNG of each under target/screens/. It asserts nothing.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Running before the first screen starts and stopped at the very end.
        OperatorServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        // MCC 222 and MNC 88 together give the operator id 22288, which AppUtils.getOperator maps
        // to "op88".
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("8939880000000000001")
                        .setMcc("222").setMnc("88").setDisplayName("Operatore 88").setCountryIso("it")
                        .buildSubscriptionInfo());

        // The launch intent of the app's own package, which names the launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(launch);
        show(screen);
        // Robolectric records the activities an activity starts without launching them. So the
        // recorded intent is taken here and built by hand.
        screen = launch(waitForNextActivity(screen));
        // The privacy screen is handled only if it is the screen that was opened, so the flow
        // still works when it is skipped.
        if (screen.getClass().getSimpleName().equals("InfoPrivacyActivity")) {
            show(screen);
            System.out.println("  (the user presses Accept)");
            // The Accept button is found by its resource name in the app package, then clicked.
            screen.findViewById(screen.getResources().getIdentifier("btn_accetta", "id", app.getPackageName())).performClick();
            screen = launch(waitForNextActivity(screen));
        }
        System.out.println("  (the user allows the phone permission)");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric shows no permission dialog. So the permission is granted on the shadow and
        // the result is handed straight to the activity, with request code 1.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Gives the screen 2000 ms of looper time to finish its work before the last picture.
        runLooper(2000);
        show(screen);
        OperatorServer.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        Activity started = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + " started");
        return started;
    }

    // Runs the main looper, through the timers and the network replies, until the screen opens another
    private static Intent waitForNextActivity(Activity screen) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // only once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // At most 3000 rounds of 10 ms of looper time, which is 30 s of simulated time, each round
        // followed by a 5 ms real sleep.
        for (int i = 0; next == null && i < 3000; i++) {
            runLooper(10);
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException(screen.getClass().getSimpleName() + " opened no other screen");
        }
        return next;
    }

    private static void runLooper(long millis) throws InterruptedException {
        // idleFor moves the paused main-looper clock forward and runs the tasks that fall due,
        // timers included. The short sleep lets network threads post their replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(5);
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Measured and laid out at exactly 1080×1920 so every view has a size before printing and
        // drawing, matching the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("-- " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The file is named after the activity class, so showing the same class twice overwrites
        // its earlier picture.
        File out = new File("target/screens", screen.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + out.getPath());
    }

    // Prints the visible texts, and each row of a list on its own line
    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView and RecyclerView are both ViewGroups, so they are tested before the generic
        // ViewGroup branch. Otherwise their children would be walked instead of the URL or rows
        // being printed. A TextView with empty text prints nothing.
        if (view instanceof WebView) {
            System.out.println(indent + "page " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Only the rows currently attached to the list are counted, numbered from 1.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(indent + "row " + (i + 1) + ":");
                print(list.getChildAt(i), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
