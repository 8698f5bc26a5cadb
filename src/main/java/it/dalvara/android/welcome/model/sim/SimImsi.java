/*
 * Splits a 15-character IMSI string into fixed-width parts kept as strings: country code, network
 * code, service id, HLR id, a one-digit serial part and a six-digit serial part. GetInstance
 * rejects any other length, so the substrings never run past the end.
 */
package it.dalvara.android.welcome.model.sim;

import it.dalvara.android.welcome.model.sim.exception.SimImsiException;

public class SimImsi {

    private String mcc;
    private String mnc;
    private String serviceId;
    private String hlrId;
    private String serialNumber1;
    private String serialNumber6;

    public SimImsi() {
        mcc = "";
        mnc = "";
        serviceId = "";
        hlrId = "";
        serialNumber1 = "";
        serialNumber6 = "";
    }

    /**
     * The exception carries the field name and the actual length, with -1 used for a null input.
     */
    public static SimImsi GetInstance(String imsi) throws SimImsiException{
        if(imsi == null)
            throw new SimImsiException("imsi", -1);

        if(imsi.length() != 15)
            throw new SimImsiException("imsi", imsi.length());

        SimImsi simImsi = new SimImsi();
        // Example: "222011234567890" gives mcc "222", mnc "01", serviceId "1", hlrId "23",
        // serialNumber1 "4" and serialNumber6 "567890". Leading zeros survive because nothing is
        // converted to a number.
        simImsi.setMcc(imsi.substring(0, 3));
        simImsi.setMnc(imsi.substring(3, 5));
        simImsi.setServiceId(imsi.substring(5, 6));
        simImsi.setHlrId(imsi.substring(6, 8));
        simImsi.setSerialNumber1(imsi.substring(8, 9));
        simImsi.setSerialNumber6(imsi.substring(9, 15));

        return simImsi;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getHlrId() {
        return hlrId;
    }

    public void setHlrId(String hlrId) {
        this.hlrId = hlrId;
    }

    public String getSerialNumber1() {
        return serialNumber1;
    }

    public void setSerialNumber1(String serialNumber1) {
        this.serialNumber1 = serialNumber1;
    }

    public String getSerialNumber6() {
        return serialNumber6;
    }

    public void setSerialNumber6(String serialNumber6) {
        this.serialNumber6 = serialNumber6;
    }
}
