/*
 * Turns a short event code into a JSON string. The JSON always has optype EID, plus protype and
 * detail fields chosen by the code.
 */
package app.nfc;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcDotJsonUtil {
    public static String buildDotStatusJson(String optype) {
        AppMethodBeat.i(90640);
        Log.d("NfcDotUtil", "type==" + optype);
        JSONObject json = new JSONObject();
        try {
            String protype;
            String detail;
            // optype must be non-null, because a switch on a null String throws
            // NullPointerException. For example, DOT_3 yields protype READING_IDCARD and detail
            // READ_IDCARD_SUCCESS.
            switch (optype) {
                case "DOT_1":
                    protype = "DECTCTING_IDCARD";
                    detail = "DETECT_IDCARD";
                    break;
                case "DOT_2":
                    protype = "READING_IDCARD";
                    detail = "CLICK_RETURN";
                    break;
                case "DOT_3":
                    protype = "READING_IDCARD";
                    detail = "READ_IDCARD_SUCCESS";
                    break;
                case "DOT_4":
                    protype = "READING_IDCARD";
                    detail = "READ_IDCARD_FAIL";
                    break;
                // Unknown codes are logged and still produce a JSON object, with empty protype and
                // detail.
                default:
                    Log.d("NfcDotUtil", "type not match");
                    protype = "";
                    detail = "";
                    break;
            }
            json.put("optype", "EID");
            json.put("protype", protype);
            json.put("detail", detail);
        } catch (JSONException e) {
            // A JSONException is printed, and the object built so far is still returned as a
            // string.
            e.printStackTrace();
        }
        String result = json.toString();
        AppMethodBeat.o(90640);
        return result;
    }
}
