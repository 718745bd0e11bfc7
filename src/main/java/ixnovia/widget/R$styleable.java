/*
 * Groups attribute ids into one int array per component, with index constants giving each
 * attribute's position in its array. A component passes its array to obtainStyledAttributes and
 * reads the resulting TypedArray at these indices, so a change to an array's order or length must
 * be matched in its index constants. The arrays mix framework ids, those behind the android_
 * constants, with ids from R$attr.
 */
package ixnovia.widget;

public final class R$styleable {
    /**
     * Three entries at indices 0 to 2; progressLayout at index 2 is 2130969485.
     */
    public static final int[] IxnoVia_AlertDialog;
    public static final int IxnoVia_AlertDialog_ixnovia_horizontalProgressLayout = 0;
    public static final int IxnoVia_AlertDialog_ixnovia_layout = 1;
    public static final int IxnoVia_AlertDialog_ixnovia_progressLayout = 2;
    /**
     * Twelve entries: the seven indexer ids at indices 0 to 6, then the five overlay ids at 7 to
     * 11.
     */
    public static final int[] IxnoVia_AlphabetFastIndexer;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerBackground = 0;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerTable = 1;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerTextActivatedColor = 2;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerTextColor = 3;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerTextHighlightColor = 4;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerTextHighligtBackground = 5;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_indexerTextSize = 6;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_overlayBackground = 7;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_overlayMarginLeft = 8;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_overlayMarginTop = 9;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_overlayTextColor = 10;
    public static final int IxnoVia_AlphabetFastIndexer_ixnovia_overlayTextSize = 11;
    /**
     * Ten entries, and index 9, startYear, holds 2130969492; the ids are not consecutive, so an
     * index cannot be turned into an id by adding it to 2130969459.
     */
    public static final int[] IxnoVia_DatePicker;
    public static final int IxnoVia_DatePicker_ixnovia_calendarViewShown = 0;
    public static final int IxnoVia_DatePicker_ixnovia_endYear = 1;
    public static final int IxnoVia_DatePicker_ixnovia_lunarCalendar = 2;
    public static final int IxnoVia_DatePicker_ixnovia_maxDate = 3;
    public static final int IxnoVia_DatePicker_ixnovia_minDate = 4;
    public static final int IxnoVia_DatePicker_ixnovia_showDay = 5;
    public static final int IxnoVia_DatePicker_ixnovia_showMonth = 6;
    public static final int IxnoVia_DatePicker_ixnovia_showYear = 7;
    public static final int IxnoVia_DatePicker_ixnovia_spinnersShown = 8;
    public static final int IxnoVia_DatePicker_ixnovia_startYear = 9;
    /**
     * With one entry, a TypedArray from this set has length 1, and index 0 is its only valid
     * position.
     */
    public static final int[] IxnoVia_DateTimePicker;
    public static final int IxnoVia_DateTimePicker_ixnovia_lunarCalendar = 0;
    /**
     * The index constants below are declared in name order, not index order: android_labelTextSize
     * is index 3, while index 0 is android_textColorHighlight, 16842905.
     */
    public static final int[] IxnoVia_NumberPicker;
    public static final int IxnoVia_NumberPicker_android_labelTextSize = 3;
    public static final int IxnoVia_NumberPicker_android_text = 2;
    public static final int IxnoVia_NumberPicker_android_textColorHighlight = 0;
    public static final int IxnoVia_NumberPicker_android_textColorHint = 1;
    public static final int IxnoVia_NumberPicker_ixnovia_labelPadding = 4;
    public static final int IxnoVia_NumberPicker_ixnovia_labelTextColor = 5;
    public static final int IxnoVia_NumberPicker_ixnovia_textSizeHighlight = 6;
    public static final int IxnoVia_NumberPicker_ixnovia_textSizeHint = 7;
    public static final int[] IxnoVia_SlidingButton;
    /**
     * Index 0 belongs to the android_ entry, because its id, 16842964, is smaller than every
     * ixnovia_ id. Each array is in ascending id order.
     */
    public static final int IxnoVia_SlidingButton_android_background = 0;
    public static final int IxnoVia_SlidingButton_ixnovia_bar = 1;
    public static final int IxnoVia_SlidingButton_ixnovia_barOff = 2;
    public static final int IxnoVia_SlidingButton_ixnovia_barOn = 3;
    public static final int IxnoVia_SlidingButton_ixnovia_frame = 4;
    public static final int IxnoVia_SlidingButton_ixnovia_mask = 5;
    public static final int IxnoVia_SlidingButton_ixnovia_sliderOff = 6;
    public static final int IxnoVia_SlidingButton_ixnovia_sliderOn = 7;
    /**
     * Nine entries, matching the nine window ids of R$attr in the same order.
     */
    public static final int[] IxnoVia_Window;
    public static final int IxnoVia_Window_ixnovia_windowFixedHeightMajor = 0;
    public static final int IxnoVia_Window_ixnovia_windowFixedHeightMinor = 1;
    public static final int IxnoVia_Window_ixnovia_windowFixedWidthMajor = 2;
    public static final int IxnoVia_Window_ixnovia_windowFixedWidthMinor = 3;
    public static final int IxnoVia_Window_ixnovia_windowMaxHeightMajor = 4;
    public static final int IxnoVia_Window_ixnovia_windowMaxHeightMinor = 5;
    public static final int IxnoVia_Window_ixnovia_windowMaxWidthMajor = 6;
    public static final int IxnoVia_Window_ixnovia_windowMaxWidthMinor = 7;
    public static final int IxnoVia_Window_ixnovia_windowTranslucentStatus = 8;

    static {
        // The arrays are filled here when the class loads and are not compile-time constants,
        // unlike the indices, which are copied into callers. Every index must point at the
        // matching id. For example, IxnoVia_AlertDialog_ixnovia_layout is 1, and entry 1 is
        // 2130969474, the value of R$attr.ixnovia_layout.
        IxnoVia_AlertDialog = new int[]{2130969464, 2130969474, 2130969485};
        // Between index 6, 2130969471, and index 7, 2130969480, the ids skip eight values that
        // belong to other attributes.
        IxnoVia_AlphabetFastIndexer = new int[]{2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484};
        // Index 3 is maxDate, 2130969477, and index 4 is minDate, 2130969478, following id order,
        // so maxDate comes first.
        IxnoVia_DatePicker = new int[]{2130969459, 2130969462, 2130969475, 2130969477, 2130969478, 2130969486, 2130969487, 2130969488, 2130969491, 2130969492};
        // This set has a single entry, the same lunarCalendar id 2130969475 that
        // IxnoVia_DatePicker holds at index 2.
        IxnoVia_DateTimePicker = new int[]{2130969475};
        // The first four entries are framework ids, 16842905, 16842906, 16843087 and 16843317, at
        // the indices of android_textColorHighlight, android_textColorHint, android_text and
        // android_labelTextSize.
        IxnoVia_NumberPicker = new int[]{16842905, 16842906, 16843087, 16843317, 2130969472, 2130969473, 2130969493, 2130969494};
        // After index 0, the ids jump from 2130969454 at index 3 to 2130969463 at index 4, and
        // then to 2130969476 at index 5.
        IxnoVia_SlidingButton = new int[]{16842964, 2130969452, 2130969453, 2130969454, 2130969463, 2130969476, 2130969489, 2130969490};
        // These nine ids are consecutive, so here index n maps to 2130969495 plus n.
        IxnoVia_Window = new int[]{2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503};
    }

    /**
     * No instances are possible, and the arrays and indices are reached only statically.
     */
    private R$styleable() {
    }
}
