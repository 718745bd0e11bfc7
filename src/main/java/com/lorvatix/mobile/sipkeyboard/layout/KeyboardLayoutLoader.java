/*
 * Builds keyboard layout descriptions for one keyboard type and display mode from JSON text
 * embedded in the class. getInstance keeps one cached loader and builds a new one whenever the
 * requested type or mode differs from the cached one. The constructor runs initLayouts, which
 * picks the layout groups the type needs, fetches each group's text through loadLayoutString and
 * parses or merges it into one object keyed by layout name. loadLayoutString prefers dark text in
 * DARK mode and otherwise uses the default text; both sources choose their text by screen size.
 * buildKeyLayouts later turns the group index and the merged JSON into a two-dimensional array of
 * KeyboardLayout2, building child layouts on top of their parent.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import android.content.Context;

import com.lorvatix.mobile.sipedit.TouchTimer;
import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from getInstance, since the constructor is private. The constructor fills an
 * instance's state once; after that, buildKeyLayouts only reads it.
 */
public final class KeyboardLayoutLoader {
    /**
     * The single cached loader. getInstance replaces it with a new object rather than changing it,
     * so a caller holding an older instance keeps that instance's layouts.
     */
    private static KeyboardLayoutLoader instance;
    /**
     * Index entries per group, parallel to groupNames: groupArrays[i] lists the layout entries of
     * the group named groupNames[i]. It stays null until initLayouts reaches one of its four
     * handled cases.
     */
    private JSONArray[] groupArrays;
    /**
     * Merged layout definitions keyed by top-level layout name, such as
     * CompleteLetterLayout_small. buildKeyLayouts looks up both the fileName and the parent of
     * each index entry here.
     */
    private JSONObject layoutJson;
    /**
     * Group names in the same order as groupArrays. They serve both as keys for loadLayoutString
     * and as the text handed to KeyType.parse.
     */
    private String[] groupNames;
    /**
     * Together with keyboardType, this is what getInstance compares to decide reuse. It is set
     * before initLayouts runs, because initLayouts and loadLayoutString branch on this field.
     */
    private DisplayMode displayMode;
    /**
     * Only read by getInstance. initLayouts receives the type as a parameter instead of reading
     * this field.
     */
    private SIPKeyboardType keyboardType;

    /**
     * Returns the cached loader when both its type and its mode equal the requested ones;
     * otherwise it builds and caches a new one. Example: asking for one type first in LIGHT and
     * then in DARK creates two loaders, and the second replaces the first in the cache. The
     * context is used only while the new loader is built and is not stored in any field.
     */
    public static KeyboardLayoutLoader getInstance(Context context, SIPKeyboardType keyboardType,
                                                   DisplayMode displayMode) {
        // In each method of this class, every exit makes the closing AppMethodBeat call with the
        // same number as the opening one. Any new return path needs the matching closing call too.
        AppMethodBeat.x(50254);
        // A null instance covers the first call. Comparing enum constants with != is exact, so any
        // change of type or mode forces a rebuild.
        if (instance == null || instance.keyboardType != keyboardType || instance.displayMode != displayMode) {
            instance = new KeyboardLayoutLoader(context, keyboardType, displayMode);
        }
        KeyboardLayoutLoader keyboardLayoutLoader = instance;
        AppMethodBeat.B(50254);
        return keyboardLayoutLoader;
    }

    /**
     * Fields are assigned before initLayouts because initLayouts and loadLayoutString read
     * displayMode from the field, not from a parameter.
     */
    private KeyboardLayoutLoader(Context context, SIPKeyboardType keyboardType, DisplayMode displayMode) {
        AppMethodBeat.x(50241);
        this.keyboardType = keyboardType;
        this.displayMode = displayMode;
        initLayouts(context, keyboardType);
        AppMethodBeat.B(50241);
    }

    /**
     * Picks the layout text for one group name. In DARK mode it tries darkLayoutJson first and
     * falls back to defaultLayoutJson when that text is null, empty or an empty JSON object. In
     * every other mode it uses the default text directly. For the six group names both switches
     * handle, each dark text is non-empty, and a name outside both switches yields null from
     * either source.
     */
    private String loadLayoutString(Context context, String layoutName) {
        AppMethodBeat.x(50351);
        String s = null;
        if (displayMode == DisplayMode.DARK) {
            s = darkLayoutJson(context, layoutName);
        }
        // The fallback test also runs in LIGHT mode, where s is still null, so that path always
        // reaches the default text.
        if (s == null || s.length() == 0 || s.equals("{}")) {
            s = defaultLayoutJson(context, layoutName);
        }
        AppMethodBeat.B(50351);
        return s;
    }

    /**
     * Fills groupArrays, groupNames and layoutJson for the keyboard type and returns true. It
     * returns false when the mode is neither LIGHT nor DARK, or when any JSON text fails to parse.
     * Lookup value 1 sets up three groups whose texts are merged into one object. Values 2 to 4
     * set up one group whose parsed text becomes layoutJson directly. Any other value leaves all
     * three fields null, so buildKeyLayouts later returns null.
     */
    private boolean initLayouts(Context context, SIPKeyboardType keyboardType) {
        AppMethodBeat.x(50341);
        try {
            JSONObject layoutIndex;
            JSONObject layoutObject;
            // The index lists, per group, the layout names to build, and for the two capital
            // letter variants the layout they build on. The LIGHT and DARK branches parse index
            // texts with identical content, so only the layout texts differ between modes.
            if (displayMode == DisplayMode.LIGHT) {
                layoutIndex = new JSONObject("{\"letter\":[{\"fileName\":" +
                        "\"CompleteLetterLayout_small\"},{\"fileName\":\"CompleteLetterLayout_capital\",\"parent\"" +
                        ":\"CompleteLetterLayout_small\"},{\"fileName\":\"CompleteLetterLayout_capital_ferry\"" +
                        ",\"parent\":\"CompleteLetterLayout_small\"}],\"digit\":[{\"fileName\":" +
                        "\"CompleteDigitLayout\"}],\"symbol\":[{\"fileName\":\"CompleteSymbolLayout\"}]" +
                        ",\"pureDigit\":[{\"fileName\":\"PureDigitLayout\"}],\"digitId\":[{\"fileName\"" +
                        ":\"DigitIdLayout\"}],\"digitMoney\":[{\"fileName\":\"DigitMoneyLayout\"}]}");
            } else if (displayMode != DisplayMode.DARK) {
                // A mode other than LIGHT or DARK stops here before any field is assigned, leaving
                // the loader with null fields.
                AppMethodBeat.B(50341);
                return false;
            } else {
                layoutIndex = new JSONObject("{\"letter\":[{\"fileName\":\"CompleteLetterLayout_small\"}," +
                        "{\"fileName\":\"CompleteLetterLayout_capital\",\"parent\":\"CompleteLetterLayout_small\"}" +
                        ",{\"fileName\":\"CompleteLetterLayout_capital_ferry\",\"parent\":\"CompleteLetterLayout_small\"}],\"" +
                        "digit\":[{\"fileName\":\"CompleteDigitLayout\"}],\"symbol\":[{\"fileName\":" +
                        "\"CompleteSymbolLayout\"}],\"pureDigit\":[{\"fileName\":\"PureDigitLayout\"}]" +
                        ",\"digitId\":[{\"fileName\":\"DigitIdLayout\"}],\"digitMoney\":[{\"fileName\":" +
                        "\"DigitMoneyLayout\"}]}");
            }
            // The lookup is indexed by the enum ordinal, so the table decides which keyboard type
            // yields which case. Only values 1 to 4 are handled here.
            switch (KeyboardTypeMap.typeIndex[keyboardType.ordinal()]) {
                case 1:
                    // Both arrays get the same length and order. buildKeyLayouts relies on this
                    // when it reads groupNames with a groupArrays index.
                    groupArrays = new JSONArray[3];
                    groupNames = new String[3];
                    groupArrays[0] = layoutIndex.optJSONArray("letter");
                    groupArrays[1] = layoutIndex.optJSONArray("symbol");
                    groupArrays[2] = layoutIndex.optJSONArray("digit");
                    groupNames[0] = "letter";
                    groupNames[1] = "symbol";
                    groupNames[2] = "digit";
                    // Starts empty so the three group texts can be merged into it. With the
                    // embedded texts it ends up holding five layouts: the three letter variants,
                    // CompleteSymbolLayout and CompleteDigitLayout.
                    layoutJson = new JSONObject();
                    String letterLayoutStr = loadLayoutString(context, groupNames[0]);
                    JSONObject letterLayoutJson = null;
                    // A null letter text leaves letterLayoutJson null, and mergeJson then adds
                    // nothing for that group.
                    if (letterLayoutStr != null) {
                        letterLayoutJson = new JSONObject(letterLayoutStr);
                    }
                    String symbolLayoutStr = loadLayoutString(context, groupNames[1]);
                    JSONObject symbolLayoutJson = null;
                    // Symbol text is parsed only when it is non-null and non-empty. Otherwise the
                    // group adds nothing to layoutJson, and its index entries find no layout when
                    // buildKeyLayouts runs.
                    if (symbolLayoutStr != null && symbolLayoutStr.length() != 0) {
                        symbolLayoutJson = new JSONObject(symbolLayoutStr);
                    }
                    String digitLayoutStr = loadLayoutString(context, groupNames[2]);
                    JSONObject digitLayoutJson = null;
                    // Same guard as the symbol text. The digit group's single index entry names
                    // CompleteDigitLayout, the top-level name in this text.
                    if (digitLayoutStr != null && digitLayoutStr.length() != 0) {
                        digitLayoutJson = new JSONObject(digitLayoutStr);
                    }
                    // Merge order matters only for duplicate top-level names, where the later
                    // group would win. The embedded texts use five distinct names, so the order
                    // changes nothing here.
                    mergeJson(layoutJson, letterLayoutJson);
                    mergeJson(layoutJson, symbolLayoutJson);
                    mergeJson(layoutJson, digitLayoutJson);
                    break;
                case 2:
                    groupArrays = new JSONArray[1];
                    groupNames = new String[1];
                    groupArrays[0] = layoutIndex.optJSONArray("pureDigit");
                    groupNames[0] = "pureDigit";

                    // Single-group types use the parsed text directly as layoutJson. One text
                    // holds the only layout the index names, for example PureDigitLayout for the
                    // group pureDigit.
                    layoutObject = new JSONObject(loadLayoutString(context, groupNames[0]));
                    layoutJson = layoutObject;
                    break;
                case 3:
                    groupArrays = new JSONArray[1];
                    groupNames = new String[1];
                    groupArrays[0] = layoutIndex.optJSONArray("digitMoney");
                    groupNames[0] = "digitMoney";

                    // Same pattern as pureDigit. The index entry DigitMoneyLayout matches the
                    // top-level name of the money text, so buildKeyLayouts finds it.
                    layoutObject = new JSONObject(loadLayoutString(context, groupNames[0]));
                    layoutJson = layoutObject;
                    break;
                case 4:
                    groupArrays = new JSONArray[1];
                    groupNames = new String[1];
                    groupArrays[0] = layoutIndex.optJSONArray("digitId");
                    groupNames[0] = "digitId";

                    // The index entry DigitIdLayout matches the top-level name of the digitId
                    // text, which is the lookup buildKeyLayouts performs.
                    layoutObject = new JSONObject(loadLayoutString(context, groupNames[0]));
                    layoutJson = layoutObject;
                    break;
                // Types whose lookup value is not 1 to 4 keep null fields, yet initLayouts still
                // returns true for them.
                default:
                    break;
            }
        } catch (JSONException jsonException) {
            // Any parse failure, including one in the embedded index, returns false. Fields
            // assigned before the failure keep their values.
            AppMethodBeat.B(50341);
            return false;
        }
        AppMethodBeat.B(50341);
        return true;
    }

    /**
     * Returns the light-coloured layout text for one group name, choosing the large-screen or
     * small-screen variant through TouchTimer.isLargeScreen. A name outside the six cases returns
     * null. Each text's top-level name matches the fileName entries the initLayouts index gives
     * that group. The letter text also holds the two capital variants that name
     * CompleteLetterLayout_small as their parent.
     */
    private static String defaultLayoutJson(Context context, String key) {
        AppMethodBeat.x(50417);
        // Screen size is queried on each call with the context passed in at construction. A loader
        // built for one size keeps that variant until getInstance builds a new loader.
        boolean largeScreen = TouchTimer.isLargeScreen(context);
        String str = null;
        switch (key) {
            case "digitMoney":
                if (largeScreen) {
                    // Large money pad: three keys of 494 plus two gaps of 16 take 1514 of the 1530
                    // width. Four rows of 106 plus three gaps of 16 plus margins 16 and 8 give 424
                    // + 48 + 24 = 496, exactly the height. digitTitles has 11 characters, matching
                    // the eleven digit-typed keys (three rows of three plus key_3_0 and key_3_1),
                    // with key_3_2 as delete.
                    str = "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":4,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // Small money pad: 4 * 47.5 + 3 * 6 + 5 + 3 = 216, the stated height, and
                    // three 119-wide keys with two 6 gaps take 369 of the 375 width. Changing a
                    // key size therefore needs the totals rechecked.
                    str = "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":4,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "pureDigit":
                if (largeScreen) {
                    // Columns [3,3,3,2] leave the last row with only the digit key_3_0 and the
                    // delete key_3_1, giving the ten digits of digitTitles. The leftMargin of 518
                    // equals 494 + 16 + 8: one key width, one key gap and the keyboard leftMargin.
                    str = "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"leftMargin\":518},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // The small variant keeps the same sum for key_3_0: 119 + 6 + 3 = 128. Either
                    // value must change with the key width, key spacing or keyboard margin.
                    str = "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"leftMargin\":128},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "letter":
                if (largeScreen) {
                    // Large letter text: ten keys of 137 with nine gaps of 16 take 1514 of 1530.
                    // In the last row, two 213.5 keys plus seven 137 keys plus eight 16 gaps give
                    // 427 + 959 + 128 = 1514 as well. The capslock key_2_0 targets id 12, the
                    // capital layout, whose key_2_0 targets 11 back. The variant with id 13
                    // retypes the letter ranges as ferry_letter with target 11.
                    str = "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"1234567890\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,10,10,9]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"title\":\"#+=\"},\"key_3_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":137,\"height\":106},\"normalFunctionKey\":{\"width\":137,\"height\":106},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_0_9\":{\"type\":\"letter\"},\"key_2_1_9\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_1_7\":{\"type\":\"letter\"},\"key_3_0\":{\"type\":\"switch\",\"width\":213.5,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_8\":{\"width\":213.5,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}},\"CompleteLetterLayout_capital_ferry\":{\"keyboardParams\":{\"id\":13,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_ferry\",\"complete_capslock_highlight\"]}},\"keyParams\":{\"key_1_0_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_1_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_3_1_7\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_0\":{\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\u9501\u5b9a\",\"Switchtouppercase\"]}}}}";
                    break;
                } else {
                    // Read as row_column or row_firstColumn_lastColumn, the letter entries cover
                    // 10 + 9 + 7 = 26 keys, the length of letterTitles, while row 0 holds the ten
                    // digits. Widths check out: 10 * 31.5 + 9 * 6 = 369 of 375, and the last row
                    // gives 2 * 50.25 + 7 * 31.5 + 8 * 6 = 369. Unlike the large variant, it
                    // enables bubbles and sets per-edge bubble overrides on the outer keys.
                    str = "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":8,\"leftMargin\":3,\"bottomMargin\":4,\"keySpacing\":6,\"rowSpacing\":12,\"isShowBubble\":true,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"1234567890\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,10,10,9]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\",\"bubblePaddingTop\":40,\"bubblePaddingLeft\":35,\"bubbleFontSize\":36,\"bubbleFontName\":\"SFUIDisplay-Regular\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_0_0\":{\"bubbleType\":\"left\",\"bubblePaddingLeft\":30},\"key_0_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_1_0\":{\"bubbleType\":\"left\",\"bubblePaddingLeft\":30},\"key_1_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_2_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_3_0\":{\"title\":\"#+=\"},\"key_3_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":31.5,\"height\":42},\"normalFunctionKey\":{\"width\":31.5,\"height\":42},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_0_9\":{\"type\":\"letter\"},\"key_2_1_9\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_1_7\":{\"type\":\"letter\"},\"key_3_0\":{\"type\":\"switch\",\"width\":50.25,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_8\":{\"width\":50.25,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}},\"CompleteLetterLayout_capital_ferry\":{\"keyboardParams\":{\"id\":13,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_ferry\",\"complete_capslock_highlight\"]}},\"keyParams\":{\"key_1_0_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_1_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_3_1_7\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_0\":{\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\u9501\u5b9a\",\"Switchtouppercase\"]}}}}";
                    break;
                }
            case "symbol":
                if (largeScreen) {
                    // The symbol entries cover 10 + 9 + 8 + 5 = 32 keys, matching the 32
                    // characters symbolTitles holds after JSON unescaping. Row 3 has back, five
                    // symbols and delete in its 7 columns. Row 1 is centred: 9 * 137 + 8 * 16 =
                    // 1361, and (1514 - 1361) / 2 + 8 = 84.5, its leftMargin. Row 2: 8 * 137 + 7 *
                    // 16 = 1208, and (1514 - 1208) / 2 + 8 = 161.
                    str = "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"symbolTitles\":\"!@#$%^&*()-_+{}[]<>:;\\\"',.?=/\\\\|~`\",\"columns\":[10,9,8,7]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_0\":{\"title\":\"abc\"},\"key_3_6\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":137,\"height\":106},\"normalFunctionKey\":{\"width\":137,\"height\":106},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_0\":{\"type\":\"symbol\",\"leftMargin\":84.5},\"key_1_1_8\":{\"type\":\"symbol\"},\"key_2_0\":{\"type\":\"symbol\",\"leftMargin\":161},\"key_2_1_7\":{\"type\":\"symbol\"},\"key_3_2_5\":{\"type\":\"symbol\",\"width\":167.6},\"key_3_1\":{\"type\":\"symbol\",\"leftMargin\":92.5,\"width\":167.6},\"key_3_0\":{\"type\":\"back\",\"width\":213.5,\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]},\"key_3_6\":{\"width\":213.5,\"type\":\"delete\",\"leftMargin\":92.5,\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // Same centring at phone size. Row 1: 9 * 31.5 + 8 * 6 = 331.5, and (369 -
                    // 331.5) / 2 + 3 = 21.75. Row 2: 8 * 31.5 + 7 * 6 = 294, and (369 - 294) / 2 +
                    // 3 = 40.5. Both margins need recomputing if the key width or spacing changes.
                    // The back key targets 11, the small letter layout.
                    str = "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":8,\"leftMargin\":3,\"bottomMargin\":4,\"keySpacing\":6,\"rowSpacing\":12,\"isShowBubble\":true,\"backgroundColor\":\"#DCE0E5\",\"symbolTitles\":\"!@#$%^&*()-_+{}[]<>:;\\\"',.?=/\\\\|~`\",\"columns\":[10,9,8,7]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\",\"bubblePaddingTop\":40,\"bubblePaddingLeft\":35,\"bubbleFontSize\":36,\"bubbleFontName\":\"SFUIDisplay-Regular\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_0_0\":{\"bubbleType\":\"left\",\"bubblePaddingLeft\":30},\"key_0_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_3_0\":{\"title\":\"abc\"},\"key_3_6\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":31.5,\"height\":42},\"normalFunctionKey\":{\"width\":31.5,\"height\":42},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_0\":{\"type\":\"symbol\",\"leftMargin\":21.75},\"key_1_1_8\":{\"type\":\"symbol\"},\"key_2_0\":{\"type\":\"symbol\",\"leftMargin\":40.5},\"key_2_1_7\":{\"type\":\"symbol\"},\"key_3_2_5\":{\"type\":\"symbol\",\"width\":39},\"key_3_1\":{\"type\":\"symbol\",\"leftMargin\":24.75,\"width\":39},\"key_3_0\":{\"type\":\"back\",\"width\":50.25,\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]},\"key_3_6\":{\"width\":50.25,\"type\":\"delete\",\"leftMargin\":24.5,\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "digit":
                if (largeScreen) {
                    // The switch key_3_0 targets 11, the id of the small letter layout, and shows
                    // the title abc set in keyStyles. key_3_1 is the only digit in the last row,
                    // giving 9 + 1 = 10 digit keys for the ten digitTitles.
                    str = "{\"CompleteDigitLayout\":{\"keyboardParams\":{\"id\":14,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_0\":{\"title\":\"abc\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"switch\",\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // A key's appearance comes from keyStyles and its behaviour from keyParams.
                    // key_3_0 takes its abc title from the first and its switch type and target
                    // from the second, so both sections need editing when a key changes role.
                    str = "{\"CompleteDigitLayout\":{\"keyboardParams\":{\"id\":14,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_0\":{\"title\":\"abc\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"switch\",\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "digitId":
                if (largeScreen) {
                    // Like the money pad, digitTitles has 11 characters for eleven digit-typed
                    // keys, and key_3_0 is marked positionFixed. Only the id 3 and the titles
                    // differ from the money text.
                    str = "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // The small digitId variant shares the 119 by 47.5 key size and the 216 height
                    // derivation of the other small pads.
                    str = "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#DCE0E5\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#FFFFFF\",\"#B8BDC6\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#B8BDC6\",\"#A4AAB5\"],\"color\":[\"#000000\",\"#000000\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#848689\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            default:
                break;
        }
        AppMethodBeat.B(50417);
        return str;
    }

    /**
     * Returns the dark counterpart of defaultLayoutJson for the same six names, with the same
     * screen-size choice and null for any other name. Each dark text keeps the layout names, ids
     * and key sizes of its default counterpart and changes the colour values, so loadLayoutString
     * can swap one for the other without changing geometry.
     */
    private static String darkLayoutJson(Context context, String key) {
        AppMethodBeat.x(50492);
        boolean largeScreen = TouchTimer.isLargeScreen(context);
        String str = null;
        switch (key) {
            case "digitMoney":
                if (largeScreen) {
                    // Sizes here must stay equal to the matching default text. Otherwise light and
                    // dark pads would lay out differently, since loadLayoutString uses only one of
                    // the two texts.
                    str = "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":4,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    str = "{\"DigitMoneyLayout\":{\"keyboardParams\":{\"id\":4,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"123456789.0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "pureDigit":
                if (largeScreen) {
                    // The last-row offset keeps the same 494 + 16 + 8 = 518 sum as the light
                    // variant.
                    str = "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"leftMargin\":518},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    str = "{\"PureDigitLayout\":{\"keyboardParams\":{\"id\":5,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,2]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_1\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"leftMargin\":128},\"key_3_1\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "letter":
                if (largeScreen) {
                    // The dark letter text keeps ids 11, 12 and 13 and the parent structure. The
                    // mode-independent index from initLayouts names these same layouts, and the
                    // switch targets point at these ids.
                    str = "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"1234567890\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,10,10,9]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_3_0\":{\"title\":\"#+=\"},\"key_3_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":137,\"height\":106},\"normalFunctionKey\":{\"width\":137,\"height\":106},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_0_9\":{\"type\":\"letter\"},\"key_2_1_9\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_1_7\":{\"type\":\"letter\"},\"key_3_0\":{\"type\":\"switch\",\"width\":213.5,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_8\":{\"width\":213.5,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}},\"CompleteLetterLayout_capital_ferry\":{\"keyboardParams\":{\"id\":13,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_ferry\",\"complete_capslock_highlight\"]}},\"keyParams\":{\"key_1_0_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_1_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_3_1_7\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_0\":{\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\u9501\u5b9a\",\"Switchtouppercase\"]}}}}";
                    break;
                } else {
                    str = "{\"CompleteLetterLayout_small\":{\"keyboardParams\":{\"id\":11,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":8,\"leftMargin\":3,\"bottomMargin\":4,\"keySpacing\":6,\"rowSpacing\":12,\"isShowBubble\":true,\"backgroundColor\":\"#000000\",\"digitTitles\":\"1234567890\",\"letterTitles\":\"qwertyuiopasdfghjklzxcvbnm\",\"columns\":[10,10,10,9]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\",\"bubblePaddingTop\":40,\"bubblePaddingLeft\":35,\"bubbleFontSize\":36,\"bubbleFontName\":\"SFUIDisplay-Regular\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_0_0\":{\"bubbleType\":\"left\",\"bubblePaddingLeft\":30},\"key_0_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_1_0\":{\"bubbleType\":\"left\",\"bubblePaddingLeft\":30},\"key_1_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_2_0\":{\"image\":[\"complete_capslock_normal\",\"complete_capslock_highlight\"]},\"key_2_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_3_0\":{\"title\":\"#+=\"},\"key_3_8\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":31.5,\"height\":42},\"normalFunctionKey\":{\"width\":31.5,\"height\":42},\"key_0_0_9\":{\"type\":\"digit\"},\"key_1_0_9\":{\"type\":\"letter\"},\"key_2_1_9\":{\"type\":\"letter\"},\"key_2_0\":{\"type\":\"capslock\",\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\",\"Switchtouppercase\"]},\"key_3_1_7\":{\"type\":\"letter\"},\"key_3_0\":{\"type\":\"switch\",\"width\":50.25,\"target\":2,\"desc\":[\"\u5207\u6362\u81f3\u7b26\u53f7\u952e\u76d8\",\"Switchtosymbolkeyboard\"]},\"key_3_8\":{\"width\":50.25,\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}},\"CompleteLetterLayout_capital\":{\"keyboardParams\":{\"id\":12,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_highlight\",\"complete_capslock_normal\"]}},\"keyParams\":{\"key_2_0\":{\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5c0f\u5199\",\"Switchtolowercase\"]}}},\"CompleteLetterLayout_capital_ferry\":{\"keyboardParams\":{\"id\":13,\"letterTitles\":\"QWERTYUIOPASDFGHJKLZXCVBNM\"},\"keyStyles\":{\"key_2_0\":{\"image\":[\"complete_capslock_ferry\",\"complete_capslock_highlight\"]}},\"keyParams\":{\"key_1_0_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_1_9\":{\"type\":\"ferry_letter\",\"target\":11},\"key_3_1_7\":{\"type\":\"ferry_letter\",\"target\":11},\"key_2_0\":{\"target\":12,\"desc\":[\"\u5207\u6362\u81f3\u5927\u5199\u9501\u5b9a\",\"Switchtouppercase\"]}}}}";
                    break;
                }
            case "symbol":
                if (largeScreen) {
                    str = "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"symbolTitles\":\"!@#$%^&*()-_+{}[]<>:;\\\"',.?=/\\\\|~`\",\"columns\":[10,9,8,7]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_0\":{\"title\":\"abc\"},\"key_3_6\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":137,\"height\":106},\"normalFunctionKey\":{\"width\":137,\"height\":106},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_0\":{\"type\":\"symbol\",\"leftMargin\":84.5},\"key_1_1_8\":{\"type\":\"symbol\"},\"key_2_0\":{\"type\":\"symbol\",\"leftMargin\":161},\"key_2_1_7\":{\"type\":\"symbol\"},\"key_3_2_5\":{\"type\":\"symbol\",\"width\":167.6},\"key_3_1\":{\"type\":\"symbol\",\"leftMargin\":92.5,\"width\":167.6},\"key_3_0\":{\"type\":\"back\",\"width\":213.5,\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]},\"key_3_6\":{\"width\":213.5,\"type\":\"delete\",\"leftMargin\":92.5,\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // The dark symbol text repeats the centring margins 21.75 and 40.5 and the 32
                    // symbol keys of the light text. Edits to one mode's symbols belong in both.
                    str = "{\"CompleteSymbolLayout\":{\"keyboardParams\":{\"id\":2,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":8,\"leftMargin\":3,\"bottomMargin\":4,\"keySpacing\":6,\"rowSpacing\":12,\"isShowBubble\":true,\"backgroundColor\":\"#000000\",\"symbolTitles\":\"!@#$%^&*()-_+{}[]<>:;\\\"',.?=/\\\\|~`\",\"columns\":[10,9,8,7]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\",\"bubblePaddingTop\":40,\"bubblePaddingLeft\":35,\"bubbleFontSize\":36,\"bubbleFontName\":\"SFUIDisplay-Regular\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_0_0\":{\"bubbleType\":\"left\",\"bubblePaddingLeft\":30},\"key_0_9\":{\"bubbleType\":\"right\",\"bubblePaddingLeft\":35},\"key_3_0\":{\"title\":\"abc\"},\"key_3_6\":{\"image\":[\"complete_delete_normal\",\"complete_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":31.5,\"height\":42},\"normalFunctionKey\":{\"width\":31.5,\"height\":42},\"key_0_0_9\":{\"type\":\"symbol\"},\"key_1_0\":{\"type\":\"symbol\",\"leftMargin\":21.75},\"key_1_1_8\":{\"type\":\"symbol\"},\"key_2_0\":{\"type\":\"symbol\",\"leftMargin\":40.5},\"key_2_1_7\":{\"type\":\"symbol\"},\"key_3_2_5\":{\"type\":\"symbol\",\"width\":39},\"key_3_1\":{\"type\":\"symbol\",\"leftMargin\":24.75,\"width\":39},\"key_3_0\":{\"type\":\"back\",\"width\":50.25,\"target\":11,\"desc\":[\"\u8fd4\u56de\u5b57\u6bcd\u952e\u76d8\",\"Backtoletterkeyboard\"]},\"key_3_6\":{\"width\":50.25,\"type\":\"delete\",\"leftMargin\":24.5,\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "digit":
                if (largeScreen) {
                    str = "{\"CompleteDigitLayout\":{\"keyboardParams\":{\"id\":14,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_0\":{\"title\":\"abc\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"switch\",\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // The dark text for the small digit pad keeps the switch target 11 so that
                    // leaving the digit pad lands on the small letter layout in either mode.
                    str = "{\"CompleteDigitLayout\":{\"keyboardParams\":{\"id\":14,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"1234567890\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_0\":{\"title\":\"abc\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"switch\",\"target\":11,\"desc\":[\"\u5207\u6362\u81f3\u5b57\u6bcd\u952e\u76d8\",\"Switchtoletterkeyboard\"]},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            case "digitId":
                if (largeScreen) {
                    str = "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":1530,\"height\":496,\"rowNumber\":4,\"topMargin\":16,\"leftMargin\":8,\"bottomMargin\":8,\"keySpacing\":16,\"rowSpacing\":16,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":56,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":40,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":494,\"height\":106},\"normalFunctionKey\":{\"width\":494,\"height\":106},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                } else {
                    // Mirrors the light small digitId text apart from colours, including the
                    // positionFixed key_3_0 and the delete key_3_2.
                    str = "{\"DigitIdLayout\":{\"keyboardParams\":{\"id\":3,\"width\":375,\"height\":216,\"rowNumber\":4,\"topMargin\":5,\"leftMargin\":3,\"bottomMargin\":3,\"keySpacing\":6,\"rowSpacing\":6,\"isShowBubble\":false,\"backgroundColor\":\"#000000\",\"digitTitles\":\"123456789X0\",\"columns\":[3,3,3,3]},\"keyStyles\":{\"normalInputKey\":{\"backgroundColor\":[\"#3A3A3A\",\"#5A5A5A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":24,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"normalFunctionKey\":{\"backgroundColor\":[\"#5A5A5A\",\"#7A7A7A\"],\"color\":[\"#FFFFFF\",\"#FFFFFF\"],\"fontName\":\"SFUIDisplay-Regular\",\"fontSize\":18,\"cornerRadius\":5,\"shadowColor\":\"#66000000\",\"shadowOffset\":\"0,1\"},\"key_3_2\":{\"image\":[\"digit_delete_normal\",\"digit_delete_highlight\"]}},\"keyParams\":{\"normalInputKey\":{\"width\":119,\"height\":47.5},\"normalFunctionKey\":{\"width\":119,\"height\":47.5},\"key_0_0_2\":{\"type\":\"digit\"},\"key_1_0_2\":{\"type\":\"digit\"},\"key_2_0_2\":{\"type\":\"digit\"},\"key_3_0\":{\"type\":\"digit\",\"positionFixed\":true},\"key_3_1\":{\"type\":\"digit\"},\"key_3_2\":{\"type\":\"delete\",\"desc\":[\"\u5220\u9664\",\"Backspace\"]}}}}";
                    break;
                }
            default:
                break;
        }
        AppMethodBeat.B(50492);
        return str;
    }

    /**
     * Copies each top-level entry of source into target, overwriting any entry with the same name,
     * and returns target itself. Only object values are copied: optJSONObject yields null for
     * other value types, and putOpt ignores a null value. A null source leaves target unchanged.
     * Example: merging the letter text adds three layouts, and the symbol and digit texts then add
     * one each.
     */
    private static JSONObject mergeJson(JSONObject target, JSONObject source) {
        AppMethodBeat.x(50502);
        if (source == null) {
            AppMethodBeat.B(50502);
            return target;
        }
        // keys() returns a raw Iterator over the object's names, which are strings, so the cast
        // below holds.
        Iterator iterator = source.keys();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            JSONObject value = source.optJSONObject(str);
            try {
                // Catching JSONException here lets one bad entry be skipped while the remaining
                // entries are still copied.
                target.putOpt(str, value);
            } catch (JSONException exception) {
                // entries that cannot be copied are skipped
            }
        }
        AppMethodBeat.B(50502);
        return target;
    }

    /**
     * Creates fresh KeyboardLayout2 objects on each call: one row per group and one slot per index
     * entry, in index order. Returns null when initLayouts did not set the group arrays or the
     * merged JSON. For the letter, symbol and digit type, the rows hold 3, 1 and 1 layouts;
     * single-group types give one row of one.
     */
    public final KeyboardLayout2[][] buildKeyLayouts() {
        AppMethodBeat.x(50535);
        if (groupArrays == null || layoutJson == null) {
            AppMethodBeat.B(50535);
            return null;
        }
        KeyboardLayout2[][] layouts = new KeyboardLayout2[groupArrays.length][];

        for (int groupIndex = 0; groupIndex < groupArrays.length; groupIndex++) {
            JSONArray group = groupArrays[groupIndex];
            // A group missing from the index leaves its row null rather than empty, so callers
            // must check rows for null.
            if (group != null) {
                layouts[groupIndex] = new KeyboardLayout2[group.length()];
                int keyIndex = 0;
                while (keyIndex < group.length()) {
                    JSONObject entry = group.optJSONObject(keyIndex);
                    // Non-object index items leave their slot null, so callers must also allow
                    // null elements within a row.
                    if (entry != null) {
                        String fileName = entry.optString("fileName");
                        String parentName = entry.optString("parent");
                        JSONObject layout = layoutJson.optJSONObject(fileName);
                        // Entries without a parent key find no parent layout and take the first
                        // branch. In the letter group, the entries at positions 1 and 2 name
                        // CompleteLetterLayout_small as parent.
                        JSONObject parentLayout = layoutJson.optJSONObject(parentName);
                        if (parentLayout == null) {
                            layouts[groupIndex][keyIndex] = new KeyboardLayout2(layout);
                            // Every slot in a row receives that group's name parsed by
                            // KeyType.parse, so all layouts of one group share the value.
                            layouts[groupIndex][keyIndex].setOrientation(KeyType.parse(groupNames[groupIndex]));
                        } else {
                            // a child layout starts from its parent and applies its own overrides
                            layouts[groupIndex][keyIndex] = new KeyboardLayout2(parentLayout);
                            // The child JSON is loaded after construction from the parent. For
                            // example, the capital layout contributes only id 12, the upper-case
                            // letterTitles and its key_2_0 changes, and everything else comes from
                            // CompleteLetterLayout_small.
                            layouts[groupIndex][keyIndex].load(layout);
                            layouts[groupIndex][keyIndex].setOrientation(KeyType.parse(groupNames[groupIndex]));
                        }
                    }
                    keyIndex++;
                }
            }
        }
        AppMethodBeat.B(50535);
        return layouts;
    }
}
