/*
 * Gson-mapped container of seven lists, one per JSON key such as "opzioni", "offerta" or
 * "associaUsim". Each list starts as an empty ArrayList, so a missing key yields an empty list
 * rather than null when Gson creates the object with its no-argument constructor. Getters hand
 * back the stored list itself, so callers that add to it change this object's contents.
 */
package it.dalvara.mosaiclibrary.model.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickLink implements Serializable {
    @SerializedName("opzioni")
    @Expose
    private List<Opzioni> opzioni = new ArrayList<>();

    @SerializedName("offerta")
    @Expose
    private List<Offerta> offerta = new ArrayList<>();

    @SerializedName("autoricarica")
    @Expose
    private List<Autoricarica> autoricarica = new ArrayList<>();

    @SerializedName("opzioniAttive")
    @Expose
    private List<OpzioniAttive> OpzioniAttive = new ArrayList<>();

    @SerializedName("opzioniAttivabili")
    @Expose
    private List<OpzioniAttivabili> OpzioniAttivabili = new ArrayList<>();

    @SerializedName("serviziAbbonamento")
    @Expose
    private List<ServiziAbbonamento> serviziAbbonamento = new ArrayList<>();

    @SerializedName("associaUsim")
    @Expose
    private List<AssociaUsim> associaUsim = new ArrayList<>();

    public List<Opzioni> getOpzioni() {
        return opzioni;
    }

    /**
     * Setters store the given reference as is, with no copy and no null check, so passing null
     * makes the matching getter return null.
     */
    public void setOpzioni(List<Opzioni> opzioni) {
        this.opzioni = opzioni;
    }

    public List<Offerta> getOfferta() {
        return offerta;
    }

    public void setOfferta(List<Offerta> offerta) {
        this.offerta = offerta;
    }

    public List<Autoricarica> getAutoricarica() {
        return autoricarica;
    }

    public void setAutoricarica(List<Autoricarica> autoricarica) {
        this.autoricarica = autoricarica;
    }

    public List<OpzioniAttive> getOpzioniAttive() {
        return OpzioniAttive;
    }

    /**
     * The parameter differs from the field only by case, so the assignment needs no this. prefix.
     */
    public void setOpzioniAttive(List<OpzioniAttive> opzioniAttive) {
        OpzioniAttive = opzioniAttive;
    }

    public List<OpzioniAttivabili> getOpzioniAttivabili() {
        return OpzioniAttivabili;
    }

    public void setOpzioniAttivabili(List<OpzioniAttivabili> opzioniAttivabili) {
        OpzioniAttivabili = opzioniAttivabili;
    }

    public List<ServiziAbbonamento> getServiziAbbonamento() {
        return serviziAbbonamento;
    }

    public void setServiziAbbonamento(List<ServiziAbbonamento> serviziAbbonamento) {
        this.serviziAbbonamento = serviziAbbonamento;
    }

    public List<AssociaUsim> getAssociaUsim() {
        return associaUsim;
    }

    public void setAssociaUsim(List<AssociaUsim> associaUsim) {
        this.associaUsim = associaUsim;
    }
}
