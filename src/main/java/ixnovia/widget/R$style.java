/*
 * Lists style and theme ids, which can be passed where a theme is applied or referenced from
 * layouts and other styles. In resource files, a dotted style name takes the part before its last
 * dot as parent unless a parent is set. Ids rise by one in name order, so
 * IxnoVia_Theme_Light_Dialog at 2131952136 directly follows IxnoVia_Theme_Light at 2131952135.
 */
package ixnovia.widget;

/**
 * Style ids. Underscores stand for the dots of resource style names, so
 * IxnoVia_Theme_Light_Dialog_Alert is the style IxnoVia.Theme.Light.Dialog.Alert in resource
 * files.
 */
public final class R$style {
    /**
     * IxnoVia at 2131952111 is the shortest name and the lowest id, and every other style name
     * here starts with it.
     */
    public static final int IxnoVia = 2131952111;
    public static final int IxnoVia_AlertDialog = 2131952112;
    public static final int IxnoVia_Animation = 2131952113;
    public static final int IxnoVia_Animation_Dialog = 2131952114;
    public static final int IxnoVia_DialogCheckboxPadding = 2131952115;
    public static final int IxnoVia_DialogCustomPaddingH = 2131952116;
    public static final int IxnoVia_DialogMessageStyle = 2131952117;
    public static final int IxnoVia_DialogTitleHintStyle = 2131952118;
    public static final int IxnoVia_DialogTitleStyle = 2131952119;
    /**
     * The IxnoVia_TextAppearance family spans 2131952120 to 2131952133; Large_Inverse at
     * 2131952124 directly follows Large, while Medium_Inverse at 2131952128 comes after the two
     * Medium_Dialog styles.
     */
    public static final int IxnoVia_TextAppearance = 2131952120;
    public static final int IxnoVia_TextAppearance_DialogTitle = 2131952121;
    public static final int IxnoVia_TextAppearance_Inverse = 2131952122;
    public static final int IxnoVia_TextAppearance_Large = 2131952123;
    public static final int IxnoVia_TextAppearance_Large_Inverse = 2131952124;
    public static final int IxnoVia_TextAppearance_Medium = 2131952125;
    public static final int IxnoVia_TextAppearance_Medium_Dialog = 2131952126;
    public static final int IxnoVia_TextAppearance_Medium_Dialog_Light = 2131952127;
    public static final int IxnoVia_TextAppearance_Medium_Inverse = 2131952128;
    public static final int IxnoVia_TextAppearance_Small = 2131952129;
    public static final int IxnoVia_TextAppearance_Small_Inverse = 2131952130;
    public static final int IxnoVia_TextAppearance_Widget = 2131952131;
    public static final int IxnoVia_TextAppearance_Widget_Button = 2131952132;
    public static final int IxnoVia_TextAppearance_WindowTitle = 2131952133;
    /**
     * IxnoVia_Theme, _Light, _Light_Dialog and _Light_Dialog_Alert are consecutive, and each name
     * extends the one before it.
     */
    public static final int IxnoVia_Theme = 2131952134;
    public static final int IxnoVia_Theme_Light = 2131952135;
    public static final int IxnoVia_Theme_Light_Dialog = 2131952136;
    public static final int IxnoVia_Theme_Light_Dialog_Alert = 2131952137;
    public static final int IxnoVia_Widget = 2131952138;
    /**
     * Numbering skips two values after IxnoVia_Widget, 2131952138 to 2131952141, so the Widget
     * styles are not one contiguous block.
     */
    public static final int IxnoVia_Widget_DatePicker = 2131952141;
    public static final int IxnoVia_Widget_DateTimePicker = 2131952142;
    public static final int IxnoVia_Widget_DialogTitle = 2131952143;
    public static final int IxnoVia_Widget_NumberPicker = 2131952144;

    private R$style() {
    }
}
