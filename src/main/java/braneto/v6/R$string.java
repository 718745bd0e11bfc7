/*
 * Holds a fixed set of named int identifiers that other classes read through static field access,
 * with no instances and no methods. The values rise strictly in declaration order, from 0x7f120001
 * to 0x7f120aee, so no two fields share a value.
 */
package braneto.v6;

/**
 * Every field except norlatix_return is a compile-time constant, so classes that use one copy its
 * value when they are compiled. A changed value here reaches them only after they are recompiled
 * too.
 */
public final class R$string {

    /**
     * Each abc_ value is one above the one before it, so these 27 fields run without gaps from
     * 0x7f120001 to 0x7f12001b.
     */
    public static final int abc_action_bar_home_description       = 0x7f120001;
    public static final int abc_action_bar_up_description        = 0x7f120002;
    public static final int abc_action_menu_overflow_description = 0x7f120003;
    public static final int abc_action_mode_done                 = 0x7f120004;
    public static final int abc_activity_chooser_view_see_all    = 0x7f120005;
    public static final int abc_activitychooserview_choose_application = 0x7f120006;
    public static final int abc_capital_off                      = 0x7f120007;
    public static final int abc_capital_on                       = 0x7f120008;
    public static final int abc_menu_alt_shortcut_label          = 0x7f120009;
    public static final int abc_menu_ctrl_shortcut_label         = 0x7f12000a;
    public static final int abc_menu_delete_shortcut_label       = 0x7f12000b;
    public static final int abc_menu_enter_shortcut_label        = 0x7f12000c;
    public static final int abc_menu_function_shortcut_label     = 0x7f12000d;
    public static final int abc_menu_meta_shortcut_label         = 0x7f12000e;
    public static final int abc_menu_shift_shortcut_label        = 0x7f12000f;
    public static final int abc_menu_space_shortcut_label        = 0x7f120010;
    public static final int abc_menu_sym_shortcut_label          = 0x7f120011;
    public static final int abc_prepend_shortcut_label           = 0x7f120012;
    public static final int abc_search_hint                      = 0x7f120013;
    public static final int abc_searchview_description_clear     = 0x7f120014;
    public static final int abc_searchview_description_query     = 0x7f120015;
    public static final int abc_searchview_description_search    = 0x7f120016;
    public static final int abc_searchview_description_submit    = 0x7f120017;
    public static final int abc_searchview_description_voice     = 0x7f120018;
    public static final int abc_shareactionprovider_share_with   = 0x7f120019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;
    public static final int abc_toolbar_collapse_description     = 0x7f12001b;
    /**
     * Unlike the abc_ run, these values jump, for example from 0x7f1205a4 to 0x7f1205f9. The seven
     * permanently_denied fields still run consecutively from 0x7f12061b to 0x7f120621.
     */
    public static final int norlatix_face_auth_agreement            = 0x7f1205a4;
    public static final int norlatix_notice_close_text              = 0x7f1205f9;
    public static final int norlatix_permanently_denied_perm_camera = 0x7f12061b;
    public static final int norlatix_permanently_denied_perm_contacts = 0x7f12061c;
    public static final int norlatix_permanently_denied_perm_location = 0x7f12061d;
    public static final int norlatix_permanently_denied_perm_phonestate = 0x7f12061e;
    public static final int norlatix_permanently_denied_perm_phonestate_location = 0x7f12061f;
    public static final int norlatix_permanently_denied_perm_storage = 0x7f120620;
    public static final int norlatix_permanently_denied_perm_storage_camera = 0x7f120621;
    /**
     * This field is not a constant expression, so it cannot serve as a switch case label. A read
     * from another class happens at run time, after this class's static initializer has run. Its
     * value 0x7f12063c still falls between 0x7f120621 and 0x7f1206f1, which keeps the ascending
     * order.
     */
    public static final int norlatix_return;
    /**
     * The eight miui_ fields take consecutive values from 0x7f1206f1 to 0x7f1206f8.
     */
    public static final int miui_denominate_hundred_thousand     = 0x7f1206f1;
    public static final int miui_denominate_million              = 0x7f1206f2;
    public static final int miui_denominate_symbol_text          = 0x7f1206f3;
    public static final int miui_denominate_ten_thousand         = 0x7f1206f4;
    public static final int miui_denominate_thousand             = 0x7f1206f5;
    public static final int miui_dialog_license_check            = 0x7f1206f6;
    public static final int miui_dialog_license_text             = 0x7f1206f7;
    public static final int miui_dialog_license_toast            = 0x7f1206f8;
    /**
     * The last two fields jump ahead to 0x7f1209c9 and 0x7f120aee, and 0x7f120aee is the largest
     * value in the class.
     */
    public static final int search_menu_title                    = 0x7f1209c9;
    public static final int status_bar_notification_info_overflow = 0x7f120aee;

    static {
        // The only assignment of norlatix_return. A blank final field must be assigned exactly once
        // before class initialization ends, or the class does not compile.
        norlatix_return = 0x7f12063c;
    }

    /**
     * With the constructor private and the class final, no code outside this class can create an
     * instance or a subclass. The fields are therefore reached only through the class name.
     */
    private R$string() {}
}
