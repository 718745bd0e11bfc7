package com.dorvoro.ucashier;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int xmp_cashier_list_expand = 2130772051;

        private anim() {
        }
    }

    public static final class color {
        public static final int xmp_cashier_discount_label_text_color = 2131101366;
        public static final int xmp_cashier_marquee_bg = 2131101369;
        public static final int xmp_cashier_marquee_text_color = 2131101370;
        public static final int xmp_cashier_paid_fee_dot_color = 2131101371;
        public static final int xmp_cashier_paytype_list_more_btn_text_color = 2131101372;
        public static final int xmp_cashier_pwd_free_bg_color_end = 2131101373;
        public static final int xmp_cashier_pwd_free_bg_color_start = 2131101374;
        public static final int xmp_cashier_pwd_free_text_color_end = 2131101375;
        public static final int xmp_cashier_pwd_free_text_color_start = 2131101376;
        public static final int xmp_cashier_retention_bg = 2131101377;
        public static final int xmp_cashier_retention_label_bg = 2131101378;
        public static final int xmp_cashier_split_pay_amount_color = 2131101379;
        public static final int xmp_cashier_split_pay_divider_color = 2131101380;
        public static final int xmp_cashier_split_pay_info_bg_color = 2131101381;
        public static final int xmp_cashier_term_item_bg_solid_color_checked = 2131101382;
        public static final int xmp_cashier_term_item_bg_solid_color_normal = 2131101383;
        public static final int xmp_cashier_term_item_bg_stroke_color_checked = 2131101384;
        public static final int xmp_cashier_term_item_term_detail_text_color_checked = 2131101385;
        public static final int xmp_cashier_term_item_term_detail_text_color_normal = 2131101386;
        public static final int xmp_cashier_term_item_term_num_text_color_checked = 2131101387;
        public static final int xmp_cashier_term_item_term_num_text_color_normal = 2131101388;
        public static final int xmp_cashier_text_color_gray = 2131101389;
        public static final int xmp_cashier_text_color_summary = 2131101390;

        private color() {
        }
    }

    public static final class dimen {
        public static final int xmp_cashier_bottom_list_margin_top = 2131167062;
        public static final int xmp_cashier_confirm_button_margin_top = 2131167063;
        public static final int xmp_cashier_header_count_bg_height = 2131167067;
        public static final int xmp_cashier_header_count_margin_start_text = 2131167068;
        public static final int xmp_cashier_header_count_padding_bound = 2131167070;
        public static final int xmp_cashier_label_margin_start = 2131167075;
        public static final int xmp_cashier_list_bg_radius = 2131167076;
        public static final int xmp_cashier_list_item_margin = 2131167077;
        public static final int xmp_cashier_list_padding_bottom = 2131167078;
        public static final int xmp_cashier_list_padding_top = 2131167079;
        public static final int xmp_cashier_list_top_margin_top = 2131167080;
        public static final int xmp_cashier_marquee_bg_radius = 2131167081;
        public static final int xmp_cashier_marquee_close_img_end = 2131167082;
        public static final int xmp_cashier_marquee_close_img_margin_end = 2131167083;
        public static final int xmp_cashier_marquee_close_img_padding = 2131167084;
        public static final int xmp_cashier_marquee_close_img_size = 2131167085;
        public static final int xmp_cashier_marquee_text_margin_start = 2131167086;
        public static final int xmp_cashier_marquee_text_size = 2131167087;
        public static final int xmp_cashier_marquee_view_height = 2131167088;
        public static final int xmp_cashier_pay_item_min_height = 2131167089;
        public static final int xmp_cashier_paytype_arrow_h = 2131167090;
        public static final int xmp_cashier_paytype_arrow_w = 2131167091;
        public static final int xmp_cashier_paytype_bank_item_arrow_down_size = 2131167092;
        public static final int xmp_cashier_paytype_bank_item_height = 2131167093;
        public static final int xmp_cashier_paytype_bank_item_logo_height = 2131167094;
        public static final int xmp_cashier_paytype_bank_item_logo_width = 2131167095;
        public static final int xmp_cashier_paytype_bank_item_name_text_size = 2131167096;
        public static final int xmp_cashier_paytype_bank_list_margin_start = 2131167097;
        public static final int xmp_cashier_paytype_ebank_item_height = 2131167098;
        public static final int xmp_cashier_paytype_ebank_label_height = 2131167099;
        public static final int xmp_cashier_paytype_item_arrow_right_size = 2131167100;
        public static final int xmp_cashier_paytype_item_cb_size = 2131167101;
        public static final int xmp_cashier_paytype_item_channel_height = 2131167102;
        public static final int xmp_cashier_paytype_item_channel_icon_radius = 2131167103;
        public static final int xmp_cashier_paytype_item_channel_icon_size = 2131167104;
        public static final int xmp_cashier_paytype_item_channel_name_text_size = 2131167105;
        public static final int xmp_cashier_paytype_item_channel_padding_bottom = 2131167106;
        public static final int xmp_cashier_paytype_item_channel_padding_top = 2131167107;
        public static final int xmp_cashier_paytype_item_discount_label_bg_radius = 2131167108;
        public static final int xmp_cashier_paytype_item_discount_label_height = 2131167109;
        public static final int xmp_cashier_paytype_item_discount_label_text_size = 2131167110;
        public static final int xmp_cashier_paytype_item_discount_label_width = 2131167111;
        public static final int xmp_cashier_paytype_item_faq_icon_size = 2131167112;
        public static final int xmp_cashier_paytype_item_label_bg_radius = 2131167113;
        public static final int xmp_cashier_paytype_item_label_text_size = 2131167114;
        public static final int xmp_cashier_paytype_item_up_logo_height = 2131167115;
        public static final int xmp_cashier_paytype_item_up_logo_width = 2131167116;
        public static final int xmp_cashier_paytype_list_more_btn_h = 2131167117;
        public static final int xmp_cashier_paytype_list_more_btn_margin_bottom = 2131167118;
        public static final int xmp_cashier_paytype_list_more_btn_margin_top = 2131167119;
        public static final int xmp_cashier_paytype_list_more_btn_text_size = 2131167120;
        public static final int xmp_cashier_paytype_term_bank_item_bank_margin_end = 2131167121;
        public static final int xmp_cashier_paytype_term_bank_item_bank_margin_start = 2131167122;
        public static final int xmp_cashier_paytype_term_bank_item_des_margin_top = 2131167123;
        public static final int xmp_cashier_paytype_term_bank_item_des_text_size = 2131167124;
        public static final int xmp_cashier_paytype_term_bank_item_height = 2131167125;
        public static final int xmp_cashier_paytype_term_bank_item_icon_margin_end = 2131167126;
        public static final int xmp_cashier_paytype_term_bank_item_icon_margin_top = 2131167127;
        public static final int xmp_cashier_paytype_term_bank_item_icon_size = 2131167128;
        public static final int xmp_cashier_paytype_term_bank_item_label_margin_end = 2131167129;
        public static final int xmp_cashier_paytype_term_bank_item_list_margin_top = 2131167130;
        public static final int xmp_cashier_paytype_term_bank_item_switch_size = 2131167131;
        public static final int xmp_cashier_paytype_term_bank_item_title_margin_top = 2131167132;
        public static final int xmp_cashier_paytype_term_bank_item_title_text_size = 2131167133;
        public static final int xmp_cashier_paytype_term_bank_item_total_money_margin_top = 2131167134;
        public static final int xmp_cashier_paytype_term_bank_item_total_money_text_size = 2131167135;
        public static final int xmp_cashier_paytype_term_term_item_margin = 2131167136;
        public static final int xmp_cashier_result_page_rmb_symbol_size = 2131167139;
        public static final int xmp_cashier_retention_discount_text_size = 2131167140;
        public static final int xmp_cashier_retention_height = 2131167141;
        public static final int xmp_cashier_retention_label_bg_radius = 2131167142;
        public static final int xmp_cashier_retention_label_text_size = 2131167143;
        public static final int xmp_cashier_retention_padding_end = 2131167144;
        public static final int xmp_cashier_retention_padding_start = 2131167145;
        public static final int xmp_cashier_term_item_bg_radius = 2131167146;
        public static final int xmp_cashier_term_item_height = 2131167147;
        public static final int xmp_cashier_term_item_label_text_size = 2131167148;
        public static final int xmp_cashier_term_item_term_detail_text_size = 2131167149;
        public static final int xmp_cashier_term_item_term_num_text_size = 2131167150;
        public static final int xmp_cashier_wallet_pay_coupon_padding = 2131167151;
        public static final int xmp_cashier_wallet_pay_item_height = 2131167152;
        public static final int xmp_cashier_wallet_pay_type_item_icon_height = 2131167153;
        public static final int xmp_cashier_wallet_pay_type_item_icon_width = 2131167154;
        public static final int xmp_cashier_wallet_pay_type_special_icon_height = 2131167155;
        public static final int xmp_cashier_wallet_pay_type_special_icon_width = 2131167156;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int xmp_cashier_bind_card_icon = 2131232004;
        public static final int xmp_cashier_coupon_arrow = 2131232005;
        public static final int xmp_cashier_input_clear_icon = 2131232008;
        public static final int xmp_cashier_list_bg = 2131232010;
        public static final int xmp_cashier_list_item_label_bg = 2131232011;
        public static final int xmp_cashier_marquee_bg = 2131232012;
        public static final int xmp_cashier_marquee_close_img = 2131232013;
        public static final int xmp_cashier_pay_list_bt_arrow = 2131232015;
        public static final int xmp_cashier_paytype_bank_item_discount_arrow = 2131232017;
        public static final int xmp_cashier_pwd_free_label_bg = 2131232019;
        public static final int xmp_cashier_result_success_icon = 2131232020;
        public static final int xmp_cashier_retention_btn_bg = 2131232021;
        public static final int xmp_cashier_split_pay_info_bg = 2131232023;
        public static final int xmp_cashier_term_bank_item_switch_collapse = 2131232024;
        public static final int xmp_cashier_term_bank_item_switch_expand = 2131232025;
        public static final int xmp_cashier_term_item_bg_checked = 2131232026;
        public static final int xmp_cashier_term_item_bg_normal = 2131232027;
        public static final int xmp_cashier_term_item_label_bg = 2131232028;
        public static final int xmp_cashier_transfer_info_bg = 2131232032;
        public static final int xmp_cashier_union_logo = 2131232033;
        public static final int xmp_cashier_wallet_sub_right_arrow = 2131232034;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back = 2131361937;
        public static final int btn_confirm_split_pay = 2131362024;
        public static final int btn_pay_xmp_cashier_main = 2131362035;
        public static final int btn_split_pay_xmp_cashier_main = 2131362043;
        public static final int cb_ebank = 2131362117;
        public static final int cb_paytype_bank = 2131362120;
        public static final int civ_icon_term_bank_item = 2131362158;
        public static final int des = 2131362268;
        public static final int et_amount_split_pay = 2131362381;
        public static final int et_split_pay_input = 2131362383;
        public static final int ferv_banks_item_term = 2131362419;
        public static final int ferv_bottom_choose_wallet_paytype = 2131362420;
        public static final int ferv_list_bottom_xmp_cashier_main = 2131362421;
        public static final int ferv_list_top_xmp_cashier_main = 2131362422;
        public static final int ferv_pay_records = 2131362423;
        public static final int ferv_paytype_item_ebank = 2131362424;
        public static final int ferv_paytype_item_term = 2131362425;
        public static final int ferv_top_choose_wallet_paytype = 2131362426;
        public static final int first_header_xmp_cashier_main = 2131362445;
        public static final int iv_clear_split_pay_input = 2131362643;
        public static final int iv_discount_arrow_paytype_bank = 2131362647;
        public static final int iv_faq_paytype_channel = 2131362649;
        public static final int iv_icon_ebank = 2131362655;
        public static final int iv_icon_paytype_channel = 2131362656;
        public static final int iv_logo_paytype_bank = 2131362665;
        public static final int iv_more_paytype_bank = 2131362668;
        public static final int iv_switch_icon_ebank = 2131362670;
        public static final int iv_switch_term_bank_item = 2131362671;
        public static final int iv_unionpay_logo_paytype_channel = 2131362672;
        public static final int ll_bottom_paytype_item_ebank = 2131362741;
        public static final int ll_content_split_pay = 2131362742;
        public static final int ll_detail_split_pay = 2131362746;
        public static final int ll_discount_container_paytype_channel = 2131362749;
        public static final int ll_discount_paytype_bank = 2131362750;
        public static final int ll_empty_container_ebank = 2131362751;
        public static final int ll_root_ebank = 2131362764;
        public static final int marquee_close = 2131362795;
        public static final int marquee_text = 2131362796;
        public static final int mv_xmp_cashier_main = 2131362886;
        public static final int payTypeList = 2131362979;
        public static final int ptbv_choose_wallet_paytype = 2131363045;
        public static final int ptbv_paytype_sample = 2131363046;
        public static final int ptcv_paytype_item = 2131363047;
        public static final int ptcv_paytype_item_common = 2131363048;
        public static final int ptcv_paytype_item_ebank = 2131363049;
        public static final int ptcv_paytype_item_term = 2131363050;
        public static final int radio = 2131363060;
        public static final int rl_footer_ebank = 2131363114;
        public static final int rl_retention_xmp_cashier_main = 2131363123;
        public static final int rl_root_split_pay = 2131363124;
        public static final int rv_list_paytype_item = 2131363134;
        public static final int rv_records_result_page = 2131363135;
        public static final int second_header_xmp_cashier_main = 2131363196;
        public static final int spi_current_pay_amount_split_pay = 2131363283;
        public static final int spi_last_amount_split_pay = 2131363284;
        public static final int spi_order_amount_split_pay = 2131363285;
        public static final int spi_paid_amount_split_pay = 2131363286;
        public static final int title = 2131363426;
        public static final int tv_amount_result_page = 2131363471;
        public static final int tv_amount_split_item = 2131363472;
        public static final int tv_channel_name_paytype_channel = 2131363482;
        public static final int tv_confirm_result_page = 2131363484;
        public static final int tv_confirm_xmp_retention = 2131363485;
        public static final int tv_coupon_text_xmp_retention = 2131363496;
        public static final int tv_des_term_bank_item = 2131363499;
        public static final int tv_discount_label_left_paytype_channel = 2131363502;
        public static final int tv_discount_label_paytype_bank = 2131363503;
        public static final int tv_discount_label_right_paytype_channel = 2131363504;
        public static final int tv_label_paytype_channel = 2131363527;
        public static final int tv_label_term = 2131363528;
        public static final int tv_label_term_bank_item = 2131363529;
        public static final int tv_lable_ebank = 2131363530;
        public static final int tv_name_ebank = 2131363552;
        public static final int tv_product_discount_container = 2131363569;
        public static final int tv_product_discount_price = 2131363570;
        public static final int tv_product_name_result_page = 2131363571;
        public static final int tv_product_original_price = 2131363572;
        public static final int tv_pwd_free_lable_paytype_channel = 2131363573;
        public static final int tv_reason_paytype_bank = 2131363576;
        public static final int tv_recommend_title_choose_wallet_paytype = 2131363577;
        public static final int tv_records_xmp_cashier_main = 2131363579;
        public static final int tv_switch_ebank = 2131363586;
        public static final int tv_symbol_split_pay_input = 2131363589;
        public static final int tv_tel_pay_records = 2131363591;
        public static final int tv_term_detail_term = 2131363592;
        public static final int tv_term_num_term = 2131363593;
        public static final int tv_title_paytype_bank = 2131363603;
        public static final int tv_title_split_item = 2131363604;
        public static final int tv_title_term_bank_item = 2131363605;
        public static final int tv_total_money_paytype_item_term = 2131363609;
        public static final int ucb_paytype_channel = 2131363624;
        public static final int v_divider_choose_wallet_paytype = 2131363646;
        public static final int wallet_pay_agreement = 2131363702;
        public static final int xtv_bottom_dialog_list = 2131363780;
        public static final int xtv_pay_records = 2131363781;
        public static final int xtv_result_page = 2131363783;
        public static final int xtv_title_choose_wallet_paytype = 2131363784;
        public static final int xtv_xmp_cashier_main = 2131363786;

        private id() {
        }
    }

    public static final class layout {
        public static final int xmp_cashier_bottom_dialog_list = 2131558928;
        public static final int xmp_cashier_choose_wallet_paytype = 2131558929;
        public static final int xmp_cashier_choose_wallet_paytype_item = 2131558930;
        public static final int xmp_cashier_list_item_card_term = 2131558933;
        public static final int xmp_cashier_list_item_card_term_view = 2131558934;
        public static final int xmp_cashier_list_item_common = 2131558935;
        public static final int xmp_cashier_list_item_ebank = 2131558936;
        public static final int xmp_cashier_list_item_ebank_view = 2131558937;
        public static final int xmp_cashier_list_item_more_bt = 2131558938;
        public static final int xmp_cashier_list_item_no_card_term = 2131558939;
        public static final int xmp_cashier_list_item_no_card_term_view = 2131558940;
        public static final int xmp_cashier_main = 2131558941;
        public static final int xmp_cashier_marquee = 2131558942;
        public static final int xmp_cashier_pay_records = 2131558944;
        public static final int xmp_cashier_paytype_bank_view_layout = 2131558945;
        public static final int xmp_cashier_paytype_channel_view = 2131558946;
        public static final int xmp_cashier_paytype_ebank_list_item = 2131558947;
        public static final int xmp_cashier_paytype_item = 2131558948;
        public static final int xmp_cashier_paytype_item_view = 2131558949;
        public static final int xmp_cashier_paytype_term_bank_view = 2131558950;
        public static final int xmp_cashier_paytype_term_banks_item = 2131558951;
        public static final int xmp_cashier_paytype_term_term_list = 2131558952;
        public static final int xmp_cashier_paytype_term_term_list_item = 2131558953;
        public static final int xmp_cashier_result_page = 2131558955;
        public static final int xmp_cashier_retention_layout = 2131558956;
        public static final int xmp_cashier_split_item = 2131558957;
        public static final int xmp_cashier_split_pay = 2131558958;
        public static final int xmp_cashier_split_pay_input_layout = 2131558959;
        public static final int xmp_cashier_term_view = 2131558960;
        public static final int xmp_cashier_wallet_coupon_item = 2131558963;
        public static final int xmp_cashier_wallet_item_layout = 2131558964;
        public static final int xmp_cashier_wallet_item_view = 2131558965;

        private layout() {
        }
    }

    public static final class string {
        public static final int xmp_cashier_all_paytype_des_text = 2131889151;
        public static final int xmp_cashier_all_paytype_text = 2131889152;
        public static final int xmp_cashier_bind_card_prompt = 2131889153;
        public static final int xmp_cashier_collapse = 2131889154;
        public static final int xmp_cashier_confirm_button_text = 2131889155;
        public static final int xmp_cashier_creditcard_installment_least_stagecost_desc = 2131889158;
        public static final int xmp_cashier_creditcard_installment_total_fee = 2131889159;
        public static final int xmp_cashier_ebank_empty_tips = 2131889160;
        public static final int xmp_cashier_ebank_faq_text = 2131889161;
        public static final int xmp_cashier_expand_ebank = 2131889162;
        public static final int xmp_cashier_installment_stagecost_and_stage = 2131889164;
        public static final int xmp_cashier_installment_total_fee = 2131889165;
        public static final int xmp_cashier_interest_free = 2131889166;
        public static final int xmp_cashier_main_title = 2131889167;
        public static final int xmp_cashier_marquee_close_text = 2131889168;
        public static final int xmp_cashier_pay_agreement = 2131889171;
        public static final int xmp_cashier_pay_records = 2131889172;
        public static final int xmp_cashier_pay_records_faq = 2131889173;
        public static final int xmp_cashier_pay_records_tel = 2131889174;
        public static final int xmp_cashier_pay_success = 2131889175;
        public static final int xmp_cashier_paytype_list_morebt_text = 2131889176;
        public static final int xmp_cashier_pre_pay_error_btn_text = 2131889183;
        public static final int xmp_cashier_pre_pay_error_dialog_title = 2131889184;
        public static final int xmp_cashier_pwd_free = 2131889185;
        public static final int xmp_cashier_query_trade_result_error_tips = 2131889186;
        public static final int xmp_cashier_result_page_confirm_text = 2131889188;
        public static final int xmp_cashier_result_page_records_title = 2131889189;
        public static final int xmp_cashier_retention_dia_msg = 2131889190;
        public static final int xmp_cashier_retention_dia_negative_btn_text = 2131889191;
        public static final int xmp_cashier_retention_dia_positive_btn_text = 2131889192;
        public static final int xmp_cashier_retention_dia_title = 2131889193;
        public static final int xmp_cashier_split_pay_confirm = 2131889194;
        public static final int xmp_cashier_split_pay_current_amount = 2131889195;
        public static final int xmp_cashier_split_pay_current_amount_title = 2131889196;
        public static final int xmp_cashier_split_pay_last_amount = 2131889197;
        public static final int xmp_cashier_split_pay_max_amount = 2131889198;
        public static final int xmp_cashier_split_pay_min_amount = 2131889199;
        public static final int xmp_cashier_split_pay_modify_text = 2131889200;
        public static final int xmp_cashier_split_pay_order_amount = 2131889201;
        public static final int xmp_cashier_split_pay_text = 2131889202;
        public static final int xmp_cashier_split_pay_title = 2131889203;
        public static final int xmp_cashier_trade_title = 2131889204;
        public static final int xmp_cashier_use_coupons = 2131889217;
        public static final int xmp_cashier_wallet_balance = 2131889218;
        public static final int xmp_cashier_wallet_choose_coupon = 2131889219;
        public static final int xmp_cashier_wallet_choose_pay_type = 2131889220;

        private string() {
        }
    }

    public static final class styleable {
        public static final int XmpCashier_GradientTextView_android_endColor = 1;
        public static final int XmpCashier_GradientTextView_android_startColor = 0;
        public static final int XmpCashier_SplitItem_android_text = 1;
        public static final int XmpCashier_SplitItem_android_textColor = 0;
        public static final int[] XmpCashier_GradientTextView = {16843165, 16843166};
        public static final int[] XmpCashier_SplitItem = {16842904, 16843087};

        private styleable() {
        }
    }
}
