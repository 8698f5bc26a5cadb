/*
 * Describes the SOAP envelope of an alert-status query through Simple XML annotations. The root
 * declares the soapenv and aler namespaces, and Body carries the retrieveAlertStatus payload.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Both prefixes are declared at the root so that nested elements, such as aler:retrieveAlertStatus
 * in Body, can use them.
 */
@NamespaceList({
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "aler", reference = "http://alert.service.selfcareapi.ericsson.com/")
})
@Root(name = "soapenv:Envelope")
public class Request {

    // When null, this optional header element is omitted on write.
    @Element(name = "soapenv:Header", required = false)
    private String header;
    @Element(name = "soapenv:Body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
