/*
 * Holds one SIM card's identifiers as immutable strings and copies them into an Android Bundle
 * keyed by the field names, which toString then prints.
 */
package app.sim;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SimInfo {
    public final String iccid;
    public final String imsi;
    public final String mccmnc;
    public final String line1Number;

    /**
     * Null arguments are stored as given; Bundle.putString accepts null, so toBundle still writes
     * all four keys.
     */
    public SimInfo(String iccid, String imsi, String mccmnc, String line1Number) {
        this.iccid = iccid;
        this.imsi = imsi;
        this.mccmnc = mccmnc;
        this.line1Number = line1Number;
    }

    public Bundle toBundle() {
        AppMethodBeat.x(52661);
        Bundle bundle = new Bundle();
        bundle.putString("iccid", this.iccid);
        bundle.putString("imsi", this.imsi);
        bundle.putString("mccmnc", this.mccmnc);
        bundle.putString("line1Number", this.line1Number);
        AppMethodBeat.B(52661);
        return bundle;
    }

    @Override
    public String toString() {
        AppMethodBeat.x(52669);
        // Builds a new Bundle on every call, so the text uses Bundle's own format.
        String bundle = toBundle().toString();
        AppMethodBeat.B(52669);
        return bundle;
    }
}
