/*
 * Switches the given context's resources to a language and optional region, e.g. ("zh", "CN")
 * gives zh_CN and ("en", "") gives a language-only en locale. A null code leaves the configuration
 * untouched.
 */
package com.megvii.meglive_sdk.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Locale;

public final class LocaleUtils {
	
	public static void setLocale(Context context, String code, String area) {
		AppMethodBeat.x(67995);
		if (code != null) {
			Resources resources = context.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			Configuration config = resources.getConfiguration();
			config.setLocale(TextUtils.isEmpty(area) ? new Locale(code)
					: new Locale(code, area));
			// Only the Resources of the passed context are updated, with their configuration
			// changed in place.
			resources.updateConfiguration(config, dm);
		}
		AppMethodBeat.B(67995);
	}
}
