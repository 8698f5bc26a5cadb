package it.dalvara.android.welcome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;

import it.dalvara.android.welcome.database.helpers.TableAppsHelper;
import it.dalvara.android.welcome.model.StyleModel;
import it.dalvara.android.welcome.utils.Management;
import it.dalvara.stubs.server.OperatorServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the tests: the stand-in server, the phone's SIM, the app's process-wide state.
 */
public final class TestSupport {

    public static final String CONSUMER = "3201111111";
    public static final String BUSINESS = "3202222222";

    private TestSupport() {
    }

    /**
     * A fresh process: the server up with the consumer line asking, and no state left in the app's
     * holders from another test.
     */
    public static void freshProcess() throws Exception {
        OperatorServer.start();
        OperatorServer.setLine(CONSUMER);
        Management.AppsInstance.setApps(null);
        Management.AppsInstance.setAppsSelected(null);
        Management.AppsInstance.setImsiLimits(null);
        StyleModel.getInstance().setOperator(null);
        ReflectionHelpers.setStaticField(TableAppsHelper.class, "mInstance", null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A ready SIM on operator mcc-mnc.
     */
    public static void sim(String mcc, String mnc) {
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("89390000000000000" + mnc)
                        .setMcc(mcc).setMnc(mnc).setDisplayName("Operatore " + mnc).buildSubscriptionInfo());
    }

    /**
     * Runs the main looper, with the network replies it waits for, until the condition holds.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * Lays the view out on a 1080 x 1920 screen, so that a list has its rows.
     */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
