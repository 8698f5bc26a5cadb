/*
 * Gson maps the offer object of a W3 answer onto offer, alongside the fields that WGBase carries.
 * getOffer returns it, and it is null when the JSON has no offer.
 */
package it.dalvara.mosaiclibrary.model.W03Offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalvara.mosaiclibrary.model.WGBase;

/**
 * Answer of the W3 offer call.
 */
public class WGOffer extends WGBase {

    @SerializedName("offer")
    @Expose
    private Offer offer;

    public Offer getOffer() {
        return offer;
    }
}
