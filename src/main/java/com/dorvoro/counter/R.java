package com.dorvoro.counter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class dimen {
    public static final int xmp_bottom_dialog_layout_bottom_radius = 0x7f070750;
    public static final int xmp_dialog_layout_radius = 0x7f0707bc;

    private dimen() {}
  }

  public static final class drawable {
    public static final int xmp_result_failed_icon = 0x7f08052e;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_continue = 0x7f0a00e9;
    public static final int btn_help = 0x7f0a00ee;
    public static final int cvv_cancel = 0x7f0a01b9;
    public static final int cvv_confirm = 0x7f0a01ba;
    public static final int cvv_container = 0x7f0a01bb;
    public static final int cvv_err = 0x7f0a01bd;
    public static final int cvv_input = 0x7f0a01bf;
    public static final int cvv_tips = 0x7f0a01c0;
    public static final int cvv_title = 0x7f0a01c1;
    public static final int icon = 0x7f0a02f9;
    public static final int tv_desc = 0x7f0a06ac;
    public static final int tv_title = 0x7f0a070d;
    public static final int valid_container = 0x7f0a074e;
    public static final int valid_input = 0x7f0a0755;

    private id() {}
  }

  public static final class layout {
    public static final int xmp_counter_check_cvv = 0x7f0d0238;
    public static final int xmp_counter_check_sms_captcha_faq = 0x7f0d023a;
    public static final int xmp_counter_result = 0x7f0d023b;

    private layout() {}
  }

  public static final class string {
    public static final int xmp_counter_check_cvv_err = 0x7f120c4c;
    public static final int xmp_counter_check_cvv_input_expired_hint = 0x7f120c4d;
    public static final int xmp_counter_check_cvv_input_expired_title = 0x7f120c4e;
    public static final int xmp_counter_check_cvv_input_hint = 0x7f120c4f;
    public static final int xmp_counter_check_cvv_input_title = 0x7f120c50;
    public static final int xmp_counter_check_cvv_summary = 0x7f120c51;
    public static final int xmp_counter_check_cvv_title = 0x7f120c52;
    public static final int xmp_counter_result_button_continue = 0x7f120c57;
    public static final int xmp_counter_result_button_help = 0x7f120c58;
    public static final int xmp_counter_result_description = 0x7f120c59;
    public static final int xmp_counter_result_failed = 0x7f120c5a;
    public static final int xmp_counter_result_wait = 0x7f120c5b;
    public static final int xmp_pay_failed = 0x7f120c6c;
    public static final int xmp_uppay_error_norlatix_undefault = 0x7f120c84;
    public static final int xmp_uppay_error_nfc_close = 0x7f120c85;
    public static final int xmp_uppay_error_search_phone_close = 0x7f120c86;
    public static final int xmp_uppay_error_unlogin = 0x7f120c87;

    private string() {}
  }

  public static final class style {
    public static final int UnionPay = 0x7f13043e;
    public static final int Xmp_Theme_FixedDialog = 0x7f1305a9;
    public static final int Xmp_Theme_Translucent_BottomSheetDialog = 0x7f1305ac;
    public static final int Xmp_Theme_Translucent_CounterEntry = 0x7f1305ad;

    private style() {}
  }
}
