package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP fault of any of the services' answers.
 */
@Root(name = "Fault", strict = false)
public class Fault {

    @Element(name = "faultstring", required = false)
    private String faultString;

    public String getFaultString() {
        return faultString;
    }
}
