/*
 * Maps the SOAP body of a proposition-load response. It pairs the loadPropositionResponse payload
 * with the optional Fault inherited from BodyBase, so a caller can check both on one object.
 */
package it.dalvara.mosaiclibrary.model.Proposition.Response;

import it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.BodyBase;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes Simple XML skip body children that are not mapped here instead of failing.
 */
@Root(name = "soapenv:Body", strict = false)
public class Body extends BodyBase {

    @Element(name = "loadPropositionResponse", required = false)
    private LoadPropositionResponse loadPropositionResponse;

    public LoadPropositionResponse getLoadPropositionResponse() {
        return loadPropositionResponse;
    }

    public void setLoadPropositionResponse(LoadPropositionResponse loadPropositionResponse) {
        this.loadPropositionResponse = loadPropositionResponse;
    }
}
