/*
 * Gson-mapped holder of three boolean flags read from the "trafficDetail", "premiumServices" and
 * "bannerGA" keys. Each flag starts false, so a key missing from the JSON leaves it false when
 * Gson builds the object through its no-argument constructor.
 */
package it.dalvara.mosaiclibrary.model.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class C2cSection implements Serializable {
    @SerializedName("trafficDetail")
    @Expose
    private boolean trafficDetail = false;

    @SerializedName("premiumServices")
    @Expose
    private boolean premiumServices = false;

    @SerializedName("bannerGA")
    @Expose
    private boolean bannerGA = false;

    /**
     * Accessors read and write the fields directly, and no flag affects another.
     */
    public boolean isBannerGA() {
        return bannerGA;
    }

    public void setBannerGA(boolean bannerGA) {
        this.bannerGA = bannerGA;
    }

    public boolean isPremiumServices() {
        return premiumServices;
    }

    public void setPremiumServices(boolean premiumServices) {
        this.premiumServices = premiumServices;
    }

    public boolean isTrafficDetail() {
        return trafficDetail;
    }

    public void setTrafficDetail(boolean trafficDetail) {
        this.trafficDetail = trafficDetail;
    }
}
