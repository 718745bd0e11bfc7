/*
 * Builds analytics events for the ID-card verification screens and hands each one to
 * StatTracker.trackEvent. A static application context must be set through setContext first;
 * without it most entry points quietly send nothing. Event titles come from formatting string
 * resources with a localized card-side label and a capture-category label (scan, pick or capture)
 * derived from the activity state. Exposure timing uses a shared map: startExpose records a start
 * time per title, reportExpose sends the elapsed seconds and clears the entry, and cancelExpose
 * clears it without sending. Common params stored by setCommonParams are merged into each event
 * when set.
 */
package app.idcard;

import android.content.Context;
import android.text.TextUtils;

import app.notify.StatTracker;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.idcardverifier.IDCardVerifyActivity;
import com.xiaomi.jr.idcardverifier.R;

import java.util.HashMap;
import java.util.Map;

public class IdCardStatistics {
    /**
     * Holds the application context rather than the caller's context, so this static field does
     * not keep an activity alive.
     */
    private static Context appContext;
    /**
     * The caller's map itself is stored, not a copy, so later changes the caller makes to it show
     * up in events sent afterwards.
     */
    private static Map<String, String> commonParams;
    /**
     * Maps a page title to the epoch millis at which its exposure started; an entry lives from
     * startExpose until reportExpose or cancelExpose removes it.
     */
    private static Map<String, Long> exposeStartTimes;

    static {
        AppMethodBeat.x(17849);
        exposeStartTimes = new HashMap<>();
        AppMethodBeat.B(17849);
    }

    /**
     * Drops a pending start time so that a later reportExpose for the same title sends nothing.
     */
    public static void cancelExpose(String title) {
        AppMethodBeat.x(17809);
        if (!TextUtils.isEmpty(title) && null != appContext) {
            exposeStartTimes.remove(title);
        }
        AppMethodBeat.B(17809);
    }

    public static void reportExpose(String title) {
        AppMethodBeat.x(17806);
        if (!TextUtils.isEmpty(title) && null != appContext) {
            // Without a matching startExpose nothing is sent; this also makes a second
            // reportExpose for one start a no-op, since the entry is removed below.
            if (!exposeStartTimes.containsKey(title)) {
                AppMethodBeat.B(17806);
                return;
            }

            long exposeTime = System.currentTimeMillis() - exposeStartTimes.get(title);

            Map<String, String> params = new HashMap<String, String>();
            // Elapsed time in seconds with one decimal, e.g. 2345 ms becomes 2.345 and is sent as
            // "2.3".
            params.put("duration", String.format("%.1f", 1.0f * exposeTime / 1000.0f));
            if (null != commonParams) {
                // Common params go in after "duration", so a "duration" key among them would
                // replace the measured value.
                params.putAll(commonParams);
            }

            sendEvent("AppExpose", title, params);

            // Removing the entry limits each startExpose to one report.
            exposeStartTimes.remove(title);
        }
        AppMethodBeat.B(17806);
    }

    /**
     * Formats stringId with the front label for IDCARD_SIDE_FRONT and the back label for any other
     * side; returns null when side or context is null.
     */
    public static String getSideLabel(int stringId, IDCardAttr.IDCardSide side) {
        AppMethodBeat.x(17771);
        String formattedString = null;
        if (null != side && null != appContext) {
            String sideString = appContext.getString(side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT
                    ? R.string.stat_value_id_card_side_front
                    : R.string.stat_value_id_card_side_back);
            formattedString = appContext.getString(stringId, sideString);
        }
        AppMethodBeat.B(17771);
        return formattedString;
    }

    /**
     * Returns null when the context is missing or the state falls in none of the categories, which
     * callers use to skip the event.
     */
    public static String getStateMessage(int stringId, IDCardVerifyActivity.State state) {
        AppMethodBeat.x(17783);
        String formattedString = null;
        if (null != appContext) {
            String stateCategory = getStateCategory(state);
            if (!TextUtils.isEmpty(stateCategory)) {
                formattedString = appContext.getString(stringId, stateCategory);
            }
        }
        AppMethodBeat.B(17783);
        return formattedString;
    }

    /**
     * States with no case here, and there is no default, return null, so reportStateClick sends
     * nothing for them. UPLOAD_AND_VERIFY_PICK_PHOTO_ONGOING counts as the back side.
     */
    private static String getStateSideLabel(IDCardVerifyActivity.State state) {
        AppMethodBeat.x(17831);
        if (null == state || null == appContext) {
            AppMethodBeat.B(17831);
            return null;
        }
        String sideString;
        switch (state) {
            case SCAN_FRONT_SIDE_ONGOING:
            case UPLOAD_SCAN_FRONT_SIDE_ONGOING:
            case UPLOAD_SCAN_FRONT_SIDE_SUCCESS:
            case PICK_FRONT_SIDE_PREVIEW:
            case CAPTURE_FRONT_SIDE_ONGOING:
            case CAPTURE_FRONT_SIDE_COMPLETE:
            case UPLOAD_CAPTURE_FRONT_SIDE_ONGOING:
            case UPLOAD_CAPTURE_FRONT_SIDE_SUCCESS:
                sideString = appContext.getString(R.string.stat_value_id_card_side_front);
                AppMethodBeat.B(17831);
                return sideString;

            case SCAN_BACK_SIDE_ONGOING:
            case UPLOAD_SCAN_BACK_SIDE_ONGOING:
            case UPLOAD_SCAN_BACK_SIDE_SUCCESS:
            case PICK_BACK_SIDE_PREVIEW:
            case UPLOAD_AND_VERIFY_PICK_PHOTO_ONGOING:
            case CAPTURE_BACK_SIDE_ONGOING:
            case CAPTURE_BACK_SIDE_COMPLETE:
            case UPLOAD_CAPTURE_BACK_SIDE_ONGOING:
            case UPLOAD_CAPTURE_BACK_SIDE_SUCCESS:
                sideString = appContext.getString(R.string.stat_value_id_card_side_back);
                AppMethodBeat.B(17831);
                return sideString;

        }
        AppMethodBeat.B(17831);
        return null;
    }

    // 把针对所有状态的统计分为以下三类：扫描、拍摄、从相册选择，对何种状态在何种类别里，见下面的switch
    private static String getStateCategory(IDCardVerifyActivity.State state) {
        AppMethodBeat.x(17821);
        if (null == state || null == appContext) {
            AppMethodBeat.B(17821);
            return null;
        }
        String category;
        // Any state not listed falls out of the switch and yields null.
        switch (state) {
            case SCAN_FRONT_SIDE_ONGOING:
            case SCAN_BACK_SIDE_ONGOING:
            case UPLOAD_SCAN_FRONT_SIDE_ONGOING:
            case UPLOAD_SCAN_BACK_SIDE_ONGOING:
            case UPLOAD_SCAN_FRONT_SIDE_SUCCESS:
            case UPLOAD_SCAN_BACK_SIDE_SUCCESS:
                category = appContext.getString(R.string.stat_value_state_scan);
                AppMethodBeat.B(17821);
                return category;

            case PICK_FRONT_SIDE_PREVIEW:
            case PICK_BACK_SIDE_PREVIEW:
            case UPLOAD_AND_VERIFY_PICK_PHOTO_ONGOING:
                category = appContext.getString(R.string.stat_value_state_pick);
                AppMethodBeat.B(17821);
                return category;

            case CAPTURE_FRONT_SIDE_ONGOING:
            case CAPTURE_BACK_SIDE_ONGOING:
            case CAPTURE_FRONT_SIDE_COMPLETE:
            case CAPTURE_BACK_SIDE_COMPLETE:
            case UPLOAD_CAPTURE_FRONT_SIDE_ONGOING:
            case UPLOAD_CAPTURE_BACK_SIDE_ONGOING:
            case UPLOAD_CAPTURE_FRONT_SIDE_SUCCESS:
            case UPLOAD_CAPTURE_BACK_SIDE_SUCCESS:
                category = appContext.getString(R.string.stat_value_state_capture);
                AppMethodBeat.B(17821);
                return category;
        }
        AppMethodBeat.B(17821);
        return null;
    }

    /**
     * Must be called before reporting; a null context throws here.
     */
    public static void setContext(Context context) {
        AppMethodBeat.x(17693);
        appContext = context.getApplicationContext();
        AppMethodBeat.B(17693);
    }

    /**
     * Unlike the other entry points, this does not check the context, so the event is still sent,
     * just without "productType".
     */
    public static void reportEvent(String eventName, String title) {
        AppMethodBeat.x(17835);
        sendEvent(eventName, title, commonParams);
        AppMethodBeat.B(17835);
    }

    /**
     * Put order sets precedence: params may replace "pageTitle" and "productType", but "t" is
     * written last and so is always the send time.
     */
    private static void sendEvent(String eventName, String title, Map<String, String> params) {
        AppMethodBeat.x(17846);
        Map<String, String> eventDetail = new HashMap<String, String>();
        eventDetail.put("pageTitle", title);
        if (null != appContext) {
            eventDetail.put("productType", appContext.getString(R.string.stat_category_idcard_verifier));
        }
        if (null != params) {
            eventDetail.putAll(params);
        }
        eventDetail.put("t", String.valueOf(System.currentTimeMillis()));

        StatTracker.trackEvent(eventName, eventDetail);
        AppMethodBeat.B(17846);
    }

    /**
     * Calling again with the same title overwrites the start time, restarting the timer.
     */
    public static void startExpose(String title) {
        AppMethodBeat.x(17788);
        if (!TextUtils.isEmpty(title) && null != appContext) {
            exposeStartTimes.put(title, System.currentTimeMillis());
        }
        AppMethodBeat.B(17788);
    }

    /**
     * When params is given, common params are written into the caller's own map and replace any
     * keys they share; when params is null, the common map is passed as is.
     */
    public static void reportExposeByResId(int titleResId, Map<String, String> params) {
        AppMethodBeat.x(17714);
        if (null != appContext) {

            if (params == null) {
                params = commonParams;
            } else if (commonParams != null) {
                params.putAll(commonParams);
            }

            sendEvent("AppExpose", appContext.getString(titleResId), params);
        }
        AppMethodBeat.B(17714);
    }

    public static void reportEventByTitleRes(String eventName, int titleResId) {
        AppMethodBeat.x(17703);
        if (null != appContext) {
            sendEvent(eventName, appContext.getString(titleResId), commonParams);
        }
        AppMethodBeat.B(17703);
    }

    /**
     * Sends nothing when the label is null, i.e. when side is null.
     */
    public static void reportSideExpose(int stringId, IDCardAttr.IDCardSide side, String eventName) {
        AppMethodBeat.x(17722);
        if (null != appContext) {
            String title = getSideLabel(stringId, side);
            if (!TextUtils.isEmpty(title)) {
                sendEvent(eventName, title, commonParams);
            }
        }
        AppMethodBeat.B(17722);
    }

    /**
     * Skipped when the state maps to no category, since getStateMessage then returns null.
     */
    public static void reportStateExpose(int stringId, IDCardVerifyActivity.State state, String eventName) {
        AppMethodBeat.x(17732);
        if (null != appContext) {
            String title = getStateMessage(stringId, state);
            if (!TextUtils.isEmpty(title)) {
                sendEvent(eventName, title, commonParams);
            }
        }
        AppMethodBeat.B(17732);
    }

    /**
     * The string resource must take two format arguments, category first and side second, both
     * derived from the state.
     */
    public static void reportStateClick(int stringId, IDCardVerifyActivity.State state) {
        AppMethodBeat.x(17744);
        if (null != appContext) {
            String stateCategory = getStateCategory(state);
            String sideString = getStateSideLabel(state);
            if (!TextUtils.isEmpty(stateCategory)
                    && !TextUtils.isEmpty(sideString)) {
                sendEvent("$AppClick", appContext.getString(stringId, stateCategory, sideString), commonParams);
            }
        }
        AppMethodBeat.B(17744);
    }

    /**
     * Same event as reportStateClick, but the side comes from the side argument and the state only
     * supplies the category.
     */
    public static void reportSideClick(int stringId, IDCardVerifyActivity.State state, IDCardAttr.IDCardSide side) {
        AppMethodBeat.x(17760);
        if (null != side && null != appContext) {
            String stateCategory = getStateCategory(state);
            if (!TextUtils.isEmpty(stateCategory)) {
                String sideString = appContext.getString(side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT
                        ? R.string.stat_value_id_card_side_front
                        : R.string.stat_value_id_card_side_back);
                sendEvent("$AppClick", appContext.getString(stringId, stateCategory, sideString), commonParams);
            }
        }
        AppMethodBeat.B(17760);
    }

    /**
     * Stores the reference; passing null stops common params from being added.
     */
    public static void setCommonParams(Map<String, String> params) {
        IdCardStatistics.commonParams = params;
    }
}
