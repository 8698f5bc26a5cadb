package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The line's alert status, as the alert service answers it.
 */
@Root(name = "retrieveAlertStatusResponse", strict = false)
public class RetrieveAlertStatus {

    @Element(name = "alertStatus", required = false)
    private boolean alertStatus;

    public boolean isAlertStatus() {
        return alertStatus;
    }
}
