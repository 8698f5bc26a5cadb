/*
 * A catalog entry, filled by Gson through its SerializedName keys and passed between components as
 * a Parcelable. The Parcel constructor reads the fields in the same order writeToParcel writes
 * them, selected included, so a selection survives parceling even though Gson skips it.
 * isInstalled asks the package manager about the id.
 */
package it.dalvara.android.welcome.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One app of the catalog. The id is the package name; group is the operator key followed by the
 * SIM type ("cons" or "bus"). The selected flag is local state and never comes from the catalog.
 */
public class App implements Parcelable {

    @SerializedName("package")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("group")
    private String group;
    @SerializedName("position")
    private int position;

    /**
     * Transient, so Gson neither reads nor writes it. A parsed app starts unselected, and only a
     * parcel carries the flag.
     */
    private transient boolean selected;

    public App(String id, String name, String description, String icon, String group, int position) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.group = group;
        this.position = position;
    }

    /**
     * The reads must follow writeToParcel's order exactly; changing the order on one side only
     * would put values into the wrong fields.
     */
    protected App(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        icon = in.readString();
        group = in.readString();
        position = in.readInt();
        // The flag travels as one byte, 1 or 0; any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(group);
        dest.writeInt(position);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The factory Parcelable needs to rebuild App objects and arrays from a parcel.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };

    /**
     * True when the package manager knows the package.
     */
    public boolean isInstalled(Context context) {
        try {
            // Flags 0 asks for basic package info only. An unknown package throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(id, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getGroup() {
        return group;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
