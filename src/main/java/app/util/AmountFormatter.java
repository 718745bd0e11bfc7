/*
 * Amounts come in as whole fen in a long and pass through BigDecimal.valueOf(amount, 2), which
 * moves the decimal point two places without rounding. Every other amount name forwards to
 * formatAmount (fixed two decimals) or to format (trimmed decimals). The many emptiness checks all
 * forward to isNotEmpty, the toast and keyboard variants forward to showToast and
 * setSoftInputVisible, and parseIntentUri forwards to parseIntent. Red-dot flags live in their own
 * SharedPreferences file, which only prefs opens.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.math.BigDecimal;
import java.net.URISyntaxException;

/**
 * Helpers of the wallet screens: amounts, which the server and the models count in hundredths
 * (fen), as text; checks that the fields of a response are all given; toasts, the soft keyboard,
 * intents and the network state.
 */
public class AmountFormatter {
    private static final String TAG = "AmountFormatter";
    private static final String DOT_FLAG_PREFS = "norlatix_dot_flag";

    /**
     * Always two decimals: 1234 gives "12.34", 1200 gives "12.00".
     */
    public static String formatAmount(long amount) {
        // The long becomes the unscaled value with scale 2. For example, -5 gives "-0.05", and
        // toPlainString keeps large values out of exponent notation.
        return BigDecimal.valueOf(amount, 2).toPlainString();
    }

    /**
     * Without trailing zeros: 1200 gives "12", 1250 gives "12.5", 1234 gives "12.34".
     */
    public static String format(long amount) {
        BigDecimal value = BigDecimal.valueOf(amount, 2).stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale. For example, 100000 becomes 1E+3 with
        // scale -3, so setScale(0) restores the plain "1000" instead of exponent form.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    public static String formatPayAmount(long amount) {
        return format(amount);
    }

    public static String formatDiscount(long amount) {
        return formatAmount(amount);
    }

    /**
     * The text an amount input takes back: as {@link #format(long)}.
     */
    public static String formatDenomination(long denomination) {
        return format(denomination);
    }

    public static String formatDenominationForTitle(long denomination) {
        return formatAmount(denomination);
    }

    /**
     * True when every value is a non-empty string.
     */
    public static boolean isNotEmpty(String... values) {
        // A null array is false. A call with no arguments at all returns true, because the loop
        // below never runs.
        if (values == null) {
            return false;
        }
        for (String value : values) {
            // TextUtils.isEmpty treats null and "" alike, so one null field makes the whole check
            // false.
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /* The same check under the names its callers use. */

    public static boolean allNotEmpty(String... values) {
        return isNotEmpty(values);
    }

    public static boolean areNotEmpty(String... values) {
        return isNotEmpty(values);
    }

    public static boolean areAllNotEmpty(String... values) {
        return isNotEmpty(values);
    }

    public static boolean isAllNotEmpty(String... values) {
        return isNotEmpty(values);
    }

    public static boolean validate(String... values) {
        return isNotEmpty(values);
    }

    public static boolean isValid(String... values) {
        return isNotEmpty(values);
    }

    public static boolean isAvailable(String... values) {
        return isNotEmpty(values);
    }

    public static boolean isArgumentsValid(String... values) {
        return isNotEmpty(values);
    }

    public static boolean isFaceParamsValid(String... values) {
        return isNotEmpty(values);
    }

    public static boolean isTransferInfoValid(String... values) {
        return isNotEmpty(values);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int messageRes) {
        // context.getString runs before the null check of the three-argument form, so context must
        // not be null here.
        showToast(context, context.getString(messageRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        // A null context or an empty message shows nothing; this is the only place a toast is
        // built.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showToastWithDuration(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showError(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density, and the result is rounded. For
        // example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static void setSoftInputVisible(Context context, View view, boolean visible) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            // showSoftInput acts on a focused view, so focus is requested first.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes through the view's window token, so a view that is not attached to a
            // window has no token to hide from.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view, boolean visible) {
        // The visible flag decides what happens, exactly as in setSoftInputVisible, whatever the
        // method name says.
        setSoftInputVisible(context, view, visible);
    }

    public static void showSoftKeyboard(Context context, View view, boolean visible) {
        setSoftInputVisible(context, view, visible);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * An "intent:" URI as an Intent; null when it does not parse.
     */
    public static Intent parseIntent(String intentUri) {
        if (TextUtils.isEmpty(intentUri)) {
            return null;
        }
        try {
            // URI_INTENT_SCHEME reads the "intent:...#Intent;...;end" form. A malformed string is
            // logged with its text, and null is returned.
            return Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Log.e(TAG, "parse intent failed: " + intentUri, e);
            return null;
        }
    }

    public static Intent parseIntentUri(String intentUri) {
        return parseIntent(intentUri);
    }

    /**
     * Whether the intent opens a screen of this app.
     */
    public static boolean isInternalIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        // The checks run in order, and the first that applies decides: an explicit component, then
        // an explicit package, and only then resolution. For example, an intent whose package is
        // another app returns false without asking the PackageManager.
        if (intent.getComponent() != null) {
            return TextUtils.equals(intent.getComponent().getPackageName(), context.getPackageName());
        }
        if (!TextUtils.isEmpty(intent.getPackage())) {
            return TextUtils.equals(intent.getPackage(), context.getPackageName());
        }
        // An intent that no activity handles resolves to null and counts as external.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null
                && TextUtils.equals(info.activityInfo.packageName, context.getPackageName());
    }

    /**
     * host and path with one "/" between them.
     */
    public static String joinUrl(String host, String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path returns host unchanged, even a null host, and an empty host returns
            // path unchanged.
            return host;
        }
        if (TextUtils.isEmpty(host)) {
            return path;
        }
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        // Exactly one slash is kept at the seam. For example, "a/" with "/b", "a" with "b", and
        // "a/" with "b" all give "a/b".
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        return hostSlash || pathSlash ? host + path : host + "/" + path;
    }

    /**
     * Whether the red dot of a list item still shows; it shows until the item is opened.
     */
    public static boolean getDotFlag(Context context, String key, boolean defaultValue) {
        // The key is used as given; defaultValue is returned until setDotFlag has stored a value
        // for that key.
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setDotFlag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Opens the phone's dialer, where the user calls customer service.
     */
    public static void callService(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles ACTION_DIAL, nothing is started, so startActivity never meets an
        // unresolvable intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    private static SharedPreferences prefs(Context context) {
        // This file holds only the dot flags and is separate from the transfer preferences.
        return context.getSharedPreferences(DOT_FLAG_PREFS, Context.MODE_PRIVATE);
    }
}
