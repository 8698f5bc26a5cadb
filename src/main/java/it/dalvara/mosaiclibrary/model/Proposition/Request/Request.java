package it.dalvara.mosaiclibrary.model.Proposition.Request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Both prefixes are declared on the envelope so the soapenv and cred names used in Body resolve.
 */
@NamespaceList({
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "cred", reference = "http://credential.service.selfcareapi.ericsson.com/")
})
@Root(name = "soapenv:Envelope")
public class Request {

    @Element(name = "soapenv:Header", required = false)
    private String header;
    @Element(name = "soapenv:Body", required = false)
    private Body body;

    public void setBody(Body body) {
        this.body = body;
    }
}
