package information;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.feature.information.R;
import com.xiaomi.jr.hybrid.FeatureResponder;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息收集器
 */
public class InformationCollector {

    /**
     * get the all information about device:
     * platform, screenSize, mac, oaid, language, osVersion, networkType
     *
     * @param dateRange for query info
     */
    public static List<InfoItem> getDeviceInfoList(Context context, int dateRange) {
        List<InfoItem> deviceInfoList = new ArrayList<>();

        //query the device platform
        InfoItem platform = new InfoItem();
        // Platform and screen size are read live rather than from the database, so their count is
        // always 1.
        platform.name = "platform";
        platform.count = 1;
        platform.value = Build.MODEL;
        deviceInfoList.add(platform);

        //query the device screen size
        InfoItem screenSize = new InfoItem();
        screenSize.name = "screenSize";
        screenSize.count = 1;
        Point point = Utils.getRealScreenSize(context);
        screenSize.value = point.x + "*" + point.y;
        deviceInfoList.add(screenSize);

        // Placeholder text shown for values that are missing.
        String defaultNullValue = context.getString(R.string.information_content_value_null);
        //query the device mac address
        InfoItem infoItem = new InfoItem();
        infoItem.name = "mac";
        String mac = DeviceIdUtils.getMacAddress(context);
        // A missing MAC gets the placeholder and keeps count 0.
        if (TextUtils.isEmpty(mac)) {
            mac = defaultNullValue;
        } else {
            // A found MAC counts once. The regex masks the middle four groups, e.g.
            // "12:34:56:78:90:12" becomes "12:*:*:*:*:12".
            infoItem.count = 1;
            // mask the middle parts of the mac address
            mac = mac.replaceAll("([0-9a-fA-F]{1,2}:)[0-9a-fA-F]{1,2}(:)[0-9a-fA-F]{1,2}(:)[0-9a-fA-F]{1,2}(:)[0-9a-fA-F]{1,2}(:[0-9a-fA-F]{1,2})", "$1*$2*$3*$4*$5");
        }
        infoItem.value = mac;
        deviceInfoList.add(infoItem);

        //query the oaid info
        InfoItem oaid = InformationDatabaseHelper.getInstance(context).querySummary("oaid", dateRange);
        // Only the value is replaced. count stays as summed from the database, which is 0 when no
        // rows exist.
        if (TextUtils.isEmpty(oaid.value)) {
            oaid.value = defaultNullValue;
        }
        deviceInfoList.add(oaid);

        //query the device language
        deviceInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("language", dateRange));

        //query the os system info
        deviceInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("osVersion", dateRange));

        //query the devices current net type
        deviceInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("networkType", dateRange));


        return deviceInfoList;


    }

    /**
     * get the all information about profile
     *
     * @param dateRange for query
     */
    public static List<InfoItem> getProfileInfoList(Context context, int dateRange) {
        List<InfoItem> profileInfoList = new ArrayList<>();
        //query user bio
        profileInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("bio", dateRange));

        //query user avatar
        profileInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("avatar", dateRange));

        //query user username
        profileInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("userName", dateRange));

        return profileInfoList;
    }

    /**
     * get the all information about account
     *
     * @param dateRange for query
     */
    public static List<InfoItem> getAccountInfoList(Context context, int dateRange) {

        List<InfoItem> accountInfoList = new ArrayList<>();
        //query user id
        accountInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("userID", dateRange));

        //query user pasteboard
        accountInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("pasteboard", dateRange));

        //query the gps
        accountInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("gps", dateRange));

        //query the ip
        accountInfoList.add(InformationDatabaseHelper.getInstance(context).querySummary("ip", dateRange));

        return accountInfoList;
    }

    public static void submitInfo(Context context, String name, String value) {
        // Empty values are stored as the placeholder text, so saved rows never hold an empty
        // value.
        if (TextUtils.isEmpty(value)) {
            value = context.getString(R.string.information_content_value_null);
        }
        // The lambda needs an effectively final copy of the reassigned value.
        String finalValue = value;
        // Saving is handed to executeAsync because saveRecord must not run on the main thread.
        FeatureResponder.executeAsync(() -> saveInfo(context, name, finalValue));
    }

    /**
     * Records the same account placeholder under avatar, userName and userID, adding one to each
     * name's count for today.
     */
    public static void submitAccountPlaceholders(Context context) {
        String account = context.getString(R.string.information_content_value_account);
        submitInfo(context, "avatar", account);
        submitInfo(context, "userName", account);
        submitInfo(context, "userID", account);
    }

    private static void saveInfo(Context context, String name, String value) {
        InformationDatabaseHelper.getInstance(context).saveRecord(name, value);
    }

}
