/*
 * Maps one line number onto the cred:loadProposition element of a SOAP request body. The msisdn
 * element is optional in the mapping.
 */
package it.dalvara.mosaiclibrary.model.Proposition.Request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "cred:loadProposition")
public class LoadProposition {

    @Element(name = "msisdn", required = false)
    private String msisdn;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
