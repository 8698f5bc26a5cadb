/*
 * Maps the SOAP body of an alert-status response, where the retrieveAlertStatusResponse payload
 * and the inherited Fault are both optional.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Body", strict = false)
public class Body extends BodyBase {

    /**
     * Read into this package's RetrieveAlertStatus type; the field stays null when the element is
     * absent.
     */
    @Element(name = "retrieveAlertStatusResponse", required = false)
    private RetrieveAlertStatus retrieveAlertStatusResponse;

    public RetrieveAlertStatus getRetrieveAlertStatusResponse() {
        return retrieveAlertStatusResponse;
    }

    public void setRetrieveAlertStatusResponse(RetrieveAlertStatus retrieveAlertStatusResponse) {
        this.retrieveAlertStatusResponse = retrieveAlertStatusResponse;
    }
}
