/*
 * Holds a Gson-mapped list of App entries and keeps no two entries with the same id and group,
 * both compared ignoring case. Callers filter the list by group and installed state, look entries
 * up, replace or remove them, sort them by position and step to the following entry. GetInstance
 * builds an instance from JSON through Serializer, while the Parcel constructor and writeToParcel
 * carry the same list between Android components.
 */
package it.dalvara.android.welcome.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import it.dalvara.android.welcome.parser.Serializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Apps implements Parcelable {

    @SerializedName("apps")
    private List<App> items;


    public Apps() {
        this.items = new ArrayList<>();
    }

    public Apps(List<App> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Keeps the stored order. An app passes only when its group matches ignoring case and
     * isInstalled(context) equals the wanted flag, so passing false returns the group's apps that
     * are not installed.
     */
    public List<App> getItems(String group, boolean isInstalled, Context context) {
        List<App> itemsToReturn = new ArrayList<>();
        for (App a : items)
            if (a.getGroup().equalsIgnoreCase(group) && a.isInstalled(context) == isInstalled)
                itemsToReturn.add(a);

        return itemsToReturn;
    }

    public List<App> getItems(String group) {
        List<App> itemsToReturn = new ArrayList<>();
        for (App a : items)
            if (a.getGroup().equalsIgnoreCase(group))
                itemsToReturn.add(a);

        return itemsToReturn;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in this object.
     */
    public List<App> getItems() {
        return items;
    }
    public int size() {
        return items != null ? items.size() : 0;
    }

    public App getItem(String id, String group){
        for(App a : this.items)
            if(a.getId().equalsIgnoreCase(id) && a.getGroup().equalsIgnoreCase(group))
                return a;

        return null;
    }

    private int getPosition(App app){
        int counter = 0;
        for(App a : this.items){
            if(a.getId().equalsIgnoreCase(app.getId()) && a.getGroup().equalsIgnoreCase(app.getGroup()))
                return counter;
            counter++;
        }

        return -1;
    }

    public boolean contains(String id, String group) {
        return getItem(id, group) != null;
    }

    /**
     * Replaces rather than duplicates: an existing entry with the same id and group is removed
     * first and the new one goes to the end, so its index changes.
     */
    public void addItem(App app) {

        if (this.items == null)
            this.items = new ArrayList<>();

        if (contains(app.getId(), app.getGroup()))
            removeItem(app.getId(), app.getGroup());

        this.items.add(app);
    }

    public void addItems(List<App> apps) {
        // nothing is added while the list is not initialized
        for (App a : items == null ? new ArrayList<App>() : apps)
            addItem(a);
    }

    public void clear(){
        if(getItems() != null)
            getItems().clear();
    }

    public void removeItem(App app){
        removeItem(app.getId(), app.getGroup());
    }

    /**
     * Scans the whole list and keeps the last match. Since addItem keeps id and group unique, that
     * is normally the only one.
     */
    private void removeItem(String id, String group){
        App appToRemove = null;
        for(App a : this.items)
            if(a.getId().equalsIgnoreCase(id) && a.getGroup().equalsIgnoreCase(group))
                appToRemove = a;

        if(appToRemove != null)
            getItems().remove(appToRemove);
    }

    /**
     * Returns null when parsing fails for any reason, so callers must check the result rather than
     * catch.
     */
    public static Apps GetInstance(String jsonApps) {
        Serializer serializer = new Serializer();
        Apps apps = null;
        try {
            apps = (Apps) serializer.read(Apps.class.getName(), jsonApps);

        } catch (Exception e) {
            apps = null;
        }
        return apps;
    }

    /**
     * Returns the entry after the matching one. For the last entry get(pos+1) throws and the catch
     * turns that into null, just as an app not in the list gives null.
     */
    public App next (App app){

        int pos = getPosition(app);

        if(pos == -1)
            return null;

        try{
            return getItems().get(pos+1);
        }
        catch (Exception e){
            return null;
        }


    }
    public void orderApps(){



        // Sorts ascending by getPosition(). Collections.sort is stable, so entries with equal
        // positions keep their current order.
        Collections.sort(this.items, new Comparator<App>() {
            @Override
            public int compare(App o1, App o2) {

                if(o1.getPosition() > o2.getPosition())
                    return 1;
                else if(o1.getPosition() < o2.getPosition())
                    return -1;
                else
                    return 0;

            }
        });

    }



    protected Apps(Parcel in) {
        // Reads the list written by writeToParcel using App.CREATOR; the two sides must stay in
        // step.
        items = in.createTypedArrayList(App.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Apps> CREATOR = new Creator<Apps>() {
        @Override
        public Apps createFromParcel(Parcel in) {
            return new Apps(in);
        }

        @Override
        public Apps[] newArray(int size) {
            return new Apps[size];
        }
    };
}
