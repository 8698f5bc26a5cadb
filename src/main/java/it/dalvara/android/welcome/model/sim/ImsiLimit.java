/*
 * One range rule read from JSON by Gson: a service-id range (minsid..maxsid), a serial-number
 * range (minsn..maxsn) and a type string. ImsiLimits.getImsiLimitFromImsi tests both ranges
 * inclusively. The rule can also travel through a Parcel.
 */
package it.dalvara.android.welcome.model.sim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImsiLimit implements Parcelable {

    @SerializedName("minsid")
    private int minsid;
    @SerializedName("maxsid")
    private int maxsid;
    @SerializedName("minsn")
    private int minsn;
    @SerializedName("maxsn")
    private int maxsn;
    @SerializedName("type")
    private String type;

    /**
     * Takes the sid range first, then the sn range. The lookup methods of ImsiLimits take the sn
     * bounds first.
     */
    public ImsiLimit(int minsid, int maxsid, int minsn, int maxsn, String type) {
        this.minsid = minsid;
        this.maxsid = maxsid;
        this.minsn = minsn;
        this.maxsn = maxsn;
        this.type = type;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one side without the
     * other mixes up the values.
     */
    protected ImsiLimit(Parcel in) {
        minsid = in.readInt();
        maxsid = in.readInt();
        minsn = in.readInt();
        maxsn = in.readInt();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Kept private and handed out through getCREATOR, which ImsiLimits uses to rebuild its list
     * from a Parcel.
     */
    private static final Creator<ImsiLimit> CREATOR = new Creator<ImsiLimit>() {
        @Override
        public ImsiLimit createFromParcel(Parcel in) {
            return new ImsiLimit(in);
        }

        @Override
        public ImsiLimit[] newArray(int size) {
            return new ImsiLimit[size];
        }
    };

    public static Creator<ImsiLimit> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(minsid);
        parcel.writeInt(maxsid);
        parcel.writeInt(minsn);
        parcel.writeInt(maxsn);
        parcel.writeString(type);
    }

    public int getMinsid() {
        return minsid;
    }

    public void setMinsid(int minsid) {
        this.minsid = minsid;
    }

    public int getMaxsid() {
        return maxsid;
    }

    public void setMaxsid(int maxsid) {
        this.maxsid = maxsid;
    }

    public int getMinsn() {
        return minsn;
    }

    public void setMinsn(int minsn) {
        this.minsn = minsn;
    }

    public int getMaxsn() {
        return maxsn;
    }

    public void setMaxsn(int maxsn) {
        this.maxsn = maxsn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
