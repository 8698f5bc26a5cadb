/*
 * Wraps the User element of a login reply; strict=false skips other children, and a missing User
 * leaves getUser returning null.
 */
package it.dalvara.mosaiclibrary.model.Login.Response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "loginResponse", strict = false)
public class LoginResponse {
    @Element(name = "User", required = false)
    private User user;

    public User getUser() {
        return user;
    }
}
