/*
 * Holds ids of plurals resources, where a lookup with a quantity picks the form that fits the
 * count. Ids rise by one in name order, so the abbrev_ group comes before the full-word group.
 */
package ixnovia.widget;

public final class R$plurals {
    public static final int a_hour_ago = 2131755008;
    public static final int abbrev_a_hour_ago = 2131755009;
    public static final int abbrev_half_hour_ago = 2131755010;
    public static final int abbrev_in_a_hour = 2131755011;
    public static final int abbrev_in_half_hour = 2131755012;
    public static final int abbrev_in_less_than_one_minute = 2131755013;
    public static final int abbrev_in_num_minutes = 2131755014;
    public static final int abbrev_less_than_one_minute_ago = 2131755015;
    public static final int abbrev_num_minutes_ago = 2131755016;
    public static final int half_hour_ago = 2131755017;
    public static final int in_a_hour = 2131755018;
    public static final int in_half_hour = 2131755019;
    public static final int in_less_than_one_minute = 2131755020;
    public static final int in_num_minutes = 2131755021;
    public static final int less_than_one_minute_ago = 2131755022;
    /**
     * This value is two above less_than_one_minute_ago, so 2131755023 is no field of this class.
     */
    public static final int num_minutes_ago = 2131755024;

    private R$plurals() {
    }
}
