package it.dalvara.android.welcome.utils;

import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimits;

/**
 * Process-wide holders shared by the screens.
 */
public class Management {

    /**
     * The loaded catalog, the apps sent to the store, and the IMSI limits.
     */
    public static class AppsInstance {

        private static Apps apps;
        private static Apps appsSelected;
        private static ImsiLimits imsiLimits;

        public static Apps getApps() {
            return apps;
        }

        public static void setApps(Apps apps) {
            AppsInstance.apps = apps;
        }

        public static void setAppsSelected(Apps appsSelected) {
            AppsInstance.appsSelected = appsSelected;
        }

        public static ImsiLimits getImsiLimits() {
            return imsiLimits;
        }

        public static void setImsiLimits(ImsiLimits imsiLimits) {
            AppsInstance.imsiLimits = imsiLimits;
        }
    }

    /**
     * The SIM type ("cons" or "bus") of the list being shown.
     */
    public static class ImsiInstance {

        private static String imsiType;

        public static void setImsiType(String imsiType) {
            ImsiInstance.imsiType = imsiType;
        }
    }
}
