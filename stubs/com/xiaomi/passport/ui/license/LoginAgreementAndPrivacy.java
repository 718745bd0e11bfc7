// Stand-in for the Passport SDK's LoginAgreementAndPrivacy: which agreements the login page asks
// the user to accept (the app's own agreement and privacy links besides the account's).
package com.xiaomi.passport.ui.license;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginAgreementAndPrivacy implements Parcelable {
    public enum Type {
        APP_JOIN, NONE
    }

    public final Type type;
    public final String appAgreementUrl;
    public final String appPrivacyUrl;
    public final boolean showClickLineUnderLine;

    private LoginAgreementAndPrivacy(Type type, String appAgreementUrl, String appPrivacyUrl,
                                     boolean showClickLineUnderLine) {
        this.type = type;
        this.appAgreementUrl = appAgreementUrl;
        this.appPrivacyUrl = appPrivacyUrl;
        this.showClickLineUnderLine = showClickLineUnderLine;
    }

    public static class Builder {
        private final Type type;
        private String agreementUrl;
        private String privacyUrl;
        private boolean underLine = true;

        public Builder(Type type) {
            this.type = type;
        }

        public Builder setTripartiteAppAgreementUrl(String url) {
            agreementUrl = url;
            return this;
        }

        public Builder setTripartiteAppPrivacyUrl(String url) {
            privacyUrl = url;
            return this;
        }

        public Builder setIsShowClinkLineUnderLine(boolean show) {
            underLine = show;
            return this;
        }

        public LoginAgreementAndPrivacy build() {
            return new LoginAgreementAndPrivacy(type, agreementUrl, privacyUrl, underLine);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(appAgreementUrl);
        dest.writeString(appPrivacyUrl);
        dest.writeInt(showClickLineUnderLine ? 1 : 0);
    }

    public static final Creator<LoginAgreementAndPrivacy> CREATOR = new Creator<LoginAgreementAndPrivacy>() {
        @Override
        public LoginAgreementAndPrivacy createFromParcel(Parcel in) {
            return new LoginAgreementAndPrivacy(Type.valueOf(in.readString()), in.readString(), in.readString(),
                    in.readInt() == 1);
        }

        @Override
        public LoginAgreementAndPrivacy[] newArray(int size) {
            return new LoginAgreementAndPrivacy[size];
        }
    };
}
