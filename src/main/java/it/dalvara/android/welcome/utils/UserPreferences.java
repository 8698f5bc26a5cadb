package it.dalvara.android.welcome.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the default shared preferences.
 */
public class UserPreferences {

    /**
     * Whether the privacy screen still has to be shown: true until the user accepts it.
     */
    public static class PrivacyPreferences {

        private static final String KEY = "show_privacy";

        public static boolean getIsShowPrivacy(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true);
        }

        public static void setIsShowPrivacy(Context context, boolean show) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, show).apply();
        }
    }

    /**
     * Whether the app is in its boot start-up.
     */
    public static class BootPreferences {

        private static final String KEY = "boot_startup";

        public static void setIsBootStartup(Context context, boolean boot) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, boot).apply();
        }
    }
}
