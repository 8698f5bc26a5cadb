/*
 * Covers SimManager, SimImsi and ImsiLimits. TestSupport.sim sets up a subscription from two
 * codes, and SimManager reads the operator id as their concatenation, so 222 and 99 give 22299.
 * SimImsi splits a fifteen-character IMSI into fixed-width fields. ImsiLimits picks the first
 * limit whose ranges hold both the service id and the first serial digit.
 */
package it.dalvara.android.welcome.model.sim;

import static it.dalvara.android.welcome.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.model.sim.exception.SimImsiException;
import it.dalvara.android.welcome.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SimTest {

    @Test
    public void simManager_readsTheFirstActiveSubscription() {
        TestSupport.sim("222", "99");

        SimInfo info = new SimManager(app()).getSimInfo();

        assertEquals("22299", info.getOperator().getId());
        // The IMSI stays null for this subscription while the operator id is still read, and
        // AppUtils.getOperator gives op99 for it.
        assertNull(info.getImsi());
        assertEquals("op99", AppUtils.getOperator(app(), info));

        // Calling sim again replaces the subscription, and a new SimManager reads 22205.
        TestSupport.sim("222", "05");
        assertEquals("22205", new SimManager(app()).getSimInfo().getOperator().getId());
    }

    @Test
    public void simManager_givesNoInfoWithoutAReadySim() throws Exception {
        // With the SIM absent, getSimInfo gives null.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertNull(new SimManager(app()).getSimInfo());

        // getImsiBySlot gives an empty string for a null context and for slots 2 and -1, while
        // slot 1 ends in NoSuchMethodException.
        assertEquals("", SimManager.getImsiBySlot(null, 0));
        assertEquals("", SimManager.getImsiBySlot(app(), 2));
        assertEquals("", SimManager.getImsiBySlot(app(), -1));
        try {
            SimManager.getImsiBySlot(app(), 1);
            fail("the dual-SIM method does not exist here");
        } catch (NoSuchMethodException expected) {
        }
    }

    @Test
    public void simImsi_splitsFifteenCharacters_andRejectsOtherLengths() throws Exception {
        SimImsi imsi = SimImsi.GetInstance("123456789012345");
        assertEquals(Arrays.asList("123", "45", "6", "78", "9", "012345"), Arrays.asList(imsi.getMcc(), imsi.getMnc(),
                imsi.getServiceId(), imsi.getHlrId(), imsi.getSerialNumber1(), imsi.getSerialNumber6()));

        // null and lengths 14 and 16 all throw SimImsiException, and the message gives -1 as the
        // length for null.
        for (String wrong : new String[]{null, "12345678901234", "1234567890123456"}) {
            try {
                SimImsi.GetInstance(wrong);
                fail(wrong);
            } catch (SimImsiException expected) {
                assertEquals("Invalid imsi length: " + (wrong == null ? -1 : wrong.length()), expected.getMessage());
            }
        }
    }

    @Test
    public void imsiLimits_matchInclusiveRanges_firstWins() throws Exception {
        ImsiLimit low = new ImsiLimit(0, 4, 2, 5, "cons");
        ImsiLimit high = new ImsiLimit(4, 9, 0, 9, "bus");
        ImsiLimits limits = new ImsiLimits(Arrays.asList(low, high));

        // 222884002000000 splits to service id 4 and first serial digit 2, which lies in both
        // limits, so the first one, low, wins. 222884006000000 has serial digit 6, outside low's 2
        // to 5, so high matches. The last two miss low on service id 5 and on serial digit 1.
        assertSame(low, limits.getImsiLimitFromImsi(SimImsi.GetInstance("222884002000000")));
        assertSame(low, limits.getImsiLimitFromImsi(SimImsi.GetInstance("222880005000000")));
        assertSame(high, limits.getImsiLimitFromImsi(SimImsi.GetInstance("222884006000000")));
        assertSame(high, limits.getImsiLimitFromImsi(SimImsi.GetInstance("222889001000000")));
        assertNull(new ImsiLimits(Arrays.asList(low)).getImsiLimitFromImsi(SimImsi.GetInstance("222885003000000")));
        assertNull(new ImsiLimits(Arrays.asList(low)).getImsiLimitFromImsi(SimImsi.GetInstance("222880001000000")));
    }
}
