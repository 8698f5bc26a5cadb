/*
 * Gson fills options from the options array of a W4 answer, alongside the fields of WGBase.
 * getOptions returns the list itself and not a copy, so a caller that changes it changes this
 * answer.
 */
package it.dalvara.mosaiclibrary.model.W04Options;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalvara.mosaiclibrary.model.WGBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the W4 options call.
 */
public class WGOptions extends WGBase {

    @SerializedName("options")
    @Expose
    private List<Option> options = new ArrayList<>();

    public List<Option> getOptions() {
        return options;
    }
}
