/*
 * Holds request codes, intent key names, display settings and a localized UI string table, and
 * resolves a table row to the text for the device locale. UI_STRINGS rows are addressed by the
 * ID_* constants and columns by the three private language indices. getString combines the two,
 * picking the column from Locale.getDefault() on every call.
 */
package com.dorvoro.web.sdk.app;

import android.graphics.Color;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Locale;

public class WebConstants {

    public static final int REQUEST_CODE_INTERACTION = 1001;
    public static final int IMAGE_SELECTOR_STORAGE = 1002;
    public static final int IMAGE_SELECTOR_GO_TO_SETTINGS = 1003;
    public static final int REQUEST_CODE_SELECT_IMAGE = 1004;
    public static final int REQUEST_CODE_PERMISSION_FEATURE = 1005;

    static {
        AppMethodBeat.x(6183);
    }

    public static String KEY_URL = "url";
    public static String KEY_FORCE_DARK_ALLOWED = "forceDarkAllowed";
    public static final String MODULE_TAG = "NorlatixWeb";
    public static int INFO_TEXT_SIZE = 11;
    public static int INFO_TEXT_COLOR = Color.parseColor("#bababa");
    public static int BACKGROUND_COLOR = Color.parseColor("#f0f0f0");

    /**
     * Each ID_* value is a row index into UI_STRINGS, and the eight values 0 to 7 match its eight
     * rows in order.
     */
    public static int ID_INFO_TEXT = 0;
    public static int ID_OK_TEXT = 1;
    public static int ID_CANCEL_TEXT = 2;
    public static int ID_CAMERA_TEXT = 3;
    public static int ID_STORAGE_TEXT = 4;
    public static int ID_CAMERA_STORAGE_TEXT = 5;
    public static int ID_FACE_CAMERA_DENIED_TEXT = 6;
    public static int ID_FACE_CAMERA_PERMANENTLY_DENIED_TEXT = 7;
    /**
     * Column indices into each UI_STRINGS row: simplified Chinese, then traditional Chinese, then
     * English.
     */
    private static int SIMPLIFIED_CHINESE = 0;
    private static int TRADITIONAL_CHINESE = 1;
    private static int ENGLISH = 2;
    public static String[][] UI_STRINGS = new String[][]{
            {"正在跳转", "正在跳轉", "Loading"},
            {"确定", "確定", "OK"},
            {"取消", "取消", "Cancel"},
            {"缺少相机权限，请前往“设置”开启。", "缺少相機權限，請前往“設置”開啟。", "Allow camera in Settings to use the features."},
            {"缺少存储权限，请前往“设置”开启", "缺少存儲權限，請前往“設置”開啟。", "Allow storage in Settings to use the features."},
            {"缺少相机和存储权限，请前往“设置”开启。", "缺少相機和存儲權限，請前往“設置”開啟。", "Allow camera and storage in Settings to use the features."},
            {"无法启动相机，暂时不能使用人脸识别", "無法啟動相機，暫時不能使用人臉識別", "Unable to start the camera. Face recognition is temporarily unavailable."},
            {"请到设置-应用-权限中开启相机权限，以正常使用人脸识别功能", "請到設置-應用-權限中開啟相機權限，以正常使用人臉識別功能", "Allow camera in Settings > Apps > Permissions to use face recognition."}
    };

    static {
        AppMethodBeat.B(6183);
    }

    public static String getString(int index) {
        AppMethodBeat.x(6165);
        // An index at or past the row count returns an empty string instead of throwing; with
        // eight rows, index 8 returns "".
        if (UI_STRINGS.length <= index) {
            AppMethodBeat.B(6165);
            return "";
        }
        Locale current = Locale.getDefault();
        String result;
        // Locale.equals is exact, so only zh_CN selects column 0 and only zh_TW selects column 1;
        // zh_HK or a bare zh falls through to English, as does Locale.US, where
        // getString(ID_OK_TEXT) gives "OK".
        if (current.equals(Locale.SIMPLIFIED_CHINESE)) {
            result = UI_STRINGS[index][SIMPLIFIED_CHINESE];
        } else if (current.equals(Locale.TRADITIONAL_CHINESE)) {
            result = UI_STRINGS[index][TRADITIONAL_CHINESE];
        } else {
            result = UI_STRINGS[index][ENGLISH];
        }
        AppMethodBeat.B(6165);
        return result;
    }
}
