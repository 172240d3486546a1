package app.resources17;

/**
 * Being abstract with no declared constructor, the class cannot be created with new, only through
 * a subclass. It declares only static fields and no methods, so an instance would carry no state
 * of its own. Readers name a field as ViewIds.x, and a subclass can also reach the fields by their
 * simple names.
 */
public abstract class ViewIds {

    /**
     * Each field shown is public static int and none is final, so none is a compile-time constant.
     * A reader in another class fetches the field when it runs instead of having 2131361796 copied
     * into its own bytecode. Any code in the program may also assign a new value, which later
     * reads in the same thread will see.
     */
    public static int BOTTOM_END = 2131361796;

    /**
     * BOTTOM_START is BOTTOM_END plus one (2131361797 against 2131361796), and TOP_START likewise
     * sits one above TOP_END just below it. In both pairs the END name has the lower value.
     * Nothing in the class ties the partners together, so reassigning one leaves the other
     * unchanged.
     */
    public static int BOTTOM_START = 2131361797;

    public static int TOP_END = 2131361818;

    public static int TOP_START = 2131361819;

    /**
     * NO_DEBUG is 2131361812, while SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run from 2131361814 to
     * 2131361816 in steps of one. Because these fields are not constant expressions, they cannot
     * serve as case labels in a switch statement. Code that dispatches on them has to compare with
     * == in an if-else chain.
     */
    public static int NO_DEBUG = 2131361812;

    public static int SHOW_ALL = 2131361814;

    public static int SHOW_PATH = 2131361815;

    public static int SHOW_PROGRESS = 2131361816;

    /**
     * The numeric suffix of the accessibility_custom_action_N fields is not an offset. Their
     * values follow the names in text order, where 2 sorts after 19 and before 20. So action_0 is
     * 2131361834, action_10 is 2131361836 and action_2 is 2131361846. Adding 10 to action_0 gives
     * 2131361844, which is the value of accessibility_custom_action_18, not of action_10.
     */
    public static int accessibility_custom_action_31 = 2131361859;

    public static int accessibility_custom_action_30 = 2131361858;

    /**
     * Fields are not declared in value order: asConfigured at 2131362010 sits between entries near
     * 2131361858 and 2131361874. Code that wants the values sorted, or that searches them by
     * number, has to sort them itself rather than rely on where they appear here.
     */
    public static int asConfigured = 2131362010;

    /**
     * actionDown, actionDownUp and actionUp hold 2131361873, 2131361874 and 2131361875, which
     * follows the text order of their names. Here, though, actionDownUp is declared first, so
     * declaration order gives no clue to which value is lower.
     */
    public static int actionDownUp = 2131361874;

    public static int actionDown = 2131361873;

    public static int actionUp = 2131361875;

    /**
     * The five action_debugQaMainFragment_to_ fields take 2131361892 to 2131361896 in the text
     * order of their suffixes: databaseFragment, logsFragment, preferenceFragment,
     * qaCardsFragment, then qaInfoFragment. Their declarations are scattered, so find them by
     * exact name rather than by position.
     */
    public static int action_debugQaMainFragment_to_preferenceFragment = 2131361894;

    /**
     * action_mode_bar_stub is 2131361922, one above action_mode_bar at 2131361921, and
     * action_mode_close_button further down holds 2131361923. Each longer name is a separate field
     * with its own value, not a view of the shorter one.
     */
    public static int action_mode_bar_stub = 2131361922;

    public static int action_debugQaMainFragment_to_qaCardsFragment = 2131361895;

    public static int action_debugQaMainFragment_to_databaseFragment = 2131361892;

    public static int action_mode_bar = 2131361921;

    public static int cl_root = 2131362263;

    /**
     * debugQaMainFragment holds 2131362359, far from the 2131361892 to 2131361896 range of the
     * action_debugQaMainFragment_to_ fields. Sharing part of a name does not place values near
     * each other, so no field here can be derived from another by arithmetic.
     */
    public static int debugQaMainFragment = 2131362359;

    public static int action_qa_database_fragment_to_qa_database_detail_fragment = 2131361928;

    public static int action_debugQaMainFragment_to_qaInfoFragment = 2131361896;

    public static int action_debugQaMainFragment_to_logsFragment = 2131361893;

    /**
     * The two androidx_compose_ui_view_ fields are adjacent, 2131361986 and 2131361987.
     * compose_view_context comes first because compose_ sorts before composition_ at the seventh
     * letter.
     */
    public static int androidx_compose_ui_view_compose_view_context = 2131361986;

    /**
     * accessibility_action_clickable_span, at 2131361833, is one below
     * accessibility_custom_action_0 at 2131361834. That matches action_ sorting before custom_
     * after the shared accessibility_ prefix.
     */
    public static int accessibility_action_clickable_span = 2131361833;

    public static int androidx_compose_ui_view_composition_context = 2131361987;

    public static int accessibility_custom_action_8 = 2131361864;

    public static int accessibility_custom_action_9 = 2131361865;

    public static int accessibility_custom_action_4 = 2131361860;

    public static int accessibility_custom_action_14 = 2131361840;

    public static int accessibility_custom_action_5 = 2131361861;

    public static int accessibility_custom_action_15 = 2131361841;

    public static int accessibility_custom_action_16 = 2131361842;

    public static int accessibility_custom_action_10 = 2131361836;

    public static int accessibility_custom_action_6 = 2131361862;

    public static int accessibility_custom_action_23 = 2131361850;

    public static int accessibility_custom_action_17 = 2131361843;

    public static int accessibility_custom_action_22 = 2131361849;

    public static int accessibility_custom_action_11 = 2131361837;

    public static int accessibility_custom_action_7 = 2131361863;

    public static int accessibility_custom_action_0 = 2131361834;

    public static int accessibility_custom_action_18 = 2131361844;

    public static int accessibility_custom_action_19 = 2131361845;

    public static int accessibility_custom_action_12 = 2131361838;

    public static int accessibility_custom_action_26 = 2131361853;

    public static int accessibility_custom_action_20 = 2131361847;

    public static int accessibility_custom_action_13 = 2131361839;

    public static int accessibility_custom_action_25 = 2131361852;

    public static int accessibility_custom_action_2 = 2131361846;

    public static int accessibility_custom_action_1 = 2131361835;

    public static int accessibility_custom_action_21 = 2131361848;

    public static int accessibility_custom_action_3 = 2131361857;

    public static int accessibility_custom_action_24 = 2131361851;

    public static int accessibility_custom_action_29 = 2131361856;

    /**
     * From action_bar at 2131361883, the action_bar_ group climbs by one per name through
     * activity_content, container, root, spinner, subtitle and title to 2131361889.
     * action_container and action_context_bar continue at 2131361890 and 2131361891, directly
     * below the action_debugQaMainFragment_to_ block that starts at 2131361892.
     */
    public static int action_bar = 2131361883;

    public static int action_bar_activity_content = 2131361884;

    public static int accessibility_custom_action_27 = 2131361854;

    public static int action_bar_container = 2131361885;

    public static int action_bar_root = 2131361886;

    public static int fade = 2131362589;

    public static int action_bar_spinner = 2131361887;

    public static int accessibility_custom_action_28 = 2131361855;

    /**
     * qa_preferences_fragment, at 2131363422, tops a run that begins with qaCardsFragment at
     * 2131363415 and qaLogsFragment at 2131363416. The camel-case names come first because an
     * upper-case letter sorts before the underscore. The qa_ names then climb from
     * qa_database_detail_fragment at 2131363417 to qa_info_fragment at 2131363421.
     */
    public static int qa_preferences_fragment = 2131363422;

    public static int action_bar_subtitle = 2131361888;

    public static int action_bar_title = 2131361889;

    public static int action_container = 2131361890;

    public static int action_context_bar = 2131361891;

    public static int action_divider = 2131361899;

    public static int action_image = 2131361903;

    /**
     * mtrl_calendar_days_of_week, at 2131363198, sits between mtrl_calendar_day_selector_frame at
     * 2131363197 and mtrl_calendar_frame at 2131363199. The calendar fields continue through
     * main_pane, months, selection_frame and text_input_frame up to year_selector_frame at
     * 2131363204.
     */
    public static int mtrl_calendar_days_of_week = 2131363198;

    public static int disabled = 2131362451;

    public static int compress = 2131362292;

    /**
     * snackbar_text is 2131363631, one above snackbar_action, which is declared much later with
     * 2131363630.
     */
    public static int snackbar_text = 2131363631;

    public static int mtrl_motion_snapshot_view = 2131363208;

    public static int info = 2131362846;

    /**
     * transition_scene_layoutid_cache is 2131363804. It falls between transition_position at
     * 2131363803 and transition_transform at 2131363805, inside a group that runs from
     * transition_clip at 2131363798 up to 2131363805.
     */
    public static int transition_scene_layoutid_cache = 2131363804;

    public static int loading_logo_bg = 2131363056;

    public static int lyt_back = 2131363074;

    public static int lyt_progress = 2131363095;

    public static int qa_info_fragment = 2131363421;

    /**
     * The two tv_last_ login fields are one apart: 2131363943 for tv_last_errorneous_login and
     * 2131363944 here. An off-by-one slip between them produces the other field's value with no
     * error.
     */
    public static int tv_last_successful_login = 2131363944;

    public static int qa_database_detail_fragment = 2131363417;

    public static int date_picker_actions = 2131362341;

    /**
     * edit_text_id is 2131362480, one above edit_text at 2131362479, which is itself one above
     * edit_query at 2131362478. In these three, values rise with the text order of the names.
     */
    public static int edit_text_id = 2131362480;

    public static int ll_bottom_container = 2131363035;

    public static int compose_view_saveable_id_tag = 2131362291;

    public static int txt_action_title = 2131364052;

    public static int custom = 2131362316;

    public static int customPanel = 2131362318;

    public static int tv_title = 2131364031;

    public static int decor_content_parent = 2131362362;

    public static int default_activity_button = 2131362364;

    public static int design_menu_item_action_area_stub = 2131362370;

    public static int icon = 2131362758;

    public static int autoHide = 2131362021;

    public static int neverCompleteToEnd = 2131363240;

    /**
     * linear, at 2131362990, follows line at 2131362987, line1 at 2131362988 and line3 at
     * 2131362989. A digit sorts before a letter, and line1 and line3 are only one apart, so a
     * digit in a name is no offset.
     */
    public static int linear = 2131362990;

    public static int bottom = 2131362050;

    public static int normal = 2131363255;

    public static int dragRight = 2131362462;

    public static int stretch = 2131363670;

    public static int iv_icon = 2131362919;

    public static int mtrl_calendar_selection_frame = 2131363202;

    public static int contiguous = 2131362305;

    public static int sharedValueSet = 2131363603;

    public static int nav_controller_view_tag = 2131363225;

    public static int action_text = 2131361938;

    public static int topPanel = 2131363773;

    /**
     * dialogCloseBtn is 2131362408, while dialogAction1Btn, dialogAction2Btn,
     * dialogBottomHorSeparator and dialogButtonBarrier run from 2131362401 to 2131362404. The
     * dialog fields have gaps between them, so stepping from one value by one does not always
     * reach another dialog field.
     */
    public static int dialogCloseBtn = 2131362408;

    public static int chronometer = 2131362235;

    public static int parentPanel = 2131363304;

    public static int accelerate = 2131361826;

    public static int material_textinput_timepicker = 2131363127;

    public static int image = 2131362795;

    public static int nav_host_fragment_container = 2131363227;

    public static int rectangles = 2131363468;

    public static int snackbar_action = 2131363630;

    public static int checkbox_lyt = 2131362227;

    public static int edit_text = 2131362479;

    public static int navigation_bar_item_large_label_view = 2131363235;

    public static int lav_fingerprint = 2131362976;

    public static int auto = 2131362016;

    public static int textSpacerNoButtons = 2131363727;

    public static int transition_current_scene = 2131363799;

    public static int alertTitle = 2131361960;

    public static int tv_last_errorneous_login = 2131363943;

    /**
     * checkbox (2131362226) and checkBox (2131362223) differ only in the case of one letter, yet
     * they are separate fields with different values. Java names are case-sensitive, so a wrong
     * capital compiles and silently yields the other number.
     */
    public static int checkbox = 2131362226;

    public static int parent = 2131363303;

    public static int row_index_key = 2131363503;

    public static int loading_dots_view = 2131363054;

    public static int list_item = 2131362993;

    public static int bounce = 2131362060;

    public static int auto_clear_focus_behavior_tag = 2131362023;

    public static int wide = 2131364198;

    public static int mtrl_child_content_container = 2131363206;

    public static int bottom_line = 2131362054;

    public static int aligned = 2131361961;

    public static int vertical = 2131364117;

    public static int mtrl_view_tag_bottom_padding = 2131363218;

    public static int textSpacerNoTitle = 2131363728;

    public static int cut = 2131362332;

    public static int left = 2131362982;

    public static int text = 2131363723;

    public static int txt_title = 2131364072;

    public static int circle_center = 2131362236;

    public static int activity_chooser_view_content = 2131361946;

    public static int notification_background = 2131363257;

    public static int title_template = 2131363765;

    public static int adjust_height = 2131361953;

    public static int bestChoice = 2131362041;

    public static int transition_position = 2131363803;

    public static int popupDesc = 2131363386;

    public static int visible = 2131364139;

    public static int adjust_width = 2131361954;

    public static int matrix = 2131363134;

    public static int pressed = 2131363390;

    public static int center = 2131362185;

    public static int select_dialog_listview = 2131363559;

    public static int btn_go_to_records = 2131362111;

    public static int item_info = 2131362879;

    public static int checkbox_text = 2131362228;

    public static int coordinator = 2131362307;

    public static int frost = 2131362630;

    public static int dragEnd = 2131362460;

    public static int title = 2131363760;

    public static int clear_text = 2131362275;

    public static int tag_transition_group = 2131363705;

    public static int textView = 2131363731;

    public static int layout = 2131362977;

    public static int dialog_button = 2131362430;

    public static int tv_error = 2131363933;

    public static int hide_ime_id = 2131362734;

    public static int shortcut = 2131363605;

    public static int tag_window_insets_animation_callback = 2131363708;

    public static int constraint = 2131362295;

    public static int tag_on_receive_content_mime_types = 2131363699;

    public static int marquee = 2131363110;

    public static int off = 2131363263;

    public static int img_action_icon = 2131362816;

    public static int middle = 2131363175;

    public static int rect = 2131363467;

    public static int dark = 2131362340;

    public static int light = 2131362986;

    public static int deltaRelative = 2131362365;

    public static int start = 2131363658;

    public static int dialog_checkbox = 2131362431;

    public static int item_touch_helper_previous_elevation = 2131362881;

    /**
     * Because these fields are plain static, not volatile, a value assigned after class
     * initialization is not guaranteed to be seen by other threads without synchronization. Values
     * set by the initializers themselves are visible to any thread that uses the class after
     * initialization completes.
     */
    public static int view_offset_helper = 2131364129;

    public static int right = 2131363492;

    public static int horizontal = 2131362743;

    public static int touch_outside = 2131363779;

    public static int wrap = 2131364214;

    public static int search_button = 2131363549;

    public static int above = 2131361825;

    public static int action_menu_divider = 2131361915;

    public static int action_menu_presenter = 2131361916;

    public static int action_mode_close_button = 2131361923;

    public static int actions = 2131361943;

    public static int add = 2131361947;

    public static int advance = 2131361957;

    public static int allStates = 2131361964;

    public static int animateToEnd = 2131361989;

    public static int animateToStart = 2131361990;

    public static int antiClockwise = 2131361992;

    public static int anticipate = 2131361993;

    public static int ap_edt_month = 2131361996;

    public static int ap_edt_year = 2131361997;

    public static int ap_txt_separator = 2131362003;

    public static int arc = 2131362009;

    public static int async = 2131362011;

    /**
     * autoComplete, autoCompleteToEnd and autoCompleteToStart are 2131362017 to 2131362019, and
     * auto just before them is 2131362016. Further on come autoLimit at 2131362022,
     * auto_clear_focus_behavior_tag at 2131362023 and automatic at 2131362024, so an underscore
     * sorts between upper-case and lower-case letters.
     */
    public static int autoComplete = 2131362017;

    public static int autoCompleteToEnd = 2131362018;

    public static int autoCompleteToStart = 2131362019;

    public static int autoLimit = 2131362022;

    public static int automatic = 2131362024;

    public static int availableSpace = 2131362026;

    public static int axisRelative = 2131362027;

    public static int barrier = 2131362034;

    public static int baseline = 2131362037;

    public static int below = 2131362040;

    public static int blocking = 2131362048;

    public static int btn_action = 2131362093;

    public static int btn_dialog_action_1 = 2131362107;

    public static int btn_dialog_action_2 = 2131362108;

    public static int btn_got_it = 2131362112;

    public static int buttonPanel = 2131362146;

    public static int callMeasure = 2131362149;

    public static int cancel_button = 2131362158;

    public static int carryVelocity = 2131362183;

    public static int centerCrop = 2131362188;

    public static int centerInside = 2131362191;

    public static int chain = 2131362203;

    /**
     * chain2 is 2131362204, one above chain at 2131362203. The trailing digit only extends the
     * name in text order and does not scale the value.
     */
    public static int chain2 = 2131362204;

    public static int checkBox = 2131362223;

    public static int checked = 2131362229;

    public static int clockwise = 2131362279;

    public static int closeButtonShiftView = 2131362280;

    public static int closest = 2131362281;

    public static int coil_request_manager = 2131362283;

    public static int compose_prefetch_scheduler = 2131362290;

    public static int confirm_button = 2131362294;

    public static int constraintLayout = 2131362296;

    public static int consume_window_insets_tag = 2131362298;

    public static int container = 2131362300;

    public static int content = 2131362302;

    public static int contentPanel = 2131362304;

    public static int continuousVelocity = 2131362306;

    public static int cos = 2131362308;

    public static int counterclockwise = 2131362309;

    public static int cradle = 2131362311;

    public static int currentState = 2131362315;

    public static int decelerate = 2131362360;

    public static int decelerateAndComplete = 2131362361;

    public static int design_bottom_sheet = 2131362368;

    public static int design_menu_item_action_area = 2131362369;

    public static int design_menu_item_text = 2131362371;

    public static int design_navigation_view = 2131362372;

    public static int dialogAction1Btn = 2131362401;

    public static int dialogAction2Btn = 2131362402;

    public static int dialogBottomHorSeparator = 2131362403;

    public static int dialogButtonBarrier = 2131362404;

    public static int dialogDescScrollview = 2131362410;

    public static int dialogDescTxt = 2131362412;

    public static int dialogFullImg = 2131362413;

    public static int dialogLayoutContainer = 2131362415;

    public static int dialogMainCard = 2131362417;

    public static int dialogRadioGroup = 2131362423;

    public static int dialogTitleBg = 2131362425;

    public static int dialogTitleIcon = 2131362426;

    public static int dialogTitleTxt = 2131362428;

    public static int dialogTopHorSeparator = 2131362429;

    public static int disjoint = 2131362452;

    /**
     * The eight drag fields, from dragAnticlockwise to dragUp, take 2131362457 to 2131362464 with
     * no gaps. They are declared in a different order from their values, since dragRight and
     * dragEnd appear earlier in the class.
     */
    public static int dragAnticlockwise = 2131362457;

    public static int dragClockwise = 2131362458;

    public static int dragDown = 2131362459;

    public static int dragLeft = 2131362461;

    public static int dragStart = 2131362463;

    public static int dragUp = 2131362464;

    public static int dropdown_menu = 2131362470;

    /**
     * easeIn, easeInOut and easeOut hold 2131362472 to 2131362474, and east and edge continue at
     * 2131362475 and 2131362476.
     */
    public static int easeIn = 2131362472;

    public static int easeInOut = 2131362473;

    public static int easeOut = 2131362474;

    public static int east = 2131362475;

    public static int edge = 2131362476;

    public static int edit_query = 2131362478;

    public static int elastic = 2131362514;

    public static int embed = 2131362515;

    public static int enabled = 2131362516;

    public static int end = 2131362517;

    public static int endToStart = 2131362519;

    public static int entireSpace = 2131362523;

    public static int escape = 2131362525;

    public static int expand_activities_button = 2131362565;

    public static int expanded_menu = 2131362568;

    public static int fill = 2131362593;

    public static int filled = 2131362599;

    /**
     * The four fingerprint_ fields run from 2131362602 to 2131362605, and fitCenter, fitEnd and
     * fitStart follow at 2131362606 to 2131362608. fitXY is at 2131362610, so stepping from
     * fitStart by one does not reach it.
     */
    public static int fingerprint_description = 2131362602;

    public static int fingerprint_error = 2131362603;

    public static int fingerprint_icon = 2131362604;

    public static int fingerprint_subtitle = 2131362605;

    public static int fitCenter = 2131362606;

    public static int fitEnd = 2131362607;

    public static int fitStart = 2131362608;

    public static int fitXY = 2131362610;

    public static int fixed = 2131362611;

    public static int flip = 2131362615;

    public static int floating = 2131362616;

    public static int forever = 2131362621;

    public static int fragment_container_view_tag = 2131362625;

    /**
     * The fullscreen_dialog_ fields run from confirm at 2131362631 to title at 2131362634, with
     * fullscreen_header at 2131362635 immediately after.
     */
    public static int fullscreen_dialog_confirm = 2131362631;

    public static int fullscreen_dialog_logo = 2131362632;

    public static int fullscreen_dialog_message = 2131362633;

    public static int fullscreen_dialog_title = 2131362634;

    public static int fullscreen_header = 2131362635;

    public static int ghost_view = 2131362637;

    public static int ghost_view_holder = 2131362638;

    /**
     * gl1 and gl2 are 2131362640 and 2131362641.
     */
    public static int gl1 = 2131362640;

    public static int gl2 = 2131362641;

    public static int gone = 2131362645;

    public static int group_divider = 2131362649;

    public static int guideline = 2131362721;

    public static int hardware = 2131362725;

    public static int header_title = 2131362729;

    public static int hidden = 2131362731;

    public static int hide = 2131362732;

    public static int hide_graphics_layer_in_inspector_tag = 2131362733;

    public static int hide_in_inspector_tag = 2131362735;

    public static int hintTextMessage = 2131362737;

    public static int home = 2131362738;

    public static int honorRequest = 2131362742;

    public static int horizontal_only = 2131362744;

    public static int icon_group = 2131362759;

    public static int icon_only = 2131362760;

    public static int ignore = 2131362793;

    public static int ignoreRequest = 2131362794;

    public static int img_back = 2131362817;

    public static int img_help = 2131362822;

    public static int img_support = 2131362828;

    public static int img_up = 2131362830;

    public static int immediateStop = 2131362831;

    /**
     * The in_app_ fields occupy 2131362832 to 2131362838, one value per name, from
     * in_app_action_button to in_app_title.
     */
    public static int in_app_action_button = 2131362832;

    public static int in_app_banner_layout = 2131362833;

    public static int in_app_close_button = 2131362834;

    public static int in_app_close_icon = 2131362835;

    public static int in_app_description = 2131362836;

    public static int in_app_image = 2131362837;

    public static int in_app_title = 2131362838;

    public static int included = 2131362843;

    public static int indeterminate = 2131362844;

    public static int inspection_slot_table_set = 2131362853;

    public static int invisible = 2131362859;

    public static int inward = 2131362875;

    public static int italic = 2131362877;

    public static int item_question = 2131362880;

    public static int iv_clear = 2131362910;

    public static int iv_eye = 2131362916;

    public static int iv_start = 2131362946;

    public static int iv_start_icon = 2131362947;

    public static int iv_start_logo = 2131362948;

    public static int jumpToEnd = 2131362964;

    public static int jumpToStart = 2131362965;

    public static int labeled = 2131362974;

    public static int leftToRight = 2131362983;

    public static int legacy = 2131362985;

    public static int line = 2131362987;

    public static int line1 = 2131362988;

    public static int line3 = 2131362989;

    public static int listMode = 2131362991;

    public static int loadingViewOuter = 2131363053;

    public static int loading_root_view = 2131363057;

    public static int loading_view = 2131363058;

    public static int lottie_layer_name = 2131363061;

    public static int m3_side_sheet = 2131363101;

    public static int masked = 2131363111;

    public static int match_constraint = 2131363112;

    public static int match_parent = 2131363113;

    /**
     * The material_clock_ fields span 2131363114 to 2131363121. material_textinput_timepicker at
     * 2131363127 sits just below the material_timepicker_ fields, which run from 2131363128 to
     * 2131363132.
     */
    public static int material_clock_display = 2131363114;

    public static int material_clock_display_and_toggle = 2131363115;

    public static int material_clock_face = 2131363116;

    public static int material_clock_hand = 2131363117;

    public static int material_clock_level = 2131363118;

    public static int material_clock_period_am_button = 2131363119;

    public static int material_clock_period_pm_button = 2131363120;

    public static int material_clock_period_toggle = 2131363121;

    public static int material_hour_text_input = 2131363122;

    public static int material_hour_tv = 2131363123;

    public static int material_label = 2131363124;

    public static int material_minute_text_input = 2131363125;

    public static int material_minute_tv = 2131363126;

    public static int material_timepicker_cancel_button = 2131363128;

    public static int material_timepicker_container = 2131363129;

    public static int material_timepicker_mode_button = 2131363130;

    public static int material_timepicker_ok_button = 2131363131;

    public static int material_timepicker_view = 2131363132;

    public static int material_value_index = 2131363133;

    public static int message = 2131363152;

    public static int mini = 2131363177;

    public static int month_grid = 2131363186;

    public static int month_navigation_bar = 2131363187;

    public static int month_navigation_fragment_toggle = 2131363188;

    public static int month_navigation_next = 2131363189;

    public static int month_navigation_previous = 2131363190;

    public static int month_title = 2131363192;

    public static int motion_base = 2131363196;

    public static int mtrl_calendar_day_selector_frame = 2131363197;

    public static int mtrl_calendar_frame = 2131363199;

    public static int mtrl_calendar_main_pane = 2131363200;

    public static int mtrl_calendar_months = 2131363201;

    public static int mtrl_calendar_text_input_frame = 2131363203;

    public static int mtrl_calendar_year_selector_frame = 2131363204;

    public static int mtrl_card_checked_layer_id = 2131363205;

    public static int mtrl_internal_children_alpha_tag = 2131363207;

    public static int mtrl_picker_fullscreen = 2131363209;

    public static int mtrl_picker_header = 2131363210;

    public static int mtrl_picker_header_selection_text = 2131363211;

    public static int mtrl_picker_header_title_and_selection = 2131363212;

    public static int mtrl_picker_header_toggle = 2131363213;

    public static int mtrl_picker_text_input_date = 2131363214;

    public static int mtrl_picker_text_input_range_end = 2131363215;

    public static int mtrl_picker_text_input_range_start = 2131363216;

    public static int mtrl_picker_title_text = 2131363217;

    public static int multiply = 2131363219;

    /**
     * The eight navigation_bar_item_ fields run from 2131363229 to 2131363236.
     * navigation_bar_item_large_label_view, declared much earlier in the class, takes 2131363235
     * between labels_group and small_label_view.
     */
    public static int navigation_bar_item_active_indicator_view = 2131363229;

    public static int navigation_bar_item_content_container = 2131363230;

    public static int navigation_bar_item_icon_container = 2131363231;

    public static int navigation_bar_item_icon_view = 2131363232;

    public static int navigation_bar_item_inner_content_container = 2131363233;

    public static int navigation_bar_item_labels_group = 2131363234;

    public static int navigation_bar_item_small_label_view = 2131363236;

    public static int navigation_header_container = 2131363237;

    public static int navigation_menu_subheader_label = 2131363238;

    public static int neverCompleteToStart = 2131363241;

    public static int noState = 2131363251;

    public static int none = 2131363254;

    public static int north = 2131363256;

    public static int notification_main_column = 2131363258;

    public static int notification_main_column_container = 2131363259;

    /**
     * np__decrement, np__increment and np__numberpicker_input are 2131363260 to 2131363262.
     */
    public static int np__decrement = 2131363260;

    public static int np__increment = 2131363261;

    public static int np__numberpicker_input = 2131363262;

    public static int on = 2131363265;

    /**
     * The open_search_ fields form an unbroken run from 2131363267 to 2131363283.
     */
    public static int open_search_bar_placeholder_text_view = 2131363267;

    public static int open_search_bar_text_view = 2131363268;

    public static int open_search_bar_text_view_container = 2131363269;

    public static int open_search_view_background = 2131363270;

    public static int open_search_view_clear_button = 2131363271;

    public static int open_search_view_content_container = 2131363272;

    public static int open_search_view_divider = 2131363273;

    public static int open_search_view_dummy_toolbar = 2131363274;

    public static int open_search_view_edit_text = 2131363275;

    public static int open_search_view_header_container = 2131363276;

    public static int open_search_view_root = 2131363277;

    public static int open_search_view_scrim = 2131363278;

    public static int open_search_view_search_prefix = 2131363279;

    public static int open_search_view_status_bar_spacer = 2131363280;

    public static int open_search_view_text_container = 2131363281;

    public static int open_search_view_toolbar = 2131363282;

    public static int open_search_view_toolbar_container = 2131363283;

    public static int outline = 2131363294;

    public static int outward = 2131363295;

    public static int overshoot = 2131363297;

    public static int packed = 2131363298;

    public static int parallax = 2131363302;

    public static int parentRelative = 2131363305;

    public static int parent_matrix = 2131363306;

    public static int password_toggle = 2131363349;

    public static int path = 2131363350;

    public static int pathRelative = 2131363351;

    public static int percent = 2131363373;

    /**
     * picker_day and picker_month are 2131363376 and 2131363377, but picker_year is 2131363379,
     * two above picker_month, so the date fields cannot be reached from picker_day by simple
     * increments.
     */
    public static int picker_day = 2131363376;

    public static int picker_month = 2131363377;

    public static int picker_year = 2131363379;

    public static int pin = 2131363381;

    /**
     * popupCancelBtn, popupCloseBtn and popupConfirmBtn hold 2131363383 to 2131363385. popupDesc,
     * declared earlier, fills 2131363386, and popupTitle is 2131363387.
     */
    public static int popupCancelBtn = 2131363383;

    public static int popupCloseBtn = 2131363384;

    public static int popupConfirmBtn = 2131363385;

    public static int popupTitle = 2131363387;

    public static int position = 2131363388;

    public static int postLayout = 2131363389;

    public static int progress_circular = 2131363402;

    public static int progress_horizontal = 2131363404;

    public static int qaCardsFragment = 2131363415;

    public static int qaLogsFragment = 2131363416;

    public static int qa_database_fragment = 2131363418;

    public static int qa_environment_nav_graph = 2131363419;

    public static int qa_environment_nav_host = 2131363420;

    public static int radio = 2131363425;

    public static int radioScrollView = 2131363426;

    public static int report_drawn = 2131363475;

    public static int restart = 2131363478;

    public static int retreat = 2131363484;

    public static int reverse = 2131363487;

    public static int reverseSawtooth = 2131363488;

    public static int rightToLeft = 2131363493;

    public static int right_icon = 2131363494;

    public static int right_side = 2131363495;

    public static int root = 2131363499;

    public static int rounded = 2131363502;

    public static int save_non_transition_alpha = 2131363527;

    public static int save_overlay_view = 2131363528;

    public static int sawtooth = 2131363529;

    public static int scale = 2131363534;

    public static int screen = 2131363538;

    public static int scrollIndicatorDown = 2131363540;

    public static int scrollIndicatorUp = 2131363541;

    public static int scrollView = 2131363542;

    public static int scrollable = 2131363543;

    public static int search_badge = 2131363547;

    public static int search_bar = 2131363548;

    public static int search_close_btn = 2131363550;

    public static int search_edit_frame = 2131363551;

    public static int search_go_btn = 2131363552;

    public static int search_mag_icon = 2131363553;

    public static int search_plate = 2131363554;

    public static int search_src_text = 2131363555;

    public static int search_voice_btn = 2131363556;

    public static int selected = 2131363560;

    public static int selection_type = 2131363561;

    public static int sharedValueUnset = 2131363604;

    public static int show = 2131363606;

    public static int sin = 2131363618;

    public static int skipped = 2131363620;

    public static int slide = 2131363621;

    public static int sliding_pane_detail_container = 2131363625;

    public static int sliding_pane_layout = 2131363626;

    public static int software = 2131363634;

    public static int south = 2131363635;

    public static int spacer = 2131363642;

    public static int special_effects_controller_view_tag = 2131363643;

    public static int spline = 2131363647;

    public static int split_action_bar = 2131363648;

    public static int spread = 2131363649;

    public static int spread_inside = 2131363650;

    public static int spring = 2131363651;

    public static int square = 2131363652;

    /**
     * src_atop, src_in and src_over are 2131363653 to 2131363655.
     */
    public static int src_atop = 2131363653;

    public static int src_in = 2131363654;

    public static int src_over = 2131363655;

    public static int standard = 2131363657;

    /**
     * startHorizontal, startToEnd and startVertical are 2131363660 to 2131363662, two or more
     * above start at 2131363658, and start_center follows at 2131363663.
     */
    public static int startHorizontal = 2131363660;

    public static int startToEnd = 2131363661;

    public static int startVertical = 2131363662;

    public static int start_center = 2131363663;

    public static int staticLayout = 2131363664;

    public static int staticPostLayout = 2131363665;

    public static int stop = 2131363669;

    public static int submenuarrow = 2131363674;

    public static int submit_area = 2131363675;

    public static int tabMode = 2131363686;

    /**
     * The tag_ fields span 2131363688 to 2131363708 but skip values such as 2131363692, between
     * tag_accessibility_pane_title and tag_compat_insets_dispatch. Treating the range as dense
     * would hit numbers that no tag_ field holds.
     */
    public static int tag_accessibility_actions = 2131363688;

    public static int tag_accessibility_clickable_spans = 2131363689;

    public static int tag_accessibility_heading = 2131363690;

    public static int tag_accessibility_pane_title = 2131363691;

    public static int tag_compat_insets_dispatch = 2131363693;

    public static int tag_on_apply_window_listener = 2131363697;

    public static int tag_on_receive_content_listener = 2131363698;

    public static int tag_screen_reader_focusable = 2131363700;

    public static int tag_state_description = 2131363702;

    public static int tag_system_bar_state_monitor = 2131363703;

    public static int tag_unhandled_key_event_manager = 2131363706;

    public static int tag_unhandled_key_listeners = 2131363707;

    /**
     * text2 is 2131363724, one above text at 2131363723. textView, textView2 and textView3 are
     * 2131363731 to 2131363733.
     */
    public static int text2 = 2131363724;

    public static int textView2 = 2131363732;

    public static int textView3 = 2131363733;

    public static int text_description = 2131363734;

    public static int text_ignore = 2131363735;

    public static int text_input_end_icon = 2131363736;

    public static int text_input_error_icon = 2131363737;

    public static int text_input_layout = 2131363738;

    public static int text_input_start_icon = 2131363739;

    public static int text_next = 2131363740;

    public static int text_title = 2131363741;

    public static int textinput_counter = 2131363744;

    public static int textinput_error = 2131363745;

    public static int textinput_helper_text = 2131363746;

    public static int textinput_placeholder = 2131363747;

    public static int textinput_prefix_text = 2131363748;

    public static int textinput_suffix_text = 2131363749;

    public static int time = 2131363753;

    public static int titleDividerNoCustom = 2131363761;

    public static int top = 2131363772;

    public static int top_center = 2131363776;

    public static int transition = 2131363794;

    public static int transition_clip = 2131363798;

    public static int transition_image_transform = 2131363800;

    public static int transition_layout_save = 2131363801;

    public static int transition_pause_alpha = 2131363802;

    public static int transition_transform = 2131363805;

    public static int triangle = 2131363806;

    /**
     * tv, at 2131363808, is a distinct field from textView and from the tv_ fields.
     * tv_dialog_message and tv_dialog_title, for example, are 2131363918 and 2131363919.
     */
    public static int tv = 2131363808;

    public static int tv_dialog_message = 2131363918;

    public static int tv_dialog_title = 2131363919;

    public static int txt_back = 2131364055;

    public static int unchecked = 2131364074;

    public static int uniform = 2131364076;

    public static int unlabeled = 2131364077;

    public static int up = 2131364078;

    public static int v_select = 2131364100;

    public static int verticalEndBarrier = 2131364118;

    public static int vertical_only = 2131364119;

    public static int view_focus_line = 2131364126;

    public static int view_group_tutor_content = 2131364127;

    public static int view_transition = 2131364133;

    public static int view_tree_disjoint_parent = 2131364134;

    /**
     * The view_tree_ fields run from 2131364134 to 2131364138, followed by visible at 2131364139
     * and visible_removing_fragment_view_tag at 2131364140.
     */
    public static int view_tree_lifecycle_owner = 2131364135;

    public static int view_tree_on_back_pressed_dispatcher_owner = 2131364136;

    public static int view_tree_saved_state_registry_owner = 2131364137;

    public static int view_tree_view_model_store_owner = 2131364138;

    public static int visible_removing_fragment_view_tag = 2131364140;

    public static int west = 2131364197;

    public static int with_icon = 2131364200;

    public static int withinBounds = 2131364201;

    /**
     * wrap_content is 2131364215, between wrap at 2131364214 and wrap_content_constrained at
     * 2131364216. wrapped_composition_tag follows at 2131364217.
     */
    public static int wrap_content = 2131364215;

    public static int wrap_content_constrained = 2131364216;

    public static int wrapped_composition_tag = 2131364217;

    public static int x_left = 2131364218;

    /**
     * x_right holds 2131364219, which is 16119428 below Integer.MAX_VALUE of 2147483647. Adding an
     * offset larger than that to any of these ints wraps around to a negative number with no
     * exception, so offset arithmetic on these values needs a range check or long math.
     */
    public static int x_right = 2131364219;
}
