/*
 * Holds int resource ids of array resources, one constant per array. The nineteen values run from
 * 2130903044 to 2130903062 with no gaps, in name order, so ixnovia_alphabet_table_with_starred is
 * one above ixnovia_alphabet_table. Each is a compile-time constant, so code that uses one keeps
 * its own copy of the number.
 */
package ixnovia.widget;

public final class R$array {
    public static final int ixnovia_alphabet_table = 2130903044;
    public static final int ixnovia_alphabet_table_with_starred = 2130903045;
    public static final int ixnovia_am_pms = 2130903046;
    public static final int ixnovia_chinese_days = 2130903047;
    public static final int ixnovia_chinese_digits = 2130903048;
    public static final int ixnovia_chinese_leap_months = 2130903049;
    public static final int ixnovia_chinese_months = 2130903050;
    public static final int ixnovia_chinese_symbol_animals = 2130903051;
    public static final int ixnovia_detailed_am_pms = 2130903052;
    public static final int ixnovia_earthly_branches = 2130903053;
    public static final int ixnovia_eras = 2130903054;
    public static final int ixnovia_heavenly_stems = 2130903055;
    public static final int ixnovia_months = 2130903056;
    public static final int ixnovia_months_short = 2130903057;
    public static final int ixnovia_months_shortest = 2130903058;
    public static final int ixnovia_solar_terms = 2130903059;
    public static final int ixnovia_week_days = 2130903060;
    public static final int ixnovia_week_days_short = 2130903061;
    public static final int ixnovia_week_days_shortest = 2130903062;

    /**
     * The private constructor stops other classes from creating instances, so only the static ids
     * are ever used.
     */
    private R$array() {
    }
}
