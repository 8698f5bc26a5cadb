/*
 * Gson model of one usage threshold, carrying amounts, labels, dates, icons, flags and a list of
 * PayUnitDetail entries, and Serializable so it can be passed whole as a Java-serialized object.
 * Every field is a plain value with a getter and setter, and no field is derived from another, so
 * callers read the numbers exactly as the JSON gave them.
 */
package it.dalvara.mosaiclibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Threshold implements Serializable {

    /**
     * The three amounts are independent doubles; nothing checks that used plus remaining equals
     * initial, so a reply with initial 10, used 4 and remaining 7 is kept as is.
     */
    @SerializedName("initialAmount")
    @Expose
    private double initialAmount;
    /**
     * An int, so Gson accepts 40 or 40.0 but fails the whole parse on a fractional value such as
     * 40.5; it is not computed from the amounts.
     */
    @SerializedName("percentageAmount")
    @Expose
    private int percentageAmount;
    @SerializedName("misura")
    @Expose
    private String misura;
    /**
     * Primitive flag: when the key is missing it stays false, as do suspended, payUnit and
     * sogliaCondivisa.
     */
    @SerializedName("fuUnlimited")
    @Expose
    private boolean fuUnlimited;
    /**
     * Start and end dates stay as the strings sent; no format is checked or parsed.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("labelFuTotale")
    @Expose
    private String labelFuTotale;
    /**
     * measureUnit and category are plain ints; a missing key leaves them 0, which cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("measureUnit")
    @Expose
    private int measureUnit;
    @SerializedName("remainingAmount")
    @Expose
    private double remainingAmount;
    @SerializedName("usedAmount")
    @Expose
    private double usedAmount;
    @SerializedName("labelFuDaVisualizzare")
    @Expose
    private String labelFuDaVisualizzare;
    @SerializedName("category")
    @Expose
    private int category;
    @SerializedName("durata")
    @Expose
    private String durata;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("coloreFuUtilizzata")
    @Expose
    private String coloreFuUtilizzata;
    @SerializedName("suspended")
    @Expose
    private boolean suspended;
    @SerializedName("icon2")
    @Expose
    private String icon2;
    @SerializedName("descriptionDetail")
    @Expose
    private String descriptionDetail;
    @SerializedName("payUnit")
    @Expose
    private boolean payUnit;
    @SerializedName("labelFuUtilizzata")
    @Expose
    private String labelFuUtilizzata;
    @SerializedName("labelDurataSoglie")
    @Expose
    private String labelDurataSoglie;
    @SerializedName("sogliaCondivisa")
    @Expose
    private boolean sogliaCondivisa;
    /**
     * Starts as an empty list, and Gson runs the no-argument constructor, so a reply without the
     * key yields an empty list; an explicit JSON null replaces it with null.
     */
    @SerializedName("payUnitDetails")
    @Expose
    private List<PayUnitDetail> payUnitDetails = new ArrayList<PayUnitDetail>();
    @SerializedName("shortdescription")
    @Expose
    private String shortdescription;
    /**
     * Stored apart from payUnitDetails; nothing ties this number to the list size.
     */
    @SerializedName("payUnitNumber")
    @Expose
    private int payUnitNumber;
    @SerializedName("direttriceSoglia")
    @Expose
    private String direttriceSoglia;

    /**
     * The accessors only read or write their field; none validates, converts or copies the value.
     */
    public String getShortdescription() {
        return shortdescription;
    }

    public void setShortdescription(String shortdescription) {
        this.shortdescription = shortdescription;
    }

    public String getLabelFuUtilizzata() {
        return labelFuUtilizzata;
    }

    public void setLabelFuUtilizzata(String labelFuUtilizzata) {
        this.labelFuUtilizzata = labelFuUtilizzata;
    }

    public int getPayUnitNumber() {
        return payUnitNumber;
    }

    public void setPayUnitNumber(int payUnitNumber) {
        this.payUnitNumber = payUnitNumber;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(double usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getIcon2() {
        return icon2;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }

    public String getMisura() {
        return misura;
    }

    public void setMisura(String misura) {
        this.misura = misura;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public String getColoreFuUtilizzata() {
        return coloreFuUtilizzata;
    }

    public void setColoreFuUtilizzata(String coloreFuUtilizzata) {
        this.coloreFuUtilizzata = coloreFuUtilizzata;
    }

    public String getLabelFuTotale() {
        return labelFuTotale;
    }

    public void setLabelFuTotale(String labelFuTotale) {
        this.labelFuTotale = labelFuTotale;
    }

    public double getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(double initialAmount) {
        this.initialAmount = initialAmount;
    }

    public String getLabelFuDaVisualizzare() {
        return labelFuDaVisualizzare;
    }

    public void setLabelFuDaVisualizzare(String labelFuDaVisualizzare) {
        this.labelFuDaVisualizzare = labelFuDaVisualizzare;
    }

    public boolean isFuUnlimited() {
        return fuUnlimited;
    }

    public void setFuUnlimited(boolean fuUnlimited) {
        this.fuUnlimited = fuUnlimited;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPercentageAmount() {
        return percentageAmount;
    }

    public void setPercentageAmount(int percentageAmount) {
        this.percentageAmount = percentageAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getDurata() {
        return durata;
    }

    public void setDurata(String durata) {
        this.durata = durata;
    }

    public String getDescriptionDetail() {
        return descriptionDetail;
    }

    public void setDescriptionDetail(String descriptionDetail) {
        this.descriptionDetail = descriptionDetail;
    }

    public boolean isPayUnit() {
        return payUnit;
    }

    public void setPayUnit(boolean payUnit) {
        this.payUnit = payUnit;
    }

    public String getLabelDurataSoglie() {
        return labelDurataSoglie;
    }

    public void setLabelDurataSoglie(String labelDurataSoglie) {
        this.labelDurataSoglie = labelDurataSoglie;
    }

    public boolean isSogliaCondivisa() {
        return sogliaCondivisa;
    }

    public void setSogliaCondivisa(boolean sogliaCondivisa) {
        this.sogliaCondivisa = sogliaCondivisa;
    }

    /**
     * Returns the live list, so adding to or clearing it changes this Threshold.
     */
    public List<PayUnitDetail> getPayUnitDetails() {
        return payUnitDetails;
    }

    /**
     * Stores the given reference, null included, so later changes to the caller's list show up
     * here.
     */
    public void setPayUnitDetails(List<PayUnitDetail> payUnitDetails) {
        this.payUnitDetails = payUnitDetails;
    }

    public String getDirettriceSoglia() {
        return direttriceSoglia;
    }

    public void setDirettriceSoglia(String direttriceSoglia) {
        this.direttriceSoglia = direttriceSoglia;
    }

}
