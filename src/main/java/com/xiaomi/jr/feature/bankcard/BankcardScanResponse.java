/*
 * Scan reply from the server, with field names mapped by Gson's SerializedName and passed between
 * activities as a Parcelable. It adds sign, data and pass to the CertResponse fields. Its Parcel
 * constructor reads them after the parent's fields, in the same order that writeToParcel writes
 * them: pass, data, sign.
 */
package com.xiaomi.jr.feature.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.cert.http.CertResponse;

public class BankcardScanResponse extends CertResponse {
	/**
	 * Android needs this public static CREATOR to rebuild the object from a Parcel, as
	 * getParcelableExtra does in BankCard.
	 */
	public static final Parcelable.Creator<BankcardScanResponse> CREATOR = new Parcelable.Creator<BankcardScanResponse>() {
		@Override
		public BankcardScanResponse createFromParcel(Parcel source) {
			return parseParcel(source);
		}

		@Override
		public BankcardScanResponse[] newArray(int size) {
			return new BankcardScanResponse[size];
		}

		public BankcardScanResponse parseParcel(Parcel source) {
			AppMethodBeat.x(50792);
			BankcardScanResponse response = new BankcardScanResponse(source);
			AppMethodBeat.B(50792);
			return response;
		}
	};

	@SerializedName("sign")
	public String sign;
	@SerializedName("data")
	public String data;
	@SerializedName("pass")
	public String pass;

	public BankcardScanResponse(Parcel in) {
		super(in);
		AppMethodBeat.x(50817);
		pass = in.readString();
		data = in.readString();
		sign = in.readString();
		AppMethodBeat.B(50817);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		AppMethodBeat.x(50822);
		super.writeToParcel(dest, flags);
		dest.writeString(pass);
		dest.writeString(data);
		dest.writeString(sign);
		AppMethodBeat.B(50822);
	}
}
