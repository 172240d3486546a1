/*
 * Gathers 747 int identifiers, each marked @IdRes, as public static fields of an abstract class
 * with no methods, so other code names an identifier as ViewIds.field instead of writing the raw
 * number. The fields are the class's only state, and every reader in the process shares them. None
 * is final, so each use reads the field at run time. The first such read triggers class
 * initialization, which assigns all 747 values in listing order before returning. The values are
 * distinct and climb steadily down the listing, from 2131361796 at the top to 2131364219 at the
 * bottom.
 */
package app.ids2;

import androidx.annotation.IdRes;

/**
 * View resource identifiers.
 */
public abstract class ViewIds {
  /**
   * The listing follows character-code order, in which uppercase letters come before lowercase, so
   * the eight capitalised names open the class. 'T' is 84 and 'a' is 97, which is why TOP_START at
   * 2131361819 precedes above at 2131361825. BOTTOM_END holds the smallest value in the class,
   * 2131361796, and x_right the largest, 2131364219, a span of 2423 that the 747 fields only
   * partly fill.
   */
  @IdRes
  public static int BOTTOM_END = 2131361796;

  @IdRes
  public static int BOTTOM_START = 2131361797;

  /**
   * Neighbouring values are not always one apart: BOTTOM_START is 2131361797 and NO_DEBUG is
   * 2131361812, a step of 15. An identifier therefore cannot be reached by adding a fixed offset
   * to the one listed before it.
   */
  @IdRes
  public static int NO_DEBUG = 2131361812;

  @IdRes
  public static int SHOW_ALL = 2131361814;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361814, 2131361815 and 2131361816. They are
   * adjacent only because their names sort together; the class gives them no grouping, array or
   * lookup of its own.
   */
  @IdRes
  public static int SHOW_PATH = 2131361815;

  @IdRes
  public static int SHOW_PROGRESS = 2131361816;

  @IdRes
  public static int TOP_END = 2131361818;

  /**
   * TOP_END and TOP_START, at 2131361818 and 2131361819, share their suffixes with BOTTOM_END and
   * BOTTOM_START at 2131361796 and 2131361797, yet the two pairs are 22 apart in value. Code that
   * maps one pair to the other needs explicit comparisons rather than arithmetic.
   */
  @IdRes
  public static int TOP_START = 2131361819;

  /**
   * The field is static but not final, so it is not a compile-time constant. Writing case
   * ViewIds.above in a switch statement does not compile, and dispatch on these identifiers has to
   * use == or if/else chains. Any class can also assign a new int to it, after which every later
   * read anywhere sees that int instead of 2131361825.
   */
  @IdRes
  public static int above = 2131361825;

  /**
   * Every member is static and the class is abstract, so new ViewIds() does not compile and no
   * instance is needed to read a value. A subclass that names accelerate reaches the same single
   * slot holding 2131361826, not a copy of its own.
   */
  @IdRes
  public static int accelerate = 2131361826;

  @IdRes
  public static int accessibility_action_clickable_span = 2131361833;

  /**
   * The accessibility_custom_action_ fields from _0 to _31 fill 32 consecutive values, 2131361834
   * through 2131361865. Their suffixes are ordered as text, not as numbers, so _1 at 2131361835 is
   * followed directly by _10 at 2131361836.
   */
  @IdRes
  public static int accessibility_custom_action_0 = 2131361834;

  @IdRes
  public static int accessibility_custom_action_1 = 2131361835;

  /**
   * Because _10 follows _1, an index n cannot be turned into a field value as 2131361834 + n. For
   * n = 2 that gives 2131361836, which belongs to _10, while _2 holds 2131361846. Code that picks
   * one of these fields by index needs an explicit table of them.
   */
  @IdRes
  public static int accessibility_custom_action_10 = 2131361836;

  @IdRes
  public static int accessibility_custom_action_11 = 2131361837;

  @IdRes
  public static int accessibility_custom_action_12 = 2131361838;

  @IdRes
  public static int accessibility_custom_action_13 = 2131361839;

  @IdRes
  public static int accessibility_custom_action_14 = 2131361840;

  @IdRes
  public static int accessibility_custom_action_15 = 2131361841;

  @IdRes
  public static int accessibility_custom_action_16 = 2131361842;

  @IdRes
  public static int accessibility_custom_action_17 = 2131361843;

  @IdRes
  public static int accessibility_custom_action_18 = 2131361844;

  @IdRes
  public static int accessibility_custom_action_19 = 2131361845;

  /**
   * _2 sits after the whole _10 to _19 run, which covers 2131361836 to 2131361845, so it lands at
   * 2131361846. _20 to _29 then follow at 2131361847 to 2131361856.
   */
  @IdRes
  public static int accessibility_custom_action_2 = 2131361846;

  @IdRes
  public static int accessibility_custom_action_20 = 2131361847;

  @IdRes
  public static int accessibility_custom_action_21 = 2131361848;

  @IdRes
  public static int accessibility_custom_action_22 = 2131361849;

  @IdRes
  public static int accessibility_custom_action_23 = 2131361850;

  @IdRes
  public static int accessibility_custom_action_24 = 2131361851;

  @IdRes
  public static int accessibility_custom_action_25 = 2131361852;

  @IdRes
  public static int accessibility_custom_action_26 = 2131361853;

  @IdRes
  public static int accessibility_custom_action_27 = 2131361854;

  @IdRes
  public static int accessibility_custom_action_28 = 2131361855;

  @IdRes
  public static int accessibility_custom_action_29 = 2131361856;

  /**
   * _3 falls between _29 at 2131361856 and _30 at 2131361858, taking 2131361857. Only _30 and _31
   * start with the same digit and sort after it, which is why _4 does not arrive until 2131361860.
   */
  @IdRes
  public static int accessibility_custom_action_3 = 2131361857;

  @IdRes
  public static int accessibility_custom_action_30 = 2131361858;

  @IdRes
  public static int accessibility_custom_action_31 = 2131361859;

  @IdRes
  public static int accessibility_custom_action_4 = 2131361860;

  @IdRes
  public static int accessibility_custom_action_5 = 2131361861;

  @IdRes
  public static int accessibility_custom_action_6 = 2131361862;

  @IdRes
  public static int accessibility_custom_action_7 = 2131361863;

  @IdRes
  public static int accessibility_custom_action_8 = 2131361864;

  /**
   * _9 closes the block at 2131361865, the highest of the 32. _4 to _9 step by one from
   * 2131361860, and the next field, action1_adaptive, resumes at 2131361867.
   */
  @IdRes
  public static int accessibility_custom_action_9 = 2131361865;

  /**
   * The six numbered action fields interleave their _adaptive and _native forms by name order:
   * action1_adaptive is 2131361867, action1_native 2131361868 and action2_adaptive 2131361869. The
   * _native set is therefore every second value from 2131361868, not a contiguous run.
   */
  @IdRes
  public static int action1_adaptive = 2131361867;

  @IdRes
  public static int action1_native = 2131361868;

  @IdRes
  public static int action2_adaptive = 2131361869;

  @IdRes
  public static int action2_native = 2131361870;

  @IdRes
  public static int action3_adaptive = 2131361871;

  @IdRes
  public static int action3_native = 2131361872;

  /**
   * actionDown, actionDownUp and actionUp take 2131361873 to 2131361875 and come before every
   * action_ name. This is because '_' (95) sorts after the uppercase 'D' (68) and 'U' (85).
   * action_bar then resumes at 2131361883.
   */
  @IdRes
  public static int actionDown = 2131361873;

  @IdRes
  public static int actionDownUp = 2131361874;

  @IdRes
  public static int actionUp = 2131361875;

  /**
   * A name that is a prefix of a longer one sorts first, so action_bar at 2131361883 precedes
   * action_bar_activity_content at 2131361884. The seven action_bar fields run unbroken up to
   * action_bar_title at 2131361889.
   */
  @IdRes
  public static int action_bar = 2131361883;

  @IdRes
  public static int action_bar_activity_content = 2131361884;

  @IdRes
  public static int action_bar_container = 2131361885;

  @IdRes
  public static int action_bar_root = 2131361886;

  @IdRes
  public static int action_bar_spinner = 2131361887;

  @IdRes
  public static int action_bar_subtitle = 2131361888;

  @IdRes
  public static int action_bar_title = 2131361889;

  @IdRes
  public static int action_container = 2131361890;

  @IdRes
  public static int action_context_bar = 2131361891;

  @IdRes
  public static int action_divider = 2131361899;

  @IdRes
  public static int action_image = 2131361903;

  @IdRes
  public static int action_list = 2131361914;

  @IdRes
  public static int action_menu_divider = 2131361915;

  @IdRes
  public static int action_menu_presenter = 2131361916;

  @IdRes
  public static int action_mode_bar = 2131361921;

  @IdRes
  public static int action_mode_bar_stub = 2131361922;

  @IdRes
  public static int action_mode_close_button = 2131361923;

  @IdRes
  public static int action_text = 2131361938;

  /**
   * actions, at 2131361943, follows action_text at 2131361938 because 's' (115) sorts after '_'
   * (95). actions_container takes the next value, 2131361944.
   */
  @IdRes
  public static int actions = 2131361943;

  @IdRes
  public static int actions_container = 2131361944;

  @IdRes
  public static int activity_chooser_view_content = 2131361946;

  @IdRes
  public static int add = 2131361947;

  @IdRes
  public static int adjust_height = 2131361953;

  @IdRes
  public static int adjust_width = 2131361954;

  @IdRes
  public static int advance = 2131361957;

  @IdRes
  public static int alertTitle = 2131361960;

  @IdRes
  public static int aligned = 2131361961;

  @IdRes
  public static int allStates = 2131361964;

  @IdRes
  public static int androidx_compose_ui_view_compose_view_context = 2131361986;

  @IdRes
  public static int androidx_compose_ui_view_composition_context = 2131361987;

  @IdRes
  public static int animateToEnd = 2131361989;

  @IdRes
  public static int animateToStart = 2131361990;

  @IdRes
  public static int antiClockwise = 2131361992;

  @IdRes
  public static int anticipate = 2131361993;

  @IdRes
  public static int ap_edt_month = 2131361996;

  @IdRes
  public static int ap_edt_year = 2131361997;

  /**
   * ap_txt_separator, 2131362003, is six above ap_edt_year at 2131361997 even though both names
   * share the ap_ prefix. A shared prefix does not promise adjacent values.
   */
  @IdRes
  public static int ap_txt_separator = 2131362003;

  @IdRes
  public static int app_name = 2131362005;

  @IdRes
  public static int app_name_native = 2131362006;

  @IdRes
  public static int arc = 2131362009;

  @IdRes
  public static int asConfigured = 2131362010;

  @IdRes
  public static int async = 2131362011;

  @IdRes
  public static int auto = 2131362016;

  @IdRes
  public static int autoComplete = 2131362017;

  @IdRes
  public static int autoCompleteToEnd = 2131362018;

  @IdRes
  public static int autoCompleteToStart = 2131362019;

  @IdRes
  public static int autoHide = 2131362021;

  @IdRes
  public static int autoLimit = 2131362022;

  @IdRes
  public static int auto_clear_focus_behavior_tag = 2131362023;

  @IdRes
  public static int automatic = 2131362024;

  @IdRes
  public static int availableSpace = 2131362026;

  @IdRes
  public static int axisRelative = 2131362027;

  @IdRes
  public static int barrier = 2131362034;

  @IdRes
  public static int baseline = 2131362037;

  @IdRes
  public static int below = 2131362040;

  @IdRes
  public static int bestChoice = 2131362041;

  @IdRes
  public static int bigPictureFlipperContainer = 2131362042;

  @IdRes
  public static int big_picture_container = 2131362043;

  @IdRes
  public static int big_picture_image = 2131362044;

  @IdRes
  public static int big_picture_viewflipper = 2131362045;

  @IdRes
  public static int big_timer_duration = 2131362046;

  @IdRes
  public static int blocking = 2131362048;

  @IdRes
  public static int bottom = 2131362050;

  @IdRes
  public static int bottom_line = 2131362054;

  @IdRes
  public static int bounce = 2131362060;

  @IdRes
  public static int browser_actions_header_text = 2131362066;

  @IdRes
  public static int browser_actions_menu_item_icon = 2131362067;

  @IdRes
  public static int browser_actions_menu_item_text = 2131362068;

  @IdRes
  public static int browser_actions_menu_items = 2131362069;

  @IdRes
  public static int browser_actions_menu_view = 2131362070;

  @IdRes
  public static int btn_action = 2131362093;

  @IdRes
  public static int btn_dialog_action_1 = 2131362107;

  @IdRes
  public static int btn_dialog_action_2 = 2131362108;

  @IdRes
  public static int btn_go_to_records = 2131362111;

  @IdRes
  public static int btn_got_it = 2131362112;

  @IdRes
  public static int buttonPanel = 2131362146;

  @IdRes
  public static int callMeasure = 2131362149;

  @IdRes
  public static int cancel_button = 2131362158;

  @IdRes
  public static int carousel_body_landscape = 2131362162;

  @IdRes
  public static int carousel_body_portrait = 2131362163;

  @IdRes
  public static int carousel_landscape_container = 2131362164;

  @IdRes
  public static int carousel_landscape_desc = 2131362165;

  @IdRes
  public static int carousel_landscape_desc_container = 2131362166;

  @IdRes
  public static int carousel_landscape_image = 2131362167;

  /**
   * The three carousel_portrait_ sets each take four values in the same suffix order: container,
   * desc, desc_container, image. Their containers fall at 2131362168, 2131362172 and 2131362176,
   * four apart, and the last image ends the run at 2131362179.
   */
  @IdRes
  public static int carousel_portrait_0_container = 2131362168;

  @IdRes
  public static int carousel_portrait_0_desc = 2131362169;

  @IdRes
  public static int carousel_portrait_0_desc_container = 2131362170;

  @IdRes
  public static int carousel_portrait_0_image = 2131362171;

  @IdRes
  public static int carousel_portrait_1_container = 2131362172;

  @IdRes
  public static int carousel_portrait_1_desc = 2131362173;

  @IdRes
  public static int carousel_portrait_1_desc_container = 2131362174;

  @IdRes
  public static int carousel_portrait_1_image = 2131362175;

  @IdRes
  public static int carousel_portrait_2_container = 2131362176;

  @IdRes
  public static int carousel_portrait_2_desc = 2131362177;

  @IdRes
  public static int carousel_portrait_2_desc_container = 2131362178;

  @IdRes
  public static int carousel_portrait_2_image = 2131362179;

  @IdRes
  public static int carousel_v1_body = 2131362180;

  @IdRes
  public static int carousel_v1_viewflipper = 2131362181;

  @IdRes
  public static int carousel_v1_viewflipper_container = 2131362182;

  @IdRes
  public static int carryVelocity = 2131362183;

  @IdRes
  public static int center = 2131362185;

  @IdRes
  public static int centerCrop = 2131362188;

  @IdRes
  public static int centerInside = 2131362191;

  @IdRes
  public static int chain = 2131362203;

  @IdRes
  public static int chain2 = 2131362204;

  /**
   * checkBox and checkbox differ only in the case of one letter. Java names are case-sensitive, so
   * both exist, and 'B' (66) sorting before 'b' (98) gives checkBox 2131362223 and checkbox
   * 2131362226. Typing the wrong case selects the other value with no compile error.
   */
  @IdRes
  public static int checkBox = 2131362223;

  @IdRes
  public static int checkbox = 2131362226;

  @IdRes
  public static int checkbox_lyt = 2131362227;

  @IdRes
  public static int checkbox_text = 2131362228;

  @IdRes
  public static int checked = 2131362229;

  @IdRes
  public static int chronometer = 2131362235;

  @IdRes
  public static int circle_center = 2131362236;

  @IdRes
  public static int cl_root = 2131362263;

  @IdRes
  public static int clarity_fragment_tag = 2131362273;

  @IdRes
  public static int clarity_tag = 2131362274;

  @IdRes
  public static int clear_text = 2131362275;

  @IdRes
  public static int clockwise = 2131362279;

  @IdRes
  public static int closeButtonShiftView = 2131362280;

  @IdRes
  public static int closest = 2131362281;

  @IdRes
  public static int coil_request_manager = 2131362283;

  @IdRes
  public static int collapsed_half_view_flipper = 2131362286;

  @IdRes
  public static int collapsed_view_flipper = 2131362287;

  @IdRes
  public static int compose_prefetch_scheduler = 2131362290;

  @IdRes
  public static int compose_view_saveable_id_tag = 2131362291;

  @IdRes
  public static int compress = 2131362292;

  @IdRes
  public static int confirm_button = 2131362294;

  @IdRes
  public static int constraint = 2131362295;

  @IdRes
  public static int constraintLayout = 2131362296;

  @IdRes
  public static int consume_window_insets_tag = 2131362298;

  @IdRes
  public static int container = 2131362300;

  @IdRes
  public static int content = 2131362302;

  @IdRes
  public static int contentPanel = 2131362304;

  @IdRes
  public static int contiguous = 2131362305;

  @IdRes
  public static int continuousVelocity = 2131362306;

  @IdRes
  public static int coordinator = 2131362307;

  @IdRes
  public static int cos = 2131362308;

  @IdRes
  public static int counterclockwise = 2131362309;

  @IdRes
  public static int cradle = 2131362311;

  @IdRes
  public static int currentState = 2131362315;

  @IdRes
  public static int custom = 2131362316;

  @IdRes
  public static int customPanel = 2131362318;

  @IdRes
  public static int custom_base_container = 2131362319;

  @IdRes
  public static int custom_container = 2131362320;

  @IdRes
  public static int custom_head_container = 2131362321;

  @IdRes
  public static int custom_icon = 2131362322;

  @IdRes
  public static int custom_message = 2131362323;

  @IdRes
  public static int custom_message_native = 2131362324;

  @IdRes
  public static int custom_notification_time = 2131362325;

  @IdRes
  public static int custom_notification_time_native = 2131362326;

  @IdRes
  public static int custom_small_head_container = 2131362327;

  @IdRes
  public static int custom_summary = 2131362328;

  @IdRes
  public static int custom_summary_native = 2131362329;

  @IdRes
  public static int custom_title = 2131362330;

  @IdRes
  public static int custom_title_native = 2131362331;

  @IdRes
  public static int cut = 2131362332;

  @IdRes
  public static int dark = 2131362340;

  @IdRes
  public static int date_picker_actions = 2131362341;

  @IdRes
  public static int decelerate = 2131362360;

  @IdRes
  public static int decelerateAndComplete = 2131362361;

  @IdRes
  public static int decor_content_parent = 2131362362;

  @IdRes
  public static int default_activity_button = 2131362364;

  @IdRes
  public static int deltaRelative = 2131362365;

  @IdRes
  public static int design_bottom_sheet = 2131362368;

  @IdRes
  public static int design_menu_item_action_area = 2131362369;

  @IdRes
  public static int design_menu_item_action_area_stub = 2131362370;

  @IdRes
  public static int design_menu_item_text = 2131362371;

  @IdRes
  public static int design_navigation_view = 2131362372;

  /**
   * The camel-case dialog fields, from dialogAction1Btn at 2131362401 to dialogTopHorSeparator at
   * 2131362429, all sort before dialog_button at 2131362430. '_' (95) outranks every uppercase
   * letter that follows "dialog" in those names.
   */
  @IdRes
  public static int dialogAction1Btn = 2131362401;

  @IdRes
  public static int dialogAction2Btn = 2131362402;

  @IdRes
  public static int dialogBottomHorSeparator = 2131362403;

  @IdRes
  public static int dialogButtonBarrier = 2131362404;

  @IdRes
  public static int dialogCloseBtn = 2131362408;

  @IdRes
  public static int dialogDescScrollview = 2131362410;

  @IdRes
  public static int dialogDescTxt = 2131362412;

  @IdRes
  public static int dialogFullImg = 2131362413;

  @IdRes
  public static int dialogLayoutContainer = 2131362415;

  @IdRes
  public static int dialogMainCard = 2131362417;

  @IdRes
  public static int dialogRadioGroup = 2131362423;

  @IdRes
  public static int dialogTitleBg = 2131362425;

  @IdRes
  public static int dialogTitleIcon = 2131362426;

  @IdRes
  public static int dialogTitleTxt = 2131362428;

  @IdRes
  public static int dialogTopHorSeparator = 2131362429;

  @IdRes
  public static int dialog_button = 2131362430;

  @IdRes
  public static int dialog_checkbox = 2131362431;

  @IdRes
  public static int disabled = 2131362451;

  @IdRes
  public static int disjoint = 2131362452;

  @IdRes
  public static int dragAnticlockwise = 2131362457;

  @IdRes
  public static int dragClockwise = 2131362458;

  @IdRes
  public static int dragDown = 2131362459;

  @IdRes
  public static int dragEnd = 2131362460;

  @IdRes
  public static int dragLeft = 2131362461;

  @IdRes
  public static int dragRight = 2131362462;

  @IdRes
  public static int dragStart = 2131362463;

  @IdRes
  public static int dragUp = 2131362464;

  @IdRes
  public static int dropdown_menu = 2131362470;

  @IdRes
  public static int easeIn = 2131362472;

  @IdRes
  public static int easeInOut = 2131362473;

  @IdRes
  public static int easeOut = 2131362474;

  @IdRes
  public static int east = 2131362475;

  @IdRes
  public static int edge = 2131362476;

  @IdRes
  public static int edit_query = 2131362478;

  @IdRes
  public static int edit_text = 2131362479;

  @IdRes
  public static int edit_text_id = 2131362480;

  @IdRes
  public static int elastic = 2131362514;

  @IdRes
  public static int embed = 2131362515;

  @IdRes
  public static int enabled = 2131362516;

  @IdRes
  public static int end = 2131362517;

  @IdRes
  public static int endToStart = 2131362519;

  @IdRes
  public static int entireSpace = 2131362523;

  @IdRes
  public static int escape = 2131362525;

  @IdRes
  public static int expand_activities_button = 2131362565;

  @IdRes
  public static int expanded_image_container = 2131362567;

  @IdRes
  public static int expanded_menu = 2131362568;

  @IdRes
  public static int fade = 2131362589;

  @IdRes
  public static int fill = 2131362593;

  @IdRes
  public static int filled = 2131362599;

  @IdRes
  public static int fingerprint_description = 2131362602;

  @IdRes
  public static int fingerprint_error = 2131362603;

  @IdRes
  public static int fingerprint_icon = 2131362604;

  @IdRes
  public static int fingerprint_subtitle = 2131362605;

  @IdRes
  public static int fitCenter = 2131362606;

  @IdRes
  public static int fitEnd = 2131362607;

  @IdRes
  public static int fitStart = 2131362608;

  @IdRes
  public static int fitXY = 2131362610;

  @IdRes
  public static int fixed = 2131362611;

  @IdRes
  public static int flip = 2131362615;

  @IdRes
  public static int floating = 2131362616;

  @IdRes
  public static int forever = 2131362621;

  @IdRes
  public static int fragment_container_view_tag = 2131362625;

  @IdRes
  public static int frost = 2131362630;

  @IdRes
  public static int fullscreen_dialog_confirm = 2131362631;

  @IdRes
  public static int fullscreen_dialog_logo = 2131362632;

  @IdRes
  public static int fullscreen_dialog_message = 2131362633;

  @IdRes
  public static int fullscreen_dialog_title = 2131362634;

  @IdRes
  public static int fullscreen_header = 2131362635;

  @IdRes
  public static int ghost_view = 2131362637;

  @IdRes
  public static int ghost_view_holder = 2131362638;

  @IdRes
  public static int gif_image = 2131362639;

  @IdRes
  public static int gl1 = 2131362640;

  @IdRes
  public static int gl2 = 2131362641;

  @IdRes
  public static int gone = 2131362645;

  @IdRes
  public static int group_divider = 2131362649;

  @IdRes
  public static int guideline = 2131362721;

  @IdRes
  public static int hardware = 2131362725;

  @IdRes
  public static int header_title = 2131362729;

  /**
   * hidden, at 2131362731, sorts before hide at 2131362732 although it is longer, because their
   * fourth letters compare 'd' (100) with 'e' (101). Length decides only when one name is a prefix
   * of the other.
   */
  @IdRes
  public static int hidden = 2131362731;

  @IdRes
  public static int hide = 2131362732;

  @IdRes
  public static int hide_graphics_layer_in_inspector_tag = 2131362733;

  @IdRes
  public static int hide_ime_id = 2131362734;

  @IdRes
  public static int hide_in_inspector_tag = 2131362735;

  @IdRes
  public static int hintTextMessage = 2131362737;

  @IdRes
  public static int home = 2131362738;

  @IdRes
  public static int honorRequest = 2131362742;

  @IdRes
  public static int horizontal = 2131362743;

  @IdRes
  public static int horizontal_only = 2131362744;

  @IdRes
  public static int hr_min_delimiter = 2131362748;

  @IdRes
  public static int icon = 2131362758;

  @IdRes
  public static int icon_group = 2131362759;

  @IdRes
  public static int icon_only = 2131362760;

  @IdRes
  public static int ignore = 2131362793;

  @IdRes
  public static int ignoreRequest = 2131362794;

  @IdRes
  public static int image = 2131362795;

  @IdRes
  public static int img_action_icon = 2131362816;

  @IdRes
  public static int img_back = 2131362817;

  @IdRes
  public static int img_help = 2131362822;

  @IdRes
  public static int img_support = 2131362828;

  @IdRes
  public static int img_up = 2131362830;

  @IdRes
  public static int immediateStop = 2131362831;

  /**
   * The seven in_app_ fields take the consecutive values 2131362832 to 2131362838, ordered by
   * their suffixes from action_button to title.
   */
  @IdRes
  public static int in_app_action_button = 2131362832;

  @IdRes
  public static int in_app_banner_layout = 2131362833;

  @IdRes
  public static int in_app_close_button = 2131362834;

  @IdRes
  public static int in_app_close_icon = 2131362835;

  @IdRes
  public static int in_app_description = 2131362836;

  @IdRes
  public static int in_app_image = 2131362837;

  @IdRes
  public static int in_app_title = 2131362838;

  @IdRes
  public static int included = 2131362843;

  @IdRes
  public static int indeterminate = 2131362844;

  @IdRes
  public static int info = 2131362846;

  @IdRes
  public static int inspection_slot_table_set = 2131362853;

  @IdRes
  public static int invisible = 2131362859;

  @IdRes
  public static int inward = 2131362875;

  @IdRes
  public static int italic = 2131362877;

  @IdRes
  public static int item_info = 2131362879;

  @IdRes
  public static int item_question = 2131362880;

  @IdRes
  public static int item_touch_helper_previous_elevation = 2131362881;

  @IdRes
  public static int iv_clear = 2131362910;

  @IdRes
  public static int iv_eye = 2131362916;

  @IdRes
  public static int iv_icon = 2131362919;

  @IdRes
  public static int iv_start = 2131362946;

  @IdRes
  public static int iv_start_icon = 2131362947;

  @IdRes
  public static int iv_start_logo = 2131362948;

  @IdRes
  public static int jumpToEnd = 2131362964;

  @IdRes
  public static int jumpToStart = 2131362965;

  /**
   * Since the values climb strictly down the listing, no two of the 747 fields share a number. An
   * int read from one field equals no other field's value, as long as none has been reassigned at
   * run time.
   */
  @IdRes
  public static int labeled = 2131362974;

  @IdRes
  public static int large_icon = 2131362975;

  @IdRes
  public static int lav_fingerprint = 2131362976;

  @IdRes
  public static int layout = 2131362977;

  /**
   * left and leftToRight hold 2131362982 and 2131362983, while right and rightToLeft hold
   * 2131363492 and 2131363493, 510 further on. Names that pair up by meaning are placed only by
   * their letters.
   */
  @IdRes
  public static int left = 2131362982;

  @IdRes
  public static int leftToRight = 2131362983;

  @IdRes
  public static int legacy = 2131362985;

  @IdRes
  public static int light = 2131362986;

  @IdRes
  public static int line = 2131362987;

  @IdRes
  public static int line1 = 2131362988;

  @IdRes
  public static int line3 = 2131362989;

  @IdRes
  public static int linear = 2131362990;

  @IdRes
  public static int listMode = 2131362991;

  @IdRes
  public static int list_item = 2131362993;

  @IdRes
  public static int ll_bottom_container = 2131363035;

  @IdRes
  public static int loadingViewOuter = 2131363053;

  @IdRes
  public static int loading_dots_view = 2131363054;

  @IdRes
  public static int loading_logo_bg = 2131363056;

  @IdRes
  public static int loading_root_view = 2131363057;

  @IdRes
  public static int loading_view = 2131363058;

  @IdRes
  public static int lottie_layer_name = 2131363061;

  @IdRes
  public static int lyt_back = 2131363074;

  @IdRes
  public static int lyt_progress = 2131363095;

  @IdRes
  public static int m3_side_sheet = 2131363101;

  @IdRes
  public static int marquee = 2131363110;

  @IdRes
  public static int masked = 2131363111;

  @IdRes
  public static int match_constraint = 2131363112;

  @IdRes
  public static int match_parent = 2131363113;

  /**
   * The 20 material_ fields, from material_clock_display to material_value_index, fill 2131363114
   * to 2131363133 with no step larger than one. matrix follows at 2131363134 because "mat"
   * followed by 'r' (114) sorts after "mate".
   */
  @IdRes
  public static int material_clock_display = 2131363114;

  @IdRes
  public static int material_clock_display_and_toggle = 2131363115;

  @IdRes
  public static int material_clock_face = 2131363116;

  @IdRes
  public static int material_clock_hand = 2131363117;

  @IdRes
  public static int material_clock_level = 2131363118;

  @IdRes
  public static int material_clock_period_am_button = 2131363119;

  @IdRes
  public static int material_clock_period_pm_button = 2131363120;

  @IdRes
  public static int material_clock_period_toggle = 2131363121;

  @IdRes
  public static int material_hour_text_input = 2131363122;

  @IdRes
  public static int material_hour_tv = 2131363123;

  @IdRes
  public static int material_label = 2131363124;

  @IdRes
  public static int material_minute_text_input = 2131363125;

  @IdRes
  public static int material_minute_tv = 2131363126;

  @IdRes
  public static int material_textinput_timepicker = 2131363127;

  @IdRes
  public static int material_timepicker_cancel_button = 2131363128;

  @IdRes
  public static int material_timepicker_container = 2131363129;

  @IdRes
  public static int material_timepicker_mode_button = 2131363130;

  @IdRes
  public static int material_timepicker_ok_button = 2131363131;

  @IdRes
  public static int material_timepicker_view = 2131363132;

  @IdRes
  public static int material_value_index = 2131363133;

  @IdRes
  public static int matrix = 2131363134;

  @IdRes
  public static int message = 2131363152;

  @IdRes
  public static int message_layout = 2131363153;

  @IdRes
  public static int middle = 2131363175;

  @IdRes
  public static int min_sec_delimiter = 2131363176;

  @IdRes
  public static int mini = 2131363177;

  @IdRes
  public static int month_grid = 2131363186;

  @IdRes
  public static int month_navigation_bar = 2131363187;

  @IdRes
  public static int month_navigation_fragment_toggle = 2131363188;

  @IdRes
  public static int month_navigation_next = 2131363189;

  @IdRes
  public static int month_navigation_previous = 2131363190;

  @IdRes
  public static int month_title = 2131363192;

  @IdRes
  public static int motion_base = 2131363196;

  /**
   * The mtrl_ fields take 22 consecutive values, 2131363197 to 2131363218. The run carries
   * straight on from motion_base at 2131363196 to multiply at 2131363219, so a value range cannot
   * tell whether an identifier carries the mtrl_ prefix.
   */
  @IdRes
  public static int mtrl_calendar_day_selector_frame = 2131363197;

  @IdRes
  public static int mtrl_calendar_days_of_week = 2131363198;

  @IdRes
  public static int mtrl_calendar_frame = 2131363199;

  @IdRes
  public static int mtrl_calendar_main_pane = 2131363200;

  @IdRes
  public static int mtrl_calendar_months = 2131363201;

  @IdRes
  public static int mtrl_calendar_selection_frame = 2131363202;

  @IdRes
  public static int mtrl_calendar_text_input_frame = 2131363203;

  @IdRes
  public static int mtrl_calendar_year_selector_frame = 2131363204;

  @IdRes
  public static int mtrl_card_checked_layer_id = 2131363205;

  @IdRes
  public static int mtrl_child_content_container = 2131363206;

  @IdRes
  public static int mtrl_internal_children_alpha_tag = 2131363207;

  @IdRes
  public static int mtrl_motion_snapshot_view = 2131363208;

  @IdRes
  public static int mtrl_picker_fullscreen = 2131363209;

  @IdRes
  public static int mtrl_picker_header = 2131363210;

  @IdRes
  public static int mtrl_picker_header_selection_text = 2131363211;

  @IdRes
  public static int mtrl_picker_header_title_and_selection = 2131363212;

  @IdRes
  public static int mtrl_picker_header_toggle = 2131363213;

  @IdRes
  public static int mtrl_picker_text_input_date = 2131363214;

  @IdRes
  public static int mtrl_picker_text_input_range_end = 2131363215;

  @IdRes
  public static int mtrl_picker_text_input_range_start = 2131363216;

  @IdRes
  public static int mtrl_picker_title_text = 2131363217;

  @IdRes
  public static int mtrl_view_tag_bottom_padding = 2131363218;

  @IdRes
  public static int multiply = 2131363219;

  @IdRes
  public static int nav_controller_view_tag = 2131363225;

  @IdRes
  public static int nav_host_fragment_container = 2131363227;

  @IdRes
  public static int navigation_bar_item_active_indicator_view = 2131363229;

  @IdRes
  public static int navigation_bar_item_content_container = 2131363230;

  @IdRes
  public static int navigation_bar_item_icon_container = 2131363231;

  @IdRes
  public static int navigation_bar_item_icon_view = 2131363232;

  @IdRes
  public static int navigation_bar_item_inner_content_container = 2131363233;

  @IdRes
  public static int navigation_bar_item_labels_group = 2131363234;

  @IdRes
  public static int navigation_bar_item_large_label_view = 2131363235;

  @IdRes
  public static int navigation_bar_item_small_label_view = 2131363236;

  @IdRes
  public static int navigation_header_container = 2131363237;

  @IdRes
  public static int navigation_menu_subheader_label = 2131363238;

  @IdRes
  public static int neverCompleteToEnd = 2131363240;

  @IdRes
  public static int neverCompleteToStart = 2131363241;

  @IdRes
  public static int next = 2131363242;

  @IdRes
  public static int noState = 2131363251;

  @IdRes
  public static int none = 2131363254;

  @IdRes
  public static int normal = 2131363255;

  @IdRes
  public static int north = 2131363256;

  @IdRes
  public static int notification_background = 2131363257;

  @IdRes
  public static int notification_main_column = 2131363258;

  @IdRes
  public static int notification_main_column_container = 2131363259;

  /**
   * np__decrement, np__increment and np__numberpicker_input keep their double underscore and hold
   * 2131363260 to 2131363262. A single-underscore spelling of these names does not exist in the
   * class and would not compile.
   */
  @IdRes
  public static int np__decrement = 2131363260;

  @IdRes
  public static int np__increment = 2131363261;

  @IdRes
  public static int np__numberpicker_input = 2131363262;

  @IdRes
  public static int off = 2131363263;

  @IdRes
  public static int on = 2131363265;

  /**
   * The 17 open_search_ fields run from 2131363267 to 2131363283.
   * open_search_bar_placeholder_text_view comes first because 'p' (112) sorts before 't' (116) in
   * open_search_bar_text_view.
   */
  @IdRes
  public static int open_search_bar_placeholder_text_view = 2131363267;

  @IdRes
  public static int open_search_bar_text_view = 2131363268;

  @IdRes
  public static int open_search_bar_text_view_container = 2131363269;

  @IdRes
  public static int open_search_view_background = 2131363270;

  @IdRes
  public static int open_search_view_clear_button = 2131363271;

  @IdRes
  public static int open_search_view_content_container = 2131363272;

  @IdRes
  public static int open_search_view_divider = 2131363273;

  @IdRes
  public static int open_search_view_dummy_toolbar = 2131363274;

  @IdRes
  public static int open_search_view_edit_text = 2131363275;

  @IdRes
  public static int open_search_view_header_container = 2131363276;

  @IdRes
  public static int open_search_view_root = 2131363277;

  @IdRes
  public static int open_search_view_scrim = 2131363278;

  @IdRes
  public static int open_search_view_search_prefix = 2131363279;

  @IdRes
  public static int open_search_view_status_bar_spacer = 2131363280;

  @IdRes
  public static int open_search_view_text_container = 2131363281;

  @IdRes
  public static int open_search_view_toolbar = 2131363282;

  @IdRes
  public static int open_search_view_toolbar_container = 2131363283;

  @IdRes
  public static int outline = 2131363294;

  @IdRes
  public static int outward = 2131363295;

  @IdRes
  public static int overshoot = 2131363297;

  @IdRes
  public static int packed = 2131363298;

  @IdRes
  public static int parallax = 2131363302;

  @IdRes
  public static int parent = 2131363303;

  @IdRes
  public static int parentPanel = 2131363304;

  @IdRes
  public static int parentRelative = 2131363305;

  @IdRes
  public static int parent_matrix = 2131363306;

  @IdRes
  public static int password_toggle = 2131363349;

  @IdRes
  public static int path = 2131363350;

  @IdRes
  public static int pathRelative = 2131363351;

  @IdRes
  public static int percent = 2131363373;

  @IdRes
  public static int picker_day = 2131363376;

  @IdRes
  public static int picker_month = 2131363377;

  @IdRes
  public static int picker_year = 2131363379;

  @IdRes
  public static int pin = 2131363381;

  @IdRes
  public static int popupCancelBtn = 2131363383;

  @IdRes
  public static int popupCloseBtn = 2131363384;

  @IdRes
  public static int popupConfirmBtn = 2131363385;

  @IdRes
  public static int popupDesc = 2131363386;

  @IdRes
  public static int popupTitle = 2131363387;

  @IdRes
  public static int position = 2131363388;

  @IdRes
  public static int postLayout = 2131363389;

  @IdRes
  public static int pressed = 2131363390;

  @IdRes
  public static int prev = 2131363391;

  @IdRes
  public static int progress_circular = 2131363402;

  @IdRes
  public static int progress_horizontal = 2131363404;

  /**
   * The five push_ fields hold 2131363410 to 2131363414 in suffix order, from action_margin_view
   * to details_container.
   */
  @IdRes
  public static int push_action_margin_view = 2131363410;

  @IdRes
  public static int push_base_container = 2131363411;

  @IdRes
  public static int push_base_margin_view = 2131363412;

  @IdRes
  public static int push_content_container = 2131363413;

  @IdRes
  public static int push_details_container = 2131363414;

  @IdRes
  public static int radio = 2131363425;

  @IdRes
  public static int radioScrollView = 2131363426;

  @IdRes
  public static int rating_v1_body = 2131363428;

  @IdRes
  public static int rating_v1_frame = 2131363429;

  @IdRes
  public static int rating_v1_icon = 2131363430;

  @IdRes
  public static int rating_v1_image = 2131363431;

  @IdRes
  public static int rating_v1_message = 2131363432;

  /**
   * rating_v1_star1 to rating_v1_star10 cover 2131363433 to 2131363442 in text order, so star10
   * sits at 2131363434, directly after star1. star1 + 1 therefore does not give star2, which is
   * 2131363435.
   */
  @IdRes
  public static int rating_v1_star1 = 2131363433;

  @IdRes
  public static int rating_v1_star10 = 2131363434;

  @IdRes
  public static int rating_v1_star2 = 2131363435;

  @IdRes
  public static int rating_v1_star3 = 2131363436;

  @IdRes
  public static int rating_v1_star4 = 2131363437;

  @IdRes
  public static int rating_v1_star5 = 2131363438;

  @IdRes
  public static int rating_v1_star6 = 2131363439;

  @IdRes
  public static int rating_v1_star7 = 2131363440;

  @IdRes
  public static int rating_v1_star8 = 2131363441;

  /**
   * star9 ends the numbered stars at 2131363442. rating_v1_star_body follows at 2131363443 because
   * '_' (95) sorts after every digit, '0' to '9' being 48 to 57.
   */
  @IdRes
  public static int rating_v1_star9 = 2131363442;

  @IdRes
  public static int rating_v1_star_body = 2131363443;

  @IdRes
  public static int rating_v1_submit = 2131363444;

  @IdRes
  public static int rating_v1_submit_margin = 2131363445;

  @IdRes
  public static int rating_v1_submit_native = 2131363446;

  @IdRes
  public static int rating_v1_title = 2131363447;

  @IdRes
  public static int rating_viewflipper = 2131363448;

  @IdRes
  public static int rect = 2131363467;

  @IdRes
  public static int rectangles = 2131363468;

  @IdRes
  public static int report_drawn = 2131363475;

  @IdRes
  public static int restart = 2131363478;

  @IdRes
  public static int retreat = 2131363484;

  @IdRes
  public static int reverse = 2131363487;

  @IdRes
  public static int reverseSawtooth = 2131363488;

  @IdRes
  public static int right = 2131363492;

  @IdRes
  public static int rightToLeft = 2131363493;

  @IdRes
  public static int right_icon = 2131363494;

  @IdRes
  public static int right_side = 2131363495;

  @IdRes
  public static int root = 2131363499;

  @IdRes
  public static int rounded = 2131363502;

  @IdRes
  public static int row_index_key = 2131363503;

  @IdRes
  public static int save_non_transition_alpha = 2131363527;

  @IdRes
  public static int save_overlay_view = 2131363528;

  @IdRes
  public static int sawtooth = 2131363529;

  @IdRes
  public static int scale = 2131363534;

  @IdRes
  public static int screen = 2131363538;

  @IdRes
  public static int scrollIndicatorDown = 2131363540;

  @IdRes
  public static int scrollIndicatorUp = 2131363541;

  @IdRes
  public static int scrollView = 2131363542;

  @IdRes
  public static int scrollable = 2131363543;

  @IdRes
  public static int search_badge = 2131363547;

  @IdRes
  public static int search_bar = 2131363548;

  @IdRes
  public static int search_button = 2131363549;

  @IdRes
  public static int search_close_btn = 2131363550;

  @IdRes
  public static int search_edit_frame = 2131363551;

  @IdRes
  public static int search_go_btn = 2131363552;

  @IdRes
  public static int search_mag_icon = 2131363553;

  @IdRes
  public static int search_plate = 2131363554;

  @IdRes
  public static int search_src_text = 2131363555;

  @IdRes
  public static int search_voice_btn = 2131363556;

  @IdRes
  public static int select_dialog_listview = 2131363559;

  @IdRes
  public static int selected = 2131363560;

  @IdRes
  public static int selection_type = 2131363561;

  /**
   * separator_Line keeps its capital L. Java matches names exactly, so separator_line would fail
   * to compile against this class; the field holds 2131363563.
   */
  @IdRes
  public static int separator_Line = 2131363563;

  /**
   * The 21 service_intro_ fields take 2131363574 to 2131363594 without a break.
   * slide_text_type_desc at 2131363587 precedes slide_texture_view at 2131363589 because '_' (95)
   * sorts before 'u' (117).
   */
  @IdRes
  public static int service_intro_close_button = 2131363574;

  @IdRes
  public static int service_intro_deeplink_button = 2131363575;

  @IdRes
  public static int service_intro_deeplink_card = 2131363576;

  @IdRes
  public static int service_intro_deeplink_desc = 2131363577;

  @IdRes
  public static int service_intro_deeplink_imageview = 2131363578;

  @IdRes
  public static int service_intro_deeplink_title = 2131363579;

  @IdRes
  public static int service_intro_done_button = 2131363580;

  @IdRes
  public static int service_intro_horizontal_pipeline = 2131363581;

  @IdRes
  public static int service_intro_more_info_button = 2131363582;

  @IdRes
  public static int service_intro_slide_desc = 2131363583;

  @IdRes
  public static int service_intro_slide_image_view = 2131363584;

  @IdRes
  public static int service_intro_slide_play_icon = 2131363585;

  @IdRes
  public static int service_intro_slide_progressbar = 2131363586;

  @IdRes
  public static int service_intro_slide_text_type_desc = 2131363587;

  @IdRes
  public static int service_intro_slide_text_type_scrollview = 2131363588;

  @IdRes
  public static int service_intro_slide_texture_view = 2131363589;

  @IdRes
  public static int service_intro_slide_title = 2131363590;

  @IdRes
  public static int service_intro_slide_top_barrier = 2131363591;

  @IdRes
  public static int service_intro_tab_indicator = 2131363592;

  @IdRes
  public static int service_intro_title = 2131363593;

  @IdRes
  public static int service_intro_viewpager = 2131363594;

  @IdRes
  public static int sharedValueSet = 2131363603;

  @IdRes
  public static int sharedValueUnset = 2131363604;

  @IdRes
  public static int shortcut = 2131363605;

  @IdRes
  public static int show = 2131363606;

  @IdRes
  public static int sin = 2131363618;

  @IdRes
  public static int skipped = 2131363620;

  @IdRes
  public static int slide = 2131363621;

  @IdRes
  public static int sliding_pane_detail_container = 2131363625;

  @IdRes
  public static int sliding_pane_layout = 2131363626;

  @IdRes
  public static int small_icon = 2131363627;

  @IdRes
  public static int snackbar_action = 2131363630;

  @IdRes
  public static int snackbar_text = 2131363631;

  @IdRes
  public static int software = 2131363634;

  @IdRes
  public static int south = 2131363635;

  @IdRes
  public static int spacer = 2131363642;

  @IdRes
  public static int special_effects_controller_view_tag = 2131363643;

  @IdRes
  public static int spline = 2131363647;

  @IdRes
  public static int split_action_bar = 2131363648;

  @IdRes
  public static int spread = 2131363649;

  @IdRes
  public static int spread_inside = 2131363650;

  @IdRes
  public static int spring = 2131363651;

  @IdRes
  public static int square = 2131363652;

  @IdRes
  public static int src_atop = 2131363653;

  @IdRes
  public static int src_in = 2131363654;

  @IdRes
  public static int src_over = 2131363655;

  @IdRes
  public static int standalone_web_view = 2131363656;

  @IdRes
  public static int standard = 2131363657;

  /**
   * start is 2131363658 and startHorizontal 2131363660, a step of two. start_center, at
   * 2131363663, comes after startVertical at 2131363662 because '_' (95) sorts after 'V' (86).
   */
  @IdRes
  public static int start = 2131363658;

  @IdRes
  public static int startHorizontal = 2131363660;

  @IdRes
  public static int startToEnd = 2131363661;

  @IdRes
  public static int startVertical = 2131363662;

  @IdRes
  public static int start_center = 2131363663;

  @IdRes
  public static int staticLayout = 2131363664;

  @IdRes
  public static int staticPostLayout = 2131363665;

  @IdRes
  public static int stop = 2131363669;

  @IdRes
  public static int stretch = 2131363670;

  @IdRes
  public static int submenuarrow = 2131363674;

  @IdRes
  public static int submit_area = 2131363675;

  @IdRes
  public static int tabMode = 2131363686;

  /**
   * The tag_ fields from tag_accessibility_actions at 2131363688 to
   * tag_window_insets_animation_callback at 2131363708 are not contiguous.
   * tag_accessibility_pane_title is 2131363691 and tag_compat_insets_dispatch is 2131363693, so no
   * value range holds exactly the tag_ names.
   */
  @IdRes
  public static int tag_accessibility_actions = 2131363688;

  @IdRes
  public static int tag_accessibility_clickable_spans = 2131363689;

  @IdRes
  public static int tag_accessibility_heading = 2131363690;

  @IdRes
  public static int tag_accessibility_pane_title = 2131363691;

  @IdRes
  public static int tag_compat_insets_dispatch = 2131363693;

  @IdRes
  public static int tag_on_apply_window_listener = 2131363697;

  @IdRes
  public static int tag_on_receive_content_listener = 2131363698;

  @IdRes
  public static int tag_on_receive_content_mime_types = 2131363699;

  @IdRes
  public static int tag_screen_reader_focusable = 2131363700;

  @IdRes
  public static int tag_state_description = 2131363702;

  @IdRes
  public static int tag_system_bar_state_monitor = 2131363703;

  @IdRes
  public static int tag_transition_group = 2131363705;

  @IdRes
  public static int tag_unhandled_key_event_manager = 2131363706;

  @IdRes
  public static int tag_unhandled_key_listeners = 2131363707;

  @IdRes
  public static int tag_window_insets_animation_callback = 2131363708;

  /**
   * text is 2131363723 and text2 2131363724. textSpacerNoButtons through textView3 then take
   * 2131363727 to 2131363733 ahead of text_description at 2131363734, because 'S' (83) and 'V'
   * (86) sort before '_' (95).
   */
  @IdRes
  public static int text = 2131363723;

  @IdRes
  public static int text2 = 2131363724;

  @IdRes
  public static int textSpacerNoButtons = 2131363727;

  @IdRes
  public static int textSpacerNoTitle = 2131363728;

  @IdRes
  public static int textView = 2131363731;

  @IdRes
  public static int textView2 = 2131363732;

  @IdRes
  public static int textView3 = 2131363733;

  @IdRes
  public static int text_description = 2131363734;

  @IdRes
  public static int text_ignore = 2131363735;

  @IdRes
  public static int text_input_end_icon = 2131363736;

  @IdRes
  public static int text_input_error_icon = 2131363737;

  @IdRes
  public static int text_input_layout = 2131363738;

  @IdRes
  public static int text_input_start_icon = 2131363739;

  @IdRes
  public static int text_next = 2131363740;

  @IdRes
  public static int text_title = 2131363741;

  @IdRes
  public static int textinput_counter = 2131363744;

  @IdRes
  public static int textinput_error = 2131363745;

  @IdRes
  public static int textinput_helper_text = 2131363746;

  @IdRes
  public static int textinput_placeholder = 2131363747;

  @IdRes
  public static int textinput_prefix_text = 2131363748;

  @IdRes
  public static int textinput_suffix_text = 2131363749;

  @IdRes
  public static int time = 2131363753;

  /**
   * Adding two identifiers overflows int. title + title is 2131363760 × 2 = 4262727520, which
   * wraps to −32239776, so any arithmetic that combines values, such as a midpoint, needs long or
   * (a + b) >>> 1.
   */
  @IdRes
  public static int title = 2131363760;

  @IdRes
  public static int titleDividerNoCustom = 2131363761;

  @IdRes
  public static int title_layout = 2131363763;

  @IdRes
  public static int title_template = 2131363765;

  @IdRes
  public static int top = 2131363772;

  @IdRes
  public static int topPanel = 2131363773;

  @IdRes
  public static int top_base_layout = 2131363775;

  @IdRes
  public static int top_center = 2131363776;

  @IdRes
  public static int touch_outside = 2131363779;

  /**
   * transition at 2131363794 and transition_clip at 2131363798 are four apart with no field listed
   * between them. The eight transition_ fields then run 2131363798 to 2131363805.
   */
  @IdRes
  public static int transition = 2131363794;

  @IdRes
  public static int transition_clip = 2131363798;

  @IdRes
  public static int transition_current_scene = 2131363799;

  @IdRes
  public static int transition_image_transform = 2131363800;

  @IdRes
  public static int transition_layout_save = 2131363801;

  @IdRes
  public static int transition_pause_alpha = 2131363802;

  @IdRes
  public static int transition_position = 2131363803;

  @IdRes
  public static int transition_scene_layoutid_cache = 2131363804;

  @IdRes
  public static int transition_transform = 2131363805;

  @IdRes
  public static int triangle = 2131363806;

  @IdRes
  public static int tv = 2131363808;

  /**
   * tv_dialog_message holds 2131363918, a step of 110 from the previous field. The largest jumps
   * between neighbours fall where the listing moves from one prefix to another.
   */
  @IdRes
  public static int tv_dialog_message = 2131363918;

  @IdRes
  public static int tv_dialog_title = 2131363919;

  @IdRes
  public static int tv_error = 2131363933;

  @IdRes
  public static int tv_item = 2131363939;

  @IdRes
  public static int tv_last_errorneous_login = 2131363943;

  @IdRes
  public static int tv_last_successful_login = 2131363944;

  @IdRes
  public static int tv_title = 2131364031;

  @IdRes
  public static int txt_action_title = 2131364052;

  @IdRes
  public static int txt_back = 2131364055;

  @IdRes
  public static int txt_title = 2131364072;

  @IdRes
  public static int unchecked = 2131364074;

  @IdRes
  public static int uniform = 2131364076;

  @IdRes
  public static int unlabeled = 2131364077;

  @IdRes
  public static int up = 2131364078;

  @IdRes
  public static int v_select = 2131364100;

  @IdRes
  public static int vertical = 2131364117;

  @IdRes
  public static int verticalEndBarrier = 2131364118;

  @IdRes
  public static int vertical_only = 2131364119;

  @IdRes
  public static int view_focus_line = 2131364126;

  @IdRes
  public static int view_group_tutor_content = 2131364127;

  @IdRes
  public static int view_offset_helper = 2131364129;

  @IdRes
  public static int view_transition = 2131364133;

  /**
   * The five view_tree_ fields take 2131364134 to 2131364138. visible and
   * visible_removing_fragment_view_tag continue the run at 2131364139 and 2131364140.
   */
  @IdRes
  public static int view_tree_disjoint_parent = 2131364134;

  @IdRes
  public static int view_tree_lifecycle_owner = 2131364135;

  @IdRes
  public static int view_tree_on_back_pressed_dispatcher_owner = 2131364136;

  @IdRes
  public static int view_tree_saved_state_registry_owner = 2131364137;

  @IdRes
  public static int view_tree_view_model_store_owner = 2131364138;

  /**
   * visible at 2131364139 and invisible at 2131362859 are 1280 apart. Names that read as opposites
   * sit wherever their letters place them, and gone at 2131362645 lies lower still.
   */
  @IdRes
  public static int visible = 2131364139;

  @IdRes
  public static int visible_removing_fragment_view_tag = 2131364140;

  @IdRes
  public static int we_banner_btn1 = 2131364171;

  @IdRes
  public static int we_banner_description = 2131364172;

  @IdRes
  public static int we_banner_iv_bg = 2131364173;

  @IdRes
  public static int we_banner_title = 2131364174;

  @IdRes
  public static int we_big_timer_collapsed = 2131364175;

  @IdRes
  public static int we_big_timer_expanded_layout = 2131364176;

  /**
   * we_hr_1, we_hr_2, we_min_1 and we_min_2 take 2131364177 to 2131364180. we_sec_1 and we_sec_2
   * sit at 2131364194 and 2131364195, because the we_notification_, we_parent_, we_progress_ and
   * we_push_ names sort between 'm' and 's'.
   */
  @IdRes
  public static int we_hr_1 = 2131364177;

  @IdRes
  public static int we_hr_2 = 2131364178;

  @IdRes
  public static int we_min_1 = 2131364179;

  @IdRes
  public static int we_min_2 = 2131364180;

  @IdRes
  public static int we_notification_big_timer_collapsed = 2131364181;

  @IdRes
  public static int we_notification_big_timer_expanded = 2131364182;

  @IdRes
  public static int we_notification_bottom_margin = 2131364183;

  @IdRes
  public static int we_notification_collapsed_bg_image = 2131364184;

  @IdRes
  public static int we_notification_container = 2131364185;

  @IdRes
  public static int we_notification_expanded_bg_image = 2131364186;

  @IdRes
  public static int we_notification_expanded_view_flipper = 2131364187;

  @IdRes
  public static int we_notification_half_image = 2131364188;

  @IdRes
  public static int we_notification_progressBar = 2131364189;

  @IdRes
  public static int we_notification_timer = 2131364190;

  @IdRes
  public static int we_parent_card_view = 2131364191;

  @IdRes
  public static int we_progress_bar_timer = 2131364192;

  @IdRes
  public static int we_push_right_layout = 2131364193;

  @IdRes
  public static int we_sec_1 = 2131364194;

  @IdRes
  public static int we_sec_2 = 2131364195;

  /**
   * east, north, south and west hold 2131362475, 2131363256, 2131363635 and 2131364197. Each takes
   * its own alphabetical place, so the four form no range and are not in compass order.
   */
  @IdRes
  public static int west = 2131364197;

  @IdRes
  public static int wide = 2131364198;

  @IdRes
  public static int with_icon = 2131364200;

  @IdRes
  public static int withinBounds = 2131364201;

  /**
   * wrap, wrap_content and wrap_content_constrained take 2131364214 to 2131364216.
   * wrapped_composition_tag follows at 2131364217 because '_' (95) sorts before 'p' (112).
   */
  @IdRes
  public static int wrap = 2131364214;

  @IdRes
  public static int wrap_content = 2131364215;

  @IdRes
  public static int wrap_content_constrained = 2131364216;

  @IdRes
  public static int wrapped_composition_tag = 2131364217;

  @IdRes
  public static int x_left = 2131364218;

  /**
   * x_right holds the class's largest value, 2131364219, which is 16119428 below
   * Integer.MAX_VALUE. Every one of the 747 fields is therefore a positive int, and a check of id
   * > 0 holds for each value as assigned.
   */
  @IdRes
  public static int x_right = 2131364219;
}
