/*
 * Maps the body of a login reply for the Simple XML framework, holding the parsed loginResponse
 * element alongside whatever BodyBase maps.
 */
package it.dalvara.mosaiclibrary.model.Login.Response;

import it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.BodyBase;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Body", strict = false)
@NamespaceList({
        @Namespace( prefix = "ns1", reference = "http://credential.service.selfcareapi.ericsson.com/")
})
public class Body extends BodyBase {

    // Optional, so a body without loginResponse still parses and the getter returns null;
    // strict=false on the root lets unknown sibling elements pass.
    @Element(name = "loginResponse", required = false)
    private LoginResponse loginResponse;

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
