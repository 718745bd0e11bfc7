/*
 * Immutable record of an app's package name, a signature string and an integer category, all set
 * once in the constructor. toString renders them for logs.
 */
package security.safety;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class AppData {

    public AppData(String pkgName, String sha1, int catgry) {
        AppMethodBeat.i(14025);
        this.packageName = pkgName;
        // The sha1 argument is stored unchanged in signatureMd5.
        this.signatureMd5 = sha1;
        this.appCategory = catgry;
        AppMethodBeat.o(14025);
    }

    public final String packageName;

    public final String signatureMd5;

    public final int appCategory;

    @Override
    public final String toString() {
        AppMethodBeat.i(14031);
        // Example: "a.b", "ff", 2 renders as AppData{packageName='a.b', signatureMd5='ff',
        // appCategory=2}.
        StringBuilder sb = new StringBuilder("AppData{");

        sb.append("packageName='").append(this.packageName).append('\'');
        sb.append(", signatureMd5='").append(this.signatureMd5).append('\'');
        sb.append(", appCategory=").append(this.appCategory);
        sb.append('}');
        String stringBuilder = sb.toString();
        // The exit marker is recorded after the string is built, so it pairs with the entry marker
        // above.
        AppMethodBeat.o(14031);
        return stringBuilder;
    }
}
