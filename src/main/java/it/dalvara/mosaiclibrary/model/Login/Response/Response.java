package it.dalvara.mosaiclibrary.model.Login.Response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope of the answer; its body holds the answer or a Fault.
 */
@Root(name = "Envelope", strict = false)
public class Response {

    @Element(name = "Body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }
}
