/*
 * Holds the text of the Proposition element inside a proposition-load response, read by Simple XML
 * into a plain String.
 */
package it.dalvara.mosaiclibrary.model.Proposition.Response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Declares the ns1 prefix so that the root name ns1:loadPropositionResponse is bound to its
 * namespace.
 */
@NamespaceList({
        @Namespace(prefix = "ns1", reference = "http://credential.service.selfcareapi.ericsson.com/")
})
@Root(name = "ns1:loadPropositionResponse")
public class LoadPropositionResponse {

    // Optional, so proposition stays null when the element is absent.
    @Element(name = "Proposition", required = false)
    private String proposition;

    public String getProposition() {
        return proposition;
    }

    public void setProposition(String proposition) {
        this.proposition = proposition;
    }


}
