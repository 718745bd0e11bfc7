/*
 * Rebuilds an ApiFeatureRequest from a Parcel for the platform's Parcelable mechanism. Fields are
 * read in a loop until the parcel position reaches the bound obtained first, so they may arrive in
 * any order; a field never seen keeps null or false.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    public ApiFeatureRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AppMethodBeat.x(25578);
        int end = SafeParcelReader.G(parcel);
        ArrayList list = null;
        String field4 = null;
        boolean field2 = false;
        String field3 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            // The field id from each header picks the constructor slot: 1 the Feature list, 2 the
            // boolean, 3 and 4 the two strings.
            int fieldId = SafeParcelReader.u(header);
            if (fieldId == 1) {
                list = SafeParcelReader.s(parcel, header, Feature.CREATOR);
            } else if (fieldId == 2) {
                field2 = SafeParcelReader.v(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.o(parcel, header);
            } else if (fieldId != 4) {
                // Ids other than 1 to 4 go to a separate call instead of filling a slot.
                SafeParcelReader.F(parcel, header);
            } else {
                field4 = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        ApiFeatureRequest apiFeatureRequest = new ApiFeatureRequest(list, field2, field3, field4);
        AppMethodBeat.B(25578);
        return apiFeatureRequest;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
