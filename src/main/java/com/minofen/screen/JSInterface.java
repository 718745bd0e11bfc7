/*
 * Bridge object exposed to page JavaScript. Its @JavascriptInterface methods return device details
 * (model, brand, device id, package name), two tokens and a risk code, and pass page requests on
 * to the JSCallbackListener given at construction. The tokens and the USB flag are static, so
 * values the host sets through the static setters are seen by every instance. Page calls arrive on
 * a background thread, so listener code must switch to the UI thread before it touches views.
 */
package com.minofen.screen;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** @noinspection unused */
public class JSInterface
{

    /**
     * Receiving side of the bridge: resultCallback and virifyResultCallback carry results packaged
     * here, and the other methods get the page's arguments as given.
     */
    public interface JSCallbackListener
    {
        void finishActivity();

        void resultCallback(PolicyBean bean);

        void virifyResultCallback(Map<String,String> map);

        void highLight(boolean light);

        void localShareCallback(int shareType,String title,String descirption,String url,String imageUrl);

        void showStatueBar(boolean isShow);
    }

    /**
     * Static and shared by all instances; each token stays empty until setOldToken or setNewToken
     * runs.
     */
    private static String old_token = "";
    private static String new_token = "";
    private Context mContext;
    private TelephonyManager tm;
    /**
     * Written by the host's USB broadcast receiver through setUsbState and read by isUsbConnected
     * and getCheckedCode; false until the first update.
     */
    private static boolean isUsbConnected = false;
    private JSCallbackListener listener;

    public JSInterface(Context context, JSCallbackListener lis) {
        mContext = context;
        // Fetched once here and used only by getPhoneSerialNo.
        tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.listener = lis;
    }

    public static void setNewToken(String token) {
        new_token = token;
    }

    public static void setOldToken(String token) {
        old_token = token;
    }

    public static void setUsbState(boolean connected) {
        isUsbConnected = connected;
    }

    @JavascriptInterface
    public String getOldToken() {
        return old_token;
    }

    @JavascriptInterface
    public String getNewToken() {
        return new_token;
    }

    /**
     * 背景高亮
     */
    @JavascriptInterface
    public void setHighLight(boolean isLight) {
        listener.highLight(isLight);
    }

    /**
     * 是否显示显示状态栏
     */
    @JavascriptInterface
    public void setShowStatueBar(boolean isShow){
        Log.d("JS:","call show bar : "+isShow);
        listener.showStatueBar(isShow);
    }

    /**
     * 发起本地分享
     */
    @JavascriptInterface
    public void localShare(int type, String title, String descirption, String url, String imageUrl) {
        listener.localShareCallback(type, title, descirption, url, imageUrl);
    }

    /**
     * 获取手机的型号
     */
    @JavascriptInterface
    public String getPhoneInfo() {
        return Build.MODEL;
    }

    /**
     * 获取手机的品牌
     */
    @JavascriptInterface
    public String getPhoneBrand() {
        return Build.BRAND;
    }


    /**
     * 获取手机的设备号
     */
    @JavascriptInterface
    public String getPhoneSerialNo() {
        return tm.getDeviceId();
    }

    @JavascriptInterface
    public void resultCallback(String brand, String mode, String serialNo) {
        // Brand, model and serial are wrapped in a PolicyBean; ScreenInfoActivity sets it as the
        // activity result and finishes.
        PolicyBean bean = new PolicyBean(brand, mode, serialNo);
        listener.resultCallback(bean);
    }

    /**
     * isRoot = 1
     */
    @JavascriptInterface
    public boolean isRoot() {
        boolean result = false;
        try {
            // Root is judged only by an su binary at either of two fixed paths; an exception while
            // checking leaves the result false.
            result = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * isUsbConnected = 2
     */
    @JavascriptInterface
    public boolean isUsbConnected() {
        return isUsbConnected;
    }

    /**
     * isRoot and isUsbConnected
     */
    @JavascriptInterface
    public int getCheckedCode() {
        // Root takes priority, so a rooted device with USB attached returns 1, not 2; 0 means
        // neither check fired.
        if (isRoot()) {
            return 1;
        } else if (isUsbConnected()) {
            return 2;
        } else {
            return 0;
        }
    }

    @JavascriptInterface
    public void finishActivity() {
        listener.finishActivity();
    }

    @JavascriptInterface
    public void verifyResultCallback(String serialNo, String brand, String mode){
        // Keys come from ZAScreenSDK so the launching app can read them back from the result
        // intent; the arguments arrive in the order serial, brand, model.
        Map<String,String> map = new HashMap<String,String>(3);
        map.put(ZAScreenSDK.KEY_PRODUCT_BRAND,brand);
        map.put(ZAScreenSDK.KEY_PRODUCT_MODE,mode);
        map.put(ZAScreenSDK.KEY_PRODUCT_SERIANO,serialNo);
        listener.virifyResultCallback(map);
    }

    @JavascriptInterface
    public String getPackageName(){
        // ScreenInfoActivity passes its base context, so this is the host app's package name.
        return mContext.getPackageName();
    }
}
