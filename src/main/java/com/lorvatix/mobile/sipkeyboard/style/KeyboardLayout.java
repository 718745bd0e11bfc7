/*
 * Turns a KeyboardLayout2 description into a grid of key appearance objects, places each key, and
 * answers hit tests and label lookups. The constructor copies the keyboard info and calls rebuild,
 * which fills keyAppearances row by row. rebuild sends letter, symbol and other known-type keys
 * through createTimingKey, which makes KeyTiming objects, and builds KeyLabelStyle objects for
 * unknown types. The position of each key depends on the key to its left, so keys must be built in
 * row-major order. Every change made by the public mutators adds the touched keys to the shared
 * dirtyKeys set, which callers read through getDirtyKeys.
 */
package com.lorvatix.mobile.sipkeyboard.style;

import android.graphics.Typeface;

import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;
import com.lorvatix.mobile.sipkeyboard.layout.ButtonType;
import com.lorvatix.mobile.sipkeyboard.layout.KeyConfig;
import com.lorvatix.mobile.sipkeyboard.layout.KeyStyle;
import com.lorvatix.mobile.sipkeyboard.layout.KeyboardLayout2;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

@SuppressWarnings("ALL")
public final class KeyboardLayout {
    /**
     * Turns a label string into the long id stored as a KeyTiming's press time.
     */
    private final KeyIdResolver keyIdResolver;
    private int orientationKind;
    private int theme;
    private boolean flagOne;
    private boolean flagTwo;
    private int id;
    private boolean flagThree;
    private double width;
    private double height;
    private double rowHeight;
    /**
     * Shallow copies of the info's title arrays; a KeyTiming's repeatDelay is an index into one of
     * these three arrays, chosen by the key code in labelFor.
     */
    private String[] letterLabels;
    private String[] digitLabels;
    private String[] pureDigitLabels;
    /**
     * Keys changed since the set was last cleared; only collectAllKeys clears it here, and
     * getDirtyKeys exposes the same instance.
     */
    private HashSet<KeyAppearance> dirtyKeys;
    private KeyboardLayout2 keyboardLayout;
    /**
     * Keys of unknown config type, in build order; only these are touched by updateStyles,
     * updateAllStyles and updateLabels.
     */
    private ArrayList<KeyLabelStyle> labelStyles;
    /**
     * KeyTiming keys in row-major build order; copyLabelsFrom pairs two layouts' keys by this
     * index, so the order must match between them.
     */
    private ArrayList<KeyTiming> timings;
    private SIPKeyboardType keyboardType;
    /**
     * Grid indexed [row][column]; each row array is sized from getColumns()[row] the first time a
     * key in that row is built.
     */
    private KeyAppearance[][] keyAppearances;

    /**
     * When the layout is null or invalid, only the collections are created: keyAppearances stays
     * null and every number keeps its default.
     */
    public KeyboardLayout(KeyboardLayout2 keyboardLayout, SIPKeyboardType keyboardType, KeyIdResolver keyIdResolver) {
        AppMethodBeat.x(50962);
        this.keyboardLayout = keyboardLayout;
        this.keyboardType = keyboardType;
        this.keyIdResolver = keyIdResolver;

        dirtyKeys = new HashSet<>();
        labelStyles = new ArrayList<>();
        timings = new ArrayList<>();
        if (keyboardLayout != null && keyboardLayout.isValid()) {

            id = keyboardLayout.getKeyboardInfo().getId();
            if (keyboardLayout.getKeyboardInfo().getLetterTitles() != null) {
                letterLabels = keyboardLayout.getKeyboardInfo().getLetterTitles().clone();
            }
            if (keyboardLayout.getKeyboardInfo().getDigitTitles() != null) {
                digitLabels = keyboardLayout.getKeyboardInfo().getDigitTitles().clone();
            }

            if (keyboardLayout.getKeyboardInfo().getSymbolTitles() != null) {
                pureDigitLabels = keyboardLayout.getKeyboardInfo().getSymbolTitles().clone();
            }

            width = keyboardLayout.getKeyboardInfo().getWidth();
            // rowHeight is the keyboard height split evenly over the rows; findKeyAt uses it to
            // detect a key taller than one row.
            rowHeight = (height = keyboardLayout.getKeyboardInfo().getHeight()) / keyboardLayout.getKeyboardInfo().getRowNumber();
            theme = keyboardLayout.getKeyboardInfo().getBackgroundColor();
            flagOne = keyboardLayout.getKeyboardInfo().isCanInputSpace();
            flagTwo = keyboardLayout.getKeyboardInfo().isShowBubble();
            flagThree = keyboardLayout.getKeyboardInfo().isSwitchReorder();
            orientationKind = LayoutType.convert(keyboardLayout.getOrientation());

            // Only the outer array is made here; rebuild and createTimingKey allocate each row
            // lazily.
            keyAppearances = new KeyAppearance[keyboardLayout.getKeyboardInfo().getRowNumber()][];
            rebuild();
        }
        AppMethodBeat.B(50962);
    }

    /**
     * Only called from the constructor after the layout has been checked as valid.
     */
    private void rebuild() {
        AppMethodBeat.x(51069);
        // Label keys are collected again in this pass, so the list is emptied first; timings is
        // not cleared here.
        labelStyles.clear();
        width = keyboardLayout.getKeyboardInfo().getWidth();
        height = keyboardLayout.getKeyboardInfo().getHeight();
        KeyAppearance key;
        KeyConfig keyConfig;
        KeyStyle keyStyle;


        if (keyboardLayout != null && keyboardLayout.isValid()) {
            int dotIndex = 0;

            int zorroIndex = 0;

            int fingerprintIndex = 0;
            // Row-major order matters: computePosition places each key right after the key to its
            // left, which must already be positioned.
            for (int row = 0; row < keyboardLayout.getKeyboardInfo().getRowNumber(); row++) {
                for (int column = 0; column < keyboardLayout.getKeyboardInfo().getColumns()[row]; column++) {
                    keyConfig = keyboardLayout.getKeyParams(row, column);
                    if (keyConfig.isKnownType()) {
                        // Each counter runs across all rows, so the n-th letter key (lower and
                        // upper case share one count) gets index n-1, and likewise for symbol keys
                        // and for other known types.
                        if (keyConfig.getType() == ButtonType.LOWER_LETTER || keyConfig.getType() == ButtonType.UPPER_LETTER) {
                            fingerprintIndex++;
                            createTimingKey(row, column, fingerprintIndex - 1);
                        } else if (keyConfig.getType() == ButtonType.SYMBOL) {
                            zorroIndex++;
                            createTimingKey(row, column, zorroIndex - 1);
                        } else {
                            dotIndex++;
                            createTimingKey(row, column, dotIndex - 1);
                        }
                    } else {
                        if (keyAppearances[row] == null) {
                            keyAppearances[row] = new KeyAppearance[keyboardLayout.getKeyboardInfo().getColumns()[row]];
                        }
                        if (keyAppearances[row][column] == null) {
                            keyAppearances[row][column] = new KeyLabelStyle();
                        }
                        // Both branches reuse an existing appearance object at this cell, so only
                        // the fields set below are refreshed.
                        key = keyAppearances[row][column];
                        keyConfig = keyboardLayout.getKeyParams(row, column);
                        keyStyle = keyboardLayout.getKeyStyle(row, column);
                        // Style goes first and position second; the position step also sets the
                        // key code and description labels.
                        applyStyle(key, row, column);
                        applyPosition(key, row, column);

                        String text;

                        text = keyStyle.getTitle();

                        ((KeyLabelStyle) key).setLabel(text);
                        ((KeyLabelStyle) key).applyDefaultImages(keyboardType);
                        ((KeyLabelStyle) key).setFontStyle(keyConfig.getTarget());
                        // Images are overridden only when exactly two are given: the first for the
                        // normal state, the second for the highlighted one.
                        if (keyStyle.getImage() != null && keyStyle.getImage().length == 2) {
                            ((KeyLabelStyle) key).setNormalImage(keyStyle.getImage()[0]);
                            ((KeyLabelStyle) key).setHighlightImage(keyStyle.getImage()[1]);
                        }
                        // Label keys become dirty on creation, so after a full build every cell is
                        // in dirtyKeys and isComplete holds.
                        labelStyles.add((KeyLabelStyle) key);
                        dirtyKeys.add(key);
                    }
                }
            }
            // Rows whose right edge is within 5 of the first row's are shifted to line up with it,
            // moving keys from the right until a gap wider than the key gap is reached.
            if (keyAppearances.length > 1) {
                KeyAppearance[] base = keyAppearances[0];
                int index = 1;
                while (index < keyAppearances.length) {
                    KeyAppearance[] previous = keyAppearances[index];
                    KeyAppearance end0 = base[base.length - 1];
                    KeyAppearance end1 = previous[previous.length - 1];
                    // The right edge of a key is its textSize plus its heightRatio; valGap is how
                    // far this row's last key ends to the right (positive) or left (negative) of
                    // the first row's last key.
                    double valGap = end1.getTextSize() + end1.getHeightRatio() - end0.getTextSize() - end0.getHeightRatio();
                    if (Math.abs(valGap) <= 5.0) {
                        int column = previous.length - 1;
                        while (column >= 0) {
                            key = previous[column];
                            KeyAppearance preview;
                            if (column > 0) {
                                preview = previous[column - 1];
                            } else {
                                preview = null;
                            }
                            // For example, if row 0 ends at 300 and this row ends at 303, valGap
                            // is 3, so a last key at 250 moves to 247; if the key to its left ends
                            // at 245, the gap of 2 is within a spacing of 4, and the walk
                            // continues.
                            key.setTextSize(key.getTextSize() - valGap);
                            if (preview != null) {
                                double diff = key.getTextSize() - preview.getTextSize() - preview.getHeightRatio();
                                // The gap is measured between the key just shifted and its
                                // unshifted left neighbour, so the neighbour and every key left of
                                // it stay in place once this gap exceeds the key spacing.
                                if (diff > keyboardLayout.getKeyboardInfo().getKeySpacing()) {
                                    break;
                                }
                            }
                            column--;
                        }
                    }
                    index++;
                }
            }
        }
        AppMethodBeat.B(51069);
    }

    /**
     * psIndex is the key's position among the keys of its category; it is stored twice so
     * shuffleKeys can change repeatDelay and still restore it from repeatInterval.
     */
    private void createTimingKey(int row, int column, int psIndex) {
        AppMethodBeat.x(51147);
        if (keyAppearances[row] == null) {
            keyAppearances[row] = new KeyAppearance[keyboardLayout.getKeyboardInfo().getColumns()[row]];
        }
        if (keyAppearances[row][column] == null) {
            keyAppearances[row][column] = new KeyTiming();
        }
        KeyAppearance key = keyAppearances[row][column];
        KeyConfig keyConfig = keyboardLayout.getKeyParams(row, column);
        // The config's position-fixed flag is stored as the repeatable flag; shuffleKeys never
        // gives a new label to a key with that flag.
        applyStyle(key, row, column);
        ((KeyTiming) key).setRepeatDelay(psIndex);
        ((KeyTiming) key).setRepeatInterval(psIndex);

        ((KeyTiming) key).setRepeatable(keyConfig.isPositionFixed());
        ((KeyTiming) key).setFontStyle(keyConfig.getTarget());
        // Position must be applied before the press time: applyPosition sets the key code, and
        // labelFor uses the key code to choose which title array to read.
        applyPosition(key, row, column);
        ((KeyTiming) key).setPressTime(computePressTime((KeyTiming) key));
        timings.add((KeyTiming) key);

        dirtyKeys.add(key);
        AppMethodBeat.B(51147);
    }

    /**
     * Stores the computed left and top in textSize and widthRatio, and the config's width and
     * height in heightRatio and offsetX; findKeyAt reads the hit rectangle from these four fields.
     */
    private void applyPosition(KeyAppearance key, int row, int column) {
        AppMethodBeat.x(51167);
        KeyConfig keyConfig = keyboardLayout.getKeyParams(row, column);
        double[] pos = computePosition(row, column);
        key.setTextSize(pos[0]);
        key.setWidthRatio(pos[1]);

        key.setHeightRatio(keyConfig.getWidth());
        key.setOffsetX(keyConfig.getHeight());


        key.setRowSpan(row);
        key.setColumnSpan(column);
        // The key code is derived from the button type here and is what labelFor, shuffleKeys and
        // the update methods filter on.
        key.setKeyCode(KeyState.fromButtonType(keyConfig.getType()));

        key.setLabels(keyConfig.getDesc());

        AppMethodBeat.B(51167);
    }

    /**
     * Returns {left, top}: a first key starts at its own left margin, and each later key starts
     * where the key to its left ends.
     */
    private double[] computePosition(int row, int column) {
        AppMethodBeat.x(51111);
        KeyConfig keyConfig = keyboardLayout.getKeyParams(row, column);
        double[] positions = new double[2];
        KeyAppearance[] keys = keyAppearances[row];
        double height = keyboardLayout.getKeyboardInfo().getHeight();
        double topMargin = keyboardLayout.getKeyboardInfo().getTopMargin();
        double bottomMargin = keyboardLayout.getKeyboardInfo().getBottomMargin();
        double gap = keyboardLayout.getKeyboardInfo().getRowSpacing();
        int rowCount = keyboardLayout.getKeyboardInfo().getRowNumber();
        // Rows share the height left after both margins and the gaps; for example, height 400,
        // margins 10 and 10, gap 5 and 4 rows give (400 - 20 - 15) / 4 = 91.25.
        double valHeight = (height - topMargin - bottomMargin - gap * (rowCount - 1)) / rowCount;
        if (column == 0) {
            double textSize = keyConfig.getLeftMargin();
            double widthRatio;
            if (row == 0) {
                widthRatio = topMargin;
            } else {
                // With the numbers above, row 2 starts at 10 + 2 * 91.25 + 2 * 5 = 202.5; row 0
                // reduces to the top margin.
                widthRatio = topMargin + valHeight * row + gap * row;
            }
            positions[0] = textSize;
            positions[1] = widthRatio;
        } else if (column <= keys.length) {
            KeyAppearance key = keys[column - 1];
            // The key to the left was positioned earlier in this pass; for example, a neighbour at
            // 100 with width 40 and a left margin of 6 gives 146, and the row's top is copied from
            // it.
            positions[0] = key.getTextSize() + key.getHeightRatio() + keyConfig.getLeftMargin();
            positions[1] = key.getWidthRatio();
        }
        AppMethodBeat.B(51111);
        return positions;
    }

    /**
     * The id comes from the label at the key's current repeatDelay index; a key without a matching
     * title passes null to the resolver.
     */
    private long computePressTime(KeyTiming key) {
        AppMethodBeat.x(51194);
        String label = labelFor(key);
        long id = keyIdResolver.resolveKeyId(label);
        AppMethodBeat.B(51194);
        return id;
    }

    /**
     * Copies each KeyStyle property onto the appearance setter it is paired with, converting the
     * bubble type through KeyKind.fromCode.
     */
    private void applyStyle(KeyAppearance key, int row, int column) {
        AppMethodBeat.x(51189);
        KeyStyle keyStyle = keyboardLayout.getKeyStyle(row, column);
        key.setGravity(keyStyle.getColorStart());
        key.setStrokeColor(keyStyle.getColorEnd());
        key.setRowCount(keyStyle.getBackgroundColorStart());
        key.setColumnCount(keyStyle.getBackgroundColorEnd());
        key.applyFontName(keyStyle.getFontName());
        key.setLetterSpacing(keyStyle.getFontSize());
        key.setCornerRadius(keyStyle.getCornerRadius());
        key.setTextColor(keyStyle.getBorderColor());
        key.setLineSpacing(keyStyle.getBorderWidth());
        key.setPressedColor(keyStyle.getShadowColor());
        key.setPadding(keyStyle.getShadowOffset());
        key.applyBoldFontName(keyStyle.getBubbleFontName());
        key.setInset(keyStyle.getBubbleFontSize());
        key.setShadowRadius(keyStyle.getBubblePaddingTop());
        key.setShadowDy(keyStyle.getBubblePaddingLeft());
        key.setNormalColor(KeyKind.fromCode(keyStyle.getBubbleType()));
        AppMethodBeat.B(51189);
    }

    /**
     * True when dirtyKeys holds as many keys as the grid has cells, for example after a full build
     * or after collectAllKeys; a null layout counts as complete.
     */
    public final boolean isComplete() {
        AppMethodBeat.x(51337);
        if (keyboardLayout != null) {
            int total = 0;

            for (int row = 0; row < keyboardLayout.getKeyboardInfo().getColumns().length; row++) {
                total += keyboardLayout.getKeyboardInfo().getColumns()[row];
            }
            int size = dirtyKeys.size();

            // Every grid cell is a distinct object and the set removes repeats, so the count
            // equals the total only when every key is marked.
            boolean result = total == size;
            AppMethodBeat.B(51337);
            return result;
        } else {
            AppMethodBeat.B(51337);
            return true;
        }
    }

    /**
     * Returns the first key in row-major order whose hit rectangle holds (x, y), or null when the
     * point lies outside the keyboard or hits no key.
     */
    public final KeyAppearance findKeyAt(double x, double y) {
        KeyAppearance key;
        AppMethodBeat.x(51318);
        if (!(x < 0.0)) {
            if (!(x > width)) {
                if (!(y < 0.0)) {
                    if (!(y > height)) {


                        KeyAppearance[] keys;
                        double topMargin;
                        double bottomMargin;
                        double leftMargin;
                        double rightMargin;
                        if (keyboardLayout != null) {
                            // A null keyAppearances can only arise with an invalid layout; a valid
                            // one has every row built by rebuild.
                            int row = keyboardLayout.getKeyboardInfo().getRowNumber();

                            for (int rowIndex = 0; rowIndex < row; rowIndex++) {
                                keys = keyAppearances[rowIndex];
                                KeyAppearance preRowKey = null;
                                KeyAppearance nextRowKey = null;
                                for (int column = 0; column < keys.length; column++) {
                                    key = keys[column];
                                    if (rowIndex != 0) {
                                        preRowKey = keyAppearances[rowIndex - 1][0];
                                    }
                                    // A key taller than one row spans into the next row, so the row below it is two rows down.
                                    if (rowIndex != row - 1) {
                                        if (!(key.getOffsetX() > rowHeight)) {
                                            nextRowKey = keyAppearances[rowIndex + 1][0];
                                        } else if (rowIndex != row - 2) {
                                            nextRowKey = keyAppearances[rowIndex + 2][0];
                                        } else {
                                            nextRowKey = null;
                                        }
                                    }
                                    KeyAppearance preKey = null;
                                    KeyAppearance nextKey = null;
                                    if (column != 0) {
                                        preKey = keys[column - 1];
                                    }
                                    if (column != keys.length - 1) {
                                        nextKey = keys[column + 1];
                                    }
                                    // The hit area reaches halfway into the gaps around the key; at the edges it reaches the keyboard border.
                                    topMargin = key.getWidthRatio();
                                    if (preRowKey != null) {
                                        // For example, if the previous row's first key spans 10 to
                                        // 101 in y and this key starts at 106, the hit area
                                        // reaches up by (106 - 10 - 91) / 2 = 2.5.
                                        topMargin = (topMargin - preRowKey.getWidthRatio() - preRowKey.getOffsetX()) / 2;
                                    }
                                    bottomMargin = 0;
                                    if (nextRowKey == null) {
                                        bottomMargin = height - key.getWidthRatio() - key.getOffsetX();
                                    } else {
                                        bottomMargin = (nextRowKey.getWidthRatio() - key.getWidthRatio() - key.getOffsetX()) / 2;
                                    }
                                    leftMargin = key.getTextSize();
                                    if (preKey != null) {
                                        // For example, a key at x 100 whose left neighbour ends at
                                        // 90 reaches left by (100 - 90) / 2 = 5; a right neighbour
                                        // at 150 with this key 40 wide gives (150 - 100 - 40) / 2
                                        // = 5 on the right.
                                        leftMargin = (leftMargin - preKey.getTextSize() - preKey.getHeightRatio()) / 2;
                                    }
                                    rightMargin = 0;
                                    if (nextKey == null) {
                                        rightMargin = width - key.getTextSize() - key.getHeightRatio();
                                    } else {
                                        rightMargin = (nextKey.getTextSize() - key.getTextSize() - key.getHeightRatio()) / 2;
                                    }
                                    // Only the horizontal extensions are capped by the info's left
                                    // margin; the vertical ones are not capped.
                                    double maxGap = keyboardLayout.getKeyboardInfo().getLeftMargin();
                                    if (leftMargin > maxGap) {
                                        leftMargin = maxGap;
                                    }
                                    if (rightMargin > maxGap) {
                                        rightMargin = maxGap;
                                    }
                                    // All bounds are strict, so a point exactly on a rectangle
                                    // edge misses this key and may match a later one.
                                    if (x > key.getTextSize() - leftMargin && x < key.getTextSize() + key.getHeightRatio() + rightMargin && y > key.getWidthRatio() - topMargin && y < key.getWidthRatio() + key.getOffsetX() + bottomMargin) {
                                        AppMethodBeat.B(51318);
                                        return key;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.B(51318);
        return null;
    }

    /**
     * Picks the title array from the key code and uses repeatDelay as the index; for example, a
     * letter key with delay 3 gets letterLabels[3], while an index outside the array or any other
     * key code gives null.
     */
    public final String labelFor(KeyTiming key) {
        AppMethodBeat.x(51248);
        int delay = key.getRepeatDelay();
        int keyCode = key.getKeyCode();
        String result = null;
        switch (keyCode) {
            case KeyState.LOWER_LETTER:
            case KeyState.UPPER_LETTER:
                if (delay >= 0 && delay < letterLabels.length) {
                    result = letterLabels[delay];
                }
                break;
            case KeyState.DIGIT:
                if (delay >= 0 && delay < digitLabels.length) {
                    result = digitLabels[delay];
                }
                break;
            case KeyState.SYMBOL:
                if (delay >= 0 && delay < pureDigitLabels.length) {
                    result = pureDigitLabels[delay];
                }
                break;
            default:
                result = null;
                break;
        }

        AppMethodBeat.B(51248);
        return result;
    }

    /**
     * Resolves the id of a single space through the same resolver that gives keys their press
     * times.
     */
    public final long getSpaceCode() {
        AppMethodBeat.x(51254);
        long id = keyIdResolver.resolveKeyId(" ");
        AppMethodBeat.B(51254);
        return id;
    }

    /**
     * With fixed true, swaps labels at random among keys of this code whose repeatable flag is
     * clear; with fixed false, every such key gets its built index back.
     */
    public final void shuffleKeys(int keyCode, boolean fixed) {
        AppMethodBeat.x(51375);
        if (keyAppearances == null) {
            AppMethodBeat.B(51375);
            return;
        }
        ArrayList<KeyAppearance> sameKeys = new ArrayList<>();
        int index;

        for (index = 0; index < keyAppearances.length; index++) {
            for (int column = 0; column < keyAppearances[index].length; column++) {
                // Every key with the code is marked dirty, including keys whose label does not end
                // up changing.
                if (keyAppearances[index][column].getKeyCode() == keyCode) {
                    sameKeys.add(keyAppearances[index][column]);
                    dirtyKeys.add(keyAppearances[index][column]);
                }
            }
        }


        for (index = 0; index < sameKeys.size(); index++) {
            KeyAppearance is = sameKeys.get(index);
            if (is instanceof KeyTiming) {
                // A key with the repeatable flag set takes the else branch even when fixed is
                // true, so it always keeps its own built index.
                if (fixed && !((KeyTiming) is).isRepeatable()) {
                    // Swap with a random non-fixed key; retry this position if a fixed key was drawn.
                    KeyAppearance ks = sameKeys.get(new SecureRandom().nextInt(sameKeys.size()));
                    // Stepping index back makes the loop retry the same key; the retry can end
                    // because the key itself is in the list and has the flag clear.
                    if (((KeyTiming) ks).isRepeatable()) {
                        index--;
                    } else {
                        // Only the label indexes are swapped; the keys stay in their places, and
                        // both press times are recomputed from the new indexes.
                        int tmp = ((KeyTiming) ks).getRepeatDelay();
                        ((KeyTiming) ks).setRepeatDelay(((KeyTiming) is).getRepeatDelay());
                        ((KeyTiming) is).setRepeatDelay(tmp);
                        ((KeyTiming) ks).setPressTime(computePressTime((KeyTiming) ks));
                        ((KeyTiming) is).setPressTime(computePressTime((KeyTiming) is));
                    }
                } else {
                    ((KeyTiming) is).setRepeatDelay(((KeyTiming) is).getRepeatInterval());
                    ((KeyTiming) is).setPressTime(computePressTime((KeyTiming) is));
                }
            }
        }
        AppMethodBeat.B(51375);
    }

    /**
     * For MULTI_TARGET keys the font style must also match, so one code can be narrowed to one
     * target; a null count leaves that value unchanged.
     */
    public final void updateStyles(int keyCode, Integer rowCount, Integer columnCount, int fontStyle) {
        AppMethodBeat.x(51394);

        for (int i = 0; i < labelStyles.size(); i++) {
            KeyLabelStyle key = labelStyles.get(i);
            if (key.getKeyCode() == keyCode && (key.getKeyCode() != KeyState.MULTI_TARGET || key.getFontStyle() == fontStyle)) {
                if (rowCount != null) {
                    key.setRowCount(rowCount);
                }
                if (columnCount != null) {
                    key.setColumnCount(columnCount);
                }
                dirtyKeys.add(key);
            }
        }
        AppMethodBeat.B(51394);
    }

    /**
     * Applies to every label key except those with the FIXED_STYLE code, whatever their target.
     */
    public final void updateAllStyles(Integer rowCount, Integer columnCount) {
        AppMethodBeat.x(51406);

        for (int i = 0; i < labelStyles.size(); i++) {
            KeyLabelStyle key = labelStyles.get(i);
            if (key.getKeyCode() != KeyState.FIXED_STYLE) {
                if (rowCount != null) {
                    key.setRowCount(rowCount);
                }
                if (columnCount != null) {
                    key.setColumnCount(columnCount);
                }
                dirtyKeys.add(key);
            }
        }
        AppMethodBeat.B(51406);
    }

    /**
     * Same key matching as updateStyles; the label is always replaced, even with null, while a
     * null color, stroke color or typeface and a zero letter spacing leave those values unchanged.
     */
    public final void updateLabels(int keyCode, int fontStyle, String label, Integer color, Integer strokeColor, int letterSpacing, Typeface typeface) {
        AppMethodBeat.x(51419);

        for (int i = 0; i < labelStyles.size(); i++) {

            KeyLabelStyle key = labelStyles.get(i);
            if (key.getKeyCode() == keyCode && (keyCode != KeyState.MULTI_TARGET || key.getFontStyle() == fontStyle)) {
                key.setLabel(label);
                if (color != null) {
                    key.setGravity(color);
                }
                if (strokeColor != null) {
                    key.setStrokeColor(strokeColor);
                }
                if (letterSpacing != 0) {
                    key.setLetterSpacing(letterSpacing);
                }
                if (typeface != null) {
                    key.setTypeface(typeface);
                }
                dirtyKeys.add(key);
            }
        }
        AppMethodBeat.B(51419);
    }

    /**
     * The key is changed and marked dirty only when its state differs from the requested one; for
     * example, a PRESSED key with stateOn true is left as it is.
     */
    public final void toggleKeyState(KeyAppearance key, boolean stateOn) {
        AppMethodBeat.x(51327);
        if (key == null) {
            AppMethodBeat.B(51327);
        } else {
            if (!(key.getKeyState() == KeyType.PRESSED && stateOn)
                    && !(key.getKeyState() == KeyType.NORMAL && !stateOn)) {
                key.setKeyState(!stateOn ? KeyType.NORMAL : KeyType.PRESSED);
                dirtyKeys.add(key);
            }

            AppMethodBeat.B(51327);
        }
    }

    /**
     * Copies the other layout's label indexes key by key in build order and recomputes press times
     * with this layout's titles and resolver; nothing happens when the two layouts have different
     * numbers of KeyTiming keys.
     */
    public final void copyLabelsFrom(KeyboardLayout other) {
        AppMethodBeat.x(51430);
        if (timings.size() != other.timings.size()) {
            AppMethodBeat.B(51430);
        } else {
            for (int i = 0; i < timings.size(); i++) {
                timings.get(i).setRepeatDelay(other.timings.get(i).getRepeatDelay());
                timings.get(i).setPressTime(computePressTime(timings.get(i)));
            }
            AppMethodBeat.B(51430);
        }
    }

    public final int getId() {
        return id;
    }

    public final void setTheme(int theme) {
        this.theme = theme;
    }

    public final void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public final double getWidth() {
        return width;
    }

    public final double getHeight() {
        return height;
    }

    public final int getTheme() {
        return theme;
    }

    public final boolean isFlagOne() {
        return flagOne;
    }

    public final boolean isFlagTwo() {
        return flagTwo;
    }

    public final boolean isFlagThree() {
        return flagThree;
    }

    public final int getOrientationKind() {
        return orientationKind;
    }


    /**
     * Marks every grid key dirty; afterwards isComplete returns true.
     */
    public final void collectAllKeys() {
        AppMethodBeat.x(51225);
        if (keyAppearances != null) {
            dirtyKeys.clear();

            for (int row = 0; row < keyAppearances.length; row++) {
                for (int column = 0; column < keyAppearances[row].length; column++) {
                    dirtyKeys.add(keyAppearances[row][column]);
                }
            }
        }
        AppMethodBeat.B(51225);
    }

    /**
     * Returns the live set, so a caller that clears it after redrawing resets the tracking used by
     * isComplete.
     */
    public final HashSet<KeyAppearance> getDirtyKeys() {
        return dirtyKeys;
    }
}
