package it.dalvara.mosaiclibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON body of the mosaic calls: the line they ask about.
 */
public class Request implements Serializable {

    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    public Request(String msisdn) {
        this.msisdn = msisdn;
    }
}
