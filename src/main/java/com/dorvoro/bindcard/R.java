package com.dorvoro.bindcard;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int xmp_charSet = 2130970055;
        public static final int xmp_format = 2130970056;
        public static final int xmp_input_error_text = 2130970057;
        public static final int xmp_input_max_len = 2130970058;
        public static final int xmp_useSafeKeyboard = 2130970063;

        private attr() {
        }
    }

    public static final class color {
        public static final int xmp_bind_card_bank_list_item_bg = 2131101352;
        public static final int xmp_bind_card_card_type_bg_select = 2131101353;
        public static final int xmp_bind_card_card_type_divider = 2131101354;
        public static final int xmp_bind_card_cell_bg_color = 2131101355;
        public static final int xmp_bind_card_checkable_normal = 2131101356;
        public static final int xmp_bind_card_color_summary = 2131101357;
        public static final int xmp_bind_card_input_divider_color = 2131101358;
        public static final int xmp_bind_card_list_item_bg = 2131101359;
        public static final int xmp_bind_card_list_text_color = 2131101360;
        public static final int xmp_bind_card_select_text_color = 2131101361;

        private color() {
        }
    }

    public static final class drawable {
        public static final int xmp_bind_card_arrow_down_black = 2131231979;
        public static final int xmp_bind_card_bottom_line_bg = 2131231980;
        public static final int xmp_bind_card_card_type_bg = 2131231981;
        public static final int xmp_bind_card_card_type_bg_disable = 2131231982;
        public static final int xmp_bind_card_card_type_bg_normal = 2131231983;
        public static final int xmp_bind_card_card_type_bg_selected = 2131231984;
        public static final int xmp_bind_card_checkalbe_icon = 2131231985;
        public static final int xmp_bind_card_icon_checkable_checked = 2131231986;
        public static final int xmp_bind_card_icon_checkable_normal = 2131231987;
        public static final int xmp_bind_card_icon_info = 2131231988;
        public static final int xmp_bind_card_icon_input_delete = 2131231989;
        public static final int xmp_bind_card_icon_secure = 2131231990;
        public static final int xmp_bind_card_input_ceil_bg = 2131231991;
        public static final int xmp_bind_card_input_faq_icon = 2131231992;
        public static final int xmp_bind_card_list_selectable_item_bg = 2131231993;
        public static final int xmp_result_icon_failed = 2131232047;
        public static final int xmp_white_bg_r12 = 2131232061;

        private drawable() {
        }
    }

    public static final class id {
        public static final int alertTitle = 2131361898;
        public static final int bli_discount = 2131361981;
        public static final int bli_icon = 2131361982;
        public static final int bli_right_arrow = 2131361983;
        public static final int bli_sub_title = 2131361984;
        public static final int bli_title = 2131361985;
        public static final int cancel_button = 2131362080;
        public static final int card_type_checkable_icon = 2131362111;
        public static final int card_type_description = 2131362112;
        public static final int card_type_title = 2131362114;
        public static final int ibi_agreement = 2131362529;
        public static final int ibi_back = 2131362530;
        public static final int ibi_bank_logo = 2131362531;
        public static final int ibi_bank_name = 2131362532;
        public static final int ibi_bank_number = 2131362533;
        public static final int ibi_confirm_button = 2131362534;
        public static final int ibi_cvv_input = 2131362535;
        public static final int ibi_identity_input = 2131362536;
        public static final int ibi_name_input = 2131362537;
        public static final int ibi_phone_input = 2131362538;
        public static final int ibi_scroll = 2131362539;
        public static final int ibi_valid_data_input = 2131362540;
        public static final int icn_back = 2131362541;
        public static final int icn_bank_list = 2131362542;
        public static final int icn_card_icon = 2131362543;
        public static final int icn_card_type = 2131362544;
        public static final int icn_card_type_layout = 2131362545;
        public static final int icn_clear = 2131362546;
        public static final int icn_confirm_button = 2131362547;
        public static final int icn_info = 2131362548;
        public static final int icn_input = 2131362549;
        public static final int icn_input_tip = 2131362550;
        public static final int icn_one_click_sub_title = 2131362551;
        public static final int icn_one_click_title = 2131362552;
        public static final int in_divider = 2131362597;
        public static final int in_err_msg = 2131362598;
        public static final int in_icon_clear = 2131362599;
        public static final int in_input = 2131362600;
        public static final int in_input_container = 2131362601;
        public static final int in_input_title = 2131362602;
        public static final int in_title_arrow = 2131362603;
        public static final int in_title_container = 2131362604;
        public static final int list = 2131362719;
        public static final int list_right = 2131362724;
        public static final int list_title = 2131362725;
        public static final int sct_agreement = 2131363166;
        public static final int sct_back = 2131363167;
        public static final int sct_bank_logo = 2131363168;
        public static final int sct_bank_name = 2131363169;
        public static final int sct_checkable_credit_card = 2131363170;
        public static final int sct_checkable_debit_card = 2131363171;
        public static final int sct_confirm_button = 2131363172;
        public static final int sct_identity_input = 2131363173;
        public static final int sct_info = 2131363174;
        public static final int sct_name_input = 2131363175;
        public static final int sct_select_title = 2131363176;

        private id() {
        }
    }

    public static final class layout {
        public static final int xmp_agreement_list_item = 2131558917;
        public static final int xmp_bind_card_bank_list_item = 2131558920;
        public static final int xmp_bind_card_card_type_view = 2131558921;
        public static final int xmp_bind_card_check_info = 2131558922;
        public static final int xmp_bind_card_component_input_view = 2131558923;
        public static final int xmp_bind_card_id_list_item = 2131558924;
        public static final int xmp_bind_card_id_list_layout = 2131558925;
        public static final int xmp_bind_card_input_number = 2131558926;
        public static final int xmp_bind_card_select_card_type = 2131558927;

        private layout() {
        }
    }

    public static final class string {
        public static final int xmp_bank_card_info_hint_cvv = 2131889109;
        public static final int xmp_bank_card_info_hint_id = 2131889110;
        public static final int xmp_bank_card_info_hint_name = 2131889111;
        public static final int xmp_bank_card_info_hint_phone = 2131889112;
        public static final int xmp_bank_card_info_hint_valid_date = 2131889113;
        public static final int xmp_bank_card_select_agreement_title = 2131889114;
        public static final int xmp_bank_card_select_id_type = 2131889115;
        public static final int xmp_bank_card_type_credit = 2131889116;
        public static final int xmp_bank_card_type_debit = 2131889117;
        public static final int xmp_bind_card_bank_card_number_err_msg = 2131889118;
        public static final int xmp_bind_card_bank_card_type_support = 2131889119;
        public static final int xmp_bind_card_button_faq = 2131889120;
        public static final int xmp_bind_card_cvv_error_tip = 2131889121;
        public static final int xmp_bind_card_failed_title = 2131889122;
        public static final int xmp_bind_card_faq_dialog_phone_content = 2131889123;
        public static final int xmp_bind_card_faq_dialog_phone_title = 2131889124;
        public static final int xmp_bind_card_id_error = 2131889125;
        public static final int xmp_bind_card_input_card_type_title = 2131889126;
        public static final int xmp_bind_card_input_confirm_button_text = 2131889127;
        public static final int xmp_bind_card_input_hint = 2131889128;
        public static final int xmp_bind_card_input_tips = 2131889129;
        public static final int xmp_bind_card_license_credit_card = 2131889130;
        public static final int xmp_bind_card_license_debit_card = 2131889131;
        public static final int xmp_bind_card_license_title = 2131889132;
        public static final int xmp_bind_card_one_click_confirm_button_text = 2131889133;
        public static final int xmp_bind_card_one_click_sub_title = 2131889134;
        public static final int xmp_bind_card_one_click_tips = 2131889135;
        public static final int xmp_bind_card_one_click_title = 2131889136;
        public static final int xmp_bind_card_phone_num_error = 2131889137;
        public static final int xmp_bind_card_select_card_type_title = 2131889138;
        public static final int xmp_bind_card_sub_title = 2131889139;
        public static final int xmp_bind_card_title = 2131889140;
        public static final int xmp_bind_card_valid_error_tip = 2131889141;
        public static final int xmp_card_info_title_cvv = 2131889146;
        public static final int xmp_card_info_title_id = 2131889147;
        public static final int xmp_card_info_title_name = 2131889148;
        public static final int xmp_card_info_title_phone = 2131889149;
        public static final int xmp_card_info_title_valid_date = 2131889150;
        public static final int xmp_oneclick_bind_card_license = 2131889255;
        public static final int xmp_select_card_type_not_support = 2131889275;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] Xmp_CardInfo_Input = {16843088, 16843233, R.attr.xmp_charSet, R.attr.xmp_format, R.attr.xmp_input_error_text, R.attr.xmp_input_max_len, R.attr.xmp_useSafeKeyboard};
        public static final int Xmp_CardInfo_Input_android_hint = 0;
        public static final int Xmp_CardInfo_Input_android_title = 1;
        public static final int Xmp_CardInfo_Input_xmp_charSet = 2;
        public static final int Xmp_CardInfo_Input_xmp_format = 3;
        public static final int Xmp_CardInfo_Input_xmp_input_error_text = 4;
        public static final int Xmp_CardInfo_Input_xmp_input_max_len = 5;
        public static final int Xmp_CardInfo_Input_xmp_useSafeKeyboard = 6;

        private styleable() {
        }
    }
}
