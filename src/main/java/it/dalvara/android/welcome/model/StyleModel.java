/*
 * Shares one mutable set of look-and-feel values and SIM details across the app through a lazily
 * created single instance. setup writes the six style values in one call. The operator name and
 * SimInfo are set separately through their setters, so the two groups can be filled at different
 * times.
 */
package it.dalvara.android.welcome.model;

import it.dalvara.android.welcome.model.sim.SimInfo;

/**
 * StyleModel
 *
 * Oggetto che verrà utilizzato per stabilire quale sarà il tipo di brand
 */
public class StyleModel{

    //Attributi che determinano lo stile della app
    private int generalStyle;
    private int color;
    private int backArrow;
    private int toolbarStyle;
    private int iconOperator;
    private String descOperator;
    /**
     * The single shared instance. It is created on the first getInstance call and then kept in
     * this static field.
     */
    private static StyleModel styleModel;


    //Attributi che determinano il tipo di sim info
    private String operator;
    private SimInfo simInfo;


    public String getDescOperator() {
        return descOperator;
    }

    public void setDescOperator(String descOperator) {
        this.descOperator = descOperator;
    }

    public SimInfo getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(SimInfo simInfo) {
        this.simInfo = simInfo;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getToolbarStyle() {
        return toolbarStyle;
    }

    public void setToolbarStyle(int toolbarStyle) {
        this.toolbarStyle = toolbarStyle;
    }

    public int getIconOperator() {
        return iconOperator;
    }

    public void setIconOperator(int iconOperator) {
        this.iconOperator = iconOperator;
    }

    public int getGeneralStyle() {
        return generalStyle;
    }

    public void setGeneralStyle(int generalStyle) {
        this.generalStyle = generalStyle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackArrow() {
        return backArrow;
    }

    public void setBackArrow(int backArrow) {
        this.backArrow = backArrow;
    }

    /**
     * Protected so other code gets the object through getInstance, though subclasses can still
     * call it.
     */
    protected StyleModel() {}

    /**
     * Every caller receives the same object, so a value set in one place is read everywhere else.
     * Nothing resets it; values are only overwritten through setup and the setters.
     */
    public static StyleModel getInstance(){

        if(styleModel == null)
            styleModel = new StyleModel();

        return styleModel;
    }

    /**
     * Overwrites all six style fields together and leaves operator and simInfo as they were.
     */
    public void setup(int generalStyle,
                      int color,
                      int backArrow,
                      int toolbarStyle,
                      int iconOperator,
                      String descOperator){

        this.generalStyle = generalStyle;
        this.color = color;
        this.backArrow = backArrow;
        this.toolbarStyle = toolbarStyle;
        this.iconOperator = iconOperator;
        this.descOperator = descOperator;

    }




}
