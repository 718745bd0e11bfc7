package com.dorvoro.channel.pos;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int xmp_cashier_qr_code_size = 2131167137;

    private dimen() {}
  }

  public static final class id {
    public static final int header_pos_pay = 2131362508;

    public static final int iv_qr_code_pos_pay = 2131362669;

    public static final int tv_cancel_pos_pay = 2131363479;

    public static final int tv_confirm_pos_pay = 2131363483;

    public static final int tv_guide_pos_pay = 2131363515;

    public static final int tv_instruction_pos_pay = 2131363525;

    public static final int xtv_pos_pay = 2131363782;

    private id() {}
  }

  public static final class layout {
    public static final int xmp_cashier_pos_pay = 2131558954;

    private layout() {}
  }

  public static final class string {
    public static final int xmp_cashier_pos_pay_btn_cancel = 2131889178;

    public static final int xmp_cashier_pos_pay_btn_confirm = 2131889179;

    public static final int xmp_cashier_pos_pay_dialog_negative = 2131889180;

    public static final int xmp_cashier_pos_pay_instruction = 2131889181;

    public static final int xmp_cashier_pos_pay_prompt1 = 2131889182;

    private string() {}
  }
}
