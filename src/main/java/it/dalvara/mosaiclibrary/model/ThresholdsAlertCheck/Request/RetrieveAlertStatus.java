/*
 * Maps one line number onto the aler:retrieveAlertStatus element of a SOAP request body, the call
 * that asks for a line's alert status. The msisdn element is optional in the mapping.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "aler:retrieveAlertStatus")
public class RetrieveAlertStatus {

    @Element(name = "msisdn", required = false)
    private String msisdn;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
