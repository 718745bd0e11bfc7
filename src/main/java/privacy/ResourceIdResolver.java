/*
 * Turns image source strings into the app's drawable resource ids, translating a custom image
 * scheme into an android.resource URI first.
 */
package privacy;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Utils;

public class ResourceIdResolver {
    // Maps "mifi.resource://image/<name>" to an android.resource drawable URI of this package
    private static Uri parseUri(Context context, String src) {
        AppMethodBeat.enter(80506);
        Uri uri = Uri.parse(src);
        if (TextUtils.equals(uri.getScheme(), "mifi.resource")
                && TextUtils.equals(uri.getAuthority(), "image")) {
            uri = uri.buildUpon()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(context.getPackageName())
                    .path("drawable" + uri.getPath())
                    .build();
        }
        AppMethodBeat.exit(80506);
        return uri;
    }

    public static int getResourceId(Context context, String src) {
        AppMethodBeat.enter(80483);
        int id;
        Uri uri = parseUri(context, src);
        if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            id = Utils.getResourceId(context, uri);
        } else {
            id = 0;
        }
        AppMethodBeat.exit(80483);
        return id;
    }
}
