/*
 * Models the SOAP body of a proposition-load request for Simple XML, holding one optional
 * cred:loadProposition child.
 */
package it.dalvara.mosaiclibrary.model.Proposition.Request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Body", strict = false)
public class Body {
    /**
     * Not required, so the body reads and writes without this child, and the field then stays
     * null.
     */
    @Element(name = "cred:loadProposition", required = false)
    private LoadProposition proposition;

    public LoadProposition getProposition() {
        return proposition;
    }

    public void setProposition(LoadProposition proposition) {
        this.proposition = proposition;
    }
}
