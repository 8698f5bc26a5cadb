/*
 * Holds one option entry as read from JSON by Gson: each field is bound to a JSON key by
 * @SerializedName, and @Expose marks it for inclusion when Gson is built to honour only exposed
 * fields. Apart from thresholds, which carries a nested list of Threshold entries, every member is
 * a flat string, boolean or int with a plain getter and setter, and nothing is validated or
 * derived.
 */
package it.dalvara.mosaiclibrary.model.W04Options;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalvara.mosaiclibrary.model.Threshold;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java serialization; that works only if the
 * thresholds list and every Threshold in it are serializable too.
 */
public class Option implements Serializable {

    @SerializedName("optionCode")
    @Expose
    private String optionCode;
    @SerializedName("optionName")
    @Expose
    private String optionName;
    @SerializedName("labelDurataSoglie")
    @Expose
    private String labelDurataSoglie;
    /**
     * When the JSON lacks this key it stays false, as does visible, and idOption stays 0, so a
     * missing key cannot be told apart from an explicit false or 0.
     */
    @SerializedName("suspended")
    @Expose
    private boolean suspended;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("testoSospesa")
    @Expose
    private String testoSospesa;
    /**
     * Starts as an empty list, so an Option whose JSON omits the key still returns a non-null
     * list; a null passed to setThresholds replaces it.
     */
    @SerializedName("thresholds")
    @Expose
    private List<Threshold> thresholds = new ArrayList<>();
    @SerializedName("visible")
    @Expose
    private boolean visible;
    /**
     * The only field whose JSON key differs from its Java name: the key id_option maps to
     * idOption.
     */
    @SerializedName("id_option")
    @Expose
    private int idOption;
    @SerializedName("linkLanding")
    @Expose
    private String linkLanding;
    @SerializedName("idTroubleShooting")
    @Expose
    private String idTroubleShooting;
    @SerializedName("valueModAttivazione")
    @Expose
    private String valueModAttivazione;

    @SerializedName("labelModAttivazione")
    @Expose
    private String labelModAttivazione;

    @SerializedName("testoRinnovo")
    @Expose
    private String testoRinnovo;

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this Option.
     */
    public List<Threshold> getThresholds() {
        return thresholds;
    }

    public void setThresholds(List<Threshold> thresholds) {
        this.thresholds = thresholds;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public int getIdOption() {
        return idOption;
    }

    public void setIdOption(int idOption) {
        this.idOption = idOption;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getLabelDurataSoglie() {
        return labelDurataSoglie;
    }

    public void setLabelDurataSoglie(String labelDurataSoglie) {
        this.labelDurataSoglie = labelDurataSoglie;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTestoSospesa() {
        return testoSospesa;
    }

    public void setTestoSospesa(String testoSospesa) {
        this.testoSospesa = testoSospesa;
    }

    public String getLinkLanding() {
        return linkLanding;
    }

    public void setLinkLanding(String linkLanding) {
        this.linkLanding = linkLanding;
    }

    public String getIdTroubleShooting() {
        return idTroubleShooting;
    }

    public void setIdTroubleShooting(String idTroubleShooting) {
        this.idTroubleShooting = idTroubleShooting;
    }

    public String getValueModAttivazione() {
        return valueModAttivazione;
    }

    public void setValueModAttivazione(String valueModAttivazione) {
        this.valueModAttivazione = valueModAttivazione;
    }

    public String getLabelModAttivazione() {
        return labelModAttivazione;
    }

    public void setLabelModAttivazione(String labelModAttivazione) {
        this.labelModAttivazione = labelModAttivazione;
    }

    public String getTestoRinnovo() {
        return this.testoRinnovo;
    }

    public void setTestoRinnovo(String testoRinnovo) {
        this.testoRinnovo = testoRinnovo;
    }

}
