/*
 * Models the SOAP body of an alert-status query, carrying one aler:retrieveAlertStatus element
 * whose prefix the enclosing Request envelope declares.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Body", strict = false)
public class Body {


    /**
     * When left null, this optional element is omitted on write.
     */
    @Element(name = "aler:retrieveAlertStatus", required = false)
    private RetrieveAlertStatus retrieveAlertStatus;

    public RetrieveAlertStatus getRetrieveAlertStatus() {
        return retrieveAlertStatus;
    }

    public void setRetrieveAlertStatus(RetrieveAlertStatus retrieveAlertStatus) {
        this.retrieveAlertStatus = retrieveAlertStatus;
    }
}
