/*
 * Holds an offer's extra display data, read from and written to JSON by Gson under the key in each
 * SerializedName annotation. Every field carries Expose, which only matters when Gson is built
 * with excludeFieldsWithoutExposeAnnotation. Being Serializable lets an enclosing Offer, which
 * references an Extra, be serialized as a whole.
 */
package it.dalvara.mosaiclibrary.model.W03Offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Extra implements Serializable {


    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("description1")
    @Expose
    private String description1;
    /**
     * A missing key leaves this primitive false, which Gson cannot tell apart from an explicit
     * false.
     */
    @SerializedName("extraDouble")
    @Expose
    private boolean extraDouble;
    /**
     * Typed as String, unlike the int counters below, so a JSON number here arrives as its text.
     */
    @SerializedName("giorniAlRaddoppio")
    @Expose
    private String giorniAlRaddoppio;
    @SerializedName("label1")
    @Expose
    private String label1;
    @SerializedName("label2")
    @Expose
    private String label2;
    @SerializedName("labelMoneta1")
    @Expose
    private String labelMoneta1;
    @SerializedName("labelMoneta2")
    @Expose
    private String labelMoneta2;
    @SerializedName("month1")
    @Expose
    private String month1;
    @SerializedName("month2")
    @Expose
    private String month2;
    /**
     * The JSON key must match this SerializedName string exactly. Renaming the Java field leaves
     * the mapping intact, but changing the string does not.
     */
    @SerializedName("percetage1")
    @Expose
    private int percetage1;
    @SerializedName("percetage2")
    @Expose
    private int percetage2;
    /**
     * Primitive int, so an absent key or a JSON null leaves 0 rather than failing.
     */
    @SerializedName("ricaricaMancante")
    @Expose
    private int ricaricaMancante;
    @SerializedName("title")
    @Expose
    private String title;


    /**
     * Gson fills the fields by reflection and never calls these accessors, so their names have no
     * effect on the JSON.
     */
    public String getMonth1() {
        return month1;
    }

    public void setMonth1(String month1) {
        this.month1 = month1;
    }

    public String getMonth2() {
        return month2;
    }

    public void setMonth2(String month2) {
        this.month2 = month2;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLabelMoneta2() {
        return labelMoneta2;
    }

    public void setLabelMoneta2(String labelMoneta2) {
        this.labelMoneta2 = labelMoneta2;
    }

    public String getLabelMoneta1() {
        return labelMoneta1;
    }

    public void setLabelMoneta1(String labelMoneta1) {
        this.labelMoneta1 = labelMoneta1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getGiorniAlRaddoppio() {
        return giorniAlRaddoppio;
    }

    public void setGiorniAlRaddoppio(String giorniAlRaddoppio) {
        this.giorniAlRaddoppio = giorniAlRaddoppio;
    }

    public int getRicaricaMancante() {
        return ricaricaMancante;
    }

    public void setRicaricaMancante(int ricaricaMancante) {
        this.ricaricaMancante = ricaricaMancante;
    }

    public int getPercetage1() {
        return percetage1;
    }

    public void setPercetage1(int percetage1) {
        this.percetage1 = percetage1;
    }

    public int getPercetage2() {
        return percetage2;
    }

    public void setPercetage2(int percetage2) {
        this.percetage2 = percetage2;
    }

    public boolean isExtraDouble() {
        return extraDouble;
    }

    public void setExtraDouble(boolean extraDouble) {
        this.extraDouble = extraDouble;
    }
}
