/*
 * Reads SIM details through the platform telephony services and returns them as a SimInfo, or null
 * when they cannot be read. getSimInfo uses the subscription API on Android 9 and later and the
 * older TelephonyManager getters below it. getImsiBySlot reads the IMSI of one SIM slot directly.
 * The Context given to the constructor is used for the system-service lookups in getSimInfo.
 */
package it.dalvara.android.welcome.model.sim;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import it.dalvara.android.welcome.model.sim.exception.SimImsiException;

import java.lang.reflect.Method;
import java.util.Locale;

public class SimManager {

    private Context mContext;

    public SimManager(Context context) {
        this.mContext = context;
    }

    public SimInfo getSimInfo() {

        SimInfo simInfo = null;

        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY produces data. The listed not-ready states and any other state
            // leave simInfo null.
            switch (tm.getSimState()) {
                case TelephonyManager.SIM_STATE_READY:
                    // From API 28 only the first active subscription is used. The result has an
                    // empty serial and no SimImsi, so no IMSI parsing happens on this path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        SubscriptionManager subManager = SubscriptionManager.from(mContext);
                        java.util.List< SubscriptionInfo > subInfo = subManager.getActiveSubscriptionInfoList();
                        if(subInfo.iterator().hasNext()) {
                            SubscriptionInfo subscriptionInfo = subInfo.iterator().next();
                            Log.d("DEBUG_SIM", subscriptionInfo.getIccId());
                            // The mnc keeps two digits at least, as getSimOperator() gives it:
                            // mcc 222 and mnc 5 give "22205".
                            String operatorId = String.valueOf(subscriptionInfo.getMcc())+String.format(Locale.ROOT, "%02d", subscriptionInfo.getMnc());
                            String countryCode = subscriptionInfo.getCountryIso();
                            String operatorName = String.valueOf(subscriptionInfo.getDisplayName());
                            // Returns straight out of the switch, so the break below is reached
                            // only after the older-API branch.
                            return new SimInfo(countryCode, "", null, new SimOperator(operatorName, operatorId));
                        } else {
                            return null;
                        }
                    } else {
                        // Below API 28 the IMSI from getSubscriberId must parse into a SimImsi. If
                        // it is null or not 15 characters, the whole result becomes null even when
                        // the other values were read. The operator name here is the registered
                        // network's name, not the SIM's.
                        String countryCode = tm.getSimCountryIso();
                        String operatorId = tm.getSimOperator();
                        String operatorName = tm.getNetworkOperatorName();
                        String serial = tm.getSimSerialNumber();
                        String imsiString = tm.getSubscriberId();
                        try {
                            SimImsi imsi = SimImsi.GetInstance(imsiString);
                            simInfo = new SimInfo(countryCode, serial, imsi, new SimOperator(operatorName, operatorId));
                        }
                        catch(SimImsiException ex) {
                            simInfo = null;
                        }
                    }
                    break;
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    break;
            }
        } catch (SecurityException e) { }
        return simInfo;
    }

    /**
     * Returns "" for a null context, for a slot outside 0..1, or when the call returns null. If
     * the device lacks the looked-up method, the reflection exception reaches the caller.
     */
    public static String getImsiBySlot(Context context, int slotID) throws Exception {
        if(context == null)
            return "";

        if(slotID > 1 || slotID < 0)
            return "";

        String imsi = "";
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // dual-SIM method that is not part of the public API, looked up by reflection
        Class<?> telephonyClass = Class.forName("android.telephony.TelephonyManager");
        Method getSubscriberId = telephonyClass.getMethod("getSubscriberIdGemini", int.class);
        Object obj = getSubscriberId.invoke(telephonyManager, slotID);
        if (obj != null) {
            imsi = obj.toString();
        }

        return imsi;
    }
}
