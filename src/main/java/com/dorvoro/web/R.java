package com.dorvoro.web;

public final class R {
  private R() {}

  public static final class anim {
    public static final int xmp_sdk_web_immersion_menu_enter = 2130772052;

    public static final int xmp_sdk_web_immersion_menu_exit = 2130772053;

    private anim() {}
  }

  public static final class color {
    public static final int xmp_sdk_web_actionbar_bg_color = 2131101421;

    public static final int xmp_sdk_web_actionbar_title_text_color = 2131101422;

    public static final int xmp_sdk_web_color_white = 2131101423;

    public static final int xmp_sdk_web_immersion_window_bg = 2131101424;

    public static final int xmp_sdk_web_progress_text_color = 2131101425;

    private color() {}
  }

  public static final class dimen {
    public static final int xmp_sdk_web_actionbar_height = 2131167204;

    public static final int xmp_sdk_web_actionbar_padding_end = 2131167205;

    public static final int xmp_sdk_web_actionbar_padding_start = 2131167206;

    public static final int xmp_sdk_web_actionbar_title_text_size = 2131167207;

    public static final int xmp_sdk_web_extra_padding = 2131167208;

    public static final int xmp_sdk_web_immersion_item_height = 2131167209;

    public static final int xmp_sdk_web_immersion_item_text_size = 2131167210;

    public static final int xmp_sdk_web_immersion_window_padding_start = 2131167211;

    public static final int xmp_sdk_web_immersion_window_width = 2131167212;

    public static final int xmp_sdk_web_progress_text_size = 2131167213;

    private dimen() {}
  }

  public static final class drawable {
    public static final int xmp_sdk_web_actionbar_arrow_left = 2131232055;

    public static final int xmp_sdk_web_actionbar_close = 2131232056;

    public static final int xmp_sdk_web_actionbar_faq = 2131232057;

    public static final int xmp_sdk_web_actionbar_more = 2131232058;

    public static final int xmp_sdk_web_immersion_window_bg = 2131232059;

    private drawable() {}
  }

  public static final class id {
    public static final int iv_back_actionbar = 2131362633;

    public static final int iv_close_actionbar = 2131362644;

    public static final int iv_extend_actionbar = 2131362648;

    public static final int ll_root_norlatix_web = 2131362765;

    public static final int lv_list_immersion_window = 2131362786;

    public static final int rl_actionbar_norlatix_sdk_web = 2131363107;

    public static final int tv_title_actionbar = 2131363598;

    public static final int tv_title_immersion_menu_item = 2131363602;

    public static final int wv_norlatix_web = 2131363776;

    private id() {}
  }

  public static final class layout {
    public static final int activity_norlatix_web = 2131558453;

    public static final int xmp_sdk_web_action_bar = 2131558974;

    public static final int xmp_sdk_web_immersion_menu_item = 2131558975;

    public static final int xmp_sdk_web_immersion_window = 2131558976;

    private layout() {}
  }

  public static final class string {
    public static final int xmp_sdk_web_close = 2131889266;

    public static final int xmp_sdk_web_faq = 2131889267;

    public static final int xmp_sdk_web_loading = 2131889268;

    public static final int xmp_sdk_web_more = 2131889269;

    public static final int xmp_sdk_web_permission_cancel = 2131889270;

    public static final int xmp_sdk_web_permission_rationale_header = 2131889271;

    public static final int xmp_sdk_web_permission_setting_confirm = 2131889272;

    public static final int xmp_sdk_web_permission_setting_title = 2131889273;

    public static final int xmp_sdk_web_return = 2131889274;

    private string() {}
  }

  public static final class style {
    public static final int Xmp_Theme_Web = 2131953071;

    public static final int ImmersionPopWindowAnim = 2131951954;

    private style() {}
  }

  public static final class xml {
    public static final int xmp_sdk_hybrid_config = 2132082713;

    private xml() {}
  }
}
