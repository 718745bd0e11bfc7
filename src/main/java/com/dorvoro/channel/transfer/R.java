package com.dorvoro.channel.transfer;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int xmp_cashier_transfer_account_info_bg = 2131232029;

    public static final int xmp_cashier_transfer_copy_bg = 2131232030;

    public static final int xmp_cashier_transfer_icon = 2131232031;

    public static final int xmp_cashier_transfer_info_bg = 2131232032;

    private drawable() {}
  }

  public static final class id {
    public static final int cl_records_transfer_pay = 2131362161;

    public static final int first_header_transfer_pay = 2131362444;

    public static final int iv_faq_transfer_pay = 2131362650;

    public static final int iv_icon_transfer_pay = 2131362659;

    public static final int rv_records_transfer_pay = 2131363136;

    public static final int second_header_transfer_pay = 2131363195;

    public static final int tiiv_bank_address_transfer_pay = 2131363419;

    public static final int tiiv_bank_id_transfer_pay = 2131363420;

    public static final int tiiv_bank_name_transfer_pay = 2131363421;

    public static final int tv_content_transfer_info_item = 2131363488;

    public static final int tv_copy_all_transfer_pay = 2131363489;

    public static final int tv_copy_transfer_info_item = 2131363490;

    public static final int tv_other_paytype_transfer_pay = 2131363562;

    public static final int tv_records_title_transfer_pay = 2131363578;

    public static final int tv_refresh_transfer_pay = 2131363580;

    public static final int tv_title_transfer_info_item = 2131363606;

    public static final int tv_transfer_desc_title = 2131363610;

    public static final int v_divider_records_transfer_pay = 2131363647;

    public static final int xtv_title_transfer_pay = 2131363785;

    private id() {}
  }

  public static final class layout {
    public static final int xmp_cashier_transfer_info_item = 2131558961;

    public static final int xmp_cashier_transfer_pay = 2131558962;

    private layout() {}
  }

  public static final class string {
    public static final int ucashier_copied = 2131888991;

    public static final int xmp_cashier_copy = 2131889156;

    public static final int xmp_cashier_transfer_bank_account_id = 2131889205;

    public static final int xmp_cashier_transfer_bank_account_name = 2131889206;

    public static final int xmp_cashier_transfer_bank_address = 2131889207;

    public static final int xmp_cashier_transfer_choose_other_paytype = 2131889208;

    public static final int xmp_cashier_transfer_copy_all = 2131889209;

    public static final int xmp_cashier_transfer_desc = 2131889210;

    public static final int xmp_cashier_transfer_desc_title = 2131889211;

    public static final int xmp_cashier_transfer_pay_faq = 2131889212;

    public static final int xmp_cashier_transfer_pay_refresh_status = 2131889213;

    public static final int xmp_cashier_transfer_records_title = 2131889214;

    public static final int xmp_transfer_dialog_title = 2131889283;

    private string() {}
  }

  public static final class styleable {
    public static final int Xmp_TransferItem_android_text = 0;

    public static final int[] Xmp_TransferItem = {
      0x0101014f
    };

    private styleable() {}
  }
}
