package com.appbrain.sdk;

public final class R {
  private R() {}
  public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010004;
        public static final int colorScheme = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010006;
        public static final int imageAspectRatioAdjust = 0x7f010007;
        public static final int scopeUris = 0x7f010008;
        private attr() {}
  }
  public static final class bool {
        public static final int appbrain_job_service_enabled = 0x7f020000;
        private bool() {}
  }
  public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f030000;
        public static final int common_google_signin_btn_text_dark_default = 0x7f030001;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f030002;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f030003;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f030004;
        public static final int common_google_signin_btn_text_light = 0x7f030005;
        public static final int common_google_signin_btn_text_light_default = 0x7f030006;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f030007;
        public static final int common_google_signin_btn_text_light_focused = 0x7f030008;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f030009;
        public static final int common_google_signin_btn_tint = 0x7f03000a;
        private color() {}
  }
  public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f040000;
        public static final int common_google_signin_btn_icon_dark = 0x7f040001;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f040002;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f040003;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f040004;
        public static final int common_google_signin_btn_icon_disabled = 0x7f040005;
        public static final int common_google_signin_btn_icon_light = 0x7f040006;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f040007;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f040008;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f040009;
        public static final int common_google_signin_btn_text_dark = 0x7f04000a;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f04000b;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f04000c;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f04000d;
        public static final int common_google_signin_btn_text_disabled = 0x7f04000e;
        public static final int common_google_signin_btn_text_light = 0x7f04000f;
        public static final int common_google_signin_btn_text_light_focused = 0x7f040010;
        public static final int common_google_signin_btn_text_light_normal = 0x7f040011;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f040012;
        public static final int googleg_disabled_color_18 = 0x7f040013;
        public static final int googleg_standard_color_18 = 0x7f040014;
        private drawable() {}
  }
  public static final class id {
        public static final int adjust_height = 0x7f050000;
        public static final int adjust_width = 0x7f050001;
        public static final int auto = 0x7f050002;
        public static final int dark = 0x7f050003;
        public static final int icon_only = 0x7f050004;
        public static final int light = 0x7f050005;
        public static final int none = 0x7f050006;
        public static final int standard = 0x7f050007;
        public static final int wide = 0x7f050008;
        private id() {}
  }
  public static final class integer {
        public static final int google_play_services_version = 0x7f060000;
        private integer() {}
  }
  public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f080005;
        public static final int common_google_play_services_enable_text = 0x7f080006;
        public static final int common_google_play_services_enable_title = 0x7f080007;
        public static final int common_google_play_services_install_button = 0x7f080008;
        public static final int common_google_play_services_install_text = 0x7f080009;
        public static final int common_google_play_services_install_title = 0x7f08000a;
        public static final int common_google_play_services_notification_ticker = 0x7f08000b;
        public static final int common_google_play_services_unknown_issue = 0x7f08000c;
        public static final int common_google_play_services_unsupported_text = 0x7f08000d;
        public static final int common_google_play_services_update_button = 0x7f08000e;
        public static final int common_google_play_services_update_text = 0x7f08000f;
        public static final int common_google_play_services_update_title = 0x7f080010;
        public static final int common_google_play_services_updating_text = 0x7f080011;
        public static final int common_google_play_services_wear_update_text = 0x7f080012;
        public static final int common_open_on_phone = 0x7f080013;
        public static final int common_signin_button_text = 0x7f080014;
        public static final int common_signin_button_text_long = 0x7f080015;
        private string() {}
  }
  public static final class style {
        public static final int Theme_IAPTheme = 0x7f090001;
        private style() {}
  }
  public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010004, 0x7f010006, 0x7f010007 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 0x7f010003, 0x7f010005, 0x7f010008 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        private styleable() {}
  }
}
