/*
 * Gson fills the response field from the JSON key "response", next to whatever it inherits from
 * WGBase.
 */
package it.dalvara.mosaiclibrary.model.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalvara.mosaiclibrary.model.WGBase;

/**
 * Answer of the mosaic profile call.
 */
public class WGProfile extends WGBase {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
