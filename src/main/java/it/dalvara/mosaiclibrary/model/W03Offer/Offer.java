/*
 * Describes one offer for Gson: flags and texts, nested objects such as Extra, PromoFamiglia and
 * PushCommerciale, and lists of detail, tariff and Threshold entries. Gson creates the object
 * through its implicit no-argument constructor, so each list starts as an empty ArrayList and
 * stays empty when its key is absent. The accessors hand out and store list references without
 * copying, so a caller and this offer share the same list. Serializable lets an Offer travel as
 * one object, provided its nested types are serializable too.
 */
package it.dalvara.mosaiclibrary.model.W03Offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalvara.mosaiclibrary.model.Threshold;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Offer implements Serializable {

    /**
     * Primitive int, so an offer without an offerID key reads as 0.
     */
    @SerializedName("offerID")
    @Expose
    private int offerID;
    @SerializedName("promoFamiglia")
    @Expose
    private PromoFamiglia promoFamiglia;

    /**
     * Both the field name and its JSON key start with a capital letter, unlike the camel-case keys
     * around it.
     */
    @SerializedName("OptionCode")
    @Expose
    private String OptionCode;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("descriptionDetails")
    @Expose
    private String descriptionDetails;

    /**
     * A missing key leaves false, the same as an explicit false.
     */
    @SerializedName("suspended")
    @Expose
    private boolean suspended;
    @SerializedName("testoSospesa")
    @Expose
    private String testoSospesa;
    @SerializedName("claimDescription")
    @Expose
    private String claimDescription;
    @SerializedName("extra")
    @Expose
    private Extra extra;
    /**
     * When the key is present Gson replaces this empty list with the parsed one. An explicit JSON
     * null sets the field to null, so callers cannot assume a non-null list.
     */
    @SerializedName("tariffazione")
    @Expose
    private List<Tariffazione> tariffazione = new ArrayList<>();
    @SerializedName("titleInLanding")
    @Expose
    private String titleInLanding;
    @SerializedName("linkLanding")
    @Expose
    private String linkLanding;
    @SerializedName("tariffPlanCode")
    @Expose
    private String tariffPlanCode;
    /**
     * The accessor is isHasLTE, but Gson reads the field, so the JSON key stays hasLTE.
     */
    @SerializedName("hasLTE")
    @Expose
    private boolean hasLTE;
    @SerializedName("handsetOfferCode")
    @Expose
    private String handsetOfferCode;
    @SerializedName("pushCommerciale")
    @Expose
    private PushCommerciale pushCommerciale;
    /**
     * offerDetail and offerDetailHidden share the OfferDetail element type but map to separate
     * keys, so the two lists are parsed independently.
     */
    @SerializedName("offerDetail")
    @Expose
    private List<OfferDetail> offerDetail = new ArrayList<>();
    @SerializedName("optionDetail")
    @Expose
    private List<OptionDetail> optionDetail = new ArrayList<>();
    @SerializedName("offerDetailHidden")
    @Expose
    private List<OfferDetail> offerDetailHidden = new ArrayList<>();
    /**
     * The element type is the Threshold class from the parent model package, not a W03Offer type.
     */
    @SerializedName("thresholds")
    @Expose
    private List<Threshold> thresholds = new ArrayList<>();
    @SerializedName("troubleShooting")
    @Expose
    private TroubleShooting troubleShooting;
    @SerializedName("testoRinnovo")
    @Expose
    private String testoRinnovo;

    /**
     * Returns the stored list itself, so a caller's changes show up in this offer. The setter
     * likewise keeps the caller's list and accepts null.
     */
    public List<OfferDetail> getOfferDetail() {
        return offerDetail;
    }

    public void setOfferDetail(List<OfferDetail> offerDetail) {
        this.offerDetail = offerDetail;
    }

    public List<OfferDetail> getOfferDetailHidden() {
        return offerDetailHidden;
    }

    public void setOfferDetailHidden(List<OfferDetail> offerDetailHidden) {
        this.offerDetailHidden = offerDetailHidden;
    }

    public List<Threshold> getThresholds() {
        return thresholds;
    }

    public void setThresholds(List<Threshold> thresholds) {
        this.thresholds = thresholds;
    }

    public String getTariffPlanCode() {
        return tariffPlanCode;
    }

    public void setTariffPlanCode(String tariffPlanCode) {
        this.tariffPlanCode = tariffPlanCode;
    }

    public String getHandsetOfferCode() {
        return handsetOfferCode;
    }

    public void setHandsetOfferCode(String handsetOfferCode) {
        this.handsetOfferCode = handsetOfferCode;
    }

    public boolean isHasLTE() {
        return hasLTE;
    }

    public void setHasLTE(boolean hasLTE) {
        this.hasLTE = hasLTE;
    }

    public int getOfferID() {
        return offerID;
    }

    public void setOfferID(int offerID) {
        this.offerID = offerID;
    }

    public PushCommerciale getPushCommerciale() {
        return pushCommerciale;
    }

    public void setPushCommerciale(PushCommerciale pushCommerciale) {
        this.pushCommerciale = pushCommerciale;
    }


    public String getOptionCode() {
        return OptionCode;
    }

    /**
     * Assigns without this because the field OptionCode and the parameter optionCode differ in
     * case.
     */
    public void setOptionCode(String optionCode) {
        OptionCode = optionCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getDescriptionDetails() {
        return descriptionDetails;
    }

    public void setDescriptionDetails(String descriptionDetails) {
        this.descriptionDetails = descriptionDetails;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getTestoSospesa() {
        return testoSospesa;
    }

    public void setTestoSospesa(String testoSospesa) {
        this.testoSospesa = testoSospesa;
    }

    public String getClaimDescription() {
        return claimDescription;
    }

    public void setClaimDescription(String claimDescription) {
        this.claimDescription = claimDescription;
    }


    /**
     * Unlike the lists, nested objects start null and stay null when their key is missing.
     */
    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public PromoFamiglia getPromoFamiglia() {
        return promoFamiglia;
    }

    public void setPromoFamiglia(PromoFamiglia promoFamiglia) {
        this.promoFamiglia = promoFamiglia;
    }

    public List<Tariffazione> getTariffazione() {
        return tariffazione;
    }

    public void setTariffazione(List<Tariffazione> tariffazione) {
        this.tariffazione = tariffazione;
    }

    public String getTitleInLanding() {
        return titleInLanding;
    }

    public void setTitleInLanding(String titleInLanding) {
        this.titleInLanding = titleInLanding;
    }

    public String getLinkLanding() {
        return linkLanding;
    }

    public void setLinkLanding(String linkLanding) {
        this.linkLanding = linkLanding;
    }

    public TroubleShooting getTroubleShooting() {
        return troubleShooting;
    }

    public void setTroubleShooting(TroubleShooting troubleShooting) {
        this.troubleShooting = troubleShooting;
    }

    public String getTestoRinnovo() {
        return testoRinnovo;
    }

    public void setTestoRinnovo(String testoRinnovo) {
        this.testoRinnovo = testoRinnovo;
    }

    /**
     * Like the other lists, this starts empty and is handed out without copying.
     */
    public List<OptionDetail> getOptionDetail() {
        return optionDetail;
    }

    public void setOptionDetail(List<OptionDetail> optionDetail) {
        this.optionDetail = optionDetail;
    }
}
