/*
 * Keeps a Gson-mapped list of ImsiLimit rules and picks the one that covers a given IMSI. Rules
 * are identified only by their four range bounds, so addItem replaces any rule with the same
 * bounds whatever its type. GetInstance parses the JSON through Serializer and
 * getImsiLimitFromImsi does the lookup. The Parcel constructor and writeToParcel move the list
 * between components.
 */
package it.dalvara.android.welcome.model.sim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import it.dalvara.android.welcome.parser.Serializer;

import java.util.ArrayList;
import java.util.List;

public class ImsiLimits implements Parcelable {
    @SerializedName("limits")
    private List<ImsiLimit> items;

    public ImsiLimits() {
        this.items = new ArrayList<>();
    }

    public ImsiLimits(List<ImsiLimit> items) {
        this.items = new ArrayList<>(items);
    }

    protected ImsiLimits(Parcel in) {
        items = in.createTypedArrayList(ImsiLimit.getCREATOR());
    }

    public static final Creator<ImsiLimits> CREATOR = new Creator<ImsiLimits>() {
        @Override
        public ImsiLimits createFromParcel(Parcel in) {
            return new ImsiLimits(in);
        }

        @Override
        public ImsiLimits[] newArray(int size) {
            return new ImsiLimits[size];
        }
    };

    public List<ImsiLimit> getItems() {
        return items;
    }

    public int size() {
        return items != null ? items.size() : 0;
    }

    /**
     * Takes the bounds in sn-then-sid order and needs all four to be equal. It finds a rule with
     * identical bounds, not one that covers a value.
     */
    public ImsiLimit getItem(int minsn, int maxsn, int minsid, int maxsid) {

        for (ImsiLimit imsiLimit : items) {
            if (imsiLimit.getMinsid() == minsid && imsiLimit.getMaxsid() == maxsid && imsiLimit.getMinsn() == minsn && imsiLimit.getMaxsn() == maxsn) {
                return imsiLimit;
            }
        }

        return null;
    }

    private int getPosition(ImsiLimit limit) {
        int counter = 0;

        for (ImsiLimit imsiLimit : items) {
            if (imsiLimit.getMinsid() == (limit.getMinsid()) && imsiLimit.getMaxsid() == limit.getMaxsid() && imsiLimit.getMinsn() == limit.getMinsn() && imsiLimit.getMaxsn() == limit.getMaxsn())
                return counter;
            counter++;
        }

        return -1;
    }

    public boolean contains(int minsn, int maxsn, int minsid, int maxsid) {
        return getItem(minsn, maxsn, minsid, maxsid) != null;
    }

    /**
     * The new rule always ends up last. Replacing a rule therefore moves it behind the others,
     * which can change which rule getImsiLimitFromImsi returns first.
     */
    public void addItem(ImsiLimit limit) {

        if (this.items == null)
            this.items = new ArrayList<>();

        //Check if already exists. If exists will be overwriting.
        if (contains(limit.getMinsn(), limit.getMaxsn(), limit.getMinsid(), limit.getMaxsid()))
            removeItem(limit.getMinsn(), limit.getMaxsn(), limit.getMinsid(), limit.getMaxsid());

        this.items.add(limit);
    }

    public void addItems(List<ImsiLimit> limits) {
        // nothing is added while the list is not initialized
        for (ImsiLimit limit : items == null ? new ArrayList<ImsiLimit>() : limits)
            addItem(limit);
    }

    public void clear() {
        if (getItems() != null)
            getItems().clear();
    }

    public void removeItem(ImsiLimit limit) {
        removeItem(limit.getMinsn(), limit.getMaxsn(), limit.getMinsid(), limit.getMaxsid());
    }

    private void removeItem(int minsn, int maxsn, int minsid, int maxsid) {

        ImsiLimit imsiLimitToRemove = null;
        // Keeps the last match found. Since addItem keeps bounds unique, there is normally only
        // one.
        for (ImsiLimit imsiLimit : items) {
            if (imsiLimit.getMinsid() == minsid && imsiLimit.getMaxsid() == maxsid && imsiLimit.getMinsn() == minsn && imsiLimit.getMaxsn() == maxsn)
                imsiLimitToRemove = imsiLimit;
        }

        if (imsiLimitToRemove != null)
            getItems().remove(imsiLimitToRemove);
    }

    /**
     * Any parsing failure yields null instead of an exception.
     */
    public static ImsiLimits GetInstance(String jsonImsiLimit) {
        Serializer serializer = new Serializer();
        ImsiLimits limits = null;
        try {
            limits = (ImsiLimits) serializer.read(ImsiLimits.class.getName(), jsonImsiLimit);

        } catch (Exception e) {
            limits = null;
        }
        return limits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(items);
    }

    /**
     * Converts the one-digit service id and the one-digit first serial digit to ints. It returns
     * the first rule, in list order, whose inclusive ranges hold both, or null when none does. For
     * service id "3" and serial digit "7", a rule with sid 0..5 and sn 5..9 matches, but one with
     * sn 0..6 does not.
     */
    public ImsiLimit getImsiLimitFromImsi(SimImsi simImsi) {

        // Integer.valueOf throws NumberFormatException for a non-digit or empty string, such as
        // the "" a default SimImsi holds, and that exception reaches the caller.
        int sid = Integer.valueOf(simImsi.getServiceId());
        int sn = Integer.valueOf(simImsi.getSerialNumber1());
        for (ImsiLimit limit : items)
            if (sn >= limit.getMinsn() && sn <= limit.getMaxsn() && sid >= limit.getMinsid() && sid <= limit.getMaxsid())
                return limit;

        return null;
    }
}
