/*
 * Rebuilds a Feature from a parcel by walking its fields until the data position reaches the end
 * value obtained at the start. Field 1 becomes the name, field 2 the int version and field 3 the
 * long version, and any other field id is handed to SafeParcelReader.F. newArray supplies typed
 * Feature arrays for the Parcelable machinery.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class FeatureCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        AppMethodBeat.i(75732);
        // Defaults for fields absent from the parcel: version is -1, name is null and oldVersion
        // is 0.
        long version = -1;
        int end = SafeParcelReader.G(parcel);
        String name = null;
        int oldVersion = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            int fieldId = SafeParcelReader.u(header);
            if (fieldId == 1) {
                name = SafeParcelReader.o(parcel, header);
            } else if (fieldId == 2) {
                oldVersion = SafeParcelReader.A(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.F(parcel, header);
            } else {
                version = SafeParcelReader.B(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        Feature feature = new Feature(name, oldVersion, version);
        AppMethodBeat.o(75732);
        return feature;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
