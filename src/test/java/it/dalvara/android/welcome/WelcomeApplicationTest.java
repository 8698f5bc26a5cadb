/*
 * Checks that the application logs the start of crash reporting and tracks the current activity
 * across the lifecycle. A resumed activity becomes current and a paused one is cleared. Saving
 * state keeps or clears it depending on whether the bundle carries clicked=true. An activity that
 * stops after another one has taken the front must not clear the newer one.
 */
package it.dalvara.android.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import it.dalvara.android.welcome.activity.NotificheActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeApplicationTest {

    @Test
    public void startsCrashReporting_andTracksTheCurrentActivity() {
        // Robolectric creates the application that the manifest declares, which is why this cast
        // to WelcomeApplication works.
        WelcomeApplication app = (WelcomeApplication) TestSupport.app();
        // The first message under the Fabric log tag must be the start line, so crash reporting
        // starts while the application is being created.
        assertEquals("started Crashlytics", ShadowLog.getLogsForTag("Fabric").get(0).msg);

        ActivityController<NotificheActivity> controller = Robolectric.buildActivity(NotificheActivity.class).setup();
        assertSame(controller.get(), app.getCurrentActivity());
        controller.pause();
        assertNull(app.getCurrentActivity());
        controller.resume();
        assertSame(controller.get(), app.getCurrentActivity());

        Bundle clicked = new Bundle();
        clicked.putBoolean("clicked", true);
        // A state save whose bundle has clicked=true leaves the activity current, while the empty
        // bundle two lines down clears it.
        controller.saveInstanceState(clicked);
        assertSame(controller.get(), app.getCurrentActivity());
        controller.saveInstanceState(new Bundle());
        assertNull(app.getCurrentActivity());
        controller.resume();
        controller.pause().stop().destroy();
        assertNull(app.getCurrentActivity());

        // one activity starts another: the first one stops after the second has come to the front
        ActivityController<NotificheActivity> first = Robolectric.buildActivity(NotificheActivity.class).setup();
        first.pause();
        ActivityController<NotificheActivity> second = Robolectric.buildActivity(NotificheActivity.class).setup();
        // The first activity's stop, save and destroy all come after the second one was resumed,
        // and none of them may clear the second one as current.
        first.stop().saveInstanceState(new Bundle()).destroy();
        assertSame(second.get(), app.getCurrentActivity());
    }
}
