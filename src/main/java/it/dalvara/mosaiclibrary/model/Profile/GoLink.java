/*
 * Wraps one Cadeaux read from the "cadeaux" JSON key; the field starts as a new Cadeaux, so it
 * stays non-null when the key is absent.
 */
package it.dalvara.mosaiclibrary.model.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoLink implements Serializable {
    @SerializedName("cadeaux")
    @Expose
    private Cadeaux cadeaux = new Cadeaux();

    public Cadeaux getCadeaux() {
        return cadeaux;
    }

    public void setCadeaux(Cadeaux cadeaux) {
        this.cadeaux = cadeaux;
    }
}
