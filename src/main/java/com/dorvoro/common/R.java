package com.dorvoro.common;

public final class R {

    private R() {
    }

    public static final class animator {
        public static final int xmp_safe_keyboard_slide_bottom_enter = 0x7f02002e;
        public static final int xmp_safe_keyboard_slide_bottom_exit = 0x7f02002f;

        private animator() {
        }
    }

    public static final class array {
        public static final int xmp_num_key_text_array = 0x7f030019;
        public static final int xmp_safe_keyboard_index = 0x7f03001a;

        private array() {
        }
    }

    public static final class attr {
        public static final int bar_style = 0x7f04005b;
        public static final int extendedInputType = 0x7f0401c1;
        public static final int keyboardBarBackground = 0x7f04029b;
        public static final int keyboardHideEnabled = 0x7f04029e;
        public static final int left_src = 0x7f0402fa;
        public static final int max_height_percent = 0x7f04035f;
        public static final int min_height_percent = 0x7f04036a;
        public static final int miuiFontStyle = 0x7f04036b;
        public static final int right_src = 0x7f040457;
        public static final int useSafeKeyboard = 0x7f040596;
        public static final int xmp_amount_view_color = 0x7f0405c4;
        public static final int xmp_amount_view_decimal_part_size = 0x7f0405c5;
        public static final int xmp_amount_view_integer_part_size = 0x7f0405c6;
        public static final int xmp_left_visibility = 0x7f0405cb;
        public static final int xmp_right_visibility = 0x7f0405cc;
        public static final int xmp_roundview_radius = 0x7f0405cd;
        public static final int xmp_roundview_type = 0x7f0405ce;

        private attr() {
        }
    }

    public static final class color {
        public static final int xmp_background_color = 0x7f0606a6;
        public static final int xmp_background_color_v2 = 0x7f0606a7;
        public static final int xmp_btn_negative_text_color = 0x7f0606b2;
        public static final int xmp_button_bg_color = 0x7f0606b3;
        public static final int xmp_button_disable_bg_color = 0x7f0606b4;
        public static final int xmp_button_pressed_bg_color = 0x7f0606b5;

        public static final int xmp_cb_solid_color_checked = 0x7f0606cf;
        public static final int xmp_cb_solid_color_normal = 0x7f0606d0;
        public static final int xmp_color_black = 0x7f0606d2;
        public static final int xmp_color_blue = 0x7f0606d3;
        public static final int xmp_color_white = 0x7f0606d4;
        public static final int xmp_dialog_bg_color = 0x7f0606d5;
        public static final int xmp_dialog_message_color = 0x7f0606d6;
        public static final int xmp_divider_color = 0x7f0606d7;
        public static final int xmp_header_order_pay_count_bg = 0x7f0606d8;
        public static final int xmp_header_real_amount_text_color = 0x7f0606d9;
        public static final int xmp_list_bg = 0x7f0606dd;
        public static final int xmp_negative_button_bg_color = 0x7f0606de;
        public static final int xmp_negative_button_bg_color_disable = 0x7f0606df;
        public static final int xmp_negative_button_bg_color_pressed = 0x7f0606e0;
        public static final int xmp_negative_button_text_color_disable = 0x7f0606e1;
        public static final int xmp_negative_button_text_color_normal = 0x7f0606e2;
        public static final int xmp_paid_fee_dot_color = 0x7f0606e3;
        public static final int xmp_round_container_bg_color = 0x7f0606e5;

        public static final int xmp_safe_keyboard_bg_color = 0x7f0606e6;
        public static final int xmp_safe_keyboard_divider_line_color = 0x7f0606e7;
        public static final int xmp_safe_keyboard_extend_color = 0x7f0606e8;
        public static final int xmp_safe_keyboard_key_border_color = 0x7f0606e9;
        public static final int xmp_safe_keyboard_press_steep_color = 0x7f0606ea;
        public static final int xmp_safe_keyboard_special_key_color_n = 0x7f0606eb;
        public static final int xmp_safe_keyboard_text_color = 0x7f0606ec;

        public static final int xmp_split_pay_amount_color = 0x7f0606f3;
        public static final int xmp_text_color_discount_red = 0x7f0606f4;
        public static final int xmp_text_color_discount_red_10 = 0x7f0606f5;
        public static final int xmp_text_color_error = 0x7f0606f6;
        public static final int xmp_text_color_main_title = 0x7f0606f7;
        public static final int xmp_text_color_main_title_10 = 0x7f0606f8;
        public static final int xmp_text_color_main_title_20 = 0x7f0606f9;
        public static final int xmp_text_color_main_title_3 = 0x7f0606fa;
        public static final int xmp_text_color_main_title_30 = 0x7f0606fb;
        public static final int xmp_text_color_main_title_40 = 0x7f0606fc;
        public static final int xmp_text_color_main_title_6 = 0x7f0606fd;
        public static final int xmp_text_color_main_title_60 = 0x7f0606fe;
        public static final int xmp_text_color_main_title_80 = 0x7f0606ff;
        public static final int xmp_text_color_title = 0x7f060700;
        public static final int xmp_white = 0x7f060701;


        private color() {
        }
    }

    public static final class dimen {

        public static final int xmp_action_bar_height = 0x7f07074f;

        public static final int xmp_bottom_dialog_radius = 0x7f070752;
        public static final int xmp_button_corner_radius = 0x7f070753;
        public static final int xmp_button_height = 0x7f070754;
        public static final int xmp_button_width_max = 0x7f070755;

        public static final int xmp_content_padding_end = 0x7f0707b6;
        public static final int xmp_content_padding_start = 0x7f0707b7;

        public static final int xmp_dialog_button_height = 0x7f0707ba;
        public static final int xmp_dialog_button_margin_top = 0x7f0707bb;
        public static final int xmp_dialog_margin = 0x7f0707bd;
        public static final int xmp_dialog_margin_end = 0x7f0707be;
        public static final int xmp_dialog_margin_start = 0x7f0707bf;
        public static final int xmp_dialog_message_margin_top = 0x7f0707c0;
        public static final int xmp_dialog_message_size = 0x7f0707c1;
        public static final int xmp_dialog_padding = 0x7f0707c2;

        public static final int xmp_dialog_radius = 0x7f0707c3;
        public static final int xmp_dialog_title_size = 0x7f0707c4;
        public static final int xmp_dialog_width_max = 0x7f0707c5;
        public static final int xmp_extra_padding = 0x7f0707c6;
        public static final int xmp_header_amount_size = 0x7f0707cb;
        public static final int xmp_header_paid_payment_amount_text_size = 0x7f0707cc;

        public static final int xmp_input_bg_radius = 0x7f0707cd;
        public static final int xmp_input_border_width = 0x7f0707ce;
        public static final int xmp_input_padding_start = 0x7f0707cf;
        public static final int xmp_input_padding_top = 0x7f0707d0;

        public static final int xmp_nav_bar_margin_top = 0x7f0707d1;
        public static final int xmp_padding_bottom = 0x7f0707d2;
        public static final int xmp_padding_end_big = 0x7f0707d3;
        public static final int xmp_padding_end_small = 0x7f0707d4;
        public static final int xmp_padding_start_big = 0x7f0707d5;
        public static final int xmp_padding_start_small = 0x7f0707d6;
        public static final int xmp_safe_keyboard_bar_height = 0x7f0707dd;
        public static final int xmp_safe_keyboard_divider_line_height = 0x7f0707de;
        public static final int xmp_safe_keyboard_height = 0x7f0707df;
        public static final int xmp_safe_keyboard_hide_button_right_margin = 0x7f0707e0;

        public static final int xmp_safe_keyboard_key_height = 0x7f0707e1;
        public static final int xmp_safe_keyboard_text_size = 0x7f0707e2;
        public static final int xmp_safe_keyboard_text_size_large = 0x7f0707e3;
        public static final int xmp_status_bar_height = 0x7f0707ef;
        public static final int xmp_text_size_huge = 0x7f0707f0;
        public static final int xmp_text_size_large = 0x7f0707f1;
        public static final int xmp_text_size_little = 0x7f0707f2;
        public static final int xmp_text_size_mini = 0x7f0707f3;

        public static final int xmp_text_size_normal = 0x7f0707f4;
        public static final int xmp_text_size_small = 0x7f0707f5;
        public static final int xmp_text_size_sub_normal = 0x7f0707f6;
        public static final int xmp_text_size_third_normal = 0x7f0707f7;
        public static final int xmp_text_size_tiny = 0x7f0707f8;
        public static final int xmp_title_bar_height_dialog = 0x7f0707f9;
        public static final int xmp_title_view_back_height = 0x7f0707fa;
        public static final int xmp_title_view_back_width = 0x7f0707fb;
        public static final int xmp_title_view_close_height = 0x7f0707fc;
        public static final int xmp_title_view_close_width = 0x7f0707fd;
        public static final int xmp_title_view_height = 0x7f0707fe;
        public static final int xmp_title_view_margin_top = 0x7f0707ff;
        public static final int xmp_title_view_padding_end = 0x7f070800;
        public static final int xmp_title_view_padding_start = 0x7f070801;
        public static final int xmp_white_nav_bar_height = 0x7f070802;


        private dimen() {
        }
    }

    public static final class drawable {

        public static final int  xmp_action_bar_back_icon = 0x7f0804e4;
        public static final int  xmp_actionbar_close = 0x7f0804e5;
        public static final int  xmp_alert_dialog_bg =      0x7f0804e6;
        public static final int  xmp_alert_dialog_three_btn_nav_bg = 0x7f0804e7;
        public static final int  xmp_arrow_down =    0x7f0804e8;
        public static final int  xmp_arrow_right = 0x7f0804e9;
        public static final int  xmp_arrow_up =     0x7f0804ea;
        public static final int  xmp_bottom_dialog_bg = 0x7f0804fb;
        public static final int  xmp_btn_bg_disabled = 0x7f0804fc;
        public static final int  xmp_btn_bg_p =   0x7f0804fd;
        public static final int  xmp_btn_negative_bg = 0x7f0804fe;
        public static final int  xmp_btn_negative_bg_disable = 0x7f0804ff;
        public static final int  xmp_btn_negative_bg_n = 0x7f080500;
        public static final int  xmp_btn_negative_bg_p = 0x7f080501;
        public static final int  xmp_btn_positive_bg =  0x7f080502;
        public static final int  xmp_button_bg_n =    0x7f080503;
        public static final int  xmp_cb_bg_checked =    0x7f080523;
        public static final int  xmp_cb_bg_normal =    0x7f080524;
        public static final int  xmp_cb_icon_checked = 0x7f080525;
        public static final int  xmp_dialog_input_bg_normal = 0x7f080527;
        public static final int  xmp_dialog_input_bg_selected = 0x7f080528;
        public static final int  xmp_discount_label_bg =    0x7f080529;
        public static final int  xmp_progressbar_circle_icon =    0x7f08052d;

        public static final int xmp_safe_keyboard_key = 0x7f080530;
        public static final int  xmp_safe_keyboard_key_del = 0x7f080531;
        public static final int  xmp_safe_keyboard_key_hide = 0x7f080532;
        public static final int  xmp_safe_keyboard_key_n =     0x7f080533;
        public static final int  xmp_safe_keyboard_key_p = 0x7f080534;
        public static final int  xmp_safe_keyboard_key_special = 0x7f080535;
        public static final int  xmp_safe_keyboard_special_key_n = 0x7f080536;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bar_left = 0x7f0a00b2;
        public static final int bar_right = 0x7f0a00b3;
        public static final int bar_title = 0x7f0a00b4;
        public static final int btn_negative_xmp_dialog = 0x7f0a00f1;
        public static final int btn_positive_xmp_dialog = 0x7f0a00f4;
        public static final int circle = 0x7f0a0167;
        public static final int denomination = 0x7f0a01da;
        public static final int dialog = 0x7f0a01f6;
        public static final int farrington = 0x7f0a0268;
        public static final int gone = 0x7f0a02ba;
        public static final int hide_icon =   0x7f0a02d0;
        public static final int identity = 0x7f0a0310;
        public static final int invisible = 0x7f0a033e;
        public static final int iv_circle_progress_dialog = 0x7f0a0352;
        public static final int iv_icon_xmp_cb =0x7f0a0365;
        public static final int key0 = 0x7f0a0375;
        public static final int key1 = 0x7f0a0376;
        public static final int key2 = 0x7f0a0377;
        public static final int key3 = 0x7f0a0378;
        public static final int key4 = 0x7f0a0379;
        public static final int key5 = 0x7f0a037a;
        public static final int key6 = 0x7f0a037b;
        public static final int key7 = 0x7f0a037c;
        public static final int key8 = 0x7f0a037d;
        public static final int key9 = 0x7f0a037e;
        public static final int key_del = 0x7f0a037f;
        public static final int key_special = 0x7f0a0380;
        public static final int keyboard = 0x7f0a0381;
        public static final int keyboard_bar = 0x7f0a0382;
        public static final int lantingLight = 0x7f0a0389;
        public static final int light = 0x7f0a0394;
        public static final int none = 0x7f0a0461;
        public static final int normal = 0x7f0a0462;
        public static final int password = 0x7f0a049d;

        public static final int root_view = 0x7f0a0537;
        public static final int round = 0x7f0a053a;
        public static final int tv_decimal_part_amount_view = 0x7f0a06aa;
        public static final int tv_integer_part_amount_view = 0x7f0a06c6;
        public static final int tv_msg_progress_dialog = 0x7f0a06d9;
        public static final int tv_msg_xmp_dialog = 0x7f0a06da;
        public static final int tv_title_xmp_dialog = 0x7f0a0718;
        public static final int visible = 0x7f0a0774;

        private id() {
        }
    }

    public static final class integer {
        public static final int xmp_keyboard_keycode_0 = 0x7f0b0046;
        public static final int xmp_keyboard_keycode_1 = 0x7f0b0047;
        public static final int xmp_keyboard_keycode_2 = 0x7f0b0048;
        public static final int xmp_keyboard_keycode_3 = 0x7f0b0049;
        public static final int xmp_keyboard_keycode_4 = 0x7f0b004a;
        public static final int xmp_keyboard_keycode_5 = 0x7f0b004b;
        public static final int xmp_keyboard_keycode_6 = 0x7f0b004c;
        public static final int xmp_keyboard_keycode_7 = 0x7f0b004d;
        public static final int xmp_keyboard_keycode_8 = 0x7f0b004e;
        public static final int xmp_keyboard_keycode_9 = 0x7f0b004f;
        public static final int xmp_keyboard_keycode_del = 0x7f0b0050;
        public static final int xmp_keyboard_keycode_x = 0x7f0b0051;

        private integer() {
        }
    }

    public static final class layout {
        public static final int xmp_alert_dialog = 0x7f0d0206;
        public static final int xmp_amount_view = 0x7f0d0207;
        public static final int xmp_cb_layout = 0x7f0d0236;
        public static final int xmp_safe_keyboard = 0x7f0d023d;
        public static final int xmp_simple_progress_dialog = 0x7f0d0241;
        public static final int xmp_title_bar = 0x7f0d0242;

        private layout() {
        }
    }

    public static final class string {
        public static final int xmp_agree = 0x7f120bd4;
        public static final int xmp_button_cancel = 0x7f120bf6;
        public static final int xmp_button_confirm = 0x7f120bf7;
        public static final int xmp_button_ok = 0x7f120bf8;
        public static final int xmp_button_quit = 0x7f120bf9;
        public static final int xmp_cb_checked = 0x7f120c46;
        public static final int xmp_cb_not_checked = 0x7f120c47;
        public static final int xmp_format_agreement_title = 0x7f120c5c;
        public static final int xmp_help = 0x7f120c5d;
        public static final int xmp_i_know = 0x7f120c5f;
        public static final int xmp_key_text_dot = 0x7f120c60;
        public static final int xmp_key_text_forget_password = 0x7f120c61;
        public static final int xmp_key_text_x = 0x7f120c62;
        public static final int xmp_loading = 0x7f120c63;
        public static final int xmp_network_error = 0x7f120c65;
        public static final int xmp_ok = 0x7f120c66;
        public static final int xmp_order_return_text = 0x7f120c68;
        public static final int xmp_return = 0x7f120c6d;
        public static final int xmp_rmb_unit = 0x7f120c6e;
        public static final int xmp_safe_keyboard_close_keyboard_content_description = 0x7f120c6f;
        public static final int xmp_safe_keyboard_delete_button_content_description = 0x7f120c70;
        public static final int xmp_safe_keyboard_title = 0x7f120c71;
        public static final int xmp_symbol_rmb = 0x7f120c7e;
        public static final int xmp_time_formatter_day_symbol = 0x7f120c7f;
        public static final int xmp_time_formatter_hour_symbol = 0x7f120c80;
        public static final int xmp_time_formatter_minute_symbol = 0x7f120c81;
        public static final int xmp_time_formatter_second_symbol = 0x7f120c82;

        private string() {
        }
    }


    public static final class style {
        public static final int Xmp = 0x7f13059c;
        public static final int Xmp_AlertDialog = 0x7f13059d;
        public static final int Xmp_AlertDialog_Message = 0x7f13059e;
        public static final int Xmp_AlertDialog_Title = 0x7f13059f;
        public static final int Xmp_Keyboard = 0x7f1305a0;
        public static final int Xmp_Keyboard_Key = 0x7f1305a1;
        public static final int Xmp_Keyboard_Key_Special = 0x7f1305a2;
        public static final int Xmp_Keyboard_Row = 0x7f1305a3;
        public static final int Xmp_TextAppearance = 0x7f1305a4;
        public static final int Xmp_TextAppearance_Title = 0x7f1305a5;
        public static final int Xmp_TextAppearance_Title_Huge = 0x7f1305a6;
        public static final int Xmp_TextAppearance_Title_Item = 0x7f1305a7;
        public static final int Xmp_Theme = 0x7f1305a8;
        public static final int Xmp_Theme_Main = 0x7f1305aa;
        public static final int Xmp_Theme_Translucent = 0x7f1305ab;
        public static final int Xmp_Theme_Translucent_Dialog = 0x7f1305ae;
        public static final int Xmp_Widget = 0x7f1305b0;
        public static final int Xmp_Widget_Button = 0x7f1305b1;
        public static final int Xmp_Widget_Button_Negative = 0x7f1305b2;
        public static final int Xmp_Widget_Button_Negative_NoConstraint = 0x7f1305b3;
        public static final int Xmp_Widget_Button_Positive = 0x7f1305b4;
        public static final int Xmp_Widget_Button_Positive_NoConstraint = 0x7f1305b5;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] Xmp_AmountView = {
                0x7f0405c4, 0x7f0405c5, 0x7f0405c6
        };
        public static final int Xmp_AmountView_xmp_amount_view_color = 0x00000000;
        public static final int Xmp_AmountView_xmp_amount_view_decimal_part_size = 0x00000001;
        public static final int Xmp_AmountView_xmp_amount_view_integer_part_size = 0x00000002;
        public static final int[] Xmp_Button = {
                0x0101011f
        };
        public static final int Xmp_Button_android_maxWidth = 0x00000000;
        public static final int[] Xmp_MiuiDigitFont = {
                0x7f04036b
        };
        public static final int Xmp_MiuiDigitFont_miuiFontStyle = 0x00000000;
        public static final int[] Xmp_RecyclerView = {
                0x7f04035f, 0x7f04036a
        };
        public static final int Xmp_RecyclerView_max_height_percent = 0x00000000;
        public static final int Xmp_RecyclerView_min_height_percent = 0x00000001;
        public static final int[] Xmp_RoundImageView = {
                0x7f0405cd, 0x7f0405ce
        };
        public static final int Xmp_RoundImageView_xmp_roundview_radius = 0x00000000;
        public static final int Xmp_RoundImageView_xmp_roundview_type = 0x00000001;
        public static final int[] Xmp_SafeEditText = {
                0x7f0401c1, 0x7f040596
        };
        public static final int Xmp_SafeEditText_extendedInputType = 0x00000000;
        public static final int Xmp_SafeEditText_useSafeKeyboard = 0x00000001;
        public static final int[] Xmp_SafeKeyboardView = {
                0x7f04029b, 0x7f04029e
        };
        public static final int Xmp_SafeKeyboardView_keyboardBarBackground = 0x00000000;
        public static final int Xmp_SafeKeyboardView_keyboardHideEnabled = 0x00000001;
        public static final int[] Xmp_TitleBar = {
                0x0101014f, 0x7f04005b, 0x7f0402fa, 0x7f040457, 0x7f0405cb, 0x7f0405cc
        };
        public static final int Xmp_TitleBar_android_text = 0x00000000;
        public static final int Xmp_TitleBar_bar_style = 0x00000001;
        public static final int Xmp_TitleBar_left_src = 0x00000002;
        public static final int Xmp_TitleBar_right_src = 0x00000003;
        public static final int Xmp_TitleBar_xmp_left_visibility = 0x00000004;
        public static final int Xmp_TitleBar_xmp_right_visibility = 0x00000005;

        private styleable() {
        }
    }
}
