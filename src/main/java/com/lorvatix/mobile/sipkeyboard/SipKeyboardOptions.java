/*
 * Holds the settings for one secure keyboard session and carries them across Android component or
 * process boundaries as a Parcelable. The no-argument constructor sets defaults, callers adjust
 * them through setters, and writeToParcel and the Parcel constructor move every field except the
 * cached label in one fixed order. The parceled form stores enums by ordinal, so both ends must
 * share the same enum declarations, and the write and read orders must stay identical.
 */
package com.lorvatix.mobile.sipkeyboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * 键盘配置
 */
public final class SipKeyboardOptions implements Parcelable {
    /**
     * Transient and left out of the parcel, so a copy rebuilt from a parcel always has null here.
     */
    private transient String cachedLabel;

    private boolean enabled;
    private int mode;
    private int offset;
    private String subtitle;
    private boolean outsideTouchEnabled;
    private String tag;

    private boolean floating;
    private boolean autoHide;

    private SIPKeyboardType keyboardType;
    private int offsetX;
    private boolean showKeyPreview;
    private boolean fullKeyboard;
    private String title;
    private int opacity;

    /**
     * Starts as Collections.emptyList(), which rejects changes; after a parcel round trip it
     * becomes a fresh ArrayList, or null if null was set.
     */
    private List<String> customKeys;
    /**
     * Key order arrays start null and are parceled as int arrays; a null array is written with
     * length -1 and read back as null.
     */
    private int[] digitOrder;
    private int[] upperOrder;
    private int[] letterOrder;
    private int[] symbolOrder;
    /**
     * Like the key order arrays above, these three are stored by reference and may be null.
     */
    private int[] ordinalMap;
    private int[] keyPositions;
    private int[] keyCodes;

    private boolean cancelable;
    private int maxLength;
    private String hintText;
    private int repeatCount;
    /**
     * A boxed Boolean so it can also be null; writeValue and readValue keep that third state
     * across a parcel.
     */
    private Boolean vibrateOnPress;
    private DisorderType disorderType;
    private DisplayMode displayMode;
    private int selectedIndex;

    // 初始化 Parcelable.Creator
    public static final Parcelable.Creator CREATOR = new SipKeyboardOptionsCreator();

    /**
     * Defaults: enabled, key preview and vibration on, opacity 100, repeat count 1, mode 2, max
     * length 0, no shuffling, not floating, QWERT keyboard type and light display mode; title,
     * subtitle, tag, hint and key arrays stay null.
     */
    public SipKeyboardOptions() {
        enabled = true;
        mode = 2;
        offsetX = 0;
        title = null;
        subtitle = null;
        maxLength = 0;
        opacity = 100;
        repeatCount = 1;
        offset = 0;
        outsideTouchEnabled = false;
        autoHide = false;
        cancelable = false;
        fullKeyboard = false;
        disorderType = DisorderType.NONE;
        floating = false;
        keyboardType = SIPKeyboardType.QWERT_KEYBOARD;
        displayMode = DisplayMode.LIGHT;
        customKeys = Collections.emptyList();
        vibrateOnPress = Boolean.TRUE;
        selectedIndex = 0;
        showKeyPreview = true;
    }

    /**
     * 是否启动点击事件
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置键盘是否启动点击事件
     *
     * @param enabled 是否启动点击事件
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 与输入框的距离
     */
    public final int getOffset() {
        return offset;
    }

    /**
     * 设置键盘与输入框的距离
     *
     * @param offset 距离大小
     */
    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 输入的最大长度
     */
    public final int getMaxLength() {
        return maxLength;
    }

    /**
     * 设置输入的最大长度
     *
     * @param maxLength 最大长度
     */
    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 获取输入的标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 设置输入的标题
     *
     * @param title 标题
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取输入的副标题
     */
    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置输入的副标题
     *
     * @param subtitle 副标题
     */
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 是否显示预览
     */
    public final boolean isShowKeyPreview() {
        return showKeyPreview;
    }

    /**
     * 设置是否显示预览
     *
     * @param showKeyPreview 是否显示预览
     */
    public final void setShowKeyPreview(boolean showKeyPreview) {
        this.showKeyPreview = showKeyPreview;
    }

    public final int getOpacity() {
        return opacity;
    }

    public final void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public final int getRepeatCount() {
        return repeatCount;
    }

    public final void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public final boolean isOutsideTouchEnabled() {
        return outsideTouchEnabled;
    }

    /**
     * 获取输入键盘类型
     */
    public final SIPKeyboardType getKeyboardType() {
        return keyboardType;
    }

    /**
     * 设置输入键盘类型
     *
     * @param keyboardType 键盘类型
     */
    public final void setKeyboardType(SIPKeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    /**
     * 设置数字键盘中键位索引
     *
     * @param digitOrder 键位索引
     */
    public final void setDigitOrder(int[] digitOrder) {
        // Stores the caller's array itself, not a copy, so later changes the caller makes to that
        // array show through here and in any later parcel.
        this.digitOrder = digitOrder;
    }

    /**
     * 设置字母键盘中键位索引
     *
     * @param letterOrder 键位索引
     */
    public final void setLetterOrder(int[] letterOrder) {
        this.letterOrder = letterOrder;
    }

    /**
     * 设置符号键盘中键位索引
     *
     * @param symbolOrder 键位索引
     */
    public final void setSymbolOrder(int[] symbolOrder) {
        this.symbolOrder = symbolOrder;
    }

    /**
     * 设置大写键盘中键位索引
     *
     * @param upperOrder 键位索引
     */
    public final void setUpperOrder(int[] upperOrder) {
        this.upperOrder = upperOrder;
    }

    public final void setOrdinalMap(int[] ordinalMap) {
        this.ordinalMap = ordinalMap;
    }

    public final void setKeyPositions(int[] keyPositions) {
        this.keyPositions = keyPositions;
    }

    public final void setKeyCodes(int[] keyCodes) {
        this.keyCodes = keyCodes;
    }

    /**
     * 设置是否启用外部点击
     *
     * @param outsideTouchEnabled true:启用，false:不启用
     */
    public final void setOutsideTouchEnabled(boolean outsideTouchEnabled) {
        this.outsideTouchEnabled = outsideTouchEnabled;
    }

    /**
     * 获取自定义键盘列表
     */
    public final List<String> getCustomKeys() {
        return customKeys;
    }

    /**
     * 设置自定义键盘列表
     *
     * @param customKeys 自定义键盘键
     */
    public final void setCustomKeys(List<String> customKeys) {
        // Stores the list itself; a null list is parceled and comes back as null.
        this.customKeys = customKeys;
    }

    public final boolean isAutoHide() {
        return autoHide;
    }

    public final void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public final boolean isCancelable() {
        return cancelable;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final boolean isFullKeyboard() {
        return fullKeyboard;
    }

    public final void setFullKeyboard(boolean fullKeyboard) {
        this.fullKeyboard = fullKeyboard;
    }

    public final DisorderType getDisorderType() {
        return disorderType;
    }

    public final void setDisorderType(DisorderType disorderType) {
        this.disorderType = disorderType;
    }

    public final void setCachedLabel(String cachedLabel) {
        this.cachedLabel = cachedLabel;
    }

    public final boolean isFloating() {
        return floating;
    }

    public final void setFloating(boolean floating) {
        this.floating = floating;
    }

    public final DisplayMode getDisplayMode() {
        return displayMode;
    }

    public final void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setVibrateOnPress(Boolean vibrateOnPress) {
        this.vibrateOnPress = vibrateOnPress;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mode);
        dest.writeInt(this.offsetX);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.maxLength);
        dest.writeInt(this.opacity);
        dest.writeInt(this.repeatCount);
        dest.writeInt(this.offset);
        dest.writeByte(this.outsideTouchEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fullKeyboard ? (byte) 1 : (byte) 0);
        // Enums are written as their ordinal, or -1 for null, and rebuilt by indexing values();
        // reordering an enum's constants makes parcels written with the old order decode to the
        // wrong constants.
        dest.writeInt(this.disorderType == null ? -1 : this.disorderType.ordinal());
        dest.writeByte(this.floating ? (byte) 1 : (byte) 0);
        // A null keyboard type is written as -1 and restored as null, not as the QWERT default.
        dest.writeInt(this.keyboardType == null ? -1 : this.keyboardType.ordinal());
        dest.writeString(this.tag);
        dest.writeString(this.hintText);
        dest.writeIntArray(this.digitOrder);
        dest.writeIntArray(this.letterOrder);
        dest.writeIntArray(this.symbolOrder);
        dest.writeIntArray(this.upperOrder);
        dest.writeIntArray(this.ordinalMap);
        dest.writeIntArray(this.keyCodes);
        dest.writeIntArray(this.keyPositions);
        dest.writeInt(this.displayMode != null ? this.displayMode.ordinal() : -1);
        dest.writeStringList(this.customKeys);
        // writeValue tags the value with its type, so null and both Boolean values survive; the
        // reader must call readValue at the matching position.
        dest.writeValue(this.vibrateOnPress);
        dest.writeInt(this.selectedIndex);
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        // These two trail the rest; any new field must be appended here and read at the same
        // position in the Parcel constructor.
        dest.writeByte(this.showKeyPreview ? (byte) 1 : (byte) 0);
    }

    // Used by Parcelable.Creator

    protected SipKeyboardOptions(Parcel in) {
        // cancelable and showKeyPreview are read last, as they are written; cachedLabel is not in
        // the parcel and stays null.
        this.showKeyPreview = true;
        // Reads must mirror writeToParcel field for field because a Parcel is read positionally;
        // one skipped or swapped read shifts every value after it.
        this.enabled = in.readByte() != 0;
        this.mode = in.readInt();
        this.offsetX = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.maxLength = in.readInt();
        this.opacity = in.readInt();
        this.repeatCount = in.readInt();
        this.offset = in.readInt();
        this.outsideTouchEnabled = in.readByte() != 0;
        this.autoHide = in.readByte() != 0;
        this.fullKeyboard = in.readByte() != 0;
        int tmpDisorderType = in.readInt();
        // values()[n] throws ArrayIndexOutOfBoundsException when n is not -1 and not a valid
        // ordinal, for example 7 for an enum with fewer constants.
        this.disorderType = tmpDisorderType == -1 ? null : DisorderType.values()[tmpDisorderType];
        this.floating = in.readByte() != 0;
        int tmpKeyboardType = in.readInt();
        this.keyboardType = tmpKeyboardType == -1 ? null : SIPKeyboardType.values()[tmpKeyboardType];
        this.tag = in.readString();
        this.hintText = in.readString();
        // createIntArray returns null where null was written, so each of these arrays can come
        // back null as well as empty.
        this.digitOrder = in.createIntArray();
        this.letterOrder = in.createIntArray();
        this.symbolOrder = in.createIntArray();
        this.upperOrder = in.createIntArray();
        this.ordinalMap = in.createIntArray();
        this.keyCodes = in.createIntArray();
        this.keyPositions = in.createIntArray();
        int tmpDisplayMode = in.readInt();
        this.displayMode = tmpDisplayMode == -1 ? null : DisplayMode.values()[tmpDisplayMode];
        this.customKeys = in.createStringArrayList();
        // Passing Boolean's class loader is enough because Boolean is a platform type.
        this.vibrateOnPress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.selectedIndex = in.readInt();
        this.cancelable = in.readByte() != 0;
        this.showKeyPreview = in.readByte() != 0;
    }
}
