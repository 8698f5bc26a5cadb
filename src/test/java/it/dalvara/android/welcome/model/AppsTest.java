/*
 * Exercises the Apps and ImsiLimits models: parsing from JSON, adding and replacing entries,
 * walking and ordering, filtering by group and install state, and a Parcel round trip. entry
 * builds an App whose name and description come from its package. ids reduces a list to package
 * ids, so orders can be compared as lists of strings.
 */
package it.dalvara.android.welcome.model;

import static it.dalvara.android.welcome.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Parcel;

import it.dalvara.android.welcome.model.sim.ImsiLimits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    private static App entry(String pkg, String group, int position) {
        return new App(pkg, pkg.toUpperCase(), "about " + pkg, "icon", group, position);
    }

    private static List<String> ids(List<App> apps) {
        List<String> ids = new ArrayList<>();
        for (App app : apps) {
            ids.add(app.getId());
        }
        return ids;
    }

    @Test
    public void catalogJson_readsTheAppsAndLimits_badJsonGivesNull() {
        // Each JSON field maps to one getter, and position is compared as a string. Malformed
        // JSON, or an array where an object is expected, gives null rather than an exception.
        Apps apps = Apps.GetInstance("{\"apps\":[{\"package\":\"org.a\",\"name\":\"A\",\"description\":\"d\","
                + "\"icon\":\"a\",\"group\":\"op88cons\",\"position\":2}]}");
        App a = apps.getItems().get(0);
        assertEquals(Arrays.asList("org.a", "A", "d", "a", "op88cons", "2"),
                Arrays.asList(a.getId(), a.getName(), a.getDescription(), a.getIcon(), a.getGroup(), "" + a.getPosition()));
        assertEquals(3, ImsiLimits.GetInstance("{\"limits\":[{\"minsid\":1,\"maxsid\":3,\"minsn\":0,\"maxsn\":9,\"type\":\"bus\"}]}")
                .getItems().get(0).getMaxsid());
        assertNull(Apps.GetInstance("{not json"));
        assertNull(ImsiLimits.GetInstance("[1, 2]"));
    }

    @Test
    public void addReplacesTheSameIdAndGroupIgnoringCase_movingItLast() {
        Apps apps = new Apps();
        apps.addItems(Arrays.asList(entry("org.a", "g", 1), entry("org.b", "g", 2), entry("org.a", "h", 3)));
        App replacement = entry("ORG.A", "G", 9);

        // ORG.A in G matches org.a in g ignoring case, so that entry is removed and the
        // replacement is appended, giving org.b, org.a (h), ORG.A. The org.a in h stays because
        // its group differs.
        apps.addItem(replacement);

        assertEquals(Arrays.asList("org.b", "org.a", "ORG.A"), ids(apps.getItems()));
        assertSame(replacement, apps.getItem("org.a", "g"));
        // Removal also ignores case in the group, leaving 2 of the 3 entries.
        apps.removeItem(entry("org.b", "G", 0));
        assertEquals(2, apps.size());
    }

    @Test
    public void nextAndOrder() {
        App a = entry("org.a", "g", 3);
        App b = entry("org.b", "g", 1);
        App c = entry("org.c", "g", 3);
        App d = entry("org.d", "g", 2);
        Apps apps = new Apps(Arrays.asList(a, b, c, d));

        // next follows list order, not position: after b (position 1) comes c (position 3) even
        // though d has position 2. d is last, so it gives null, and an entry not in the list also
        // gives null.
        assertSame(c, apps.next(b));
        assertNull(apps.next(d));
        assertNull(apps.next(entry("org.x", "g", 0)));

        // orderApps sorts by ascending position, and a and c, which share 3, keep their list
        // order.
        apps.orderApps();
        assertEquals(Arrays.asList("org.b", "org.d", "org.a", "org.c"), ids(apps.getItems()));
    }

    @Test
    public void groupAndInstalledFilters() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.b";
        // Only org.b is installed on the shadow package manager.
        shadowOf(app().getPackageManager()).installPackage(installed);
        Apps apps = new Apps(Arrays.asList(entry("org.a", "op88cons", 1), entry("org.b", "OP88CONS", 2), entry("org.c", "op88bus", 3)));

        // The group filter ignores case, so OP88CONS matches. The flag keeps entries that are not
        // installed (false) or installed (true).
        assertEquals(Arrays.asList("org.a", "org.b"), ids(apps.getItems("op88cons")));
        assertEquals(Arrays.asList("org.a"), ids(apps.getItems("op88cons", false, app())));
        assertEquals(Arrays.asList("org.b"), ids(apps.getItems("op88cons", true, app())));
        assertTrue(apps.getItems("op99cons").isEmpty());
    }

    @Test
    public void parcelRoundTrip_keepsEveryFieldAndTheSelection() {
        App selected = entry("org.a", "g", 4);
        selected.setSelected(true);
        Apps apps = new Apps(Arrays.asList(selected, entry("org.b", "g", 5)));
        ImsiLimits limits = ImsiLimits.GetInstance("{\"limits\":[{\"minsid\":1,\"maxsid\":3,\"minsn\":2,\"maxsn\":8,\"type\":\"bus\"}]}");

        // Both objects are written into one parcel and, after setDataPosition(0) rewinds it, read
        // back in the same order; reading them in another order would misread the fields.
        Parcel parcel = Parcel.obtain();
        apps.writeToParcel(parcel, 0);
        limits.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Apps copy = Apps.CREATOR.createFromParcel(parcel);
        ImsiLimits limitsCopy = ImsiLimits.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        App a = copy.getItems().get(0);
        assertEquals(Arrays.asList("org.a", "ORG.A", "about org.a", "icon", "g", "4", "true"), Arrays.asList(a.getId(), a.getName(),
                a.getDescription(), a.getIcon(), a.getGroup(), "" + a.getPosition(), "" + a.isSelected()));
        // The selection flag survives too: true for the first entry, false for the second.
        assertEquals(false, copy.getItems().get(1).isSelected());
        assertEquals(Arrays.asList(1, 3, 2, 8), Arrays.asList(limitsCopy.getItems().get(0).getMinsid(),
                limitsCopy.getItems().get(0).getMaxsid(), limitsCopy.getItems().get(0).getMinsn(), limitsCopy.getItems().get(0).getMaxsn()));
        assertEquals("bus", limitsCopy.getItems().get(0).getType());
    }
}
