/*
 * Lets the web page put a menu on the hosting NorlatixWebActivity or remove it, chosen by the
 * request action "set" or "remove". For "set", showMenu reads a "type" string and a "menuList"
 * array from the same raw JSON params and rejects the request unless both are usable. It then
 * posts setupMenu to the UI thread, and each later item click sends {"itemId": n} back through the
 * request's callback. For "remove", removeMenu posts removeMenu to the UI thread and answers at
 * once. getInvocationMode marks "set" as callback-based and "remove" as synchronous, matching how
 * invoke answers each.
 */
package com.dorvoro.web.hybrid.feature;

import android.app.Activity;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dorvoro.web.hybrid.HybridFeature;
import com.dorvoro.web.hybrid.Request;
import com.dorvoro.web.hybrid.Response;
import com.dorvoro.web.sdk.app.MenuData;
import com.dorvoro.web.sdk.app.NorlatixWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmersionMenu implements HybridFeature {

    private static final String ACTION_SET_MENU = "set";
    private static final String ACTION_REMOVE_MENU = "remove";

    private static final String KEY_MENU_LIST = "menuList";
    private static final String KEY_ITEM_ID = "itemId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";

    /**
     * Only these two values pass isTypeValid, and TYPE_MORE also decides the boolean handed to
     * setupMenu.
     */
    private static final String TYPE_FAQ = "1";
    private static final String TYPE_MORE = "2";

    private boolean isTypeValid(String type) {
        AppMethodBeat.x(3382);
        // TextUtils.equals accepts null, so a null type, or the "" that parseType returns on
        // failure, yields false.
        boolean result = TextUtils.equals(type, TYPE_FAQ) || TextUtils.equals(type, TYPE_MORE);
        AppMethodBeat.B(3382);
        return result;
    }

    private MenuData parseMenuData(JSONObject jsonObject) {
        AppMethodBeat.x(3364);
        MenuData menuData = new MenuData();
        // Fields are read in order, so a bad "title" still leaves mItemId set. On any failure the
        // item is still returned, with the unread fields as MenuData's constructor leaves them.
        try {
            menuData.mItemId = jsonObject.getInt(KEY_ITEM_ID);
            menuData.mTitle = jsonObject.getString(KEY_TITLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(3364);
        return menuData;
    }

    private List<MenuData> parseMenuList(String rawParams) {
        AppMethodBeat.x(3400);
        // Stays null when the params don't parse, "menuList" is missing or not an array, or the
        // array is empty; showMenu treats null as invalid data.
        List<MenuData> menuDataList = null;
        try {
            JSONObject jsonObject = new JSONObject(rawParams);
            JSONArray jsonArray = jsonObject.getJSONArray(KEY_MENU_LIST);
            if (jsonArray.length() != 0) {
                menuDataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element throws and ends the loop after the list was created, so
                    // the items before it are returned. For example, [{"itemId":1,"title":"A"},5]
                    // gives a one-item list.
                    JSONObject item = jsonArray.getJSONObject(i);
                    menuDataList.add(parseMenuData(item));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppMethodBeat.B(3400);
        return menuDataList;
    }

    private String parseType(String rawParams) {
        AppMethodBeat.x(3374);
        String faqBtnType;
        try {
            // Any failure, including unparseable params or a missing "type", returns "", which
            // isTypeValid rejects.
            faqBtnType = new JSONObject(rawParams).getString(KEY_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(3374);
            return "";
        }
        AppMethodBeat.B(3374);
        return faqBtnType;
    }

    private Response removeMenu(final Request request) {
        AppMethodBeat.x(3417);
        Activity activity = request.getNativeInterface().getActivity();
        if (!(activity instanceof NorlatixWebActivity)) {
            Response response = new Response(204, "activity type is not correct");
            AppMethodBeat.B(3417);
            return response;
        }
        final NorlatixWebActivity norlatixWebActivity = (NorlatixWebActivity) activity;
        // The removal is posted to the UI thread, so Response(0) goes back before the menu is
        // actually removed.
        norlatixWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.x(3282);
                norlatixWebActivity.removeMenu();
                AppMethodBeat.B(3282);
            }
        });
        Response response = new Response(0);
        AppMethodBeat.B(3417);
        return response;
    }

    private Response showMenu(final Request request) {
        AppMethodBeat.x(3431);
        Activity activity = request.getNativeInterface().getActivity();
        if (!(activity instanceof NorlatixWebActivity)) {
            Response response = new Response(204, "activity type is not correct");
            AppMethodBeat.B(3431);
            return response;
        }

        // Both parsers read the same raw params separately, so the JSON is parsed twice.
        final String type = parseType(request.getRawParams());
        final List<MenuData> menuList = parseMenuList(request.getRawParams());
        // Example: {"type":"2","menuList":[{"itemId":5,"title":"Help"}]} passes, while type "3" or
        // an empty "menuList" gets 204 "Menu data is not valid".
        if (!isTypeValid(type) || menuList == null) {
            Response response = new Response(204, "Menu data is not valid");
            AppMethodBeat.B(3431);
            return response;
        }
        final NorlatixWebActivity norlatixWebActivity = (NorlatixWebActivity) request.getNativeInterface().getActivity();
        norlatixWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.x(3322);
                // The first argument is true only for type "2".
                norlatixWebActivity.setupMenu(TextUtils.equals(type, TYPE_MORE), menuList, new NorlatixWebActivity.OptionsItemClickListener() {
                    @Override
                    public void onClick(int itemId) {
                        AppMethodBeat.x(3297);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(KEY_ITEM_ID, itemId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        request.getCallback().callback(new Response(0, jsonObject));
                        AppMethodBeat.B(3297);
                    }
                });
                AppMethodBeat.B(3322);
            }
        });
        AppMethodBeat.B(3431);
        // Valid "set" requests get no direct result; the page hears back only through the click
        // callback above.
        return null;
    }

    @Override
    public Mode getInvocationMode(Request request) {
        AppMethodBeat.x(3438);
        // "set" is CALLBACK so item clicks can be answered later, "remove" is SYNC, and any other
        // action gets null.
        if (TextUtils.equals(request.getAction(), ACTION_SET_MENU)) {
            Mode mode = Mode.CALLBACK;
            AppMethodBeat.B(3438);
            return mode;
        }
        if (TextUtils.equals(request.getAction(), ACTION_REMOVE_MENU)) {
            Mode mode2 = Mode.SYNC;
            AppMethodBeat.B(3438);
            return mode2;
        }
        AppMethodBeat.B(3438);
        return null;
    }

    @Override
    public Response invoke(Request request) {
        AppMethodBeat.x(3353);
        String action = request.getAction();
        if (TextUtils.equals(action, ACTION_SET_MENU)) {
            Response response = showMenu(request);
            AppMethodBeat.B(3353);
            return response;
        }

        if (TextUtils.equals(action, ACTION_REMOVE_MENU)) {
            Response response2 = removeMenu(request);
            AppMethodBeat.B(3353);
            return response2;
        }

        // Unknown actions get code 204, the same code used for the activity and data checks.
        Response response3 = new Response(204, "no such action");
        AppMethodBeat.B(3353);
        return response3;
    }
}
