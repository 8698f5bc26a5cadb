/*
 * Checks that TableAppsAction fills its table from the catalog in Management.AppsInstance, then
 * saves and loads rows by group. The catalog is set from AppUtils.readApps before the first load,
 * and that load is expected to find the op99bus rows in the table.
 */
package it.dalvara.android.welcome.database;

import static it.dalvara.android.welcome.TestSupport.app;
import static org.junit.Assert.assertEquals;

import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.database.actions.TableAppsAction;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.android.welcome.utils.Management;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableAppsActionTest {

    @Test
    public void seededFromTheLoadedCatalogWhenCreated_thenSavesAndLoadsByGroup() throws Exception {
        TestSupport.freshProcess();
        Management.AppsInstance.setApps(AppUtils.readApps(app()));

        Apps business = TableAppsAction.load(app(), "op99bus");
        assertEquals(3, business.size());
        App invoices = business.getItem("org.example.invoice", "op99bus");
        assertEquals("Fatture e spese dell'azienda", invoices.getDescription());
        assertEquals(3, invoices.getPosition());

        // Saving a fourth op88cons app puts it last when the group is loaded. Saving null adds
        // nothing, as the count of 4 shows.
        TableAppsAction.save(app(), new App("org.example.gold", "L'oro", "Quotazioni", "gold", "op88cons", 4));
        TableAppsAction.save(app(), null);

        Apps consumer = TableAppsAction.load(app(), "op88cons");
        assertEquals(4, consumer.size());
        assertEquals("L'oro", consumer.getItems().get(3).getName());
        // An unknown group loads as an empty Apps, not as null.
        assertEquals(0, TableAppsAction.load(app(), "op00cons").size());
    }
}
