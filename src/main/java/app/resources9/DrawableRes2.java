/*
 * Declares one abstract class whose only members are public static int fields, each pairing a name
 * with a fixed integer. There are no methods, constructors or logic, so every use is a direct
 * static read such as DrawableRes2.ad. Apart from one adjacent pair, the values rise in
 * declaration order from 2131230800 to 2131232338, with scattered gaps. The fields are not final,
 * so each read fetches the field's current value at run time rather than a constant the compiler
 * copied into the caller, and any assignment from elsewhere changes what every later reader sees.
 */
package app.resources9;

/**
 * Being abstract, the class cannot be built with new; its implicit constructor can only run from a
 * subclass. Because every field is static, reading a field through a subclass name reaches the
 * same single slot as reading it through this class.
 */
public abstract class DrawableRes2 {
    /**
     * Opens a run of four flag-prefixed fields at 2131230800 through 2131230803. They come before
     * the abc_ names even though they would sort after them, so declaration order is not
     * alphabetical at the top of the class.
     */
    public static int flagAmericanSamoa = 2131230800;

    public static int flagDominicanRepublic = 2131230801;

    public static int flagIndia = 2131230802;

    public static int flagIceland = 2131230803;

    /**
     * The abc_ run starts one above flagIceland and climbs by exactly one per field through
     * abc_vector_test, so 79 fields take the 79 values 2131230804 to 2131230882 with no gap.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230804;

    public static int abc_action_bar_item_background_material = 2131230805;

    public static int abc_btn_borderless_material = 2131230806;

    public static int abc_btn_check_material = 2131230807;

    /**
     * The _anim variant is one above abc_btn_check_material (2131230807 to 2131230808), but
     * nothing here links the two, so a caller that wants the animated one must name this field
     * rather than add one to the other.
     */
    public static int abc_btn_check_material_anim = 2131230808;

    /**
     * The _000 and _015 endings are only part of the names: the two fields differ by 1 in value
     * (2131230809 and 2131230810), not by 15.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230809;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230810;

    public static int abc_btn_colored_material = 2131230811;

    public static int abc_btn_default_mtrl_shape = 2131230812;

    public static int abc_btn_radio_material = 2131230813;

    public static int abc_btn_radio_material_anim = 2131230814;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230815;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230816;

    /**
     * Likewise, _00001 and _00012 sit one apart (2131230817 and 2131230818) however far apart
     * their endings look.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230817;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230818;

    public static int abc_cab_background_internal_bg = 2131230819;

    public static int abc_cab_background_top_material = 2131230820;

    public static int abc_cab_background_top_mtrl_alpha = 2131230821;

    public static int abc_control_background_material = 2131230822;

    public static int abc_dialog_material_background = 2131230823;

    public static int abc_edit_text_material = 2131230824;

    public static int abc_ic_ab_back_material = 2131230825;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230826;

    public static int abc_ic_clear_material = 2131230827;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230828;

    public static int abc_ic_go_search_api_material = 2131230829;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230830;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230831;

    public static int abc_ic_menu_overflow_material = 2131230832;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230833;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230834;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230835;

    public static int abc_ic_search_api_material = 2131230836;

    public static int abc_ic_voice_search_api_material = 2131230837;

    public static int abc_item_background_holo_dark = 2131230838;

    public static int abc_item_background_holo_light = 2131230839;

    public static int abc_list_divider_material = 2131230840;

    public static int abc_list_divider_mtrl_alpha = 2131230841;

    public static int abc_list_focused_holo = 2131230842;

    public static int abc_list_longpressed_holo = 2131230843;

    public static int abc_list_pressed_holo_dark = 2131230844;

    public static int abc_list_pressed_holo_light = 2131230845;

    /**
     * The abc_list_selector fields use a dark/light layout: each _dark value is one below its
     * _light partner, e.g. 2131230846 and 2131230847.
     */
    public static int abc_list_selector_background_transition_holo_dark = 2131230846;

    public static int abc_list_selector_background_transition_holo_light = 2131230847;

    public static int abc_list_selector_disabled_holo_dark = 2131230848;

    public static int abc_list_selector_disabled_holo_light = 2131230849;

    public static int abc_list_selector_holo_dark = 2131230850;

    public static int abc_list_selector_holo_light = 2131230851;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230852;

    public static int abc_popup_background_mtrl_mult = 2131230853;

    public static int abc_ratingbar_indicator_material = 2131230854;

    public static int abc_ratingbar_material = 2131230855;

    public static int abc_ratingbar_small_material = 2131230856;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230857;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230858;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230859;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230860;

    public static int abc_scrubber_track_mtrl_alpha = 2131230861;

    public static int abc_seekbar_thumb_material = 2131230862;

    public static int abc_seekbar_tick_mark_material = 2131230863;

    public static int abc_seekbar_track_material = 2131230864;

    public static int abc_spinner_mtrl_am_alpha = 2131230865;

    public static int abc_spinner_textfield_background_material = 2131230866;

    public static int abc_star_black_48dp = 2131230867;

    public static int abc_star_half_black_48dp = 2131230868;

    public static int abc_switch_thumb_material = 2131230869;

    public static int abc_switch_track_mtrl_alpha = 2131230870;

    public static int abc_tab_indicator_material = 2131230871;

    public static int abc_tab_indicator_mtrl_alpha = 2131230872;

    public static int abc_text_cursor_material = 2131230873;

    public static int abc_text_select_handle_left_mtrl = 2131230874;

    public static int abc_text_select_handle_middle_mtrl = 2131230875;

    public static int abc_text_select_handle_right_mtrl = 2131230876;

    public static int abc_textfield_activated_mtrl_alpha = 2131230877;

    public static int abc_textfield_default_mtrl_alpha = 2131230878;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230879;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230880;

    public static int abc_textfield_search_material = 2131230881;

    /**
     * Last field of the unbroken abc_ run; values after this point start to skip.
     */
    public static int abc_vector_test = 2131230882;

    /**
     * Skips 2131230883 after abc_vector_test. Gaps like this recur through the class, so the
     * distance between two values cannot be used to count the fields between them.
     */
    public static int ad = 2131230884;

    /**
     * Skips 2131230885 after ad.
     */
    public static int ae = 2131230886;

    public static int af = 2131230887;

    public static int ag = 2131230888;

    public static int ai = 2131230889;

    public static int al = 2131230890;

    /**
     * The five all_service_search_box fields take 2131230891 to 2131230895. Each _vector name sits
     * one above its plain name (892 then 893, 894 then 895), so switching between the forms means
     * switching field names.
     */
    public static int all_service_search_box_background_light = 2131230891;

    public static int all_service_search_box_bg_dark = 2131230892;

    public static int all_service_search_box_bg_dark_vector = 2131230893;

    public static int all_service_search_box_bg_light = 2131230894;

    public static int all_service_search_box_bg_light_vector = 2131230895;

    /**
     * Skips 2131230896 after the search-box run.
     */
    public static int am = 2131230897;

    public static int ao = 2131230898;

    /**
     * Skips 2131230899; the three ap_logo fields then take 2131230900 to 2131230902.
     */
    public static int ap_logo_about_us = 2131230900;

    public static int ap_logo_about_us_vector = 2131230901;

    public static int ap_logo_light = 2131230902;

    /**
     * Five values, 2131230903 to 2131230907, are skipped after ap_logo_light.
     */
    public static int ar = 2131230908;

    /**
     * Skips 2131230909 and 2131230910 after ar.
     */
    public static int at = 2131230911;

    public static int au = 2131230912;

    /**
     * Five values, 2131230913 to 2131230917, are skipped after au; the hide/show pair then takes
     * two consecutive values.
     */
    public static int avd_hide_password = 2131230918;

    public static int avd_show_password = 2131230919;

    public static int aw = 2131230920;

    public static int ax = 2131230921;

    public static int az = 2131230922;

    public static int ba = 2131230923;

    /**
     * Skips 2131230924 to 2131230926 after ba; the three banner_loading fields that follow are
     * consecutive.
     */
    public static int banner_loading = 2131230927;

    public static int banner_loading_dark = 2131230928;

    public static int banner_loading_dark_vector = 2131230929;

    public static int bb = 2131230930;

    public static int bd = 2131230931;

    public static int be = 2131230932;

    /**
     * Skips 2131230933 after be.
     */
    public static int bf = 2131230934;

    public static int bg = 2131230935;

    public static int bg_gradient_download_update = 2131230936;

    /**
     * Five values, 2131230937 to 2131230941, are skipped after bg_gradient_download_update.
     */
    public static int bh = 2131230942;

    public static int bi = 2131230943;

    /**
     * Nine values, 2131230944 to 2131230952, are skipped after bi.
     */
    public static int bj = 2131230953;

    public static int bm = 2131230954;

    public static int bn = 2131230955;

    public static int bo = 2131230956;

    /**
     * Skips 2131230957 to 2131230962 after bo. The dark and light bottom-sheet fields are
     * consecutive, dark first.
     */
    public static int bottom_sheet_bg_dark = 2131230963;

    public static int bottom_sheet_bg_light = 2131230964;

    /**
     * Skips 2131230965 after bottom_sheet_bg_light.
     */
    public static int br = 2131230966;

    public static int bs = 2131230967;

    public static int bt = 2131230968;

    /**
     * Skips 2131230969 and 2131230970 after bt. The four checkbox fields and the four radio fields
     * then run unbroken from 2131230971 to 2131230978.
     */
    public static int btn_checkbox_checked_mtrl = 2131230971;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230972;

    public static int btn_checkbox_unchecked_mtrl = 2131230973;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230974;

    public static int btn_radio_off_mtrl = 2131230975;

    public static int btn_radio_off_to_on_mtrl_animation = 2131230976;

    public static int btn_radio_on_mtrl = 2131230977;

    public static int btn_radio_on_to_off_mtrl_animation = 2131230978;

    /**
     * Skips 2131230979 and 2131230980 after the last radio animation field.
     */
    public static int bullet_circle = 2131230981;

    /**
     * Skips 2131230982 and 2131230983 after bullet_circle.
     */
    public static int bw = 2131230984;

    public static int by = 2131230985;

    public static int bz = 2131230986;

    public static int ca = 2131230987;

    /**
     * Eleven values, 2131230988 to 2131230998, are skipped after ca.
     */
    public static int card_picker_background_layout_dark = 2131230999;

    public static int card_picker_background_layout_light = 2131231000;

    /**
     * Skips 2131231001 and 2131231002. The two card_transfer_header pairs then fill 2131231003 to
     * 2131231006, each with dark one below light.
     */
    public static int card_transfer_header_background_layout_dark = 2131231003;

    public static int card_transfer_header_background_layout_light = 2131231004;

    public static int card_transfer_header_dashed_line_dark = 2131231005;

    public static int card_transfer_header_dashed_line_light = 2131231006;

    public static int carousel_v1_drop_shadow = 2131231007;

    public static int cc = 2131231008;

    /**
     * Six values, 2131231009 to 2131231014, are skipped after cc.
     */
    public static int cf = 2131231015;

    /**
     * Eight values, 2131231016 to 2131231023, are skipped after cf.
     */
    public static int circle_button_green_bg_dark = 2131231024;

    public static int circle_button_green_bg_light = 2131231025;

    /**
     * Six values, 2131231026 to 2131231031, are skipped after circle_button_green_bg_light.
     */
    public static int ck = 2131231032;

    public static int cl = 2131231033;

    /**
     * close and close_vector are one apart (2131231034 and 2131231035), the same adjacent layout
     * the other _vector names use near here.
     */
    public static int close = 2131231034;

    public static int close_vector = 2131231035;

    public static int cm = 2131231036;

    public static int cn = 2131231037;

    public static int co = 2131231038;

    /**
     * common_full_open_on_phone and the 18 common_google_signin fields after it take 2131231039 to
     * 2131231057 with no gap.
     */
    public static int common_full_open_on_phone = 2131231039;

    /**
     * The dark icon group takes 2131231040 to 2131231043, icon_disabled takes 2131231044, and the
     * light group repeats the same four endings from 2131231045. Dark and light counterparts are
     * therefore five apart, e.g. _dark_focused 2131231041 and _light_focused 2131231046, but no
     * code here depends on that spacing.
     */
    public static int common_google_signin_btn_icon_dark = 2131231040;

    public static int common_google_signin_btn_icon_dark_focused = 2131231041;

    public static int common_google_signin_btn_icon_dark_normal = 2131231042;

    public static int common_google_signin_btn_icon_dark_normal_background = 2131231043;

    public static int common_google_signin_btn_icon_disabled = 2131231044;

    public static int common_google_signin_btn_icon_light = 2131231045;

    public static int common_google_signin_btn_icon_light_focused = 2131231046;

    public static int common_google_signin_btn_icon_light_normal = 2131231047;

    public static int common_google_signin_btn_icon_light_normal_background = 2131231048;

    /**
     * The text group repeats the icon group's layout one block higher: dark at 2131231049 to
     * 2131231052, disabled at 2131231053 and light at 2131231054 to 2131231057.
     */
    public static int common_google_signin_btn_text_dark = 2131231049;

    public static int common_google_signin_btn_text_dark_focused = 2131231050;

    public static int common_google_signin_btn_text_dark_normal = 2131231051;

    public static int common_google_signin_btn_text_dark_normal_background = 2131231052;

    public static int common_google_signin_btn_text_disabled = 2131231053;

    public static int common_google_signin_btn_text_light = 2131231054;

    public static int common_google_signin_btn_text_light_focused = 2131231055;

    public static int common_google_signin_btn_text_light_normal = 2131231056;

    public static int common_google_signin_btn_text_light_normal_background = 2131231057;

    /**
     * Skips 2131231058 after the sign-in block.
     */
    public static int cr = 2131231059;

    /**
     * Skips 2131231060 and 2131231061 after cr.
     */
    public static int cu = 2131231062;

    /**
     * The plain and _disable background fields are one apart, 2131231063 and 2131231064.
     */
    public static int currency_label_edit_text_background = 2131231063;

    public static int currency_label_edit_text_background_disable = 2131231064;

    public static int cv = 2131231065;

    public static int cx = 2131231066;

    public static int cy = 2131231067;

    public static int cz = 2131231068;

    /**
     * Skips 2131231069 after cz.
     */
    public static int de = 2131231070;

    /**
     * Skips 2131231071 after de; the five design_ fields then run unbroken to 2131231076.
     */
    public static int design_fab_background = 2131231072;

    public static int design_ic_visibility = 2131231073;

    public static int design_ic_visibility_off = 2131231074;

    public static int design_password_eye = 2131231075;

    public static int design_snackbar_background = 2131231076;

    /**
     * Seventeen values, 2131231077 to 2131231093, are skipped after design_snackbar_background.
     */
    public static int dj = 2131231094;

    public static int dk = 2131231095;

    public static int dm = 2131231096;

    /**
     * Skips 2131231097 after dm.
     */
    public static int dz = 2131231098;

    public static int ec = 2131231099;

    /**
     * Skips 2131231100 and 2131231101 after ec; the four edit_text fields then run without gaps,
     * dark before light in each pair.
     */
    public static int edit_text_bg_layout_dark = 2131231102;

    public static int edit_text_bg_layout_light = 2131231103;

    public static int edit_text_stroke_gray_background_layout_dark = 2131231104;

    public static int edit_text_stroke_gray_background_layout_light = 2131231105;

    public static int ee = 2131231106;

    public static int eg = 2131231107;

    /**
     * Skips 2131231108 after eg.
     */
    public static int er = 2131231109;

    public static int es = 2131231110;

    public static int et = 2131231111;

    /**
     * Skips 2131231112 after et; eye and eye_tapped then sit one apart.
     */
    public static int eye = 2131231113;

    public static int eye_tapped = 2131231114;

    /**
     * Thirty-eight values, 2131231115 to 2131231152, are skipped after eye_tapped before the
     * favorite_ fields start.
     */
    public static int favorite_box_gradient_bg_dark = 2131231153;

    public static int favorite_box_gradient_bg_light = 2131231154;

    public static int favorite_home_background_3_dark = 2131231155;

    public static int favorite_home_background_3_light = 2131231156;

    public static int favorite_home_background_4_dark = 2131231157;

    public static int favorite_home_background_4_light = 2131231158;

    /**
     * Skips 2131231159 after the last favorite_home field.
     */
    public static int fi = 2131231160;

    /**
     * The nine fill_ fields take 2131231161 to 2131231169 without a gap, even though their
     * dark/light pairing is not uniform: fill_green_bg and fill_red_bg have no partner.
     */
    public static int fill_black_white_5p_rounded_bg_dark = 2131231161;

    public static int fill_black_white_5p_rounded_bg_light = 2131231162;

    public static int fill_black_white_bg_dark = 2131231163;

    public static int fill_black_white_bg_light = 2131231164;

    public static int fill_green_bg = 2131231165;

    public static int fill_green_rounded_bg_dark = 2131231166;

    public static int fill_green_rounded_bg_light = 2131231167;

    public static int fill_red_bg = 2131231168;

    public static int fill_red_bg_round = 2131231169;

    public static int fingerprint_dialog_error = 2131231170;

    public static int fingerprint_dialog_fp_icon = 2131231171;

    public static int fj = 2131231172;

    public static int fk = 2131231173;

    /**
     * Skips 2131231174 and 2131231175 after fk.
     */
    public static int fm = 2131231176;

    public static int fo = 2131231177;

    public static int foreground_pair_over_card1 = 2131231178;

    public static int fr = 2131231179;

    public static int ga = 2131231180;

    public static int gb = 2131231181;

    public static int gd = 2131231182;

    public static int ge = 2131231183;

    public static int gf = 2131231184;

    public static int gg = 2131231185;

    public static int gh = 2131231186;

    public static int gi = 2131231187;

    public static int gl = 2131231188;

    public static int gn = 2131231189;

    /**
     * The two googleg fields are consecutive, 2131231190 and 2131231191.
     */
    public static int googleg_disabled_color_18 = 2131231190;

    public static int googleg_standard_color_18 = 2131231191;

    public static int gp = 2131231192;

    public static int gq = 2131231193;

    public static int gr = 2131231194;

    /**
     * Skips 2131231195 after gr.
     */
    public static int gs = 2131231196;

    /**
     * Twenty-six values, 2131231197 to 2131231222, are skipped after gs.
     */
    public static int gt = 2131231223;

    public static int gu = 2131231224;

    public static int gw = 2131231225;

    public static int gy = 2131231226;

    /**
     * Six values, 2131231227 to 2131231232, are skipped after gy.
     */
    public static int hk = 2131231233;

    public static int hn = 2131231234;

    public static int hr = 2131231235;

    public static int ht = 2131231236;

    public static int hu = 2131231237;

    /**
     * The ic_ fields from ic_24_close through ic_account_light take 2131231238 to 2131231246
     * unbroken; from ic_actionbar on, the ic_ run has many gaps.
     */
    public static int ic_24_close = 2131231238;

    public static int ic_24_share = 2131231239;

    public static int ic_24_share_inner = 2131231240;

    /**
     * An _inner field is often one above its base name, as with 2131231241 and 2131231242 here,
     * but not always: ic_operator_hamraheaval is 2131231588 while its _inner is 2131231591.
     */
    public static int ic_3dot = 2131231241;

    public static int ic_3dot_inner = 2131231242;

    public static int ic_about_dark = 2131231243;

    public static int ic_about_light = 2131231244;

    public static int ic_account_dark = 2131231245;

    public static int ic_account_light = 2131231246;

    /**
     * Skips 2131231247 after ic_account_light.
     */
    public static int ic_actionbar = 2131231248;

    /**
     * Skips 2131231249 and 2131231250 after ic_actionbar.
     */
    public static int ic_alert_circle = 2131231251;

    /**
     * Skips 2131231252 and 2131231253; the ic_ap group then runs from 2131231254 to 2131231258.
     */
    public static int ic_ap = 2131231254;

    public static int ic_ap_logo = 2131231255;

    public static int ic_ap_logo_inner = 2131231256;

    public static int ic_ap_logo_light = 2131231257;

    public static int ic_ap_material_edit_text_error = 2131231258;

    /**
     * Skips 2131231259 after ic_ap_material_edit_text_error.
     */
    public static int ic_app_notification = 2131231260;

    public static int ic_appearance_dark = 2131231261;

    public static int ic_appearance_light = 2131231262;

    public static int ic_application_design_dark = 2131231263;

    public static int ic_application_design_light = 2131231264;

    /**
     * Skips 2131231265 after ic_application_design_light.
     */
    public static int ic_arrow_back_black_24 = 2131231266;

    public static int ic_arrow_category = 2131231267;

    public static int ic_arrow_category_inner = 2131231268;

    public static int ic_arrow_down = 2131231269;

    public static int ic_arrow_language_rotated = 2131231270;

    /**
     * The _vector field is three above ic_arrow_language_rotated (2131231270 versus 2131231273),
     * unlike close and close_vector, which sit one apart, so the distance between a base and its
     * _vector varies.
     */
    public static int ic_arrow_language_rotated_vector = 2131231273;

    /**
     * Skips 2131231274 after the rotated-arrow vector.
     */
    public static int ic_arrow_up = 2131231275;

    /**
     * Skips 2131231276 and 2131231277 after ic_arrow_up.
     */
    public static int ic_back = 2131231278;

    public static int ic_backup_dark = 2131231279;

    public static int ic_backup_light = 2131231280;

    public static int ic_badge_level_active = 2131231281;

    public static int ic_badge_level_deactive = 2131231282;

    /**
     * Starts the bank group after skipping 2131231283 to 2131231286. Each bank has either one
     * _light field or a _light and _light_inner pair one apart; ayandeh has only the first.
     */
    public static int ic_bank_ayandeh_light = 2131231287;

    /**
     * Two values are skipped after ayandeh, while eghtesadnovin follows dey_light_inner with no
     * gap, so the space between banks is not fixed; across the group it ranges from zero to three
     * values.
     */
    public static int ic_bank_dey_light = 2131231290;

    public static int ic_bank_dey_light_inner = 2131231291;

    public static int ic_bank_eghtesadnovin_light = 2131231292;

    public static int ic_bank_gardeshgari_light = 2131231295;

    public static int ic_bank_gardeshgari_light_inner = 2131231296;

    /**
     * Three values, 2131231297 to 2131231299, are skipped after gardeshgari_light_inner, the
     * widest space between two banks in this group.
     */
    public static int ic_bank_iranian_light = 2131231300;

    public static int ic_bank_iranvenezoela_light = 2131231301;

    public static int ic_bank_iranvenezoela_light_inner = 2131231302;

    public static int ic_bank_iranzamin_light = 2131231303;

    public static int ic_bank_iranzamin_light_inner = 2131231304;

    public static int ic_bank_karafarin_light = 2131231306;

    public static int ic_bank_keshavarzi_light = 2131231308;

    public static int ic_bank_khavarmianeh_light = 2131231310;

    public static int ic_bank_khavarmianeh_light_inner = 2131231311;

    public static int ic_bank_markazi_light = 2131231313;

    public static int ic_bank_markazi_light_inner = 2131231314;

    public static int ic_bank_maskan_light = 2131231316;

    public static int ic_bank_mehriran_light = 2131231318;

    public static int ic_bank_melal_light = 2131231319;

    public static int ic_bank_melal_light_inner = 2131231320;

    public static int ic_bank_mellat_light = 2131231322;

    public static int ic_bank_mellat_light_inner = 2131231323;

    public static int ic_bank_melli_light = 2131231325;

    public static int ic_bank_melli_light_inner = 2131231326;

    public static int ic_bank_noor_light = 2131231328;

    public static int ic_bank_noor_light_inner = 2131231329;

    public static int ic_bank_parsian_light = 2131231331;

    public static int ic_bank_parsian_light_inner = 2131231332;

    public static int ic_bank_pasargad_light = 2131231334;

    public static int ic_bank_pasargad_light_inner = 2131231335;

    /**
     * postbank and refah follow the bank before them with no gap, unlike most of their neighbours,
     * which are separated by one value.
     */
    public static int ic_bank_postbank_light = 2131231336;

    public static int ic_bank_postbank_light_inner = 2131231337;

    public static int ic_bank_refah_light = 2131231338;

    public static int ic_bank_resalat_light = 2131231340;

    public static int ic_bank_resalat_light_inner = 2131231341;

    public static int ic_bank_saderat_light = 2131231343;

    public static int ic_bank_saderat_light_inner = 2131231344;

    public static int ic_bank_saman_light = 2131231346;

    public static int ic_bank_saman_light_inner = 2131231347;

    public static int ic_bank_sanatmadan_light = 2131231349;

    public static int ic_bank_sanatmadan_light_inner = 2131231350;

    public static int ic_bank_sarmayeh_light = 2131231352;

    public static int ic_bank_sarmayeh_light_inner = 2131231353;

    public static int ic_bank_sepah_light = 2131231355;

    public static int ic_bank_shahr_light = 2131231357;

    public static int ic_bank_shahr_light_inner = 2131231358;

    public static int ic_bank_sina_light = 2131231360;

    public static int ic_bank_sina_light_inner = 2131231361;

    public static int ic_bank_tejarat_light = 2131231363;

    public static int ic_bank_tosee_light = 2131231365;

    public static int ic_bank_tosee_light_inner = 2131231366;

    public static int ic_bank_toseesaderat_light = 2131231368;

    public static int ic_bank_toseesaderat_light_inner = 2131231369;

    /**
     * The last bank pair ends at 2131231371, and the barcode scanner fields continue directly from
     * 2131231372.
     */
    public static int ic_bank_toseetaavon_light = 2131231370;

    public static int ic_bank_toseetaavon_light_inner = 2131231371;

    public static int ic_barcode_scanner = 2131231372;

    public static int ic_barcode_scanner_with_badge_dark = 2131231373;

    public static int ic_barcode_scanner_with_badge_light = 2131231374;

    /**
     * This field holds 2131231376 yet is declared above ic_bg_red at 2131231375, so here a later
     * declaration holds a lower value than the one before it. Any code that walks the fields in
     * declaration order, assuming the values rise, would place these two wrongly.
     */
    public static int ic_big_circle_close = 2131231376;

    /**
     * After this field the sequence resumes at 2131231386, so 2131231377 to 2131231385 are
     * skipped.
     */
    public static int ic_bg_red = 2131231375;

    /**
     * The eight ic_call_ fields take 2131231386 to 2131231393 unbroken; each _low and _video
     * variant is its own value rather than an offset that code here computes.
     */
    public static int ic_call_about_us = 2131231386;

    public static int ic_call_answer = 2131231387;

    public static int ic_call_answer_low = 2131231388;

    public static int ic_call_answer_video = 2131231389;

    public static int ic_call_answer_video_low = 2131231390;

    public static int ic_call_decline = 2131231391;

    public static int ic_call_decline_low = 2131231392;

    public static int ic_call_vector = 2131231393;

    /**
     * Five values, 2131231394 to 2131231398, are skipped after ic_call_vector.
     */
    public static int ic_caution_fill_warning = 2131231399;

    /**
     * Skips 2131231400 to 2131231402 after ic_caution_fill_warning.
     */
    public static int ic_change_language_dark = 2131231403;

    public static int ic_change_language_light = 2131231404;

    /**
     * Skips 2131231405 and 2131231406 after ic_change_language_light.
     */
    public static int ic_check_circle = 2131231407;

    public static int ic_check_done = 2131231408;

    public static int ic_check_fill_success = 2131231409;

    /**
     * Skips 2131231410 after ic_check_fill_success.
     */
    public static int ic_chevron_left = 2131231411;

    public static int ic_chip_filter = 2131231412;

    public static int ic_chip_filter_inner = 2131231413;

    /**
     * From ic_clear through ic_clock_black_24dp, eight fields take 2131231414 to 2131231421
     * unbroken.
     */
    public static int ic_clear = 2131231414;

    public static int ic_clear_black_24 = 2131231415;

    public static int ic_clear_large = 2131231416;

    /**
     * The clear_search_entry set alternates base and _vector: dark 2131231417, dark_vector
     * 2131231418, light 2131231419, light_vector 2131231420.
     */
    public static int ic_clear_search_entry_dark = 2131231417;

    public static int ic_clear_search_entry_dark_vector = 2131231418;

    public static int ic_clear_search_entry_light = 2131231419;

    public static int ic_clear_search_entry_light_vector = 2131231420;

    public static int ic_clock_black_24dp = 2131231421;

    /**
     * Skips 2131231422 after ic_clock_black_24dp.
     */
    public static int ic_close_circular = 2131231423;

    /**
     * Skips 2131231424 to 2131231426 after ic_close_circular.
     */
    public static int ic_column_count_dark = 2131231427;

    public static int ic_column_count_light = 2131231428;

    /**
     * Skips 2131231429 after ic_column_count_light.
     */
    public static int ic_complete_register_dark = 2131231430;

    public static int ic_complete_register_light = 2131231431;

    /**
     * Skips 2131231432 and 2131231433 after ic_complete_register_light.
     */
    public static int ic_copy_dark = 2131231434;

    public static int ic_copy_light = 2131231435;

    public static int ic_copy_line = 2131231436;

    /**
     * Skips 2131231437 after ic_copy_line.
     */
    public static int ic_copyright = 2131231438;

    public static int ic_customer_support_dark = 2131231439;

    public static int ic_customer_support_dark_vector = 2131231440;

    public static int ic_customer_support_light = 2131231441;

    public static int ic_customer_support_light_vector = 2131231442;

    public static int ic_dashboard_arrow_left = 2131231443;

    public static int ic_dashboard_arrow_right = 2131231444;

    public static int ic_dashboard_arrow_right_vector = 2131231445;

    /**
     * Skips 2131231446 to 2131231449 after the dashboard arrows.
     */
    public static int ic_delete_new = 2131231450;

    public static int ic_delete_new_inner = 2131231451;

    public static int ic_delete_trash = 2131231452;

    /**
     * Skips 2131231453 and 2131231454 after ic_delete_trash.
     */
    public static int ic_digital_sign_dark = 2131231455;

    public static int ic_digital_sign_light = 2131231456;

    public static int ic_direct_contract_dark = 2131231457;

    public static int ic_direct_contract_light = 2131231458;

    /**
     * The direct_debit fields use four names in a row: _d 2131231459, _d_inner 2131231460, _l
     * 2131231461, _l_inner 2131231462. ic_talli and ic_wallet_new repeat the same four-name layout
     * further down.
     */
    public static int ic_direct_debit_d = 2131231459;

    public static int ic_direct_debit_d_inner = 2131231460;

    public static int ic_direct_debit_l = 2131231461;

    public static int ic_direct_debit_l_inner = 2131231462;

    /**
     * Forty-one values, 2131231463 to 2131231503, are skipped after the direct_debit fields.
     */
    public static int ic_edit_new_design = 2131231504;

    public static int ic_email = 2131231505;

    /**
     * Skips 2131231506 and 2131231507 after ic_email.
     */
    public static int ic_expand_less_22px = 2131231508;

    public static int ic_expand_more_22px = 2131231509;

    public static int ic_expiration_date_dark = 2131231510;

    public static int ic_expiration_date_light = 2131231511;

    public static int ic_fail_red = 2131231512;

    /**
     * Skips 2131231513 and 2131231514 after ic_fail_red.
     */
    public static int ic_fill_error = 2131231515;

    /**
     * Skips 2131231516 to 2131231518 after ic_fill_error.
     */
    public static int ic_general_gif_dark_place_holder = 2131231519;

    public static int ic_general_gif_light_place_holder = 2131231520;

    public static int ic_general_place_holder = 2131231521;

    public static int ic_hand = 2131231522;

    public static int ic_help_question = 2131231523;

    public static int ic_help_question_light = 2131231524;

    /**
     * Skips 2131231525 after ic_help_question_light; ic_info and ic_info_inner then sit one apart.
     */
    public static int ic_info = 2131231526;

    public static int ic_info_inner = 2131231527;

    /**
     * Skips 2131231528 after ic_info_inner.
     */
    public static int ic_instagram_about = 2131231529;

    /**
     * Skips 2131231530 and 2131231531 after ic_instagram_about.
     */
    public static int ic_introduction_placeholder_dark = 2131231532;

    public static int ic_introduction_placeholder_light = 2131231533;

    public static int ic_introduction_play_video = 2131231534;

    /**
     * Eleven values, 2131231535 to 2131231545, are skipped after ic_introduction_play_video.
     */
    public static int ic_karaj_taxi = 2131231546;

    public static int ic_keyboard_black_24dp = 2131231547;

    /**
     * Skips 2131231548 after ic_keyboard_black_24dp.
     */
    public static int ic_left_arrow = 2131231549;

    public static int ic_linkedin_about = 2131231550;

    /**
     * Skips 2131231551 after ic_linkedin_about.
     */
    public static int ic_location_about_us = 2131231552;

    /**
     * Skips 2131231553 and 2131231554 after ic_location_about_us.
     */
    public static int ic_logout = 2131231555;

    public static int ic_m3_chip_check = 2131231556;

    public static int ic_m3_chip_checked_circle = 2131231557;

    public static int ic_m3_chip_close = 2131231558;

    /**
     * Skips 2131231559 to 2131231561 after the m3 chip fields; ic_minus_white and its _vector sit
     * one apart.
     */
    public static int ic_minus_white = 2131231562;

    public static int ic_minus_white_vector = 2131231563;

    public static int ic_mobile = 2131231564;

    public static int ic_mobile_user = 2131231565;

    /**
     * Skips 2131231566 after ic_mobile_user.
     */
    public static int ic_more_vert = 2131231567;

    public static int ic_mtrl_arrow_circle = 2131231568;

    public static int ic_mtrl_checked_circle = 2131231569;

    public static int ic_mtrl_chip_checked_black = 2131231570;

    public static int ic_mtrl_chip_checked_circle = 2131231571;

    public static int ic_mtrl_chip_close_circle = 2131231572;

    /**
     * Skips 2131231573 after the ic_mtrl_ fields.
     */
    public static int ic_my_obneto_shortcut_dark = 2131231574;

    public static int ic_my_obneto_shortcut_light = 2131231575;

    /**
     * Six values, 2131231576 to 2131231581, are skipped after ic_my_obneto_shortcut_light.
     */
    public static int ic_notification_title_divider = 2131231582;

    /**
     * Skips 2131231583 and 2131231584 after ic_notification_title_divider.
     */
    public static int ic_ok_green = 2131231585;

    /**
     * The eighteen ic_operator_ fields take 2131231586 to 2131231603 with no gap.
     */
    public static int ic_operator_aptel = 2131231586;

    public static int ic_operator_aptel_inner = 2131231587;

    /**
     * This operator has six fields, base 2131231588 up to unselected_dark_inner 2131231593, and
     * its plain _inner is the fourth of them, three above the base.
     */
    public static int ic_operator_hamraheaval = 2131231588;

    public static int ic_operator_hamraheaval_circular = 2131231589;

    public static int ic_operator_hamraheaval_circular_inner = 2131231590;

    public static int ic_operator_hamraheaval_inner = 2131231591;

    public static int ic_operator_hamraheaval_unselected_dark = 2131231592;

    public static int ic_operator_hamraheaval_unselected_dark_inner = 2131231593;

    /**
     * Same pattern for irancell: the base is 2131231594 and its _inner is 2131231597, with the two
     * circular fields between them.
     */
    public static int ic_operator_irancell = 2131231594;

    public static int ic_operator_irancell_circular = 2131231595;

    public static int ic_operator_irancell_circular_inner = 2131231596;

    public static int ic_operator_irancell_inner = 2131231597;

    /**
     * rightel, shatel and talia each have just a base and an _inner, one apart.
     */
    public static int ic_operator_rightel = 2131231598;

    public static int ic_operator_rightel_inner = 2131231599;

    public static int ic_operator_shatel = 2131231600;

    public static int ic_operator_shatel_inner = 2131231601;

    public static int ic_operator_talia = 2131231602;

    public static int ic_operator_talia_inner = 2131231603;

    /**
     * Skips 2131231604 to 2131231607 after the last operator field.
     */
    public static int ic_password_biometric = 2131231608;

    public static int ic_password_lock_dark = 2131231609;

    public static int ic_password_lock_light = 2131231610;

    public static int ic_password_setting_biometric = 2131231611;

    public static int ic_password_setting_biometric_vector = 2131231612;

    /**
     * Skips 2131231613 after ic_password_setting_biometric_vector.
     */
    public static int ic_paste = 2131231614;

    public static int ic_paste_vector = 2131231615;

    /**
     * The pay_way fields take 2131231616 to 2131231622: bank_card, direct_debit and wallet each
     * have an _inner one above them, while ic_pay_way_tali at 2131231620 stands alone.
     */
    public static int ic_pay_way_bank_card = 2131231616;

    public static int ic_pay_way_bank_card_inner = 2131231617;

    public static int ic_pay_way_direct_debit = 2131231618;

    public static int ic_pay_way_direct_debit_inner = 2131231619;

    public static int ic_pay_way_tali = 2131231620;

    public static int ic_pay_way_wallet = 2131231621;

    public static int ic_pay_way_wallet_inner = 2131231622;

    public static int ic_pazirandegi_dark = 2131231623;

    public static int ic_pazirandegi_light = 2131231624;

    public static int ic_permission_dark = 2131231625;

    public static int ic_permission_light = 2131231626;

    /**
     * Skips 2131231627 to 2131231629 after ic_permission_light.
     */
    public static int ic_phonepay = 2131231630;

    public static int ic_pin = 2131231631;

    public static int ic_pin_card = 2131231632;

    /**
     * Skips 2131231633 and 2131231634 after ic_pin_card. Unlike ic_minus_white, ic_plus_white has
     * no _vector field in this class.
     */
    public static int ic_plus_white = 2131231635;

    /**
     * Five values, 2131231636 to 2131231640, are skipped after ic_plus_white.
     */
    public static int ic_recent_transaction_trash = 2131231641;

    /**
     * Eight values, 2131231642 to 2131231649, are skipped after ic_recent_transaction_trash.
     */
    public static int ic_repeat = 2131231650;

    public static int ic_restore_dark = 2131231651;

    public static int ic_restore_light = 2131231652;

    /**
     * Skips 2131231653 after ic_restore_light.
     */
    public static int ic_retry_data = 2131231654;

    /**
     * Skips 2131231655 after ic_retry_data.
     */
    public static int ic_right_arrow = 2131231656;

    /**
     * Skips 2131231657 and 2131231658 after ic_right_arrow; ten fields from here through
     * ic_security_light then run unbroken.
     */
    public static int ic_scanner = 2131231659;

    public static int ic_search = 2131231660;

    public static int ic_search_below_fovorite = 2131231661;

    public static int ic_search_black_24 = 2131231662;

    public static int ic_search_home_toolbar = 2131231663;

    public static int ic_search_home_toolbar_vector = 2131231664;

    public static int ic_search_toolbar = 2131231665;

    public static int ic_search_toolbar_dark = 2131231666;

    public static int ic_search_toolbar_light = 2131231667;

    public static int ic_security_dark = 2131231668;

    public static int ic_security_light = 2131231669;

    /**
     * Thirty-one values, 2131231670 to 2131231700, are skipped after ic_security_light.
     */
    public static int ic_shahrdari = 2131231701;

    public static int ic_shahrpay = 2131231702;

    public static int ic_share_report = 2131231703;

    /**
     * Six values, 2131231704 to 2131231709, are skipped after ic_share_report.
     */
    public static int ic_sort_filter = 2131231710;

    public static int ic_sort_filter_inner = 2131231711;

    /**
     * Skips 2131231712 to 2131231715 after ic_sort_filter_inner.
     */
    public static int ic_store_card_dark = 2131231716;

    public static int ic_store_card_light = 2131231717;

    /**
     * Skips 2131231718 after ic_store_card_light.
     */
    public static int ic_success_circle = 2131231719;

    /**
     * Skips 2131231720 and 2131231721 after ic_success_circle.
     */
    public static int ic_support_c2c_banks_dark = 2131231722;

    public static int ic_support_c2c_banks_light = 2131231723;

    /**
     * Skips 2131231724, then repeats the _d, _d_inner, _l, _l_inner layout of ic_direct_debit over
     * 2131231725 to 2131231728.
     */
    public static int ic_talli_d = 2131231725;

    public static int ic_talli_d_inner = 2131231726;

    public static int ic_talli_l = 2131231727;

    public static int ic_talli_l_inner = 2131231728;

    public static int ic_telegram_about = 2131231729;

    /**
     * Skips 2131231730 after ic_telegram_about.
     */
    public static int ic_theme_dark = 2131231731;

    public static int ic_theme_light = 2131231732;

    /**
     * Skips 2131231733 and 2131231734 after ic_theme_light.
     */
    public static int ic_toolbar_arrow_left = 2131231735;

    public static int ic_toolbar_arrow_right = 2131231736;

    /**
     * Skips 2131231737; the four transaction_list fields then run dark, dark_inner, light,
     * light_inner over consecutive values.
     */
    public static int ic_transaction_list_dark = 2131231738;

    public static int ic_transaction_list_dark_inner = 2131231739;

    public static int ic_transaction_list_light = 2131231740;

    public static int ic_transaction_list_light_inner = 2131231741;

    /**
     * Skips 2131231742 and 2131231743 after the transaction_list fields.
     */
    public static int ic_twitter_about = 2131231744;

    public static int ic_unknown_black = 2131231745;

    public static int ic_unknown_white = 2131231746;

    /**
     * Skips 2131231747 after ic_unknown_white.
     */
    public static int ic_user_check = 2131231748;

    /**
     * Sixteen values, 2131231749 to 2131231764, are skipped after ic_user_check; the wallet_new
     * fields then use the _d/_l four-name layout.
     */
    public static int ic_wallet_new_d = 2131231765;

    public static int ic_wallet_new_d_inner = 2131231766;

    public static int ic_wallet_new_l = 2131231767;

    public static int ic_wallet_new_l_inner = 2131231768;

    /**
     * Skips 2131231769 and 2131231770 after the wallet_new fields.
     */
    public static int ic_webengage_notification = 2131231771;

    /**
     * Twelve values, 2131231772 to 2131231783, are skipped after ic_webengage_notification.
     */
    public static int icon_apshop_background_dark = 2131231784;

    public static int icon_apshop_background_light = 2131231785;

    /**
     * Skips 2131231786 after icon_apshop_background_light.
     */
    public static int icon_home_background_3_dark = 2131231787;

    public static int icon_home_background_3_light = 2131231788;

    public static int icon_home_background_4_dark = 2131231789;

    public static int icon_home_background_4_light = 2131231790;

    /**
     * Skips 2131231791 to 2131231793 after icon_home_background_4_light.
     */
    public static int id = 2131231794;

    public static int ie = 2131231795;

    public static int im = 2131231796;

    /**
     * Skips 2131231797 to 2131231799 after im.
     */
    public static int img_banner_placeholder_ratio_2_1 = 2131231800;

    public static int img_banner_placeholder_ratio_3_1 = 2131231801;

    /**
     * Skips 2131231802 to 2131231805 after the banner placeholders.
     */
    public static int img_guide_add_favorite = 2131231806;

    public static int img_inbox_empty_state_dark = 2131231807;

    public static int img_inbox_empty_state_light = 2131231808;

    /**
     * Skips 2131231809 to 2131231812 after img_inbox_empty_state_light.
     */
    public static int img_recent_transaction_empty_state = 2131231813;

    /**
     * Five values, 2131231814 to 2131231818, are skipped after img_recent_transaction_empty_state.
     */
    public static int internet_charge_tab_contact_btn_bg_dark = 2131231819;

    public static int internet_charge_tab_contact_btn_bg_light = 2131231820;

    public static int internet_charge_tab_recent_purchase_bg_dark = 2131231821;

    public static int internet_charge_tab_recent_purchase_bg_light = 2131231822;

    /**
     * Skips 2131231823 after the internet_charge fields.
     */
    public static int internet_package_item_bg = 2131231824;

    /**
     * Skips 2131231825 and 2131231826 after internet_package_item_bg.
     */
    public static int io = 2131231827;

    public static int iq = 2131231828;

    public static int ir = 2131231829;

    public static int it = 2131231830;

    /**
     * Shares its name with abc_item_background_holo_dark apart from the prefix, but holds a
     * different value (2131231831 versus 2131230838), so the two cannot stand in for each other.
     */
    public static int item_background_holo_dark = 2131231831;

    public static int item_background_holo_light = 2131231832;

    public static int item_round_bg_dark = 2131231833;

    public static int item_round_bg_light = 2131231834;

    public static int je = 2131231835;

    public static int jm = 2131231836;

    public static int jo = 2131231837;

    public static int jp = 2131231838;

    /**
     * Forty-two values, 2131231839 to 2131231880, are skipped after jp.
     */
    public static int ke = 2131231881;

    public static int kg = 2131231882;

    public static int kh = 2131231883;

    public static int ki = 2131231884;

    public static int km = 2131231885;

    public static int kn = 2131231886;

    public static int kp = 2131231887;

    public static int kw = 2131231888;

    public static int ky = 2131231889;

    public static int kz = 2131231890;

    public static int la = 2131231891;

    public static int lb = 2131231892;

    public static int lc = 2131231893;

    /**
     * left and right are not adjacent: right is 234 higher at 2131232128. Each sits where its own
     * name falls in the ordering, not as a pair.
     */
    public static int left = 2131231894;

    public static int li = 2131231895;

    /**
     * The eight list_ fields, 2131231896 to 2131231903, mirror abc_list_ names but not their
     * values; list_focused_holo and abc_list_focused_holo differ by 1054.
     */
    public static int list_focused_holo = 2131231896;

    public static int list_longpressed_holo = 2131231897;

    public static int list_pressed_holo_dark = 2131231898;

    public static int list_pressed_holo_light = 2131231899;

    public static int list_selector_background_transition_holo_dark = 2131231900;

    public static int list_selector_background_transition_holo_light = 2131231901;

    public static int list_selector_disabled_holo_dark = 2131231902;

    public static int list_selector_disabled_holo_light = 2131231903;

    public static int lk = 2131231904;

    public static int loading_background_shape = 2131231905;

    public static int loading_view_logo = 2131231906;

    public static int lr = 2131231907;

    public static int ls = 2131231908;

    public static int lt = 2131231909;

    public static int lu = 2131231910;

    public static int lv = 2131231911;

    public static int ly = 2131231912;

    public static int lyt_card_to_card_header_circle_dark = 2131231913;

    public static int lyt_card_to_card_header_circle_light = 2131231914;

    public static int lyt_payment_gradient_dark = 2131231915;

    public static int lyt_payment_gradient_light = 2131231916;

    /**
     * The twelve m3_ fields take 2131231917 to 2131231928 unbroken. m3_avd_hide_password is a
     * separate value from the unprefixed avd_hide_password.
     */
    public static int m3_avd_hide_password = 2131231917;

    public static int m3_avd_show_password = 2131231918;

    public static int m3_bottom_sheet_drag_handle = 2131231919;

    public static int m3_password_eye = 2131231920;

    public static int m3_popupmenu_background_overlay = 2131231921;

    public static int m3_radiobutton_ripple = 2131231922;

    public static int m3_selection_control_ripple = 2131231923;

    public static int m3_split_button_chevron_avd = 2131231924;

    public static int m3_tabs_background = 2131231925;

    public static int m3_tabs_line_indicator = 2131231926;

    public static int m3_tabs_rounded_line_indicator = 2131231927;

    public static int m3_tabs_transparent_background = 2131231928;

    public static int ma = 2131231929;

    public static int main_page_tab_selected_bg_dark = 2131231930;

    public static int main_page_tab_selected_bg_light = 2131231931;

    /**
     * The ten material_ fields take 2131231932 to 2131231941 with no gap.
     */
    public static int material_cursor_drawable = 2131231932;

    public static int material_ic_calendar_black_24dp = 2131231933;

    public static int material_ic_clear_black_24dp = 2131231934;

    public static int material_ic_edit_black_24dp = 2131231935;

    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231936;

    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231937;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231938;

    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231939;

    public static int material_ic_menu_arrow_down_black_24dp = 2131231940;

    public static int material_ic_menu_arrow_up_black_24dp = 2131231941;

    public static int mc = 2131231942;

    public static int md = 2131231943;

    public static int me = 2131231944;

    /**
     * Five values, 2131231945 to 2131231949, are skipped after me.
     */
    public static int mf = 2131231950;

    public static int mg = 2131231951;

    public static int mh = 2131231952;

    public static int mk = 2131231953;

    public static int ml = 2131231954;

    public static int mm = 2131231955;

    public static int mn = 2131231956;

    public static int mo = 2131231957;

    public static int mq = 2131231958;

    public static int mr = 2131231959;

    public static int ms = 2131231960;

    public static int mt = 2131231961;

    /**
     * The thirty-seven mtrl_ fields take 2131231962 to 2131231998 with no gap.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231962;

    public static int mtrl_checkbox_button = 2131231963;

    public static int mtrl_checkbox_button_checked_unchecked = 2131231964;

    public static int mtrl_checkbox_button_icon = 2131231965;

    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231966;

    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231967;

    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231968;

    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231969;

    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231970;

    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231971;

    public static int mtrl_checkbox_button_unchecked_checked = 2131231972;

    public static int mtrl_dialog_background = 2131231973;

    public static int mtrl_dropdown_arrow = 2131231974;

    public static int mtrl_ic_arrow_drop_down = 2131231975;

    public static int mtrl_ic_arrow_drop_up = 2131231976;

    public static int mtrl_ic_cancel = 2131231977;

    public static int mtrl_ic_check_mark = 2131231978;

    public static int mtrl_ic_checkbox_checked = 2131231979;

    public static int mtrl_ic_checkbox_unchecked = 2131231980;

    public static int mtrl_ic_error = 2131231981;

    public static int mtrl_ic_indeterminate = 2131231982;

    public static int mtrl_navigation_bar_item_background = 2131231983;

    public static int mtrl_popupmenu_background = 2131231984;

    public static int mtrl_popupmenu_background_overlay = 2131231985;

    /**
     * The ten mtrl_switch_thumb fields use state names that differ only in word order, e.g.
     * _checked_pressed 2131231988 and _pressed_checked 2131231991, which are separate values.
     */
    public static int mtrl_switch_thumb = 2131231986;

    public static int mtrl_switch_thumb_checked = 2131231987;

    public static int mtrl_switch_thumb_checked_pressed = 2131231988;

    public static int mtrl_switch_thumb_checked_unchecked = 2131231989;

    public static int mtrl_switch_thumb_pressed = 2131231990;

    public static int mtrl_switch_thumb_pressed_checked = 2131231991;

    public static int mtrl_switch_thumb_pressed_unchecked = 2131231992;

    public static int mtrl_switch_thumb_unchecked = 2131231993;

    public static int mtrl_switch_thumb_unchecked_checked = 2131231994;

    public static int mtrl_switch_thumb_unchecked_pressed = 2131231995;

    public static int mtrl_switch_track = 2131231996;

    public static int mtrl_switch_track_decoration = 2131231997;

    public static int mtrl_tabs_default_indicator = 2131231998;

    public static int mu = 2131231999;

    public static int mv = 2131232000;

    public static int mw = 2131232001;

    public static int mx = 2131232002;

    public static int my = 2131232003;

    /**
     * Skips 2131232004 after my.
     */
    public static int mz = 2131232005;

    public static int na = 2131232006;

    public static int navigation_empty_icon = 2131232007;

    public static int nc = 2131232008;

    public static int ne = 2131232009;

    /**
     * Skips 2131232010 and 2131232011 after ne.
     */
    public static int nf = 2131232012;

    public static int ng = 2131232013;

    public static int ni = 2131232014;

    public static int nl = 2131232015;

    public static int no = 2131232016;

    /**
     * The ltr and rtl tag backgrounds are consecutive, 2131232017 and 2131232018; nothing here
     * selects between them by layout direction.
     */
    public static int not_enough_balance_tag_ltr_bg = 2131232017;

    public static int not_enough_balance_tag_rtl_bg = 2131232018;

    /**
     * The thirteen notification fields, including notify_panel_notification_icon_bg, take
     * 2131232019 to 2131232031 unbroken.
     */
    public static int notification_action_background = 2131232019;

    public static int notification_bg = 2131232020;

    public static int notification_bg_low = 2131232021;

    public static int notification_bg_low_normal = 2131232022;

    public static int notification_bg_low_pressed = 2131232023;

    public static int notification_bg_normal = 2131232024;

    public static int notification_bg_normal_pressed = 2131232025;

    public static int notification_icon_background = 2131232026;

    public static int notification_oversize_large_icon_bg = 2131232027;

    public static int notification_template_icon_bg = 2131232028;

    public static int notification_template_icon_low_bg = 2131232029;

    public static int notification_tile_bg = 2131232030;

    public static int notify_panel_notification_icon_bg = 2131232031;

    public static int np = 2131232032;

    public static int np_numberpicker_selection_divider = 2131232033;

    public static int nr = 2131232034;

    public static int nu = 2131232035;

    public static int nz = 2131232036;

    public static int om = 2131232037;

    /**
     * Skips 2131232038 and 2131232039 after om.
     */
    public static int pa = 2131232040;

    /**
     * The twenty payment_ fields take 2131232041 to 2131232060 unbroken, mostly as dark/light
     * pairs with dark one below light; payment_wallet_activate_bg and
     * payment_wallet_item_selected_background have no partner.
     */
    public static int payment_balance_panel_background_dark = 2131232041;

    public static int payment_balance_panel_background_light = 2131232042;

    public static int payment_header_background_dark = 2131232043;

    public static int payment_header_background_light = 2131232044;

    public static int payment_header_more_background_dark = 2131232045;

    public static int payment_header_more_background_light = 2131232046;

    public static int payment_other_wallet_list_bg_dark = 2131232047;

    public static int payment_other_wallet_list_bg_light = 2131232048;

    public static int payment_other_wallets_title_bg_dark = 2131232049;

    public static int payment_other_wallets_title_bg_light = 2131232050;

    public static int payment_radio_selector_dark = 2131232051;

    public static int payment_radio_selector_light = 2131232052;

    public static int payment_wallet_activate_bg = 2131232053;

    public static int payment_wallet_item_background_dark = 2131232054;

    public static int payment_wallet_item_background_light = 2131232055;

    public static int payment_wallet_item_selected_background = 2131232056;

    public static int payment_way_item_checked_dark = 2131232057;

    public static int payment_way_item_checked_light = 2131232058;

    public static int payment_way_item_dark = 2131232059;

    public static int payment_way_item_light = 2131232060;

    public static int pe = 2131232061;

    public static int pf = 2131232062;

    public static int pg = 2131232063;

    public static int ph = 2131232064;

    /**
     * Six values, 2131232065 to 2131232070, are skipped after ph.
     */
    public static int pk = 2131232071;

    public static int pl = 2131232072;

    public static int pm = 2131232073;

    public static int pn = 2131232074;

    public static int popup_background_dark = 2131232075;

    public static int popup_background_light = 2131232076;

    /**
     * Skips 2131232077 after popup_background_light.
     */
    public static int pr = 2131232078;

    /**
     * Skips 2131232079 to 2131232081 after pr. There is no plain progress field, so progress_inner
     * is not part of a base-and-inner pair.
     */
    public static int progress_inner = 2131232082;

    public static int progress_new_design = 2131232083;

    public static int ps = 2131232084;

    public static int pt = 2131232085;

    public static int pw = 2131232086;

    public static int py = 2131232087;

    public static int qa = 2131232088;

    /**
     * Twelve values, 2131232089 to 2131232100, are skipped after qa.
     */
    public static int radio_button_selected_green = 2131232101;

    public static int radio_button_unselected = 2131232102;

    public static int radio_button_unselected_gray = 2131232103;

    /**
     * Skips 2131232104 to 2131232106 after radio_button_unselected_gray.
     */
    public static int re = 2131232107;

    /**
     * Skips 2131232108 after re.
     */
    public static int recent_trans_bg = 2131232109;

    public static int rectangle_round_dark_5p = 2131232110;

    public static int rectangle_round_light_5p = 2131232111;

    /**
     * Skips 2131232112 after rectangle_round_light_5p.
     */
    public static int reg_ic_login_national_id = 2131232113;

    /**
     * Skips 2131232114 and 2131232115; the twelve report_ fields then run unbroken to 2131232127.
     */
    public static int report_alt_text_background_dark = 2131232116;

    public static int report_alt_text_background_light = 2131232117;

    public static int report_header_failed_background_dark = 2131232118;

    public static int report_header_failed_background_light = 2131232119;

    public static int report_header_success_background_dark = 2131232120;

    public static int report_header_success_background_light = 2131232121;

    public static int report_header_unknown_background_dark = 2131232122;

    public static int report_header_unknown_background_light = 2131232123;

    public static int report_return_button_background_dark = 2131232124;

    public static int report_return_button_background_light = 2131232125;

    public static int report_row_dark_background = 2131232126;

    public static int report_row_light_background = 2131232127;

    public static int right = 2131232128;

    public static int ro = 2131232129;

    /**
     * Skips 2131232130 after ro.
     */
    public static int round_12dp_gray_bg = 2131232131;

    public static int round_arrow_back_ios_new_24 = 2131232132;

    /**
     * Ten values, 2131232133 to 2131232142, are skipped after round_arrow_back_ios_new_24.
     */
    public static int round_gray_button_bg = 2131232143;

    /**
     * Skips 2131232144 and 2131232145 after round_gray_button_bg.
     */
    public static int round_green_tag_bg = 2131232146;

    /**
     * Skips 2131232147 after round_green_tag_bg.
     */
    public static int round_red_tag_bg = 2131232148;

    /**
     * Fourteen values, 2131232149 to 2131232162, are skipped after round_red_tag_bg.
     */
    public static int rounded_white_box_bg = 2131232163;

    /**
     * Skips 2131232164 and 2131232165 after rounded_white_box_bg.
     */
    public static int rs = 2131232166;

    public static int ru = 2131232167;

    public static int rw = 2131232168;

    public static int sa = 2131232169;

    public static int sb = 2131232170;

    public static int sc = 2131232171;

    public static int sd = 2131232172;

    public static int se = 2131232173;

    public static int security_ic_close = 2131232174;

    public static int security_ic_close_inner = 2131232175;

    /**
     * Skips 2131232176 and 2131232177 after security_ic_close_inner.
     */
    public static int selector_button_text_color_sticky = 2131232178;

    public static int selector_circle = 2131232179;

    /**
     * Skips 2131232180 after selector_circle.
     */
    public static int setting_empty_state_dark = 2131232181;

    public static int setting_empty_state_light = 2131232182;

    /**
     * Skips 2131232183 after setting_empty_state_light.
     */
    public static int setting_group_background_dark = 2131232184;

    public static int setting_group_background_light = 2131232185;

    /**
     * Skips 2131232186 after setting_group_background_light.
     */
    public static int sg = 2131232187;

    public static int sh = 2131232188;

    /**
     * Skips 2131232189 and 2131232190 after sh.
     */
    public static int shaparak_with_text = 2131232191;

    public static int shape_circle_solid = 2131232192;

    public static int shape_dash_line_dark = 2131232193;

    public static int shape_dash_line_light = 2131232194;

    /**
     * Skips 2131232195 after shape_dash_line_light.
     */
    public static int si = 2131232196;

    /**
     * Skips 2131232197 and 2131232198 after si.
     */
    public static int sj = 2131232199;

    public static int sk = 2131232200;

    public static int sl = 2131232201;

    public static int sm = 2131232202;

    public static int sn = 2131232203;

    public static int so = 2131232204;

    public static int sr = 2131232205;

    public static int ss = 2131232206;

    public static int st = 2131232207;

    /**
     * The star_, status_, sticky_ and stroke_ fields form one unbroken run of thirteen values,
     * 2131232208 to 2131232220.
     */
    public static int star_selected = 2131232208;

    public static int star_unselected = 2131232209;

    public static int status_failed_bg = 2131232210;

    public static int status_success_bg = 2131232211;

    public static int status_undefind_bg = 2131232212;

    public static int sticky_container_bg_dark = 2131232213;

    public static int sticky_container_bg_light = 2131232214;

    public static int sticky_red_bg_dark = 2131232215;

    public static int sticky_red_bg_light = 2131232216;

    public static int stroke_black_white_bg = 2131232217;

    public static int stroke_gray_white_bg = 2131232218;

    public static int stroke_green_bg = 2131232219;

    public static int stroke_red_bg = 2131232220;

    public static int sv = 2131232221;

    /**
     * Skips 2131232222 and 2131232223 after sv.
     */
    public static int switch_thumb_tint = 2131232224;

    public static int switch_track_tint = 2131232225;

    public static int sy = 2131232226;

    /**
     * Skips 2131232227 after sy.
     */
    public static int sz = 2131232228;

    public static int tc = 2131232229;

    public static int td = 2131232230;

    public static int test_level_drawable = 2131232231;

    public static int tg = 2131232232;

    public static int th = 2131232233;

    /**
     * Skips 2131232234 after th.
     */
    public static int tj = 2131232235;

    public static int tk = 2131232236;

    public static int tl = 2131232237;

    public static int tm = 2131232238;

    public static int tn = 2131232239;

    public static int to = 2131232240;

    public static int tooltip_frame_dark = 2131232241;

    public static int tooltip_frame_light = 2131232242;

    /**
     * Skips 2131232243 after tooltip_frame_light.
     */
    public static int tr = 2131232244;

    public static int trans_empty_state_dark = 2131232245;

    public static int trans_empty_state_light = 2131232246;

    /**
     * Skips 2131232247 and 2131232248 after trans_empty_state_light.
     */
    public static int tt = 2131232249;

    public static int tv = 2131232250;

    public static int tw = 2131232251;

    public static int tz = 2131232252;

    public static int ua = 2131232253;

    public static int ug = 2131232254;

    /**
     * The forty-two ui_ fields take 2131232255 to 2131232296 with no gap.
     */
    public static int ui_ap_background = 2131232255;

    public static int ui_appedittext_clear_icon = 2131232256;

    public static int ui_appedittext_clear_icon_inner = 2131232257;

    public static int ui_bg_fingerprint_toast = 2131232258;

    public static int ui_bg_round_button = 2131232259;

    /**
     * ui_ic_alert_triangle has no _inner partner, and the _inner field after it has no base field
     * of the same name, so inner fields here do not always come in pairs.
     */
    public static int ui_ic_alert_triangle = 2131232260;

    public static int ui_ic_app_logo_circle_border_inner = 2131232261;

    public static int ui_ic_arrow_down = 2131232262;

    public static int ui_ic_arrow_down_inner = 2131232263;

    public static int ui_ic_arrow_left = 2131232264;

    public static int ui_ic_arrow_left_inner = 2131232265;

    public static int ui_ic_circle_done = 2131232266;

    public static int ui_ic_circle_done_inner = 2131232267;

    public static int ui_ic_circle_transactions = 2131232268;

    public static int ui_ic_circle_transactions_inner = 2131232269;

    public static int ui_ic_clear = 2131232270;

    public static int ui_ic_clear_inner = 2131232271;

    public static int ui_ic_clock_gray = 2131232272;

    public static int ui_ic_clock_gray_inner = 2131232273;

    public static int ui_ic_clock_white = 2131232274;

    public static int ui_ic_clock_white_inner = 2131232275;

    public static int ui_ic_error_triangle = 2131232276;

    public static int ui_ic_error_triangle_inner = 2131232277;

    public static int ui_ic_filter = 2131232278;

    public static int ui_ic_filter_inner = 2131232279;

    public static int ui_ic_melli_code = 2131232280;

    public static int ui_ic_melli_code_inner = 2131232281;

    public static int ui_ic_retry = 2131232282;

    public static int ui_ic_retry_inner = 2131232283;

    public static int ui_ic_retry_profile = 2131232284;

    public static int ui_ic_retry_profile_inner = 2131232285;

    public static int ui_ic_search = 2131232286;

    public static int ui_ic_search_inner = 2131232287;

    public static int ui_ic_small_ap = 2131232288;

    public static int ui_ic_small_ap_inner = 2131232289;

    /**
     * ui_ic_three_dots has no _inner field, breaking the base-then-inner rhythm of the ui_ic_
     * fields above it.
     */
    public static int ui_ic_three_dots = 2131232290;

    public static int ui_ic_up_bg = 2131232291;

    public static int ui_round_color5d_bg = 2131232292;

    public static int ui_round_dialog_white_bg = 2131232293;

    public static int ui_round_line_bg = 2131232294;

    public static int ui_round_white_bg = 2131232295;

    public static int ui_rounded_transparent = 2131232296;

    /**
     * Skips 2131232297 to 2131232300 after ui_rounded_transparent.
     */
    public static int us = 2131232301;

    public static int uy = 2131232302;

    public static int uz = 2131232303;

    public static int vc = 2131232304;

    public static int ve = 2131232305;

    /**
     * Skips 2131232306 to 2131232308 after ve.
     */
    public static int vg = 2131232309;

    public static int vi = 2131232310;

    /**
     * Skips 2131232311 after vi; the three viewpager fields that follow are consecutive.
     */
    public static int viewpager_default_dot_introduction = 2131232312;

    public static int viewpager_tab_selected_dot_introduction = 2131232313;

    public static int viewpager_tab_selector_introduction = 2131232314;

    public static int vn = 2131232315;

    public static int vu = 2131232316;

    /**
     * Skips 2131232317 after vu. The four wallet_panel fields are split by a further skip at
     * 2131232320 between the interest pair and the plain pair.
     */
    public static int wallet_panel_bg_interest_item_dark_new_design = 2131232318;

    public static int wallet_panel_bg_interest_item_light_new_design = 2131232319;

    public static int wallet_panel_bg_item_dark_new_design = 2131232321;

    public static int wallet_panel_bg_item_light_new_design = 2131232322;

    /**
     * Skips 2131232323 after wallet_panel_bg_item_light_new_design.
     */
    public static int wf = 2131232324;

    /**
     * Seven values, 2131232325 to 2131232331, are skipped after wf.
     */
    public static int ws = 2131232332;

    public static int x_sign = 2131232333;

    public static int ye = 2131232334;

    public static int yt = 2131232335;

    public static int za = 2131232336;

    public static int zm = 2131232337;

    /**
     * Holds the highest value in the class. The span from 2131230800 is 1539 values, well within
     * int range, so none of these fields overflows.
     */
    public static int zw = 2131232338;
}
