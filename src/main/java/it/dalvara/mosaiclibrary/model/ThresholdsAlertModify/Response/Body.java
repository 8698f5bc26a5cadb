/*
 * Maps the body of an alert-status change response, reading modifyAlertStatusResponse as plain
 * text next to the Fault inherited from BodyBase.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response;

import it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.BodyBase;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unlike the proposition and alert-check bodies, this root uses the soap prefix rather than
 * soapenv; strict = false lets unmapped children pass.
 */
@Root(name = "soap:Body", strict = false)
public class Body extends BodyBase{

    @Element(name = "modifyAlertStatusResponse", required = false)
    private String modifyAlertStatusResponse;

    public String getModifyAlertStatusResponse() {
        return modifyAlertStatusResponse;
    }

    public void setModifyAlertStatusResponse(String modifyAlertStatusResponse) {
        this.modifyAlertStatusResponse = modifyAlertStatusResponse;
    }
}
