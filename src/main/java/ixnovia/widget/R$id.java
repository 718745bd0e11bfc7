/*
 * Holds view ids that layouts assign to views and that code uses to find those views, for example
 * with findViewById. Unlike the other classes here, these names carry no prefix. Values rise with
 * the name but leave wide gaps, for example from alertTitleHint at 2131361899 to buttonGroup at
 * 2131362049, so one id cannot be derived from another.
 */
package ixnovia.widget;

public final class R$id {
    public static final int alertTitle = 2131361898;
    public static final int alertTitleHint = 2131361899;
    public static final int buttonGroup = 2131362049;
    public static final int buttonPanel = 2131362050;
    public static final int checkboxPanel = 2131362141;
    public static final int contentPanel = 2131362194;
    public static final int customPanel = 2131362225;
    public static final int datePicker = 2131362243;
    public static final int dateTimePicker = 2131362244;
    public static final int day = 2131362251;
    public static final int hour = 2131362525;
    public static final int message = 2131362834;
    public static final int minute = 2131362841;
    public static final int month = 2131362844;
    public static final int numberpicker_input = 2131362924;
    public static final int opaque = 2131362934;
    public static final int parentPanel = 2131362968;
    public static final int pickers = 2131363010;
    public static final int scrollView = 2131363164;
    public static final int topPanel = 2131363445;
    public static final int transparentDark = 2131363464;
    public static final int transparentLight = 2131363465;
    public static final int year = 2131363787;

    private R$id() {
    }
}
