/*
 * Static string helpers. They cover regex checks for phone numbers, six-digit verification codes
 * and user names, a weighted length, text clean-up and count formatting, random GBK characters, a
 * garbled-text test, a JSON parameter string for recommendation requests, and a salted hash key
 * over sorted request parameters. The validators share matchByRegExp, and isUserNameLegal also
 * relies on length(). One Random instance serves every random-character call.
 */
package com.xiaomi.mirec.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.utils.encrypt.CryptoUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Eleven digits, the first being 1.
     */
    public static final String CN_PHONE = "^1[0-9]{10}$";
    private static final String VERIFY_CODE_REGEXP = "^\\d{6}$";
    /**
     * One to twelve characters from the common CJK range, ASCII letters, digits or underscore.
     */
    public static final String USER_NAME_REGEXP = "[\u4e00-\u9fa5_a-zA-Z0-9_]{1,12}";

    private static Random random = new Random();

    public static boolean isPhoneNumberLegal(String phoneNumber) {
        return matchByRegExp(CN_PHONE, phoneNumber);
    }

    public static boolean isVerifyCodeLegal(String verify) {
        return matchByRegExp(VERIFY_CODE_REGEXP, verify);
    }

    public static boolean isUserNameLegal(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        // length() counts each CJK character as 2, so at most six pass. "张三abc" weighs 2+2+1+1+1 =
        // 7 and passes; seven CJK characters weigh 14 and fail, though the regex alone allows
        // twelve.
        return length(userName) <= 12 && matchByRegExp(USER_NAME_REGEXP, userName);
    }

    public static boolean matchByRegExp(String regExp, String text) {

        // An empty pattern accepts anything, even null text; otherwise null or empty text is
        // rejected. matches() needs the whole text to fit, and the pattern is compiled on every
        // call.
        if (TextUtils.isEmpty(regExp)) {
            return true;
        } else if (TextUtils.isEmpty(text)){
            return false;
        }

        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(text);

        return matcher.matches();
    }

    public static String getParametersForRecommend() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appName", NewsFeedsUISDK.getInstance().getAppName());
        // traceId is requested anew on each call, and wifi is stored as a JSON boolean.
        jsonObject.addProperty("traceId", NumberUtil.randomHexString(32));
        jsonObject.addProperty("app_channel", SystemInfo.getAppChannel());
        jsonObject.addProperty("wifi", NetworkUtil.isNetTypeWifi());
        jsonObject.addProperty("network", NetworkUtil.getNetworkTypeName());
        return jsonObject.toString();
    }

    /**
     * Counts each UTF-16 unit in the range U+0391 to U+FFE5, which covers Greek, CJK and
     * full-width forms among others, as 2 and every other unit as 1; null input throws.
     */
    public static int length(String str){
        int len = 0;
        for(int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            if(temp.matches("[\u0391-\uFFE5]")) {
                len = len + 2;
            }else {
                len = len + 1;
            }
        }
        return len;
    }


    /**
     * 去除文章中的多余换行
     */
    public static String replaceLineBlanks(String str) {
        String dest = "";
        if (str!=null) {
            // Matches a line break followed by one or more lines holding only whitespace, and
            // replaces that run with a single \r\n. So "a\n\n\nb" becomes "a\r\nb", while a lone
            // \n is left alone; null input yields an empty string.
            Pattern p = Pattern.compile("(\\r?\\n(\\s*\\r?\\n)+)");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("\r\n");
        }
        return dest;
    }
    /**
     * 随机生成n个字的中文字符串
     * @param n 字数
     * @return 随机生成的中文字符串
     */
    public static String getRandomChar(final int n) {
        final StringBuilder builder = new StringBuilder();
        // n of zero or less gives an empty string.
        for (int i = 0; i < n; ++i) {
            builder.append(getRandomChar());
        }
        return builder.toString();
    }

    /**
     * 随机生成一个中文字符串
     * @return 随机生成的中文字符串
     */
    public static String getRandomChar() {
        // The first byte falls in 0xB0 to 0xD6 and the second in 0xA1 to 0xFD. byteValue keeps the
        // low eight bits, so these become negative bytes with the same bit pattern, and the pair
        // is decoded as GBK. If GBK is unsupported an empty string is returned.
        final int height = Math.abs(random.nextInt(39)) + 0xB0;
        final int low = Math.abs(random.nextInt(93)) + 0xA1;
        final byte[] b = { Integer.valueOf(height).byteValue(),
                Integer.valueOf(low).byteValue() };
        String chinese = "";
        try {
            chinese = new String(b, "GBK");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return chinese;
    }

    /**
     * 获取下载次数
     */
    public static String getDownloadNum(final int realNum) {
        // Clamps negatives to 0 and doubles, then shows whole units of ten thousand (万) or hundred
        // million (亿); doubled values under 9999 give an empty string. For example, 30000 doubles
        // to 60000 and shows "6万", and 60000000 doubles to 120000000 and shows "1亿".
        final int num = Math.max(realNum, 0) * 2;
        if (num < 9999) {
            return "";
        } else if (num > 9999 && num < 99999999) {
            return num / 10000 + "万";
        } else if (num > 99999999) {
            return num / 100000000 + "亿";
        } else {
            return "";
        }
    }

    public static boolean isMessyCode (String str) {
        try {
            // Strips whitespace, then punctuation, and reports garbled text when any remaining
            // character is neither a letter or digit nor in the common CJK range. "abc?" gives
            // false because '?' is punctuation; text holding U+FFFD, a symbol, gives true. Any
            // exception, such as from null input, is printed and false is returned.
            final Pattern p = Pattern.compile("\\s*|\t*|\r*|\n*");
            final Matcher m = p.matcher(str);
            final String after = m.replaceAll("").replaceAll("\\p{P}", "");
            final char[] ch = after.trim().toCharArray();
            final float chLength = ch != null ? ch.length : 0;
            for (int i = 0; i < chLength; i++) {
                if (!Character.isLetterOrDigit(ch[i])) {
                    final String content = "" + ch[i];
                    if (!content.matches("[\\u4e00-\\u9fa5]+")) {
                        return true;
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 生成网络请求所需要的key
     */
    public static String getRequestKey(final TreeMap<String, String> params) {
        final StringBuilder sb = new StringBuilder();
        // A TreeMap iterates in key order, so {b=2, a=1} under natural ordering becomes "a=1&b=2"
        // whatever the insertion order. Null values become empty, and the trailing '&' is dropped
        // before the fixed salt is appended. The key is characters 4 to 11 of the
        // CryptoUtil.MD5Hash result; an empty map hashes the salt alone.
        for (final Map.Entry<String, String> next : params.entrySet()) {
            sb.append(next.getKey());
            sb.append("=");
            sb.append(next.getValue() != null ? next.getValue() : "");
            sb.append("&");

        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("YOUR_REQUEST_KEY_SALT");
        return CryptoUtil.MD5Hash(sb.toString()).substring(4, 12);
    }

}
