/*
 * Declares the custom attribute ids for this library's views, which R$styleable arranges into
 * per-component arrays for obtainStyledAttributes. Each value is a compile-time int, so any code
 * using a field holds its own copy of the number.
 */
package ixnovia.widget;

/**
 * Attribute ids, consecutive from 2130969452 to 2130969503 in name order. R$styleable repeats
 * these values in its arrays, and each copy there must equal the value here. For example,
 * ixnovia_horizontalProgressLayout, 2130969464, is entry 0 of IxnoVia_AlertDialog.
 */
public final class R$attr {
    /**
     * ixnovia_bar, ixnovia_barOff and ixnovia_barOn are indices 1, 2 and 3 of
     * IxnoVia_SlidingButton, behind the framework background id at index 0.
     */
    public static final int ixnovia_bar = 2130969452;
    public static final int ixnovia_barOff = 2130969453;
    public static final int ixnovia_barOn = 2130969454;
    /**
     * The four buttonBar style ids, 2130969455 to 2130969458, appear in no R$styleable array, and
     * neither do datePickerStyle, dateTimePickerStyle or numberPickerStyle.
     */
    public static final int ixnovia_buttonBarDefaultButtonStyle = 2130969455;
    public static final int ixnovia_buttonBarFirstButtonStyle = 2130969456;
    public static final int ixnovia_buttonBarLastButtonStyle = 2130969457;
    public static final int ixnovia_buttonBarMiddleButtonStyle = 2130969458;
    /**
     * calendarViewShown is index 0 of IxnoVia_DatePicker; because the next two ids are in no
     * array, that array's index 1 is endYear at 2130969462.
     */
    public static final int ixnovia_calendarViewShown = 2130969459;
    public static final int ixnovia_datePickerStyle = 2130969460;
    public static final int ixnovia_dateTimePickerStyle = 2130969461;
    public static final int ixnovia_endYear = 2130969462;
    public static final int ixnovia_frame = 2130969463;
    public static final int ixnovia_horizontalProgressLayout = 2130969464;
    /**
     * The seven indexer ids, 2130969465 to 2130969471, fill indices 0 to 6 of
     * IxnoVia_AlphabetFastIndexer in this same order.
     */
    public static final int ixnovia_indexerBackground = 2130969465;
    public static final int ixnovia_indexerTable = 2130969466;
    public static final int ixnovia_indexerTextActivatedColor = 2130969467;
    public static final int ixnovia_indexerTextColor = 2130969468;
    public static final int ixnovia_indexerTextHighlightColor = 2130969469;
    public static final int ixnovia_indexerTextHighligtBackground = 2130969470;
    public static final int ixnovia_indexerTextSize = 2130969471;
    /**
     * labelPadding and labelTextColor are indices 4 and 5 of IxnoVia_NumberPicker, after four
     * framework ids.
     */
    public static final int ixnovia_labelPadding = 2130969472;
    public static final int ixnovia_labelTextColor = 2130969473;
    public static final int ixnovia_layout = 2130969474;
    /**
     * This id appears in two attribute sets: at index 2 of IxnoVia_DatePicker and at index 0 of
     * IxnoVia_DateTimePicker.
     */
    public static final int ixnovia_lunarCalendar = 2130969475;
    public static final int ixnovia_mask = 2130969476;
    public static final int ixnovia_maxDate = 2130969477;
    public static final int ixnovia_minDate = 2130969478;
    public static final int ixnovia_numberPickerStyle = 2130969479;
    /**
     * The five overlay ids, 2130969480 to 2130969484, continue IxnoVia_AlphabetFastIndexer at
     * indices 7 to 11, so that array jumps from 2130969471 to 2130969480 between indices 6 and 7.
     */
    public static final int ixnovia_overlayBackground = 2130969480;
    public static final int ixnovia_overlayMarginLeft = 2130969481;
    public static final int ixnovia_overlayMarginTop = 2130969482;
    public static final int ixnovia_overlayTextColor = 2130969483;
    public static final int ixnovia_overlayTextSize = 2130969484;
    public static final int ixnovia_progressLayout = 2130969485;
    public static final int ixnovia_showDay = 2130969486;
    public static final int ixnovia_showMonth = 2130969487;
    public static final int ixnovia_showYear = 2130969488;
    public static final int ixnovia_sliderOff = 2130969489;
    public static final int ixnovia_sliderOn = 2130969490;
    public static final int ixnovia_spinnersShown = 2130969491;
    public static final int ixnovia_startYear = 2130969492;
    /**
     * textSizeHighlight and textSizeHint close IxnoVia_NumberPicker at indices 6 and 7.
     */
    public static final int ixnovia_textSizeHighlight = 2130969493;
    public static final int ixnovia_textSizeHint = 2130969494;
    /**
     * The nine window ids, 2130969495 to 2130969503, are IxnoVia_Window indices 0 to 8 in the same
     * order, so index n there holds 2130969495 plus n.
     */
    public static final int ixnovia_windowFixedHeightMajor = 2130969495;
    public static final int ixnovia_windowFixedHeightMinor = 2130969496;
    public static final int ixnovia_windowFixedWidthMajor = 2130969497;
    public static final int ixnovia_windowFixedWidthMinor = 2130969498;
    public static final int ixnovia_windowMaxHeightMajor = 2130969499;
    public static final int ixnovia_windowMaxHeightMinor = 2130969500;
    public static final int ixnovia_windowMaxWidthMajor = 2130969501;
    public static final int ixnovia_windowMaxWidthMinor = 2130969502;
    public static final int ixnovia_windowTranslucentStatus = 2130969503;

    /**
     * No instances can be made, because the class exists only for its static ids.
     */
    private R$attr() {
    }
}
