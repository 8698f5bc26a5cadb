/*
 * Logs app events through WelcomeFirebaseAnalytics and reads them back from Robolectric's
 * ShadowLog. logEventApp with a null app writes no FirebaseAnalytics entry. logEventApps writes
 * one entry per app in list order, each made of the event name, the bouquet taken from the group,
 * and the app name.
 */
package it.dalvara.android.welcome.analytics;

import static org.junit.Assert.assertEquals;

import it.dalvara.android.welcome.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFirebaseAnalyticsTest {

    @Test
    public void eventsReachTheAnalytics_aNullAppIsSwallowed() {
        App meteo = new App("org.example.weather", "Meteo", "", "", "op88cons", 1);
        App posta = new App("org.example.mail", "Posta", "", "", "op88bus", 1);

        WelcomeFirebaseAnalytics.logEventApp("installed", meteo);
        WelcomeFirebaseAnalytics.logEventApp("installed", null);
        WelcomeFirebaseAnalytics.logEventApps("start_install", Arrays.asList(posta, meteo));
        WelcomeFirebaseAnalytics.logEventDebug();

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        assertEquals(Arrays.asList("installed bouquet=op88cons name=Meteo", "start_install bouquet=op88bus name=Posta",
                "start_install bouquet=op88cons name=Meteo", "prova city=prova"), events);
        // The null app leaves a single entry under the WFirebaseAnalytics tag.
        assertEquals(1, ShadowLog.getLogsForTag("WFirebaseAnalytics").size());
    }
}
