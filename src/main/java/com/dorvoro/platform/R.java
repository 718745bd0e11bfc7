package com.dorvoro.platform;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int pwd_input_text_size = 0x7f04043d;
        public static final int safeKeyboardBarBackground = 0x7f040462;
        public static final int safeKeyboardButtonHeight = 0x7f040463;
        public static final int safeKeyboardHideEnabled = 0x7f040464;
        public static final int safeKeyboardTextSize = 0x7f040465;

        private attr() {
        }
    }

    public static final class color {
        public static final int xmp_cfca_keyboard_bg_color = 0x7f0606d1;
        public static final int xmp_input_ceil_bg_color = 0x7f0606da;
        public static final int xmp_input_ceil_text_color = 0x7f0606db;
        public static final int xmp_input_extend_ceil_text_color = 0x7f0606dc;
        public static final int xmp_pwd_input_view_error_color = 0x7f0606e4;
        public static final int xmp_sms_error_color = 0x7f0606f2;

        private color() {
        }
    }

    public static final class dimen {
        public static final int xmp_bottom_dialog_layout_margin_bottom = 0x7f070751;
        public static final int xmp_content_end_margin = 0x7f0707b5;
        public static final int xmp_content_start_margin = 0x7f0707b8;
        public static final int xmp_counter_height = 0x7f0707b9;
        public static final int xmp_floating_window_fixed_height_major = 0x7f0707c7;
        public static final int xmp_floating_window_fixed_height_minor = 0x7f0707c8;
        public static final int xmp_floating_window_fixed_width_major = 0x7f0707c9;
        public static final int xmp_floating_window_fixed_width_minor = 0x7f0707ca;
        public static final int xmp_pwd_input_view_ceil_divider_width = 0x7f0707d7;
        public static final int xmp_pwd_input_view_ceil_radius = 0x7f0707d8;
        public static final int xmp_pwd_input_view_ceil_size = 0x7f0707d9;
        public static final int xmp_pwd_input_view_margin_end = 0x7f0707da;
        public static final int xmp_pwd_input_view_margin_start = 0x7f0707db;
        public static final int xmp_pwd_input_view_text_size = 0x7f0707dc;
        public static final int xmp_sms_resend_loading_size = 0x7f0707ee;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int xmp_blue_right = 0x7f0804fa;
        public static final int xmp_counter_check_dialog_bg = 0x7f080526;
        public static final int xmp_input_blue_cursor = 0x7f08052a;
        public static final int xmp_keyboard_input_ceil_bg = 0x7f08052b;
        public static final int xmp_keyboard_input_divider = 0x7f08052c;
        public static final int xmp_result_failed_icon = 0x7f08052e;
        public static final int xmp_sms_loading = 0x7f08053c;

        private drawable() {
        }
    }

    public static final class id {
        public static final int forget_pass = 0x7f0a02a5;
        public static final int line = 0x7f0a0395;
        public static final int piv_pwd = 0x7f0a04c5;
        public static final int pv_input_pwd = 0x7f0a04ec;
        public static final int security_tips = 0x7f0a057f;
        public static final int skv_pwd = 0x7f0a05ba;
        public static final int sms_cancel = 0x7f0a05bd;
        public static final int sms_confirm = 0x7f0a05bf;
        public static final int sms_count = 0x7f0a05c0;
        public static final int sms_error = 0x7f0a05c1;
        public static final int sms_faq = 0x7f0a05c2;
        public static final int sms_input = 0x7f0a05c3;
        public static final int sms_loading = 0x7f0a05c4;
        public static final int sms_tail_desc = 0x7f0a05c6;
        public static final int sms_title = 0x7f0a05c7;
        public static final int title_back = 0x7f0a0666;
        public static final int title_view = 0x7f0a066f;
        public static final int tv_error_msg_pwd = 0x7f0a06b4;
        public static final int wrapper = 0x7f0a07bf;

        private id() {
        }
    }

    public static final class layout {
        public static final int xmp_check_password = 0x7f0d0237;
        public static final int xmp_counter_check_sms = 0x7f0d0239;
        public static final int xmp_password_view = 0x7f0d023c;

        private layout() {
        }
    }

    public static final class string {
        public static final int xmp_check_password_title = 0x7f120c48;
        public static final int xmp_check_sms_captcha_resend = 0x7f120c49;
        public static final int xmp_check_sms_captcha_wait = 0x7f120c4a;
        public static final int xmp_check_sms_sumamry = 0x7f120c4b;
        public static final int xmp_counter_check_sms_edit_hint = 0x7f120c53;
        public static final int xmp_counter_check_sms_faq = 0x7f120c54;
        public static final int xmp_counter_check_sms_title = 0x7f120c55;
        public static final int xmp_counter_process_expired = 0x7f120c56;
        public static final int xmp_honey_tip = 0x7f120c5e;
        public static final int xmp_modify_password_disparity = 0x7f120c64;
        public static final int xmp_pass_err_dialog_find = 0x7f120c69;
        public static final int xmp_pass_err_dialog_reinput = 0x7f120c6a;
        public static final int xmp_password_incorrect = 0x7f120c6b;
        public static final int xmp_set_password_second_summary = 0x7f120c7c;
        public static final int xmp_set_password_title = 0x7f120c7d;

        private string() {
        }
    }

    public static final class style {
        public static final int Xmp_Theme_Translucent_BottomSheetDialog = 0x7f1305ac;
        public static final int Xmp_Widget_PasswordInputView = 0x7f1305b6;

        private style() {
        }
    }

    public static final class styleable {
        public static final int XmpPasswordInputView_pwd_input_text_size = 0;
        public static final int[] XmpPasswordInputView = new int[]{0x7f04043d};
        public static final int[] XmpSafeKeyboardView = new int[]{0x7f040462, 0x7f040463, 0x7f040464, 0x7f040465};
        public static final int XmpSafeKeyboardView_safeKeyboardBarBackground = 0;
        public static final int XmpSafeKeyboardView_safeKeyboardButtonHeight = 1;
        public static final int XmpSafeKeyboardView_safeKeyboardHideEnabled = 2;
        public static final int XmpSafeKeyboardView_safeKeyboardTextSize = 3;

        private styleable() {
        }
    }
}
