package com.dorvoro.platform.cashier;

/**
 *  Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    public static final int xmp_cashier_divider_color = 0x7f0606b7;

    public static final int xmp_cashier_label_bg = 0x7f0606b8;

    private color() {}
  }

  public static final class dimen {
    public static final int xmp_cashier_header_amount_margin_title = 0x7f070758;

    public static final int xmp_cashier_header_amount_unit_margin_bottom = 0x7f070759;

    public static final int xmp_cashier_header_amount_unit_margin_start = 0x7f07075a;

    /** 支付数量背景框高度
     */
    public static final int xmp_cashier_header_count_bg_height = 0x7f07075b;

    public static final int xmp_cashier_header_count_margin_start_text = 0x7f07075c;

    public static final int xmp_cashier_header_count_margin_top = 0x7f07075d;

    /** 支付数量文字的padding
     */
    public static final int xmp_cashier_header_count_padding_bound = 0x7f07075e;

    public static final int xmp_cashier_header_height_no_count = 0x7f07075f;

    /** 支付数量背景框圆角
     */
    public static final int xmp_cashier_header_pay_count_radius = 0x7f070760;

    public static final int xmp_cashier_header_real_amount_margin_top = 0x7f070761;

    public static final int xmp_cashier_label_bg_radius = 0x7f070762;

    public static final int xmp_cashier_result_list_icon_size = 0x7f0707a2;

    private dimen() {}
  }

  public static final class drawable {
    public static final int xmp_cashier_faq_icon = 0x7f080506;

    /** 支付数量背景
     */
    public static final int xmp_cashier_header_pay_count_bg = 0x7f080507;

    public static final int xmp_cashier_label_bg = 0x7f080509;

    public static final int xmp_cashier_paid_dot_bg = 0x7f08050e;

    /** 默认收费框背景
     */
    public static final int xmp_cashier_pay_type_default = 0x7f080510;

    public static final int xmp_cashier_pending_payment_dot_bg = 0x7f080512;

    public static final int xmp_cashier_round_bg = 0x7f080516;

    private drawable() {}
  }

  public static final class id {
    public static final int iv_icon_records_pay_record_item = 0x7f0a0361;

    public static final int ll_count_view_header_first = 0x7f0a03b7;

    public static final int ll_countdown_second = 0x7f0a03b8;

    public static final int real_amount_second = 0x7f0a04f8;

    public static final int rl_real_amount_container_first = 0x7f0a0532;

    public static final int tv_amount_pay_record_item = 0x7f0a068e;

    public static final int tv_bank_name_pay_record_item = 0x7f0a0694;

    public static final int tv_count_header_first = 0x7f0a06a3;

    public static final int tv_count_second = 0x7f0a06a4;

    public static final int tv_count_tip_header_first = 0x7f0a06a5;

    public static final int tv_count_tip_second = 0x7f0a06a6;

    public static final int tv_discount_amount_item = 0x7f0a06ad;

    public static final int tv_name_pay_record_item = 0x7f0a06e1;

    public static final int tv_order_desc_first = 0x7f0a06e6;

    public static final int tv_order_desc_header_second = 0x7f0a06e7;

    public static final int tv_original_amount_header_first = 0x7f0a06e8;

    public static final int tv_paid_amount_header_second = 0x7f0a06ec;

    public static final int tv_paid_title_header_second = 0x7f0a06ed;

    public static final int tv_pending_payment_title_header_second = 0x7f0a06ee;

    public static final int tv_real_amount_first = 0x7f0a06f7;

    public static final int tv_symbol_paid_fee_second_header = 0x7f0a0703;

    public static final int tv_symbol_pending_fee_second_header = 0x7f0a0704;

    public static final int tv_time_pay_record_item = 0x7f0a070b;

    public static final int tv_unit_header_first = 0x7f0a071e;

    public static final int v_dot_paid_title_header_second = 0x7f0a0741;

    public static final int v_dot_pending_title_header_second = 0x7f0a0742;

    private id() {}
  }

  public static final class layout {
    /** 主页面收银头部
     */
    public static final int xmp_cashier_header_first = 0x7f0d0213;

    public static final int xmp_cashier_header_second = 0x7f0d0214;

    public static final int xmp_cashier_pay_record_item = 0x7f0d021f;

    private layout() {}
  }

  public static final class string {
    public static final int xmp_cashier_countdown_text = 0x7f120c05;

    public static final int xmp_cashier_faq = 0x7f120c0b;

    public static final int xmp_cashier_order_count_complete = 0x7f120c11;

    public static final int xmp_cashier_paid = 0x7f120c12;

    public static final int xmp_cashier_pending_payment = 0x7f120c19;

    public static final int xmp_cashier_recommend = 0x7f120c23;

    private string() {}
  }
}
