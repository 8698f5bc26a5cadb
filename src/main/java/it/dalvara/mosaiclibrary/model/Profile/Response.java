/*
 * Gson-mapped response object that combines scalar account fields, such as cluster, profile,
 * phoneNumber and the tariff plan codes, with nested QuickLink, PopupRating, GoLink and C2cSection
 * objects, a list of Widget entries and a list of associated numbers. Gson fills the fields by
 * reflection using the @SerializedName keys, so getter and setter names play no part in parsing.
 * Most nested objects and lists start non-null, so a missing key leaves an empty default, but
 * quickLink and every String field start null.
 */
package it.dalvara.mosaiclibrary.model.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response implements Serializable {
    /**
     * A String without an initializer, like cluster, stays null when its key is absent from the
     * JSON.
     */
    @SerializedName("cluster")
    @Expose
    private String cluster;

    /**
     * Booleans without an initializer read false when absent; the explicit false on mostraSwitch,
     * canSendMessage and lowGraphicMode gives the same result.
     */
    @SerializedName("dataCard")
    @Expose
    private boolean dataCard;

    @SerializedName("profile")
    @Expose
    private String profile;

    /**
     * Public, so code can read or replace the list directly as well as through getWidgets and
     * setWidgets; it starts empty.
     */
    @SerializedName("widgets")
    @Expose
    public List<Widget> widgets = new ArrayList<>();

    @SerializedName("tariffPlanCode")
    @Expose
    private String tariffPlanCode;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("portfolioId")
    @Expose
    private String portfolioId;

    @SerializedName("hasThreshold")
    @Expose
    private boolean hasThreshold;

    @SerializedName("clientCode")
    @Expose
    private String clientCode;

    @SerializedName("tariffPlanType")
    @Expose
    private String tariffPlanType;

    @SerializedName("proposition")
    @Expose
    private String proposition;

    @SerializedName("usageMonitoringAgreement")
    @Expose
    private boolean usageMonitoringAgreement;

    @SerializedName("poolGroupId")
    @Expose
    private String poolGroupId;

    /**
     * Kept as the raw JSON string; no date parsing happens here, so its format is whatever the
     * payload holds.
     */
    @SerializedName("usimActivationDate")
    @Expose
    private String usimActivationDate;

    /**
     * Unlike the other nested objects, quickLink has no initializer, so getQuickLink returns null
     * when the key is absent, and reading its lists needs a null check.
     */
    @SerializedName("quickLink")
    @Expose
    private QuickLink quickLink;

    @SerializedName("mostraSwitch")
    @Expose
    private boolean mostraSwitch = false;

    @SerializedName("canSendMessage")
    @Expose
    private boolean canSendMessage = false;

    /**
     * Starts as a new PopupRating, so an absent key gives an object whose flag is false and whose
     * triggers are 0.
     */
    @SerializedName("popupRating")
    @Expose
    private PopupRating popupRating = new PopupRating();

    /**
     * Starts empty, so an absent key leaves an empty list rather than null.
     */
    @SerializedName("associatedMsisdn")
    @Expose
    private List<String> associatedMsisdn = new ArrayList<>();

    /**
     * Stored separately from associatedMsisdn; nothing here keeps this count equal to that list's
     * size.
     */
    @SerializedName("numTotaleSim")
    @Expose
    private int numTotaleSim;

    @SerializedName("newSwitchUsimFlow")
    @Expose
    private boolean newSwitchUsimFlow;

    @SerializedName("enableSmartAlerting")
    @Expose
    private boolean enableSmartAlerting;

    @SerializedName("lowGraphicMode")
    @Expose
    private boolean lowGraphicMode = false;

    /**
     * Like popupRating, goLink and c2cSection start as fresh objects, so their getters stay
     * non-null unless a setter or the parsed JSON puts null in.
     */
    @SerializedName("goLink")
    @Expose
    private GoLink goLink = new GoLink();

    @SerializedName("c2cSection")
    @Expose
    private C2cSection c2cSection = new C2cSection();

    public GoLink getGoLink() {
        return goLink;
    }

    public void setGoLink(GoLink goLink) {
        this.goLink = goLink;
    }

    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    /**
     * Boolean getters here mix the get and is prefixes; since Gson reads fields directly, renaming
     * them would change only callers, not the JSON mapping.
     */
    public boolean getDataCard() {
        return dataCard;
    }

    public void setDataCard(boolean dataCard) {
        this.dataCard = dataCard;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Widget> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }

    public String getTariffPlanCode() {
        return tariffPlanCode;
    }

    public void setTariffPlanCode(String tariffPlanCode) {
        this.tariffPlanCode = tariffPlanCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public boolean getHasThreshold() {
        return hasThreshold;
    }

    public void setHasThreshold(boolean hasThreshold) {
        this.hasThreshold = hasThreshold;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getTariffPlanType() {
        return tariffPlanType;
    }

    public void setTariffPlanType(String tariffPlanType) {
        this.tariffPlanType = tariffPlanType;
    }

    public String getProposition() {
        return proposition;
    }

    public void setProposition(String proposition) {
        this.proposition = proposition;
    }

    public boolean getUsageMonitoringAgreement() {
        return usageMonitoringAgreement;
    }

    public void setUsageMonitoringAgreement(boolean usageMonitoringAgreement) {
        this.usageMonitoringAgreement = usageMonitoringAgreement;
    }

    public String getPoolGroupId() {
        return poolGroupId;
    }

    public void setPoolGroupId(String poolGroupId) {
        this.poolGroupId = poolGroupId;
    }

    public String getUsimActivationDate() {
        return usimActivationDate;
    }

    public void setUsimActivationDate(String usimActivationDate) {
        this.usimActivationDate = usimActivationDate;
    }

    public QuickLink getQuickLink() {
        return quickLink;
    }

    public void setQuickLink(QuickLink quickLink) {
        this.quickLink = quickLink;
    }

    public boolean isCanSendMessage() {
        return canSendMessage;
    }

    public void setCanSendMessage(boolean canSendMessage) {
        this.canSendMessage = canSendMessage;
    }

    public PopupRating getPopupRating() {
        return popupRating;
    }

    public void setPopupRating(PopupRating popupRating) {
        this.popupRating = popupRating;
    }

    public List<String> getAssociatedMsisdn() {
        return associatedMsisdn;
    }

    /**
     * Stores the reference as given; passing null makes getAssociatedMsisdn return null instead of
     * the empty default.
     */
    public void setAssociatedMsisdn(List<String> associatedMsisdn) {
        this.associatedMsisdn = associatedMsisdn;
    }

    public boolean getMostraSwitch() {
        return mostraSwitch;
    }

    public void setMostraSwitch(boolean mostraSwitch) {
        this.mostraSwitch = mostraSwitch;
    }

    public boolean getNewSwitchUsimFlow() {
        return newSwitchUsimFlow;
    }

    public void setNewSwitchUsimFlow(boolean newSwitchUsimFlow) {
        this.newSwitchUsimFlow = newSwitchUsimFlow;
    }

    public int getNumTotaleSim() {
        return numTotaleSim;
    }

    public void setNumTotaleSim(int numTotaleSim) {
        this.numTotaleSim = numTotaleSim;
    }

    public boolean isEnableSmartAlerting() {
        return enableSmartAlerting;
    }

    public void setEnableSmartAlerting(boolean enableSmartAlerting) {
        this.enableSmartAlerting = enableSmartAlerting;
    }

    public boolean isLowGraphicMode() {
        return lowGraphicMode;
    }

    public void setLowGraphicMode(boolean lowGraphicMode) {
        this.lowGraphicMode = lowGraphicMode;
    }

    public C2cSection getC2cSection() {
        return c2cSection;
    }

    /**
     * Passing null here removes the non-null default that the field initializer provides.
     */
    public void setC2cSection(C2cSection c2cSection) {
        this.c2cSection = c2cSection;
    }
}
