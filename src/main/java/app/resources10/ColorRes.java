package app.resources10;

/**
 * Contains constants declaring color resources
 */
public abstract class ColorRes {
    /** Color reference with id <b>color_12dp</b> */
    public static int color_12dp = 0x7f060000;

    /** Color reference with id <b>color_24dp</b> */
    public static int color_24dp = 0x7f060001;

    /** Color reference with id <b>color_2dp</b> */
    public static int color_2dp = 0x7f060002;

    /** Color reference with id <b>color_32dp</b> */
    public static int color_32dp = 0x7f060003;

    /** Color reference with id <b>color_6dp</b> */
    public static int color_6dp = 0x7f060004;

    /** Color reference with id <b>abc_background_cache_hint_selector_material_dark</b> */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060005;

    /** Color reference with id <b>abc_background_cache_hint_selector_material_light</b> */
    public static int abc_background_cache_hint_selector_material_light = 0x7f060006;

    /** Color reference with id <b>abc_btn_colored_borderless_text_material</b> */
    public static int abc_btn_colored_borderless_text_material = 0x7f060007;

    /** Color reference with id <b>abc_btn_colored_text_material</b> */
    public static int abc_btn_colored_text_material = 0x7f060008;

    /** Color reference with id <b>abc_color_highlight_material</b> */
    public static int abc_color_highlight_material = 0x7f060009;

    /** Color reference with id <b>abc_decor_view_status_guard</b> */
    public static int abc_decor_view_status_guard = 0x7f06000a;

    /** Color reference with id <b>abc_decor_view_status_guard_light</b> */
    public static int abc_decor_view_status_guard_light = 0x7f06000b;

    /** Color reference with id <b>abc_hint_foreground_material_dark</b> */
    public static int abc_hint_foreground_material_dark = 0x7f06000c;

    /** Color reference with id <b>abc_hint_foreground_material_light</b> */
    public static int abc_hint_foreground_material_light = 0x7f06000d;

    /** Color reference with id <b>abc_primary_text_disable_only_material_dark</b> */
    public static int abc_primary_text_disable_only_material_dark = 0x7f06000e;

    /** Color reference with id <b>abc_primary_text_disable_only_material_light</b> */
    public static int abc_primary_text_disable_only_material_light = 0x7f06000f;

    /** Color reference with id <b>abc_primary_text_material_dark</b> */
    public static int abc_primary_text_material_dark = 0x7f060010;

    /** Color reference with id <b>abc_primary_text_material_light</b> */
    public static int abc_primary_text_material_light = 0x7f060011;

    /** Color reference with id <b>abc_search_url_text</b> */
    public static int abc_search_url_text = 0x7f060012;

    /** Color reference with id <b>abc_search_url_text_normal</b> */
    public static int abc_search_url_text_normal = 0x7f060013;

    /** Color reference with id <b>abc_search_url_text_pressed</b> */
    public static int abc_search_url_text_pressed = 0x7f060014;

    /** Color reference with id <b>abc_search_url_text_selected</b> */
    public static int abc_search_url_text_selected = 0x7f060015;

    /** Color reference with id <b>abc_secondary_text_material_dark</b> */
    public static int abc_secondary_text_material_dark = 0x7f060016;

    /** Color reference with id <b>abc_secondary_text_material_light</b> */
    public static int abc_secondary_text_material_light = 0x7f060017;

    /** Color reference with id <b>abc_tint_btn_checkable</b> */
    public static int abc_tint_btn_checkable = 0x7f060018;

    /** Color reference with id <b>abc_tint_default</b> */
    public static int abc_tint_default = 0x7f060019;

    /** Color reference with id <b>abc_tint_edittext</b> */
    public static int abc_tint_edittext = 0x7f06001a;

    /** Color reference with id <b>abc_tint_seek_thumb</b> */
    public static int abc_tint_seek_thumb = 0x7f06001b;

    /** Color reference with id <b>abc_tint_spinner</b> */
    public static int abc_tint_spinner = 0x7f06001c;

    /** Color reference with id <b>abc_tint_switch_track</b> */
    public static int abc_tint_switch_track = 0x7f06001d;

    /** Color reference with id <b>accent</b> */
    public static int accent = 0x7f06001e;

    /** Color reference with id <b>accent_material_dark</b> */
    public static int accent_material_dark = 0x7f06001f;

    /** Color reference with id <b>accent_material_light</b> */
    public static int accent_material_light = 0x7f060020;

    /** Color reference with id <b>androidx_core_ripple_material_light</b> */
    public static int androidx_core_ripple_material_light = 0x7f060027;

    /** Color reference with id <b>androidx_core_secondary_text_default_material_light</b> */
    public static int androidx_core_secondary_text_default_material_light = 0x7f060028;

    /** Color reference with id <b>announce_dialog_success_title_color</b> */
    public static int announce_dialog_success_title_color = 0x7f060029;

    /** Color reference with id <b>ap_blue</b> */
    public static int ap_blue = 0x7f06002a;

    /** Color reference with id <b>ap_chip_bg_selector</b> */
    public static int ap_chip_bg_selector = 0x7f06002b;

    /** Color reference with id <b>ap_chip_text_selector</b> */
    public static int ap_chip_text_selector = 0x7f06002c;

    /** Color reference with id <b>ap_dark</b> */
    public static int ap_dark = 0x7f06002d;

    /** Color reference with id <b>ap_divider_color</b> */
    public static int ap_divider_color = 0x7f06002e;

    /** Color reference with id <b>ap_dkgray</b> */
    public static int ap_dkgray = 0x7f06002f;

    /** Color reference with id <b>ap_dkgreen</b> */
    public static int ap_dkgreen = 0x7f060030;

    /** Color reference with id <b>ap_gray</b> */
    public static int ap_gray = 0x7f060031;

    /** Color reference with id <b>ap_gray_alpha22</b> */
    public static int ap_gray_alpha22 = 0x7f060032;

    /** Color reference with id <b>ap_green</b> */
    public static int ap_green = 0x7f060033;

    /** Color reference with id <b>ap_hint_text_color</b> */
    public static int ap_hint_text_color = 0x7f060034;

    /** Color reference with id <b>ap_ltgray</b> */
    public static int ap_ltgray = 0x7f060035;

    /** Color reference with id <b>ap_ltgreen</b> */
    public static int ap_ltgreen = 0x7f060036;

    /** Color reference with id <b>ap_orange</b> */
    public static int ap_orange = 0x7f060037;

    /** Color reference with id <b>ap_primary</b> */
    public static int ap_primary = 0x7f060038;

    /** Color reference with id <b>ap_primary_dark</b> */
    public static int ap_primary_dark = 0x7f060039;

    /** Color reference with id <b>ap_primary_text_color</b> */
    public static int ap_primary_text_color = 0x7f06003a;

    /** Color reference with id <b>ap_red</b> */
    public static int ap_red = 0x7f06003b;

    /** Color reference with id <b>ap_ripple_color</b> */
    public static int ap_ripple_color = 0x7f06003c;

    /** Color reference with id <b>ap_secondary_text_color</b> */
    public static int ap_secondary_text_color = 0x7f06003d;

    /** Color reference with id <b>ap_shadow</b> */
    public static int ap_shadow = 0x7f06003e;

    /** Color reference with id <b>background_floating_material_dark</b> */
    public static int background_floating_material_dark = 0x7f06003f;

    /** Color reference with id <b>background_floating_material_light</b> */
    public static int background_floating_material_light = 0x7f060040;

    /** Color reference with id <b>background_material_dark</b> */
    public static int background_material_dark = 0x7f060041;

    /** Color reference with id <b>background_material_light</b> */
    public static int background_material_light = 0x7f060042;

    /** Color reference with id <b>biometric_error_color</b> */
    public static int biometric_error_color = 0x7f060043;

    /** Color reference with id <b>black</b> */
    public static int black = 0x7f060044;

    /** Color reference with id <b>black_10_opacity</b> */
    public static int black_10_opacity = 0x7f060045;

    /** Color reference with id <b>black_10p</b> */
    public static int black_10p = 0x7f060046;

    /** Color reference with id <b>black_15p</b> */
    public static int black_15p = 0x7f060047;

    /** Color reference with id <b>black_35p</b> */
    public static int black_35p = 0x7f060048;

    /** Color reference with id <b>black_3p</b> */
    public static int black_3p = 0x7f060049;

    /** Color reference with id <b>black_50p</b> */
    public static int black_50p = 0x7f06004a;

    /** Color reference with id <b>black_5p</b> */
    public static int black_5p = 0x7f06004b;

    /** Color reference with id <b>blue</b> */
    public static int blue = 0x7f06004c;

    /** Color reference with id <b>blue_info_dark</b> */
    public static int blue_info_dark = 0x7f06004d;

    /** Color reference with id <b>blue_info_light</b> */
    public static int blue_info_light = 0x7f06004e;

    /** Color reference with id <b>blue_tag_20p</b> */
    public static int blue_tag_20p = 0x7f06004f;

    /** Color reference with id <b>bright_foreground_disabled_material_dark</b> */
    public static int bright_foreground_disabled_material_dark = 0x7f060050;

    /** Color reference with id <b>bright_foreground_disabled_material_light</b> */
    public static int bright_foreground_disabled_material_light = 0x7f060051;

    /** Color reference with id <b>bright_foreground_inverse_material_dark</b> */
    public static int bright_foreground_inverse_material_dark = 0x7f060052;

    /** Color reference with id <b>bright_foreground_inverse_material_light</b> */
    public static int bright_foreground_inverse_material_light = 0x7f060053;

    /** Color reference with id <b>bright_foreground_material_dark</b> */
    public static int bright_foreground_material_dark = 0x7f060054;

    /** Color reference with id <b>bright_foreground_material_light</b> */
    public static int bright_foreground_material_light = 0x7f060055;

    /** Color reference with id <b>brown_more_dark</b> */
    public static int brown_more_dark = 0x7f060056;

    /** Color reference with id <b>brown_more_light</b> */
    public static int brown_more_light = 0x7f060057;

    /** Color reference with id <b>brown_tag_20p</b> */
    public static int brown_tag_20p = 0x7f060058;

    /** Color reference with id <b>browser_actions_bg_grey</b> */
    public static int browser_actions_bg_grey = 0x7f060059;

    /** Color reference with id <b>browser_actions_divider_color</b> */
    public static int browser_actions_divider_color = 0x7f06005a;

    /** Color reference with id <b>browser_actions_text_color</b> */
    public static int browser_actions_text_color = 0x7f06005b;

    /** Color reference with id <b>browser_actions_title_color</b> */
    public static int browser_actions_title_color = 0x7f06005c;

    /** Color reference with id <b>button_material_dark</b> */
    public static int button_material_dark = 0x7f06005d;

    /** Color reference with id <b>button_material_light</b> */
    public static int button_material_light = 0x7f06005e;

    /** Color reference with id <b>call_notification_answer_color</b> */
    public static int call_notification_answer_color = 0x7f060065;

    /** Color reference with id <b>call_notification_decline_color</b> */
    public static int call_notification_decline_color = 0x7f060066;

    /** Color reference with id <b>card_background_color_dark</b> */
    public static int card_background_color_dark = 0x7f06006a;

    /** Color reference with id <b>card_picker_support_banks_background_dark</b> */
    public static int card_picker_support_banks_background_dark = 0x7f06006b;

    /** Color reference with id <b>card_picker_support_banks_background_light</b> */
    public static int card_picker_support_banks_background_light = 0x7f06006c;

    /** Color reference with id <b>card_picker_underline_color_dark</b> */
    public static int card_picker_underline_color_dark = 0x7f06006d;

    /** Color reference with id <b>card_picker_underline_color_light</b> */
    public static int card_picker_underline_color_light = 0x7f06006e;

    /** Color reference with id <b>cardview_dark_background</b> */
    public static int cardview_dark_background = 0x7f06006f;

    /** Color reference with id <b>cardview_light_background</b> */
    public static int cardview_light_background = 0x7f060070;

    /** Color reference with id <b>cardview_shadow_end_color</b> */
    public static int cardview_shadow_end_color = 0x7f060071;

    /** Color reference with id <b>cardview_shadow_start_color</b> */
    public static int cardview_shadow_start_color = 0x7f060072;

    /** Color reference with id <b>common_google_signin_btn_text_dark</b> */
    public static int common_google_signin_btn_text_dark = 0x7f06007b;

    /** Color reference with id <b>common_google_signin_btn_text_dark_default</b> */
    public static int common_google_signin_btn_text_dark_default = 0x7f06007c;

    /** Color reference with id <b>common_google_signin_btn_text_dark_disabled</b> */
    public static int common_google_signin_btn_text_dark_disabled = 0x7f06007d;

    /** Color reference with id <b>common_google_signin_btn_text_dark_focused</b> */
    public static int common_google_signin_btn_text_dark_focused = 0x7f06007e;

    /** Color reference with id <b>common_google_signin_btn_text_dark_pressed</b> */
    public static int common_google_signin_btn_text_dark_pressed = 0x7f06007f;

    /** Color reference with id <b>common_google_signin_btn_text_light</b> */
    public static int common_google_signin_btn_text_light = 0x7f060080;

    /** Color reference with id <b>common_google_signin_btn_text_light_default</b> */
    public static int common_google_signin_btn_text_light_default = 0x7f060081;

    /** Color reference with id <b>common_google_signin_btn_text_light_disabled</b> */
    public static int common_google_signin_btn_text_light_disabled = 0x7f060082;

    /** Color reference with id <b>common_google_signin_btn_text_light_focused</b> */
    public static int common_google_signin_btn_text_light_focused = 0x7f060083;

    /** Color reference with id <b>common_google_signin_btn_text_light_pressed</b> */
    public static int common_google_signin_btn_text_light_pressed = 0x7f060084;

    /** Color reference with id <b>common_google_signin_btn_tint</b> */
    public static int common_google_signin_btn_tint = 0x7f060085;

    /** Color reference with id <b>design_bottom_navigation_shadow_color</b> */
    public static int design_bottom_navigation_shadow_color = 0x7f06008f;

    /** Color reference with id <b>design_box_stroke_color</b> */
    public static int design_box_stroke_color = 0x7f060090;

    /** Color reference with id <b>design_dark_default_color_background</b> */
    public static int design_dark_default_color_background = 0x7f060091;

    /** Color reference with id <b>design_dark_default_color_error</b> */
    public static int design_dark_default_color_error = 0x7f060092;

    /** Color reference with id <b>design_dark_default_color_on_background</b> */
    public static int design_dark_default_color_on_background = 0x7f060093;

    /** Color reference with id <b>design_dark_default_color_on_error</b> */
    public static int design_dark_default_color_on_error = 0x7f060094;

    /** Color reference with id <b>design_dark_default_color_on_primary</b> */
    public static int design_dark_default_color_on_primary = 0x7f060095;

    /** Color reference with id <b>design_dark_default_color_on_secondary</b> */
    public static int design_dark_default_color_on_secondary = 0x7f060096;

    /** Color reference with id <b>design_dark_default_color_on_surface</b> */
    public static int design_dark_default_color_on_surface = 0x7f060097;

    /** Color reference with id <b>design_dark_default_color_primary</b> */
    public static int design_dark_default_color_primary = 0x7f060098;

    /** Color reference with id <b>design_dark_default_color_primary_dark</b> */
    public static int design_dark_default_color_primary_dark = 0x7f060099;

    /** Color reference with id <b>design_dark_default_color_primary_variant</b> */
    public static int design_dark_default_color_primary_variant = 0x7f06009a;

    /** Color reference with id <b>design_dark_default_color_secondary</b> */
    public static int design_dark_default_color_secondary = 0x7f06009b;

    /** Color reference with id <b>design_dark_default_color_secondary_variant</b> */
    public static int design_dark_default_color_secondary_variant = 0x7f06009c;

    /** Color reference with id <b>design_dark_default_color_surface</b> */
    public static int design_dark_default_color_surface = 0x7f06009d;

    /** Color reference with id <b>design_default_color_background</b> */
    public static int design_default_color_background = 0x7f06009e;

    /** Color reference with id <b>design_default_color_error</b> */
    public static int design_default_color_error = 0x7f06009f;

    /** Color reference with id <b>design_default_color_on_background</b> */
    public static int design_default_color_on_background = 0x7f0600a0;

    /** Color reference with id <b>design_default_color_on_error</b> */
    public static int design_default_color_on_error = 0x7f0600a1;

    /** Color reference with id <b>design_default_color_on_primary</b> */
    public static int design_default_color_on_primary = 0x7f0600a2;

    /** Color reference with id <b>design_default_color_on_secondary</b> */
    public static int design_default_color_on_secondary = 0x7f0600a3;

    /** Color reference with id <b>design_default_color_on_surface</b> */
    public static int design_default_color_on_surface = 0x7f0600a4;

    /** Color reference with id <b>design_default_color_primary</b> */
    public static int design_default_color_primary = 0x7f0600a5;

    /** Color reference with id <b>design_default_color_primary_dark</b> */
    public static int design_default_color_primary_dark = 0x7f0600a6;

    /** Color reference with id <b>design_default_color_primary_variant</b> */
    public static int design_default_color_primary_variant = 0x7f0600a7;

    /** Color reference with id <b>design_default_color_secondary</b> */
    public static int design_default_color_secondary = 0x7f0600a8;

    /** Color reference with id <b>design_default_color_secondary_variant</b> */
    public static int design_default_color_secondary_variant = 0x7f0600a9;

    /** Color reference with id <b>design_default_color_surface</b> */
    public static int design_default_color_surface = 0x7f0600aa;

    /** Color reference with id <b>design_error</b> */
    public static int design_error = 0x7f0600ab;

    /** Color reference with id <b>design_fab_shadow_end_color</b> */
    public static int design_fab_shadow_end_color = 0x7f0600ac;

    /** Color reference with id <b>design_fab_shadow_mid_color</b> */
    public static int design_fab_shadow_mid_color = 0x7f0600ad;

    /** Color reference with id <b>design_fab_shadow_start_color</b> */
    public static int design_fab_shadow_start_color = 0x7f0600ae;

    /** Color reference with id <b>design_fab_stroke_end_inner_color</b> */
    public static int design_fab_stroke_end_inner_color = 0x7f0600af;

    /** Color reference with id <b>design_fab_stroke_end_outer_color</b> */
    public static int design_fab_stroke_end_outer_color = 0x7f0600b0;

    /** Color reference with id <b>design_fab_stroke_top_inner_color</b> */
    public static int design_fab_stroke_top_inner_color = 0x7f0600b1;

    /** Color reference with id <b>design_fab_stroke_top_outer_color</b> */
    public static int design_fab_stroke_top_outer_color = 0x7f0600b2;

    /** Color reference with id <b>design_icon_tint</b> */
    public static int design_icon_tint = 0x7f0600b3;

    /** Color reference with id <b>design_snackbar_background_color</b> */
    public static int design_snackbar_background_color = 0x7f0600b4;

    /** Color reference with id <b>dim_foreground_disabled_material_dark</b> */
    public static int dim_foreground_disabled_material_dark = 0x7f0600b6;

    /** Color reference with id <b>dim_foreground_disabled_material_light</b> */
    public static int dim_foreground_disabled_material_light = 0x7f0600b7;

    /** Color reference with id <b>dim_foreground_material_dark</b> */
    public static int dim_foreground_material_dark = 0x7f0600b8;

    /** Color reference with id <b>dim_foreground_material_light</b> */
    public static int dim_foreground_material_light = 0x7f0600b9;

    /** Color reference with id <b>edit_text_background_dark</b> */
    public static int edit_text_background_dark = 0x7f0600bc;

    /** Color reference with id <b>edit_text_background_light</b> */
    public static int edit_text_background_light = 0x7f0600bd;

    /** Color reference with id <b>empty_favorite_card_view_border</b> */
    public static int empty_favorite_card_view_border = 0x7f0600be;

    /** Color reference with id <b>error_color_material_dark</b> */
    public static int error_color_material_dark = 0x7f0600c0;

    /** Color reference with id <b>error_color_material_light</b> */
    public static int error_color_material_light = 0x7f0600c1;

    /** Color reference with id <b>error_tag_20p</b> */
    public static int error_tag_20p = 0x7f0600c2;

    /** Color reference with id <b>foreground_material_dark</b> */
    public static int foreground_material_dark = 0x7f0600d9;

    /** Color reference with id <b>foreground_material_light</b> */
    public static int foreground_material_light = 0x7f0600da;

    /** Color reference with id <b>gray100</b> */
    public static int gray100 = 0x7f0600dc;

    /** Color reference with id <b>gray200</b> */
    public static int gray200 = 0x7f0600dd;

    /** Color reference with id <b>gray25</b> */
    public static int gray25 = 0x7f0600de;

    /** Color reference with id <b>gray300</b> */
    public static int gray300 = 0x7f0600df;

    /** Color reference with id <b>gray400</b> */
    public static int gray400 = 0x7f0600e0;

    /** Color reference with id <b>gray50</b> */
    public static int gray50 = 0x7f0600e1;

    /** Color reference with id <b>gray500</b> */
    public static int gray500 = 0x7f0600e2;

    /** Color reference with id <b>gray600</b> */
    public static int gray600 = 0x7f0600e3;

    /** Color reference with id <b>gray700</b> */
    public static int gray700 = 0x7f0600e4;

    /** Color reference with id <b>gray800</b> */
    public static int gray800 = 0x7f0600e5;

    /** Color reference with id <b>gray900</b> */
    public static int gray900 = 0x7f0600e6;

    /** Color reference with id <b>green</b> */
    public static int green = 0x7f0600e7;

    /** Color reference with id <b>green_10_opacity</b> */
    public static int green_10_opacity = 0x7f0600e8;

    /** Color reference with id <b>green_primary_dark</b> */
    public static int green_primary_dark = 0x7f0600ea;

    /** Color reference with id <b>green_primary_light</b> */
    public static int green_primary_light = 0x7f0600eb;

    /** Color reference with id <b>green_success_dark</b> */
    public static int green_success_dark = 0x7f0600ec;

    /** Color reference with id <b>green_success_light</b> */
    public static int green_success_light = 0x7f0600ed;

    /** Color reference with id <b>green_tag_20p</b> */
    public static int green_tag_20p = 0x7f0600ee;

    /** Color reference with id <b>highlighted_text_material_dark</b> */
    public static int highlighted_text_material_dark = 0x7f0600ff;

    /** Color reference with id <b>highlighted_text_material_light</b> */
    public static int highlighted_text_material_light = 0x7f060100;

    /** Color reference with id <b>insurance_color1</b> */
    public static int insurance_color1 = 0x7f060101;

    /** Color reference with id <b>insurance_color2</b> */
    public static int insurance_color2 = 0x7f060102;

    /** Color reference with id <b>insurance_color3</b> */
    public static int insurance_color3 = 0x7f060103;

    /** Color reference with id <b>items_background_dark</b> */
    public static int items_background_dark = 0x7f060104;

    /** Color reference with id <b>items_background_light</b> */
    public static int items_background_light = 0x7f060105;

    /** Color reference with id <b>light_gray</b> */
    public static int light_gray = 0x7f060108;

    /** Color reference with id <b>line_color</b> */
    public static int line_color = 0x7f06010c;

    /** Color reference with id <b>m3_appbar_overlay_color</b> */
    public static int m3_appbar_overlay_color = 0x7f06010d;

    /** Color reference with id <b>m3_assist_chip_icon_tint_color</b> */
    public static int m3_assist_chip_icon_tint_color = 0x7f06010e;

    /** Color reference with id <b>m3_assist_chip_stroke_color</b> */
    public static int m3_assist_chip_stroke_color = 0x7f06010f;

    /** Color reference with id <b>m3_bottom_sheet_drag_handle_color</b> */
    public static int m3_bottom_sheet_drag_handle_color = 0x7f060110;

    /** Color reference with id <b>m3_button_background_color_selector</b> */
    public static int m3_button_background_color_selector = 0x7f060111;

    /** Color reference with id <b>m3_button_foreground_color_selector</b> */
    public static int m3_button_foreground_color_selector = 0x7f060112;

    /** Color reference with id <b>m3_button_outline_color_selector</b> */
    public static int m3_button_outline_color_selector = 0x7f060113;

    /** Color reference with id <b>m3_button_ripple_color</b> */
    public static int m3_button_ripple_color = 0x7f060114;

    /** Color reference with id <b>m3_button_ripple_color_selector</b> */
    public static int m3_button_ripple_color_selector = 0x7f060115;

    /** Color reference with id <b>m3_calendar_item_disabled_text</b> */
    public static int m3_calendar_item_disabled_text = 0x7f060116;

    /** Color reference with id <b>m3_calendar_item_stroke_color</b> */
    public static int m3_calendar_item_stroke_color = 0x7f060117;

    /** Color reference with id <b>m3_card_foreground_color</b> */
    public static int m3_card_foreground_color = 0x7f060118;

    /** Color reference with id <b>m3_card_ripple_color</b> */
    public static int m3_card_ripple_color = 0x7f060119;

    /** Color reference with id <b>m3_card_stroke_color</b> */
    public static int m3_card_stroke_color = 0x7f06011a;

    /** Color reference with id <b>m3_checkbox_button_icon_tint</b> */
    public static int m3_checkbox_button_icon_tint = 0x7f06011b;

    /** Color reference with id <b>m3_checkbox_button_tint</b> */
    public static int m3_checkbox_button_tint = 0x7f06011c;

    /** Color reference with id <b>m3_chip_assist_text_color</b> */
    public static int m3_chip_assist_text_color = 0x7f06011d;

    /** Color reference with id <b>m3_chip_background_color</b> */
    public static int m3_chip_background_color = 0x7f06011e;

    /** Color reference with id <b>m3_chip_ripple_color</b> */
    public static int m3_chip_ripple_color = 0x7f06011f;

    /** Color reference with id <b>m3_chip_stroke_color</b> */
    public static int m3_chip_stroke_color = 0x7f060120;

    /** Color reference with id <b>m3_chip_text_color</b> */
    public static int m3_chip_text_color = 0x7f060121;

    /** Color reference with id <b>m3_dark_default_color_primary_text</b> */
    public static int m3_dark_default_color_primary_text = 0x7f060122;

    /** Color reference with id <b>m3_dark_default_color_secondary_text</b> */
    public static int m3_dark_default_color_secondary_text = 0x7f060123;

    /** Color reference with id <b>m3_dark_highlighted_text</b> */
    public static int m3_dark_highlighted_text = 0x7f060124;

    /** Color reference with id <b>m3_dark_hint_foreground</b> */
    public static int m3_dark_hint_foreground = 0x7f060125;

    /** Color reference with id <b>m3_dark_primary_text_disable_only</b> */
    public static int m3_dark_primary_text_disable_only = 0x7f060126;

    /** Color reference with id <b>m3_default_color_primary_text</b> */
    public static int m3_default_color_primary_text = 0x7f060127;

    /** Color reference with id <b>m3_default_color_secondary_text</b> */
    public static int m3_default_color_secondary_text = 0x7f060128;

    /** Color reference with id <b>m3_dynamic_dark_default_color_primary_text</b> */
    public static int m3_dynamic_dark_default_color_primary_text = 0x7f060129;

    /** Color reference with id <b>m3_dynamic_dark_default_color_secondary_text</b> */
    public static int m3_dynamic_dark_default_color_secondary_text = 0x7f06012a;

    /** Color reference with id <b>m3_dynamic_dark_highlighted_text</b> */
    public static int m3_dynamic_dark_highlighted_text = 0x7f06012b;

    /** Color reference with id <b>m3_dynamic_dark_hint_foreground</b> */
    public static int m3_dynamic_dark_hint_foreground = 0x7f06012c;

    /** Color reference with id <b>m3_dynamic_dark_primary_text_disable_only</b> */
    public static int m3_dynamic_dark_primary_text_disable_only = 0x7f06012d;

    /** Color reference with id <b>m3_dynamic_default_color_primary_text</b> */
    public static int m3_dynamic_default_color_primary_text = 0x7f06012e;

    /** Color reference with id <b>m3_dynamic_default_color_secondary_text</b> */
    public static int m3_dynamic_default_color_secondary_text = 0x7f06012f;

    /** Color reference with id <b>m3_dynamic_highlighted_text</b> */
    public static int m3_dynamic_highlighted_text = 0x7f060130;

    /** Color reference with id <b>m3_dynamic_hint_foreground</b> */
    public static int m3_dynamic_hint_foreground = 0x7f060131;

    /** Color reference with id <b>m3_dynamic_primary_text_disable_only</b> */
    public static int m3_dynamic_primary_text_disable_only = 0x7f060132;

    /** Color reference with id <b>m3_efab_ripple_color_selector</b> */
    public static int m3_efab_ripple_color_selector = 0x7f060133;

    /** Color reference with id <b>m3_elevated_chip_background_color</b> */
    public static int m3_elevated_chip_background_color = 0x7f060134;

    /** Color reference with id <b>m3_fab_efab_background_color_selector</b> */
    public static int m3_fab_efab_background_color_selector = 0x7f060135;

    /** Color reference with id <b>m3_fab_efab_foreground_color_selector</b> */
    public static int m3_fab_efab_foreground_color_selector = 0x7f060136;

    /** Color reference with id <b>m3_fab_ripple_color_selector</b> */
    public static int m3_fab_ripple_color_selector = 0x7f060137;

    /** Color reference with id <b>m3_filled_icon_button_container_color_selector</b> */
    public static int m3_filled_icon_button_container_color_selector = 0x7f060138;

    /** Color reference with id <b>m3_floating_toolbar_vibrant_icon_button_container_color_selector</b> */
    public static int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 0x7f060139;

    /** Color reference with id <b>m3_floating_toolbar_vibrant_icon_button_text_color_selector</b> */
    public static int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 0x7f06013a;

    /** Color reference with id <b>m3_highlighted_text</b> */
    public static int m3_highlighted_text = 0x7f06013b;

    /** Color reference with id <b>m3_hint_foreground</b> */
    public static int m3_hint_foreground = 0x7f06013c;

    /** Color reference with id <b>m3_icon_button_icon_color_selector</b> */
    public static int m3_icon_button_icon_color_selector = 0x7f06013d;

    /** Color reference with id <b>m3_navigation_bar_item_with_indicator_icon_tint</b> */
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f06013e;

    /** Color reference with id <b>m3_navigation_bar_item_with_indicator_label_tint</b> */
    public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f06013f;

    /** Color reference with id <b>m3_navigation_bar_ripple_color_selector</b> */
    public static int m3_navigation_bar_ripple_color_selector = 0x7f060140;

    /** Color reference with id <b>m3_navigation_item_background_color</b> */
    public static int m3_navigation_item_background_color = 0x7f060141;

    /** Color reference with id <b>m3_navigation_item_icon_tint</b> */
    public static int m3_navigation_item_icon_tint = 0x7f060142;

    /** Color reference with id <b>m3_navigation_item_ripple_color</b> */
    public static int m3_navigation_item_ripple_color = 0x7f060143;

    /** Color reference with id <b>m3_navigation_item_text_color</b> */
    public static int m3_navigation_item_text_color = 0x7f060144;

    /** Color reference with id <b>m3_navigation_rail_item_with_indicator_icon_tint</b> */
    public static int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f060145;

    /** Color reference with id <b>m3_navigation_rail_item_with_indicator_label_tint</b> */
    public static int m3_navigation_rail_item_with_indicator_label_tint = 0x7f060146;

    /** Color reference with id <b>m3_navigation_rail_ripple_color_selector</b> */
    public static int m3_navigation_rail_ripple_color_selector = 0x7f060147;

    /** Color reference with id <b>m3_popupmenu_overlay_color</b> */
    public static int m3_popupmenu_overlay_color = 0x7f060148;

    /** Color reference with id <b>m3_primary_text_disable_only</b> */
    public static int m3_primary_text_disable_only = 0x7f060149;

    /** Color reference with id <b>m3_radiobutton_button_tint</b> */
    public static int m3_radiobutton_button_tint = 0x7f06014a;

    /** Color reference with id <b>m3_radiobutton_ripple_tint</b> */
    public static int m3_radiobutton_ripple_tint = 0x7f06014b;

    /** Color reference with id <b>m3_ref_palette_black</b> */
    public static int m3_ref_palette_black = 0x7f06014c;

    /** Color reference with id <b>m3_ref_palette_blue100</b> */
    public static int m3_ref_palette_blue100 = 0x7f06014f;

    /** Color reference with id <b>m3_ref_palette_blue10</b> */
    public static int m3_ref_palette_blue10 = 0x7f06014e;

    /** Color reference with id <b>m3_ref_palette_blue20</b> */
    public static int m3_ref_palette_blue20 = 0x7f060150;

    /** Color reference with id <b>m3_ref_palette_blue30</b> */
    public static int m3_ref_palette_blue30 = 0x7f060151;

    /** Color reference with id <b>m3_ref_palette_blue40</b> */
    public static int m3_ref_palette_blue40 = 0x7f060152;

    /** Color reference with id <b>m3_ref_palette_blue50</b> */
    public static int m3_ref_palette_blue50 = 0x7f060153;

    /** Color reference with id <b>m3_ref_palette_blue60</b> */
    public static int m3_ref_palette_blue60 = 0x7f060154;

    /** Color reference with id <b>m3_ref_palette_blue70</b> */
    public static int m3_ref_palette_blue70 = 0x7f060155;

    /** Color reference with id <b>m3_ref_palette_blue80</b> */
    public static int m3_ref_palette_blue80 = 0x7f060156;

    /** Color reference with id <b>m3_ref_palette_blue90</b> */
    public static int m3_ref_palette_blue90 = 0x7f060157;

    /** Color reference with id <b>m3_ref_palette_blue95</b> */
    public static int m3_ref_palette_blue95 = 0x7f060158;

    /** Color reference with id <b>m3_ref_palette_blue98</b> */
    public static int m3_ref_palette_blue98 = 0x7f060159;

    /** Color reference with id <b>m3_ref_palette_blue0</b> */
    public static int m3_ref_palette_blue0 = 0x7f06014d;

    /** Color reference with id <b>m3_ref_palette_blue_variant100</b> */
    public static int m3_ref_palette_blue_variant100 = 0x7f06015c;

    /** Color reference with id <b>m3_ref_palette_blue_variant10</b> */
    public static int m3_ref_palette_blue_variant10 = 0x7f06015b;

    /** Color reference with id <b>m3_ref_palette_blue_variant20</b> */
    public static int m3_ref_palette_blue_variant20 = 0x7f06015d;

    /** Color reference with id <b>m3_ref_palette_blue_variant30</b> */
    public static int m3_ref_palette_blue_variant30 = 0x7f06015e;

    /** Color reference with id <b>m3_ref_palette_blue_variant40</b> */
    public static int m3_ref_palette_blue_variant40 = 0x7f06015f;

    /** Color reference with id <b>m3_ref_palette_blue_variant50</b> */
    public static int m3_ref_palette_blue_variant50 = 0x7f060160;

    /** Color reference with id <b>m3_ref_palette_blue_variant60</b> */
    public static int m3_ref_palette_blue_variant60 = 0x7f060161;

    /** Color reference with id <b>m3_ref_palette_blue_variant70</b> */
    public static int m3_ref_palette_blue_variant70 = 0x7f060162;

    /** Color reference with id <b>m3_ref_palette_blue_variant80</b> */
    public static int m3_ref_palette_blue_variant80 = 0x7f060163;

    /** Color reference with id <b>m3_ref_palette_blue_variant90</b> */
    public static int m3_ref_palette_blue_variant90 = 0x7f060164;

    /** Color reference with id <b>m3_ref_palette_blue_variant95</b> */
    public static int m3_ref_palette_blue_variant95 = 0x7f060165;

    /** Color reference with id <b>m3_ref_palette_blue_variant98</b> */
    public static int m3_ref_palette_blue_variant98 = 0x7f060166;

    /** Color reference with id <b>m3_ref_palette_blue_variant0</b> */
    public static int m3_ref_palette_blue_variant0 = 0x7f06015a;

    /** Color reference with id <b>m3_ref_palette_cyan100</b> */
    public static int m3_ref_palette_cyan100 = 0x7f060169;

    /** Color reference with id <b>m3_ref_palette_cyan10</b> */
    public static int m3_ref_palette_cyan10 = 0x7f060168;

    /** Color reference with id <b>m3_ref_palette_cyan20</b> */
    public static int m3_ref_palette_cyan20 = 0x7f06016a;

    /** Color reference with id <b>m3_ref_palette_cyan30</b> */
    public static int m3_ref_palette_cyan30 = 0x7f06016b;

    /** Color reference with id <b>m3_ref_palette_cyan40</b> */
    public static int m3_ref_palette_cyan40 = 0x7f06016c;

    /** Color reference with id <b>m3_ref_palette_cyan50</b> */
    public static int m3_ref_palette_cyan50 = 0x7f06016d;

    /** Color reference with id <b>m3_ref_palette_cyan60</b> */
    public static int m3_ref_palette_cyan60 = 0x7f06016e;

    /** Color reference with id <b>m3_ref_palette_cyan70</b> */
    public static int m3_ref_palette_cyan70 = 0x7f06016f;

    /** Color reference with id <b>m3_ref_palette_cyan80</b> */
    public static int m3_ref_palette_cyan80 = 0x7f060170;

    /** Color reference with id <b>m3_ref_palette_cyan90</b> */
    public static int m3_ref_palette_cyan90 = 0x7f060171;

    /** Color reference with id <b>m3_ref_palette_cyan95</b> */
    public static int m3_ref_palette_cyan95 = 0x7f060172;

    /** Color reference with id <b>m3_ref_palette_cyan98</b> */
    public static int m3_ref_palette_cyan98 = 0x7f060173;

    /** Color reference with id <b>m3_ref_palette_cyan0</b> */
    public static int m3_ref_palette_cyan0 = 0x7f060167;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral100</b> */
    public static int m3_ref_palette_dynamic_neutral100 = 0x7f060176;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral10</b> */
    public static int m3_ref_palette_dynamic_neutral10 = 0x7f060175;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral12</b> */
    public static int m3_ref_palette_dynamic_neutral12 = 0x7f060177;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral17</b> */
    public static int m3_ref_palette_dynamic_neutral17 = 0x7f060178;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral20</b> */
    public static int m3_ref_palette_dynamic_neutral20 = 0x7f060179;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral22</b> */
    public static int m3_ref_palette_dynamic_neutral22 = 0x7f06017a;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral24</b> */
    public static int m3_ref_palette_dynamic_neutral24 = 0x7f06017b;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral30</b> */
    public static int m3_ref_palette_dynamic_neutral30 = 0x7f06017c;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral40</b> */
    public static int m3_ref_palette_dynamic_neutral40 = 0x7f06017e;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral4</b> */
    public static int m3_ref_palette_dynamic_neutral4 = 0x7f06017d;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral50</b> */
    public static int m3_ref_palette_dynamic_neutral50 = 0x7f06017f;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral60</b> */
    public static int m3_ref_palette_dynamic_neutral60 = 0x7f060181;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral6</b> */
    public static int m3_ref_palette_dynamic_neutral6 = 0x7f060180;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral70</b> */
    public static int m3_ref_palette_dynamic_neutral70 = 0x7f060182;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral80</b> */
    public static int m3_ref_palette_dynamic_neutral80 = 0x7f060183;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral87</b> */
    public static int m3_ref_palette_dynamic_neutral87 = 0x7f060184;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral90</b> */
    public static int m3_ref_palette_dynamic_neutral90 = 0x7f060185;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral92</b> */
    public static int m3_ref_palette_dynamic_neutral92 = 0x7f060186;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral94</b> */
    public static int m3_ref_palette_dynamic_neutral94 = 0x7f060187;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral95</b> */
    public static int m3_ref_palette_dynamic_neutral95 = 0x7f060188;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral96</b> */
    public static int m3_ref_palette_dynamic_neutral96 = 0x7f060189;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral98</b> */
    public static int m3_ref_palette_dynamic_neutral98 = 0x7f06018a;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral99</b> */
    public static int m3_ref_palette_dynamic_neutral99 = 0x7f06018b;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral0</b> */
    public static int m3_ref_palette_dynamic_neutral0 = 0x7f060174;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant100</b> */
    public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f06018e;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant10</b> */
    public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f06018d;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant12</b> */
    public static int m3_ref_palette_dynamic_neutral_variant12 = 0x7f06018f;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant17</b> */
    public static int m3_ref_palette_dynamic_neutral_variant17 = 0x7f060190;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant20</b> */
    public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060191;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant22</b> */
    public static int m3_ref_palette_dynamic_neutral_variant22 = 0x7f060192;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant24</b> */
    public static int m3_ref_palette_dynamic_neutral_variant24 = 0x7f060193;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant30</b> */
    public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060194;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant40</b> */
    public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f060196;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant4</b> */
    public static int m3_ref_palette_dynamic_neutral_variant4 = 0x7f060195;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant50</b> */
    public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f060197;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant60</b> */
    public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f060199;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant6</b> */
    public static int m3_ref_palette_dynamic_neutral_variant6 = 0x7f060198;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant70</b> */
    public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06019a;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant80</b> */
    public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06019b;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant87</b> */
    public static int m3_ref_palette_dynamic_neutral_variant87 = 0x7f06019c;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant90</b> */
    public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f06019d;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant92</b> */
    public static int m3_ref_palette_dynamic_neutral_variant92 = 0x7f06019e;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant94</b> */
    public static int m3_ref_palette_dynamic_neutral_variant94 = 0x7f06019f;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant95</b> */
    public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0601a0;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant96</b> */
    public static int m3_ref_palette_dynamic_neutral_variant96 = 0x7f0601a1;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant98</b> */
    public static int m3_ref_palette_dynamic_neutral_variant98 = 0x7f0601a2;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant99</b> */
    public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0601a3;

    /** Color reference with id <b>m3_ref_palette_dynamic_neutral_variant0</b> */
    public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f06018c;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary100</b> */
    public static int m3_ref_palette_dynamic_primary100 = 0x7f0601a6;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary10</b> */
    public static int m3_ref_palette_dynamic_primary10 = 0x7f0601a5;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary20</b> */
    public static int m3_ref_palette_dynamic_primary20 = 0x7f0601a7;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary30</b> */
    public static int m3_ref_palette_dynamic_primary30 = 0x7f0601a8;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary40</b> */
    public static int m3_ref_palette_dynamic_primary40 = 0x7f0601a9;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary50</b> */
    public static int m3_ref_palette_dynamic_primary50 = 0x7f0601aa;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary60</b> */
    public static int m3_ref_palette_dynamic_primary60 = 0x7f0601ab;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary70</b> */
    public static int m3_ref_palette_dynamic_primary70 = 0x7f0601ac;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary80</b> */
    public static int m3_ref_palette_dynamic_primary80 = 0x7f0601ad;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary90</b> */
    public static int m3_ref_palette_dynamic_primary90 = 0x7f0601ae;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary95</b> */
    public static int m3_ref_palette_dynamic_primary95 = 0x7f0601af;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary98</b> */
    public static int m3_ref_palette_dynamic_primary98 = 0x7f0601b0;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary99</b> */
    public static int m3_ref_palette_dynamic_primary99 = 0x7f0601b1;

    /** Color reference with id <b>m3_ref_palette_dynamic_primary0</b> */
    public static int m3_ref_palette_dynamic_primary0 = 0x7f0601a4;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary100</b> */
    public static int m3_ref_palette_dynamic_secondary100 = 0x7f0601b4;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary10</b> */
    public static int m3_ref_palette_dynamic_secondary10 = 0x7f0601b3;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary20</b> */
    public static int m3_ref_palette_dynamic_secondary20 = 0x7f0601b5;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary30</b> */
    public static int m3_ref_palette_dynamic_secondary30 = 0x7f0601b6;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary40</b> */
    public static int m3_ref_palette_dynamic_secondary40 = 0x7f0601b7;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary50</b> */
    public static int m3_ref_palette_dynamic_secondary50 = 0x7f0601b8;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary60</b> */
    public static int m3_ref_palette_dynamic_secondary60 = 0x7f0601b9;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary70</b> */
    public static int m3_ref_palette_dynamic_secondary70 = 0x7f0601ba;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary80</b> */
    public static int m3_ref_palette_dynamic_secondary80 = 0x7f0601bb;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary90</b> */
    public static int m3_ref_palette_dynamic_secondary90 = 0x7f0601bc;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary95</b> */
    public static int m3_ref_palette_dynamic_secondary95 = 0x7f0601bd;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary98</b> */
    public static int m3_ref_palette_dynamic_secondary98 = 0x7f0601be;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary99</b> */
    public static int m3_ref_palette_dynamic_secondary99 = 0x7f0601bf;

    /** Color reference with id <b>m3_ref_palette_dynamic_secondary0</b> */
    public static int m3_ref_palette_dynamic_secondary0 = 0x7f0601b2;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary100</b> */
    public static int m3_ref_palette_dynamic_tertiary100 = 0x7f0601c2;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary10</b> */
    public static int m3_ref_palette_dynamic_tertiary10 = 0x7f0601c1;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary20</b> */
    public static int m3_ref_palette_dynamic_tertiary20 = 0x7f0601c3;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary30</b> */
    public static int m3_ref_palette_dynamic_tertiary30 = 0x7f0601c4;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary40</b> */
    public static int m3_ref_palette_dynamic_tertiary40 = 0x7f0601c5;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary50</b> */
    public static int m3_ref_palette_dynamic_tertiary50 = 0x7f0601c6;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary60</b> */
    public static int m3_ref_palette_dynamic_tertiary60 = 0x7f0601c7;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary70</b> */
    public static int m3_ref_palette_dynamic_tertiary70 = 0x7f0601c8;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary80</b> */
    public static int m3_ref_palette_dynamic_tertiary80 = 0x7f0601c9;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary90</b> */
    public static int m3_ref_palette_dynamic_tertiary90 = 0x7f0601ca;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary95</b> */
    public static int m3_ref_palette_dynamic_tertiary95 = 0x7f0601cb;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary98</b> */
    public static int m3_ref_palette_dynamic_tertiary98 = 0x7f0601cc;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary99</b> */
    public static int m3_ref_palette_dynamic_tertiary99 = 0x7f0601cd;

    /** Color reference with id <b>m3_ref_palette_dynamic_tertiary0</b> */
    public static int m3_ref_palette_dynamic_tertiary0 = 0x7f0601c0;

    /** Color reference with id <b>m3_ref_palette_error100</b> */
    public static int m3_ref_palette_error100 = 0x7f0601d0;

    /** Color reference with id <b>m3_ref_palette_error10</b> */
    public static int m3_ref_palette_error10 = 0x7f0601cf;

    /** Color reference with id <b>m3_ref_palette_error20</b> */
    public static int m3_ref_palette_error20 = 0x7f0601d1;

    /** Color reference with id <b>m3_ref_palette_error30</b> */
    public static int m3_ref_palette_error30 = 0x7f0601d2;

    /** Color reference with id <b>m3_ref_palette_error40</b> */
    public static int m3_ref_palette_error40 = 0x7f0601d3;

    /** Color reference with id <b>m3_ref_palette_error50</b> */
    public static int m3_ref_palette_error50 = 0x7f0601d4;

    /** Color reference with id <b>m3_ref_palette_error60</b> */
    public static int m3_ref_palette_error60 = 0x7f0601d5;

    /** Color reference with id <b>m3_ref_palette_error70</b> */
    public static int m3_ref_palette_error70 = 0x7f0601d6;

    /** Color reference with id <b>m3_ref_palette_error80</b> */
    public static int m3_ref_palette_error80 = 0x7f0601d7;

    /** Color reference with id <b>m3_ref_palette_error90</b> */
    public static int m3_ref_palette_error90 = 0x7f0601d8;

    /** Color reference with id <b>m3_ref_palette_error95</b> */
    public static int m3_ref_palette_error95 = 0x7f0601d9;

    /** Color reference with id <b>m3_ref_palette_error98</b> */
    public static int m3_ref_palette_error98 = 0x7f0601da;

    /** Color reference with id <b>m3_ref_palette_error99</b> */
    public static int m3_ref_palette_error99 = 0x7f0601db;

    /** Color reference with id <b>m3_ref_palette_error0</b> */
    public static int m3_ref_palette_error0 = 0x7f0601ce;

    /** Color reference with id <b>m3_ref_palette_green100</b> */
    public static int m3_ref_palette_green100 = 0x7f0601de;

    /** Color reference with id <b>m3_ref_palette_green10</b> */
    public static int m3_ref_palette_green10 = 0x7f0601dd;

    /** Color reference with id <b>m3_ref_palette_green20</b> */
    public static int m3_ref_palette_green20 = 0x7f0601df;

    /** Color reference with id <b>m3_ref_palette_green30</b> */
    public static int m3_ref_palette_green30 = 0x7f0601e0;

    /** Color reference with id <b>m3_ref_palette_green40</b> */
    public static int m3_ref_palette_green40 = 0x7f0601e1;

    /** Color reference with id <b>m3_ref_palette_green50</b> */
    public static int m3_ref_palette_green50 = 0x7f0601e2;

    /** Color reference with id <b>m3_ref_palette_green60</b> */
    public static int m3_ref_palette_green60 = 0x7f0601e3;

    /** Color reference with id <b>m3_ref_palette_green70</b> */
    public static int m3_ref_palette_green70 = 0x7f0601e4;

    /** Color reference with id <b>m3_ref_palette_green80</b> */
    public static int m3_ref_palette_green80 = 0x7f0601e5;

    /** Color reference with id <b>m3_ref_palette_green90</b> */
    public static int m3_ref_palette_green90 = 0x7f0601e6;

    /** Color reference with id <b>m3_ref_palette_green95</b> */
    public static int m3_ref_palette_green95 = 0x7f0601e7;

    /** Color reference with id <b>m3_ref_palette_green98</b> */
    public static int m3_ref_palette_green98 = 0x7f0601e8;

    /** Color reference with id <b>m3_ref_palette_green0</b> */
    public static int m3_ref_palette_green0 = 0x7f0601dc;

    /** Color reference with id <b>m3_ref_palette_grey100</b> */
    public static int m3_ref_palette_grey100 = 0x7f0601eb;

    /** Color reference with id <b>m3_ref_palette_grey10</b> */
    public static int m3_ref_palette_grey10 = 0x7f0601ea;

    /** Color reference with id <b>m3_ref_palette_grey20</b> */
    public static int m3_ref_palette_grey20 = 0x7f0601ec;

    /** Color reference with id <b>m3_ref_palette_grey30</b> */
    public static int m3_ref_palette_grey30 = 0x7f0601ed;

    /** Color reference with id <b>m3_ref_palette_grey40</b> */
    public static int m3_ref_palette_grey40 = 0x7f0601ee;

    /** Color reference with id <b>m3_ref_palette_grey50</b> */
    public static int m3_ref_palette_grey50 = 0x7f0601ef;

    /** Color reference with id <b>m3_ref_palette_grey60</b> */
    public static int m3_ref_palette_grey60 = 0x7f0601f0;

    /** Color reference with id <b>m3_ref_palette_grey70</b> */
    public static int m3_ref_palette_grey70 = 0x7f0601f1;

    /** Color reference with id <b>m3_ref_palette_grey80</b> */
    public static int m3_ref_palette_grey80 = 0x7f0601f2;

    /** Color reference with id <b>m3_ref_palette_grey90</b> */
    public static int m3_ref_palette_grey90 = 0x7f0601f3;

    /** Color reference with id <b>m3_ref_palette_grey95</b> */
    public static int m3_ref_palette_grey95 = 0x7f0601f4;

    /** Color reference with id <b>m3_ref_palette_grey98</b> */
    public static int m3_ref_palette_grey98 = 0x7f0601f5;

    /** Color reference with id <b>m3_ref_palette_grey0</b> */
    public static int m3_ref_palette_grey0 = 0x7f0601e9;

    /** Color reference with id <b>m3_ref_palette_grey_variant100</b> */
    public static int m3_ref_palette_grey_variant100 = 0x7f0601f8;

    /** Color reference with id <b>m3_ref_palette_grey_variant10</b> */
    public static int m3_ref_palette_grey_variant10 = 0x7f0601f7;

    /** Color reference with id <b>m3_ref_palette_grey_variant20</b> */
    public static int m3_ref_palette_grey_variant20 = 0x7f0601f9;

    /** Color reference with id <b>m3_ref_palette_grey_variant30</b> */
    public static int m3_ref_palette_grey_variant30 = 0x7f0601fa;

    /** Color reference with id <b>m3_ref_palette_grey_variant40</b> */
    public static int m3_ref_palette_grey_variant40 = 0x7f0601fb;

    /** Color reference with id <b>m3_ref_palette_grey_variant50</b> */
    public static int m3_ref_palette_grey_variant50 = 0x7f0601fc;

    /** Color reference with id <b>m3_ref_palette_grey_variant60</b> */
    public static int m3_ref_palette_grey_variant60 = 0x7f0601fd;

    /** Color reference with id <b>m3_ref_palette_grey_variant70</b> */
    public static int m3_ref_palette_grey_variant70 = 0x7f0601fe;

    /** Color reference with id <b>m3_ref_palette_grey_variant80</b> */
    public static int m3_ref_palette_grey_variant80 = 0x7f0601ff;

    /** Color reference with id <b>m3_ref_palette_grey_variant90</b> */
    public static int m3_ref_palette_grey_variant90 = 0x7f060200;

    /** Color reference with id <b>m3_ref_palette_grey_variant95</b> */
    public static int m3_ref_palette_grey_variant95 = 0x7f060201;

    /** Color reference with id <b>m3_ref_palette_grey_variant98</b> */
    public static int m3_ref_palette_grey_variant98 = 0x7f060202;

    /** Color reference with id <b>m3_ref_palette_grey_variant0</b> */
    public static int m3_ref_palette_grey_variant0 = 0x7f0601f6;

    /** Color reference with id <b>m3_ref_palette_neutral100</b> */
    public static int m3_ref_palette_neutral100 = 0x7f060205;

    /** Color reference with id <b>m3_ref_palette_neutral10</b> */
    public static int m3_ref_palette_neutral10 = 0x7f060204;

    /** Color reference with id <b>m3_ref_palette_neutral12</b> */
    public static int m3_ref_palette_neutral12 = 0x7f060206;

    /** Color reference with id <b>m3_ref_palette_neutral17</b> */
    public static int m3_ref_palette_neutral17 = 0x7f060207;

    /** Color reference with id <b>m3_ref_palette_neutral20</b> */
    public static int m3_ref_palette_neutral20 = 0x7f060208;

    /** Color reference with id <b>m3_ref_palette_neutral22</b> */
    public static int m3_ref_palette_neutral22 = 0x7f060209;

    /** Color reference with id <b>m3_ref_palette_neutral24</b> */
    public static int m3_ref_palette_neutral24 = 0x7f06020a;

    /** Color reference with id <b>m3_ref_palette_neutral30</b> */
    public static int m3_ref_palette_neutral30 = 0x7f06020b;

    /** Color reference with id <b>m3_ref_palette_neutral40</b> */
    public static int m3_ref_palette_neutral40 = 0x7f06020d;

    /** Color reference with id <b>m3_ref_palette_neutral4</b> */
    public static int m3_ref_palette_neutral4 = 0x7f06020c;

    /** Color reference with id <b>m3_ref_palette_neutral50</b> */
    public static int m3_ref_palette_neutral50 = 0x7f06020e;

    /** Color reference with id <b>m3_ref_palette_neutral60</b> */
    public static int m3_ref_palette_neutral60 = 0x7f060210;

    /** Color reference with id <b>m3_ref_palette_neutral6</b> */
    public static int m3_ref_palette_neutral6 = 0x7f06020f;

    /** Color reference with id <b>m3_ref_palette_neutral70</b> */
    public static int m3_ref_palette_neutral70 = 0x7f060211;

    /** Color reference with id <b>m3_ref_palette_neutral80</b> */
    public static int m3_ref_palette_neutral80 = 0x7f060212;

    /** Color reference with id <b>m3_ref_palette_neutral87</b> */
    public static int m3_ref_palette_neutral87 = 0x7f060213;

    /** Color reference with id <b>m3_ref_palette_neutral90</b> */
    public static int m3_ref_palette_neutral90 = 0x7f060214;

    /** Color reference with id <b>m3_ref_palette_neutral92</b> */
    public static int m3_ref_palette_neutral92 = 0x7f060215;

    /** Color reference with id <b>m3_ref_palette_neutral94</b> */
    public static int m3_ref_palette_neutral94 = 0x7f060216;

    /** Color reference with id <b>m3_ref_palette_neutral95</b> */
    public static int m3_ref_palette_neutral95 = 0x7f060217;

    /** Color reference with id <b>m3_ref_palette_neutral96</b> */
    public static int m3_ref_palette_neutral96 = 0x7f060218;

    /** Color reference with id <b>m3_ref_palette_neutral98</b> */
    public static int m3_ref_palette_neutral98 = 0x7f060219;

    /** Color reference with id <b>m3_ref_palette_neutral99</b> */
    public static int m3_ref_palette_neutral99 = 0x7f06021a;

    /** Color reference with id <b>m3_ref_palette_neutral0</b> */
    public static int m3_ref_palette_neutral0 = 0x7f060203;

    /** Color reference with id <b>m3_ref_palette_neutral_variant100</b> */
    public static int m3_ref_palette_neutral_variant100 = 0x7f06021d;

    /** Color reference with id <b>m3_ref_palette_neutral_variant10</b> */
    public static int m3_ref_palette_neutral_variant10 = 0x7f06021c;

    /** Color reference with id <b>m3_ref_palette_neutral_variant20</b> */
    public static int m3_ref_palette_neutral_variant20 = 0x7f06021e;

    /** Color reference with id <b>m3_ref_palette_neutral_variant30</b> */
    public static int m3_ref_palette_neutral_variant30 = 0x7f06021f;

    /** Color reference with id <b>m3_ref_palette_neutral_variant40</b> */
    public static int m3_ref_palette_neutral_variant40 = 0x7f060220;

    /** Color reference with id <b>m3_ref_palette_neutral_variant50</b> */
    public static int m3_ref_palette_neutral_variant50 = 0x7f060221;

    /** Color reference with id <b>m3_ref_palette_neutral_variant60</b> */
    public static int m3_ref_palette_neutral_variant60 = 0x7f060222;

    /** Color reference with id <b>m3_ref_palette_neutral_variant70</b> */
    public static int m3_ref_palette_neutral_variant70 = 0x7f060223;

    /** Color reference with id <b>m3_ref_palette_neutral_variant80</b> */
    public static int m3_ref_palette_neutral_variant80 = 0x7f060224;

    /** Color reference with id <b>m3_ref_palette_neutral_variant90</b> */
    public static int m3_ref_palette_neutral_variant90 = 0x7f060225;

    /** Color reference with id <b>m3_ref_palette_neutral_variant95</b> */
    public static int m3_ref_palette_neutral_variant95 = 0x7f060226;

    /** Color reference with id <b>m3_ref_palette_neutral_variant98</b> */
    public static int m3_ref_palette_neutral_variant98 = 0x7f060227;

    /** Color reference with id <b>m3_ref_palette_neutral_variant99</b> */
    public static int m3_ref_palette_neutral_variant99 = 0x7f060228;

    /** Color reference with id <b>m3_ref_palette_neutral_variant0</b> */
    public static int m3_ref_palette_neutral_variant0 = 0x7f06021b;

    /** Color reference with id <b>m3_ref_palette_orange100</b> */
    public static int m3_ref_palette_orange100 = 0x7f06022b;

    /** Color reference with id <b>m3_ref_palette_orange10</b> */
    public static int m3_ref_palette_orange10 = 0x7f06022a;

    /** Color reference with id <b>m3_ref_palette_orange20</b> */
    public static int m3_ref_palette_orange20 = 0x7f06022c;

    /** Color reference with id <b>m3_ref_palette_orange30</b> */
    public static int m3_ref_palette_orange30 = 0x7f06022d;

    /** Color reference with id <b>m3_ref_palette_orange40</b> */
    public static int m3_ref_palette_orange40 = 0x7f06022e;

    /** Color reference with id <b>m3_ref_palette_orange50</b> */
    public static int m3_ref_palette_orange50 = 0x7f06022f;

    /** Color reference with id <b>m3_ref_palette_orange60</b> */
    public static int m3_ref_palette_orange60 = 0x7f060230;

    /** Color reference with id <b>m3_ref_palette_orange70</b> */
    public static int m3_ref_palette_orange70 = 0x7f060231;

    /** Color reference with id <b>m3_ref_palette_orange80</b> */
    public static int m3_ref_palette_orange80 = 0x7f060232;

    /** Color reference with id <b>m3_ref_palette_orange90</b> */
    public static int m3_ref_palette_orange90 = 0x7f060233;

    /** Color reference with id <b>m3_ref_palette_orange95</b> */
    public static int m3_ref_palette_orange95 = 0x7f060234;

    /** Color reference with id <b>m3_ref_palette_orange98</b> */
    public static int m3_ref_palette_orange98 = 0x7f060235;

    /** Color reference with id <b>m3_ref_palette_orange0</b> */
    public static int m3_ref_palette_orange0 = 0x7f060229;

    /** Color reference with id <b>m3_ref_palette_pink100</b> */
    public static int m3_ref_palette_pink100 = 0x7f060238;

    /** Color reference with id <b>m3_ref_palette_pink10</b> */
    public static int m3_ref_palette_pink10 = 0x7f060237;

    /** Color reference with id <b>m3_ref_palette_pink20</b> */
    public static int m3_ref_palette_pink20 = 0x7f060239;

    /** Color reference with id <b>m3_ref_palette_pink30</b> */
    public static int m3_ref_palette_pink30 = 0x7f06023a;

    /** Color reference with id <b>m3_ref_palette_pink40</b> */
    public static int m3_ref_palette_pink40 = 0x7f06023b;

    /** Color reference with id <b>m3_ref_palette_pink50</b> */
    public static int m3_ref_palette_pink50 = 0x7f06023c;

    /** Color reference with id <b>m3_ref_palette_pink60</b> */
    public static int m3_ref_palette_pink60 = 0x7f06023d;

    /** Color reference with id <b>m3_ref_palette_pink70</b> */
    public static int m3_ref_palette_pink70 = 0x7f06023e;

    /** Color reference with id <b>m3_ref_palette_pink80</b> */
    public static int m3_ref_palette_pink80 = 0x7f06023f;

    /** Color reference with id <b>m3_ref_palette_pink90</b> */
    public static int m3_ref_palette_pink90 = 0x7f060240;

    /** Color reference with id <b>m3_ref_palette_pink95</b> */
    public static int m3_ref_palette_pink95 = 0x7f060241;

    /** Color reference with id <b>m3_ref_palette_pink98</b> */
    public static int m3_ref_palette_pink98 = 0x7f060242;

    /** Color reference with id <b>m3_ref_palette_pink0</b> */
    public static int m3_ref_palette_pink0 = 0x7f060236;

    /** Color reference with id <b>m3_ref_palette_primary100</b> */
    public static int m3_ref_palette_primary100 = 0x7f060245;

    /** Color reference with id <b>m3_ref_palette_primary10</b> */
    public static int m3_ref_palette_primary10 = 0x7f060244;

    /** Color reference with id <b>m3_ref_palette_primary20</b> */
    public static int m3_ref_palette_primary20 = 0x7f060246;

    /** Color reference with id <b>m3_ref_palette_primary30</b> */
    public static int m3_ref_palette_primary30 = 0x7f060247;

    /** Color reference with id <b>m3_ref_palette_primary40</b> */
    public static int m3_ref_palette_primary40 = 0x7f060248;

    /** Color reference with id <b>m3_ref_palette_primary50</b> */
    public static int m3_ref_palette_primary50 = 0x7f060249;

    /** Color reference with id <b>m3_ref_palette_primary60</b> */
    public static int m3_ref_palette_primary60 = 0x7f06024a;

    /** Color reference with id <b>m3_ref_palette_primary70</b> */
    public static int m3_ref_palette_primary70 = 0x7f06024b;

    /** Color reference with id <b>m3_ref_palette_primary80</b> */
    public static int m3_ref_palette_primary80 = 0x7f06024c;

    /** Color reference with id <b>m3_ref_palette_primary90</b> */
    public static int m3_ref_palette_primary90 = 0x7f06024d;

    /** Color reference with id <b>m3_ref_palette_primary95</b> */
    public static int m3_ref_palette_primary95 = 0x7f06024e;

    /** Color reference with id <b>m3_ref_palette_primary98</b> */
    public static int m3_ref_palette_primary98 = 0x7f06024f;

    /** Color reference with id <b>m3_ref_palette_primary99</b> */
    public static int m3_ref_palette_primary99 = 0x7f060250;

    /** Color reference with id <b>m3_ref_palette_primary0</b> */
    public static int m3_ref_palette_primary0 = 0x7f060243;

    /** Color reference with id <b>m3_ref_palette_purple100</b> */
    public static int m3_ref_palette_purple100 = 0x7f060253;

    /** Color reference with id <b>m3_ref_palette_purple10</b> */
    public static int m3_ref_palette_purple10 = 0x7f060252;

    /** Color reference with id <b>m3_ref_palette_purple20</b> */
    public static int m3_ref_palette_purple20 = 0x7f060254;

    /** Color reference with id <b>m3_ref_palette_purple30</b> */
    public static int m3_ref_palette_purple30 = 0x7f060255;

    /** Color reference with id <b>m3_ref_palette_purple40</b> */
    public static int m3_ref_palette_purple40 = 0x7f060256;

    /** Color reference with id <b>m3_ref_palette_purple50</b> */
    public static int m3_ref_palette_purple50 = 0x7f060257;

    /** Color reference with id <b>m3_ref_palette_purple60</b> */
    public static int m3_ref_palette_purple60 = 0x7f060258;

    /** Color reference with id <b>m3_ref_palette_purple70</b> */
    public static int m3_ref_palette_purple70 = 0x7f060259;

    /** Color reference with id <b>m3_ref_palette_purple80</b> */
    public static int m3_ref_palette_purple80 = 0x7f06025a;

    /** Color reference with id <b>m3_ref_palette_purple90</b> */
    public static int m3_ref_palette_purple90 = 0x7f06025b;

    /** Color reference with id <b>m3_ref_palette_purple95</b> */
    public static int m3_ref_palette_purple95 = 0x7f06025c;

    /** Color reference with id <b>m3_ref_palette_purple98</b> */
    public static int m3_ref_palette_purple98 = 0x7f06025d;

    /** Color reference with id <b>m3_ref_palette_purple0</b> */
    public static int m3_ref_palette_purple0 = 0x7f060251;

    /** Color reference with id <b>m3_ref_palette_red100</b> */
    public static int m3_ref_palette_red100 = 0x7f060260;

    /** Color reference with id <b>m3_ref_palette_red10</b> */
    public static int m3_ref_palette_red10 = 0x7f06025f;

    /** Color reference with id <b>m3_ref_palette_red20</b> */
    public static int m3_ref_palette_red20 = 0x7f060261;

    /** Color reference with id <b>m3_ref_palette_red30</b> */
    public static int m3_ref_palette_red30 = 0x7f060262;

    /** Color reference with id <b>m3_ref_palette_red40</b> */
    public static int m3_ref_palette_red40 = 0x7f060263;

    /** Color reference with id <b>m3_ref_palette_red50</b> */
    public static int m3_ref_palette_red50 = 0x7f060264;

    /** Color reference with id <b>m3_ref_palette_red60</b> */
    public static int m3_ref_palette_red60 = 0x7f060265;

    /** Color reference with id <b>m3_ref_palette_red70</b> */
    public static int m3_ref_palette_red70 = 0x7f060266;

    /** Color reference with id <b>m3_ref_palette_red80</b> */
    public static int m3_ref_palette_red80 = 0x7f060267;

    /** Color reference with id <b>m3_ref_palette_red90</b> */
    public static int m3_ref_palette_red90 = 0x7f060268;

    /** Color reference with id <b>m3_ref_palette_red95</b> */
    public static int m3_ref_palette_red95 = 0x7f060269;

    /** Color reference with id <b>m3_ref_palette_red98</b> */
    public static int m3_ref_palette_red98 = 0x7f06026a;

    /** Color reference with id <b>m3_ref_palette_red0</b> */
    public static int m3_ref_palette_red0 = 0x7f06025e;

    /** Color reference with id <b>m3_ref_palette_secondary100</b> */
    public static int m3_ref_palette_secondary100 = 0x7f06026d;

    /** Color reference with id <b>m3_ref_palette_secondary10</b> */
    public static int m3_ref_palette_secondary10 = 0x7f06026c;

    /** Color reference with id <b>m3_ref_palette_secondary20</b> */
    public static int m3_ref_palette_secondary20 = 0x7f06026e;

    /** Color reference with id <b>m3_ref_palette_secondary30</b> */
    public static int m3_ref_palette_secondary30 = 0x7f06026f;

    /** Color reference with id <b>m3_ref_palette_secondary40</b> */
    public static int m3_ref_palette_secondary40 = 0x7f060270;

    /** Color reference with id <b>m3_ref_palette_secondary50</b> */
    public static int m3_ref_palette_secondary50 = 0x7f060271;

    /** Color reference with id <b>m3_ref_palette_secondary60</b> */
    public static int m3_ref_palette_secondary60 = 0x7f060272;

    /** Color reference with id <b>m3_ref_palette_secondary70</b> */
    public static int m3_ref_palette_secondary70 = 0x7f060273;

    /** Color reference with id <b>m3_ref_palette_secondary80</b> */
    public static int m3_ref_palette_secondary80 = 0x7f060274;

    /** Color reference with id <b>m3_ref_palette_secondary90</b> */
    public static int m3_ref_palette_secondary90 = 0x7f060275;

    /** Color reference with id <b>m3_ref_palette_secondary95</b> */
    public static int m3_ref_palette_secondary95 = 0x7f060276;

    /** Color reference with id <b>m3_ref_palette_secondary98</b> */
    public static int m3_ref_palette_secondary98 = 0x7f060277;

    /** Color reference with id <b>m3_ref_palette_secondary99</b> */
    public static int m3_ref_palette_secondary99 = 0x7f060278;

    /** Color reference with id <b>m3_ref_palette_secondary0</b> */
    public static int m3_ref_palette_secondary0 = 0x7f06026b;

    /** Color reference with id <b>m3_ref_palette_tertiary100</b> */
    public static int m3_ref_palette_tertiary100 = 0x7f06027b;

    /** Color reference with id <b>m3_ref_palette_tertiary10</b> */
    public static int m3_ref_palette_tertiary10 = 0x7f06027a;

    /** Color reference with id <b>m3_ref_palette_tertiary20</b> */
    public static int m3_ref_palette_tertiary20 = 0x7f06027c;

    /** Color reference with id <b>m3_ref_palette_tertiary30</b> */
    public static int m3_ref_palette_tertiary30 = 0x7f06027d;

    /** Color reference with id <b>m3_ref_palette_tertiary40</b> */
    public static int m3_ref_palette_tertiary40 = 0x7f06027e;

    /** Color reference with id <b>m3_ref_palette_tertiary50</b> */
    public static int m3_ref_palette_tertiary50 = 0x7f06027f;

    /** Color reference with id <b>m3_ref_palette_tertiary60</b> */
    public static int m3_ref_palette_tertiary60 = 0x7f060280;

    /** Color reference with id <b>m3_ref_palette_tertiary70</b> */
    public static int m3_ref_palette_tertiary70 = 0x7f060281;

    /** Color reference with id <b>m3_ref_palette_tertiary80</b> */
    public static int m3_ref_palette_tertiary80 = 0x7f060282;

    /** Color reference with id <b>m3_ref_palette_tertiary90</b> */
    public static int m3_ref_palette_tertiary90 = 0x7f060283;

    /** Color reference with id <b>m3_ref_palette_tertiary95</b> */
    public static int m3_ref_palette_tertiary95 = 0x7f060284;

    /** Color reference with id <b>m3_ref_palette_tertiary98</b> */
    public static int m3_ref_palette_tertiary98 = 0x7f060285;

    /** Color reference with id <b>m3_ref_palette_tertiary99</b> */
    public static int m3_ref_palette_tertiary99 = 0x7f060286;

    /** Color reference with id <b>m3_ref_palette_tertiary0</b> */
    public static int m3_ref_palette_tertiary0 = 0x7f060279;

    /** Color reference with id <b>m3_ref_palette_white</b> */
    public static int m3_ref_palette_white = 0x7f060287;

    /** Color reference with id <b>m3_ref_palette_yellow100</b> */
    public static int m3_ref_palette_yellow100 = 0x7f06028a;

    /** Color reference with id <b>m3_ref_palette_yellow10</b> */
    public static int m3_ref_palette_yellow10 = 0x7f060289;

    /** Color reference with id <b>m3_ref_palette_yellow20</b> */
    public static int m3_ref_palette_yellow20 = 0x7f06028b;

    /** Color reference with id <b>m3_ref_palette_yellow30</b> */
    public static int m3_ref_palette_yellow30 = 0x7f06028c;

    /** Color reference with id <b>m3_ref_palette_yellow40</b> */
    public static int m3_ref_palette_yellow40 = 0x7f06028d;

    /** Color reference with id <b>m3_ref_palette_yellow50</b> */
    public static int m3_ref_palette_yellow50 = 0x7f06028e;

    /** Color reference with id <b>m3_ref_palette_yellow60</b> */
    public static int m3_ref_palette_yellow60 = 0x7f06028f;

    /** Color reference with id <b>m3_ref_palette_yellow70</b> */
    public static int m3_ref_palette_yellow70 = 0x7f060290;

    /** Color reference with id <b>m3_ref_palette_yellow80</b> */
    public static int m3_ref_palette_yellow80 = 0x7f060291;

    /** Color reference with id <b>m3_ref_palette_yellow90</b> */
    public static int m3_ref_palette_yellow90 = 0x7f060292;

    /** Color reference with id <b>m3_ref_palette_yellow95</b> */
    public static int m3_ref_palette_yellow95 = 0x7f060293;

    /** Color reference with id <b>m3_ref_palette_yellow98</b> */
    public static int m3_ref_palette_yellow98 = 0x7f060294;

    /** Color reference with id <b>m3_ref_palette_yellow0</b> */
    public static int m3_ref_palette_yellow0 = 0x7f060288;

    /** Color reference with id <b>m3_selection_control_ripple_color_selector</b> */
    public static int m3_selection_control_ripple_color_selector = 0x7f060295;

    /** Color reference with id <b>m3_simple_item_ripple_color</b> */
    public static int m3_simple_item_ripple_color = 0x7f060296;

    /** Color reference with id <b>m3_slider_active_tick_marks_color</b> */
    public static int m3_slider_active_tick_marks_color = 0x7f060297;

    /** Color reference with id <b>m3_slider_active_track_color</b> */
    public static int m3_slider_active_track_color = 0x7f060298;

    /** Color reference with id <b>m3_slider_active_track_color_legacy</b> */
    public static int m3_slider_active_track_color_legacy = 0x7f060299;

    /** Color reference with id <b>m3_slider_halo_color_legacy</b> */
    public static int m3_slider_halo_color_legacy = 0x7f06029a;

    /** Color reference with id <b>m3_slider_inactive_tick_marks_color</b> */
    public static int m3_slider_inactive_tick_marks_color = 0x7f06029b;

    /** Color reference with id <b>m3_slider_inactive_track_color</b> */
    public static int m3_slider_inactive_track_color = 0x7f06029c;

    /** Color reference with id <b>m3_slider_inactive_track_color_legacy</b> */
    public static int m3_slider_inactive_track_color_legacy = 0x7f06029d;

    /** Color reference with id <b>m3_slider_thumb_color</b> */
    public static int m3_slider_thumb_color = 0x7f06029e;

    /** Color reference with id <b>m3_slider_thumb_color_legacy</b> */
    public static int m3_slider_thumb_color_legacy = 0x7f06029f;

    /** Color reference with id <b>m3_standard_toolbar_button_text_color_selector</b> */
    public static int m3_standard_toolbar_button_text_color_selector = 0x7f0602a0;

    /** Color reference with id <b>m3_standard_toolbar_icon_button_container_color_selector</b> */
    public static int m3_standard_toolbar_icon_button_container_color_selector = 0x7f0602a1;

    /** Color reference with id <b>m3_standard_toolbar_icon_button_icon_color_selector</b> */
    public static int m3_standard_toolbar_icon_button_icon_color_selector = 0x7f0602a2;

    /** Color reference with id <b>m3_standard_toolbar_icon_button_ripple_color_selector</b> */
    public static int m3_standard_toolbar_icon_button_ripple_color_selector = 0x7f0602a3;

    /** Color reference with id <b>m3_switch_thumb_tint</b> */
    public static int m3_switch_thumb_tint = 0x7f0602a4;

    /** Color reference with id <b>m3_switch_track_tint</b> */
    public static int m3_switch_track_tint = 0x7f0602a5;

    /** Color reference with id <b>m3_sys_color_dark_background</b> */
    public static int m3_sys_color_dark_background = 0x7f0602a6;

    /** Color reference with id <b>m3_sys_color_dark_error</b> */
    public static int m3_sys_color_dark_error = 0x7f0602a7;

    /** Color reference with id <b>m3_sys_color_dark_error_container</b> */
    public static int m3_sys_color_dark_error_container = 0x7f0602a8;

    /** Color reference with id <b>m3_sys_color_dark_inverse_on_surface</b> */
    public static int m3_sys_color_dark_inverse_on_surface = 0x7f0602a9;

    /** Color reference with id <b>m3_sys_color_dark_inverse_primary</b> */
    public static int m3_sys_color_dark_inverse_primary = 0x7f0602aa;

    /** Color reference with id <b>m3_sys_color_dark_inverse_surface</b> */
    public static int m3_sys_color_dark_inverse_surface = 0x7f0602ab;

    /** Color reference with id <b>m3_sys_color_dark_on_background</b> */
    public static int m3_sys_color_dark_on_background = 0x7f0602ac;

    /** Color reference with id <b>m3_sys_color_dark_on_error</b> */
    public static int m3_sys_color_dark_on_error = 0x7f0602ad;

    /** Color reference with id <b>m3_sys_color_dark_on_error_container</b> */
    public static int m3_sys_color_dark_on_error_container = 0x7f0602ae;

    /** Color reference with id <b>m3_sys_color_dark_on_primary</b> */
    public static int m3_sys_color_dark_on_primary = 0x7f0602af;

    /** Color reference with id <b>m3_sys_color_dark_on_primary_container</b> */
    public static int m3_sys_color_dark_on_primary_container = 0x7f0602b0;

    /** Color reference with id <b>m3_sys_color_dark_on_secondary</b> */
    public static int m3_sys_color_dark_on_secondary = 0x7f0602b1;

    /** Color reference with id <b>m3_sys_color_dark_on_secondary_container</b> */
    public static int m3_sys_color_dark_on_secondary_container = 0x7f0602b2;

    /** Color reference with id <b>m3_sys_color_dark_on_surface</b> */
    public static int m3_sys_color_dark_on_surface = 0x7f0602b3;

    /** Color reference with id <b>m3_sys_color_dark_on_surface_variant</b> */
    public static int m3_sys_color_dark_on_surface_variant = 0x7f0602b4;

    /** Color reference with id <b>m3_sys_color_dark_on_tertiary</b> */
    public static int m3_sys_color_dark_on_tertiary = 0x7f0602b5;

    /** Color reference with id <b>m3_sys_color_dark_on_tertiary_container</b> */
    public static int m3_sys_color_dark_on_tertiary_container = 0x7f0602b6;

    /** Color reference with id <b>m3_sys_color_dark_outline</b> */
    public static int m3_sys_color_dark_outline = 0x7f0602b7;

    /** Color reference with id <b>m3_sys_color_dark_outline_variant</b> */
    public static int m3_sys_color_dark_outline_variant = 0x7f0602b8;

    /** Color reference with id <b>m3_sys_color_dark_primary</b> */
    public static int m3_sys_color_dark_primary = 0x7f0602b9;

    /** Color reference with id <b>m3_sys_color_dark_primary_container</b> */
    public static int m3_sys_color_dark_primary_container = 0x7f0602ba;

    /** Color reference with id <b>m3_sys_color_dark_secondary</b> */
    public static int m3_sys_color_dark_secondary = 0x7f0602bb;

    /** Color reference with id <b>m3_sys_color_dark_secondary_container</b> */
    public static int m3_sys_color_dark_secondary_container = 0x7f0602bc;

    /** Color reference with id <b>m3_sys_color_dark_surface</b> */
    public static int m3_sys_color_dark_surface = 0x7f0602bd;

    /** Color reference with id <b>m3_sys_color_dark_surface_bright</b> */
    public static int m3_sys_color_dark_surface_bright = 0x7f0602be;

    /** Color reference with id <b>m3_sys_color_dark_surface_container</b> */
    public static int m3_sys_color_dark_surface_container = 0x7f0602bf;

    /** Color reference with id <b>m3_sys_color_dark_surface_container_high</b> */
    public static int m3_sys_color_dark_surface_container_high = 0x7f0602c0;

    /** Color reference with id <b>m3_sys_color_dark_surface_container_highest</b> */
    public static int m3_sys_color_dark_surface_container_highest = 0x7f0602c1;

    /** Color reference with id <b>m3_sys_color_dark_surface_container_low</b> */
    public static int m3_sys_color_dark_surface_container_low = 0x7f0602c2;

    /** Color reference with id <b>m3_sys_color_dark_surface_container_lowest</b> */
    public static int m3_sys_color_dark_surface_container_lowest = 0x7f0602c3;

    /** Color reference with id <b>m3_sys_color_dark_surface_dim</b> */
    public static int m3_sys_color_dark_surface_dim = 0x7f0602c4;

    /** Color reference with id <b>m3_sys_color_dark_surface_variant</b> */
    public static int m3_sys_color_dark_surface_variant = 0x7f0602c5;

    /** Color reference with id <b>m3_sys_color_dark_tertiary</b> */
    public static int m3_sys_color_dark_tertiary = 0x7f0602c6;

    /** Color reference with id <b>m3_sys_color_dark_tertiary_container</b> */
    public static int m3_sys_color_dark_tertiary_container = 0x7f0602c7;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_background</b> */
    public static int m3_sys_color_dynamic_dark_background = 0x7f0602c8;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_error</b> */
    public static int m3_sys_color_dynamic_dark_error = 0x7f0602c9;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_error_container</b> */
    public static int m3_sys_color_dynamic_dark_error_container = 0x7f0602ca;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_inverse_on_surface</b> */
    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0602cb;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_inverse_primary</b> */
    public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0602cc;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_inverse_surface</b> */
    public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0602cd;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_background</b> */
    public static int m3_sys_color_dynamic_dark_on_background = 0x7f0602ce;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_error</b> */
    public static int m3_sys_color_dynamic_dark_on_error = 0x7f0602cf;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_error_container</b> */
    public static int m3_sys_color_dynamic_dark_on_error_container = 0x7f0602d0;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_primary</b> */
    public static int m3_sys_color_dynamic_dark_on_primary = 0x7f0602d1;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_primary_container</b> */
    public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0602d2;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_secondary</b> */
    public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f0602d3;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_secondary_container</b> */
    public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0602d4;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_surface</b> */
    public static int m3_sys_color_dynamic_dark_on_surface = 0x7f0602d5;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_surface_variant</b> */
    public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0602d6;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_tertiary</b> */
    public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0602d7;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_on_tertiary_container</b> */
    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0602d8;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_outline</b> */
    public static int m3_sys_color_dynamic_dark_outline = 0x7f0602d9;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_outline_variant</b> */
    public static int m3_sys_color_dynamic_dark_outline_variant = 0x7f0602da;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_primary</b> */
    public static int m3_sys_color_dynamic_dark_primary = 0x7f0602db;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_primary_container</b> */
    public static int m3_sys_color_dynamic_dark_primary_container = 0x7f0602dc;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_secondary</b> */
    public static int m3_sys_color_dynamic_dark_secondary = 0x7f0602dd;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_secondary_container</b> */
    public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f0602de;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface</b> */
    public static int m3_sys_color_dynamic_dark_surface = 0x7f0602df;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_bright</b> */
    public static int m3_sys_color_dynamic_dark_surface_bright = 0x7f0602e0;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_container</b> */
    public static int m3_sys_color_dynamic_dark_surface_container = 0x7f0602e1;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_container_high</b> */
    public static int m3_sys_color_dynamic_dark_surface_container_high = 0x7f0602e2;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_container_highest</b> */
    public static int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f0602e3;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_container_low</b> */
    public static int m3_sys_color_dynamic_dark_surface_container_low = 0x7f0602e4;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_container_lowest</b> */
    public static int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f0602e5;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_dim</b> */
    public static int m3_sys_color_dynamic_dark_surface_dim = 0x7f0602e6;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_surface_variant</b> */
    public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f0602e7;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_tertiary</b> */
    public static int m3_sys_color_dynamic_dark_tertiary = 0x7f0602e8;

    /** Color reference with id <b>m3_sys_color_dynamic_dark_tertiary_container</b> */
    public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0602e9;

    /** Color reference with id <b>m3_sys_color_dynamic_light_background</b> */
    public static int m3_sys_color_dynamic_light_background = 0x7f0602ea;

    /** Color reference with id <b>m3_sys_color_dynamic_light_error</b> */
    public static int m3_sys_color_dynamic_light_error = 0x7f0602eb;

    /** Color reference with id <b>m3_sys_color_dynamic_light_error_container</b> */
    public static int m3_sys_color_dynamic_light_error_container = 0x7f0602ec;

    /** Color reference with id <b>m3_sys_color_dynamic_light_inverse_on_surface</b> */
    public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0602ed;

    /** Color reference with id <b>m3_sys_color_dynamic_light_inverse_primary</b> */
    public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f0602ee;

    /** Color reference with id <b>m3_sys_color_dynamic_light_inverse_surface</b> */
    public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f0602ef;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_background</b> */
    public static int m3_sys_color_dynamic_light_on_background = 0x7f0602f0;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_error</b> */
    public static int m3_sys_color_dynamic_light_on_error = 0x7f0602f1;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_error_container</b> */
    public static int m3_sys_color_dynamic_light_on_error_container = 0x7f0602f2;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_primary</b> */
    public static int m3_sys_color_dynamic_light_on_primary = 0x7f0602f3;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_primary_container</b> */
    public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f0602f4;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_secondary</b> */
    public static int m3_sys_color_dynamic_light_on_secondary = 0x7f0602f5;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_secondary_container</b> */
    public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0602f6;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_surface</b> */
    public static int m3_sys_color_dynamic_light_on_surface = 0x7f0602f7;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_surface_variant</b> */
    public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0602f8;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_tertiary</b> */
    public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f0602f9;

    /** Color reference with id <b>m3_sys_color_dynamic_light_on_tertiary_container</b> */
    public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0602fa;

    /** Color reference with id <b>m3_sys_color_dynamic_light_outline</b> */
    public static int m3_sys_color_dynamic_light_outline = 0x7f0602fb;

    /** Color reference with id <b>m3_sys_color_dynamic_light_outline_variant</b> */
    public static int m3_sys_color_dynamic_light_outline_variant = 0x7f0602fc;

    /** Color reference with id <b>m3_sys_color_dynamic_light_primary</b> */
    public static int m3_sys_color_dynamic_light_primary = 0x7f0602fd;

    /** Color reference with id <b>m3_sys_color_dynamic_light_primary_container</b> */
    public static int m3_sys_color_dynamic_light_primary_container = 0x7f0602fe;

    /** Color reference with id <b>m3_sys_color_dynamic_light_secondary</b> */
    public static int m3_sys_color_dynamic_light_secondary = 0x7f0602ff;

    /** Color reference with id <b>m3_sys_color_dynamic_light_secondary_container</b> */
    public static int m3_sys_color_dynamic_light_secondary_container = 0x7f060300;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface</b> */
    public static int m3_sys_color_dynamic_light_surface = 0x7f060301;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_bright</b> */
    public static int m3_sys_color_dynamic_light_surface_bright = 0x7f060302;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_container</b> */
    public static int m3_sys_color_dynamic_light_surface_container = 0x7f060303;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_container_high</b> */
    public static int m3_sys_color_dynamic_light_surface_container_high = 0x7f060304;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_container_highest</b> */
    public static int m3_sys_color_dynamic_light_surface_container_highest = 0x7f060305;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_container_low</b> */
    public static int m3_sys_color_dynamic_light_surface_container_low = 0x7f060306;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_container_lowest</b> */
    public static int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060307;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_dim</b> */
    public static int m3_sys_color_dynamic_light_surface_dim = 0x7f060308;

    /** Color reference with id <b>m3_sys_color_dynamic_light_surface_variant</b> */
    public static int m3_sys_color_dynamic_light_surface_variant = 0x7f060309;

    /** Color reference with id <b>m3_sys_color_dynamic_light_tertiary</b> */
    public static int m3_sys_color_dynamic_light_tertiary = 0x7f06030a;

    /** Color reference with id <b>m3_sys_color_dynamic_light_tertiary_container</b> */
    public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f06030b;

    /** Color reference with id <b>m3_sys_color_dynamic_on_primary_fixed</b> */
    public static int m3_sys_color_dynamic_on_primary_fixed = 0x7f06030c;

    /** Color reference with id <b>m3_sys_color_dynamic_on_primary_fixed_variant</b> */
    public static int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f06030d;

    /** Color reference with id <b>m3_sys_color_dynamic_on_secondary_fixed</b> */
    public static int m3_sys_color_dynamic_on_secondary_fixed = 0x7f06030e;

    /** Color reference with id <b>m3_sys_color_dynamic_on_secondary_fixed_variant</b> */
    public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f06030f;

    /** Color reference with id <b>m3_sys_color_dynamic_on_tertiary_fixed</b> */
    public static int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f060310;

    /** Color reference with id <b>m3_sys_color_dynamic_on_tertiary_fixed_variant</b> */
    public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f060311;

    /** Color reference with id <b>m3_sys_color_dynamic_primary_fixed</b> */
    public static int m3_sys_color_dynamic_primary_fixed = 0x7f060312;

    /** Color reference with id <b>m3_sys_color_dynamic_primary_fixed_dim</b> */
    public static int m3_sys_color_dynamic_primary_fixed_dim = 0x7f060313;

    /** Color reference with id <b>m3_sys_color_dynamic_secondary_fixed</b> */
    public static int m3_sys_color_dynamic_secondary_fixed = 0x7f060314;

    /** Color reference with id <b>m3_sys_color_dynamic_secondary_fixed_dim</b> */
    public static int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f060315;

    /** Color reference with id <b>m3_sys_color_dynamic_tertiary_fixed</b> */
    public static int m3_sys_color_dynamic_tertiary_fixed = 0x7f060316;

    /** Color reference with id <b>m3_sys_color_dynamic_tertiary_fixed_dim</b> */
    public static int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f060317;

    /** Color reference with id <b>m3_sys_color_light_background</b> */
    public static int m3_sys_color_light_background = 0x7f060318;

    /** Color reference with id <b>m3_sys_color_light_error</b> */
    public static int m3_sys_color_light_error = 0x7f060319;

    /** Color reference with id <b>m3_sys_color_light_error_container</b> */
    public static int m3_sys_color_light_error_container = 0x7f06031a;

    /** Color reference with id <b>m3_sys_color_light_inverse_on_surface</b> */
    public static int m3_sys_color_light_inverse_on_surface = 0x7f06031b;

    /** Color reference with id <b>m3_sys_color_light_inverse_primary</b> */
    public static int m3_sys_color_light_inverse_primary = 0x7f06031c;

    /** Color reference with id <b>m3_sys_color_light_inverse_surface</b> */
    public static int m3_sys_color_light_inverse_surface = 0x7f06031d;

    /** Color reference with id <b>m3_sys_color_light_on_background</b> */
    public static int m3_sys_color_light_on_background = 0x7f06031e;

    /** Color reference with id <b>m3_sys_color_light_on_error</b> */
    public static int m3_sys_color_light_on_error = 0x7f06031f;

    /** Color reference with id <b>m3_sys_color_light_on_error_container</b> */
    public static int m3_sys_color_light_on_error_container = 0x7f060320;

    /** Color reference with id <b>m3_sys_color_light_on_primary</b> */
    public static int m3_sys_color_light_on_primary = 0x7f060321;

    /** Color reference with id <b>m3_sys_color_light_on_primary_container</b> */
    public static int m3_sys_color_light_on_primary_container = 0x7f060322;

    /** Color reference with id <b>m3_sys_color_light_on_secondary</b> */
    public static int m3_sys_color_light_on_secondary = 0x7f060323;

    /** Color reference with id <b>m3_sys_color_light_on_secondary_container</b> */
    public static int m3_sys_color_light_on_secondary_container = 0x7f060324;

    /** Color reference with id <b>m3_sys_color_light_on_surface</b> */
    public static int m3_sys_color_light_on_surface = 0x7f060325;

    /** Color reference with id <b>m3_sys_color_light_on_surface_variant</b> */
    public static int m3_sys_color_light_on_surface_variant = 0x7f060326;

    /** Color reference with id <b>m3_sys_color_light_on_tertiary</b> */
    public static int m3_sys_color_light_on_tertiary = 0x7f060327;

    /** Color reference with id <b>m3_sys_color_light_on_tertiary_container</b> */
    public static int m3_sys_color_light_on_tertiary_container = 0x7f060328;

    /** Color reference with id <b>m3_sys_color_light_outline</b> */
    public static int m3_sys_color_light_outline = 0x7f060329;

    /** Color reference with id <b>m3_sys_color_light_outline_variant</b> */
    public static int m3_sys_color_light_outline_variant = 0x7f06032a;

    /** Color reference with id <b>m3_sys_color_light_primary</b> */
    public static int m3_sys_color_light_primary = 0x7f06032b;

    /** Color reference with id <b>m3_sys_color_light_primary_container</b> */
    public static int m3_sys_color_light_primary_container = 0x7f06032c;

    /** Color reference with id <b>m3_sys_color_light_secondary</b> */
    public static int m3_sys_color_light_secondary = 0x7f06032d;

    /** Color reference with id <b>m3_sys_color_light_secondary_container</b> */
    public static int m3_sys_color_light_secondary_container = 0x7f06032e;

    /** Color reference with id <b>m3_sys_color_light_surface</b> */
    public static int m3_sys_color_light_surface = 0x7f06032f;

    /** Color reference with id <b>m3_sys_color_light_surface_bright</b> */
    public static int m3_sys_color_light_surface_bright = 0x7f060330;

    /** Color reference with id <b>m3_sys_color_light_surface_container</b> */
    public static int m3_sys_color_light_surface_container = 0x7f060331;

    /** Color reference with id <b>m3_sys_color_light_surface_container_high</b> */
    public static int m3_sys_color_light_surface_container_high = 0x7f060332;

    /** Color reference with id <b>m3_sys_color_light_surface_container_highest</b> */
    public static int m3_sys_color_light_surface_container_highest = 0x7f060333;

    /** Color reference with id <b>m3_sys_color_light_surface_container_low</b> */
    public static int m3_sys_color_light_surface_container_low = 0x7f060334;

    /** Color reference with id <b>m3_sys_color_light_surface_container_lowest</b> */
    public static int m3_sys_color_light_surface_container_lowest = 0x7f060335;

    /** Color reference with id <b>m3_sys_color_light_surface_dim</b> */
    public static int m3_sys_color_light_surface_dim = 0x7f060336;

    /** Color reference with id <b>m3_sys_color_light_surface_variant</b> */
    public static int m3_sys_color_light_surface_variant = 0x7f060337;

    /** Color reference with id <b>m3_sys_color_light_tertiary</b> */
    public static int m3_sys_color_light_tertiary = 0x7f060338;

    /** Color reference with id <b>m3_sys_color_light_tertiary_container</b> */
    public static int m3_sys_color_light_tertiary_container = 0x7f060339;

    /** Color reference with id <b>m3_sys_color_on_primary_fixed</b> */
    public static int m3_sys_color_on_primary_fixed = 0x7f06033a;

    /** Color reference with id <b>m3_sys_color_on_primary_fixed_variant</b> */
    public static int m3_sys_color_on_primary_fixed_variant = 0x7f06033b;

    /** Color reference with id <b>m3_sys_color_on_secondary_fixed</b> */
    public static int m3_sys_color_on_secondary_fixed = 0x7f06033c;

    /** Color reference with id <b>m3_sys_color_on_secondary_fixed_variant</b> */
    public static int m3_sys_color_on_secondary_fixed_variant = 0x7f06033d;

    /** Color reference with id <b>m3_sys_color_on_tertiary_fixed</b> */
    public static int m3_sys_color_on_tertiary_fixed = 0x7f06033e;

    /** Color reference with id <b>m3_sys_color_on_tertiary_fixed_variant</b> */
    public static int m3_sys_color_on_tertiary_fixed_variant = 0x7f06033f;

    /** Color reference with id <b>m3_sys_color_primary_fixed</b> */
    public static int m3_sys_color_primary_fixed = 0x7f060340;

    /** Color reference with id <b>m3_sys_color_primary_fixed_dim</b> */
    public static int m3_sys_color_primary_fixed_dim = 0x7f060341;

    /** Color reference with id <b>m3_sys_color_secondary_fixed</b> */
    public static int m3_sys_color_secondary_fixed = 0x7f060342;

    /** Color reference with id <b>m3_sys_color_secondary_fixed_dim</b> */
    public static int m3_sys_color_secondary_fixed_dim = 0x7f060343;

    /** Color reference with id <b>m3_sys_color_tertiary_fixed</b> */
    public static int m3_sys_color_tertiary_fixed = 0x7f060344;

    /** Color reference with id <b>m3_sys_color_tertiary_fixed_dim</b> */
    public static int m3_sys_color_tertiary_fixed_dim = 0x7f060345;

    /** Color reference with id <b>m3_tabs_icon_color</b> */
    public static int m3_tabs_icon_color = 0x7f060346;

    /** Color reference with id <b>m3_tabs_icon_color_secondary</b> */
    public static int m3_tabs_icon_color_secondary = 0x7f060347;

    /** Color reference with id <b>m3_tabs_ripple_color</b> */
    public static int m3_tabs_ripple_color = 0x7f060348;

    /** Color reference with id <b>m3_tabs_ripple_color_secondary</b> */
    public static int m3_tabs_ripple_color_secondary = 0x7f060349;

    /** Color reference with id <b>m3_tabs_text_color</b> */
    public static int m3_tabs_text_color = 0x7f06034a;

    /** Color reference with id <b>m3_tabs_text_color_secondary</b> */
    public static int m3_tabs_text_color_secondary = 0x7f06034b;

    /** Color reference with id <b>m3_text_button_background_color_selector</b> */
    public static int m3_text_button_background_color_selector = 0x7f06034c;

    /** Color reference with id <b>m3_text_button_foreground_color_selector</b> */
    public static int m3_text_button_foreground_color_selector = 0x7f06034d;

    /** Color reference with id <b>m3_text_button_ripple_color_selector</b> */
    public static int m3_text_button_ripple_color_selector = 0x7f06034e;

    /** Color reference with id <b>m3_textfield_filled_background_color</b> */
    public static int m3_textfield_filled_background_color = 0x7f06034f;

    /** Color reference with id <b>m3_textfield_indicator_text_color</b> */
    public static int m3_textfield_indicator_text_color = 0x7f060350;

    /** Color reference with id <b>m3_textfield_input_text_color</b> */
    public static int m3_textfield_input_text_color = 0x7f060351;

    /** Color reference with id <b>m3_textfield_label_color</b> */
    public static int m3_textfield_label_color = 0x7f060352;

    /** Color reference with id <b>m3_textfield_stroke_color</b> */
    public static int m3_textfield_stroke_color = 0x7f060353;

    /** Color reference with id <b>m3_timepicker_button_background_color</b> */
    public static int m3_timepicker_button_background_color = 0x7f060354;

    /** Color reference with id <b>m3_timepicker_button_ripple_color</b> */
    public static int m3_timepicker_button_ripple_color = 0x7f060355;

    /** Color reference with id <b>m3_timepicker_button_text_color</b> */
    public static int m3_timepicker_button_text_color = 0x7f060356;

    /** Color reference with id <b>m3_timepicker_clock_text_color</b> */
    public static int m3_timepicker_clock_text_color = 0x7f060357;

    /** Color reference with id <b>m3_timepicker_display_background_color</b> */
    public static int m3_timepicker_display_background_color = 0x7f060358;

    /** Color reference with id <b>m3_timepicker_display_ripple_color</b> */
    public static int m3_timepicker_display_ripple_color = 0x7f060359;

    /** Color reference with id <b>m3_timepicker_display_text_color</b> */
    public static int m3_timepicker_display_text_color = 0x7f06035a;

    /** Color reference with id <b>m3_timepicker_secondary_text_button_ripple_color</b> */
    public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f06035b;

    /** Color reference with id <b>m3_timepicker_secondary_text_button_text_color</b> */
    public static int m3_timepicker_secondary_text_button_text_color = 0x7f06035c;

    /** Color reference with id <b>m3_timepicker_time_input_stroke_color</b> */
    public static int m3_timepicker_time_input_stroke_color = 0x7f06035d;

    /** Color reference with id <b>m3_tonal_button_ripple_color_selector</b> */
    public static int m3_tonal_button_ripple_color_selector = 0x7f06035e;

    /** Color reference with id <b>m3_vibrant_toolbar_button_text_color_selector</b> */
    public static int m3_vibrant_toolbar_button_text_color_selector = 0x7f06035f;

    /** Color reference with id <b>m3_vibrant_toolbar_icon_button_container_color_selector</b> */
    public static int m3_vibrant_toolbar_icon_button_container_color_selector = 0x7f060360;

    /** Color reference with id <b>m3_vibrant_toolbar_icon_button_icon_color_selector</b> */
    public static int m3_vibrant_toolbar_icon_button_icon_color_selector = 0x7f060361;

    /** Color reference with id <b>m3_vibrant_toolbar_icon_button_ripple_color_selector</b> */
    public static int m3_vibrant_toolbar_icon_button_ripple_color_selector = 0x7f060362;

    /** Color reference with id <b>m3expressive_bottom_nav_item_icon_tint</b> */
    public static int m3expressive_bottom_nav_item_icon_tint = 0x7f060363;

    /** Color reference with id <b>m3expressive_bottom_nav_item_label_tint</b> */
    public static int m3expressive_bottom_nav_item_label_tint = 0x7f060364;

    /** Color reference with id <b>m3expressive_bottom_nav_item_ripple_tint</b> */
    public static int m3expressive_bottom_nav_item_ripple_tint = 0x7f060365;

    /** Color reference with id <b>m3expressive_button_outline_color_selector</b> */
    public static int m3expressive_button_outline_color_selector = 0x7f060366;

    /** Color reference with id <b>m3expressive_button_outlined_background_color_selector</b> */
    public static int m3expressive_button_outlined_background_color_selector = 0x7f060367;

    /** Color reference with id <b>m3expressive_nav_rail_item_icon_tint</b> */
    public static int m3expressive_nav_rail_item_icon_tint = 0x7f060368;

    /** Color reference with id <b>m3expressive_nav_rail_item_label_tint</b> */
    public static int m3expressive_nav_rail_item_label_tint = 0x7f060369;

    /** Color reference with id <b>m3expressive_nav_rail_item_ripple_tint</b> */
    public static int m3expressive_nav_rail_item_ripple_tint = 0x7f06036a;

    /** Color reference with id <b>material_blue_grey_800</b> */
    public static int material_blue_grey_800 = 0x7f06036b;

    /** Color reference with id <b>material_blue_grey_900</b> */
    public static int material_blue_grey_900 = 0x7f06036c;

    /** Color reference with id <b>material_blue_grey_950</b> */
    public static int material_blue_grey_950 = 0x7f06036d;

    /** Color reference with id <b>material_cursor_color</b> */
    public static int material_cursor_color = 0x7f06036e;

    /** Color reference with id <b>material_deep_teal_200</b> */
    public static int material_deep_teal_200 = 0x7f06036f;

    /** Color reference with id <b>material_deep_teal_500</b> */
    public static int material_deep_teal_500 = 0x7f060370;

    /** Color reference with id <b>material_divider_color</b> */
    public static int material_divider_color = 0x7f060371;

    /** Color reference with id <b>material_dynamic_color_dark_error</b> */
    public static int material_dynamic_color_dark_error = 0x7f060372;

    /** Color reference with id <b>material_dynamic_color_dark_error_container</b> */
    public static int material_dynamic_color_dark_error_container = 0x7f060373;

    /** Color reference with id <b>material_dynamic_color_dark_on_error</b> */
    public static int material_dynamic_color_dark_on_error = 0x7f060374;

    /** Color reference with id <b>material_dynamic_color_dark_on_error_container</b> */
    public static int material_dynamic_color_dark_on_error_container = 0x7f060375;

    /** Color reference with id <b>material_dynamic_color_light_error</b> */
    public static int material_dynamic_color_light_error = 0x7f060376;

    /** Color reference with id <b>material_dynamic_color_light_error_container</b> */
    public static int material_dynamic_color_light_error_container = 0x7f060377;

    /** Color reference with id <b>material_dynamic_color_light_on_error</b> */
    public static int material_dynamic_color_light_on_error = 0x7f060378;

    /** Color reference with id <b>material_dynamic_color_light_on_error_container</b> */
    public static int material_dynamic_color_light_on_error_container = 0x7f060379;

    /** Color reference with id <b>material_dynamic_neutral100</b> */
    public static int material_dynamic_neutral100 = 0x7f06037c;

    /** Color reference with id <b>material_dynamic_neutral10</b> */
    public static int material_dynamic_neutral10 = 0x7f06037b;

    /** Color reference with id <b>material_dynamic_neutral20</b> */
    public static int material_dynamic_neutral20 = 0x7f06037d;

    /** Color reference with id <b>material_dynamic_neutral30</b> */
    public static int material_dynamic_neutral30 = 0x7f06037e;

    /** Color reference with id <b>material_dynamic_neutral40</b> */
    public static int material_dynamic_neutral40 = 0x7f06037f;

    /** Color reference with id <b>material_dynamic_neutral50</b> */
    public static int material_dynamic_neutral50 = 0x7f060380;

    /** Color reference with id <b>material_dynamic_neutral60</b> */
    public static int material_dynamic_neutral60 = 0x7f060381;

    /** Color reference with id <b>material_dynamic_neutral70</b> */
    public static int material_dynamic_neutral70 = 0x7f060382;

    /** Color reference with id <b>material_dynamic_neutral80</b> */
    public static int material_dynamic_neutral80 = 0x7f060383;

    /** Color reference with id <b>material_dynamic_neutral90</b> */
    public static int material_dynamic_neutral90 = 0x7f060384;

    /** Color reference with id <b>material_dynamic_neutral95</b> */
    public static int material_dynamic_neutral95 = 0x7f060385;

    /** Color reference with id <b>material_dynamic_neutral99</b> */
    public static int material_dynamic_neutral99 = 0x7f060386;

    /** Color reference with id <b>material_dynamic_neutral0</b> */
    public static int material_dynamic_neutral0 = 0x7f06037a;

    /** Color reference with id <b>material_dynamic_neutral_variant100</b> */
    public static int material_dynamic_neutral_variant100 = 0x7f060389;

    /** Color reference with id <b>material_dynamic_neutral_variant10</b> */
    public static int material_dynamic_neutral_variant10 = 0x7f060388;

    /** Color reference with id <b>material_dynamic_neutral_variant20</b> */
    public static int material_dynamic_neutral_variant20 = 0x7f06038a;

    /** Color reference with id <b>material_dynamic_neutral_variant30</b> */
    public static int material_dynamic_neutral_variant30 = 0x7f06038b;

    /** Color reference with id <b>material_dynamic_neutral_variant40</b> */
    public static int material_dynamic_neutral_variant40 = 0x7f06038c;

    /** Color reference with id <b>material_dynamic_neutral_variant50</b> */
    public static int material_dynamic_neutral_variant50 = 0x7f06038d;

    /** Color reference with id <b>material_dynamic_neutral_variant60</b> */
    public static int material_dynamic_neutral_variant60 = 0x7f06038e;

    /** Color reference with id <b>material_dynamic_neutral_variant70</b> */
    public static int material_dynamic_neutral_variant70 = 0x7f06038f;

    /** Color reference with id <b>material_dynamic_neutral_variant80</b> */
    public static int material_dynamic_neutral_variant80 = 0x7f060390;

    /** Color reference with id <b>material_dynamic_neutral_variant90</b> */
    public static int material_dynamic_neutral_variant90 = 0x7f060391;

    /** Color reference with id <b>material_dynamic_neutral_variant95</b> */
    public static int material_dynamic_neutral_variant95 = 0x7f060392;

    /** Color reference with id <b>material_dynamic_neutral_variant99</b> */
    public static int material_dynamic_neutral_variant99 = 0x7f060393;

    /** Color reference with id <b>material_dynamic_neutral_variant0</b> */
    public static int material_dynamic_neutral_variant0 = 0x7f060387;

    /** Color reference with id <b>material_dynamic_primary100</b> */
    public static int material_dynamic_primary100 = 0x7f060396;

    /** Color reference with id <b>material_dynamic_primary10</b> */
    public static int material_dynamic_primary10 = 0x7f060395;

    /** Color reference with id <b>material_dynamic_primary20</b> */
    public static int material_dynamic_primary20 = 0x7f060397;

    /** Color reference with id <b>material_dynamic_primary30</b> */
    public static int material_dynamic_primary30 = 0x7f060398;

    /** Color reference with id <b>material_dynamic_primary40</b> */
    public static int material_dynamic_primary40 = 0x7f060399;

    /** Color reference with id <b>material_dynamic_primary50</b> */
    public static int material_dynamic_primary50 = 0x7f06039a;

    /** Color reference with id <b>material_dynamic_primary60</b> */
    public static int material_dynamic_primary60 = 0x7f06039b;

    /** Color reference with id <b>material_dynamic_primary70</b> */
    public static int material_dynamic_primary70 = 0x7f06039c;

    /** Color reference with id <b>material_dynamic_primary80</b> */
    public static int material_dynamic_primary80 = 0x7f06039d;

    /** Color reference with id <b>material_dynamic_primary90</b> */
    public static int material_dynamic_primary90 = 0x7f06039e;

    /** Color reference with id <b>material_dynamic_primary95</b> */
    public static int material_dynamic_primary95 = 0x7f06039f;

    /** Color reference with id <b>material_dynamic_primary99</b> */
    public static int material_dynamic_primary99 = 0x7f0603a0;

    /** Color reference with id <b>material_dynamic_primary0</b> */
    public static int material_dynamic_primary0 = 0x7f060394;

    /** Color reference with id <b>material_dynamic_secondary100</b> */
    public static int material_dynamic_secondary100 = 0x7f0603a3;

    /** Color reference with id <b>material_dynamic_secondary10</b> */
    public static int material_dynamic_secondary10 = 0x7f0603a2;

    /** Color reference with id <b>material_dynamic_secondary20</b> */
    public static int material_dynamic_secondary20 = 0x7f0603a4;

    /** Color reference with id <b>material_dynamic_secondary30</b> */
    public static int material_dynamic_secondary30 = 0x7f0603a5;

    /** Color reference with id <b>material_dynamic_secondary40</b> */
    public static int material_dynamic_secondary40 = 0x7f0603a6;

    /** Color reference with id <b>material_dynamic_secondary50</b> */
    public static int material_dynamic_secondary50 = 0x7f0603a7;

    /** Color reference with id <b>material_dynamic_secondary60</b> */
    public static int material_dynamic_secondary60 = 0x7f0603a8;

    /** Color reference with id <b>material_dynamic_secondary70</b> */
    public static int material_dynamic_secondary70 = 0x7f0603a9;

    /** Color reference with id <b>material_dynamic_secondary80</b> */
    public static int material_dynamic_secondary80 = 0x7f0603aa;

    /** Color reference with id <b>material_dynamic_secondary90</b> */
    public static int material_dynamic_secondary90 = 0x7f0603ab;

    /** Color reference with id <b>material_dynamic_secondary95</b> */
    public static int material_dynamic_secondary95 = 0x7f0603ac;

    /** Color reference with id <b>material_dynamic_secondary99</b> */
    public static int material_dynamic_secondary99 = 0x7f0603ad;

    /** Color reference with id <b>material_dynamic_secondary0</b> */
    public static int material_dynamic_secondary0 = 0x7f0603a1;

    /** Color reference with id <b>material_dynamic_tertiary100</b> */
    public static int material_dynamic_tertiary100 = 0x7f0603b0;

    /** Color reference with id <b>material_dynamic_tertiary10</b> */
    public static int material_dynamic_tertiary10 = 0x7f0603af;

    /** Color reference with id <b>material_dynamic_tertiary20</b> */
    public static int material_dynamic_tertiary20 = 0x7f0603b1;

    /** Color reference with id <b>material_dynamic_tertiary30</b> */
    public static int material_dynamic_tertiary30 = 0x7f0603b2;

    /** Color reference with id <b>material_dynamic_tertiary40</b> */
    public static int material_dynamic_tertiary40 = 0x7f0603b3;

    /** Color reference with id <b>material_dynamic_tertiary50</b> */
    public static int material_dynamic_tertiary50 = 0x7f0603b4;

    /** Color reference with id <b>material_dynamic_tertiary60</b> */
    public static int material_dynamic_tertiary60 = 0x7f0603b5;

    /** Color reference with id <b>material_dynamic_tertiary70</b> */
    public static int material_dynamic_tertiary70 = 0x7f0603b6;

    /** Color reference with id <b>material_dynamic_tertiary80</b> */
    public static int material_dynamic_tertiary80 = 0x7f0603b7;

    /** Color reference with id <b>material_dynamic_tertiary90</b> */
    public static int material_dynamic_tertiary90 = 0x7f0603b8;

    /** Color reference with id <b>material_dynamic_tertiary95</b> */
    public static int material_dynamic_tertiary95 = 0x7f0603b9;

    /** Color reference with id <b>material_dynamic_tertiary99</b> */
    public static int material_dynamic_tertiary99 = 0x7f0603ba;

    /** Color reference with id <b>material_dynamic_tertiary0</b> */
    public static int material_dynamic_tertiary0 = 0x7f0603ae;

    /** Color reference with id <b>material_grey_100</b> */
    public static int material_grey_100 = 0x7f0603bb;

    /** Color reference with id <b>material_grey_300</b> */
    public static int material_grey_300 = 0x7f0603bc;

    /** Color reference with id <b>material_grey_50</b> */
    public static int material_grey_50 = 0x7f0603bd;

    /** Color reference with id <b>material_grey_600</b> */
    public static int material_grey_600 = 0x7f0603be;

    /** Color reference with id <b>material_grey_800</b> */
    public static int material_grey_800 = 0x7f0603bf;

    /** Color reference with id <b>material_grey_850</b> */
    public static int material_grey_850 = 0x7f0603c0;

    /** Color reference with id <b>material_grey_900</b> */
    public static int material_grey_900 = 0x7f0603c1;

    /** Color reference with id <b>material_harmonized_color_error</b> */
    public static int material_harmonized_color_error = 0x7f0603c2;

    /** Color reference with id <b>material_harmonized_color_error_container</b> */
    public static int material_harmonized_color_error_container = 0x7f0603c3;

    /** Color reference with id <b>material_harmonized_color_on_error</b> */
    public static int material_harmonized_color_on_error = 0x7f0603c4;

    /** Color reference with id <b>material_harmonized_color_on_error_container</b> */
    public static int material_harmonized_color_on_error_container = 0x7f0603c5;

    /** Color reference with id <b>material_on_background_disabled</b> */
    public static int material_on_background_disabled = 0x7f0603c6;

    /** Color reference with id <b>material_on_background_emphasis_high_type</b> */
    public static int material_on_background_emphasis_high_type = 0x7f0603c7;

    /** Color reference with id <b>material_on_background_emphasis_medium</b> */
    public static int material_on_background_emphasis_medium = 0x7f0603c8;

    /** Color reference with id <b>material_on_primary_disabled</b> */
    public static int material_on_primary_disabled = 0x7f0603c9;

    /** Color reference with id <b>material_on_primary_emphasis_high_type</b> */
    public static int material_on_primary_emphasis_high_type = 0x7f0603ca;

    /** Color reference with id <b>material_on_primary_emphasis_medium</b> */
    public static int material_on_primary_emphasis_medium = 0x7f0603cb;

    /** Color reference with id <b>material_on_surface_disabled</b> */
    public static int material_on_surface_disabled = 0x7f0603cc;

    /** Color reference with id <b>material_on_surface_emphasis_high_type</b> */
    public static int material_on_surface_emphasis_high_type = 0x7f0603cd;

    /** Color reference with id <b>material_on_surface_emphasis_medium</b> */
    public static int material_on_surface_emphasis_medium = 0x7f0603ce;

    /** Color reference with id <b>material_on_surface_stroke</b> */
    public static int material_on_surface_stroke = 0x7f0603cf;

    /** Color reference with id <b>material_personalized__highlighted_text</b> */
    public static int material_personalized__highlighted_text = 0x7f0603d0;

    /** Color reference with id <b>material_personalized__highlighted_text_inverse</b> */
    public static int material_personalized__highlighted_text_inverse = 0x7f0603d1;

    /** Color reference with id <b>material_personalized_color_background</b> */
    public static int material_personalized_color_background = 0x7f0603d2;

    /** Color reference with id <b>material_personalized_color_control_activated</b> */
    public static int material_personalized_color_control_activated = 0x7f0603d3;

    /** Color reference with id <b>material_personalized_color_control_highlight</b> */
    public static int material_personalized_color_control_highlight = 0x7f0603d4;

    /** Color reference with id <b>material_personalized_color_control_normal</b> */
    public static int material_personalized_color_control_normal = 0x7f0603d5;

    /** Color reference with id <b>material_personalized_color_error</b> */
    public static int material_personalized_color_error = 0x7f0603d6;

    /** Color reference with id <b>material_personalized_color_error_container</b> */
    public static int material_personalized_color_error_container = 0x7f0603d7;

    /** Color reference with id <b>material_personalized_color_on_background</b> */
    public static int material_personalized_color_on_background = 0x7f0603d8;

    /** Color reference with id <b>material_personalized_color_on_error</b> */
    public static int material_personalized_color_on_error = 0x7f0603d9;

    /** Color reference with id <b>material_personalized_color_on_error_container</b> */
    public static int material_personalized_color_on_error_container = 0x7f0603da;

    /** Color reference with id <b>material_personalized_color_on_primary</b> */
    public static int material_personalized_color_on_primary = 0x7f0603db;

    /** Color reference with id <b>material_personalized_color_on_primary_container</b> */
    public static int material_personalized_color_on_primary_container = 0x7f0603dc;

    /** Color reference with id <b>material_personalized_color_on_secondary</b> */
    public static int material_personalized_color_on_secondary = 0x7f0603dd;

    /** Color reference with id <b>material_personalized_color_on_secondary_container</b> */
    public static int material_personalized_color_on_secondary_container = 0x7f0603de;

    /** Color reference with id <b>material_personalized_color_on_surface</b> */
    public static int material_personalized_color_on_surface = 0x7f0603df;

    /** Color reference with id <b>material_personalized_color_on_surface_inverse</b> */
    public static int material_personalized_color_on_surface_inverse = 0x7f0603e0;

    /** Color reference with id <b>material_personalized_color_on_surface_variant</b> */
    public static int material_personalized_color_on_surface_variant = 0x7f0603e1;

    /** Color reference with id <b>material_personalized_color_on_tertiary</b> */
    public static int material_personalized_color_on_tertiary = 0x7f0603e2;

    /** Color reference with id <b>material_personalized_color_on_tertiary_container</b> */
    public static int material_personalized_color_on_tertiary_container = 0x7f0603e3;

    /** Color reference with id <b>material_personalized_color_outline</b> */
    public static int material_personalized_color_outline = 0x7f0603e4;

    /** Color reference with id <b>material_personalized_color_outline_variant</b> */
    public static int material_personalized_color_outline_variant = 0x7f0603e5;

    /** Color reference with id <b>material_personalized_color_primary</b> */
    public static int material_personalized_color_primary = 0x7f0603e6;

    /** Color reference with id <b>material_personalized_color_primary_container</b> */
    public static int material_personalized_color_primary_container = 0x7f0603e7;

    /** Color reference with id <b>material_personalized_color_primary_inverse</b> */
    public static int material_personalized_color_primary_inverse = 0x7f0603e8;

    /** Color reference with id <b>material_personalized_color_primary_text</b> */
    public static int material_personalized_color_primary_text = 0x7f0603e9;

    /** Color reference with id <b>material_personalized_color_primary_text_inverse</b> */
    public static int material_personalized_color_primary_text_inverse = 0x7f0603ea;

    /** Color reference with id <b>material_personalized_color_secondary</b> */
    public static int material_personalized_color_secondary = 0x7f0603eb;

    /** Color reference with id <b>material_personalized_color_secondary_container</b> */
    public static int material_personalized_color_secondary_container = 0x7f0603ec;

    /** Color reference with id <b>material_personalized_color_secondary_text</b> */
    public static int material_personalized_color_secondary_text = 0x7f0603ed;

    /** Color reference with id <b>material_personalized_color_secondary_text_inverse</b> */
    public static int material_personalized_color_secondary_text_inverse = 0x7f0603ee;

    /** Color reference with id <b>material_personalized_color_surface</b> */
    public static int material_personalized_color_surface = 0x7f0603ef;

    /** Color reference with id <b>material_personalized_color_surface_bright</b> */
    public static int material_personalized_color_surface_bright = 0x7f0603f0;

    /** Color reference with id <b>material_personalized_color_surface_container</b> */
    public static int material_personalized_color_surface_container = 0x7f0603f1;

    /** Color reference with id <b>material_personalized_color_surface_container_high</b> */
    public static int material_personalized_color_surface_container_high = 0x7f0603f2;

    /** Color reference with id <b>material_personalized_color_surface_container_highest</b> */
    public static int material_personalized_color_surface_container_highest = 0x7f0603f3;

    /** Color reference with id <b>material_personalized_color_surface_container_low</b> */
    public static int material_personalized_color_surface_container_low = 0x7f0603f4;

    /** Color reference with id <b>material_personalized_color_surface_container_lowest</b> */
    public static int material_personalized_color_surface_container_lowest = 0x7f0603f5;

    /** Color reference with id <b>material_personalized_color_surface_dim</b> */
    public static int material_personalized_color_surface_dim = 0x7f0603f6;

    /** Color reference with id <b>material_personalized_color_surface_inverse</b> */
    public static int material_personalized_color_surface_inverse = 0x7f0603f7;

    /** Color reference with id <b>material_personalized_color_surface_variant</b> */
    public static int material_personalized_color_surface_variant = 0x7f0603f8;

    /** Color reference with id <b>material_personalized_color_tertiary</b> */
    public static int material_personalized_color_tertiary = 0x7f0603f9;

    /** Color reference with id <b>material_personalized_color_tertiary_container</b> */
    public static int material_personalized_color_tertiary_container = 0x7f0603fa;

    /** Color reference with id <b>material_personalized_color_text_hint_foreground_inverse</b> */
    public static int material_personalized_color_text_hint_foreground_inverse = 0x7f0603fb;

    /** Color reference with id <b>material_personalized_color_text_primary_inverse</b> */
    public static int material_personalized_color_text_primary_inverse = 0x7f0603fc;

    /** Color reference with id <b>material_personalized_color_text_primary_inverse_disable_only</b> */
    public static int material_personalized_color_text_primary_inverse_disable_only = 0x7f0603fd;

    /** Color reference with id <b>material_personalized_color_text_secondary_and_tertiary_inverse</b> */
    public static int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f0603fe;

    /** Color reference with id <b>material_personalized_color_text_secondary_and_tertiary_inverse_disabled</b> */
    public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f0603ff;

    /** Color reference with id <b>material_personalized_hint_foreground</b> */
    public static int material_personalized_hint_foreground = 0x7f060400;

    /** Color reference with id <b>material_personalized_hint_foreground_inverse</b> */
    public static int material_personalized_hint_foreground_inverse = 0x7f060401;

    /** Color reference with id <b>material_personalized_primary_inverse_text_disable_only</b> */
    public static int material_personalized_primary_inverse_text_disable_only = 0x7f060402;

    /** Color reference with id <b>material_personalized_primary_text_disable_only</b> */
    public static int material_personalized_primary_text_disable_only = 0x7f060403;

    /** Color reference with id <b>material_slider_active_tick_marks_color</b> */
    public static int material_slider_active_tick_marks_color = 0x7f060404;

    /** Color reference with id <b>material_slider_active_track_color</b> */
    public static int material_slider_active_track_color = 0x7f060405;

    /** Color reference with id <b>material_slider_halo_color</b> */
    public static int material_slider_halo_color = 0x7f060406;

    /** Color reference with id <b>material_slider_inactive_tick_marks_color</b> */
    public static int material_slider_inactive_tick_marks_color = 0x7f060407;

    /** Color reference with id <b>material_slider_inactive_track_color</b> */
    public static int material_slider_inactive_track_color = 0x7f060408;

    /** Color reference with id <b>material_slider_thumb_color</b> */
    public static int material_slider_thumb_color = 0x7f060409;

    /** Color reference with id <b>material_timepicker_button_background</b> */
    public static int material_timepicker_button_background = 0x7f06040a;

    /** Color reference with id <b>material_timepicker_button_stroke</b> */
    public static int material_timepicker_button_stroke = 0x7f06040b;

    /** Color reference with id <b>material_timepicker_clock_text_color</b> */
    public static int material_timepicker_clock_text_color = 0x7f06040c;

    /** Color reference with id <b>material_timepicker_clockface</b> */
    public static int material_timepicker_clockface = 0x7f06040d;

    /** Color reference with id <b>material_timepicker_modebutton_tint</b> */
    public static int material_timepicker_modebutton_tint = 0x7f06040e;

    /** Color reference with id <b>mtrl_btn_bg_color_selector</b> */
    public static int mtrl_btn_bg_color_selector = 0x7f060439;

    /** Color reference with id <b>mtrl_btn_ripple_color</b> */
    public static int mtrl_btn_ripple_color = 0x7f06043a;

    /** Color reference with id <b>mtrl_btn_stroke_color_selector</b> */
    public static int mtrl_btn_stroke_color_selector = 0x7f06043b;

    /** Color reference with id <b>mtrl_btn_text_btn_bg_color_selector</b> */
    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f06043c;

    /** Color reference with id <b>mtrl_btn_text_btn_ripple_color</b> */
    public static int mtrl_btn_text_btn_ripple_color = 0x7f06043d;

    /** Color reference with id <b>mtrl_btn_text_color_disabled</b> */
    public static int mtrl_btn_text_color_disabled = 0x7f06043e;

    /** Color reference with id <b>mtrl_btn_text_color_selector</b> */
    public static int mtrl_btn_text_color_selector = 0x7f06043f;

    /** Color reference with id <b>mtrl_btn_transparent_bg_color</b> */
    public static int mtrl_btn_transparent_bg_color = 0x7f060440;

    /** Color reference with id <b>mtrl_calendar_item_stroke_color</b> */
    public static int mtrl_calendar_item_stroke_color = 0x7f060441;

    /** Color reference with id <b>mtrl_calendar_selected_range</b> */
    public static int mtrl_calendar_selected_range = 0x7f060442;

    /** Color reference with id <b>mtrl_card_view_foreground</b> */
    public static int mtrl_card_view_foreground = 0x7f060443;

    /** Color reference with id <b>mtrl_card_view_ripple</b> */
    public static int mtrl_card_view_ripple = 0x7f060444;

    /** Color reference with id <b>mtrl_chip_background_color</b> */
    public static int mtrl_chip_background_color = 0x7f060445;

    /** Color reference with id <b>mtrl_chip_close_icon_tint</b> */
    public static int mtrl_chip_close_icon_tint = 0x7f060446;

    /** Color reference with id <b>mtrl_chip_surface_color</b> */
    public static int mtrl_chip_surface_color = 0x7f060447;

    /** Color reference with id <b>mtrl_chip_text_color</b> */
    public static int mtrl_chip_text_color = 0x7f060448;

    /** Color reference with id <b>mtrl_choice_chip_background_color</b> */
    public static int mtrl_choice_chip_background_color = 0x7f060449;

    /** Color reference with id <b>mtrl_choice_chip_ripple_color</b> */
    public static int mtrl_choice_chip_ripple_color = 0x7f06044a;

    /** Color reference with id <b>mtrl_choice_chip_text_color</b> */
    public static int mtrl_choice_chip_text_color = 0x7f06044b;

    /** Color reference with id <b>mtrl_error</b> */
    public static int mtrl_error = 0x7f06044c;

    /** Color reference with id <b>mtrl_fab_bg_color_selector</b> */
    public static int mtrl_fab_bg_color_selector = 0x7f06044d;

    /** Color reference with id <b>mtrl_fab_icon_text_color_selector</b> */
    public static int mtrl_fab_icon_text_color_selector = 0x7f06044e;

    /** Color reference with id <b>mtrl_fab_ripple_color</b> */
    public static int mtrl_fab_ripple_color = 0x7f06044f;

    /** Color reference with id <b>mtrl_filled_background_color</b> */
    public static int mtrl_filled_background_color = 0x7f060450;

    /** Color reference with id <b>mtrl_filled_icon_tint</b> */
    public static int mtrl_filled_icon_tint = 0x7f060451;

    /** Color reference with id <b>mtrl_filled_stroke_color</b> */
    public static int mtrl_filled_stroke_color = 0x7f060452;

    /** Color reference with id <b>mtrl_indicator_text_color</b> */
    public static int mtrl_indicator_text_color = 0x7f060453;

    /** Color reference with id <b>mtrl_navigation_bar_colored_item_tint</b> */
    public static int mtrl_navigation_bar_colored_item_tint = 0x7f060454;

    /** Color reference with id <b>mtrl_navigation_bar_colored_ripple_color</b> */
    public static int mtrl_navigation_bar_colored_ripple_color = 0x7f060455;

    /** Color reference with id <b>mtrl_navigation_bar_item_tint</b> */
    public static int mtrl_navigation_bar_item_tint = 0x7f060456;

    /** Color reference with id <b>mtrl_navigation_bar_ripple_color</b> */
    public static int mtrl_navigation_bar_ripple_color = 0x7f060457;

    /** Color reference with id <b>mtrl_navigation_item_background_color</b> */
    public static int mtrl_navigation_item_background_color = 0x7f060458;

    /** Color reference with id <b>mtrl_navigation_item_icon_tint</b> */
    public static int mtrl_navigation_item_icon_tint = 0x7f060459;

    /** Color reference with id <b>mtrl_navigation_item_text_color</b> */
    public static int mtrl_navigation_item_text_color = 0x7f06045a;

    /** Color reference with id <b>mtrl_on_primary_text_btn_text_color_selector</b> */
    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f06045b;

    /** Color reference with id <b>mtrl_on_surface_ripple_color</b> */
    public static int mtrl_on_surface_ripple_color = 0x7f06045c;

    /** Color reference with id <b>mtrl_outlined_icon_tint</b> */
    public static int mtrl_outlined_icon_tint = 0x7f06045d;

    /** Color reference with id <b>mtrl_outlined_stroke_color</b> */
    public static int mtrl_outlined_stroke_color = 0x7f06045e;

    /** Color reference with id <b>mtrl_popupmenu_overlay_color</b> */
    public static int mtrl_popupmenu_overlay_color = 0x7f06045f;

    /** Color reference with id <b>mtrl_scrim_color</b> */
    public static int mtrl_scrim_color = 0x7f060460;

    /** Color reference with id <b>mtrl_switch_thumb_icon_tint</b> */
    public static int mtrl_switch_thumb_icon_tint = 0x7f060461;

    /** Color reference with id <b>mtrl_switch_thumb_tint</b> */
    public static int mtrl_switch_thumb_tint = 0x7f060462;

    /** Color reference with id <b>mtrl_switch_track_decoration_tint</b> */
    public static int mtrl_switch_track_decoration_tint = 0x7f060463;

    /** Color reference with id <b>mtrl_switch_track_tint</b> */
    public static int mtrl_switch_track_tint = 0x7f060464;

    /** Color reference with id <b>mtrl_tabs_colored_ripple_color</b> */
    public static int mtrl_tabs_colored_ripple_color = 0x7f060465;

    /** Color reference with id <b>mtrl_tabs_icon_color_selector</b> */
    public static int mtrl_tabs_icon_color_selector = 0x7f060466;

    /** Color reference with id <b>mtrl_tabs_icon_color_selector_colored</b> */
    public static int mtrl_tabs_icon_color_selector_colored = 0x7f060467;

    /** Color reference with id <b>mtrl_tabs_legacy_text_color_selector</b> */
    public static int mtrl_tabs_legacy_text_color_selector = 0x7f060468;

    /** Color reference with id <b>mtrl_tabs_ripple_color</b> */
    public static int mtrl_tabs_ripple_color = 0x7f060469;

    /** Color reference with id <b>mtrl_text_btn_text_color_selector</b> */
    public static int mtrl_text_btn_text_color_selector = 0x7f06046a;

    /** Color reference with id <b>mtrl_textinput_default_box_stroke_color</b> */
    public static int mtrl_textinput_default_box_stroke_color = 0x7f06046b;

    /** Color reference with id <b>mtrl_textinput_disabled_color</b> */
    public static int mtrl_textinput_disabled_color = 0x7f06046c;

    /** Color reference with id <b>mtrl_textinput_filled_box_default_background_color</b> */
    public static int mtrl_textinput_filled_box_default_background_color = 0x7f06046d;

    /** Color reference with id <b>mtrl_textinput_focused_box_stroke_color</b> */
    public static int mtrl_textinput_focused_box_stroke_color = 0x7f06046e;

    /** Color reference with id <b>mtrl_textinput_hovered_box_stroke_color</b> */
    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f06046f;

    /** Color reference with id <b>new_design_primary_dark</b> */
    public static int new_design_primary_dark = 0x7f060470;

    /** Color reference with id <b>notification_action_color_filter</b> */
    public static int notification_action_color_filter = 0x7f060472;

    /** Color reference with id <b>notification_icon_bg_color</b> */
    public static int notification_icon_bg_color = 0x7f060473;

    /** Color reference with id <b>payment_wallet_not_enough_balance_bg_color</b> */
    public static int payment_wallet_not_enough_balance_bg_color = 0x7f060476;

    /** Color reference with id <b>payment_way_checked_tint_color_dark</b> */
    public static int payment_way_checked_tint_color_dark = 0x7f060477;

    /** Color reference with id <b>payment_way_checked_tint_color_light</b> */
    public static int payment_way_checked_tint_color_light = 0x7f060478;

    /** Color reference with id <b>payment_way_tint_color_dark</b> */
    public static int payment_way_tint_color_dark = 0x7f060479;

    /** Color reference with id <b>payment_way_tint_color_light</b> */
    public static int payment_way_tint_color_light = 0x7f06047a;

    /** Color reference with id <b>pos_loading_view_transparent_background</b> */
    public static int pos_loading_view_transparent_background = 0x7f06047b;

    /** Color reference with id <b>primary_dark_material_dark</b> */
    public static int primary_dark_material_dark = 0x7f06047e;

    /** Color reference with id <b>primary_dark_material_light</b> */
    public static int primary_dark_material_light = 0x7f06047f;

    /** Color reference with id <b>primary_material_dark</b> */
    public static int primary_material_dark = 0x7f060480;

    /** Color reference with id <b>primary_material_light</b> */
    public static int primary_material_light = 0x7f060481;

    /** Color reference with id <b>primary_text_default_material_dark</b> */
    public static int primary_text_default_material_dark = 0x7f060482;

    /** Color reference with id <b>primary_text_default_material_light</b> */
    public static int primary_text_default_material_light = 0x7f060483;

    /** Color reference with id <b>primary_text_disabled_material_dark</b> */
    public static int primary_text_disabled_material_dark = 0x7f060484;

    /** Color reference with id <b>primary_text_disabled_material_light</b> */
    public static int primary_text_disabled_material_light = 0x7f060485;

    /** Color reference with id <b>red2_primary_light</b> */
    public static int red2_primary_light = 0x7f06048e;

    /** Color reference with id <b>red_error_dark</b> */
    public static int red_error_dark = 0x7f06048f;

    /** Color reference with id <b>red_error_light</b> */
    public static int red_error_light = 0x7f060490;

    /** Color reference with id <b>red_primary_dark</b> */
    public static int red_primary_dark = 0x7f060491;

    /** Color reference with id <b>red_primary_light</b> */
    public static int red_primary_light = 0x7f060492;

    /** Color reference with id <b>red_tag_20p</b> */
    public static int red_tag_20p = 0x7f060494;

    /** Color reference with id <b>report_card_background_color</b> */
    public static int report_card_background_color = 0x7f060498;

    /** Color reference with id <b>report_failed_bg_color_dark</b> */
    public static int report_failed_bg_color_dark = 0x7f060499;

    /** Color reference with id <b>report_failed_bg_color_light</b> */
    public static int report_failed_bg_color_light = 0x7f06049a;

    /** Color reference with id <b>report_failed_title_color_dark</b> */
    public static int report_failed_title_color_dark = 0x7f06049b;

    /** Color reference with id <b>report_failed_title_color_light</b> */
    public static int report_failed_title_color_light = 0x7f06049c;

    /** Color reference with id <b>report_success_bg_color_dark</b> */
    public static int report_success_bg_color_dark = 0x7f06049d;

    /** Color reference with id <b>report_success_bg_color_light</b> */
    public static int report_success_bg_color_light = 0x7f06049e;

    /** Color reference with id <b>report_success_title_color_dark</b> */
    public static int report_success_title_color_dark = 0x7f06049f;

    /** Color reference with id <b>report_success_title_color_light</b> */
    public static int report_success_title_color_light = 0x7f0604a0;

    /** Color reference with id <b>report_unknown_bg_color_dark</b> */
    public static int report_unknown_bg_color_dark = 0x7f0604a1;

    /** Color reference with id <b>report_unknown_bg_color_light</b> */
    public static int report_unknown_bg_color_light = 0x7f0604a2;

    /** Color reference with id <b>report_unknown_title_color_dark</b> */
    public static int report_unknown_title_color_dark = 0x7f0604a3;

    /** Color reference with id <b>report_unknown_title_color_light</b> */
    public static int report_unknown_title_color_light = 0x7f0604a4;

    /** Color reference with id <b>ripple_material_dark</b> */
    public static int ripple_material_dark = 0x7f0604a5;

    /** Color reference with id <b>ripple_material_light</b> */
    public static int ripple_material_light = 0x7f0604a6;

    /** Color reference with id <b>secondary1_dark</b> */
    public static int secondary1_dark = 0x7f0604aa;

    /** Color reference with id <b>secondary1_light</b> */
    public static int secondary1_light = 0x7f0604ab;

    /** Color reference with id <b>secondary2_light</b> */
    public static int secondary2_light = 0x7f0604ac;

    /** Color reference with id <b>secondary_text_default_material_dark</b> */
    public static int secondary_text_default_material_dark = 0x7f0604ad;

    /** Color reference with id <b>secondary_text_default_material_light</b> */
    public static int secondary_text_default_material_light = 0x7f0604ae;

    /** Color reference with id <b>secondary_text_disabled_material_dark</b> */
    public static int secondary_text_disabled_material_dark = 0x7f0604af;

    /** Color reference with id <b>secondary_text_disabled_material_light</b> */
    public static int secondary_text_disabled_material_light = 0x7f0604b0;

    /** Color reference with id <b>setting_items_bg_default</b> */
    public static int setting_items_bg_default = 0x7f0604b1;

    /** Color reference with id <b>setting_items_bg_light</b> */
    public static int setting_items_bg_light = 0x7f0604b2;

    /** Color reference with id <b>shadow</b> */
    public static int shadow = 0x7f0604b3;

    /** Color reference with id <b>shimmerColor</b> */
    public static int shimmerColor = 0x7f0604b4;

    /** Color reference with id <b>success_tag_20p</b> */
    public static int success_tag_20p = 0x7f0604b7;

    /** Color reference with id <b>switch_thumb_disabled_material_dark</b> */
    public static int switch_thumb_disabled_material_dark = 0x7f0604b8;

    /** Color reference with id <b>switch_thumb_disabled_material_light</b> */
    public static int switch_thumb_disabled_material_light = 0x7f0604b9;

    /** Color reference with id <b>switch_thumb_material_dark</b> */
    public static int switch_thumb_material_dark = 0x7f0604ba;

    /** Color reference with id <b>switch_thumb_material_light</b> */
    public static int switch_thumb_material_light = 0x7f0604bb;

    /** Color reference with id <b>switch_thumb_normal_material_dark</b> */
    public static int switch_thumb_normal_material_dark = 0x7f0604bc;

    /** Color reference with id <b>switch_thumb_normal_material_light</b> */
    public static int switch_thumb_normal_material_light = 0x7f0604bd;

    /** Color reference with id <b>textColor</b> */
    public static int textColor = 0x7f0604c1;

    /** Color reference with id <b>tooltip_background_dark</b> */
    public static int tooltip_background_dark = 0x7f0604c3;

    /** Color reference with id <b>tooltip_background_light</b> */
    public static int tooltip_background_light = 0x7f0604c4;

    /** Color reference with id <b>tour_bg</b> */
    public static int tour_bg = 0x7f0604c5;

    /** Color reference with id <b>vector_tint_color</b> */
    public static int vector_tint_color = 0x7f0604c7;

    /** Color reference with id <b>vector_tint_theme_color</b> */
    public static int vector_tint_theme_color = 0x7f0604c8;

    /** Color reference with id <b>we_black</b> */
    public static int we_black = 0x7f0604cd;

    /** Color reference with id <b>we_black_89</b> */
    public static int we_black_89 = 0x7f0604ce;

    /** Color reference with id <b>we_gray</b> */
    public static int we_gray = 0x7f0604cf;

    /** Color reference with id <b>we_hard_black</b> */
    public static int we_hard_black = 0x7f0604d0;

    /** Color reference with id <b>we_progress</b> */
    public static int we_progress = 0x7f0604d1;

    /** Color reference with id <b>we_progress_tint</b> */
    public static int we_progress_tint = 0x7f0604d2;

    /** Color reference with id <b>we_soft_black</b> */
    public static int we_soft_black = 0x7f0604d3;

    /** Color reference with id <b>we_transparent</b> */
    public static int we_transparent = 0x7f0604d4;

    /** Color reference with id <b>we_white</b> */
    public static int we_white = 0x7f0604d5;

    /** Color reference with id <b>white</b> */
    public static int white = 0x7f0604d6;

    /** Color reference with id <b>white_10_opacity</b> */
    public static int white_10_opacity = 0x7f0604d7;

    /** Color reference with id <b>white_10p</b> */
    public static int white_10p = 0x7f0604d8;

    /** Color reference with id <b>white_35p</b> */
    public static int white_35p = 0x7f0604d9;

    /** Color reference with id <b>white_5p</b> */
    public static int white_5p = 0x7f0604da;

    /** Color reference with id <b>window_background_dark</b> */
    public static int window_background_dark = 0x7f0604db;

    /** Color reference with id <b>window_background_light</b> */
    public static int window_background_light = 0x7f0604dc;

    /** Color reference with id <b>yellow_tag_20p</b> */
    public static int yellow_tag_20p = 0x7f0604de;

    /** Color reference with id <b>yellow_warning_dark</b> */
    public static int yellow_warning_dark = 0x7f0604df;

    /** Color reference with id <b>yellow_warning_light</b> */
    public static int yellow_warning_light = 0x7f0604e0;
}
