/*
 * Holds per-fragment bookkeeping: a fixed name, string tags, finished and locked flags, a title, a
 * request code, a jump-back result and a lazily created list of results. writeToParcel and the
 * static CREATOR must handle the same fields in the same order. Only name, tags, the two flags,
 * title and requestCode cross the parcel, so jumpBackResult and results come back null after a
 * round trip.
 */
package com.norlatix.common.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class FragmentInfo implements Parcelable {
    /**
     * Final and set only by the constructor; it is the first value written and read, which lets
     * CREATOR pass it to the constructor before filling in the rest.
     */
    private final String name;

    /**
     * the tags, empty by default
     */
    private HashSet<String> tags;

    /**
     * is fragment finished
     */
    private boolean finished;

    /**
     * is fragment locked
     */
    private boolean locked;

    /**
     * jump result info
     */
    private JumpBackResultInfo jumpBackResult;

    /**
     * list of results
     */
    private List<ResultInfo> results;

    /**
     * the title of fragment
     */
    private String title;

    /**
     * the requestCode of fragment
     */
    private int requestCode;

    /**
     * tags is created here, so addTag and hasTag work from the start; every other field keeps its
     * default (false, 0 or null) until a setter runs.
     */
    FragmentInfo(String name) {
        AppMethodBeat.x(7930);
        tags = new HashSet<>();
        this.name = name;
        AppMethodBeat.B(7930);
    }


    void addTag(String tag) {
        AppMethodBeat.x(7934);
        tags.add(tag);
        AppMethodBeat.B(7934);
    }

    /**
     * results stays null until the first result arrives; the list keeps insertion order and allows
     * duplicates.
     */
    void addResult(ResultInfo result) {
        AppMethodBeat.x(7963);
        if (results == null) {
            results = new ArrayList<>();
        }
        results.add(result);
        AppMethodBeat.B(7963);
    }

    /**
     * Relies on results already existing, that is, on at least one earlier addResult call; the
     * list object is kept and only emptied.
     */
    void clearResults() {
        AppMethodBeat.x(7967);
        results.clear();
        AppMethodBeat.B(7967);
    }

    boolean hasTag(String tag) {
        AppMethodBeat.x(7956);
        boolean result = tags.contains(tag);
        AppMethodBeat.B(7956);
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format, and CREATOR reads in exactly this order, so
        // adding a field means changing both sides together.
        AppMethodBeat.x(7984);
        dest.writeString(name);
        dest.writeSerializable(tags);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(requestCode);
        AppMethodBeat.B(7984);
    }

    public static final Creator<FragmentInfo> CREATOR;

    static {
        AppMethodBeat.x(8004);
        CREATOR = new Creator<FragmentInfo>() {
            public FragmentInfo readFromParcel(Parcel in) {
                AppMethodBeat.x(7910);
                String name = in.readString();
                FragmentInfo fragmentInfo = new FragmentInfo(name);
                // Restores the serialized tag set, replacing the empty one the constructor made.
                fragmentInfo.tags = (HashSet) in.readSerializable();
                fragmentInfo.finished = in.readByte() != 0;
                fragmentInfo.locked = in.readByte() != 0;
                fragmentInfo.title = in.readString();
                fragmentInfo.requestCode = in.readInt();
                AppMethodBeat.B(7910);
                return fragmentInfo;
            }

            @Override
            public FragmentInfo createFromParcel(Parcel in) {
                AppMethodBeat.x(7919);
                FragmentInfo fragmentInfo = readFromParcel(in);
                AppMethodBeat.B(7919);
                return fragmentInfo;
            }

            @Override
            public FragmentInfo[] newArray(int size) {
                AppMethodBeat.x(7914);
                // Returns an array of nulls of the requested size, as the Parcelable contract
                // expects.
                FragmentInfo[] fragmentInfos = createArray(size);
                AppMethodBeat.B(7914);
                return fragmentInfos;
            }

            public FragmentInfo[] createArray(int size) {
                return new FragmentInfo[size];
            }
        };
        AppMethodBeat.B(8004);
    }

    /**
     * getter
     */
    JumpBackResultInfo getJumpBackResult() {
        return jumpBackResult;
    }

    int getRequestCode() {
        return requestCode;
    }

    List<ResultInfo> getResults() {
        return results;
    }

    String getTitle() {
        return title;
    }

    String getName() {
        return name;
    }

    boolean isFinished() {
        return finished;
    }

    boolean isLocked() {
        return locked;
    }

    /**
     * setter
     */
    void setFinished(boolean finished) {
        this.finished = finished;
    }

    void setJumpBackResult(JumpBackResultInfo jumpBackResult) {
        this.jumpBackResult = jumpBackResult;
    }

    void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setLocked(boolean locked) {
        this.locked = locked;
    }
}
