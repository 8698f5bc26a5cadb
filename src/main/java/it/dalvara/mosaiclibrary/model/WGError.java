/*
 * Gson maps the code and message strings of a mosaic error object onto the two fields. Either one
 * stays null when the JSON leaves it out, and both are read only through their getters.
 */
package it.dalvara.mosaiclibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error of a mosaic answer whose success is false.
 */
public class WGError implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
