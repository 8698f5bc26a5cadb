/*
 * Shared base for response bodies that maps the optional SOAP Fault element, so subclasses in
 * several packages expose getFault.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response;

import org.simpleframework.xml.Element;

public class BodyBase {

    /**
     * Null when the response carries no Fault element.
     */
    @Element(name = "Fault", required = false)
    private Fault fault;

    public Fault getFault() {
        return fault;
    }

    public void setFault(Fault fault) {
        this.fault = fault;
    }

}
