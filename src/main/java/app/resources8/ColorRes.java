/*
 * Maps names to int values in one abstract class made only of public static int fields, with no
 * methods, so callers read a field such as ColorRes.accent directly and no code runs. The fields
 * are listed in lexical order of their names, and their values rise with that order, from
 * 2131099648 at the top to 2131100896 at the bottom. The values are not contiguous: runs of
 * consecutive numbers are broken by unassigned gaps, so no entry can be reached by adding an
 * offset to another. No field is final, so every value is read at run time, and any code that can
 * see the class can reassign it.
 */
package app.resources8;

/**
 * Declared abstract with no constructor of its own, so it cannot be created with new. It serves
 * only as a holder for static fields, reached through the class name. Because the fields are
 * static, a subclass would share these same variables rather than get copies, and an assignment
 * through any path changes the value every later reader sees.
 */
public abstract class ColorRes {

    /**
     * A Java identifier cannot begin with a digit, so these names keep their leading underscore
     * and must keep it if edited. This first entry holds 2131099648, the lowest value in the
     * class. The next four names continue one by one up to 2131099652, and the order follows the
     * characters, not the numbers: _24dp_40 comes before _2dp_1e because '4' sorts before 'd'.
     */
    public static int _12dp_33 = 2131099648;

    public static int _24dp_40 = 2131099649;

    public static int _2dp_1e = 2131099650;

    public static int _32dp_44 = 2131099651;

    public static int _6dp_2c = 2131099652;

    /**
     * The abc_ entries run from here to abc_tint_switch_track with no gap: 25 names holding
     * 2131099653 to 2131099677, each one more than the name above it. Because the fields are not
     * final they are not compile-time constants, so the compiler does not copy them into other
     * classes, and they cannot be used as case labels in a switch.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099653;

    public static int abc_background_cache_hint_selector_material_light = 2131099654;

    public static int abc_btn_colored_borderless_text_material = 2131099655;

    public static int abc_btn_colored_text_material = 2131099656;

    public static int abc_color_highlight_material = 2131099657;

    public static int abc_decor_view_status_guard = 2131099658;

    public static int abc_decor_view_status_guard_light = 2131099659;

    /**
     * In the abc_ run, each name ending in _dark is directly followed by the same name ending in
     * _light, because 'd' sorts before 'l'. For each such pair the _light value is the _dark value
     * plus one, as with 2131099660 here and 2131099661 below.
     */
    public static int abc_hint_foreground_material_dark = 2131099660;

    public static int abc_hint_foreground_material_light = 2131099661;

    public static int abc_primary_text_disable_only_material_dark = 2131099662;

    public static int abc_primary_text_disable_only_material_light = 2131099663;

    public static int abc_primary_text_material_dark = 2131099664;

    public static int abc_primary_text_material_light = 2131099665;

    /**
     * abc_search_url_text is a prefix of the three names after it, so it sorts first and takes
     * 2131099666. The _normal, _pressed and _selected forms follow at 2131099667, 2131099668 and
     * 2131099669, in alphabetical order of their last word.
     */
    public static int abc_search_url_text = 2131099666;

    public static int abc_search_url_text_normal = 2131099667;

    public static int abc_search_url_text_pressed = 2131099668;

    public static int abc_search_url_text_selected = 2131099669;

    public static int abc_secondary_text_material_dark = 2131099670;

    public static int abc_secondary_text_material_light = 2131099671;

    public static int abc_tint_btn_checkable = 2131099672;

    /**
     * abc_tint_default sits between abc_tint_btn_checkable and abc_tint_edittext only because of
     * its spelling: 'b' < 'd' < 'e'. The six abc_tint_ names hold 2131099672 to 2131099677, so a
     * value's position in this group tells nothing beyond its place in the alphabet.
     */
    public static int abc_tint_default = 2131099673;

    public static int abc_tint_edittext = 2131099674;

    public static int abc_tint_seek_thumb = 2131099675;

    public static int abc_tint_spinner = 2131099676;

    public static int abc_tint_switch_track = 2131099677;

    /**
     * accent, accent_material_dark and accent_material_light take 2131099678 to 2131099680. The
     * next field holds 2131099687, so the six numbers 2131099681 to 2131099686 belong to no field
     * here. Code that walks the values by adding one would land on those unassigned numbers.
     */
    public static int accent = 2131099678;

    public static int accent_material_dark = 2131099679;

    public static int accent_material_light = 2131099680;

    /**
     * The two androidx_core_ names hold 2131099687 and 2131099688, and they are the first values
     * after the gap that follows the accent entries. Reading either one performs no lookup; it
     * only yields the int stored in the field.
     */
    public static int androidx_core_ripple_material_light = 2131099687;

    public static int androidx_core_secondary_text_default_material_light = 2131099688;

    /**
     * announce_dialog_success_title_color holds 2131099689 and sits between the androidx_core_
     * names and the ap_ run purely by spelling: "an" sorts before "ap", and "andr" before "anno".
     */
    public static int announce_dialog_success_title_color = 2131099689;

    /**
     * The ap_ entries form one unbroken run of 21 values, 2131099690 to 2131099710, ending at
     * ap_shadow. The letters after the prefix decide the order, so ap_dkgray (2131099695) comes
     * before ap_dkgreen (2131099696), because 'a' sorts before 'e'.
     */
    public static int ap_blue = 2131099690;

    public static int ap_chip_bg_selector = 2131099691;

    public static int ap_chip_text_selector = 2131099692;

    public static int ap_dark = 2131099693;

    public static int ap_divider_color = 2131099694;

    public static int ap_dkgray = 2131099695;

    public static int ap_dkgreen = 2131099696;

    public static int ap_gray = 2131099697;

    /**
     * A name that is a prefix of another sorts first. ap_gray therefore takes 2131099697, and
     * ap_gray_alpha22 follows at 2131099698, ahead of ap_green at 2131099699. The digits in
     * ap_gray_alpha22 play no part in its value.
     */
    public static int ap_gray_alpha22 = 2131099698;

    public static int ap_green = 2131099699;

    public static int ap_hint_text_color = 2131099700;

    public static int ap_ltgray = 2131099701;

    public static int ap_ltgreen = 2131099702;

    public static int ap_orange = 2131099703;

    /**
     * ap_primary (2131099704) comes before ap_primary_dark (2131099705) and ap_primary_text_color
     * (2131099706) by the same prefix rule. 'd' before 't' then puts _dark ahead of _text_color.
     */
    public static int ap_primary = 2131099704;

    public static int ap_primary_dark = 2131099705;

    public static int ap_primary_text_color = 2131099706;

    public static int ap_red = 2131099707;

    public static int ap_ripple_color = 2131099708;

    public static int ap_secondary_text_color = 2131099709;

    public static int ap_shadow = 2131099710;

    /**
     * The four background_ names hold 2131099711 to 2131099714.
     * background_floating_material_dark/light come before background_material_dark/light because
     * 'f' sorts before 'm'. Within each pair, _dark is one below _light.
     */
    public static int background_floating_material_dark = 2131099711;

    public static int background_floating_material_light = 2131099712;

    public static int background_material_dark = 2131099713;

    public static int background_material_light = 2131099714;

    /**
     * biometric_error_color holds 2131099715. It falls between the background_ names and black
     * because "bi" sorts after "ba" and before "bl".
     */
    public static int biometric_error_color = 2131099715;

    /**
     * The black names run 2131099716 to 2131099723 in character order, not numeric order.
     * black_10_opacity precedes black_10p because '_' sorts before 'p', and black_35p (2131099720)
     * precedes black_3p (2131099721) because '5' sorts before 'p'. A larger value therefore does
     * not mean a larger number in the name.
     */
    public static int black = 2131099716;

    public static int black_10_opacity = 2131099717;

    public static int black_10p = 2131099718;

    public static int black_15p = 2131099719;

    public static int black_35p = 2131099720;

    public static int black_3p = 2131099721;

    public static int black_50p = 2131099722;

    public static int black_5p = 2131099723;

    /**
     * The four blue names hold 2131099724 to 2131099727. blue_info_dark and blue_info_light sit
     * one apart, and blue_tag_20p closes the group because 't' sorts after 'i'.
     */
    public static int blue = 2131099724;

    public static int blue_info_dark = 2131099725;

    public static int blue_info_light = 2131099726;

    public static int blue_tag_20p = 2131099727;

    /**
     * The six bright_foreground_ names hold 2131099728 to 2131099733, ordered disabled, inverse,
     * then plain material, with each _dark one below its _light. For example,
     * bright_foreground_inverse_material_dark is 2131099730 and
     * bright_foreground_inverse_material_light is 2131099731.
     */
    public static int bright_foreground_disabled_material_dark = 2131099728;

    public static int bright_foreground_disabled_material_light = 2131099729;

    public static int bright_foreground_inverse_material_dark = 2131099730;

    public static int bright_foreground_inverse_material_light = 2131099731;

    public static int bright_foreground_material_dark = 2131099732;

    public static int bright_foreground_material_light = 2131099733;

    /**
     * The three brown_ names hold 2131099734 to 2131099736. brown_more_dark comes before
     * brown_more_light, and both come before brown_tag_20p because 'm' sorts before 't'.
     */
    public static int brown_more_dark = 2131099734;

    public static int brown_more_light = 2131099735;

    public static int brown_tag_20p = 2131099736;

    /**
     * The four browser_actions_ names hold 2131099737 to 2131099740. They come after brown_
     * because "brow" is shared and 's' sorts after 'n'.
     */
    public static int browser_actions_bg_grey = 2131099737;

    public static int browser_actions_divider_color = 2131099738;

    public static int browser_actions_text_color = 2131099739;

    public static int browser_actions_title_color = 2131099740;

    /**
     * button_material_dark and button_material_light hold 2131099741 and 2131099742. The next
     * field jumps to 2131099749, leaving 2131099743 to 2131099748 unassigned in this class.
     */
    public static int button_material_dark = 2131099741;

    public static int button_material_light = 2131099742;

    /**
     * The two call_notification_ names hold 2131099749 and 2131099750. Then 2131099751 to
     * 2131099753 are skipped before card_background_color_dark at 2131099754.
     */
    public static int call_notification_answer_color = 2131099749;

    public static int call_notification_decline_color = 2131099750;

    /**
     * card_ names come before cardview_ names because '_' (0x5F) sorts before 'v'. The card_
     * entries hold 2131099754 to 2131099758, and the cardview_ entries hold 2131099759 to
     * 2131099762.
     */
    public static int card_background_color_dark = 2131099754;

    public static int card_picker_support_banks_background_dark = 2131099755;

    /**
     * card_picker_support_banks_background_dark/light (2131099755, 2131099756) come before
     * card_picker_underline_color_dark/light (2131099757, 2131099758) because 's' sorts before
     * 'u'.
     */
    public static int card_picker_support_banks_background_light = 2131099756;

    public static int card_picker_underline_color_dark = 2131099757;

    public static int card_picker_underline_color_light = 2131099758;

    public static int cardview_dark_background = 2131099759;

    public static int cardview_light_background = 2131099760;

    public static int cardview_shadow_end_color = 2131099761;

    public static int cardview_shadow_start_color = 2131099762;

    /**
     * The common_ entries start after eight unassigned numbers (2131099763 to 2131099770) and hold
     * 2131099771 to 2131099781. ..._text_dark at 2131099771 is followed by its _default,
     * _disabled, _focused and _pressed forms, and ..._text_light at 2131099776 repeats the same
     * pattern; _tint closes the run.
     */
    public static int common_google_signin_btn_text_dark = 2131099771;

    public static int common_google_signin_btn_text_dark_default = 2131099772;

    public static int common_google_signin_btn_text_dark_disabled = 2131099773;

    public static int common_google_signin_btn_text_dark_focused = 2131099774;

    public static int common_google_signin_btn_text_dark_pressed = 2131099775;

    public static int common_google_signin_btn_text_light = 2131099776;

    public static int common_google_signin_btn_text_light_default = 2131099777;

    public static int common_google_signin_btn_text_light_disabled = 2131099778;

    public static int common_google_signin_btn_text_light_focused = 2131099779;

    public static int common_google_signin_btn_text_light_pressed = 2131099780;

    public static int common_google_signin_btn_tint = 2131099781;

    /**
     * Nine numbers, 2131099782 to 2131099790, are skipped before the design_ entries. Those
     * entries then run without a gap through design_snackbar_background_color: 38 values,
     * 2131099791 to 2131099828.
     */
    public static int design_bottom_navigation_shadow_color = 2131099791;

    public static int design_box_stroke_color = 2131099792;

    /**
     * design_dark_default_ names come before design_default_ names because 'a' sorts before 'e'
     * after "design_d". Each of the two sets has 13 names, so design_dark_default_color_primary
     * (2131099800) and design_default_color_primary (2131099813) are exactly 13 apart.
     */
    public static int design_dark_default_color_background = 2131099793;

    public static int design_dark_default_color_error = 2131099794;

    public static int design_dark_default_color_on_background = 2131099795;

    public static int design_dark_default_color_on_error = 2131099796;

    public static int design_dark_default_color_on_primary = 2131099797;

    public static int design_dark_default_color_on_secondary = 2131099798;

    public static int design_dark_default_color_on_surface = 2131099799;

    public static int design_dark_default_color_primary = 2131099800;

    public static int design_dark_default_color_primary_dark = 2131099801;

    public static int design_dark_default_color_primary_variant = 2131099802;

    public static int design_dark_default_color_secondary = 2131099803;

    public static int design_dark_default_color_secondary_variant = 2131099804;

    public static int design_dark_default_color_surface = 2131099805;

    public static int design_default_color_background = 2131099806;

    public static int design_default_color_error = 2131099807;

    public static int design_default_color_on_background = 2131099808;

    public static int design_default_color_on_error = 2131099809;

    public static int design_default_color_on_primary = 2131099810;

    public static int design_default_color_on_secondary = 2131099811;

    public static int design_default_color_on_surface = 2131099812;

    public static int design_default_color_primary = 2131099813;

    public static int design_default_color_primary_dark = 2131099814;

    public static int design_default_color_primary_variant = 2131099815;

    public static int design_default_color_secondary = 2131099816;

    public static int design_default_color_secondary_variant = 2131099817;

    public static int design_default_color_surface = 2131099818;

    /**
     * design_error (2131099819) follows the design_default_ set, and the seven design_fab_ names
     * take 2131099820 to 2131099826. shadow_end, shadow_mid and shadow_start sort before the
     * stroke_ names, and stroke_end_ comes before stroke_top_.
     */
    public static int design_error = 2131099819;

    public static int design_fab_shadow_end_color = 2131099820;

    public static int design_fab_shadow_mid_color = 2131099821;

    public static int design_fab_shadow_start_color = 2131099822;

    public static int design_fab_stroke_end_inner_color = 2131099823;

    public static int design_fab_stroke_end_outer_color = 2131099824;

    public static int design_fab_stroke_top_inner_color = 2131099825;

    public static int design_fab_stroke_top_outer_color = 2131099826;

    /**
     * design_icon_tint (2131099827) and design_snackbar_background_color (2131099828) end the
     * design_ run. The number 2131099829 is not assigned to any field here.
     */
    public static int design_icon_tint = 2131099827;

    public static int design_snackbar_background_color = 2131099828;

    /**
     * The four dim_foreground_ names hold 2131099830 to 2131099833. Each disabled pair comes
     * before the plain material pair, and each _dark is one below its _light. The two numbers
     * after them are unassigned.
     */
    public static int dim_foreground_disabled_material_dark = 2131099830;

    public static int dim_foreground_disabled_material_light = 2131099831;

    public static int dim_foreground_material_dark = 2131099832;

    public static int dim_foreground_material_light = 2131099833;

    /**
     * edit_text_background_dark and edit_text_background_light hold 2131099836 and 2131099837, and
     * empty_favorite_card_view_border holds 2131099838. "edi" sorts before "emp", which sorts
     * before "err", and 2131099839 is skipped.
     */
    public static int edit_text_background_dark = 2131099836;

    public static int edit_text_background_light = 2131099837;

    public static int empty_favorite_card_view_border = 2131099838;

    /**
     * error_color_material_dark/light (2131099840, 2131099841) and error_tag_20p (2131099842)
     * close this stretch. Then 22 numbers, 2131099843 to 2131099864, are unassigned before
     * foreground_material_dark.
     */
    public static int error_color_material_dark = 2131099840;

    public static int error_color_material_light = 2131099841;

    public static int error_tag_20p = 2131099842;

    /**
     * foreground_material_dark and foreground_material_light hold 2131099865 and 2131099866. The
     * next value, 2131099868, leaves a one-number gap at 2131099867.
     */
    public static int foreground_material_dark = 2131099865;

    public static int foreground_material_light = 2131099866;

    /**
     * The gray names hold 2131099868 to 2131099878 in character order, so gray25 (2131099870) sits
     * between gray200 (2131099869) and gray300 (2131099871), and gray50 (2131099873) sits after
     * gray400. A value cannot be used to rank the number in these names.
     */
    public static int gray100 = 2131099868;

    public static int gray200 = 2131099869;

    public static int gray25 = 2131099870;

    public static int gray300 = 2131099871;

    public static int gray400 = 2131099872;

    public static int gray50 = 2131099873;

    public static int gray500 = 2131099874;

    public static int gray600 = 2131099875;

    public static int gray700 = 2131099876;

    public static int gray800 = 2131099877;

    public static int gray900 = 2131099878;

    /**
     * green and green_10_opacity hold 2131099879 and 2131099880. 2131099881 is skipped before
     * green_primary_dark at 2131099882. The plain green sorts first because it is a prefix of
     * every other green name.
     */
    public static int green = 2131099879;

    public static int green_10_opacity = 2131099880;

    public static int green_primary_dark = 2131099882;

    /**
     * green_primary_light, green_success_dark, green_success_light and green_tag_20p take
     * 2131099883 to 2131099886. After them, 16 numbers (2131099887 to 2131099902) are unassigned
     * before the highlighted_ pair.
     */
    public static int green_primary_light = 2131099883;

    public static int green_success_dark = 2131099884;

    public static int green_success_light = 2131099885;

    public static int green_tag_20p = 2131099886;

    /**
     * highlighted_text_material_dark/light hold 2131099903 and 2131099904. The three
     * insurance_color names follow at 2131099905 to 2131099907, ordered by their final digit,
     * which is also their order as characters.
     */
    public static int highlighted_text_material_dark = 2131099903;

    public static int highlighted_text_material_light = 2131099904;

    public static int insurance_color1 = 2131099905;

    public static int insurance_color2 = 2131099906;

    public static int insurance_color3 = 2131099907;

    /**
     * items_background_dark and items_background_light hold 2131099908 and 2131099909. 2131099910
     * and 2131099911 are skipped before light_gray at 2131099912, and three more numbers are
     * skipped before line_color at 2131099916.
     */
    public static int items_background_dark = 2131099908;

    public static int items_background_light = 2131099909;

    public static int light_gray = 2131099912;

    public static int line_color = 2131099916;

    /**
     * From here to m3_vibrant_toolbar_icon_button_ripple_color_selector, the m3_ names form one
     * unbroken run of 598 values, 2131099917 to 2131100514. Any two of them can be compared by
     * value to learn their relative spelling order, but nothing more.
     */
    public static int m3_appbar_overlay_color = 2131099917;

    public static int m3_assist_chip_icon_tint_color = 2131099918;

    public static int m3_assist_chip_stroke_color = 2131099919;

    public static int m3_bottom_sheet_drag_handle_color = 2131099920;

    public static int m3_button_background_color_selector = 2131099921;

    public static int m3_button_foreground_color_selector = 2131099922;

    public static int m3_button_outline_color_selector = 2131099923;

    /**
     * m3_button_ripple_color (2131099924) comes before m3_button_ripple_color_selector
     * (2131099925) because it is a prefix of that name. Both follow
     * m3_button_outline_color_selector because 'r' sorts after 'o'.
     */
    public static int m3_button_ripple_color = 2131099924;

    public static int m3_button_ripple_color_selector = 2131099925;

    public static int m3_calendar_item_disabled_text = 2131099926;

    public static int m3_calendar_item_stroke_color = 2131099927;

    public static int m3_card_foreground_color = 2131099928;

    public static int m3_card_ripple_color = 2131099929;

    public static int m3_card_stroke_color = 2131099930;

    public static int m3_checkbox_button_icon_tint = 2131099931;

    public static int m3_checkbox_button_tint = 2131099932;

    public static int m3_chip_assist_text_color = 2131099933;

    public static int m3_chip_background_color = 2131099934;

    public static int m3_chip_ripple_color = 2131099935;

    public static int m3_chip_stroke_color = 2131099936;

    public static int m3_chip_text_color = 2131099937;

    /**
     * Three families with the same suffixes appear in spelling order: m3_dark_ (2131099938 to
     * 2131099942), m3_default_ (2131099943, 2131099944), then m3_dynamic_ (2131099945 to
     * 2131099954). For example, m3_dark_default_color_primary_text is 2131099938,
     * m3_default_color_primary_text is 2131099943, and m3_dynamic_default_color_primary_text is
     * 2131099950.
     */
    public static int m3_dark_default_color_primary_text = 2131099938;

    public static int m3_dark_default_color_secondary_text = 2131099939;

    public static int m3_dark_highlighted_text = 2131099940;

    public static int m3_dark_hint_foreground = 2131099941;

    public static int m3_dark_primary_text_disable_only = 2131099942;

    public static int m3_default_color_primary_text = 2131099943;

    public static int m3_default_color_secondary_text = 2131099944;

    public static int m3_dynamic_dark_default_color_primary_text = 2131099945;

    public static int m3_dynamic_dark_default_color_secondary_text = 2131099946;

    public static int m3_dynamic_dark_highlighted_text = 2131099947;

    public static int m3_dynamic_dark_hint_foreground = 2131099948;

    public static int m3_dynamic_dark_primary_text_disable_only = 2131099949;

    public static int m3_dynamic_default_color_primary_text = 2131099950;

    public static int m3_dynamic_default_color_secondary_text = 2131099951;

    public static int m3_dynamic_highlighted_text = 2131099952;

    public static int m3_dynamic_hint_foreground = 2131099953;

    public static int m3_dynamic_primary_text_disable_only = 2131099954;

    /**
     * The m3_efab_, m3_elevated_, m3_fab_ and m3_filled_ names hold 2131099955 to 2131099960.
     * m3_efab_ sorts before m3_elevated_ because 'f' sorts before 'l'.
     */
    public static int m3_efab_ripple_color_selector = 2131099955;

    public static int m3_elevated_chip_background_color = 2131099956;

    public static int m3_fab_efab_background_color_selector = 2131099957;

    public static int m3_fab_efab_foreground_color_selector = 2131099958;

    public static int m3_fab_ripple_color_selector = 2131099959;

    public static int m3_filled_icon_button_container_color_selector = 2131099960;

    public static int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 2131099961;

    public static int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 2131099962;

    public static int m3_highlighted_text = 2131099963;

    public static int m3_hint_foreground = 2131099964;

    public static int m3_icon_button_icon_color_selector = 2131099965;

    /**
     * The ten m3_navigation_ names hold 2131099966 to 2131099975. _bar_ sorts before _item_, which
     * sorts before _rail_. Inside each, the with_indicator forms come before the ripple selector
     * because 'w' follows 'r' only after the shared "item_" part.
     */
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131099966;

    public static int m3_navigation_bar_item_with_indicator_label_tint = 2131099967;

    public static int m3_navigation_bar_ripple_color_selector = 2131099968;

    public static int m3_navigation_item_background_color = 2131099969;

    public static int m3_navigation_item_icon_tint = 2131099970;

    public static int m3_navigation_item_ripple_color = 2131099971;

    public static int m3_navigation_item_text_color = 2131099972;

    public static int m3_navigation_rail_item_with_indicator_icon_tint = 2131099973;

    public static int m3_navigation_rail_item_with_indicator_label_tint = 2131099974;

    public static int m3_navigation_rail_ripple_color_selector = 2131099975;

    public static int m3_popupmenu_overlay_color = 2131099976;

    public static int m3_primary_text_disable_only = 2131099977;

    /**
     * m3_radiobutton_button_tint (2131099978) and m3_radiobutton_ripple_tint (2131099979) are the
     * last names before the palette block. From m3_ref_palette_black onward, the reference palette
     * fills 2131099980 to 2131100308.
     */
    public static int m3_radiobutton_button_tint = 2131099978;

    public static int m3_radiobutton_ripple_tint = 2131099979;

    /**
     * m3_ref_palette_black (2131099980) comes before every palette hue because "bla" sorts before
     * "blu". m3_ref_palette_white (2131100295) sits near the end of the block, after tertiary, for
     * the same reason.
     */
    public static int m3_ref_palette_black = 2131099980;

    /**
     * Each hue lists its tones in character order, so blue100 (2131099983) comes between blue10
     * (2131099982) and blue20 (2131099984). The blue tones 0 through 98 take 13 consecutive
     * values, 2131099981 to 2131099993.
     */
    public static int m3_ref_palette_blue0 = 2131099981;

    public static int m3_ref_palette_blue10 = 2131099982;

    public static int m3_ref_palette_blue100 = 2131099983;

    public static int m3_ref_palette_blue20 = 2131099984;

    public static int m3_ref_palette_blue30 = 2131099985;

    public static int m3_ref_palette_blue40 = 2131099986;

    public static int m3_ref_palette_blue50 = 2131099987;

    public static int m3_ref_palette_blue60 = 2131099988;

    public static int m3_ref_palette_blue70 = 2131099989;

    public static int m3_ref_palette_blue80 = 2131099990;

    public static int m3_ref_palette_blue90 = 2131099991;

    public static int m3_ref_palette_blue95 = 2131099992;

    public static int m3_ref_palette_blue98 = 2131099993;

    /**
     * The blue_variant tones follow the plain blue tones because '_' sorts after digits. They hold
     * 13 values, 2131099994 to 2131100006, in the same tone order as blue.
     */
    public static int m3_ref_palette_blue_variant0 = 2131099994;

    public static int m3_ref_palette_blue_variant10 = 2131099995;

    public static int m3_ref_palette_blue_variant100 = 2131099996;

    public static int m3_ref_palette_blue_variant20 = 2131099997;

    public static int m3_ref_palette_blue_variant30 = 2131099998;

    public static int m3_ref_palette_blue_variant40 = 2131099999;

    public static int m3_ref_palette_blue_variant50 = 2131100000;

    public static int m3_ref_palette_blue_variant60 = 2131100001;

    public static int m3_ref_palette_blue_variant70 = 2131100002;

    public static int m3_ref_palette_blue_variant80 = 2131100003;

    public static int m3_ref_palette_blue_variant90 = 2131100004;

    public static int m3_ref_palette_blue_variant95 = 2131100005;

    public static int m3_ref_palette_blue_variant98 = 2131100006;

    /**
     * The cyan tones hold 2131100007 to 2131100019, 13 values with the same 0, 10, 100, 20 … 98
     * layout as blue.
     */
    public static int m3_ref_palette_cyan0 = 2131100007;

    public static int m3_ref_palette_cyan10 = 2131100008;

    public static int m3_ref_palette_cyan100 = 2131100009;

    public static int m3_ref_palette_cyan20 = 2131100010;

    public static int m3_ref_palette_cyan30 = 2131100011;

    public static int m3_ref_palette_cyan40 = 2131100012;

    public static int m3_ref_palette_cyan50 = 2131100013;

    public static int m3_ref_palette_cyan60 = 2131100014;

    public static int m3_ref_palette_cyan70 = 2131100015;

    public static int m3_ref_palette_cyan80 = 2131100016;

    public static int m3_ref_palette_cyan90 = 2131100017;

    public static int m3_ref_palette_cyan95 = 2131100018;

    public static int m3_ref_palette_cyan98 = 2131100019;

    /**
     * The dynamic_neutral tones hold 24 values, 2131100020 to 2131100043, and include extra
     * single-digit and in-between tones. Character order places neutral4 (2131100029) between
     * neutral30 and neutral40, and neutral6 (2131100032) between neutral50 and neutral60.
     */
    public static int m3_ref_palette_dynamic_neutral0 = 2131100020;

    public static int m3_ref_palette_dynamic_neutral10 = 2131100021;

    public static int m3_ref_palette_dynamic_neutral100 = 2131100022;

    public static int m3_ref_palette_dynamic_neutral12 = 2131100023;

    public static int m3_ref_palette_dynamic_neutral17 = 2131100024;

    public static int m3_ref_palette_dynamic_neutral20 = 2131100025;

    public static int m3_ref_palette_dynamic_neutral22 = 2131100026;

    public static int m3_ref_palette_dynamic_neutral24 = 2131100027;

    public static int m3_ref_palette_dynamic_neutral30 = 2131100028;

    public static int m3_ref_palette_dynamic_neutral4 = 2131100029;

    public static int m3_ref_palette_dynamic_neutral40 = 2131100030;

    public static int m3_ref_palette_dynamic_neutral50 = 2131100031;

    public static int m3_ref_palette_dynamic_neutral6 = 2131100032;

    public static int m3_ref_palette_dynamic_neutral60 = 2131100033;

    public static int m3_ref_palette_dynamic_neutral70 = 2131100034;

    public static int m3_ref_palette_dynamic_neutral80 = 2131100035;

    public static int m3_ref_palette_dynamic_neutral87 = 2131100036;

    public static int m3_ref_palette_dynamic_neutral90 = 2131100037;

    public static int m3_ref_palette_dynamic_neutral92 = 2131100038;

    public static int m3_ref_palette_dynamic_neutral94 = 2131100039;

    public static int m3_ref_palette_dynamic_neutral95 = 2131100040;

    public static int m3_ref_palette_dynamic_neutral96 = 2131100041;

    public static int m3_ref_palette_dynamic_neutral98 = 2131100042;

    public static int m3_ref_palette_dynamic_neutral99 = 2131100043;

    /**
     * The dynamic_neutral_variant tones repeat the 24-tone layout of dynamic_neutral, at
     * 2131100044 to 2131100067. A tone here is therefore exactly 24 above the same tone in
     * dynamic_neutral: variant87 is 2131100060 and neutral87 is 2131100036.
     */
    public static int m3_ref_palette_dynamic_neutral_variant0 = 2131100044;

    public static int m3_ref_palette_dynamic_neutral_variant10 = 2131100045;

    public static int m3_ref_palette_dynamic_neutral_variant100 = 2131100046;

    public static int m3_ref_palette_dynamic_neutral_variant12 = 2131100047;

    public static int m3_ref_palette_dynamic_neutral_variant17 = 2131100048;

    public static int m3_ref_palette_dynamic_neutral_variant20 = 2131100049;

    public static int m3_ref_palette_dynamic_neutral_variant22 = 2131100050;

    public static int m3_ref_palette_dynamic_neutral_variant24 = 2131100051;

    public static int m3_ref_palette_dynamic_neutral_variant30 = 2131100052;

    public static int m3_ref_palette_dynamic_neutral_variant4 = 2131100053;

    public static int m3_ref_palette_dynamic_neutral_variant40 = 2131100054;

    public static int m3_ref_palette_dynamic_neutral_variant50 = 2131100055;

    public static int m3_ref_palette_dynamic_neutral_variant6 = 2131100056;

    public static int m3_ref_palette_dynamic_neutral_variant60 = 2131100057;

    public static int m3_ref_palette_dynamic_neutral_variant70 = 2131100058;

    public static int m3_ref_palette_dynamic_neutral_variant80 = 2131100059;

    public static int m3_ref_palette_dynamic_neutral_variant87 = 2131100060;

    public static int m3_ref_palette_dynamic_neutral_variant90 = 2131100061;

    public static int m3_ref_palette_dynamic_neutral_variant92 = 2131100062;

    public static int m3_ref_palette_dynamic_neutral_variant94 = 2131100063;

    public static int m3_ref_palette_dynamic_neutral_variant95 = 2131100064;

    public static int m3_ref_palette_dynamic_neutral_variant96 = 2131100065;

    public static int m3_ref_palette_dynamic_neutral_variant98 = 2131100066;

    public static int m3_ref_palette_dynamic_neutral_variant99 = 2131100067;

    /**
     * dynamic_primary has 14 tones, 2131100068 to 2131100081, because it adds a 99 tone after 98.
     * dynamic_secondary and dynamic_tertiary below use the same 14-tone layout.
     */
    public static int m3_ref_palette_dynamic_primary0 = 2131100068;

    public static int m3_ref_palette_dynamic_primary10 = 2131100069;

    public static int m3_ref_palette_dynamic_primary100 = 2131100070;

    public static int m3_ref_palette_dynamic_primary20 = 2131100071;

    public static int m3_ref_palette_dynamic_primary30 = 2131100072;

    public static int m3_ref_palette_dynamic_primary40 = 2131100073;

    public static int m3_ref_palette_dynamic_primary50 = 2131100074;

    public static int m3_ref_palette_dynamic_primary60 = 2131100075;

    public static int m3_ref_palette_dynamic_primary70 = 2131100076;

    public static int m3_ref_palette_dynamic_primary80 = 2131100077;

    public static int m3_ref_palette_dynamic_primary90 = 2131100078;

    public static int m3_ref_palette_dynamic_primary95 = 2131100079;

    public static int m3_ref_palette_dynamic_primary98 = 2131100080;

    public static int m3_ref_palette_dynamic_primary99 = 2131100081;

    /**
     * The dynamic_secondary tones take 2131100082 to 2131100095. Each one is 14 above the matching
     * dynamic_primary tone; for example, secondary40 is 2131100087 and primary40 is 2131100073.
     */
    public static int m3_ref_palette_dynamic_secondary0 = 2131100082;

    public static int m3_ref_palette_dynamic_secondary10 = 2131100083;

    public static int m3_ref_palette_dynamic_secondary100 = 2131100084;

    public static int m3_ref_palette_dynamic_secondary20 = 2131100085;

    public static int m3_ref_palette_dynamic_secondary30 = 2131100086;

    public static int m3_ref_palette_dynamic_secondary40 = 2131100087;

    public static int m3_ref_palette_dynamic_secondary50 = 2131100088;

    public static int m3_ref_palette_dynamic_secondary60 = 2131100089;

    public static int m3_ref_palette_dynamic_secondary70 = 2131100090;

    public static int m3_ref_palette_dynamic_secondary80 = 2131100091;

    public static int m3_ref_palette_dynamic_secondary90 = 2131100092;

    public static int m3_ref_palette_dynamic_secondary95 = 2131100093;

    public static int m3_ref_palette_dynamic_secondary98 = 2131100094;

    public static int m3_ref_palette_dynamic_secondary99 = 2131100095;

    /**
     * The dynamic_tertiary tones take 2131100096 to 2131100109, again 14 above the matching
     * dynamic_secondary tone.
     */
    public static int m3_ref_palette_dynamic_tertiary0 = 2131100096;

    public static int m3_ref_palette_dynamic_tertiary10 = 2131100097;

    public static int m3_ref_palette_dynamic_tertiary100 = 2131100098;

    public static int m3_ref_palette_dynamic_tertiary20 = 2131100099;

    public static int m3_ref_palette_dynamic_tertiary30 = 2131100100;

    public static int m3_ref_palette_dynamic_tertiary40 = 2131100101;

    public static int m3_ref_palette_dynamic_tertiary50 = 2131100102;

    public static int m3_ref_palette_dynamic_tertiary60 = 2131100103;

    public static int m3_ref_palette_dynamic_tertiary70 = 2131100104;

    public static int m3_ref_palette_dynamic_tertiary80 = 2131100105;

    public static int m3_ref_palette_dynamic_tertiary90 = 2131100106;

    public static int m3_ref_palette_dynamic_tertiary95 = 2131100107;

    public static int m3_ref_palette_dynamic_tertiary98 = 2131100108;

    public static int m3_ref_palette_dynamic_tertiary99 = 2131100109;

    /**
     * The error tones use the 14-tone layout with a 99 tone, at 2131100110 to 2131100123.
     */
    public static int m3_ref_palette_error0 = 2131100110;

    public static int m3_ref_palette_error10 = 2131100111;

    public static int m3_ref_palette_error100 = 2131100112;

    public static int m3_ref_palette_error20 = 2131100113;

    public static int m3_ref_palette_error30 = 2131100114;

    public static int m3_ref_palette_error40 = 2131100115;

    public static int m3_ref_palette_error50 = 2131100116;

    public static int m3_ref_palette_error60 = 2131100117;

    public static int m3_ref_palette_error70 = 2131100118;

    public static int m3_ref_palette_error80 = 2131100119;

    public static int m3_ref_palette_error90 = 2131100120;

    public static int m3_ref_palette_error95 = 2131100121;

    public static int m3_ref_palette_error98 = 2131100122;

    public static int m3_ref_palette_error99 = 2131100123;

    /**
     * The green tones go back to 13 values with no 99 tone, at 2131100124 to 2131100136. grey and
     * grey_variant below also have 13 each.
     */
    public static int m3_ref_palette_green0 = 2131100124;

    public static int m3_ref_palette_green10 = 2131100125;

    public static int m3_ref_palette_green100 = 2131100126;

    public static int m3_ref_palette_green20 = 2131100127;

    public static int m3_ref_palette_green30 = 2131100128;

    public static int m3_ref_palette_green40 = 2131100129;

    public static int m3_ref_palette_green50 = 2131100130;

    public static int m3_ref_palette_green60 = 2131100131;

    public static int m3_ref_palette_green70 = 2131100132;

    public static int m3_ref_palette_green80 = 2131100133;

    public static int m3_ref_palette_green90 = 2131100134;

    public static int m3_ref_palette_green95 = 2131100135;

    public static int m3_ref_palette_green98 = 2131100136;

    /**
     * The grey tones hold 2131100137 to 2131100149. They come after green because "gre" is shared
     * and 'y' sorts after 'e'.
     */
    public static int m3_ref_palette_grey0 = 2131100137;

    public static int m3_ref_palette_grey10 = 2131100138;

    public static int m3_ref_palette_grey100 = 2131100139;

    public static int m3_ref_palette_grey20 = 2131100140;

    public static int m3_ref_palette_grey30 = 2131100141;

    public static int m3_ref_palette_grey40 = 2131100142;

    public static int m3_ref_palette_grey50 = 2131100143;

    public static int m3_ref_palette_grey60 = 2131100144;

    public static int m3_ref_palette_grey70 = 2131100145;

    public static int m3_ref_palette_grey80 = 2131100146;

    public static int m3_ref_palette_grey90 = 2131100147;

    public static int m3_ref_palette_grey95 = 2131100148;

    public static int m3_ref_palette_grey98 = 2131100149;

    /**
     * The grey_variant tones hold 2131100150 to 2131100162 and follow the grey tones, because '_'
     * sorts after every digit that ends a grey name.
     */
    public static int m3_ref_palette_grey_variant0 = 2131100150;

    public static int m3_ref_palette_grey_variant10 = 2131100151;

    public static int m3_ref_palette_grey_variant100 = 2131100152;

    public static int m3_ref_palette_grey_variant20 = 2131100153;

    public static int m3_ref_palette_grey_variant30 = 2131100154;

    public static int m3_ref_palette_grey_variant40 = 2131100155;

    public static int m3_ref_palette_grey_variant50 = 2131100156;

    public static int m3_ref_palette_grey_variant60 = 2131100157;

    public static int m3_ref_palette_grey_variant70 = 2131100158;

    public static int m3_ref_palette_grey_variant80 = 2131100159;

    public static int m3_ref_palette_grey_variant90 = 2131100160;

    public static int m3_ref_palette_grey_variant95 = 2131100161;

    public static int m3_ref_palette_grey_variant98 = 2131100162;

    /**
     * The neutral tones use the same 24-tone layout as dynamic_neutral, at 2131100163 to
     * 2131100186. neutral4 holds 2131100172 and neutral6 holds 2131100175.
     */
    public static int m3_ref_palette_neutral0 = 2131100163;

    public static int m3_ref_palette_neutral10 = 2131100164;

    public static int m3_ref_palette_neutral100 = 2131100165;

    public static int m3_ref_palette_neutral12 = 2131100166;

    public static int m3_ref_palette_neutral17 = 2131100167;

    public static int m3_ref_palette_neutral20 = 2131100168;

    public static int m3_ref_palette_neutral22 = 2131100169;

    public static int m3_ref_palette_neutral24 = 2131100170;

    public static int m3_ref_palette_neutral30 = 2131100171;

    public static int m3_ref_palette_neutral4 = 2131100172;

    public static int m3_ref_palette_neutral40 = 2131100173;

    public static int m3_ref_palette_neutral50 = 2131100174;

    public static int m3_ref_palette_neutral6 = 2131100175;

    public static int m3_ref_palette_neutral60 = 2131100176;

    public static int m3_ref_palette_neutral70 = 2131100177;

    public static int m3_ref_palette_neutral80 = 2131100178;

    public static int m3_ref_palette_neutral87 = 2131100179;

    public static int m3_ref_palette_neutral90 = 2131100180;

    public static int m3_ref_palette_neutral92 = 2131100181;

    public static int m3_ref_palette_neutral94 = 2131100182;

    public static int m3_ref_palette_neutral95 = 2131100183;

    public static int m3_ref_palette_neutral96 = 2131100184;

    public static int m3_ref_palette_neutral98 = 2131100185;

    public static int m3_ref_palette_neutral99 = 2131100186;

    /**
     * Unlike dynamic_neutral_variant, neutral_variant has only 14 tones (0 to 98 plus 99), at
     * 2131100187 to 2131100200. Its tones are therefore not a fixed distance from the neutral
     * tones above.
     */
    public static int m3_ref_palette_neutral_variant0 = 2131100187;

    public static int m3_ref_palette_neutral_variant10 = 2131100188;

    public static int m3_ref_palette_neutral_variant100 = 2131100189;

    public static int m3_ref_palette_neutral_variant20 = 2131100190;

    public static int m3_ref_palette_neutral_variant30 = 2131100191;

    public static int m3_ref_palette_neutral_variant40 = 2131100192;

    public static int m3_ref_palette_neutral_variant50 = 2131100193;

    public static int m3_ref_palette_neutral_variant60 = 2131100194;

    public static int m3_ref_palette_neutral_variant70 = 2131100195;

    public static int m3_ref_palette_neutral_variant80 = 2131100196;

    public static int m3_ref_palette_neutral_variant90 = 2131100197;

    public static int m3_ref_palette_neutral_variant95 = 2131100198;

    public static int m3_ref_palette_neutral_variant98 = 2131100199;

    public static int m3_ref_palette_neutral_variant99 = 2131100200;

    /**
     * The orange tones hold 13 values, 2131100201 to 2131100213, with no 99 tone.
     */
    public static int m3_ref_palette_orange0 = 2131100201;

    public static int m3_ref_palette_orange10 = 2131100202;

    public static int m3_ref_palette_orange100 = 2131100203;

    public static int m3_ref_palette_orange20 = 2131100204;

    public static int m3_ref_palette_orange30 = 2131100205;

    public static int m3_ref_palette_orange40 = 2131100206;

    public static int m3_ref_palette_orange50 = 2131100207;

    public static int m3_ref_palette_orange60 = 2131100208;

    public static int m3_ref_palette_orange70 = 2131100209;

    public static int m3_ref_palette_orange80 = 2131100210;

    public static int m3_ref_palette_orange90 = 2131100211;

    public static int m3_ref_palette_orange95 = 2131100212;

    public static int m3_ref_palette_orange98 = 2131100213;

    /**
     * The pink tones hold 13 values, 2131100214 to 2131100226.
     */
    public static int m3_ref_palette_pink0 = 2131100214;

    public static int m3_ref_palette_pink10 = 2131100215;

    public static int m3_ref_palette_pink100 = 2131100216;

    public static int m3_ref_palette_pink20 = 2131100217;

    public static int m3_ref_palette_pink30 = 2131100218;

    public static int m3_ref_palette_pink40 = 2131100219;

    public static int m3_ref_palette_pink50 = 2131100220;

    public static int m3_ref_palette_pink60 = 2131100221;

    public static int m3_ref_palette_pink70 = 2131100222;

    public static int m3_ref_palette_pink80 = 2131100223;

    public static int m3_ref_palette_pink90 = 2131100224;

    public static int m3_ref_palette_pink95 = 2131100225;

    public static int m3_ref_palette_pink98 = 2131100226;

    /**
     * The primary tones hold 14 values, 2131100227 to 2131100240, and end with a 99 tone.
     */
    public static int m3_ref_palette_primary0 = 2131100227;

    public static int m3_ref_palette_primary10 = 2131100228;

    public static int m3_ref_palette_primary100 = 2131100229;

    public static int m3_ref_palette_primary20 = 2131100230;

    public static int m3_ref_palette_primary30 = 2131100231;

    public static int m3_ref_palette_primary40 = 2131100232;

    public static int m3_ref_palette_primary50 = 2131100233;

    public static int m3_ref_palette_primary60 = 2131100234;

    public static int m3_ref_palette_primary70 = 2131100235;

    public static int m3_ref_palette_primary80 = 2131100236;

    public static int m3_ref_palette_primary90 = 2131100237;

    public static int m3_ref_palette_primary95 = 2131100238;

    public static int m3_ref_palette_primary98 = 2131100239;

    public static int m3_ref_palette_primary99 = 2131100240;

    /**
     * The purple tones hold 13 values, 2131100241 to 2131100253, and sort after primary because
     * "pu" follows "pr".
     */
    public static int m3_ref_palette_purple0 = 2131100241;

    public static int m3_ref_palette_purple10 = 2131100242;

    public static int m3_ref_palette_purple100 = 2131100243;

    public static int m3_ref_palette_purple20 = 2131100244;

    public static int m3_ref_palette_purple30 = 2131100245;

    public static int m3_ref_palette_purple40 = 2131100246;

    public static int m3_ref_palette_purple50 = 2131100247;

    public static int m3_ref_palette_purple60 = 2131100248;

    public static int m3_ref_palette_purple70 = 2131100249;

    public static int m3_ref_palette_purple80 = 2131100250;

    public static int m3_ref_palette_purple90 = 2131100251;

    public static int m3_ref_palette_purple95 = 2131100252;

    public static int m3_ref_palette_purple98 = 2131100253;

    /**
     * The red tones hold 13 values, 2131100254 to 2131100266.
     */
    public static int m3_ref_palette_red0 = 2131100254;

    public static int m3_ref_palette_red10 = 2131100255;

    public static int m3_ref_palette_red100 = 2131100256;

    public static int m3_ref_palette_red20 = 2131100257;

    public static int m3_ref_palette_red30 = 2131100258;

    public static int m3_ref_palette_red40 = 2131100259;

    public static int m3_ref_palette_red50 = 2131100260;

    public static int m3_ref_palette_red60 = 2131100261;

    public static int m3_ref_palette_red70 = 2131100262;

    public static int m3_ref_palette_red80 = 2131100263;

    public static int m3_ref_palette_red90 = 2131100264;

    public static int m3_ref_palette_red95 = 2131100265;

    public static int m3_ref_palette_red98 = 2131100266;

    /**
     * The secondary tones hold 14 values, 2131100267 to 2131100280, and include a 99 tone.
     */
    public static int m3_ref_palette_secondary0 = 2131100267;

    public static int m3_ref_palette_secondary10 = 2131100268;

    public static int m3_ref_palette_secondary100 = 2131100269;

    public static int m3_ref_palette_secondary20 = 2131100270;

    public static int m3_ref_palette_secondary30 = 2131100271;

    public static int m3_ref_palette_secondary40 = 2131100272;

    public static int m3_ref_palette_secondary50 = 2131100273;

    public static int m3_ref_palette_secondary60 = 2131100274;

    public static int m3_ref_palette_secondary70 = 2131100275;

    public static int m3_ref_palette_secondary80 = 2131100276;

    public static int m3_ref_palette_secondary90 = 2131100277;

    public static int m3_ref_palette_secondary95 = 2131100278;

    public static int m3_ref_palette_secondary98 = 2131100279;

    public static int m3_ref_palette_secondary99 = 2131100280;

    /**
     * The tertiary tones hold 14 values, 2131100281 to 2131100294.
     */
    public static int m3_ref_palette_tertiary0 = 2131100281;

    public static int m3_ref_palette_tertiary10 = 2131100282;

    public static int m3_ref_palette_tertiary100 = 2131100283;

    public static int m3_ref_palette_tertiary20 = 2131100284;

    public static int m3_ref_palette_tertiary30 = 2131100285;

    public static int m3_ref_palette_tertiary40 = 2131100286;

    public static int m3_ref_palette_tertiary50 = 2131100287;

    public static int m3_ref_palette_tertiary60 = 2131100288;

    public static int m3_ref_palette_tertiary70 = 2131100289;

    public static int m3_ref_palette_tertiary80 = 2131100290;

    public static int m3_ref_palette_tertiary90 = 2131100291;

    public static int m3_ref_palette_tertiary95 = 2131100292;

    public static int m3_ref_palette_tertiary98 = 2131100293;

    public static int m3_ref_palette_tertiary99 = 2131100294;

    /**
     * m3_ref_palette_white is a single entry at 2131100295 with no tones. It sorts after tertiary
     * because 'w' follows 't'.
     */
    public static int m3_ref_palette_white = 2131100295;

    /**
     * The yellow tones close the palette block with 13 values, 2131100296 to 2131100308, ending at
     * yellow98.
     */
    public static int m3_ref_palette_yellow0 = 2131100296;

    public static int m3_ref_palette_yellow10 = 2131100297;

    public static int m3_ref_palette_yellow100 = 2131100298;

    public static int m3_ref_palette_yellow20 = 2131100299;

    public static int m3_ref_palette_yellow30 = 2131100300;

    public static int m3_ref_palette_yellow40 = 2131100301;

    public static int m3_ref_palette_yellow50 = 2131100302;

    public static int m3_ref_palette_yellow60 = 2131100303;

    public static int m3_ref_palette_yellow70 = 2131100304;

    public static int m3_ref_palette_yellow80 = 2131100305;

    public static int m3_ref_palette_yellow90 = 2131100306;

    public static int m3_ref_palette_yellow95 = 2131100307;

    public static int m3_ref_palette_yellow98 = 2131100308;

    /**
     * m3_selection_control_ripple_color_selector (2131100309) and m3_simple_item_ripple_color
     * (2131100310) follow the palette. The nine m3_slider_ names then take 2131100311 to
     * 2131100319.
     */
    public static int m3_selection_control_ripple_color_selector = 2131100309;

    public static int m3_simple_item_ripple_color = 2131100310;

    public static int m3_slider_active_tick_marks_color = 2131100311;

    public static int m3_slider_active_track_color = 2131100312;

    /**
     * Each _legacy name follows its plain form by the prefix rule. m3_slider_active_track_color is
     * 2131100312 and m3_slider_active_track_color_legacy is 2131100313.
     * m3_slider_halo_color_legacy has no plain form here.
     */
    public static int m3_slider_active_track_color_legacy = 2131100313;

    public static int m3_slider_halo_color_legacy = 2131100314;

    public static int m3_slider_inactive_tick_marks_color = 2131100315;

    public static int m3_slider_inactive_track_color = 2131100316;

    public static int m3_slider_inactive_track_color_legacy = 2131100317;

    public static int m3_slider_thumb_color = 2131100318;

    public static int m3_slider_thumb_color_legacy = 2131100319;

    /**
     * The four m3_standard_toolbar_ names hold 2131100320 to 2131100323, and the two m3_switch_
     * names hold 2131100324 and 2131100325.
     */
    public static int m3_standard_toolbar_button_text_color_selector = 2131100320;

    public static int m3_standard_toolbar_icon_button_container_color_selector = 2131100321;

    public static int m3_standard_toolbar_icon_button_icon_color_selector = 2131100322;

    public static int m3_standard_toolbar_icon_button_ripple_color_selector = 2131100323;

    public static int m3_switch_thumb_tint = 2131100324;

    public static int m3_switch_track_tint = 2131100325;

    /**
     * The m3_sys_color_ names fill 2131100326 to 2131100485 in six blocks: dark (34 names),
     * dynamic_dark (34), dynamic_light (34), dynamic fixed (12), light (34) and fixed (12). This
     * block order is the alphabet's, not a grouping by theme.
     */
    public static int m3_sys_color_dark_background = 2131100326;

    public static int m3_sys_color_dark_error = 2131100327;

    public static int m3_sys_color_dark_error_container = 2131100328;

    public static int m3_sys_color_dark_inverse_on_surface = 2131100329;

    public static int m3_sys_color_dark_inverse_primary = 2131100330;

    public static int m3_sys_color_dark_inverse_surface = 2131100331;

    public static int m3_sys_color_dark_on_background = 2131100332;

    public static int m3_sys_color_dark_on_error = 2131100333;

    public static int m3_sys_color_dark_on_error_container = 2131100334;

    public static int m3_sys_color_dark_on_primary = 2131100335;

    public static int m3_sys_color_dark_on_primary_container = 2131100336;

    public static int m3_sys_color_dark_on_secondary = 2131100337;

    public static int m3_sys_color_dark_on_secondary_container = 2131100338;

    public static int m3_sys_color_dark_on_surface = 2131100339;

    public static int m3_sys_color_dark_on_surface_variant = 2131100340;

    public static int m3_sys_color_dark_on_tertiary = 2131100341;

    public static int m3_sys_color_dark_on_tertiary_container = 2131100342;

    public static int m3_sys_color_dark_outline = 2131100343;

    public static int m3_sys_color_dark_outline_variant = 2131100344;

    /**
     * Because the dynamic_ blocks and their fixed names sort between dark and light,
     * m3_sys_color_dark_primary (2131100345) and m3_sys_color_light_primary (2131100459) are 114
     * apart, not one.
     */
    public static int m3_sys_color_dark_primary = 2131100345;

    public static int m3_sys_color_dark_primary_container = 2131100346;

    public static int m3_sys_color_dark_secondary = 2131100347;

    public static int m3_sys_color_dark_secondary_container = 2131100348;

    public static int m3_sys_color_dark_surface = 2131100349;

    public static int m3_sys_color_dark_surface_bright = 2131100350;

    public static int m3_sys_color_dark_surface_container = 2131100351;

    public static int m3_sys_color_dark_surface_container_high = 2131100352;

    public static int m3_sys_color_dark_surface_container_highest = 2131100353;

    public static int m3_sys_color_dark_surface_container_low = 2131100354;

    public static int m3_sys_color_dark_surface_container_lowest = 2131100355;

    public static int m3_sys_color_dark_surface_dim = 2131100356;

    public static int m3_sys_color_dark_surface_variant = 2131100357;

    public static int m3_sys_color_dark_tertiary = 2131100358;

    public static int m3_sys_color_dark_tertiary_container = 2131100359;

    /**
     * The m3_sys_color_dynamic_dark_ block holds 2131100360 to 2131100393, the same 34 suffixes as
     * the dark block, in the same order.
     */
    public static int m3_sys_color_dynamic_dark_background = 2131100360;

    public static int m3_sys_color_dynamic_dark_error = 2131100361;

    public static int m3_sys_color_dynamic_dark_error_container = 2131100362;

    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100363;

    public static int m3_sys_color_dynamic_dark_inverse_primary = 2131100364;

    public static int m3_sys_color_dynamic_dark_inverse_surface = 2131100365;

    public static int m3_sys_color_dynamic_dark_on_background = 2131100366;

    public static int m3_sys_color_dynamic_dark_on_error = 2131100367;

    public static int m3_sys_color_dynamic_dark_on_error_container = 2131100368;

    public static int m3_sys_color_dynamic_dark_on_primary = 2131100369;

    public static int m3_sys_color_dynamic_dark_on_primary_container = 2131100370;

    public static int m3_sys_color_dynamic_dark_on_secondary = 2131100371;

    public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131100372;

    public static int m3_sys_color_dynamic_dark_on_surface = 2131100373;

    public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131100374;

    public static int m3_sys_color_dynamic_dark_on_tertiary = 2131100375;

    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100376;

    public static int m3_sys_color_dynamic_dark_outline = 2131100377;

    public static int m3_sys_color_dynamic_dark_outline_variant = 2131100378;

    /**
     * Each dynamic_light_ name is exactly 34 above its dynamic_dark_ counterpart, because both
     * blocks hold 34 names. For example, dynamic_dark_primary is 2131100379 and
     * dynamic_light_primary is 2131100413.
     */
    public static int m3_sys_color_dynamic_dark_primary = 2131100379;

    public static int m3_sys_color_dynamic_dark_primary_container = 2131100380;

    public static int m3_sys_color_dynamic_dark_secondary = 2131100381;

    public static int m3_sys_color_dynamic_dark_secondary_container = 2131100382;

    public static int m3_sys_color_dynamic_dark_surface = 2131100383;

    public static int m3_sys_color_dynamic_dark_surface_bright = 2131100384;

    public static int m3_sys_color_dynamic_dark_surface_container = 2131100385;

    public static int m3_sys_color_dynamic_dark_surface_container_high = 2131100386;

    public static int m3_sys_color_dynamic_dark_surface_container_highest = 2131100387;

    public static int m3_sys_color_dynamic_dark_surface_container_low = 2131100388;

    public static int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100389;

    public static int m3_sys_color_dynamic_dark_surface_dim = 2131100390;

    public static int m3_sys_color_dynamic_dark_surface_variant = 2131100391;

    public static int m3_sys_color_dynamic_dark_tertiary = 2131100392;

    public static int m3_sys_color_dynamic_dark_tertiary_container = 2131100393;

    /**
     * The m3_sys_color_dynamic_light_ block holds 2131100394 to 2131100427.
     */
    public static int m3_sys_color_dynamic_light_background = 2131100394;

    public static int m3_sys_color_dynamic_light_error = 2131100395;

    public static int m3_sys_color_dynamic_light_error_container = 2131100396;

    public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131100397;

    public static int m3_sys_color_dynamic_light_inverse_primary = 2131100398;

    public static int m3_sys_color_dynamic_light_inverse_surface = 2131100399;

    public static int m3_sys_color_dynamic_light_on_background = 2131100400;

    public static int m3_sys_color_dynamic_light_on_error = 2131100401;

    public static int m3_sys_color_dynamic_light_on_error_container = 2131100402;

    public static int m3_sys_color_dynamic_light_on_primary = 2131100403;

    public static int m3_sys_color_dynamic_light_on_primary_container = 2131100404;

    public static int m3_sys_color_dynamic_light_on_secondary = 2131100405;

    public static int m3_sys_color_dynamic_light_on_secondary_container = 2131100406;

    public static int m3_sys_color_dynamic_light_on_surface = 2131100407;

    public static int m3_sys_color_dynamic_light_on_surface_variant = 2131100408;

    public static int m3_sys_color_dynamic_light_on_tertiary = 2131100409;

    public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131100410;

    public static int m3_sys_color_dynamic_light_outline = 2131100411;

    public static int m3_sys_color_dynamic_light_outline_variant = 2131100412;

    public static int m3_sys_color_dynamic_light_primary = 2131100413;

    public static int m3_sys_color_dynamic_light_primary_container = 2131100414;

    public static int m3_sys_color_dynamic_light_secondary = 2131100415;

    public static int m3_sys_color_dynamic_light_secondary_container = 2131100416;

    public static int m3_sys_color_dynamic_light_surface = 2131100417;

    public static int m3_sys_color_dynamic_light_surface_bright = 2131100418;

    public static int m3_sys_color_dynamic_light_surface_container = 2131100419;

    public static int m3_sys_color_dynamic_light_surface_container_high = 2131100420;

    public static int m3_sys_color_dynamic_light_surface_container_highest = 2131100421;

    public static int m3_sys_color_dynamic_light_surface_container_low = 2131100422;

    public static int m3_sys_color_dynamic_light_surface_container_lowest = 2131100423;

    public static int m3_sys_color_dynamic_light_surface_dim = 2131100424;

    public static int m3_sys_color_dynamic_light_surface_variant = 2131100425;

    public static int m3_sys_color_dynamic_light_tertiary = 2131100426;

    public static int m3_sys_color_dynamic_light_tertiary_container = 2131100427;

    /**
     * The 12 dynamic on_*_fixed and *_fixed names hold 2131100428 to 2131100439. They sort after
     * dynamic_light_ because 'o', 'p', 's' and 't' all follow 'l'.
     */
    public static int m3_sys_color_dynamic_on_primary_fixed = 2131100428;

    public static int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100429;

    public static int m3_sys_color_dynamic_on_secondary_fixed = 2131100430;

    public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100431;

    public static int m3_sys_color_dynamic_on_tertiary_fixed = 2131100432;

    public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100433;

    public static int m3_sys_color_dynamic_primary_fixed = 2131100434;

    public static int m3_sys_color_dynamic_primary_fixed_dim = 2131100435;

    public static int m3_sys_color_dynamic_secondary_fixed = 2131100436;

    public static int m3_sys_color_dynamic_secondary_fixed_dim = 2131100437;

    public static int m3_sys_color_dynamic_tertiary_fixed = 2131100438;

    public static int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100439;

    /**
     * The m3_sys_color_light_ block holds 2131100440 to 2131100473 and is 80 above the
     * dynamic_light_ block: dynamic_light_background is 2131100394 and light_background is
     * 2131100474 − 34 = 2131100440.
     */
    public static int m3_sys_color_light_background = 2131100440;

    public static int m3_sys_color_light_error = 2131100441;

    public static int m3_sys_color_light_error_container = 2131100442;

    public static int m3_sys_color_light_inverse_on_surface = 2131100443;

    public static int m3_sys_color_light_inverse_primary = 2131100444;

    public static int m3_sys_color_light_inverse_surface = 2131100445;

    public static int m3_sys_color_light_on_background = 2131100446;

    public static int m3_sys_color_light_on_error = 2131100447;

    public static int m3_sys_color_light_on_error_container = 2131100448;

    public static int m3_sys_color_light_on_primary = 2131100449;

    public static int m3_sys_color_light_on_primary_container = 2131100450;

    public static int m3_sys_color_light_on_secondary = 2131100451;

    public static int m3_sys_color_light_on_secondary_container = 2131100452;

    public static int m3_sys_color_light_on_surface = 2131100453;

    public static int m3_sys_color_light_on_surface_variant = 2131100454;

    public static int m3_sys_color_light_on_tertiary = 2131100455;

    public static int m3_sys_color_light_on_tertiary_container = 2131100456;

    public static int m3_sys_color_light_outline = 2131100457;

    public static int m3_sys_color_light_outline_variant = 2131100458;

    public static int m3_sys_color_light_primary = 2131100459;

    public static int m3_sys_color_light_primary_container = 2131100460;

    public static int m3_sys_color_light_secondary = 2131100461;

    public static int m3_sys_color_light_secondary_container = 2131100462;

    public static int m3_sys_color_light_surface = 2131100463;

    public static int m3_sys_color_light_surface_bright = 2131100464;

    public static int m3_sys_color_light_surface_container = 2131100465;

    public static int m3_sys_color_light_surface_container_high = 2131100466;

    public static int m3_sys_color_light_surface_container_highest = 2131100467;

    public static int m3_sys_color_light_surface_container_low = 2131100468;

    public static int m3_sys_color_light_surface_container_lowest = 2131100469;

    public static int m3_sys_color_light_surface_dim = 2131100470;

    public static int m3_sys_color_light_surface_variant = 2131100471;

    public static int m3_sys_color_light_tertiary = 2131100472;

    public static int m3_sys_color_light_tertiary_container = 2131100473;

    /**
     * The 12 plain on_*_fixed and *_fixed names end the m3_sys_color_ names at 2131100474 to
     * 2131100485. Each is 46 above its dynamic_ form; for example, m3_sys_color_primary_fixed is
     * 2131100480 and m3_sys_color_dynamic_primary_fixed is 2131100434.
     */
    public static int m3_sys_color_on_primary_fixed = 2131100474;

    public static int m3_sys_color_on_primary_fixed_variant = 2131100475;

    public static int m3_sys_color_on_secondary_fixed = 2131100476;

    public static int m3_sys_color_on_secondary_fixed_variant = 2131100477;

    public static int m3_sys_color_on_tertiary_fixed = 2131100478;

    public static int m3_sys_color_on_tertiary_fixed_variant = 2131100479;

    public static int m3_sys_color_primary_fixed = 2131100480;

    public static int m3_sys_color_primary_fixed_dim = 2131100481;

    public static int m3_sys_color_secondary_fixed = 2131100482;

    public static int m3_sys_color_secondary_fixed_dim = 2131100483;

    public static int m3_sys_color_tertiary_fixed = 2131100484;

    public static int m3_sys_color_tertiary_fixed_dim = 2131100485;

    /**
     * The six m3_tabs_ names hold 2131100486 to 2131100491. Each plain name is one below its
     * _secondary form, by the prefix rule.
     */
    public static int m3_tabs_icon_color = 2131100486;

    public static int m3_tabs_icon_color_secondary = 2131100487;

    public static int m3_tabs_ripple_color = 2131100488;

    public static int m3_tabs_ripple_color_secondary = 2131100489;

    public static int m3_tabs_text_color = 2131100490;

    public static int m3_tabs_text_color_secondary = 2131100491;

    /**
     * The m3_text_button_ names (2131100492 to 2131100494) come before the m3_textfield_ names
     * (2131100495 to 2131100499) because '_' sorts before 'f'.
     */
    public static int m3_text_button_background_color_selector = 2131100492;

    public static int m3_text_button_foreground_color_selector = 2131100493;

    public static int m3_text_button_ripple_color_selector = 2131100494;

    public static int m3_textfield_filled_background_color = 2131100495;

    public static int m3_textfield_indicator_text_color = 2131100496;

    public static int m3_textfield_input_text_color = 2131100497;

    public static int m3_textfield_label_color = 2131100498;

    public static int m3_textfield_stroke_color = 2131100499;

    /**
     * The ten m3_timepicker_ names hold 2131100500 to 2131100509, ordered button, clock, display,
     * secondary, then time_input.
     */
    public static int m3_timepicker_button_background_color = 2131100500;

    public static int m3_timepicker_button_ripple_color = 2131100501;

    public static int m3_timepicker_button_text_color = 2131100502;

    public static int m3_timepicker_clock_text_color = 2131100503;

    public static int m3_timepicker_display_background_color = 2131100504;

    public static int m3_timepicker_display_ripple_color = 2131100505;

    public static int m3_timepicker_display_text_color = 2131100506;

    public static int m3_timepicker_secondary_text_button_ripple_color = 2131100507;

    public static int m3_timepicker_secondary_text_button_text_color = 2131100508;

    public static int m3_timepicker_time_input_stroke_color = 2131100509;

    /**
     * m3_tonal_button_ripple_color_selector (2131100510) and the four m3_vibrant_toolbar_ names
     * (2131100511 to 2131100514) end the unbroken m3_ run.
     */
    public static int m3_tonal_button_ripple_color_selector = 2131100510;

    public static int m3_vibrant_toolbar_button_text_color_selector = 2131100511;

    public static int m3_vibrant_toolbar_icon_button_container_color_selector = 2131100512;

    public static int m3_vibrant_toolbar_icon_button_icon_color_selector = 2131100513;

    public static int m3_vibrant_toolbar_icon_button_ripple_color_selector = 2131100514;

    /**
     * The m3expressive names sort after every m3_ name because 'e' follows '_', and they continue
     * the count without a gap at 2131100515 to 2131100522.
     */
    public static int m3expressive_bottom_nav_item_icon_tint = 2131100515;

    public static int m3expressive_bottom_nav_item_label_tint = 2131100516;

    public static int m3expressive_bottom_nav_item_ripple_tint = 2131100517;

    public static int m3expressive_button_outline_color_selector = 2131100518;

    public static int m3expressive_button_outlined_background_color_selector = 2131100519;

    public static int m3expressive_nav_rail_item_icon_tint = 2131100520;

    public static int m3expressive_nav_rail_item_label_tint = 2131100521;

    public static int m3expressive_nav_rail_item_ripple_tint = 2131100522;

    /**
     * The material_ names form one unbroken run of 164 values, 2131100523 to 2131100686, from
     * material_blue_grey_800 to material_timepicker_modebutton_tint.
     */
    public static int material_blue_grey_800 = 2131100523;

    public static int material_blue_grey_900 = 2131100524;

    public static int material_blue_grey_950 = 2131100525;

    public static int material_cursor_color = 2131100526;

    public static int material_deep_teal_200 = 2131100527;

    public static int material_deep_teal_500 = 2131100528;

    public static int material_divider_color = 2131100529;

    /**
     * The eight material_dynamic_color_ names hold 2131100530 to 2131100537, with dark before
     * light and, within each, error, error_container, on_error, on_error_container.
     */
    public static int material_dynamic_color_dark_error = 2131100530;

    public static int material_dynamic_color_dark_error_container = 2131100531;

    public static int material_dynamic_color_dark_on_error = 2131100532;

    public static int material_dynamic_color_dark_on_error_container = 2131100533;

    public static int material_dynamic_color_light_error = 2131100534;

    public static int material_dynamic_color_light_error_container = 2131100535;

    public static int material_dynamic_color_light_on_error = 2131100536;

    public static int material_dynamic_color_light_on_error_container = 2131100537;

    /**
     * The material_dynamic_neutral tones hold 13 values, 2131100538 to 2131100550, and end at 99
     * with no 98 tone. They are a different set of names from the m3_ref_palette_dynamic_neutral
     * tones and share no values with them.
     */
    public static int material_dynamic_neutral0 = 2131100538;

    public static int material_dynamic_neutral10 = 2131100539;

    public static int material_dynamic_neutral100 = 2131100540;

    public static int material_dynamic_neutral20 = 2131100541;

    public static int material_dynamic_neutral30 = 2131100542;

    public static int material_dynamic_neutral40 = 2131100543;

    public static int material_dynamic_neutral50 = 2131100544;

    public static int material_dynamic_neutral60 = 2131100545;

    public static int material_dynamic_neutral70 = 2131100546;

    public static int material_dynamic_neutral80 = 2131100547;

    public static int material_dynamic_neutral90 = 2131100548;

    public static int material_dynamic_neutral95 = 2131100549;

    public static int material_dynamic_neutral99 = 2131100550;

    /**
     * The material_dynamic_neutral_variant, primary, secondary and tertiary tone sets each hold 13
     * values. Matching tones are therefore 13 apart; for example, material_dynamic_primary40 is
     * 2131100569 and material_dynamic_secondary40 is 2131100582.
     */
    public static int material_dynamic_neutral_variant0 = 2131100551;

    public static int material_dynamic_neutral_variant10 = 2131100552;

    public static int material_dynamic_neutral_variant100 = 2131100553;

    public static int material_dynamic_neutral_variant20 = 2131100554;

    public static int material_dynamic_neutral_variant30 = 2131100555;

    public static int material_dynamic_neutral_variant40 = 2131100556;

    public static int material_dynamic_neutral_variant50 = 2131100557;

    public static int material_dynamic_neutral_variant60 = 2131100558;

    public static int material_dynamic_neutral_variant70 = 2131100559;

    public static int material_dynamic_neutral_variant80 = 2131100560;

    public static int material_dynamic_neutral_variant90 = 2131100561;

    public static int material_dynamic_neutral_variant95 = 2131100562;

    public static int material_dynamic_neutral_variant99 = 2131100563;

    public static int material_dynamic_primary0 = 2131100564;

    public static int material_dynamic_primary10 = 2131100565;

    public static int material_dynamic_primary100 = 2131100566;

    public static int material_dynamic_primary20 = 2131100567;

    public static int material_dynamic_primary30 = 2131100568;

    public static int material_dynamic_primary40 = 2131100569;

    public static int material_dynamic_primary50 = 2131100570;

    public static int material_dynamic_primary60 = 2131100571;

    public static int material_dynamic_primary70 = 2131100572;

    public static int material_dynamic_primary80 = 2131100573;

    public static int material_dynamic_primary90 = 2131100574;

    public static int material_dynamic_primary95 = 2131100575;

    public static int material_dynamic_primary99 = 2131100576;

    public static int material_dynamic_secondary0 = 2131100577;

    public static int material_dynamic_secondary10 = 2131100578;

    public static int material_dynamic_secondary100 = 2131100579;

    public static int material_dynamic_secondary20 = 2131100580;

    public static int material_dynamic_secondary30 = 2131100581;

    public static int material_dynamic_secondary40 = 2131100582;

    public static int material_dynamic_secondary50 = 2131100583;

    public static int material_dynamic_secondary60 = 2131100584;

    public static int material_dynamic_secondary70 = 2131100585;

    public static int material_dynamic_secondary80 = 2131100586;

    public static int material_dynamic_secondary90 = 2131100587;

    public static int material_dynamic_secondary95 = 2131100588;

    public static int material_dynamic_secondary99 = 2131100589;

    public static int material_dynamic_tertiary0 = 2131100590;

    public static int material_dynamic_tertiary10 = 2131100591;

    public static int material_dynamic_tertiary100 = 2131100592;

    public static int material_dynamic_tertiary20 = 2131100593;

    public static int material_dynamic_tertiary30 = 2131100594;

    public static int material_dynamic_tertiary40 = 2131100595;

    public static int material_dynamic_tertiary50 = 2131100596;

    public static int material_dynamic_tertiary60 = 2131100597;

    public static int material_dynamic_tertiary70 = 2131100598;

    public static int material_dynamic_tertiary80 = 2131100599;

    public static int material_dynamic_tertiary90 = 2131100600;

    public static int material_dynamic_tertiary95 = 2131100601;

    public static int material_dynamic_tertiary99 = 2131100602;

    /**
     * The seven material_grey_ names hold 2131100603 to 2131100609 in character order, so
     * material_grey_50 (2131100605) falls between _300 and _600.
     */
    public static int material_grey_100 = 2131100603;

    public static int material_grey_300 = 2131100604;

    public static int material_grey_50 = 2131100605;

    public static int material_grey_600 = 2131100606;

    public static int material_grey_800 = 2131100607;

    public static int material_grey_850 = 2131100608;

    public static int material_grey_900 = 2131100609;

    /**
     * The four material_harmonized_color_ names hold 2131100610 to 2131100613, with error and
     * error_container before on_error and on_error_container.
     */
    public static int material_harmonized_color_error = 2131100610;

    public static int material_harmonized_color_error_container = 2131100611;

    public static int material_harmonized_color_on_error = 2131100612;

    public static int material_harmonized_color_on_error_container = 2131100613;

    /**
     * The ten material_on_ names hold 2131100614 to 2131100623 in three groups of three
     * (background, primary, surface), followed by material_on_surface_stroke.
     */
    public static int material_on_background_disabled = 2131100614;

    public static int material_on_background_emphasis_high_type = 2131100615;

    public static int material_on_background_emphasis_medium = 2131100616;

    public static int material_on_primary_disabled = 2131100617;

    public static int material_on_primary_emphasis_high_type = 2131100618;

    public static int material_on_primary_emphasis_medium = 2131100619;

    public static int material_on_surface_disabled = 2131100620;

    public static int material_on_surface_emphasis_high_type = 2131100621;

    public static int material_on_surface_emphasis_medium = 2131100622;

    public static int material_on_surface_stroke = 2131100623;

    /**
     * The double underscore in material_personalized__highlighted_text is part of the name.
     * Because '_' sorts before 'c', the two __highlighted names (2131100624, 2131100625) come
     * before every material_personalized_color_ name. The personalized names run 52 values,
     * 2131100624 to 2131100675.
     */
    public static int material_personalized__highlighted_text = 2131100624;

    public static int material_personalized__highlighted_text_inverse = 2131100625;

    public static int material_personalized_color_background = 2131100626;

    public static int material_personalized_color_control_activated = 2131100627;

    public static int material_personalized_color_control_highlight = 2131100628;

    public static int material_personalized_color_control_normal = 2131100629;

    public static int material_personalized_color_error = 2131100630;

    public static int material_personalized_color_error_container = 2131100631;

    public static int material_personalized_color_on_background = 2131100632;

    public static int material_personalized_color_on_error = 2131100633;

    public static int material_personalized_color_on_error_container = 2131100634;

    public static int material_personalized_color_on_primary = 2131100635;

    public static int material_personalized_color_on_primary_container = 2131100636;

    public static int material_personalized_color_on_secondary = 2131100637;

    public static int material_personalized_color_on_secondary_container = 2131100638;

    public static int material_personalized_color_on_surface = 2131100639;

    public static int material_personalized_color_on_surface_inverse = 2131100640;

    public static int material_personalized_color_on_surface_variant = 2131100641;

    public static int material_personalized_color_on_tertiary = 2131100642;

    public static int material_personalized_color_on_tertiary_container = 2131100643;

    public static int material_personalized_color_outline = 2131100644;

    public static int material_personalized_color_outline_variant = 2131100645;

    /**
     * By the prefix rule, material_personalized_color_primary (2131100646) precedes
     * _primary_container, _primary_inverse, _primary_text and _primary_text_inverse, which take
     * 2131100647 to 2131100650.
     */
    public static int material_personalized_color_primary = 2131100646;

    public static int material_personalized_color_primary_container = 2131100647;

    public static int material_personalized_color_primary_inverse = 2131100648;

    public static int material_personalized_color_primary_text = 2131100649;

    public static int material_personalized_color_primary_text_inverse = 2131100650;

    public static int material_personalized_color_secondary = 2131100651;

    public static int material_personalized_color_secondary_container = 2131100652;

    public static int material_personalized_color_secondary_text = 2131100653;

    public static int material_personalized_color_secondary_text_inverse = 2131100654;

    public static int material_personalized_color_surface = 2131100655;

    public static int material_personalized_color_surface_bright = 2131100656;

    public static int material_personalized_color_surface_container = 2131100657;

    public static int material_personalized_color_surface_container_high = 2131100658;

    public static int material_personalized_color_surface_container_highest = 2131100659;

    public static int material_personalized_color_surface_container_low = 2131100660;

    public static int material_personalized_color_surface_container_lowest = 2131100661;

    public static int material_personalized_color_surface_dim = 2131100662;

    public static int material_personalized_color_surface_inverse = 2131100663;

    public static int material_personalized_color_surface_variant = 2131100664;

    public static int material_personalized_color_tertiary = 2131100665;

    public static int material_personalized_color_tertiary_container = 2131100666;

    public static int material_personalized_color_text_hint_foreground_inverse = 2131100667;

    /**
     * The material_personalized_color_text_ names (2131100668 to 2131100671) come after the
     * _tertiary names. The four names without _color_ then close the personalized group at
     * 2131100672 to 2131100675.
     */
    public static int material_personalized_color_text_primary_inverse = 2131100668;

    public static int material_personalized_color_text_primary_inverse_disable_only = 2131100669;

    public static int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100670;

    public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100671;

    public static int material_personalized_hint_foreground = 2131100672;

    public static int material_personalized_hint_foreground_inverse = 2131100673;

    public static int material_personalized_primary_inverse_text_disable_only = 2131100674;

    public static int material_personalized_primary_text_disable_only = 2131100675;

    /**
     * The six material_slider_ names hold 2131100676 to 2131100681, and the five
     * material_timepicker_ names hold 2131100682 to 2131100686.
     */
    public static int material_slider_active_tick_marks_color = 2131100676;

    public static int material_slider_active_track_color = 2131100677;

    public static int material_slider_halo_color = 2131100678;

    public static int material_slider_inactive_tick_marks_color = 2131100679;

    public static int material_slider_inactive_track_color = 2131100680;

    public static int material_slider_thumb_color = 2131100681;

    public static int material_timepicker_button_background = 2131100682;

    public static int material_timepicker_button_stroke = 2131100683;

    public static int material_timepicker_clock_text_color = 2131100684;

    public static int material_timepicker_clockface = 2131100685;

    public static int material_timepicker_modebutton_tint = 2131100686;

    /**
     * After 42 unassigned numbers (2131100687 to 2131100728), the mtrl_ names form an unbroken run
     * of 55 values, 2131100729 to 2131100783.
     */
    public static int mtrl_btn_bg_color_selector = 2131100729;

    public static int mtrl_btn_ripple_color = 2131100730;

    public static int mtrl_btn_stroke_color_selector = 2131100731;

    public static int mtrl_btn_text_btn_bg_color_selector = 2131100732;

    public static int mtrl_btn_text_btn_ripple_color = 2131100733;

    public static int mtrl_btn_text_color_disabled = 2131100734;

    public static int mtrl_btn_text_color_selector = 2131100735;

    public static int mtrl_btn_transparent_bg_color = 2131100736;

    public static int mtrl_calendar_item_stroke_color = 2131100737;

    public static int mtrl_calendar_selected_range = 2131100738;

    public static int mtrl_card_view_foreground = 2131100739;

    public static int mtrl_card_view_ripple = 2131100740;

    public static int mtrl_chip_background_color = 2131100741;

    public static int mtrl_chip_close_icon_tint = 2131100742;

    public static int mtrl_chip_surface_color = 2131100743;

    public static int mtrl_chip_text_color = 2131100744;

    /**
     * The three mtrl_choice_chip_ names (2131100745 to 2131100747) follow the four mtrl_chip_
     * names because "chi" sorts before "cho".
     */
    public static int mtrl_choice_chip_background_color = 2131100745;

    public static int mtrl_choice_chip_ripple_color = 2131100746;

    public static int mtrl_choice_chip_text_color = 2131100747;

    public static int mtrl_error = 2131100748;

    public static int mtrl_fab_bg_color_selector = 2131100749;

    public static int mtrl_fab_icon_text_color_selector = 2131100750;

    public static int mtrl_fab_ripple_color = 2131100751;

    public static int mtrl_filled_background_color = 2131100752;

    public static int mtrl_filled_icon_tint = 2131100753;

    public static int mtrl_filled_stroke_color = 2131100754;

    public static int mtrl_indicator_text_color = 2131100755;

    /**
     * The mtrl_navigation_bar_colored_ names come before the plain mtrl_navigation_bar_ forms
     * because 'c' sorts before 'i' and 'r'. The navigation names span 2131100756 to 2131100762.
     */
    public static int mtrl_navigation_bar_colored_item_tint = 2131100756;

    public static int mtrl_navigation_bar_colored_ripple_color = 2131100757;

    public static int mtrl_navigation_bar_item_tint = 2131100758;

    public static int mtrl_navigation_bar_ripple_color = 2131100759;

    public static int mtrl_navigation_item_background_color = 2131100760;

    public static int mtrl_navigation_item_icon_tint = 2131100761;

    public static int mtrl_navigation_item_text_color = 2131100762;

    public static int mtrl_on_primary_text_btn_text_color_selector = 2131100763;

    public static int mtrl_on_surface_ripple_color = 2131100764;

    public static int mtrl_outlined_icon_tint = 2131100765;

    public static int mtrl_outlined_stroke_color = 2131100766;

    public static int mtrl_popupmenu_overlay_color = 2131100767;

    public static int mtrl_scrim_color = 2131100768;

    /**
     * The four mtrl_switch_ names hold 2131100769 to 2131100772, with the thumb names before the
     * track names.
     */
    public static int mtrl_switch_thumb_icon_tint = 2131100769;

    public static int mtrl_switch_thumb_tint = 2131100770;

    public static int mtrl_switch_track_decoration_tint = 2131100771;

    public static int mtrl_switch_track_tint = 2131100772;

    public static int mtrl_tabs_colored_ripple_color = 2131100773;

    public static int mtrl_tabs_icon_color_selector = 2131100774;

    public static int mtrl_tabs_icon_color_selector_colored = 2131100775;

    public static int mtrl_tabs_legacy_text_color_selector = 2131100776;

    public static int mtrl_tabs_ripple_color = 2131100777;

    public static int mtrl_text_btn_text_color_selector = 2131100778;

    /**
     * The five mtrl_textinput_ names hold 2131100779 to 2131100783 and end the mtrl_ run.
     */
    public static int mtrl_textinput_default_box_stroke_color = 2131100779;

    public static int mtrl_textinput_disabled_color = 2131100780;

    public static int mtrl_textinput_filled_box_default_background_color = 2131100781;

    public static int mtrl_textinput_focused_box_stroke_color = 2131100782;

    public static int mtrl_textinput_hovered_box_stroke_color = 2131100783;

    /**
     * new_design_primary_dark holds 2131100784. 2131100785 is skipped before the two notification_
     * names at 2131100786 and 2131100787.
     */
    public static int new_design_primary_dark = 2131100784;

    public static int notification_action_color_filter = 2131100786;

    public static int notification_icon_bg_color = 2131100787;

    /**
     * payment_wallet_not_enough_balance_bg_color (2131100790) and
     * pos_loading_view_transparent_background (2131100795) are each preceded by unassigned
     * numbers: two and four respectively.
     */
    public static int payment_wallet_not_enough_balance_bg_color = 2131100790;

    public static int pos_loading_view_transparent_background = 2131100795;

    /**
     * The eight primary_ names hold 2131100798 to 2131100805, ordered dark_material, material,
     * text_default, then text_disabled, with _dark one below _light in each pair.
     */
    public static int primary_dark_material_dark = 2131100798;

    public static int primary_dark_material_light = 2131100799;

    public static int primary_material_dark = 2131100800;

    public static int primary_material_light = 2131100801;

    public static int primary_text_default_material_dark = 2131100802;

    public static int primary_text_default_material_light = 2131100803;

    public static int primary_text_disabled_material_dark = 2131100804;

    public static int primary_text_disabled_material_light = 2131100805;

    /**
     * red2_primary_light (2131100814) sorts before every red_ name because '2' sorts before '_'.
     * It follows eight unassigned numbers, 2131100806 to 2131100813.
     */
    public static int red2_primary_light = 2131100814;

    public static int red_error_dark = 2131100815;

    public static int red_error_light = 2131100816;

    public static int red_primary_dark = 2131100817;

    public static int red_primary_light = 2131100818;

    /**
     * red_tag_20p holds 2131100820, one past the unassigned 2131100819. It is followed by three
     * more unassigned numbers before the report_ names.
     */
    public static int red_tag_20p = 2131100820;

    /**
     * The report_ names hold 2131100824 to 2131100836. After report_card_background_color, each
     * status (failed, success, unknown) has four names, so matching names are four apart:
     * report_failed_bg_color_dark is 2131100825, report_success_bg_color_dark is 2131100829 and
     * report_unknown_bg_color_dark is 2131100833.
     */
    public static int report_card_background_color = 2131100824;

    public static int report_failed_bg_color_dark = 2131100825;

    public static int report_failed_bg_color_light = 2131100826;

    public static int report_failed_title_color_dark = 2131100827;

    public static int report_failed_title_color_light = 2131100828;

    public static int report_success_bg_color_dark = 2131100829;

    public static int report_success_bg_color_light = 2131100830;

    public static int report_success_title_color_dark = 2131100831;

    public static int report_success_title_color_light = 2131100832;

    public static int report_unknown_bg_color_dark = 2131100833;

    public static int report_unknown_bg_color_light = 2131100834;

    public static int report_unknown_title_color_dark = 2131100835;

    public static int report_unknown_title_color_light = 2131100836;

    /**
     * ripple_material_dark and ripple_material_light hold 2131100837 and 2131100838. 2131100839 to
     * 2131100841 are unassigned.
     */
    public static int ripple_material_dark = 2131100837;

    public static int ripple_material_light = 2131100838;

    /**
     * secondary1_dark, secondary1_light and secondary2_light (2131100842 to 2131100844) sort
     * before the secondary_ names because digits sort before '_'. secondary2_light has no _dark
     * partner in this class.
     */
    public static int secondary1_dark = 2131100842;

    public static int secondary1_light = 2131100843;

    public static int secondary2_light = 2131100844;

    public static int secondary_text_default_material_dark = 2131100845;

    public static int secondary_text_default_material_light = 2131100846;

    public static int secondary_text_disabled_material_dark = 2131100847;

    public static int secondary_text_disabled_material_light = 2131100848;

    /**
     * setting_items_bg_default and setting_items_bg_light hold 2131100849 and 2131100850, followed
     * by shadow at 2131100851 and shimmerColor at 2131100852. The mixed-case shimmerColor keeps
     * its spelling, and "sha" sorts before "shi".
     */
    public static int setting_items_bg_default = 2131100849;

    public static int setting_items_bg_light = 2131100850;

    public static int shadow = 2131100851;

    public static int shimmerColor = 2131100852;

    /**
     * success_tag_20p holds 2131100855 after two unassigned numbers. The six switch_thumb_ names
     * then take 2131100856 to 2131100861, ordered disabled, material, normal.
     */
    public static int success_tag_20p = 2131100855;

    public static int switch_thumb_disabled_material_dark = 2131100856;

    public static int switch_thumb_disabled_material_light = 2131100857;

    public static int switch_thumb_material_dark = 2131100858;

    public static int switch_thumb_material_light = 2131100859;

    public static int switch_thumb_normal_material_dark = 2131100860;

    public static int switch_thumb_normal_material_light = 2131100861;

    /**
     * textColor holds 2131100865 after three unassigned numbers. tooltip_background_dark/light
     * follow at 2131100867 and 2131100868, with 2131100866 unassigned.
     */
    public static int textColor = 2131100865;

    public static int tooltip_background_dark = 2131100867;

    public static int tooltip_background_light = 2131100868;

    /**
     * tour_bg holds 2131100869. 2131100870 is skipped before vector_tint_color (2131100871) and
     * vector_tint_theme_color (2131100872).
     */
    public static int tour_bg = 2131100869;

    public static int vector_tint_color = 2131100871;

    public static int vector_tint_theme_color = 2131100872;

    /**
     * Thirteen numbers, 2131100873 to 2131100885, are unassigned before white at 2131100886.
     * Unlike the black names, the white group has only _10_opacity, _10p, _35p and _5p, holding
     * 2131100887 to 2131100890.
     */
    public static int white = 2131100886;

    public static int white_10_opacity = 2131100887;

    public static int white_10p = 2131100888;

    public static int white_35p = 2131100889;

    public static int white_5p = 2131100890;

    /**
     * window_background_dark and window_background_light hold 2131100891 and 2131100892.
     * 2131100893 is unassigned.
     */
    public static int window_background_dark = 2131100891;

    public static int window_background_light = 2131100892;

    /**
     * yellow_tag_20p (2131100894) and the two yellow_warning_ names end the class.
     * yellow_warning_light holds 2131100896, the highest value here, so no field holds a value
     * above it.
     */
    public static int yellow_tag_20p = 2131100894;

    public static int yellow_warning_dark = 2131100895;

    public static int yellow_warning_light = 2131100896;
}
