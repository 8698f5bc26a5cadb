/*
 * Holds the account fields Simple XML reads from the User element of a login reply; each element
 * is optional and values are kept as read, without further parsing.
 */
package it.dalvara.mosaiclibrary.model.Login.Response;

import org.simpleframework.xml.Element;

public class User {
    /**
     * A primitive, so an absent active element leaves it false rather than null.
     */
    @Element(name = "active", required = false)
    private boolean active;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    @Element(name = "lastStatusUpdate", required = false)
    private String lastStatusUpdate;
    @Element(name = "proposition", required = false)
    private String proposition;

    public String getProposition() {
        return proposition;
    }

    public void setProposition(String proposition) {
        this.proposition = proposition;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLastStatusUpdate() {
        return lastStatusUpdate;
    }

    public void setLastStatusUpdate(String lastStatusUpdate) {
        this.lastStatusUpdate = lastStatusUpdate;
    }
}
