/*
 * Turns a tracking-point code into a JSON string with a fixed optype and a protype/detail pair
 * chosen by the code.
 */
package app.eid;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceDotUtil {

    /**
     * 构建一组埋点的json
     *
     * @param type 埋点类型
     * @return
     */
    public static String buildFaceDotJson(String type) {
        AppMethodBeat.x(15390);
        JSONObject jsonObject = new JSONObject();

        try {
            // Both fields start empty, so an unmatched type still yields an object whose protype
            // and detail are empty strings, not absent keys.
            String protype = "";
            String detail = "";
            // A switch on a String throws NullPointerException when type is null, and it is not
            // caught here. For example, DOT_3 yields protype RECOGNITION_FAIL with detail
            // CLICK_RETRY, while DOT_5 shares that protype with FACE_COMPARE_FAIL.
            switch (type) {
                case "DOT_1":
                    protype = "START_SCAN";
                    detail = "ACCESS_FACE_SDK";
                    break;

                case "DOT_2":
                    protype = "ACCESS_SUCCESS";
                    detail = "ACCESS_PHOTO_SUCCESS";
                    break;

                case "DOT_3":
                    protype = "RECOGNITION_FAIL";
                    detail = "CLICK_RETRY";
                    break;

                case "DOT_4":
                    protype = "RECOGNITION_SUCCESS";
                    detail = "FACE_COMPARE_SUCCESS";
                    break;

                case "DOT_5":
                    protype = "RECOGNITION_FAIL";
                    detail = "FACE_COMPARE_FAIL";
                    break;

                default:
                    Log.d("FaceDotUtil", "type not match");
            }

            jsonObject.put("optype", "EID");
            jsonObject.put("protype", protype);
            jsonObject.put("detail", detail);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String code = jsonObject.toString();
        AppMethodBeat.B(15390);
        return code;
    }
}
