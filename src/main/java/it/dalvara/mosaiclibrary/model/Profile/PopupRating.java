/*
 * Gson-mapped settings made of an active flag and two integer triggers, read from the "active",
 * "nextShowTrigger" and "firstShowTrigger" keys.
 */
package it.dalvara.mosaiclibrary.model.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupRating implements Serializable {
    /**
     * There is no initializer, so an absent key leaves active false.
     */
    @SerializedName("active")
    @Expose
    private boolean active;

    /**
     * Both triggers are primitive ints, so they read 0 when their keys are absent; nothing here
     * checks their range, and negative values are stored as given.
     */
    @SerializedName("nextShowTrigger")
    @Expose
    private int nextShowTrigger;

    @SerializedName("firstShowTrigger")
    @Expose
    private int firstShowTrigger;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getNextShowTrigger() {
        return nextShowTrigger;
    }

    public void setNextShowTrigger(int nextShowTrigger) {
        this.nextShowTrigger = nextShowTrigger;
    }

    public int getFirstShowTrigger() {
        return firstShowTrigger;
    }

    public void setFirstShowTrigger(int firstShowTrigger) {
        this.firstShowTrigger = firstShowTrigger;
    }
}
