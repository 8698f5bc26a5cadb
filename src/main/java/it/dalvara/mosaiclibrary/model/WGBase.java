/*
 * Common Gson status wrapper with success and hide flags plus an optional WGError; both flags
 * start false, so a reply missing them reads as unsuccessful and not hidden.
 */
package it.dalvara.mosaiclibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WGBase implements Serializable {

    @SerializedName("success")
    @Expose
    private boolean success=false;
    @SerializedName("hide")
    @Expose
    private boolean hide=false;
    /**
     * Public as well as reachable through accessors; null when the reply carries no error.
     */
    @SerializedName("error")
    @Expose
    public WGError error;

    public boolean getHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public WGError getError() {
        return error;
    }

    public void setError(WGError error) {
        this.error = error;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
