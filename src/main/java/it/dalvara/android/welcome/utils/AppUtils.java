package it.dalvara.android.welcome.utils;

import android.content.Context;

import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimits;
import it.dalvara.android.welcome.model.sim.SimInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Bundled data, the operator key of the SIM, and the app's server settings. The settings point at
 * the stand-in operator server on this machine (stubs/server).
 */
public class AppUtils {

    private static final String SERVER = "http://127.0.0.1:18089/";

    // Operator key used when there is no SIM or its operator is not one of the known ones
    private static final String DEFAULT_OPERATOR = "generic";

    /**
     * The catalog bundled in assets, or null when it cannot be read.
     */
    public static Apps readApps(Context context) {
        return Apps.GetInstance(readAsset(context, "apps.json"));
    }

    /**
     * The IMSI limits bundled in assets, or null when they cannot be read.
     */
    public static ImsiLimits readLimits(Context context) {
        return ImsiLimits.GetInstance(readAsset(context, "imsilimits.json"));
    }

    /**
     * The key that prefixes the catalog groups of the SIM's operator: "op88" for operator id
     * 22288, "op99" for 22299, "generic" otherwise.
     */
    public static String getOperator(Context context, SimInfo simInfo) {
        if (simInfo == null || simInfo.getOperator() == null) {
            return DEFAULT_OPERATOR;
        }
        String id = simInfo.getOperator().getId();
        if ("22288".equals(id)) {
            return "op88";
        }
        if ("22299".equals(id)) {
            return "op99";
        }
        return DEFAULT_OPERATOR;
    }

    // Key id, first half
    public static String getWapp1() {
        return "welcome-";
    }

    // Secret, first half
    public static String getWapp2() {
        return "local-test-";
    }

    // Key id, second half
    public static String getWapp3() {
        return "app";
    }

    // Secret, second half
    public static String getWapp4() {
        return "secret";
    }

    // Site id
    public static String getWapp5() {
        return "welcome";
    }

    // Base URL of the SOAP credential and alert services
    public static String getWapp6() {
        return SERVER;
    }

    // MSISDN enrichment page
    public static String getWapp7() {
        return SERVER + "enrichment/getMsisdn.jsp";
    }

    // Base URL of the app icons
    public static String getWapp8() {
        return SERVER + "icons/";
    }

    // Base URL of the catalog API
    public static String getWapp11() {
        return SERVER + "catalog/";
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
