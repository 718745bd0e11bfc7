package com.lorvatix.mobile.sipkeyboard.style;

import android.graphics.Typeface;

/**
 * 多种类型的按键共有的属性。
 */
public class KeyAppearance {

    /**
     * 按键键值
     */
    private int keyCode;

    /**
     * 【可选】按键的字符。一个按键上可能有多个字符。
     */
    private String[] labels;

    /**
     * 字体大小。
     */
    private double textSize;

    /**
     * Label colour of a pressed key, set by setStrokeColor.
     */
    private int strokeColor;

    /**
     * 键盘背景颜色
     */
    private int normalColor;

    /**
     * 【可选】字符间距。
     */
    private double letterSpacing;

    /**
     * 【可选】行间距。
     */
    private double lineSpacing;

    /**
     * 【可选】按键在键盘中占据的行数。
     */
    private int rowSpan;

    /**
     * 按键上的文本颜色。
     */
    private int textColor;

    /**
     * 【可选】按键在键盘中占据的列数。
     */
    private int columnSpan;

    /**
     * 【可选】阴影半径。
     */
    private double shadowRadius;

    /**
     * 【可选】阴影的偏移量。
     */
    private double shadowDy;

    /**
     * 【可选】按键按下时的颜色。
     */
    private int pressedColor;

    /**
     * 【可选】按键的内边距。
     */
    private double[] padding = new double[]{0, 0};

    /**
     * 【可选】按键在所有同级按键中的宽度比例。
     */
    private double widthRatio;

    /**
     * 【可选】按键的高度。
     */
    private double heightRatio;

    /**
     * 【可选】按键背景和按键自身的水平距离。
     */
    private double offsetX;

    /**
     * 字符边缘到按键边缘的距离。
     */
    private double inset;

    /**
     * 【可选】圆角半径。
     */
    private double cornerRadius;

    /**
     * 【可选】按键宽度的分割线个数
     */
    private int columnCount;

    /**
     * 【可选】按键高度的分割线个数
     */
    private int rowCount;

    // 按键状态
    private int keyState;

    // 文本字体风格
    private int fontStyle = -1;

    /**
     * Both typefaces start as Typeface.DEFAULT, so they are non-null until setTypeface is given
     * null.
     */
    private Typeface typeface = Typeface.DEFAULT;

    private Typeface boldTypeface = Typeface.DEFAULT;

    /**
     * 【可选】三段/四段字符对齐方式
     */
    private int gravity = KeyGravity.DEFAULT;

    /**
     * The name is split on "-" into family and style. Only an exactly two-part name changes the
     * typeface: "x-bold" sets family x in bold and any other second part sets family x in normal
     * style. One-part and three-part names leave it unchanged.
     */
    public final void applyFontName(String fontName) {
        if (fontName != null) {
            String[] splits = fontName.split("-");

            int typefaceStyle = Typeface.NORMAL;
            if ((splits.length > 1) && splits[1].equals("bold")) {
                typefaceStyle = Typeface.BOLD;
            }

            Typeface typeface = Typeface.create(splits[0], typefaceStyle);
            if (null != typeface) {
                if (splits.length == 2) {
                    setTypeface(typeface);
                }
            }
        }
    }

    public final void applyBoldFontName(String boldFontName) {
        Typeface typeface = Typeface.create(boldFontName, Typeface.NORMAL);
        if (null != typeface) {
            boldTypeface = typeface;
        }
    }

    /**
     * 设置字符边缘到按键边缘的距离。
     */
    public final void setInset(double inset) {
        this.inset = inset;
    }

    /**
     * 获取按键上的字符。
     *
     * @return 按键上的字符
     */
    public final String[] getLabels() {
        return labels;
    }

    /**
     * 获取字体大小。
     *
     * @return 字体大小
     */
    public final double getTextSize() {
        return textSize;
    }

    /**
     * 获取按键上文本的颜色。
     *
     * @return 文本颜色
     */
    public final int getTextColor() {
        return textColor;
    }

    /**
     * 获取按键按下时的颜色。
     *
     * @return 颜色
     */
    public final int getPressedColor() {
        return pressedColor;
    }

    /**
     * 获取按键的内边距。
     *
     * @return 内边距
     */
    public final double[] getPadding() {
        // Returns the internal array itself, so writing to it changes this object's padding.
        return padding;
    }

    /**
     * 获取按键的高度比例。
     *
     * @return 高度比例
     */
    public final double getHeightRatio() {
        return heightRatio;
    }

    /**
     * 获取字符间距。
     *
     * @return 字符间距
     */
    public final double getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * 获取行间距。
     *
     * @return 行间距
     */
    public final double getLineSpacing() {
        return lineSpacing;
    }

    /**
     * 获取阴影半径。
     *
     * @return 阴影半径
     */
    public final double getShadowRadius() {
        return shadowRadius;
    }

    /**
     * 获取阴影的偏移量。
     *
     * @return 阴影的偏移量
     */
    public final double getShadowDy() {
        return shadowDy;
    }

    /**
     * 获取按键在键盘中占据的行数。
     *
     * @return 行数
     */
    public final int getRowSpan() {
        return rowSpan;
    }

    /**
     * 获取按键字符边缘到按键边缘的距离。
     */
    public final double getInset() {
        return inset;
    }

    /**
     * 获取按键在同级按键中的宽度比例。
     *
     * @return 宽度比例
     */
    public final double getWidthRatio() {
        return widthRatio;
    }

    /**
     * 获取按键在键盘中占据的列数。
     *
     * @return 列数
     */
    public final int getColumnSpan() {
        return columnSpan;
    }

    /**
     * 获取圆角半径。
     *
     * @return 圆角半径
     */
    public final double getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 获取文本字体风格
     */
    public final int getFontStyle() {
        return fontStyle;
    }

    /**
     * 获取字体类型
     */
    public final Typeface getTypeface() {
        return typeface;
    }

    /**
     * 获取按键粗体字体。
     *
     * @return 字体类型
     */
    public final Typeface getBoldTypeface() {
        return boldTypeface;
    }

    /**
     * 获取按键状态
     *
     * @return 按键状态
     */
    public final int getKeyState() {
        return keyState;
    }

    /**
     * 获取按键layout摆放属性
     */
    public final int getGravity() {
        return gravity;
    }

    /**
     * 获取按键宽度的分割线个数
     *
     * @return 个数
     */
    public final int getColumnCount() {
        return columnCount;
    }

    /**
     * 获取按键高度的分割线个数
     *
     * @return 个数
     */
    public final int getRowCount() {
        return rowCount;
    }

    /**
     * 获取按键背景和按键自身的水平距离
     */
    public final double getOffsetX() {
        return offsetX;
    }

    /**
     * Package-private, so only classes in this package, including these subclasses, can create
     * instances.
     */
    KeyAppearance() {

    }

    /**
     * 设置按键上的字符。
     *
     * @param labels 字符
     */
    public final void setLabels(String[] labels) {
        // Keeps the caller's array reference; later changes to that array show up here.
        this.labels = labels;
    }

    /**
     * 设置字体大小。
     *
     * @param textSize 字体大小
     */
    public final void setTextSize(double textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置键盘背景颜色
     *
     * @param normalColor 颜色值
     */
    public final void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * 设置按键上的字符颜色。
     *
     * @param textColor 文本颜色的颜色值
     */
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置按键按下时的颜色。
     *
     * @param pressedColor 颜色值
     */
    public final void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    /**
     * 设置按键的内边距。
     *
     * @param padding 内边距
     */
    public final void setPadding(double[] padding) {
        // A null argument keeps the current padding, so padding is never null; it starts as {0,
        // 0}.
        if (null == padding) {
            return;
        }
        this.padding = padding;
    }

    /**
     * 设置按键的高度比例。
     *
     * @param heightRatio
     *            高度比例
     */
    public final void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    /**
     * 设置字符间距。
     *
     * @param letterSpacing 字符间距
     */
    public final void setLetterSpacing(double letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /**
     * 设置行间距。
     *
     * @param lineSpacing 行间距
     */
    public final void setLineSpacing(double lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * 设置按键在键盘中占据的行数。
     *
     * @param rowSpan 行数
     */
    public final void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    /**
     * 设置按键宽度的分割线个数
     */
    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * 设置按键高度的分割线个数
     */
    public final void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * 设置阴影半径。
     *
     * @param shadowRadius 阴影半径
     */
    public final void setShadowRadius(double shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    /**
     * 设置阴影的偏移量。
     *
     * @param shadowDy 阴影的偏移量
     */
    public final void setShadowDy(double shadowDy) {
        this.shadowDy = shadowDy;
    }

    /**
     * 设置按键所占列数。
     */
    public final void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    /**
     * 设置按键宽度比例。
     */
    public final void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * 设置按键背景和按键自身的水平距离
     */
    public final void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 设置按键描边颜色。
     *
     * @param strokeColor 颜色值
     */
    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * 设置圆角半径。
     *
     * @param cornerRadius 圆角半径
     */
    public final void setCornerRadius(double cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * 设置文本字体风格
     *
     * @param fontStyle 字体风格
     */
    public final void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * 设置字体类型
     */
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /***
     * 设置按键状态
     *
     * @param keyState 按键状态
     */
    public final void setKeyState(int keyState) {
        this.keyState = keyState;
    }

    public final void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public final int getKeyCode() {
        return keyCode;
    }

    /** Label colour of a pressed key. */
    public final int getStrokeColor() {
        return strokeColor;
    }

    /** The key's kind (KeyKind), which places its bubble. */
    public final int getNormalColor() {
        return normalColor;
    }

    /**
     * 设置按键layout摆放属性
     *
     * @param gravity 摆放属性
     */
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

}
