/*
 * Holds 1077 named int identifiers as public static fields of one abstract class, with no methods
 * and no logic beyond field initialisation. Every value is a hex literal whose upper 16 bits are
 * 0x7f06, and the values rise with each line from 0x7f060000 to 0x7f0604e0. Because the lines are
 * in ASCII order of their names, name order and value order match throughout the class. The only
 * shared state is these static fields. They are set once, in textual order, when the class is
 * first initialised, and any code can then read them by class name.
 */
package app.resources16;

/**
 * Declaring the class abstract stops `new ResourceIds()` from compiling, so callers read the
 * fields statically, such as `ResourceIds.white`. A subclass could still be instantiated, but it
 * would add nothing, because static fields are not inherited per instance. Reading any of these
 * non-constant static fields triggers class initialisation under the Java rules, which runs every
 * initialiser below once. The fields lack `final`, so none of them is a compile-time constant
 * expression. Callers cannot use them as `case` labels in a switch or as annotation element
 * values, and each read goes through the field rather than being inlined into the caller.
 */
public abstract class ResourceIds {
	
	/**
	 * This field holds the lowest value in the class, 0x7f060000, which is 2131099648 in decimal.
	 * Every later value equals that base plus a small offset, so subtracting 2131099648 from a
	 * logged decimal number gives the offset to search for. Names that start with an underscore
	 * come first because '_' is 0x5F in ASCII and lowercase 'a' is 0x61. Among these five,
	 * _24dp_40 precedes _2dp_1e because the third character '4' (0x34) sorts below 'd' (0x64).
	 * That is why its value 0x7f060001 is smaller than the 0x7f060002 of _2dp_1e.
	 */
	public static int _12dp_33=							0x7f060000;
	/**
	 * The first 33 fields, from _12dp_33 through accent_material_light, have no gaps. For each of
	 * them the low 16 bits equal the field's zero-based position: this one is at position 1 with
	 * 0x0001, and accent_material_light is at position 32 with 0x0020. After accent_material_light
	 * the values jump, so position can no longer be read off the low bits.
	 */
	public static int _24dp_40=							0x7f060001;
	public static int _2dp_1e=							0x7f060002;
	public static int _32dp_44=							0x7f060003;
	public static int _6dp_2c=							0x7f060004;
	/**
	 * The abc_ prefixed fields run from offset 0x05 to 0x1d with no holes, which gives 25 fields
	 * (0x1d minus 0x05 plus 1). Where two names share a stem and differ only by a _dark or _light
	 * ending, the _dark one comes first and takes the smaller value, because 'd' sorts below 'l'.
	 * This line and the next show the pattern: 0x05 for dark and 0x06 for light.
	 */
	public static int abc_background_cache_hint_selector_material_dark=0x7f060005;
	public static int abc_background_cache_hint_selector_material_light=0x7f060006;
	public static int abc_btn_colored_borderless_text_material=		0x7f060007;
	public static int abc_btn_colored_text_material=					0x7f060008;
	public static int abc_color_highlight_material=					0x7f060009;
	public static int abc_decor_view_status_guard=					0x7f06000a;
	public static int abc_decor_view_status_guard_light=				0x7f06000b;
	public static int abc_hint_foreground_material_dark=				0x7f06000c;
	public static int abc_hint_foreground_material_light=				0x7f06000d;
	/**
	 * The abc_primary_text_disable_only_ pair sorts ahead of the plain abc_primary_text_material_
	 * pair. At the first point where the names differ, 'd' in disable sorts below 'm' in material.
	 * That ordering is why 0x0e and 0x0f come before 0x10 and 0x11 here.
	 */
	public static int abc_primary_text_disable_only_material_dark=	0x7f06000e;
	public static int abc_primary_text_disable_only_material_light=	0x7f06000f;
	public static int abc_primary_text_material_dark=					0x7f060010;
	public static int abc_primary_text_material_light=				0x7f060011;
	/**
	 * The bare name abc_search_url_text takes 0x12, ahead of its three longer variants at 0x13 to
	 * 0x15. A string that is a prefix of another always sorts first, so any new name added as an
	 * extension of an existing one would land directly after it in value order.
	 */
	public static int abc_search_url_text=							0x7f060012;
	public static int abc_search_url_text_normal=						0x7f060013;
	public static int abc_search_url_text_pressed=					0x7f060014;
	public static int abc_search_url_text_selected=					0x7f060015;
	public static int abc_secondary_text_material_dark=				0x7f060016;
	public static int abc_secondary_text_material_light=				0x7f060017;
	public static int abc_tint_btn_checkable=							0x7f060018;
	public static int abc_tint_default=								0x7f060019;
	public static int abc_tint_edittext=								0x7f06001a;
	public static int abc_tint_seek_thumb=							0x7f06001b;
	public static int abc_tint_spinner=								0x7f06001c;
	public static int abc_tint_switch_track=							0x7f06001d;
	/**
	 * Following the same prefix rule, accent sorts ahead of accent_material_dark and
	 * accent_material_light, which gives it 0x1e before 0x1f and 0x20. The trio is contiguous, and
	 * 0x20 is the last value of the gap-free opening run.
	 */
	public static int accent=											0x7f06001e;
	public static int accent_material_dark=							0x7f06001f;
	public static int accent_material_light=							0x7f060020;
	/**
	 * The low bits jump here from 0x20 to 0x27, so no field in this class holds 0x7f060021 through
	 * 0x7f060026, six values in all. Code that walks the fields by adding one to a value, or that
	 * computes a field's value from its position, has to allow for such holes.
	 */
	public static int androidx_core_ripple_material_light=			0x7f060027;
	public static int androidx_core_secondary_text_default_material_light=0x7f060028;
	/**
	 * This single field, at 0x29, sits between the two-field run that starts at 0x27 and the ap_
	 * run that starts at 0x2a. Its value follows from name order alone: 'n' in announce sorts
	 * after 'n' in androidx at the second letter, and then 'o' after 'd' at the third.
	 */
	public static int announce_dialog_success_title_color=			0x7f060029;
	/**
	 * The ap_ prefixed fields run from 0x2a to 0x3e with no holes, which gives 21 fields. Within
	 * them, ap_dark (0x2d) precedes ap_divider_color (0x2e) because 'a' sorts below 'i'. ap_gray
	 * (0x31) precedes ap_gray_alpha22 (0x32) because it is a prefix of it, and ap_gray_alpha22 in
	 * turn precedes ap_green (0x33).
	 */
	public static int ap_blue=										0x7f06002a;
	public static int ap_chip_bg_selector=							0x7f06002b;
	public static int ap_chip_text_selector=							0x7f06002c;
	public static int ap_dark=										0x7f06002d;
	public static int ap_divider_color=								0x7f06002e;
	/**
	 * In ASCII order ap_dkgray and ap_dkgreen fall after ap_divider_color and before ap_gray, so
	 * their values are 0x2f and 0x30. Any name inserted into this run would shift every later
	 * value up by one if the whole table were renumbered contiguously.
	 */
	public static int ap_dkgray=										0x7f06002f;
	public static int ap_dkgreen=										0x7f060030;
	public static int ap_gray=										0x7f060031;
	public static int ap_gray_alpha22=								0x7f060032;
	public static int ap_green=										0x7f060033;
	public static int ap_hint_text_color=								0x7f060034;
	public static int ap_ltgray=										0x7f060035;
	public static int ap_ltgreen=										0x7f060036;
	public static int ap_orange=										0x7f060037;
	public static int ap_primary=										0x7f060038;
	public static int ap_primary_dark=								0x7f060039;
	public static int ap_primary_text_color=							0x7f06003a;
	public static int ap_red=											0x7f06003b;
	public static int ap_ripple_color=								0x7f06003c;
	public static int ap_secondary_text_color=						0x7f06003d;
	public static int ap_shadow=										0x7f06003e;
	/**
	 * Four background_ fields take 0x3f to 0x42, as two dark/light pairs. background_floating_
	 * sorts before background_material_ because 'f' is below 'm'.
	 */
	public static int background_floating_material_dark=				0x7f06003f;
	public static int background_floating_material_light=				0x7f060040;
	public static int background_material_dark=						0x7f060041;
	public static int background_material_light=						0x7f060042;
	public static int biometric_error_color=							0x7f060043;
	/**
	 * The black group runs from 0x44 to 0x4b. Its numeric suffixes are ordered as text, not as
	 * numbers: black_35p takes 0x48 and black_3p takes 0x49, because at the seventh character '5'
	 * (0x35) sorts below 'p' (0x70). For the same reason black_50p (0x4a) comes before black_5p
	 * (0x4b). Anyone sorting these names numerically would get an order that disagrees with the
	 * values.
	 */
	public static int black=											0x7f060044;
	/**
	 * black_10_opacity (0x45) and black_10p (0x46) share the stem black_10 and then differ at '_'
	 * versus 'p'. Since '_' is 0x5F and 'p' is 0x70, the underscore form sorts first and takes the
	 * smaller value.
	 */
	public static int black_10_opacity=								0x7f060045;
	public static int black_10p=										0x7f060046;
	public static int black_15p=										0x7f060047;
	public static int black_35p=										0x7f060048;
	public static int black_3p=										0x7f060049;
	public static int black_50p=										0x7f06004a;
	public static int black_5p=										0x7f06004b;
	/**
	 * The bare name blue takes 0x4c and is followed by its longer blue_ variants at 0x4d to 0x4f.
	 * It sorts ahead of them because a string that is a prefix of another comes first.
	 */
	public static int blue=											0x7f06004c;
	public static int blue_info_dark=									0x7f06004d;
	public static int blue_info_light=								0x7f06004e;
	public static int blue_tag_20p=									0x7f06004f;
	/**
	 * Six bright_foreground_ fields occupy 0x50 to 0x55 as three dark/light pairs.
	 * bright_foreground_disabled_ sorts first, then bright_foreground_inverse_, then the plain
	 * bright_foreground_material_, because 'd' < 'i' < 'm'.
	 */
	public static int bright_foreground_disabled_material_dark=		0x7f060050;
	public static int bright_foreground_disabled_material_light=		0x7f060051;
	public static int bright_foreground_inverse_material_dark=		0x7f060052;
	public static int bright_foreground_inverse_material_light=		0x7f060053;
	public static int bright_foreground_material_dark=				0x7f060054;
	public static int bright_foreground_material_light=				0x7f060055;
	public static int brown_more_dark=								0x7f060056;
	public static int brown_more_light=								0x7f060057;
	public static int brown_tag_20p=									0x7f060058;
	/**
	 * The values jump from brown_tag_20p at 0x58 to 0x5d, so nothing here holds 0x59 through 0x5c,
	 * four values. After button_material_light at 0x5e there is a further jump, to 0x65 on the
	 * next line, which leaves 0x5f through 0x64 without a field.
	 */
	public static int button_material_dark=							0x7f06005d;
	public static int button_material_light=							0x7f06005e;
	public static int call_notification_answer_color=					0x7f060065;
	public static int call_notification_decline_color=				0x7f060066;
	/**
	 * card_background_color_dark takes 0x6a after call_notification_decline_color at 0x66, so 0x67
	 * to 0x69 are unassigned in this class. The card_picker_ fields that follow are contiguous
	 * with it, up to 0x6e.
	 */
	public static int card_background_color_dark=						0x7f06006a;
	public static int card_picker_support_banks_background_dark=		0x7f06006b;
	public static int card_picker_support_banks_background_light=		0x7f06006c;
	public static int card_picker_underline_color_dark=				0x7f06006d;
	public static int card_picker_underline_color_light=				0x7f06006e;
	/**
	 * The cardview_ fields continue directly from 0x6e, through 0x6f to 0x72. Comparing
	 * card_picker_ with cardview_ at the fifth character sets this order: '_' (0x5F) sorts below
	 * 'v' (0x76), so every card_ name precedes every cardview_ name.
	 */
	public static int cardview_dark_background=						0x7f06006f;
	public static int cardview_light_background=						0x7f060070;
	public static int cardview_shadow_end_color=						0x7f060071;
	public static int cardview_shadow_start_color=					0x7f060072;
	/**
	 * The values jump from 0x72 to 0x7b, leaving eight values, 0x73 through 0x7a, without a field.
	 * The common_ prefixed group that starts here is contiguous from 0x7b to 0x85, eleven fields,
	 * in which each _dark or _light stem comes first, followed by its state-suffixed variants.
	 */
	public static int common_google_signin_btn_text_dark=				0x7f06007b;
	public static int common_google_signin_btn_text_dark_default=		0x7f06007c;
	public static int common_google_signin_btn_text_dark_disabled=	0x7f06007d;
	public static int common_google_signin_btn_text_dark_focused=		0x7f06007e;
	public static int common_google_signin_btn_text_dark_pressed=		0x7f06007f;
	public static int common_google_signin_btn_text_light=			0x7f060080;
	public static int common_google_signin_btn_text_light_default=	0x7f060081;
	public static int common_google_signin_btn_text_light_disabled=	0x7f060082;
	public static int common_google_signin_btn_text_light_focused=	0x7f060083;
	public static int common_google_signin_btn_text_light_pressed=	0x7f060084;
	public static int common_google_signin_btn_tint=					0x7f060085;
	/**
	 * After a jump from 0x85 to 0x8f, which leaves nine values with no field, the design_ prefixed
	 * fields run without holes to 0xb4. That is 38 fields, since 0xb4 minus 0x8f plus 1 is 0x26.
	 * Names with design_dark_default_ sort before names with design_default_ because 'a' sorts
	 * below 'e' at the eighth character.
	 */
	public static int design_bottom_navigation_shadow_color=			0x7f06008f;
	public static int design_box_stroke_color=						0x7f060090;
	public static int design_dark_default_color_background=			0x7f060091;
	public static int design_dark_default_color_error=				0x7f060092;
	public static int design_dark_default_color_on_background=		0x7f060093;
	public static int design_dark_default_color_on_error=				0x7f060094;
	public static int design_dark_default_color_on_primary=			0x7f060095;
	public static int design_dark_default_color_on_secondary=			0x7f060096;
	public static int design_dark_default_color_on_surface=			0x7f060097;
	public static int design_dark_default_color_primary=				0x7f060098;
	public static int design_dark_default_color_primary_dark=			0x7f060099;
	/**
	 * Within each design_ color family, the bare name sorts before its _dark and _variant forms
	 * because it is their prefix. Here that gives design_dark_default_color_primary 0x98, then
	 * _primary_dark 0x99, then _primary_variant 0x9a. The same three-step shape repeats for
	 * primary in the design_default_ run at 0xa5 to 0xa7.
	 */
	public static int design_dark_default_color_primary_variant=		0x7f06009a;
	public static int design_dark_default_color_secondary=			0x7f06009b;
	public static int design_dark_default_color_secondary_variant=	0x7f06009c;
	public static int design_dark_default_color_surface=				0x7f06009d;
	public static int design_default_color_background=				0x7f06009e;
	public static int design_default_color_error=						0x7f06009f;
	public static int design_default_color_on_background=				0x7f0600a0;
	public static int design_default_color_on_error=					0x7f0600a1;
	public static int design_default_color_on_primary=				0x7f0600a2;
	public static int design_default_color_on_secondary=				0x7f0600a3;
	public static int design_default_color_on_surface=				0x7f0600a4;
	public static int design_default_color_primary=					0x7f0600a5;
	public static int design_default_color_primary_dark=				0x7f0600a6;
	public static int design_default_color_primary_variant=			0x7f0600a7;
	public static int design_default_color_secondary=					0x7f0600a8;
	public static int design_default_color_secondary_variant=			0x7f0600a9;
	public static int design_default_color_surface=					0x7f0600aa;
	public static int design_error=									0x7f0600ab;
	/**
	 * The design_fab_ fields run from 0xac to 0xb2. design_fab_shadow_ comes before
	 * design_fab_stroke_ because 'h' is below 't'. Within each family end sorts before mid and
	 * top, and inner before outer, all by plain character order.
	 */
	public static int design_fab_shadow_end_color=					0x7f0600ac;
	public static int design_fab_shadow_mid_color=					0x7f0600ad;
	public static int design_fab_shadow_start_color=					0x7f0600ae;
	public static int design_fab_stroke_end_inner_color=				0x7f0600af;
	public static int design_fab_stroke_end_outer_color=				0x7f0600b0;
	public static int design_fab_stroke_top_inner_color=				0x7f0600b1;
	public static int design_fab_stroke_top_outer_color=				0x7f0600b2;
	public static int design_icon_tint=								0x7f0600b3;
	public static int design_snackbar_background_color=				0x7f0600b4;
	/**
	 * The value skips from 0xb4 to 0xb6, so 0xb5 has no field here. The four dim_foreground_
	 * fields take 0xb6 to 0xb9, with the disabled pair before the material pair.
	 */
	public static int dim_foreground_disabled_material_dark=			0x7f0600b6;
	public static int dim_foreground_disabled_material_light=			0x7f0600b7;
	public static int dim_foreground_material_dark=					0x7f0600b8;
	public static int dim_foreground_material_light=					0x7f0600b9;
	/**
	 * edit_text_background_dark starts at 0xbc, after another hole at 0xba and 0xbb. Then
	 * empty_favorite_card_view_border at 0xbe sorts between the edit_ pair and the error_ fields,
	 * because 'm' falls between 'd' and 'r'.
	 */
	public static int edit_text_background_dark=						0x7f0600bc;
	public static int edit_text_background_light=						0x7f0600bd;
	public static int empty_favorite_card_view_border=				0x7f0600be;
	/**
	 * The value skips 0xbf. The error_ fields that follow take 0xc0 to 0xc2, and
	 * error_color_material_ sorts before error_tag_20p because 'c' is below 't'.
	 */
	public static int error_color_material_dark=						0x7f0600c0;
	public static int error_color_material_light=						0x7f0600c1;
	public static int error_tag_20p=									0x7f0600c2;
	/**
	 * This is the largest hole among the letter groups: values jump from 0xc2 to 0xd9, so 22
	 * values, 0xc3 through 0xd8, have no field. The foreground_material_ pair takes 0xd9 and 0xda,
	 * and 0xdb is skipped before the gray run begins.
	 */
	public static int foreground_material_dark=						0x7f0600d9;
	public static int foreground_material_light=						0x7f0600da;
	/**
	 * The gray fields order their numeric suffixes as text, so values 0xdc through 0xe6 go to
	 * gray100, gray200, gray25, gray300, gray400, gray50, gray500 and so on. Worked example:
	 * gray25 takes 0xde, between gray200 at 0xdd and gray300 at 0xdf, because the '2' in 25 ties
	 * with 200 and then '5' beats '0'.
	 */
	public static int gray100=										0x7f0600dc;
	public static int gray200=										0x7f0600dd;
	public static int gray25=											0x7f0600de;
	public static int gray300=										0x7f0600df;
	public static int gray400=										0x7f0600e0;
	public static int gray50=											0x7f0600e1;
	public static int gray500=										0x7f0600e2;
	public static int gray600=										0x7f0600e3;
	public static int gray700=										0x7f0600e4;
	public static int gray800=										0x7f0600e5;
	public static int gray900=										0x7f0600e6;
	/**
	 * The bare name green at 0xe7 precedes green_10_opacity at 0xe8 because it is that name's
	 * prefix. The value 0xe9 is then skipped before green_primary_dark at 0xea.
	 */
	public static int green=											0x7f0600e7;
	public static int green_10_opacity=								0x7f0600e8;
	public static int green_primary_dark=								0x7f0600ea;
	public static int green_primary_light=							0x7f0600eb;
	public static int green_success_dark=								0x7f0600ec;
	public static int green_success_light=							0x7f0600ed;
	public static int green_tag_20p=									0x7f0600ee;
	/**
	 * Values jump from green_tag_20p at 0xee to 0xff, so sixteen values, 0xef through 0xfe, have
	 * no field in this class. The highlighted_text_ pair spans 0xff and 0x100, which is where the
	 * offset first needs three hex digits.
	 */
	public static int highlighted_text_material_dark=					0x7f0600ff;
	public static int highlighted_text_material_light=				0x7f060100;
	/**
	 * The insurance_color fields take 0x101 to 0x103 in suffix order. The items_background_ pair
	 * follows at 0x104 and 0x105, because 'n' sorts below 't' at the second character.
	 */
	public static int insurance_color1=								0x7f060101;
	public static int insurance_color2=								0x7f060102;
	public static int insurance_color3=								0x7f060103;
	public static int items_background_dark=							0x7f060104;
	public static int items_background_light=							0x7f060105;
	/**
	 * Two small holes surround this field. 0x106 and 0x107 are skipped before it, and 0x109 to
	 * 0x10b are skipped after it, before line_color at 0x10c.
	 */
	public static int light_gray=										0x7f060108;
	public static int line_color=										0x7f06010c;
	/**
	 * The m3_ prefixed fields start here at 0x10d and run without a single hole to 0x362 at
	 * m3_vibrant_toolbar_icon_button_ripple_color_selector. That is 598 fields, since 0x362 minus
	 * 0x10d plus 1 is 0x256. Inside this run, a field's value can be found by adding its distance
	 * in lines from this one to 0x10d.
	 */
	public static int m3_appbar_overlay_color=						0x7f06010d;
	public static int m3_assist_chip_icon_tint_color=					0x7f06010e;
	public static int m3_assist_chip_stroke_color=					0x7f06010f;
	public static int m3_bottom_sheet_drag_handle_color=				0x7f060110;
	public static int m3_button_background_color_selector=			0x7f060111;
	public static int m3_button_foreground_color_selector=			0x7f060112;
	public static int m3_button_outline_color_selector=				0x7f060113;
	public static int m3_button_ripple_color=							0x7f060114;
	public static int m3_button_ripple_color_selector=				0x7f060115;
	public static int m3_calendar_item_disabled_text=					0x7f060116;
	public static int m3_calendar_item_stroke_color=					0x7f060117;
	public static int m3_card_foreground_color=						0x7f060118;
	public static int m3_card_ripple_color=							0x7f060119;
	public static int m3_card_stroke_color=							0x7f06011a;
	public static int m3_checkbox_button_icon_tint=					0x7f06011b;
	public static int m3_checkbox_button_tint=						0x7f06011c;
	public static int m3_chip_assist_text_color=						0x7f06011d;
	public static int m3_chip_background_color=						0x7f06011e;
	public static int m3_chip_ripple_color=							0x7f06011f;
	public static int m3_chip_stroke_color=							0x7f060120;
	public static int m3_chip_text_color=								0x7f060121;
	/**
	 * Names with m3_dark_ sort before names with m3_default_ because 'a' is below 'e' at the fifth
	 * character. That places all five m3_dark_ fields (0x122 to 0x126) ahead of the two
	 * m3_default_ fields (0x127, 0x128).
	 */
	public static int m3_dark_default_color_primary_text=				0x7f060122;
	public static int m3_dark_default_color_secondary_text=			0x7f060123;
	public static int m3_dark_highlighted_text=						0x7f060124;
	public static int m3_dark_hint_foreground=						0x7f060125;
	public static int m3_dark_primary_text_disable_only=				0x7f060126;
	public static int m3_default_color_primary_text=					0x7f060127;
	public static int m3_default_color_secondary_text=				0x7f060128;
	/**
	 * The m3_dynamic_ fields at 0x129 to 0x132 mirror the m3_dark_ and m3_default_ shapes above,
	 * in the same internal order. m3_dynamic_dark_ precedes m3_dynamic_default_ for the same 'a'
	 * before 'e' reason.
	 */
	public static int m3_dynamic_dark_default_color_primary_text=		0x7f060129;
	public static int m3_dynamic_dark_default_color_secondary_text=	0x7f06012a;
	public static int m3_dynamic_dark_highlighted_text=				0x7f06012b;
	public static int m3_dynamic_dark_hint_foreground=				0x7f06012c;
	public static int m3_dynamic_dark_primary_text_disable_only=		0x7f06012d;
	public static int m3_dynamic_default_color_primary_text=			0x7f06012e;
	public static int m3_dynamic_default_color_secondary_text=		0x7f06012f;
	public static int m3_dynamic_highlighted_text=					0x7f060130;
	public static int m3_dynamic_hint_foreground=						0x7f060131;
	public static int m3_dynamic_primary_text_disable_only=			0x7f060132;
	public static int m3_efab_ripple_color_selector=					0x7f060133;
	public static int m3_elevated_chip_background_color=				0x7f060134;
	public static int m3_fab_efab_background_color_selector=			0x7f060135;
	public static int m3_fab_efab_foreground_color_selector=			0x7f060136;
	public static int m3_fab_ripple_color_selector=					0x7f060137;
	public static int m3_filled_icon_button_container_color_selector=	0x7f060138;
	public static int m3_floating_toolbar_vibrant_icon_button_container_color_selector=0x7f060139;
	public static int m3_floating_toolbar_vibrant_icon_button_text_color_selector=0x7f06013a;
	/**
	 * m3_highlighted_text and m3_hint_foreground at 0x13b and 0x13c land here, after the
	 * m3_floating_toolbar_ pair, because 'h' follows 'f'. They are not grouped with the dark or
	 * dynamic variants of the same stems, since only the first differing character decides the
	 * position.
	 */
	public static int m3_highlighted_text=							0x7f06013b;
	public static int m3_hint_foreground=								0x7f06013c;
	public static int m3_icon_button_icon_color_selector=				0x7f06013d;
	public static int m3_navigation_bar_item_with_indicator_icon_tint=0x7f06013e;
	public static int m3_navigation_bar_item_with_indicator_label_tint=0x7f06013f;
	public static int m3_navigation_bar_ripple_color_selector=		0x7f060140;
	public static int m3_navigation_item_background_color=			0x7f060141;
	public static int m3_navigation_item_icon_tint=					0x7f060142;
	public static int m3_navigation_item_ripple_color=				0x7f060143;
	public static int m3_navigation_item_text_color=					0x7f060144;
	public static int m3_navigation_rail_item_with_indicator_icon_tint=0x7f060145;
	public static int m3_navigation_rail_item_with_indicator_label_tint=0x7f060146;
	public static int m3_navigation_rail_ripple_color_selector=		0x7f060147;
	public static int m3_popupmenu_overlay_color=						0x7f060148;
	public static int m3_primary_text_disable_only=					0x7f060149;
	public static int m3_radiobutton_button_tint=						0x7f06014a;
	public static int m3_radiobutton_ripple_tint=						0x7f06014b;
	/**
	 * The m3_ref_palette_ block starts at 0x14c and runs without holes to 0x294, 329 fields. It
	 * opens with the single name m3_ref_palette_black and then the blue tones. It is the densest
	 * run in the class and makes up most of the m3_ range.
	 */
	public static int m3_ref_palette_black=							0x7f06014c;
	/**
	 * Each palette family lists its tone suffixes in text order, not numeric order: blue0 (0x14d),
	 * blue10 (0x14e), blue100 (0x14f), blue20 (0x150), and then 30 up to 98. That puts 100 third,
	 * not last, so the family's highest tone is never its highest value.
	 */
	public static int m3_ref_palette_blue0=							0x7f06014d;
	public static int m3_ref_palette_blue10=							0x7f06014e;
	public static int m3_ref_palette_blue100=							0x7f06014f;
	public static int m3_ref_palette_blue20=							0x7f060150;
	public static int m3_ref_palette_blue30=							0x7f060151;
	public static int m3_ref_palette_blue40=							0x7f060152;
	public static int m3_ref_palette_blue50=							0x7f060153;
	public static int m3_ref_palette_blue60=							0x7f060154;
	public static int m3_ref_palette_blue70=							0x7f060155;
	public static int m3_ref_palette_blue80=							0x7f060156;
	public static int m3_ref_palette_blue90=							0x7f060157;
	public static int m3_ref_palette_blue95=							0x7f060158;
	public static int m3_ref_palette_blue98=							0x7f060159;
	/**
	 * The blue_variant tones follow the plain blue tones, because after the shared prefix
	 * m3_ref_palette_blue the next character '_' (0x5F) outranks every digit (0x30 to 0x39). The
	 * family has 13 members, the same as plain blue, at 0x15a to 0x166.
	 */
	public static int m3_ref_palette_blue_variant0=					0x7f06015a;
	public static int m3_ref_palette_blue_variant10=					0x7f06015b;
	public static int m3_ref_palette_blue_variant100=					0x7f06015c;
	public static int m3_ref_palette_blue_variant20=					0x7f06015d;
	public static int m3_ref_palette_blue_variant30=					0x7f06015e;
	public static int m3_ref_palette_blue_variant40=					0x7f06015f;
	public static int m3_ref_palette_blue_variant50=					0x7f060160;
	public static int m3_ref_palette_blue_variant60=					0x7f060161;
	public static int m3_ref_palette_blue_variant70=					0x7f060162;
	public static int m3_ref_palette_blue_variant80=					0x7f060163;
	public static int m3_ref_palette_blue_variant90=					0x7f060164;
	public static int m3_ref_palette_blue_variant95=					0x7f060165;
	public static int m3_ref_palette_blue_variant98=					0x7f060166;
	public static int m3_ref_palette_cyan0=							0x7f060167;
	public static int m3_ref_palette_cyan10=							0x7f060168;
	public static int m3_ref_palette_cyan100=							0x7f060169;
	public static int m3_ref_palette_cyan20=							0x7f06016a;
	public static int m3_ref_palette_cyan30=							0x7f06016b;
	public static int m3_ref_palette_cyan40=							0x7f06016c;
	public static int m3_ref_palette_cyan50=							0x7f06016d;
	public static int m3_ref_palette_cyan60=							0x7f06016e;
	public static int m3_ref_palette_cyan70=							0x7f06016f;
	public static int m3_ref_palette_cyan80=							0x7f060170;
	public static int m3_ref_palette_cyan90=							0x7f060171;
	public static int m3_ref_palette_cyan95=							0x7f060172;
	public static int m3_ref_palette_cyan98=							0x7f060173;
	/**
	 * The dynamic_neutral family has 24 tones rather than 13, including two-digit ones such as 12,
	 * 17, 22 and 24 and single-digit ones such as 4 and 6. In text order, neutral30 (0x17c) is
	 * followed by neutral4 (0x17d) and then neutral40 (0x17e). neutral4 sits between them because
	 * '3' < '4' and because a prefix sorts before its extensions.
	 */
	public static int m3_ref_palette_dynamic_neutral0=				0x7f060174;
	public static int m3_ref_palette_dynamic_neutral10=				0x7f060175;
	public static int m3_ref_palette_dynamic_neutral100=				0x7f060176;
	public static int m3_ref_palette_dynamic_neutral12=				0x7f060177;
	public static int m3_ref_palette_dynamic_neutral17=				0x7f060178;
	public static int m3_ref_palette_dynamic_neutral20=				0x7f060179;
	public static int m3_ref_palette_dynamic_neutral22=				0x7f06017a;
	public static int m3_ref_palette_dynamic_neutral24=				0x7f06017b;
	public static int m3_ref_palette_dynamic_neutral30=				0x7f06017c;
	public static int m3_ref_palette_dynamic_neutral4=				0x7f06017d;
	public static int m3_ref_palette_dynamic_neutral40=				0x7f06017e;
	public static int m3_ref_palette_dynamic_neutral50=				0x7f06017f;
	/**
	 * neutral6 falls at 0x180, between neutral50 and neutral60, for the same reason neutral4 fell
	 * between 30 and 40. The high tones 87, 92, 94 and 96 then slot in among 80, 90, 95, 98 and 99
	 * by their characters, which spaces the family unevenly compared with the 13-member ones.
	 */
	public static int m3_ref_palette_dynamic_neutral6=				0x7f060180;
	public static int m3_ref_palette_dynamic_neutral60=				0x7f060181;
	public static int m3_ref_palette_dynamic_neutral70=				0x7f060182;
	public static int m3_ref_palette_dynamic_neutral80=				0x7f060183;
	public static int m3_ref_palette_dynamic_neutral87=				0x7f060184;
	public static int m3_ref_palette_dynamic_neutral90=				0x7f060185;
	public static int m3_ref_palette_dynamic_neutral92=				0x7f060186;
	public static int m3_ref_palette_dynamic_neutral94=				0x7f060187;
	public static int m3_ref_palette_dynamic_neutral95=				0x7f060188;
	public static int m3_ref_palette_dynamic_neutral96=				0x7f060189;
	public static int m3_ref_palette_dynamic_neutral98=				0x7f06018a;
	public static int m3_ref_palette_dynamic_neutral99=				0x7f06018b;
	/**
	 * dynamic_neutral_variant repeats the 24-tone shape of dynamic_neutral at 0x18c to 0x1a3. It
	 * comes after every dynamic_neutral tone because '_' outranks the digits at the first
	 * differing character.
	 */
	public static int m3_ref_palette_dynamic_neutral_variant0=		0x7f06018c;
	public static int m3_ref_palette_dynamic_neutral_variant10=		0x7f06018d;
	public static int m3_ref_palette_dynamic_neutral_variant100=		0x7f06018e;
	public static int m3_ref_palette_dynamic_neutral_variant12=		0x7f06018f;
	public static int m3_ref_palette_dynamic_neutral_variant17=		0x7f060190;
	public static int m3_ref_palette_dynamic_neutral_variant20=		0x7f060191;
	public static int m3_ref_palette_dynamic_neutral_variant22=		0x7f060192;
	public static int m3_ref_palette_dynamic_neutral_variant24=		0x7f060193;
	public static int m3_ref_palette_dynamic_neutral_variant30=		0x7f060194;
	public static int m3_ref_palette_dynamic_neutral_variant4=		0x7f060195;
	public static int m3_ref_palette_dynamic_neutral_variant40=		0x7f060196;
	public static int m3_ref_palette_dynamic_neutral_variant50=		0x7f060197;
	public static int m3_ref_palette_dynamic_neutral_variant6=		0x7f060198;
	public static int m3_ref_palette_dynamic_neutral_variant60=		0x7f060199;
	public static int m3_ref_palette_dynamic_neutral_variant70=		0x7f06019a;
	public static int m3_ref_palette_dynamic_neutral_variant80=		0x7f06019b;
	public static int m3_ref_palette_dynamic_neutral_variant87=		0x7f06019c;
	public static int m3_ref_palette_dynamic_neutral_variant90=		0x7f06019d;
	public static int m3_ref_palette_dynamic_neutral_variant92=		0x7f06019e;
	public static int m3_ref_palette_dynamic_neutral_variant94=		0x7f06019f;
	public static int m3_ref_palette_dynamic_neutral_variant95=		0x7f0601a0;
	public static int m3_ref_palette_dynamic_neutral_variant96=		0x7f0601a1;
	public static int m3_ref_palette_dynamic_neutral_variant98=		0x7f0601a2;
	public static int m3_ref_palette_dynamic_neutral_variant99=		0x7f0601a3;
	/**
	 * The dynamic_primary, dynamic_secondary and dynamic_tertiary families each have 14 tones,
	 * adding 99 to the 13-tone shape. For example, primary runs from 0x1a4 to 0x1b1, and 0x1b1
	 * minus 0x1a4 plus 1 is 14. Group sizes differ across the palette, so offsets cannot be
	 * computed from a fixed stride per family.
	 */
	public static int m3_ref_palette_dynamic_primary0=				0x7f0601a4;
	public static int m3_ref_palette_dynamic_primary10=				0x7f0601a5;
	public static int m3_ref_palette_dynamic_primary100=				0x7f0601a6;
	public static int m3_ref_palette_dynamic_primary20=				0x7f0601a7;
	public static int m3_ref_palette_dynamic_primary30=				0x7f0601a8;
	public static int m3_ref_palette_dynamic_primary40=				0x7f0601a9;
	public static int m3_ref_palette_dynamic_primary50=				0x7f0601aa;
	public static int m3_ref_palette_dynamic_primary60=				0x7f0601ab;
	public static int m3_ref_palette_dynamic_primary70=				0x7f0601ac;
	public static int m3_ref_palette_dynamic_primary80=				0x7f0601ad;
	public static int m3_ref_palette_dynamic_primary90=				0x7f0601ae;
	public static int m3_ref_palette_dynamic_primary95=				0x7f0601af;
	public static int m3_ref_palette_dynamic_primary98=				0x7f0601b0;
	public static int m3_ref_palette_dynamic_primary99=				0x7f0601b1;
	public static int m3_ref_palette_dynamic_secondary0=				0x7f0601b2;
	public static int m3_ref_palette_dynamic_secondary10=				0x7f0601b3;
	public static int m3_ref_palette_dynamic_secondary100=			0x7f0601b4;
	public static int m3_ref_palette_dynamic_secondary20=				0x7f0601b5;
	public static int m3_ref_palette_dynamic_secondary30=				0x7f0601b6;
	public static int m3_ref_palette_dynamic_secondary40=				0x7f0601b7;
	public static int m3_ref_palette_dynamic_secondary50=				0x7f0601b8;
	public static int m3_ref_palette_dynamic_secondary60=				0x7f0601b9;
	public static int m3_ref_palette_dynamic_secondary70=				0x7f0601ba;
	public static int m3_ref_palette_dynamic_secondary80=				0x7f0601bb;
	public static int m3_ref_palette_dynamic_secondary90=				0x7f0601bc;
	public static int m3_ref_palette_dynamic_secondary95=				0x7f0601bd;
	public static int m3_ref_palette_dynamic_secondary98=				0x7f0601be;
	public static int m3_ref_palette_dynamic_secondary99=				0x7f0601bf;
	public static int m3_ref_palette_dynamic_tertiary0=				0x7f0601c0;
	public static int m3_ref_palette_dynamic_tertiary10=				0x7f0601c1;
	public static int m3_ref_palette_dynamic_tertiary100=				0x7f0601c2;
	public static int m3_ref_palette_dynamic_tertiary20=				0x7f0601c3;
	public static int m3_ref_palette_dynamic_tertiary30=				0x7f0601c4;
	public static int m3_ref_palette_dynamic_tertiary40=				0x7f0601c5;
	public static int m3_ref_palette_dynamic_tertiary50=				0x7f0601c6;
	public static int m3_ref_palette_dynamic_tertiary60=				0x7f0601c7;
	public static int m3_ref_palette_dynamic_tertiary70=				0x7f0601c8;
	public static int m3_ref_palette_dynamic_tertiary80=				0x7f0601c9;
	public static int m3_ref_palette_dynamic_tertiary90=				0x7f0601ca;
	public static int m3_ref_palette_dynamic_tertiary95=				0x7f0601cb;
	public static int m3_ref_palette_dynamic_tertiary98=				0x7f0601cc;
	public static int m3_ref_palette_dynamic_tertiary99=				0x7f0601cd;
	/**
	 * The error family runs from 0x1ce to 0x1db and has 14 tones, ending in error99. The green and
	 * grey families that follow stop at 98 and have 13 tones each. A loop that assumed every
	 * family ended at the same tone would go wrong at this boundary.
	 */
	public static int m3_ref_palette_error0=							0x7f0601ce;
	public static int m3_ref_palette_error10=							0x7f0601cf;
	public static int m3_ref_palette_error100=						0x7f0601d0;
	public static int m3_ref_palette_error20=							0x7f0601d1;
	public static int m3_ref_palette_error30=							0x7f0601d2;
	public static int m3_ref_palette_error40=							0x7f0601d3;
	public static int m3_ref_palette_error50=							0x7f0601d4;
	public static int m3_ref_palette_error60=							0x7f0601d5;
	public static int m3_ref_palette_error70=							0x7f0601d6;
	public static int m3_ref_palette_error80=							0x7f0601d7;
	public static int m3_ref_palette_error90=							0x7f0601d8;
	public static int m3_ref_palette_error95=							0x7f0601d9;
	public static int m3_ref_palette_error98=							0x7f0601da;
	public static int m3_ref_palette_error99=							0x7f0601db;
	public static int m3_ref_palette_green0=							0x7f0601dc;
	public static int m3_ref_palette_green10=							0x7f0601dd;
	public static int m3_ref_palette_green100=						0x7f0601de;
	public static int m3_ref_palette_green20=							0x7f0601df;
	public static int m3_ref_palette_green30=							0x7f0601e0;
	public static int m3_ref_palette_green40=							0x7f0601e1;
	public static int m3_ref_palette_green50=							0x7f0601e2;
	public static int m3_ref_palette_green60=							0x7f0601e3;
	public static int m3_ref_palette_green70=							0x7f0601e4;
	public static int m3_ref_palette_green80=							0x7f0601e5;
	public static int m3_ref_palette_green90=							0x7f0601e6;
	public static int m3_ref_palette_green95=							0x7f0601e7;
	public static int m3_ref_palette_green98=							0x7f0601e8;
	/**
	 * The grey family at 0x1e9 to 0x1f5 follows green because 'y' sorts after 'e' at the fourth
	 * letter of the colour word. grey_variant then follows at 0x1f6 to 0x202, by the same '_' over
	 * digit rule as blue_variant.
	 */
	public static int m3_ref_palette_grey0=							0x7f0601e9;
	public static int m3_ref_palette_grey10=							0x7f0601ea;
	public static int m3_ref_palette_grey100=							0x7f0601eb;
	public static int m3_ref_palette_grey20=							0x7f0601ec;
	public static int m3_ref_palette_grey30=							0x7f0601ed;
	public static int m3_ref_palette_grey40=							0x7f0601ee;
	public static int m3_ref_palette_grey50=							0x7f0601ef;
	public static int m3_ref_palette_grey60=							0x7f0601f0;
	public static int m3_ref_palette_grey70=							0x7f0601f1;
	public static int m3_ref_palette_grey80=							0x7f0601f2;
	public static int m3_ref_palette_grey90=							0x7f0601f3;
	public static int m3_ref_palette_grey95=							0x7f0601f4;
	public static int m3_ref_palette_grey98=							0x7f0601f5;
	public static int m3_ref_palette_grey_variant0=					0x7f0601f6;
	public static int m3_ref_palette_grey_variant10=					0x7f0601f7;
	public static int m3_ref_palette_grey_variant100=					0x7f0601f8;
	public static int m3_ref_palette_grey_variant20=					0x7f0601f9;
	public static int m3_ref_palette_grey_variant30=					0x7f0601fa;
	public static int m3_ref_palette_grey_variant40=					0x7f0601fb;
	public static int m3_ref_palette_grey_variant50=					0x7f0601fc;
	public static int m3_ref_palette_grey_variant60=					0x7f0601fd;
	public static int m3_ref_palette_grey_variant70=					0x7f0601fe;
	public static int m3_ref_palette_grey_variant80=					0x7f0601ff;
	public static int m3_ref_palette_grey_variant90=					0x7f060200;
	public static int m3_ref_palette_grey_variant95=					0x7f060201;
	public static int m3_ref_palette_grey_variant98=					0x7f060202;
	/**
	 * The plain neutral family at 0x203 to 0x21a has the same 24 tones as dynamic_neutral, and
	 * neutral_variant at 0x21b to 0x228 has 14. The variant family here is smaller than
	 * dynamic_neutral_variant's 24, so similarly named families are not sized alike.
	 */
	public static int m3_ref_palette_neutral0=						0x7f060203;
	public static int m3_ref_palette_neutral10=						0x7f060204;
	public static int m3_ref_palette_neutral100=						0x7f060205;
	public static int m3_ref_palette_neutral12=						0x7f060206;
	public static int m3_ref_palette_neutral17=						0x7f060207;
	public static int m3_ref_palette_neutral20=						0x7f060208;
	public static int m3_ref_palette_neutral22=						0x7f060209;
	public static int m3_ref_palette_neutral24=						0x7f06020a;
	public static int m3_ref_palette_neutral30=						0x7f06020b;
	public static int m3_ref_palette_neutral4=						0x7f06020c;
	public static int m3_ref_palette_neutral40=						0x7f06020d;
	public static int m3_ref_palette_neutral50=						0x7f06020e;
	public static int m3_ref_palette_neutral6=						0x7f06020f;
	public static int m3_ref_palette_neutral60=						0x7f060210;
	public static int m3_ref_palette_neutral70=						0x7f060211;
	public static int m3_ref_palette_neutral80=						0x7f060212;
	public static int m3_ref_palette_neutral87=						0x7f060213;
	public static int m3_ref_palette_neutral90=						0x7f060214;
	public static int m3_ref_palette_neutral92=						0x7f060215;
	public static int m3_ref_palette_neutral94=						0x7f060216;
	public static int m3_ref_palette_neutral95=						0x7f060217;
	public static int m3_ref_palette_neutral96=						0x7f060218;
	public static int m3_ref_palette_neutral98=						0x7f060219;
	public static int m3_ref_palette_neutral99=						0x7f06021a;
	public static int m3_ref_palette_neutral_variant0=				0x7f06021b;
	public static int m3_ref_palette_neutral_variant10=				0x7f06021c;
	public static int m3_ref_palette_neutral_variant100=				0x7f06021d;
	public static int m3_ref_palette_neutral_variant20=				0x7f06021e;
	public static int m3_ref_palette_neutral_variant30=				0x7f06021f;
	public static int m3_ref_palette_neutral_variant40=				0x7f060220;
	public static int m3_ref_palette_neutral_variant50=				0x7f060221;
	public static int m3_ref_palette_neutral_variant60=				0x7f060222;
	public static int m3_ref_palette_neutral_variant70=				0x7f060223;
	public static int m3_ref_palette_neutral_variant80=				0x7f060224;
	public static int m3_ref_palette_neutral_variant90=				0x7f060225;
	public static int m3_ref_palette_neutral_variant95=				0x7f060226;
	public static int m3_ref_palette_neutral_variant98=				0x7f060227;
	public static int m3_ref_palette_neutral_variant99=				0x7f060228;
	/**
	 * The orange, pink and purple families have 13 tones each, ending at 98. primary, at 0x243 to
	 * 0x250, has 14 and ends at 99. Alphabetically primary falls between pink and purple because
	 * 'r' follows 'i' and comes before 'u' at the second letter.
	 */
	public static int m3_ref_palette_orange0=							0x7f060229;
	public static int m3_ref_palette_orange10=						0x7f06022a;
	public static int m3_ref_palette_orange100=						0x7f06022b;
	public static int m3_ref_palette_orange20=						0x7f06022c;
	public static int m3_ref_palette_orange30=						0x7f06022d;
	public static int m3_ref_palette_orange40=						0x7f06022e;
	public static int m3_ref_palette_orange50=						0x7f06022f;
	public static int m3_ref_palette_orange60=						0x7f060230;
	public static int m3_ref_palette_orange70=						0x7f060231;
	public static int m3_ref_palette_orange80=						0x7f060232;
	public static int m3_ref_palette_orange90=						0x7f060233;
	public static int m3_ref_palette_orange95=						0x7f060234;
	public static int m3_ref_palette_orange98=						0x7f060235;
	public static int m3_ref_palette_pink0=							0x7f060236;
	public static int m3_ref_palette_pink10=							0x7f060237;
	public static int m3_ref_palette_pink100=							0x7f060238;
	public static int m3_ref_palette_pink20=							0x7f060239;
	public static int m3_ref_palette_pink30=							0x7f06023a;
	public static int m3_ref_palette_pink40=							0x7f06023b;
	public static int m3_ref_palette_pink50=							0x7f06023c;
	public static int m3_ref_palette_pink60=							0x7f06023d;
	public static int m3_ref_palette_pink70=							0x7f06023e;
	public static int m3_ref_palette_pink80=							0x7f06023f;
	public static int m3_ref_palette_pink90=							0x7f060240;
	public static int m3_ref_palette_pink95=							0x7f060241;
	public static int m3_ref_palette_pink98=							0x7f060242;
	public static int m3_ref_palette_primary0=						0x7f060243;
	public static int m3_ref_palette_primary10=						0x7f060244;
	public static int m3_ref_palette_primary100=						0x7f060245;
	public static int m3_ref_palette_primary20=						0x7f060246;
	public static int m3_ref_palette_primary30=						0x7f060247;
	public static int m3_ref_palette_primary40=						0x7f060248;
	public static int m3_ref_palette_primary50=						0x7f060249;
	public static int m3_ref_palette_primary60=						0x7f06024a;
	public static int m3_ref_palette_primary70=						0x7f06024b;
	public static int m3_ref_palette_primary80=						0x7f06024c;
	public static int m3_ref_palette_primary90=						0x7f06024d;
	public static int m3_ref_palette_primary95=						0x7f06024e;
	public static int m3_ref_palette_primary98=						0x7f06024f;
	public static int m3_ref_palette_primary99=						0x7f060250;
	public static int m3_ref_palette_purple0=							0x7f060251;
	public static int m3_ref_palette_purple10=						0x7f060252;
	public static int m3_ref_palette_purple100=						0x7f060253;
	public static int m3_ref_palette_purple20=						0x7f060254;
	public static int m3_ref_palette_purple30=						0x7f060255;
	public static int m3_ref_palette_purple40=						0x7f060256;
	public static int m3_ref_palette_purple50=						0x7f060257;
	public static int m3_ref_palette_purple60=						0x7f060258;
	public static int m3_ref_palette_purple70=						0x7f060259;
	public static int m3_ref_palette_purple80=						0x7f06025a;
	public static int m3_ref_palette_purple90=						0x7f06025b;
	public static int m3_ref_palette_purple95=						0x7f06025c;
	public static int m3_ref_palette_purple98=						0x7f06025d;
	/**
	 * red occupies 0x25e to 0x26a with 13 tones, and secondary and tertiary follow with 14 tones
	 * each. The last two end at 0x278 and 0x286, which leaves the single white entry and the
	 * yellow family to close the palette block.
	 */
	public static int m3_ref_palette_red0=							0x7f06025e;
	public static int m3_ref_palette_red10=							0x7f06025f;
	public static int m3_ref_palette_red100=							0x7f060260;
	public static int m3_ref_palette_red20=							0x7f060261;
	public static int m3_ref_palette_red30=							0x7f060262;
	public static int m3_ref_palette_red40=							0x7f060263;
	public static int m3_ref_palette_red50=							0x7f060264;
	public static int m3_ref_palette_red60=							0x7f060265;
	public static int m3_ref_palette_red70=							0x7f060266;
	public static int m3_ref_palette_red80=							0x7f060267;
	public static int m3_ref_palette_red90=							0x7f060268;
	public static int m3_ref_palette_red95=							0x7f060269;
	public static int m3_ref_palette_red98=							0x7f06026a;
	public static int m3_ref_palette_secondary0=						0x7f06026b;
	public static int m3_ref_palette_secondary10=						0x7f06026c;
	public static int m3_ref_palette_secondary100=					0x7f06026d;
	public static int m3_ref_palette_secondary20=						0x7f06026e;
	public static int m3_ref_palette_secondary30=						0x7f06026f;
	public static int m3_ref_palette_secondary40=						0x7f060270;
	public static int m3_ref_palette_secondary50=						0x7f060271;
	public static int m3_ref_palette_secondary60=						0x7f060272;
	public static int m3_ref_palette_secondary70=						0x7f060273;
	public static int m3_ref_palette_secondary80=						0x7f060274;
	public static int m3_ref_palette_secondary90=						0x7f060275;
	public static int m3_ref_palette_secondary95=						0x7f060276;
	public static int m3_ref_palette_secondary98=						0x7f060277;
	public static int m3_ref_palette_secondary99=						0x7f060278;
	public static int m3_ref_palette_tertiary0=						0x7f060279;
	public static int m3_ref_palette_tertiary10=						0x7f06027a;
	public static int m3_ref_palette_tertiary100=						0x7f06027b;
	public static int m3_ref_palette_tertiary20=						0x7f06027c;
	public static int m3_ref_palette_tertiary30=						0x7f06027d;
	public static int m3_ref_palette_tertiary40=						0x7f06027e;
	public static int m3_ref_palette_tertiary50=						0x7f06027f;
	public static int m3_ref_palette_tertiary60=						0x7f060280;
	public static int m3_ref_palette_tertiary70=						0x7f060281;
	public static int m3_ref_palette_tertiary80=						0x7f060282;
	public static int m3_ref_palette_tertiary90=						0x7f060283;
	public static int m3_ref_palette_tertiary95=						0x7f060284;
	public static int m3_ref_palette_tertiary98=						0x7f060285;
	public static int m3_ref_palette_tertiary99=						0x7f060286;
	/**
	 * m3_ref_palette_white takes 0x287 and sits between tertiary99 and yellow0, because 'w' falls
	 * between 't' and 'y'. It is a single name with no tone suffix, like m3_ref_palette_black at
	 * the start of the block.
	 */
	public static int m3_ref_palette_white=							0x7f060287;
	public static int m3_ref_palette_yellow0=							0x7f060288;
	public static int m3_ref_palette_yellow10=						0x7f060289;
	public static int m3_ref_palette_yellow100=						0x7f06028a;
	public static int m3_ref_palette_yellow20=						0x7f06028b;
	public static int m3_ref_palette_yellow30=						0x7f06028c;
	public static int m3_ref_palette_yellow40=						0x7f06028d;
	public static int m3_ref_palette_yellow50=						0x7f06028e;
	public static int m3_ref_palette_yellow60=						0x7f06028f;
	public static int m3_ref_palette_yellow70=						0x7f060290;
	public static int m3_ref_palette_yellow80=						0x7f060291;
	public static int m3_ref_palette_yellow90=						0x7f060292;
	public static int m3_ref_palette_yellow95=						0x7f060293;
	public static int m3_ref_palette_yellow98=						0x7f060294;
	/**
	 * The palette block ends with yellow98 at 0x294, and the remaining m3_ names resume at 0x295
	 * with no hole. m3_selection_ sorts before m3_simple_ and m3_slider_ because 'e' is below 'i'
	 * and 'l'.
	 */
	public static int m3_selection_control_ripple_color_selector=		0x7f060295;
	public static int m3_simple_item_ripple_color=					0x7f060296;
	public static int m3_slider_active_tick_marks_color=				0x7f060297;
	public static int m3_slider_active_track_color=					0x7f060298;
	/**
	 * Each m3_slider_ name with a _legacy suffix sits directly after its bare form, for example
	 * active_track_color at 0x298 and active_track_color_legacy at 0x299.
	 * m3_slider_halo_color_legacy has no bare partner here, so it stands alone at 0x29a.
	 */
	public static int m3_slider_active_track_color_legacy=			0x7f060299;
	public static int m3_slider_halo_color_legacy=					0x7f06029a;
	public static int m3_slider_inactive_tick_marks_color=			0x7f06029b;
	public static int m3_slider_inactive_track_color=					0x7f06029c;
	public static int m3_slider_inactive_track_color_legacy=			0x7f06029d;
	public static int m3_slider_thumb_color=							0x7f06029e;
	public static int m3_slider_thumb_color_legacy=					0x7f06029f;
	public static int m3_standard_toolbar_button_text_color_selector=	0x7f0602a0;
	public static int m3_standard_toolbar_icon_button_container_color_selector=0x7f0602a1;
	public static int m3_standard_toolbar_icon_button_icon_color_selector=0x7f0602a2;
	public static int m3_standard_toolbar_icon_button_ripple_color_selector=0x7f0602a3;
	public static int m3_switch_thumb_tint=							0x7f0602a4;
	public static int m3_switch_track_tint=							0x7f0602a5;
	/**
	 * The m3_sys_color_ fields run from 0x2a6 to 0x345 in this order: dark, dynamic_dark,
	 * dynamic_light, the dynamic fixed roles, light, and the plain fixed roles. The dark list
	 * alone has 34 entries, 0x2a6 to 0x2c7, covering error, inverse, on_, outline, primary,
	 * secondary, surface and tertiary roles in text order.
	 */
	public static int m3_sys_color_dark_background=					0x7f0602a6;
	public static int m3_sys_color_dark_error=						0x7f0602a7;
	public static int m3_sys_color_dark_error_container=				0x7f0602a8;
	public static int m3_sys_color_dark_inverse_on_surface=			0x7f0602a9;
	public static int m3_sys_color_dark_inverse_primary=				0x7f0602aa;
	public static int m3_sys_color_dark_inverse_surface=				0x7f0602ab;
	public static int m3_sys_color_dark_on_background=				0x7f0602ac;
	public static int m3_sys_color_dark_on_error=						0x7f0602ad;
	public static int m3_sys_color_dark_on_error_container=			0x7f0602ae;
	public static int m3_sys_color_dark_on_primary=					0x7f0602af;
	public static int m3_sys_color_dark_on_primary_container=			0x7f0602b0;
	public static int m3_sys_color_dark_on_secondary=					0x7f0602b1;
	public static int m3_sys_color_dark_on_secondary_container=		0x7f0602b2;
	public static int m3_sys_color_dark_on_surface=					0x7f0602b3;
	public static int m3_sys_color_dark_on_surface_variant=			0x7f0602b4;
	public static int m3_sys_color_dark_on_tertiary=					0x7f0602b5;
	public static int m3_sys_color_dark_on_tertiary_container=		0x7f0602b6;
	public static int m3_sys_color_dark_outline=						0x7f0602b7;
	public static int m3_sys_color_dark_outline_variant=				0x7f0602b8;
	public static int m3_sys_color_dark_primary=						0x7f0602b9;
	public static int m3_sys_color_dark_primary_container=			0x7f0602ba;
	public static int m3_sys_color_dark_secondary=					0x7f0602bb;
	public static int m3_sys_color_dark_secondary_container=			0x7f0602bc;
	public static int m3_sys_color_dark_surface=						0x7f0602bd;
	public static int m3_sys_color_dark_surface_bright=				0x7f0602be;
	public static int m3_sys_color_dark_surface_container=			0x7f0602bf;
	public static int m3_sys_color_dark_surface_container_high=		0x7f0602c0;
	/**
	 * Among the surface_container_ names, text order gives high (0x2c0), highest (0x2c1), low
	 * (0x2c2) and lowest (0x2c3). That is not a light-to-dark or low-to-high sequence. Code that
	 * needs a ranked order of these fields has to impose it explicitly, not rely on their values.
	 */
	public static int m3_sys_color_dark_surface_container_highest=	0x7f0602c1;
	public static int m3_sys_color_dark_surface_container_low=		0x7f0602c2;
	public static int m3_sys_color_dark_surface_container_lowest=		0x7f0602c3;
	public static int m3_sys_color_dark_surface_dim=					0x7f0602c4;
	public static int m3_sys_color_dark_surface_variant=				0x7f0602c5;
	public static int m3_sys_color_dark_tertiary=						0x7f0602c6;
	public static int m3_sys_color_dark_tertiary_container=			0x7f0602c7;
	public static int m3_sys_color_dynamic_dark_background=			0x7f0602c8;
	public static int m3_sys_color_dynamic_dark_error=				0x7f0602c9;
	public static int m3_sys_color_dynamic_dark_error_container=		0x7f0602ca;
	public static int m3_sys_color_dynamic_dark_inverse_on_surface=	0x7f0602cb;
	public static int m3_sys_color_dynamic_dark_inverse_primary=		0x7f0602cc;
	public static int m3_sys_color_dynamic_dark_inverse_surface=		0x7f0602cd;
	public static int m3_sys_color_dynamic_dark_on_background=		0x7f0602ce;
	public static int m3_sys_color_dynamic_dark_on_error=				0x7f0602cf;
	public static int m3_sys_color_dynamic_dark_on_error_container=	0x7f0602d0;
	public static int m3_sys_color_dynamic_dark_on_primary=			0x7f0602d1;
	public static int m3_sys_color_dynamic_dark_on_primary_container=	0x7f0602d2;
	public static int m3_sys_color_dynamic_dark_on_secondary=			0x7f0602d3;
	public static int m3_sys_color_dynamic_dark_on_secondary_container=0x7f0602d4;
	public static int m3_sys_color_dynamic_dark_on_surface=			0x7f0602d5;
	public static int m3_sys_color_dynamic_dark_on_surface_variant=	0x7f0602d6;
	public static int m3_sys_color_dynamic_dark_on_tertiary=			0x7f0602d7;
	public static int m3_sys_color_dynamic_dark_on_tertiary_container=0x7f0602d8;
	public static int m3_sys_color_dynamic_dark_outline=				0x7f0602d9;
	public static int m3_sys_color_dynamic_dark_outline_variant=		0x7f0602da;
	public static int m3_sys_color_dynamic_dark_primary=				0x7f0602db;
	public static int m3_sys_color_dynamic_dark_primary_container=	0x7f0602dc;
	public static int m3_sys_color_dynamic_dark_secondary=			0x7f0602dd;
	public static int m3_sys_color_dynamic_dark_secondary_container=	0x7f0602de;
	public static int m3_sys_color_dynamic_dark_surface=				0x7f0602df;
	public static int m3_sys_color_dynamic_dark_surface_bright=		0x7f0602e0;
	public static int m3_sys_color_dynamic_dark_surface_container=	0x7f0602e1;
	public static int m3_sys_color_dynamic_dark_surface_container_high=0x7f0602e2;
	public static int m3_sys_color_dynamic_dark_surface_container_highest=0x7f0602e3;
	public static int m3_sys_color_dynamic_dark_surface_container_low=0x7f0602e4;
	public static int m3_sys_color_dynamic_dark_surface_container_lowest=0x7f0602e5;
	public static int m3_sys_color_dynamic_dark_surface_dim=			0x7f0602e6;
	public static int m3_sys_color_dynamic_dark_surface_variant=		0x7f0602e7;
	public static int m3_sys_color_dynamic_dark_tertiary=				0x7f0602e8;
	public static int m3_sys_color_dynamic_dark_tertiary_container=	0x7f0602e9;
	public static int m3_sys_color_dynamic_light_background=			0x7f0602ea;
	public static int m3_sys_color_dynamic_light_error=				0x7f0602eb;
	public static int m3_sys_color_dynamic_light_error_container=		0x7f0602ec;
	public static int m3_sys_color_dynamic_light_inverse_on_surface=	0x7f0602ed;
	public static int m3_sys_color_dynamic_light_inverse_primary=		0x7f0602ee;
	public static int m3_sys_color_dynamic_light_inverse_surface=		0x7f0602ef;
	public static int m3_sys_color_dynamic_light_on_background=		0x7f0602f0;
	public static int m3_sys_color_dynamic_light_on_error=			0x7f0602f1;
	public static int m3_sys_color_dynamic_light_on_error_container=	0x7f0602f2;
	public static int m3_sys_color_dynamic_light_on_primary=			0x7f0602f3;
	public static int m3_sys_color_dynamic_light_on_primary_container=0x7f0602f4;
	public static int m3_sys_color_dynamic_light_on_secondary=		0x7f0602f5;
	public static int m3_sys_color_dynamic_light_on_secondary_container=0x7f0602f6;
	public static int m3_sys_color_dynamic_light_on_surface=			0x7f0602f7;
	public static int m3_sys_color_dynamic_light_on_surface_variant=	0x7f0602f8;
	public static int m3_sys_color_dynamic_light_on_tertiary=			0x7f0602f9;
	public static int m3_sys_color_dynamic_light_on_tertiary_container=0x7f0602fa;
	public static int m3_sys_color_dynamic_light_outline=				0x7f0602fb;
	public static int m3_sys_color_dynamic_light_outline_variant=		0x7f0602fc;
	public static int m3_sys_color_dynamic_light_primary=				0x7f0602fd;
	public static int m3_sys_color_dynamic_light_primary_container=	0x7f0602fe;
	public static int m3_sys_color_dynamic_light_secondary=			0x7f0602ff;
	public static int m3_sys_color_dynamic_light_secondary_container=	0x7f060300;
	public static int m3_sys_color_dynamic_light_surface=				0x7f060301;
	public static int m3_sys_color_dynamic_light_surface_bright=		0x7f060302;
	public static int m3_sys_color_dynamic_light_surface_container=	0x7f060303;
	public static int m3_sys_color_dynamic_light_surface_container_high=0x7f060304;
	public static int m3_sys_color_dynamic_light_surface_container_highest=0x7f060305;
	public static int m3_sys_color_dynamic_light_surface_container_low=0x7f060306;
	public static int m3_sys_color_dynamic_light_surface_container_lowest=0x7f060307;
	public static int m3_sys_color_dynamic_light_surface_dim=			0x7f060308;
	public static int m3_sys_color_dynamic_light_surface_variant=		0x7f060309;
	public static int m3_sys_color_dynamic_light_tertiary=			0x7f06030a;
	public static int m3_sys_color_dynamic_light_tertiary_container=	0x7f06030b;
	/**
	 * m3_sys_color_dynamic_on_primary_fixed at 0x30c comes after every m3_sys_color_dynamic_light_
	 * field, because 'o' in on sorts after 'l' in light. The fixed and fixed_dim roles that follow
	 * run to 0x317, with each on_ role ahead of the matching bare role.
	 */
	public static int m3_sys_color_dynamic_on_primary_fixed=			0x7f06030c;
	public static int m3_sys_color_dynamic_on_primary_fixed_variant=	0x7f06030d;
	public static int m3_sys_color_dynamic_on_secondary_fixed=		0x7f06030e;
	public static int m3_sys_color_dynamic_on_secondary_fixed_variant=0x7f06030f;
	public static int m3_sys_color_dynamic_on_tertiary_fixed=			0x7f060310;
	public static int m3_sys_color_dynamic_on_tertiary_fixed_variant=	0x7f060311;
	public static int m3_sys_color_dynamic_primary_fixed=				0x7f060312;
	public static int m3_sys_color_dynamic_primary_fixed_dim=			0x7f060313;
	public static int m3_sys_color_dynamic_secondary_fixed=			0x7f060314;
	public static int m3_sys_color_dynamic_secondary_fixed_dim=		0x7f060315;
	public static int m3_sys_color_dynamic_tertiary_fixed=			0x7f060316;
	public static int m3_sys_color_dynamic_tertiary_fixed_dim=		0x7f060317;
	/**
	 * m3_sys_color_light_ repeats the 34-entry layout of m3_sys_color_dark_ at 0x318 to 0x339. Any
	 * role's light value is therefore its dark value plus 0x72. For example, dark_background 0x2a6
	 * plus 0x72 gives light_background 0x318.
	 */
	public static int m3_sys_color_light_background=					0x7f060318;
	public static int m3_sys_color_light_error=						0x7f060319;
	public static int m3_sys_color_light_error_container=				0x7f06031a;
	public static int m3_sys_color_light_inverse_on_surface=			0x7f06031b;
	public static int m3_sys_color_light_inverse_primary=				0x7f06031c;
	public static int m3_sys_color_light_inverse_surface=				0x7f06031d;
	public static int m3_sys_color_light_on_background=				0x7f06031e;
	public static int m3_sys_color_light_on_error=					0x7f06031f;
	public static int m3_sys_color_light_on_error_container=			0x7f060320;
	public static int m3_sys_color_light_on_primary=					0x7f060321;
	public static int m3_sys_color_light_on_primary_container=		0x7f060322;
	public static int m3_sys_color_light_on_secondary=				0x7f060323;
	public static int m3_sys_color_light_on_secondary_container=		0x7f060324;
	public static int m3_sys_color_light_on_surface=					0x7f060325;
	public static int m3_sys_color_light_on_surface_variant=			0x7f060326;
	public static int m3_sys_color_light_on_tertiary=					0x7f060327;
	public static int m3_sys_color_light_on_tertiary_container=		0x7f060328;
	public static int m3_sys_color_light_outline=						0x7f060329;
	public static int m3_sys_color_light_outline_variant=				0x7f06032a;
	public static int m3_sys_color_light_primary=						0x7f06032b;
	public static int m3_sys_color_light_primary_container=			0x7f06032c;
	public static int m3_sys_color_light_secondary=					0x7f06032d;
	public static int m3_sys_color_light_secondary_container=			0x7f06032e;
	public static int m3_sys_color_light_surface=						0x7f06032f;
	public static int m3_sys_color_light_surface_bright=				0x7f060330;
	public static int m3_sys_color_light_surface_container=			0x7f060331;
	public static int m3_sys_color_light_surface_container_high=		0x7f060332;
	public static int m3_sys_color_light_surface_container_highest=	0x7f060333;
	public static int m3_sys_color_light_surface_container_low=		0x7f060334;
	public static int m3_sys_color_light_surface_container_lowest=	0x7f060335;
	public static int m3_sys_color_light_surface_dim=					0x7f060336;
	public static int m3_sys_color_light_surface_variant=				0x7f060337;
	public static int m3_sys_color_light_tertiary=					0x7f060338;
	public static int m3_sys_color_light_tertiary_container=			0x7f060339;
	/**
	 * The non-dynamic fixed roles at 0x33a to 0x345 mirror the dynamic fixed roles at 0x30c to
	 * 0x317 at a constant distance of 0x2e. For example, on_primary_fixed is 0x30c + 0x2e = 0x33a.
	 */
	public static int m3_sys_color_on_primary_fixed=					0x7f06033a;
	public static int m3_sys_color_on_primary_fixed_variant=			0x7f06033b;
	public static int m3_sys_color_on_secondary_fixed=				0x7f06033c;
	public static int m3_sys_color_on_secondary_fixed_variant=		0x7f06033d;
	public static int m3_sys_color_on_tertiary_fixed=					0x7f06033e;
	public static int m3_sys_color_on_tertiary_fixed_variant=			0x7f06033f;
	public static int m3_sys_color_primary_fixed=						0x7f060340;
	public static int m3_sys_color_primary_fixed_dim=					0x7f060341;
	public static int m3_sys_color_secondary_fixed=					0x7f060342;
	public static int m3_sys_color_secondary_fixed_dim=				0x7f060343;
	public static int m3_sys_color_tertiary_fixed=					0x7f060344;
	public static int m3_sys_color_tertiary_fixed_dim=				0x7f060345;
	public static int m3_tabs_icon_color=								0x7f060346;
	public static int m3_tabs_icon_color_secondary=					0x7f060347;
	public static int m3_tabs_ripple_color=							0x7f060348;
	public static int m3_tabs_ripple_color_secondary=					0x7f060349;
	public static int m3_tabs_text_color=								0x7f06034a;
	public static int m3_tabs_text_color_secondary=					0x7f06034b;
	public static int m3_text_button_background_color_selector=		0x7f06034c;
	public static int m3_text_button_foreground_color_selector=		0x7f06034d;
	public static int m3_text_button_ripple_color_selector=			0x7f06034e;
	public static int m3_textfield_filled_background_color=			0x7f06034f;
	public static int m3_textfield_indicator_text_color=				0x7f060350;
	public static int m3_textfield_input_text_color=					0x7f060351;
	public static int m3_textfield_label_color=						0x7f060352;
	public static int m3_textfield_stroke_color=						0x7f060353;
	public static int m3_timepicker_button_background_color=			0x7f060354;
	public static int m3_timepicker_button_ripple_color=				0x7f060355;
	public static int m3_timepicker_button_text_color=				0x7f060356;
	public static int m3_timepicker_clock_text_color=					0x7f060357;
	public static int m3_timepicker_display_background_color=			0x7f060358;
	public static int m3_timepicker_display_ripple_color=				0x7f060359;
	public static int m3_timepicker_display_text_color=				0x7f06035a;
	public static int m3_timepicker_secondary_text_button_ripple_color=0x7f06035b;
	public static int m3_timepicker_secondary_text_button_text_color=	0x7f06035c;
	public static int m3_timepicker_time_input_stroke_color=			0x7f06035d;
	public static int m3_tonal_button_ripple_color_selector=			0x7f06035e;
	public static int m3_vibrant_toolbar_button_text_color_selector=	0x7f06035f;
	public static int m3_vibrant_toolbar_icon_button_container_color_selector=0x7f060360;
	public static int m3_vibrant_toolbar_icon_button_icon_color_selector=0x7f060361;
	public static int m3_vibrant_toolbar_icon_button_ripple_color_selector=0x7f060362;
	/**
	 * The m3expressive_ names come after every m3_ name, even m3_vibrant_, because '_' (0x5F)
	 * sorts below 'e' (0x65) at the third character. They continue the values straight on from
	 * 0x363 to 0x36a with no hole.
	 */
	public static int m3expressive_bottom_nav_item_icon_tint=			0x7f060363;
	public static int m3expressive_bottom_nav_item_label_tint=		0x7f060364;
	public static int m3expressive_bottom_nav_item_ripple_tint=		0x7f060365;
	public static int m3expressive_button_outline_color_selector=		0x7f060366;
	public static int m3expressive_button_outlined_background_color_selector=0x7f060367;
	public static int m3expressive_nav_rail_item_icon_tint=			0x7f060368;
	public static int m3expressive_nav_rail_item_label_tint=			0x7f060369;
	public static int m3expressive_nav_rail_item_ripple_tint=			0x7f06036a;
	/**
	 * The material_ prefixed fields run without holes from 0x36b to 0x40e, 164 fields. Like the
	 * palette names, their numeric suffixes follow text order, so material_grey_50 (0x3bd) comes
	 * between material_grey_300 and material_grey_600, not first.
	 */
	public static int material_blue_grey_800=							0x7f06036b;
	public static int material_blue_grey_900=							0x7f06036c;
	public static int material_blue_grey_950=							0x7f06036d;
	public static int material_cursor_color=							0x7f06036e;
	public static int material_deep_teal_200=							0x7f06036f;
	public static int material_deep_teal_500=							0x7f060370;
	public static int material_divider_color=							0x7f060371;
	/**
	 * The material_dynamic_color_ fields at 0x372 to 0x379 sort before the
	 * material_dynamic_neutral families because 'c' is below 'n'. They come as dark and light sets
	 * of four, dark first.
	 */
	public static int material_dynamic_color_dark_error=				0x7f060372;
	public static int material_dynamic_color_dark_error_container=	0x7f060373;
	public static int material_dynamic_color_dark_on_error=			0x7f060374;
	public static int material_dynamic_color_dark_on_error_container=	0x7f060375;
	public static int material_dynamic_color_light_error=				0x7f060376;
	public static int material_dynamic_color_light_error_container=	0x7f060377;
	public static int material_dynamic_color_light_on_error=			0x7f060378;
	public static int material_dynamic_color_light_on_error_container=0x7f060379;
	public static int material_dynamic_neutral0=						0x7f06037a;
	public static int material_dynamic_neutral10=						0x7f06037b;
	public static int material_dynamic_neutral100=					0x7f06037c;
	public static int material_dynamic_neutral20=						0x7f06037d;
	public static int material_dynamic_neutral30=						0x7f06037e;
	public static int material_dynamic_neutral40=						0x7f06037f;
	public static int material_dynamic_neutral50=						0x7f060380;
	public static int material_dynamic_neutral60=						0x7f060381;
	public static int material_dynamic_neutral70=						0x7f060382;
	public static int material_dynamic_neutral80=						0x7f060383;
	public static int material_dynamic_neutral90=						0x7f060384;
	public static int material_dynamic_neutral95=						0x7f060385;
	public static int material_dynamic_neutral99=						0x7f060386;
	public static int material_dynamic_neutral_variant0=				0x7f060387;
	public static int material_dynamic_neutral_variant10=				0x7f060388;
	public static int material_dynamic_neutral_variant100=			0x7f060389;
	public static int material_dynamic_neutral_variant20=				0x7f06038a;
	public static int material_dynamic_neutral_variant30=				0x7f06038b;
	public static int material_dynamic_neutral_variant40=				0x7f06038c;
	public static int material_dynamic_neutral_variant50=				0x7f06038d;
	public static int material_dynamic_neutral_variant60=				0x7f06038e;
	public static int material_dynamic_neutral_variant70=				0x7f06038f;
	public static int material_dynamic_neutral_variant80=				0x7f060390;
	public static int material_dynamic_neutral_variant90=				0x7f060391;
	public static int material_dynamic_neutral_variant95=				0x7f060392;
	public static int material_dynamic_neutral_variant99=				0x7f060393;
	public static int material_dynamic_primary0=						0x7f060394;
	public static int material_dynamic_primary10=						0x7f060395;
	public static int material_dynamic_primary100=					0x7f060396;
	public static int material_dynamic_primary20=						0x7f060397;
	public static int material_dynamic_primary30=						0x7f060398;
	public static int material_dynamic_primary40=						0x7f060399;
	public static int material_dynamic_primary50=						0x7f06039a;
	public static int material_dynamic_primary60=						0x7f06039b;
	public static int material_dynamic_primary70=						0x7f06039c;
	public static int material_dynamic_primary80=						0x7f06039d;
	public static int material_dynamic_primary90=						0x7f06039e;
	public static int material_dynamic_primary95=						0x7f06039f;
	public static int material_dynamic_primary99=						0x7f0603a0;
	public static int material_dynamic_secondary0=					0x7f0603a1;
	public static int material_dynamic_secondary10=					0x7f0603a2;
	public static int material_dynamic_secondary100=					0x7f0603a3;
	public static int material_dynamic_secondary20=					0x7f0603a4;
	public static int material_dynamic_secondary30=					0x7f0603a5;
	public static int material_dynamic_secondary40=					0x7f0603a6;
	public static int material_dynamic_secondary50=					0x7f0603a7;
	public static int material_dynamic_secondary60=					0x7f0603a8;
	public static int material_dynamic_secondary70=					0x7f0603a9;
	public static int material_dynamic_secondary80=					0x7f0603aa;
	public static int material_dynamic_secondary90=					0x7f0603ab;
	public static int material_dynamic_secondary95=					0x7f0603ac;
	public static int material_dynamic_secondary99=					0x7f0603ad;
	public static int material_dynamic_tertiary0=						0x7f0603ae;
	public static int material_dynamic_tertiary10=					0x7f0603af;
	public static int material_dynamic_tertiary100=					0x7f0603b0;
	public static int material_dynamic_tertiary20=					0x7f0603b1;
	public static int material_dynamic_tertiary30=					0x7f0603b2;
	public static int material_dynamic_tertiary40=					0x7f0603b3;
	public static int material_dynamic_tertiary50=					0x7f0603b4;
	public static int material_dynamic_tertiary60=					0x7f0603b5;
	public static int material_dynamic_tertiary70=					0x7f0603b6;
	public static int material_dynamic_tertiary80=					0x7f0603b7;
	public static int material_dynamic_tertiary90=					0x7f0603b8;
	public static int material_dynamic_tertiary95=					0x7f0603b9;
	public static int material_dynamic_tertiary99=					0x7f0603ba;
	public static int material_grey_100=								0x7f0603bb;
	public static int material_grey_300=								0x7f0603bc;
	public static int material_grey_50=								0x7f0603bd;
	public static int material_grey_600=								0x7f0603be;
	public static int material_grey_800=								0x7f0603bf;
	public static int material_grey_850=								0x7f0603c0;
	public static int material_grey_900=								0x7f0603c1;
	public static int material_harmonized_color_error=				0x7f0603c2;
	public static int material_harmonized_color_error_container=		0x7f0603c3;
	public static int material_harmonized_color_on_error=				0x7f0603c4;
	public static int material_harmonized_color_on_error_container=	0x7f0603c5;
	public static int material_on_background_disabled=				0x7f0603c6;
	public static int material_on_background_emphasis_high_type=		0x7f0603c7;
	public static int material_on_background_emphasis_medium=			0x7f0603c8;
	public static int material_on_primary_disabled=					0x7f0603c9;
	public static int material_on_primary_emphasis_high_type=			0x7f0603ca;
	public static int material_on_primary_emphasis_medium=			0x7f0603cb;
	public static int material_on_surface_disabled=					0x7f0603cc;
	public static int material_on_surface_emphasis_high_type=			0x7f0603cd;
	public static int material_on_surface_emphasis_medium=			0x7f0603ce;
	public static int material_on_surface_stroke=						0x7f0603cf;
	/**
	 * The double underscore in material_personalized__highlighted_text makes it sort before every
	 * material_personalized_color_ name, because the second '_' (0x5F) is below 'c' (0x63). It
	 * takes 0x3d0 even though the names that follow continue a single-underscore stem.
	 */
	public static int material_personalized__highlighted_text=		0x7f0603d0;
	public static int material_personalized__highlighted_text_inverse=0x7f0603d1;
	public static int material_personalized_color_background=			0x7f0603d2;
	public static int material_personalized_color_control_activated=	0x7f0603d3;
	public static int material_personalized_color_control_highlight=	0x7f0603d4;
	public static int material_personalized_color_control_normal=		0x7f0603d5;
	public static int material_personalized_color_error=				0x7f0603d6;
	public static int material_personalized_color_error_container=	0x7f0603d7;
	public static int material_personalized_color_on_background=		0x7f0603d8;
	public static int material_personalized_color_on_error=			0x7f0603d9;
	public static int material_personalized_color_on_error_container=	0x7f0603da;
	public static int material_personalized_color_on_primary=			0x7f0603db;
	public static int material_personalized_color_on_primary_container=0x7f0603dc;
	public static int material_personalized_color_on_secondary=		0x7f0603dd;
	public static int material_personalized_color_on_secondary_container=0x7f0603de;
	public static int material_personalized_color_on_surface=			0x7f0603df;
	public static int material_personalized_color_on_surface_inverse=	0x7f0603e0;
	public static int material_personalized_color_on_surface_variant=	0x7f0603e1;
	public static int material_personalized_color_on_tertiary=		0x7f0603e2;
	public static int material_personalized_color_on_tertiary_container=0x7f0603e3;
	public static int material_personalized_color_outline=			0x7f0603e4;
	public static int material_personalized_color_outline_variant=	0x7f0603e5;
	public static int material_personalized_color_primary=			0x7f0603e6;
	public static int material_personalized_color_primary_container=	0x7f0603e7;
	public static int material_personalized_color_primary_inverse=	0x7f0603e8;
	public static int material_personalized_color_primary_text=		0x7f0603e9;
	public static int material_personalized_color_primary_text_inverse=0x7f0603ea;
	public static int material_personalized_color_secondary=			0x7f0603eb;
	public static int material_personalized_color_secondary_container=0x7f0603ec;
	public static int material_personalized_color_secondary_text=		0x7f0603ed;
	public static int material_personalized_color_secondary_text_inverse=0x7f0603ee;
	public static int material_personalized_color_surface=			0x7f0603ef;
	public static int material_personalized_color_surface_bright=		0x7f0603f0;
	public static int material_personalized_color_surface_container=	0x7f0603f1;
	/**
	 * The surface_container_ tiers here follow the same text order as the m3_sys_color_ ones,
	 * high, highest, low, lowest, at 0x3f2 to 0x3f5. Their values do not encode any ranking among
	 * them.
	 */
	public static int material_personalized_color_surface_container_high=0x7f0603f2;
	public static int material_personalized_color_surface_container_highest=0x7f0603f3;
	public static int material_personalized_color_surface_container_low=0x7f0603f4;
	public static int material_personalized_color_surface_container_lowest=0x7f0603f5;
	public static int material_personalized_color_surface_dim=		0x7f0603f6;
	public static int material_personalized_color_surface_inverse=	0x7f0603f7;
	public static int material_personalized_color_surface_variant=	0x7f0603f8;
	public static int material_personalized_color_tertiary=			0x7f0603f9;
	public static int material_personalized_color_tertiary_container=	0x7f0603fa;
	public static int material_personalized_color_text_hint_foreground_inverse=0x7f0603fb;
	public static int material_personalized_color_text_primary_inverse=0x7f0603fc;
	public static int material_personalized_color_text_primary_inverse_disable_only=0x7f0603fd;
	public static int material_personalized_color_text_secondary_and_tertiary_inverse=0x7f0603fe;
	public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled=0x7f0603ff;
	public static int material_personalized_hint_foreground=			0x7f060400;
	public static int material_personalized_hint_foreground_inverse=	0x7f060401;
	public static int material_personalized_primary_inverse_text_disable_only=0x7f060402;
	public static int material_personalized_primary_text_disable_only=0x7f060403;
	public static int material_slider_active_tick_marks_color=		0x7f060404;
	public static int material_slider_active_track_color=				0x7f060405;
	public static int material_slider_halo_color=						0x7f060406;
	public static int material_slider_inactive_tick_marks_color=		0x7f060407;
	public static int material_slider_inactive_track_color=			0x7f060408;
	public static int material_slider_thumb_color=					0x7f060409;
	public static int material_timepicker_button_background=			0x7f06040a;
	public static int material_timepicker_button_stroke=				0x7f06040b;
	public static int material_timepicker_clock_text_color=			0x7f06040c;
	public static int material_timepicker_clockface=					0x7f06040d;
	public static int material_timepicker_modebutton_tint=			0x7f06040e;
	/**
	 * The values jump from material_timepicker_modebutton_tint at 0x40e to 0x439, so 42 values,
	 * 0x40f through 0x438, have no field in this class. The mtrl_ prefixed fields then run without
	 * holes to 0x46f, 55 fields.
	 */
	public static int mtrl_btn_bg_color_selector=						0x7f060439;
	public static int mtrl_btn_ripple_color=							0x7f06043a;
	public static int mtrl_btn_stroke_color_selector=					0x7f06043b;
	public static int mtrl_btn_text_btn_bg_color_selector=			0x7f06043c;
	public static int mtrl_btn_text_btn_ripple_color=					0x7f06043d;
	public static int mtrl_btn_text_color_disabled=					0x7f06043e;
	public static int mtrl_btn_text_color_selector=					0x7f06043f;
	public static int mtrl_btn_transparent_bg_color=					0x7f060440;
	public static int mtrl_calendar_item_stroke_color=				0x7f060441;
	public static int mtrl_calendar_selected_range=					0x7f060442;
	public static int mtrl_card_view_foreground=						0x7f060443;
	public static int mtrl_card_view_ripple=							0x7f060444;
	public static int mtrl_chip_background_color=						0x7f060445;
	public static int mtrl_chip_close_icon_tint=						0x7f060446;
	public static int mtrl_chip_surface_color=						0x7f060447;
	public static int mtrl_chip_text_color=							0x7f060448;
	public static int mtrl_choice_chip_background_color=				0x7f060449;
	public static int mtrl_choice_chip_ripple_color=					0x7f06044a;
	public static int mtrl_choice_chip_text_color=					0x7f06044b;
	public static int mtrl_error=										0x7f06044c;
	public static int mtrl_fab_bg_color_selector=						0x7f06044d;
	public static int mtrl_fab_icon_text_color_selector=				0x7f06044e;
	public static int mtrl_fab_ripple_color=							0x7f06044f;
	public static int mtrl_filled_background_color=					0x7f060450;
	public static int mtrl_filled_icon_tint=							0x7f060451;
	public static int mtrl_filled_stroke_color=						0x7f060452;
	public static int mtrl_indicator_text_color=						0x7f060453;
	/**
	 * mtrl_navigation_bar_ names come before mtrl_navigation_item_ names because 'b' is below 'i'.
	 * Within the bar group, colored_ variants precede plain ones:
	 * mtrl_navigation_bar_colored_item_tint takes 0x454 and mtrl_navigation_bar_item_tint takes
	 * 0x456.
	 */
	public static int mtrl_navigation_bar_colored_item_tint=			0x7f060454;
	public static int mtrl_navigation_bar_colored_ripple_color=		0x7f060455;
	public static int mtrl_navigation_bar_item_tint=					0x7f060456;
	public static int mtrl_navigation_bar_ripple_color=				0x7f060457;
	public static int mtrl_navigation_item_background_color=			0x7f060458;
	public static int mtrl_navigation_item_icon_tint=					0x7f060459;
	public static int mtrl_navigation_item_text_color=				0x7f06045a;
	public static int mtrl_on_primary_text_btn_text_color_selector=	0x7f06045b;
	public static int mtrl_on_surface_ripple_color=					0x7f06045c;
	public static int mtrl_outlined_icon_tint=						0x7f06045d;
	public static int mtrl_outlined_stroke_color=						0x7f06045e;
	public static int mtrl_popupmenu_overlay_color=					0x7f06045f;
	public static int mtrl_scrim_color=								0x7f060460;
	public static int mtrl_switch_thumb_icon_tint=					0x7f060461;
	public static int mtrl_switch_thumb_tint=							0x7f060462;
	public static int mtrl_switch_track_decoration_tint=				0x7f060463;
	public static int mtrl_switch_track_tint=							0x7f060464;
	public static int mtrl_tabs_colored_ripple_color=					0x7f060465;
	public static int mtrl_tabs_icon_color_selector=					0x7f060466;
	public static int mtrl_tabs_icon_color_selector_colored=			0x7f060467;
	public static int mtrl_tabs_legacy_text_color_selector=			0x7f060468;
	public static int mtrl_tabs_ripple_color=							0x7f060469;
	public static int mtrl_text_btn_text_color_selector=				0x7f06046a;
	public static int mtrl_textinput_default_box_stroke_color=		0x7f06046b;
	public static int mtrl_textinput_disabled_color=					0x7f06046c;
	public static int mtrl_textinput_filled_box_default_background_color=0x7f06046d;
	public static int mtrl_textinput_focused_box_stroke_color=		0x7f06046e;
	public static int mtrl_textinput_hovered_box_stroke_color=		0x7f06046f;
	/**
	 * new_design_primary_dark at 0x470 follows mtrl_textinput_hovered_box_stroke_color at 0x46f
	 * with no hole. After it, 0x471 is skipped before the notification_ pair at 0x472 and 0x473.
	 */
	public static int new_design_primary_dark=						0x7f060470;
	public static int notification_action_color_filter=				0x7f060472;
	public static int notification_icon_bg_color=						0x7f060473;
	/**
	 * Two holes sit around this field: 0x474 and 0x475 before it, and 0x477 to 0x47a after it. The
	 * next field, pos_loading_view_transparent_background, takes 0x47b, and 0x47c and 0x47d are
	 * then skipped before the primary_ fields.
	 */
	public static int payment_wallet_not_enough_balance_bg_color=		0x7f060476;
	public static int pos_loading_view_transparent_background=		0x7f06047b;
	/**
	 * The eight primary_ fields at 0x47e to 0x485 form four dark/light pairs. primary_dark_ sorts
	 * before primary_material_, which sorts before primary_text_, by 'd' < 'm' < 't'.
	 */
	public static int primary_dark_material_dark=						0x7f06047e;
	public static int primary_dark_material_light=					0x7f06047f;
	public static int primary_material_dark=							0x7f060480;
	public static int primary_material_light=							0x7f060481;
	public static int primary_text_default_material_dark=				0x7f060482;
	public static int primary_text_default_material_light=			0x7f060483;
	public static int primary_text_disabled_material_dark=			0x7f060484;
	public static int primary_text_disabled_material_light=			0x7f060485;
	/**
	 * After primary_text_disabled_material_light at 0x485 the values jump to 0x48e, so eight
	 * values, 0x486 through 0x48d, have no field. red2_primary_light sorts before red_error_dark
	 * because the digit '2' (0x32) is below '_' (0x5F).
	 */
	public static int red2_primary_light=								0x7f06048e;
	public static int red_error_dark=									0x7f06048f;
	public static int red_error_light=								0x7f060490;
	public static int red_primary_dark=								0x7f060491;
	public static int red_primary_light=								0x7f060492;
	/**
	 * Two holes lie around this field: 0x493 between red_primary_light and it, and 0x495 to 0x497
	 * after it, before the report_ fields begin.
	 */
	public static int red_tag_20p=									0x7f060494;
	/**
	 * The report_ fields run from 0x498 to 0x4a4 without holes, 13 fields.
	 * report_card_background_color comes first, followed by the failed, success and unknown
	 * families. Each of those has four fields, with the bg pair ahead of the title pair and dark
	 * ahead of light.
	 */
	public static int report_card_background_color=					0x7f060498;
	public static int report_failed_bg_color_dark=					0x7f060499;
	public static int report_failed_bg_color_light=					0x7f06049a;
	public static int report_failed_title_color_dark=					0x7f06049b;
	public static int report_failed_title_color_light=				0x7f06049c;
	public static int report_success_bg_color_dark=					0x7f06049d;
	public static int report_success_bg_color_light=					0x7f06049e;
	public static int report_success_title_color_dark=				0x7f06049f;
	public static int report_success_title_color_light=				0x7f0604a0;
	public static int report_unknown_bg_color_dark=					0x7f0604a1;
	public static int report_unknown_bg_color_light=					0x7f0604a2;
	public static int report_unknown_title_color_dark=				0x7f0604a3;
	public static int report_unknown_title_color_light=				0x7f0604a4;
	public static int ripple_material_dark=							0x7f0604a5;
	public static int ripple_material_light=							0x7f0604a6;
	/**
	 * The values skip 0x4a7 to 0x4a9 after the ripple_material_ pair. secondary1_dark then takes
	 * 0x4aa. secondary1_ and secondary2_ both sort before secondary_text_ because digits are below
	 * '_' in ASCII.
	 */
	public static int secondary1_dark=								0x7f0604aa;
	public static int secondary1_light=								0x7f0604ab;
	public static int secondary2_light=								0x7f0604ac;
	public static int secondary_text_default_material_dark=			0x7f0604ad;
	public static int secondary_text_default_material_light=			0x7f0604ae;
	public static int secondary_text_disabled_material_dark=			0x7f0604af;
	public static int secondary_text_disabled_material_light=			0x7f0604b0;
	public static int setting_items_bg_default=						0x7f0604b1;
	public static int setting_items_bg_light=							0x7f0604b2;
	public static int shadow=											0x7f0604b3;
	/**
	 * shimmerColor and textColor contain an uppercase letter, which in ASCII sorts below '_' and
	 * below every lowercase letter. Here the names differ from their neighbours before that
	 * letter, so it does not change their positions. A new name that differed only at such a
	 * letter would sort ahead of an underscore or lowercase rival.
	 */
	public static int shimmerColor=									0x7f0604b4;
	/**
	 * success_tag_20p takes 0x4b7, after 0x4b5 and 0x4b6 are skipped. The six switch_thumb_ fields
	 * that follow run without holes to 0x4bd, with the disabled pair first, then the plain
	 * material pair, then the normal pair.
	 */
	public static int success_tag_20p=								0x7f0604b7;
	public static int switch_thumb_disabled_material_dark=			0x7f0604b8;
	public static int switch_thumb_disabled_material_light=			0x7f0604b9;
	public static int switch_thumb_material_dark=						0x7f0604ba;
	public static int switch_thumb_material_light=					0x7f0604bb;
	public static int switch_thumb_normal_material_dark=				0x7f0604bc;
	public static int switch_thumb_normal_material_light=				0x7f0604bd;
	/**
	 * The values jump over 0x4be to 0x4c0 to reach textColor at 0x4c1, and 0x4c2 is skipped before
	 * the tooltip_background_ pair. tour_bg at 0x4c5 is then followed by a single skipped value,
	 * 0x4c6.
	 */
	public static int textColor=										0x7f0604c1;
	public static int tooltip_background_dark=						0x7f0604c3;
	public static int tooltip_background_light=						0x7f0604c4;
	public static int tour_bg=										0x7f0604c5;
	public static int vector_tint_color=								0x7f0604c7;
	public static int vector_tint_theme_color=						0x7f0604c8;
	/**
	 * After vector_tint_theme_color at 0x4c8 the values jump to 0x4d6, so thirteen values, 0x4c9
	 * through 0x4d5, have no field. white then leads its group, ahead of white_10_opacity, because
	 * a name sorts ahead of its own extensions.
	 */
	public static int white=											0x7f0604d6;
	public static int white_10_opacity=								0x7f0604d7;
	public static int white_10p=										0x7f0604d8;
	/**
	 * white_35p takes 0x4d9 and white_5p takes 0x4da. They follow the same text order as the black
	 * group: '3' sorts below '5', so the 35 suffix comes before the 5 suffix despite the larger
	 * number.
	 */
	public static int white_35p=										0x7f0604d9;
	public static int white_5p=										0x7f0604da;
	public static int window_background_dark=							0x7f0604db;
	public static int window_background_light=						0x7f0604dc;
	/**
	 * The value skips 0x4dd before the yellow fields, which end the class at 0x7f0604e0, or
	 * 2131100896 in decimal. Across the whole range from 0x7f060000 there are 1249 values, of
	 * which these 1077 fields use 1077 distinct ones and leave 172 without a field. Because values
	 * rise with every line, no two fields share a value, and a lookup from value back to name
	 * gives a single match.
	 */
	public static int yellow_tag_20p=									0x7f0604de;
	public static int yellow_warning_dark=							0x7f0604df;
	public static int yellow_warning_light=							0x7f0604e0;
	
}
