/*
 * Plain holder for what SimManager reads from the SIM: country ISO code, SIM serial, parsed IMSI
 * and operator. On the subscription-based path serial is empty and imsi is null, so readers must
 * handle both.
 */
package it.dalvara.android.welcome.model.sim;

public class SimInfo {

    private String country;
    private String serial;
    private SimOperator operator;
    private SimImsi imsi;

    public SimInfo() {}

    /**
     * In this argument order imsi comes before operator.
     */
    public SimInfo(String country, String serial, SimImsi imsi, SimOperator operator) {
        this.country = country;
        this.serial = serial;
        this.operator = operator;
        this.imsi = imsi;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public SimOperator getOperator() {
        return operator;
    }

    public void setOperator(SimOperator operator) {
        this.operator = operator;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public SimImsi getImsi() {
        return imsi;
    }

    public void setImsi(SimImsi imsi) {
        this.imsi = imsi;
    }
}
