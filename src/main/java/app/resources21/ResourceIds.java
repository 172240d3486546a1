/*
 * Holds a flat table of named integer identifiers as public static int fields of an abstract
 * class, read as ResourceIds.someName without ever creating an instance. There are no methods and
 * no logic. The first read of any field makes the JVM initialise the class, which assigns every
 * field its number in declaration order. From then on, readers see that number unless some code
 * assigns the field a new one, since none is final. Entries are listed by case-sensitive character
 * order of their names. Across the entries traced below, the numbers rise with that order, from
 * 2131361796 at the top to 2131364249 at the end.
 */
package app.resources21;

/**
 * Being abstract stops direct construction with new ResourceIds(), but the implicit public
 * no-argument constructor still lets a subclass be declared. A subclass gains no separate copies,
 * because static fields belong to this class alone, so ResourceIds.x and SubClass.x name the same
 * storage.
 */
public abstract class ResourceIds {
    /**
     * As a non-final field this is not a compile-time constant, so it cannot serve as a case label
     * in a switch or as an annotation element value; callers must compare it with == in if/else
     * chains instead. Every read is a real field access at run time, so if code assigns a new
     * number here, later reads see it. A write from another thread is only guaranteed visible once
     * some synchronisation creates a happens-before edge, because the field is not volatile.
     */
    public static int BOTTOM_END = 2131361796;
    public static int BOTTOM_START = 2131361797;
    /**
     * Neighbouring values are not always one apart: BOTTOM_START holds 2131361797 and this entry
     * holds 2131361800, a step of 3. No entry can therefore be derived by adding a fixed offset to
     * another, so each must be read by its own name.
     */
    public static int DSignAlreadyPayedFragment = 2131361800;
    public static int DSignDetailFragment = 2131361801;
    public static int DSignInvoiceFragment = 2131361802;
    public static int DSignMoreInfoBottomSheet = 2131361803;
    public static int DSignPaymentStatusFragment = 2131361804;
    /**
     * The four ExpirationPrice entries (2131361805 to 2131361808) directly follow the five DSign
     * entries (2131361800 to 2131361804). Capital D sorts before capital E, so the DSign block
     * comes first.
     */
    public static int ExpirationPriceCard = 2131361805;
    public static int ExpirationPriceMarkTv = 2131361806;
    public static int ExpirationPriceTitleTv = 2131361807;
    public static int ExpirationPriceValueTv = 2131361808;
    /**
     * NO_DEBUG (2131361812) and the SHOW_ entries sit in uppercase sort position. Capitals
     * (character codes 65 to 90) precede lowercase letters (97 to 122), which is why these entries
     * and TOP_START come before aac.
     */
    public static int NO_DEBUG = 2131361812;
    public static int SHOW_ALL = 2131361814;
    public static int SHOW_PATH = 2131361815;
    public static int SHOW_PROGRESS = 2131361816;
    /**
     * TOP_END (2131361818) and TOP_START (2131361819) mirror BOTTOM_END (2131361796) and
     * BOTTOM_START (2131361797). In each pair, END sorts before START because E precedes S, so END
     * always holds the smaller number of the two.
     */
    public static int TOP_END = 2131361818;
    public static int TOP_START = 2131361819;
    /**
     * This is the first name with a lowercase initial. Its number, 2131361820, follows TOP_START's
     * 2131361819 by exactly 1, so the uppercase and lowercase names share one rising sequence
     * rather than two separate ranges.
     */
    public static int aac = 2131361820;
    public static int aacEld = 2131361821;
    public static int above = 2131361825;
    public static int accelerate = 2131361826;
    public static int acceptPictureButton = 2131361827;
    public static int accessBottomText = 2131361828;
    public static int accessIcon = 2131361829;
    public static int accessImage = 2131361830;
    public static int accessTopText = 2131361831;
    public static int accessibility_action_clickable_span = 2131361833;
    /**
     * The suffixes in this group are compared as text, not as numbers. After _0 (2131361834) and
     * _1 (2131361835) come _10 through _19 (2131361836 to 2131361845), and only then _2 at
     * 2131361846. An index n therefore does not map to 2131361834 + n. For example, 2131361834 + 2
     * gives 2131361836, which is the value of _10, not _2. Code that picks one of these by a
     * computed index needs its own array of the fields in index order.
     */
    public static int accessibility_custom_action_0 = 2131361834;
    public static int accessibility_custom_action_1 = 2131361835;
    public static int accessibility_custom_action_10 = 2131361836;
    public static int accessibility_custom_action_11 = 2131361837;
    public static int accessibility_custom_action_12 = 2131361838;
    public static int accessibility_custom_action_13 = 2131361839;
    public static int accessibility_custom_action_14 = 2131361840;
    public static int accessibility_custom_action_15 = 2131361841;
    public static int accessibility_custom_action_16 = 2131361842;
    public static int accessibility_custom_action_17 = 2131361843;
    public static int accessibility_custom_action_18 = 2131361844;
    public static int accessibility_custom_action_19 = 2131361845;
    public static int accessibility_custom_action_2 = 2131361846;
    public static int accessibility_custom_action_20 = 2131361847;
    public static int accessibility_custom_action_21 = 2131361848;
    public static int accessibility_custom_action_22 = 2131361849;
    public static int accessibility_custom_action_23 = 2131361850;
    public static int accessibility_custom_action_24 = 2131361851;
    public static int accessibility_custom_action_25 = 2131361852;
    public static int accessibility_custom_action_26 = 2131361853;
    public static int accessibility_custom_action_27 = 2131361854;
    public static int accessibility_custom_action_28 = 2131361855;
    public static int accessibility_custom_action_29 = 2131361856;
    public static int accessibility_custom_action_3 = 2131361857;
    /**
     * _30 (2131361858) and _31 (2131361859) sort between _3 and _4. As a result, the last field of
     * the group in textual order is _9 with 2131361865, while the highest index, 31, holds the
     * smaller 2131361859.
     */
    public static int accessibility_custom_action_30 = 2131361858;
    public static int accessibility_custom_action_31 = 2131361859;
    public static int accessibility_custom_action_4 = 2131361860;
    public static int accessibility_custom_action_5 = 2131361861;
    public static int accessibility_custom_action_6 = 2131361862;
    public static int accessibility_custom_action_7 = 2131361863;
    public static int accessibility_custom_action_8 = 2131361864;
    public static int accessibility_custom_action_9 = 2131361865;
    /**
     * Names that continue action with a digit or a capital letter (action0 through actionUp,
     * 2131361866 to 2131361875) come before the action_ entries that start at 2131361876. This is
     * because 0 to 9 and A to Z have lower character codes than the underscore.
     */
    public static int action0 = 2131361866;
    /**
     * Each numbered action has an adaptive and a native entry, at 2131361867/868, 2131361869/870
     * and 2131361871/872. In each pair, adaptive sorts first because a precedes n, so it holds the
     * smaller number.
     */
    public static int action1_adaptive = 2131361867;
    public static int action1_native = 2131361868;
    public static int action2_adaptive = 2131361869;
    public static int action2_native = 2131361870;
    public static int action3_adaptive = 2131361871;
    public static int action3_native = 2131361872;
    public static int actionDown = 2131361873;
    public static int actionDownUp = 2131361874;
    public static int actionUp = 2131361875;
    /**
     * Names of this shape join two other names that appear as fields here. This one joins
     * DSignAlreadyPayedFragment (2131361800) and DSignDetailFragment (2131361801), yet its own
     * number, 2131361876, is unrelated to either. Nothing in this class links the three numbers,
     * so renumbering one leaves the others as they are.
     */
    public static int action_DSignAlreadyPayedFragment_to_DSignDetailFragment = 2131361876;
    public static int action_DSignInvoiceFragment_to_DSignAlreadyPayedFragment = 2131361877;
    public static int action_DSignInvoiceFragment_to_DSignMoreInfoBottomSheet = 2131361878;
    public static int action_DSignPaymentStatusFragment_to_DSignDetailFragment = 2131361879;
    public static int action_InquiryFragment_to_apiNotSupportFragment = 2131361880;
    public static int action_InquiryFragment_to_digitalSignatureContainerFragment = 2131361881;
    /**
     * The action_ names with a lowercase letter after the underscore start here at 2131361883,
     * after all the capitalised action_ names. The step from 2131361881 to 2131361883 is 2.
     */
    public static int action_bar = 2131361883;
    public static int action_bar_activity_content = 2131361884;
    public static int action_bar_container = 2131361885;
    public static int action_bar_root = 2131361886;
    public static int action_bar_spinner = 2131361887;
    public static int action_bar_subtitle = 2131361888;
    public static int action_bar_title = 2131361889;
    public static int action_container = 2131361890;
    public static int action_context_bar = 2131361891;
    /**
     * This entry and the next (2131361897, 2131361898) join digitalSignatureContainerFragment
     * (2131362432) with certificateDetailFragment (2131362196) and requestCertificateFragment
     * (2131363476). The step from action_context_bar at 2131361891 is 6.
     */
    public static int action_digitalSignatureContainerFragment_to_certificateDetailFragment = 2131361897;
    public static int action_digitalSignatureContainerFragment_to_requestCertificateFragment = 2131361898;
    public static int action_divider = 2131361899;
    public static int action_image = 2131361903;
    public static int action_inquiryFragment_to_authenticationFragment = 2131361904;
    public static int action_inquiryFragment_to_noCertificateFragment = 2131361905;
    public static int action_list = 2131361914;
    public static int action_menu_divider = 2131361915;
    public static int action_menu_presenter = 2131361916;
    public static int action_mode_bar = 2131361921;
    public static int action_mode_bar_stub = 2131361922;
    public static int action_mode_close_button = 2131361923;
    /**
     * This entry joins noCertificateFragment (2131363248) and requestCertificateFragment
     * (2131363476). Its own number, 2131361924, falls between the entries naming the password
     * screens because n sorts before p.
     */
    public static int action_noCertificateFragment_to_requestCertificateFragment = 2131361924;
    /**
     * The three password actions (2131361925 to 2131361927) join passwordEditFragment
     * (2131363307), passwordSuccessFragment (2131363326), passwordIntroFragment (2131363316) and
     * passwordVerifyFragment (2131363332). Two of them end at passwordEditFragment, yet each keeps
     * its own number.
     */
    public static int action_passwordEditFragment_to_passwordSuccessFragment = 2131361925;
    public static int action_passwordIntroFragment_to_passwordEditFragment = 2131361926;
    public static int action_passwordVerifyFragment_to_passwordEditFragment = 2131361927;
    /**
     * This entry joins signDocumentFragment (2131363612) and requestCertificateFragmentInSign
     * (2131363477). That second name differs from requestCertificateFragment (2131363476) by one
     * number and is a separate field, so the two cannot be used interchangeably.
     */
    public static int action_signDocumentFragment_to_requestCertificateFragmentInSign = 2131361933;
    public static int action_text = 2131361938;
    public static int actions = 2131361943;
    public static int actions_container = 2131361944;
    public static int activityIndicatorImageView = 2131361945;
    public static int activity_chooser_view_content = 2131361946;
    public static int add = 2131361947;
    public static int add_new_cert_button = 2131361950;
    public static int add_new_certificate = 2131361951;
    public static int adjust_height = 2131361953;
    public static int adjust_width = 2131361954;
    public static int advance = 2131361957;
    public static int alertIcon = 2131361958;
    public static int alertMessage = 2131361959;
    public static int alertTitle = 2131361960;
    public static int aligned = 2131361961;
    public static int allStates = 2131361964;
    /**
     * alreadyPayedTxt1 to alreadyPayedTxt8 hold 2131361972 to 2131361979 in order. Single-digit
     * suffixes sort the same as numbers, so here Txt n happens to equal 2131361971 + n, unlike the
     * accessibility_custom_action_ group. An added Txt10 would sort between Txt1 and Txt2 and
     * break that pattern.
     */
    public static int alreadyPayedBtn = 2131361968;
    public static int alreadyPayedIcon = 2131361969;
    public static int alreadyPayedLine = 2131361970;
    public static int alreadyPayedToolbar = 2131361971;
    public static int alreadyPayedTxt1 = 2131361972;
    public static int alreadyPayedTxt2 = 2131361973;
    public static int alreadyPayedTxt3 = 2131361974;
    public static int alreadyPayedTxt4 = 2131361975;
    public static int alreadyPayedTxt5 = 2131361976;
    public static int alreadyPayedTxt6 = 2131361977;
    public static int alreadyPayedTxt7 = 2131361978;
    public static int alreadyPayedTxt8 = 2131361979;
    public static int androidx_compose_ui_view_compose_view_context = 2131361986;
    public static int androidx_compose_ui_view_composition_context = 2131361987;
    public static int animateToEnd = 2131361989;
    public static int animateToStart = 2131361990;
    public static int antiClockwise = 2131361992;
    public static int anticipate = 2131361993;
    /**
     * ap_edt_month and ap_edt_year are adjacent (2131361996, 2131361997), but ap_txt_separator
     * jumps to 2131362003, a step of 6.
     */
    public static int ap_edt_month = 2131361996;
    public static int ap_edt_year = 2131361997;
    public static int ap_txt_separator = 2131362003;
    /**
     * apiNotSupportFragment (2131362004) and authenticationFragment (2131362013) are the target
     * names in action_InquiryFragment_to_apiNotSupportFragment and
     * action_inquiryFragment_to_authenticationFragment. Each name has exactly one field and one
     * number here.
     */
    public static int apiNotSupportFragment = 2131362004;
    public static int app_name = 2131362005;
    public static int app_name_native = 2131362006;
    public static int arc = 2131362009;
    public static int asConfigured = 2131362010;
    public static int async = 2131362011;
    public static int authReasonText = 2131362012;
    public static int authenticationFragment = 2131362013;
    public static int authentication_nav_graph = 2131362014;
    public static int authentication_toolbar = 2131362015;
    public static int auto = 2131362016;
    public static int autoComplete = 2131362017;
    public static int autoCompleteToEnd = 2131362018;
    public static int autoCompleteToStart = 2131362019;
    public static int autoFocus = 2131362020;
    public static int autoHide = 2131362021;
    public static int autoLimit = 2131362022;
    public static int auto_clear_focus_behavior_tag = 2131362023;
    public static int automatic = 2131362024;
    public static int availableSpace = 2131362026;
    public static int axisRelative = 2131362027;
    public static int back = 2131362028;
    public static int backButton = 2131362029;
    public static int backgroundColor = 2131362031;
    public static int backgroundCover = 2131362032;
    public static int backgroundView = 2131362033;
    /**
     * barrier (2131362034) sorts before barrier1 (2131362035) because a string that is a prefix of
     * a longer one comes first. The same rule places camera before camera1 and gss_eid_guideline
     * before gss_eid_guideline2.
     */
    public static int barrier = 2131362034;
    public static int barrier1 = 2131362035;
    public static int baseline = 2131362037;
    public static int below = 2131362040;
    public static int bestChoice = 2131362041;
    public static int bigPictureFlipperContainer = 2131362042;
    public static int big_picture_container = 2131362043;
    public static int big_picture_image = 2131362044;
    public static int big_picture_viewflipper = 2131362045;
    public static int big_timer_duration = 2131362046;
    public static int blocking = 2131362048;
    public static int borderCover = 2131362049;
    public static int bottom = 2131362050;
    public static int bottomLayout = 2131362051;
    public static int bottom_line = 2131362054;
    /**
     * The three bottom_nav_ entries hold the consecutive numbers 2131362056 to 2131362058, ordered
     * certificate, digital_signature, signature_history by their suffix letters c, d, s.
     */
    public static int bottom_nav_certificate = 2131362056;
    public static int bottom_nav_digital_signature = 2131362057;
    public static int bottom_nav_signature_history = 2131362058;
    public static int bounce = 2131362060;
    public static int brandingLogoBottom = 2131362064;
    public static int brandingLogoContainer = 2131362065;
    public static int browser_actions_header_text = 2131362066;
    public static int browser_actions_menu_item_icon = 2131362067;
    public static int browser_actions_menu_item_text = 2131362068;
    public static int browser_actions_menu_items = 2131362069;
    public static int browser_actions_menu_view = 2131362070;
    /**
     * Watch near-duplicate names. btnConfirm is 2131362079 while btn_confirm below is 2131362105,
     * and confirmButton (2131362293) differs from confirm_button (2131362294). Each spelling is
     * its own field, so writing one in place of another silently yields a different number with no
     * compile error.
     */
    public static int btnConfirm = 2131362079;
    public static int btnFaceDetect = 2131362082;
    public static int btnResend = 2131362086;
    public static int btn_action = 2131362093;
    public static int btn_authentication = 2131362099;
    public static int btn_confirm = 2131362105;
    /**
     * btn_dialog_action_1 and btn_dialog_action_2 (2131362107, 2131362108) are separate from
     * dialogAction1Btn and dialogAction2Btn (2131362401, 2131362402) further down, despite the
     * similar wording.
     */
    public static int btn_dialog_action_1 = 2131362107;
    public static int btn_dialog_action_2 = 2131362108;
    public static int btn_go_to_records = 2131362111;
    public static int btn_got_it = 2131362112;
    public static int btn_sign_document_bottom_sheet_verify = 2131362134;
    public static int btn_sign_document_download_button = 2131362135;
    public static int btn_sign_document_sign_document = 2131362136;
    public static int btn_verify_certificate_create = 2131362142;
    public static int btn_view_detail_certificate_detail = 2131362143;
    public static int buttonPanel = 2131362146;
    public static int callMeasure = 2131362149;
    /**
     * camera, camera1 and camera2 are consecutive, at 2131362150 to 2131362152.
     */
    public static int camera = 2131362150;
    public static int camera1 = 2131362151;
    public static int camera2 = 2131362152;
    public static int cameraPreview = 2131362153;
    public static int camera_take_picture_nav_graph = 2131362154;
    public static int cancelButtonSpacer = 2131362156;
    public static int cancel_action = 2131362157;
    public static int cancel_button = 2131362158;
    public static int card_cert_detail_cert_root = 2131362160;
    public static int carousel_body_landscape = 2131362162;
    public static int carousel_body_portrait = 2131362163;
    public static int carousel_landscape_container = 2131362164;
    public static int carousel_landscape_desc = 2131362165;
    public static int carousel_landscape_desc_container = 2131362166;
    public static int carousel_landscape_image = 2131362167;
    /**
     * Each carousel_portrait_ index has four entries, in the order container, desc,
     * desc_container, image. They sit at 2131362168 to 171, 172 to 175 and 176 to 179, so for the
     * indices present the container happens to be 2131362168 + 4k. desc sorts before
     * desc_container because it is a prefix of it.
     */
    public static int carousel_portrait_0_container = 2131362168;
    public static int carousel_portrait_0_desc = 2131362169;
    public static int carousel_portrait_0_desc_container = 2131362170;
    public static int carousel_portrait_0_image = 2131362171;
    public static int carousel_portrait_1_container = 2131362172;
    public static int carousel_portrait_1_desc = 2131362173;
    public static int carousel_portrait_1_desc_container = 2131362174;
    public static int carousel_portrait_1_image = 2131362175;
    public static int carousel_portrait_2_container = 2131362176;
    public static int carousel_portrait_2_desc = 2131362177;
    public static int carousel_portrait_2_desc_container = 2131362178;
    public static int carousel_portrait_2_image = 2131362179;
    public static int carousel_v1_body = 2131362180;
    public static int carousel_v1_viewflipper = 2131362181;
    public static int carousel_v1_viewflipper_container = 2131362182;
    public static int carryVelocity = 2131362183;
    public static int center = 2131362185;
    public static int centerContentFrameLayout = 2131362186;
    public static int centerContentView = 2131362187;
    public static int centerCrop = 2131362188;
    public static int centerHorizontalGuideline = 2131362189;
    public static int centerHorizontalGuideline2 = 2131362190;
    public static int centerInside = 2131362191;
    public static int cert_request_toolbar = 2131362195;
    public static int certificateDetailFragment = 2131362196;
    public static int certificate_detail_toolbar = 2131362197;
    public static int certificate_list_toolbar = 2131362198;
    public static int chain = 2131362203;
    public static int chain2 = 2131362204;
    /**
     * checkBox (2131362223) and checkbox (2131362226) differ only in the case of one letter.
     * Capital B (66) sorts before b (98), and the two numbers are unrelated, so case matters in
     * every reference.
     */
    public static int checkBox = 2131362223;
    public static int checkBox_request_cert_rules = 2131362224;
    public static int checkbox = 2131362226;
    public static int checkbox_lyt = 2131362227;
    public static int checkbox_text = 2131362228;
    public static int checked = 2131362229;
    public static int chronometer = 2131362235;
    public static int circle_center = 2131362236;
    public static int cl_root = 2131362263;
    public static int clarity_fragment_tag = 2131362273;
    public static int clarity_tag = 2131362274;
    public static int clear_text = 2131362275;
    public static int clockwise = 2131362279;
    public static int closeButtonShiftView = 2131362280;
    public static int closest = 2131362281;
    public static int cloudy = 2131362282;
    public static int coil_request_manager = 2131362283;
    public static int collapsed_half_view_flipper = 2131362286;
    public static int collapsed_view_flipper = 2131362287;
    public static int compatible = 2131362288;
    public static int compose_prefetch_scheduler = 2131362290;
    public static int compose_view_saveable_id_tag = 2131362291;
    public static int compress = 2131362292;
    public static int confirmButton = 2131362293;
    public static int confirm_button = 2131362294;
    public static int constraint = 2131362295;
    public static int constraintLayout = 2131362296;
    public static int constraintLayout_view_certificate_detail = 2131362297;
    public static int consume_window_insets_tag = 2131362298;
    public static int container = 2131362300;
    public static int content = 2131362302;
    public static int contentLayout = 2131362303;
    public static int contentPanel = 2131362304;
    public static int contiguous = 2131362305;
    public static int continuousVelocity = 2131362306;
    public static int coordinator = 2131362307;
    public static int cos = 2131362308;
    public static int counterclockwise = 2131362309;
    public static int cradle = 2131362311;
    public static int currency_txt_content = 2131362312;
    public static int currency_txt_desc = 2131362313;
    public static int currency_txt_label = 2131362314;
    public static int currentState = 2131362315;
    public static int custom = 2131362316;
    public static int customLocationBackButton = 2131362317;
    public static int customPanel = 2131362318;
    public static int custom_base_container = 2131362319;
    public static int custom_container = 2131362320;
    public static int custom_head_container = 2131362321;
    public static int custom_icon = 2131362322;
    public static int custom_message = 2131362323;
    public static int custom_message_native = 2131362324;
    public static int custom_notification_time = 2131362325;
    public static int custom_notification_time_native = 2131362326;
    public static int custom_small_head_container = 2131362327;
    public static int custom_summary = 2131362328;
    public static int custom_summary_native = 2131362329;
    public static int custom_title = 2131362330;
    public static int custom_title_native = 2131362331;
    public static int cut = 2131362332;
    /**
     * cvFront, cvIdentity and cvRear (2131362334 to 2131362336) are distinct from the similarly
     * worded gss_eid_front (2131362675), gss_eid_identity (2131362683) and gss_eid_rear
     * (2131362698).
     */
    public static int cvFront = 2131362334;
    public static int cvIdentity = 2131362335;
    public static int cvRear = 2131362336;
    public static int dark = 2131362340;
    public static int date_picker_actions = 2131362341;
    public static int date_picker_from = 2131362343;
    public static int date_picker_select_btn = 2131362347;
    /**
     * dayNumberPicker (2131362356), monthNumberPicker (2131363185) and yearNumberPicker
     * (2131364220) share a suffix but are scattered by their first letters. Only whole-name
     * sorting decides position, so fields that belong together by meaning can sit far apart.
     */
    public static int dayNumberPicker = 2131362356;
    public static int daylight = 2131362358;
    public static int decelerate = 2131362360;
    public static int decelerateAndComplete = 2131362361;
    public static int decor_content_parent = 2131362362;
    public static int default_activity_button = 2131362364;
    public static int deltaRelative = 2131362365;
    public static int descriptionTextView = 2131362367;
    public static int design_bottom_sheet = 2131362368;
    public static int design_menu_item_action_area = 2131362369;
    public static int design_menu_item_action_area_stub = 2131362370;
    public static int design_menu_item_text = 2131362371;
    public static int design_navigation_view = 2131362372;
    /**
     * The detail entries form groups: Certificate (2131362374 to 379), CreatePass (382 to 385),
     * SignCare (386 to 389) and SilverSign (390 to 395). Within each group, Card sorts first, then
     * Desc, the Exp entries, Iv and finally Title, following letter order.
     */
    public static int detailCertificateCard = 2131362374;
    public static int detailCertificateDescTv = 2131362375;
    /**
     * ExpDateTv (2131362376) precedes ExpTv (2131362377) because D sorts before T, a pattern
     * repeated in the SilverSign group at 2131362392 and 2131362393.
     */
    public static int detailCertificateExpDateTv = 2131362376;
    public static int detailCertificateExpTv = 2131362377;
    public static int detailCertificateIv = 2131362378;
    public static int detailCertificateTitleTv = 2131362379;
    public static int detailCloseBtn = 2131362380;
    public static int detailConfirmBtn = 2131362381;
    public static int detailCreatePassCard = 2131362382;
    public static int detailCreatePassDescTv = 2131362383;
    public static int detailCreatePassIv = 2131362384;
    public static int detailCreatePassTitleTv = 2131362385;
    public static int detailSignCareCard = 2131362386;
    public static int detailSignCareDescTv = 2131362387;
    public static int detailSignCareIv = 2131362388;
    public static int detailSignCareTitleTv = 2131362389;
    public static int detailSilverSignCard = 2131362390;
    public static int detailSilverSignDescTv = 2131362391;
    public static int detailSilverSignExpDateTv = 2131362392;
    public static int detailSilverSignExpTv = 2131362393;
    public static int detailSilverSignIv = 2131362394;
    public static int detailSilverSignTitleTv = 2131362395;
    public static int detailToolbar = 2131362396;
    public static int devModeTagImageView = 2131362397;
    public static int devModeTagLayout = 2131362398;
    public static int devModeTagTextView = 2131362399;
    public static int deviceDefault = 2131362400;
    public static int dialogAction1Btn = 2131362401;
    public static int dialogAction2Btn = 2131362402;
    public static int dialogBottomHorSeparator = 2131362403;
    public static int dialogButtonBarrier = 2131362404;
    public static int dialogCloseBtn = 2131362408;
    /**
     * dialogDescScrollview (2131362410) and dialogDescTxt (2131362412) are two apart, and the
     * dialog entries that follow also step irregularly, for example dialogMainCard at 2131362417
     * and dialogRadioGroup at 2131362423.
     */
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
    public static int dialog_button = 2131362430;
    public static int dialog_checkbox = 2131362431;
    public static int digitalSignatureContainerFragment = 2131362432;
    /**
     * digital_sign_nav_graph (2131362433) and digital_signature_sign_nav_graph (2131362443) have
     * similar names but different numbers.
     */
    public static int digital_sign_nav_graph = 2131362433;
    public static int digital_sign_nav_host_fragment = 2131362434;
    public static int digital_signature_bottom_navigation = 2131362435;
    public static int digital_signature_double_text_view_key_text = 2131362436;
    public static int digital_signature_double_text_view_value_text = 2131362437;
    public static int digital_signature_double_text_view_vertical_key_text = 2131362438;
    public static int digital_signature_double_text_view_vertical_value_text = 2131362439;
    public static int digital_signature_help = 2131362440;
    public static int digital_signature_select_certificate_bottom_sheet = 2131362441;
    public static int digital_signature_sign_document_radio_button = 2131362442;
    public static int digital_signature_sign_nav_graph = 2131362443;
    public static int disabled = 2131362451;
    public static int disjoint = 2131362452;
    public static int dng = 2131362454;
    public static int doneButton = 2131362455;
    public static int dragAnticlockwise = 2131362457;
    public static int dragClockwise = 2131362458;
    public static int dragDown = 2131362459;
    public static int dragEnd = 2131362460;
    public static int dragLeft = 2131362461;
    public static int dragRight = 2131362462;
    public static int dragStart = 2131362463;
    public static int dragUp = 2131362464;
    /**
     * draw3x3 and draw4x4 (2131362466, 2131362467) sort before drawPhi (2131362468) because digits
     * have lower character codes than capital letters.
     */
    public static int draw3x3 = 2131362466;
    public static int draw4x4 = 2131362467;
    public static int drawPhi = 2131362468;
    public static int dropdown_menu = 2131362470;
    public static int dsignExpirationFragment = 2131362471;
    public static int easeIn = 2131362472;
    public static int easeInOut = 2131362473;
    public static int easeOut = 2131362474;
    public static int east = 2131362475;
    public static int edge = 2131362476;
    public static int edit_query = 2131362478;
    public static int edit_text = 2131362479;
    public static int edit_text_id = 2131362480;
    /**
     * edt_HomeNumber (2131362485) and edt_PhoneNumber (2131362486) come before edt_address
     * (2131362487) because their capital letters sort before lowercase ones.
     */
    public static int edt_HomeNumber = 2131362485;
    public static int edt_PhoneNumber = 2131362486;
    public static int edt_address = 2131362487;
    public static int edt_birthDate = 2131362493;
    public static int edt_email = 2131362496;
    public static int edt_job = 2131362500;
    public static int edt_lastName = 2131362501;
    public static int edt_name = 2131362504;
    public static int edt_postalCode = 2131362508;
    public static int edt_serialNumber = 2131362512;
    public static int elastic = 2131362514;
    public static int embed = 2131362515;
    public static int enabled = 2131362516;
    public static int end = 2131362517;
    public static int endToStart = 2131362519;
    public static int end_padder = 2131362520;
    public static int entireSpace = 2131362523;
    public static int escape = 2131362525;
    /**
     * The et_cert_detail_ entries (2131362531 to 540) and the tv_cert_detail_ entries (2131363879
     * to 889) share suffixes. For example, et_cert_detail_name is 2131362539 while
     * tv_cert_detail_name is 2131363888. The tv_ set also has cert_issuer_title, which has no et_
     * partner here.
     */
    public static int et_cert_detail_birthdate = 2131362531;
    public static int et_cert_detail_cert_status = 2131362532;
    public static int et_cert_detail_certificate_descrption = 2131362533;
    public static int et_cert_detail_expire_date = 2131362534;
    public static int et_cert_detail_issue_date = 2131362535;
    public static int et_cert_detail_issuer = 2131362536;
    public static int et_cert_detail_last_name = 2131362537;
    public static int et_cert_detail_level = 2131362538;
    public static int et_cert_detail_name = 2131362539;
    public static int et_cert_detail_national_code = 2131362540;
    /**
     * The et_cert_request_ entries (2131362541 to 546) and the tv_cert_request_ entries
     * (2131363890 to 895) use the same six suffixes in the same order, each pair holding unrelated
     * numbers.
     */
    public static int et_cert_request_birthdate = 2131362541;
    public static int et_cert_request_full_name = 2131362542;
    public static int et_cert_request_latin_last_name = 2131362543;
    public static int et_cert_request_latin_name = 2131362544;
    public static int et_cert_request_national_code = 2131362545;
    public static int et_cert_request_postal_code = 2131362546;
    public static int et_input = 2131362555;
    public static int expand_activities_button = 2131362565;
    public static int expanded_image_container = 2131362567;
    public static int expanded_menu = 2131362568;
    /**
     * The expiration entries run from 2131362569 to 2131362582. The eight SilverSignExp names (574
     * to 581) sit between the Extension names and expirationToolbar.
     */
    public static int expirationConfirmBtn = 2131362569;
    public static int expirationExtensionCard = 2131362570;
    public static int expirationExtensionDescTv = 2131362571;
    public static int expirationExtensionIv = 2131362572;
    public static int expirationExtensionTitleTv = 2131362573;
    public static int expirationSilverSignExpCard = 2131362574;
    /**
     * ExpDateTag (2131362575) sorts before ExpDateTv (2131362576) because a precedes v.
     */
    public static int expirationSilverSignExpDateTag = 2131362575;
    public static int expirationSilverSignExpDateTv = 2131362576;
    public static int expirationSilverSignExpDescTv = 2131362577;
    public static int expirationSilverSignExpIv = 2131362578;
    public static int expirationSilverSignExpLayout = 2131362579;
    public static int expirationSilverSignExpTitleTv = 2131362580;
    public static int expirationSilverSignExpTv = 2131362581;
    public static int expirationToolbar = 2131362582;
    public static int exposureCorrection = 2131362583;
    public static int faceScanCameraContainer = 2131362585;
    public static int faceScanCameraLayout = 2131362586;
    public static int faceScanCameraTransitionView = 2131362587;
    public static int face_hint = 2131362588;
    public static int fade = 2131362589;
    public static int feedbackIconsHeader = 2131362590;
    public static int feedbackIconsLayout = 2131362591;
    public static int fill = 2131362593;
    public static int fillCenter = 2131362594;
    public static int fillEnd = 2131362595;
    public static int fillStart = 2131362596;
    public static int filled = 2131362599;
    public static int filterControl1 = 2131362600;
    public static int filterControl2 = 2131362601;
    public static int fingerprint_description = 2131362602;
    public static int fingerprint_error = 2131362603;
    public static int fingerprint_icon = 2131362604;
    public static int fingerprint_subtitle = 2131362605;
    public static int fitCenter = 2131362606;
    public static int fitEnd = 2131362607;
    public static int fitStart = 2131362608;
    public static int fitXY = 2131362610;
    public static int fixed = 2131362611;
    public static int fl_view_certificate_detail = 2131362612;
    public static int flashButton = 2131362613;
    public static int flip = 2131362615;
    public static int floating = 2131362616;
    public static int fluorescent = 2131362617;
    public static int focusMarkerContainer = 2131362618;
    public static int focusMarkerFill = 2131362619;
    public static int focusMessageContainer = 2131362620;
    public static int forever = 2131362621;
    public static int fragment_container_view_tag = 2131362625;
    public static int frequentlyPickerToolbar = 2131362628;
    public static int front = 2131362629;
    public static int frost = 2131362630;
    public static int fullscreen_dialog_confirm = 2131362631;
    public static int fullscreen_dialog_logo = 2131362632;
    public static int fullscreen_dialog_message = 2131362633;
    public static int fullscreen_dialog_title = 2131362634;
    public static int fullscreen_header = 2131362635;
    public static int genericHeaderView = 2131362636;
    public static int ghost_view = 2131362637;
    public static int ghost_view_holder = 2131362638;
    public static int gif_image = 2131362639;
    public static int gl1 = 2131362640;
    public static int gl2 = 2131362641;
    public static int glSurface = 2131362643;
    public static int gl_surface_view = 2131362644;
    public static int gone = 2131362645;
    public static int gradientDrawable = 2131362646;
    public static int group_divider = 2131362649;
    /**
     * The gss_eid_action_ names join two gss_eid_ fragment names each. For example, this one joins
     * gss_eid_camerafragment (2131362667) and gss_eid_captureidentitycardfragment (2131362668),
     * while its own number is 2131362656.
     */
    public static int gss_eid_action_gss_eid_camerafragment_to_gss_eid_captureidentitycardfragment = 2131362656;
    public static int gss_eid_action_gss_eid_camerafragment_to_gss_eid_capturenationalcardfragment = 2131362657;
    public static int gss_eid_action_gss_eid_captureidentitycardfragment_to_gss_eid_camerafragment = 2131362658;
    public static int gss_eid_action_gss_eid_captureidentitycardfragment_to_gss_eid_signaturefragment = 2131362659;
    public static int gss_eid_action_gss_eid_capturenationalcardfragment_to_gss_eid_camerafragment = 2131362660;
    public static int gss_eid_action_gss_eid_capturenationalcardfragment_to_gss_eid_shahkarfragment = 2131362661;
    public static int gss_eid_action_gss_eid_nationalidfragment_to_gss_eid_capturenationalcardfragment = 2131362662;
    public static int gss_eid_action_gss_eid_sendotpfragment_to_gss_eid_nationalidfragment = 2131362663;
    public static int gss_eid_action_gss_eid_shahkarfragment_to_gss_eid_individualfragment = 2131362664;
    public static int gss_eid_action_gss_eid_signaturefragment_to_gss_eid_signcsrfragment = 2131362665;
    public static int gss_eid_button_signature_clear = 2131362666;
    public static int gss_eid_camerafragment = 2131362667;
    public static int gss_eid_captureidentitycardfragment = 2131362668;
    public static int gss_eid_capturenationalcardfragment = 2131362669;
    public static int gss_eid_checkbox = 2131362670;
    public static int gss_eid_constraintlayout = 2131362671;
    public static int gss_eid_edt_national = 2131362672;
    public static int gss_eid_edt_otp = 2131362673;
    public static int gss_eid_facedetectfragment = 2131362674;
    public static int gss_eid_front = 2131362675;
    /**
     * gss_eid_guideline (2131362676) comes first because it is a prefix of the numbered names,
     * which follow with guideline2 to guideline6 at 2131362677 to 2131362681.
     */
    public static int gss_eid_guideline = 2131362676;
    public static int gss_eid_guideline2 = 2131362677;
    public static int gss_eid_guideline3 = 2131362678;
    public static int gss_eid_guideline4 = 2131362679;
    public static int gss_eid_guideline5 = 2131362680;
    public static int gss_eid_guideline6 = 2131362681;
    public static int gss_eid_help = 2131362682;
    public static int gss_eid_identity = 2131362683;
    /**
     * gss_eid_identityHelp (2131362684) and gss_eid_identityhelpdialogfragment (2131362685) differ
     * in the case of h. Capital H sorts first, and the names point to separate numbers.
     */
    public static int gss_eid_identityHelp = 2131362684;
    public static int gss_eid_identityhelpdialogfragment = 2131362685;
    /**
     * gss_eid_imageview to imageview5 hold 2131362686 to 2131362690. The unsuffixed name holds the
     * lowest number, and the same holds for gss_eid_textview to textview6 at 2131362703 to
     * 2131362708.
     */
    public static int gss_eid_imageview = 2131362686;
    public static int gss_eid_imageview2 = 2131362687;
    public static int gss_eid_imageview3 = 2131362688;
    public static int gss_eid_imageview4 = 2131362689;
    public static int gss_eid_imageview5 = 2131362690;
    public static int gss_eid_img_avatar = 2131362691;
    public static int gss_eid_img_avatar2 = 2131362692;
    public static int gss_eid_img_barcod = 2131362693;
    public static int gss_eid_individualfragment = 2131362694;
    public static int gss_eid_individualhelpdialogfragment = 2131362695;
    public static int gss_eid_navigation = 2131362696;
    public static int gss_eid_phoneHint = 2131362697;
    public static int gss_eid_rear = 2131362698;
    public static int gss_eid_sendotpfragment = 2131362699;
    public static int gss_eid_shahkarfragment = 2131362700;
    public static int gss_eid_signaturefragment = 2131362701;
    public static int gss_eid_signcsrfragment = 2131362702;
    public static int gss_eid_textview = 2131362703;
    public static int gss_eid_textview2 = 2131362704;
    public static int gss_eid_textview3 = 2131362705;
    public static int gss_eid_textview4 = 2131362706;
    public static int gss_eid_textview5 = 2131362707;
    public static int gss_eid_textview6 = 2131362708;
    public static int gss_eid_title = 2131362709;
    public static int gss_eid_verifyOtpfragment = 2131362710;
    public static int gss_eid_version = 2131362711;
    public static int guidanceTransitionView = 2131362712;
    public static int guide1 = 2131362713;
    public static int guide_bottom = 2131362714;
    public static int guide_buttons = 2131362715;
    public static int guide_left = 2131362716;
    public static int guide_line_bottom_sheet_description = 2131362717;
    public static int guide_line_bottom_sheet_title = 2131362718;
    public static int guide_right = 2131362719;
    public static int guide_top = 2131362720;
    public static int guideline = 2131362721;
    /**
     * h263 and h264 are consecutive (2131362723, 2131362724). Their numeric suffixes compare digit
     * by digit, so 3 precedes 4.
     */
    public static int h263 = 2131362723;
    public static int h264 = 2131362724;
    public static int hardware = 2131362725;
    public static int heAac = 2131362726;
    public static int headerAndSubheaderLayout = 2131362727;
    public static int headerTextView = 2131362728;
    public static int header_title = 2131362729;
    public static int hidden = 2131362731;
    public static int hide = 2131362732;
    public static int hide_graphics_layer_in_inspector_tag = 2131362733;
    public static int hide_ime_id = 2131362734;
    public static int hide_in_inspector_tag = 2131362735;
    public static int hintTextMessage = 2131362737;
    public static int home = 2131362738;
    public static int honorRequest = 2131362742;
    public static int horizontal = 2131362743;
    public static int horizontal_only = 2131362744;
    public static int hr_min_delimiter = 2131362748;
    public static int ic_cert_list_medal = 2131362754;
    public static int ic_sign_document_medal = 2131362757;
    public static int icon = 2131362758;
    public static int icon_group = 2131362759;
    public static int icon_only = 2131362760;
    /**
     * The idScan entries run from 2131362761 to 2131362784. Names sharing the Selection or Type
     * prefix stay together because the longer common prefix decides their order.
     */
    public static int idCaptureFrameView = 2131362761;
    public static int idScanCameraContainer = 2131362762;
    public static int idScanCameraLayout = 2131362763;
    public static int idScanCameraTransitionView = 2131362764;
    public static int idScanCancelButton = 2131362765;
    public static int idScanCaptureInstructionsText = 2131362766;
    public static int idScanContinueButton = 2131362767;
    public static int idScanCroppedFrame = 2131362768;
    public static int idScanFocusAnimationView = 2131362769;
    public static int idScanInstructionsContainer = 2131362770;
    public static int idScanInterfaceButtonLayout = 2131362771;
    public static int idScanInterfaceLayout = 2131362772;
    public static int idScanLayout = 2131362773;
    public static int idScanReviewInstructionsText = 2131362774;
    public static int idScanSelectionBrandingImage = 2131362775;
    public static int idScanSelectionBrandingImageLayout = 2131362776;
    public static int idScanSelectionButtonLayout = 2131362777;
    public static int idScanSelectionDocumentImage = 2131362778;
    public static int idScanSelectionDocumentImageLayout = 2131362779;
    public static int idScanSelectionHeader = 2131362780;
    public static int idScanSelectionMainLayout = 2131362781;
    public static int idScanTypeLayout = 2131362782;
    public static int idScanTypeLayoutBackground = 2131362783;
    public static int idScanTypeLayoutContent = 2131362784;
    /**
     * The idealZoom entries (2131362787 to 791) mirror the yourZoom entries near the end
     * (2131364221 to 225). Both use the suffixes Image, ImageBorder, ImageContainer, Layout and
     * SubimageTextView in that order, but the two sets hold unrelated numbers.
     */
    public static int idealImageSlideshowView = 2131362785;
    public static int idealOval = 2131362786;
    public static int idealZoomImage = 2131362787;
    public static int idealZoomImageBorder = 2131362788;
    public static int idealZoomImageContainer = 2131362789;
    public static int idealZoomLayout = 2131362790;
    public static int idealZoomSubimageTextView = 2131362791;
    public static int ignore = 2131362793;
    public static int ignoreRequest = 2131362794;
    public static int image = 2131362795;
    public static int imageView = 2131362796;
    public static int imageView7 = 2131362797;
    public static int img_action_icon = 2131362816;
    public static int img_back = 2131362817;
    public static int img_close = 2131362819;
    public static int img_help = 2131362822;
    public static int img_support = 2131362828;
    public static int img_up = 2131362830;
    public static int immediateStop = 2131362831;
    public static int in_app_action_button = 2131362832;
    public static int in_app_banner_layout = 2131362833;
    public static int in_app_close_button = 2131362834;
    public static int in_app_close_icon = 2131362835;
    public static int in_app_description = 2131362836;
    public static int in_app_image = 2131362837;
    public static int in_app_title = 2131362838;
    public static int incandescent = 2131362842;
    public static int included = 2131362843;
    public static int indeterminate = 2131362844;
    public static int info = 2131362846;
    public static int input_city = 2131362849;
    public static int input_state = 2131362850;
    public static int inquiryFragment = 2131362851;
    public static int inspection_slot_table_set = 2131362853;
    public static int instructionMessage1TextView = 2131362854;
    public static int instructionMessage2TextView = 2131362855;
    public static int instructionsBackground = 2131362856;
    public static int invisible = 2131362859;
    /**
     * The invoice entries run from 2131362860 to 2131362874. The Price group (866 to 869) and the
     * Pros group (870 to 872) are split by the letter after Pr, i before o.
     */
    public static int invoiceBtn = 2131362860;
    public static int invoiceDefinitionCard = 2131362861;
    public static int invoiceDescTxt = 2131362862;
    public static int invoiceIconImg = 2131362863;
    public static int invoiceMoreArrow = 2131362864;
    public static int invoiceMoreInfoTxt = 2131362865;
    public static int invoicePriceCard = 2131362866;
    public static int invoicePriceMarkTxt = 2131362867;
    public static int invoicePriceTitleTxt = 2131362868;
    public static int invoicePriceValueTxt = 2131362869;
    public static int invoiceProsCard = 2131362870;
    public static int invoiceProsDescTxt = 2131362871;
    public static int invoiceProsTitleTxt = 2131362872;
    public static int invoiceTitleTxt = 2131362873;
    public static int invoiceToolbar = 2131362874;
    public static int inward = 2131362875;
    public static int italic = 2131362877;
    public static int item_info = 2131362879;
    public static int item_question = 2131362880;
    public static int item_touch_helper_previous_elevation = 2131362881;
    public static int iv_cert_details = 2131362909;
    public static int iv_clear = 2131362910;
    public static int iv_eye = 2131362916;
    public static int iv_icon = 2131362919;
    public static int iv_logo = 2131362925;
    public static int iv_menu = 2131362927;
    public static int iv_next = 2131362928;
    public static int iv_start = 2131362946;
    public static int iv_start_icon = 2131362947;
    public static int iv_start_logo = 2131362948;
    public static int jpeg = 2131362962;
    public static int jumpToEnd = 2131362964;
    public static int jumpToStart = 2131362965;
    public static int labeled = 2131362974;
    public static int large_icon = 2131362975;
    public static int lav_fingerprint = 2131362976;
    public static int layout = 2131362977;
    public static int left = 2131362982;
    public static int leftToRight = 2131362983;
    public static int legacy = 2131362985;
    public static int light = 2131362986;
    public static int line = 2131362987;
    public static int line1 = 2131362988;
    public static int line3 = 2131362989;
    public static int linear = 2131362990;
    public static int listMode = 2131362991;
    public static int list_item = 2131362993;
    public static int ll_bottom_container = 2131363035;
    public static int ll_input = 2131363042;
    public static int ln1 = 2131363050;
    /**
     * loadingView (2131363051) and loading_view (2131363058) are distinct fields. loadingViewOuter
     * (2131363053) also sorts away from loading_view, because capital V and the underscore order
     * differently against lowercase letters.
     */
    public static int loadingView = 2131363051;
    public static int loadingViewOuter = 2131363053;
    public static int loading_dots_view = 2131363054;
    public static int loading_logo_bg = 2131363056;
    public static int loading_root_view = 2131363057;
    public static int loading_view = 2131363058;
    public static int lottie_layer_name = 2131363061;
    public static int lyt_back = 2131363074;
    public static int lyt_progress = 2131363095;
    public static int lyt_root = 2131363098;
    public static int m3_side_sheet = 2131363101;
    public static int mainContentScrollView = 2131363102;
    public static int mainHeaderContainer = 2131363103;
    public static int mainHeaderDividerLineView = 2131363104;
    public static int mainHeaderTextView = 2131363105;
    public static int marquee = 2131363110;
    public static int masked = 2131363111;
    public static int match_constraint = 2131363112;
    public static int match_parent = 2131363113;
    /**
     * The material_ entries (2131363114 to 133) and the mtrl_ entries (2131363197 to 218) are
     * separate blocks, placed apart because a sorts before t after the shared m.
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
    public static int material_textinput_timepicker = 2131363127;
    public static int material_timepicker_cancel_button = 2131363128;
    public static int material_timepicker_container = 2131363129;
    public static int material_timepicker_mode_button = 2131363130;
    public static int material_timepicker_ok_button = 2131363131;
    public static int material_timepicker_view = 2131363132;
    public static int material_value_index = 2131363133;
    public static int matrix = 2131363134;
    public static int mb_certificate_status = 2131363135;
    public static int media_actions = 2131363150;
    public static int message = 2131363152;
    public static int message_layout = 2131363153;
    public static int middle = 2131363175;
    public static int min_sec_delimiter = 2131363176;
    public static int mini = 2131363177;
    public static int mono = 2131363184;
    /**
     * monthNumberPicker holds 2131363185, far from dayNumberPicker (2131362356) and
     * yearNumberPicker (2131364220), since the first letter decides placement.
     */
    public static int monthNumberPicker = 2131363185;
    public static int month_grid = 2131363186;
    public static int month_navigation_bar = 2131363187;
    public static int month_navigation_fragment_toggle = 2131363188;
    public static int month_navigation_next = 2131363189;
    public static int month_navigation_previous = 2131363190;
    public static int month_title = 2131363192;
    public static int moreInfoBtn = 2131363193;
    public static int moreInfoTitleTxt = 2131363194;
    public static int moreInfoWebView = 2131363195;
    public static int motion_base = 2131363196;
    public static int mtrl_calendar_day_selector_frame = 2131363197;
    public static int mtrl_calendar_days_of_week = 2131363198;
    public static int mtrl_calendar_frame = 2131363199;
    public static int mtrl_calendar_main_pane = 2131363200;
    public static int mtrl_calendar_months = 2131363201;
    public static int mtrl_calendar_selection_frame = 2131363202;
    public static int mtrl_calendar_text_input_frame = 2131363203;
    public static int mtrl_calendar_year_selector_frame = 2131363204;
    public static int mtrl_card_checked_layer_id = 2131363205;
    public static int mtrl_child_content_container = 2131363206;
    public static int mtrl_internal_children_alpha_tag = 2131363207;
    public static int mtrl_motion_snapshot_view = 2131363208;
    public static int mtrl_picker_fullscreen = 2131363209;
    public static int mtrl_picker_header = 2131363210;
    public static int mtrl_picker_header_selection_text = 2131363211;
    public static int mtrl_picker_header_title_and_selection = 2131363212;
    public static int mtrl_picker_header_toggle = 2131363213;
    public static int mtrl_picker_text_input_date = 2131363214;
    public static int mtrl_picker_text_input_range_end = 2131363215;
    public static int mtrl_picker_text_input_range_start = 2131363216;
    public static int mtrl_picker_title_text = 2131363217;
    public static int mtrl_view_tag_bottom_padding = 2131363218;
    public static int multiply = 2131363219;
    public static int nav_controller_view_tag = 2131363225;
    public static int nav_host_fragment = 2131363226;
    public static int nav_host_fragment_container = 2131363227;
    public static int navigation_bar_item_active_indicator_view = 2131363229;
    public static int navigation_bar_item_content_container = 2131363230;
    public static int navigation_bar_item_icon_container = 2131363231;
    public static int navigation_bar_item_icon_view = 2131363232;
    public static int navigation_bar_item_inner_content_container = 2131363233;
    public static int navigation_bar_item_labels_group = 2131363234;
    public static int navigation_bar_item_large_label_view = 2131363235;
    public static int navigation_bar_item_small_label_view = 2131363236;
    public static int navigation_header_container = 2131363237;
    public static int navigation_menu_subheader_label = 2131363238;
    public static int neverCompleteToEnd = 2131363240;
    public static int neverCompleteToStart = 2131363241;
    public static int next = 2131363242;
    public static int nfcBackButton = 2131363243;
    public static int nfcIcon = 2131363244;
    public static int nfcLayout = 2131363245;
    public static int nfcSkipButton = 2131363246;
    public static int nfcStatus = 2131363247;
    /**
     * noCertificateFragment (2131363248) is the target of
     * action_inquiryFragment_to_noCertificateFragment and the source of
     * action_noCertificateFragment_to_requestCertificateFragment. It holds its own number,
     * independent of both.
     */
    public static int noCertificateFragment = 2131363248;
    public static int noPreview = 2131363249;
    public static int noState = 2131363251;
    public static int no_certificate_toolbar = 2131363252;
    public static int none = 2131363254;
    public static int normal = 2131363255;
    public static int north = 2131363256;
    public static int notification_background = 2131363257;
    public static int notification_main_column = 2131363258;
    public static int notification_main_column_container = 2131363259;
    public static int np__decrement = 2131363260;
    public static int np__increment = 2131363261;
    public static int np__numberpicker_input = 2131363262;
    public static int off = 2131363263;
    public static int on = 2131363265;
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
    /**
     * The otp_bottom_sheet_ entries (2131363284 to 291) and the password_bottom_sheet_ entries
     * (2131363338 to 347) share the suffixes close, description, root, separator, submit and
     * title. The error text entries sit elsewhere as tv_otp_bottom_sheet_error (2131363965) and
     * tv_password_bottom_sheet_error (2131363967).
     */
    public static int otp_bottom_sheet_close = 2131363284;
    public static int otp_bottom_sheet_description = 2131363285;
    public static int otp_bottom_sheet_pin_view = 2131363286;
    public static int otp_bottom_sheet_request_otp_button = 2131363287;
    public static int otp_bottom_sheet_root = 2131363288;
    public static int otp_bottom_sheet_separator = 2131363289;
    public static int otp_bottom_sheet_submit = 2131363290;
    public static int otp_bottom_sheet_title = 2131363291;
    public static int outerContainer = 2131363292;
    public static int outline = 2131363294;
    public static int outward = 2131363295;
    public static int overlayBackgroundView = 2131363296;
    public static int overshoot = 2131363297;
    public static int packed = 2131363298;
    public static int parallax = 2131363302;
    public static int parent = 2131363303;
    public static int parentPanel = 2131363304;
    public static int parentRelative = 2131363305;
    public static int parent_matrix = 2131363306;
    /**
     * passwordEditFragment (2131363307) sorts before passwordEditMainBtn (2131363308) because F
     * precedes M. The password screens also fall out of flow order, with Edit, Intro, Success and
     * Verify in alphabetical sequence.
     */
    public static int passwordEditFragment = 2131363307;
    public static int passwordEditMainBtn = 2131363308;
    public static int passwordEditMessageTxt = 2131363309;
    public static int passwordEditPasswordEdt = 2131363310;
    public static int passwordEditRepeatEdt = 2131363311;
    public static int passwordEditRulesTxt = 2131363312;
    public static int passwordEditTimerTxt = 2131363313;
    public static int passwordEditToolbar = 2131363314;
    public static int passwordFrgContainer = 2131363315;
    public static int passwordIntroFragment = 2131363316;
    public static int passwordIntroLockImg = 2131363317;
    public static int passwordIntroMainBtn = 2131363318;
    public static int passwordIntroMessageTxt = 2131363319;
    public static int passwordIntroToolbar = 2131363320;
    public static int passwordLoadingLayout = 2131363321;
    public static int passwordProgress = 2131363322;
    public static int passwordProgressBg = 2131363323;
    public static int passwordSuccessBioImg = 2131363324;
    public static int passwordSuccessBioMessageTxt = 2131363325;
    public static int passwordSuccessFragment = 2131363326;
    public static int passwordSuccessImg = 2131363327;
    public static int passwordSuccessLaterBtn = 2131363328;
    public static int passwordSuccessMainBtn = 2131363329;
    public static int passwordSuccessMessageTxt = 2131363330;
    public static int passwordSuccessToolbar = 2131363331;
    public static int passwordVerifyFragment = 2131363332;
    public static int passwordVerifyMainBtn = 2131363333;
    public static int passwordVerifyPasswordEdt = 2131363334;
    public static int passwordVerifyTimerTxt = 2131363335;
    public static int passwordVerifyTitleTxt = 2131363336;
    public static int passwordVerifyToolbar = 2131363337;
    public static int password_bottom_sheet_biometric = 2131363338;
    public static int password_bottom_sheet_close = 2131363339;
    public static int password_bottom_sheet_description = 2131363340;
    public static int password_bottom_sheet_enter_password = 2131363341;
    public static int password_bottom_sheet_forget_arrow_img = 2131363342;
    public static int password_bottom_sheet_forget_tv = 2131363343;
    public static int password_bottom_sheet_root = 2131363344;
    public static int password_bottom_sheet_separator = 2131363345;
    public static int password_bottom_sheet_submit = 2131363346;
    public static int password_bottom_sheet_title = 2131363347;
    public static int password_nav_host = 2131363348;
    public static int password_toggle = 2131363349;
    public static int path = 2131363350;
    public static int pathRelative = 2131363351;
    /**
     * The paymentStatus entries span 2131363352 to 2131363368. paymentStatusMoreInfoPoint1Tv to
     * Point4Tv are consecutive at 2131363357 to 2131363360.
     */
    public static int paymentStatusCloseBtn = 2131363352;
    public static int paymentStatusConfirmBtn = 2131363353;
    public static int paymentStatusMoreInfoContentTv = 2131363354;
    public static int paymentStatusMoreInfoGroup = 2131363355;
    public static int paymentStatusMoreInfoIv = 2131363356;
    public static int paymentStatusMoreInfoPoint1Tv = 2131363357;
    public static int paymentStatusMoreInfoPoint2Tv = 2131363358;
    public static int paymentStatusMoreInfoPoint3Tv = 2131363359;
    public static int paymentStatusMoreInfoPoint4Tv = 2131363360;
    public static int paymentStatusMoreInfoScrollview = 2131363361;
    public static int paymentStatusMoreInfoTitleTv = 2131363362;
    public static int paymentStatusSeparator = 2131363363;
    public static int paymentStatusTimerTv = 2131363364;
    public static int paymentStatusToolbar = 2131363365;
    public static int paymentStatusTopContentTv = 2131363366;
    public static int paymentStatusTopIv = 2131363367;
    public static int paymentStatusTopTitleTv = 2131363368;
    public static int percent = 2131363373;
    public static int performance = 2131363374;
    /**
     * picker_day and picker_month are adjacent (2131363376, 2131363377), but picker_year is
     * 2131363379, a step of 2.
     */
    public static int picker_day = 2131363376;
    public static int picker_month = 2131363377;
    public static int picker_year = 2131363379;
    public static int picture = 2131363380;
    public static int pin = 2131363381;
    public static int popupCancelBtn = 2131363383;
    public static int popupCloseBtn = 2131363384;
    public static int popupConfirmBtn = 2131363385;
    public static int popupDesc = 2131363386;
    public static int popupTitle = 2131363387;
    public static int position = 2131363388;
    public static int postLayout = 2131363389;
    public static int pressed = 2131363390;
    public static int prev = 2131363391;
    public static int progressBarLayout = 2131363397;
    public static int progressFill = 2131363398;
    public static int progressGlow = 2131363399;
    public static int progressTextView = 2131363400;
    public static int progress_back_view = 2131363401;
    public static int progress_circular = 2131363402;
    public static int progress_circular_countDown = 2131363403;
    public static int progress_horizontal = 2131363404;
    public static int progress_main = 2131363405;
    public static int progress_main_loading = 2131363406;
    public static int push_action_margin_view = 2131363410;
    public static int push_base_container = 2131363411;
    public static int push_base_margin_view = 2131363412;
    public static int push_content_container = 2131363413;
    public static int push_details_container = 2131363414;
    public static int radio = 2131363425;
    public static int radioScrollView = 2131363426;
    public static int rating_v1_body = 2131363428;
    public static int rating_v1_frame = 2131363429;
    public static int rating_v1_icon = 2131363430;
    public static int rating_v1_image = 2131363431;
    public static int rating_v1_message = 2131363432;
    /**
     * rating_v1_star1 is 2131363433 and star10 is 2131363434, with star2 following at 2131363435.
     * Star n for n from 2 to 9 equals 2131363433 + n, but star1 and star10 break that pattern.
     * Stars should therefore be chosen through an explicit array in index order.
     */
    public static int rating_v1_star1 = 2131363433;
    public static int rating_v1_star10 = 2131363434;
    public static int rating_v1_star2 = 2131363435;
    public static int rating_v1_star3 = 2131363436;
    public static int rating_v1_star4 = 2131363437;
    public static int rating_v1_star5 = 2131363438;
    public static int rating_v1_star6 = 2131363439;
    public static int rating_v1_star7 = 2131363440;
    public static int rating_v1_star8 = 2131363441;
    public static int rating_v1_star9 = 2131363442;
    public static int rating_v1_star_body = 2131363443;
    /**
     * rating_v1_submit (2131363444) precedes submit_margin (2131363445) and submit_native
     * (2131363446) because a prefix sorts before its extensions.
     */
    public static int rating_v1_submit = 2131363444;
    public static int rating_v1_submit_margin = 2131363445;
    public static int rating_v1_submit_native = 2131363446;
    public static int rating_v1_title = 2131363447;
    public static int rating_viewflipper = 2131363448;
    public static int readyScreenContent = 2131363458;
    public static int readyScreenHeader1 = 2131363459;
    public static int readyScreenHeader2 = 2131363460;
    public static int readyScreenHeaderInnerContainer = 2131363461;
    public static int readyScreenHeaderOuterContainer = 2131363462;
    public static int readyScreenSubtext1 = 2131363463;
    public static int readyScreenSubtext2 = 2131363464;
    public static int readyScreenSubtextInnerContainer = 2131363465;
    public static int readyScreenSubtextOuterContainer = 2131363466;
    public static int rect = 2131363467;
    public static int rectangles = 2131363468;
    public static int recycler_sign_document_recycler_view = 2131363470;
    public static int recyclerview_certificate_list = 2131363472;
    public static int report_drawn = 2131363475;
    /**
     * requestCertificateFragment (2131363476) and requestCertificateFragmentInSign (2131363477)
     * are adjacent but separate. Each is the target of a different action_ entry.
     */
    public static int requestCertificateFragment = 2131363476;
    public static int requestCertificateFragmentInSign = 2131363477;
    public static int restart = 2131363478;
    public static int resultAnimationBackground = 2131363479;
    public static int resultAnimationForeground = 2131363480;
    public static int resultFrame = 2131363481;
    public static int resultTextView = 2131363482;
    public static int retakePictureButton = 2131363483;
    public static int retreat = 2131363484;
    public static int reverse = 2131363487;
    public static int reverseSawtooth = 2131363488;
    public static int reviewButtonSeparator = 2131363489;
    public static int reviewButtonsContainer = 2131363490;
    public static int reviewImageView = 2131363491;
    public static int right = 2131363492;
    public static int rightToLeft = 2131363493;
    public static int right_icon = 2131363494;
    public static int right_side = 2131363495;
    public static int rl_verification_code = 2131363498;
    public static int root = 2131363499;
    public static int rounded = 2131363502;
    public static int row_index_key = 2131363503;
    public static int rv_item_list = 2131363515;
    public static int save_non_transition_alpha = 2131363527;
    public static int save_overlay_view = 2131363528;
    public static int sawtooth = 2131363529;
    public static int scale = 2131363534;
    public static int screen = 2131363538;
    public static int scrollIndicatorDown = 2131363540;
    public static int scrollIndicatorUp = 2131363541;
    /**
     * scrollView (2131363542) sorts before scrollable (2131363543) because capital V precedes a.
     * The lowercase scrollview lands at 2131363545, so the two spellings hold different numbers.
     */
    public static int scrollView = 2131363542;
    public static int scrollable = 2131363543;
    public static int scrollableContentLayout = 2131363544;
    public static int scrollview = 2131363545;
    public static int search_badge = 2131363547;
    public static int search_bar = 2131363548;
    public static int search_button = 2131363549;
    public static int search_close_btn = 2131363550;
    public static int search_edit_frame = 2131363551;
    public static int search_go_btn = 2131363552;
    public static int search_mag_icon = 2131363553;
    public static int search_plate = 2131363554;
    public static int search_src_text = 2131363555;
    public static int search_voice_btn = 2131363556;
    public static int securityWatermark = 2131363557;
    public static int select_dialog_listview = 2131363559;
    public static int selected = 2131363560;
    public static int selection_type = 2131363561;
    /**
     * sharedValueSet (2131363603) and sharedValueUnset (2131363604) are adjacent, ordered by S
     * before U.
     */
    public static int sharedValueSet = 2131363603;
    public static int sharedValueUnset = 2131363604;
    public static int shortcut = 2131363605;
    public static int show = 2131363606;
    public static int shutterEffectContainer = 2131363610;
    public static int sideBySideLayout = 2131363611;
    /**
     * signDocumentFragment (2131363612) is the source named in
     * action_signDocumentFragment_to_requestCertificateFragmentInSign. That action entry holds
     * 2131361933, unrelated to this number.
     */
    public static int signDocumentFragment = 2131363612;
    public static int sign_document_recycler_bottom_sheet = 2131363613;
    public static int sign_toolbar = 2131363614;
    public static int signature_pad = 2131363615;
    public static int signupContainer = 2131363616;
    public static int sin = 2131363618;
    public static int skipped = 2131363620;
    public static int slide = 2131363621;
    public static int sliding_pane_detail_container = 2131363625;
    public static int sliding_pane_layout = 2131363626;
    public static int small_icon = 2131363627;
    public static int snackbar_action = 2131363630;
    public static int snackbar_text = 2131363631;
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
    public static int src_atop = 2131363653;
    public static int src_in = 2131363654;
    public static int src_over = 2131363655;
    public static int standalone_web_view = 2131363656;
    public static int standard = 2131363657;
    public static int start = 2131363658;
    public static int startHorizontal = 2131363660;
    public static int startToEnd = 2131363661;
    public static int startVertical = 2131363662;
    public static int start_center = 2131363663;
    public static int staticLayout = 2131363664;
    public static int staticPostLayout = 2131363665;
    public static int statusRoot = 2131363666;
    public static int status_bar_latest_event_content = 2131363667;
    public static int stereo = 2131363668;
    public static int stop = 2131363669;
    public static int stretch = 2131363670;
    public static int subZoomFrame = 2131363671;
    public static int subheaderTextView = 2131363673;
    public static int submenuarrow = 2131363674;
    public static int submit_area = 2131363675;
    public static int surface = 2131363677;
    public static int surface_view = 2131363678;
    public static int surface_view_root = 2131363679;
    public static int tabMode = 2131363686;
    /**
     * The tag_ entries run from 2131363688 to 2131363708. Steps of more than one occur, for
     * example from tag_accessibility_pane_title (691) to tag_compat_insets_dispatch (693).
     */
    public static int tag_accessibility_actions = 2131363688;
    public static int tag_accessibility_clickable_spans = 2131363689;
    public static int tag_accessibility_heading = 2131363690;
    public static int tag_accessibility_pane_title = 2131363691;
    public static int tag_compat_insets_dispatch = 2131363693;
    public static int tag_on_apply_window_listener = 2131363697;
    public static int tag_on_receive_content_listener = 2131363698;
    public static int tag_on_receive_content_mime_types = 2131363699;
    public static int tag_screen_reader_focusable = 2131363700;
    public static int tag_state_description = 2131363702;
    public static int tag_system_bar_state_monitor = 2131363703;
    public static int tag_transition_group = 2131363705;
    public static int tag_unhandled_key_event_manager = 2131363706;
    public static int tag_unhandled_key_listeners = 2131363707;
    public static int tag_window_insets_animation_callback = 2131363708;
    /**
     * takePicture, takePictureButton, takePictureFragment and takePictureSnapshot (2131363709 to
     * 712) precede the take_picture_ entries (713 to 721). This is because capital P (80) sorts
     * before the underscore (95).
     */
    public static int takePicture = 2131363709;
    public static int takePictureButton = 2131363710;
    public static int takePictureFragment = 2131363711;
    public static int takePictureSnapshot = 2131363712;
    public static int take_picture_accept_photo = 2131363713;
    public static int take_picture_camera_preview = 2131363714;
    public static int take_picture_hint = 2131363715;
    public static int take_picture_result_view = 2131363716;
    public static int take_picture_retake_photo = 2131363717;
    public static int take_picture_switch_camera = 2131363718;
    public static int take_picture_take_photo = 2131363719;
    public static int take_picture_title = 2131363720;
    public static int take_picture_toolbar = 2131363721;
    public static int tapToFocusMessageText = 2131363722;
    public static int text = 2131363723;
    public static int text2 = 2131363724;
    public static int textSpacerNoButtons = 2131363727;
    public static int textSpacerNoTitle = 2131363728;
    public static int textView = 2131363731;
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
    public static int texture = 2131363750;
    public static int texture_view = 2131363752;
    public static int time = 2131363753;
    public static int title = 2131363760;
    public static int titleDividerNoCustom = 2131363761;
    public static int title_layout = 2131363763;
    public static int title_template = 2131363765;
    public static int top = 2131363772;
    public static int topPanel = 2131363773;
    public static int top_base_layout = 2131363775;
    public static int top_center = 2131363776;
    public static int torch = 2131363778;
    public static int touch_outside = 2131363779;
    public static int transition = 2131363794;
    public static int transitionView = 2131363797;
    public static int transition_clip = 2131363798;
    public static int transition_current_scene = 2131363799;
    public static int transition_image_transform = 2131363800;
    public static int transition_layout_save = 2131363801;
    public static int transition_pause_alpha = 2131363802;
    public static int transition_position = 2131363803;
    public static int transition_scene_layoutid_cache = 2131363804;
    public static int transition_transform = 2131363805;
    public static int triangle = 2131363806;
    public static int tv = 2131363808;
    /**
     * These tv_cert_detail_ fields match et_cert_detail_ by suffix. The extra cert_issuer_title at
     * 2131363880 sorts between birthdate and cert_status because i precedes s after cert_.
     */
    public static int tv_cert_detail_birthdate = 2131363879;
    public static int tv_cert_detail_cert_issuer_title = 2131363880;
    public static int tv_cert_detail_cert_status = 2131363881;
    public static int tv_cert_detail_certificate_descrption = 2131363882;
    public static int tv_cert_detail_expire_date = 2131363883;
    public static int tv_cert_detail_issue_date = 2131363884;
    public static int tv_cert_detail_issuer = 2131363885;
    public static int tv_cert_detail_last_name = 2131363886;
    public static int tv_cert_detail_level = 2131363887;
    public static int tv_cert_detail_name = 2131363888;
    public static int tv_cert_detail_national_code = 2131363889;
    public static int tv_cert_request_birthdate = 2131363890;
    public static int tv_cert_request_full_name = 2131363891;
    public static int tv_cert_request_latin_last_name = 2131363892;
    public static int tv_cert_request_latin_name = 2131363893;
    public static int tv_cert_request_national_code = 2131363894;
    public static int tv_cert_request_postal_code = 2131363895;
    public static int tv_certificate_issue_date = 2131363896;
    public static int tv_certificate_title = 2131363897;
    public static int tv_default_label = 2131363908;
    public static int tv_description = 2131363911;
    public static int tv_dialog_message = 2131363918;
    public static int tv_dialog_title = 2131363919;
    public static int tv_dsign_certificate_detail_desc = 2131363921;
    public static int tv_dsign_certificate_list_optional_desc = 2131363922;
    public static int tv_dsign_terms = 2131363923;
    public static int tv_error = 2131363933;
    public static int tv_item = 2131363939;
    public static int tv_last_errorneous_login = 2131363943;
    public static int tv_last_successful_login = 2131363944;
    public static int tv_my_number = 2131363956;
    public static int tv_optional_description_fragment_authentication = 2131363962;
    public static int tv_optional_description_fragment_no_certificate = 2131363963;
    public static int tv_otp_bottom_sheet_error = 2131363965;
    public static int tv_password_bottom_sheet_error = 2131363967;
    public static int tv_request_cert_desc = 2131363989;
    public static int tv_rules_and_regulations = 2131363994;
    public static int tv_rules_and_regulations_title = 2131363995;
    public static int tv_sign_description = 2131364003;
    /**
     * The capital C places this entry (2131364004) before tv_sign_document_title (2131364005),
     * since C (67) precedes t (116).
     */
    public static int tv_sign_document_Certificate_title = 2131364004;
    public static int tv_sign_document_title = 2131364005;
    public static int tv_signature_certificate_bottom_sheet = 2131364006;
    public static int tv_sub_title = 2131364019;
    public static int tv_title = 2131364031;
    public static int tx2 = 2131364047;
    public static int txt_action_title = 2131364052;
    public static int txt_back = 2131364055;
    public static int txt_countdown_timer = 2131364059;
    public static int txt_title = 2131364072;
    public static int unchecked = 2131364074;
    public static int uniform = 2131364076;
    public static int unlabeled = 2131364077;
    public static int up = 2131364078;
    public static int uploadDescription = 2131364079;
    public static int uploadPercentageView = 2131364080;
    public static int uploadProgressBar = 2131364081;
    public static int uploadResultView = 2131364082;
    public static int vGuide = 2131364085;
    public static int v_select = 2131364100;
    public static int vertical = 2131364117;
    public static int verticalEndBarrier = 2131364118;
    public static int vertical_only = 2131364119;
    public static int video = 2131364120;
    public static int view_focus_line = 2131364126;
    public static int view_group_tutor_content = 2131364127;
    public static int view_offset_helper = 2131364129;
    public static int view_pager = 2131364130;
    public static int view_transition = 2131364133;
    public static int view_tree_disjoint_parent = 2131364134;
    public static int view_tree_lifecycle_owner = 2131364135;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131364136;
    public static int view_tree_saved_state_registry_owner = 2131364137;
    public static int view_tree_view_model_store_owner = 2131364138;
    public static int visible = 2131364139;
    public static int visible_removing_fragment_view_tag = 2131364140;
    /**
     * The we_ entries run from 2131364171 to 2131364195. we_banner_ sorts first and we_sec_2 last
     * within the group.
     */
    public static int we_banner_btn1 = 2131364171;
    public static int we_banner_description = 2131364172;
    public static int we_banner_iv_bg = 2131364173;
    public static int we_banner_title = 2131364174;
    public static int we_big_timer_collapsed = 2131364175;
    public static int we_big_timer_expanded_layout = 2131364176;
    /**
     * we_hr_1, we_hr_2, we_min_1 and we_min_2 are consecutive (2131364177 to 180). we_sec_1 and
     * we_sec_2 land at 2131364194 and 2131364195, because the we_notification, we_parent,
     * we_progress and we_push names sort between m and s.
     */
    public static int we_hr_1 = 2131364177;
    public static int we_hr_2 = 2131364178;
    public static int we_min_1 = 2131364179;
    public static int we_min_2 = 2131364180;
    public static int we_notification_big_timer_collapsed = 2131364181;
    public static int we_notification_big_timer_expanded = 2131364182;
    public static int we_notification_bottom_margin = 2131364183;
    public static int we_notification_collapsed_bg_image = 2131364184;
    public static int we_notification_container = 2131364185;
    public static int we_notification_expanded_bg_image = 2131364186;
    public static int we_notification_expanded_view_flipper = 2131364187;
    public static int we_notification_half_image = 2131364188;
    public static int we_notification_progressBar = 2131364189;
    public static int we_notification_timer = 2131364190;
    public static int we_parent_card_view = 2131364191;
    public static int we_progress_bar_timer = 2131364192;
    public static int we_push_right_layout = 2131364193;
    public static int we_sec_1 = 2131364194;
    public static int we_sec_2 = 2131364195;
    public static int west = 2131364197;
    public static int wide = 2131364198;
    public static int with_icon = 2131364200;
    public static int withinBounds = 2131364201;
    public static int wrap = 2131364214;
    public static int wrap_content = 2131364215;
    public static int wrap_content_constrained = 2131364216;
    public static int wrapped_composition_tag = 2131364217;
    public static int x_left = 2131364218;
    public static int x_right = 2131364219;
    /**
     * yearNumberPicker holds 2131364220, completing the picker trio whose other members sit at
     * 2131362356 and 2131363185.
     */
    public static int yearNumberPicker = 2131364220;
    /**
     * The yourZoom entries (2131364221 to 225) mirror the idealZoom entries (2131362787 to 791) by
     * suffix. Each pair differs, for example yourZoomImage 2131364221 against idealZoomImage
     * 2131362787.
     */
    public static int yourZoomImage = 2131364221;
    public static int yourZoomImageBorder = 2131364222;
    public static int yourZoomImageContainer = 2131364223;
    public static int yourZoomLayout = 2131364224;
    public static int yourZoomSubimageTextView = 2131364225;
    public static int zoom = 2131364226;
    public static int zoomBackButton = 2131364227;
    public static int zoomDialogActionButton = 2131364228;
    public static int zoomDialogBackground = 2131364229;
    public static int zoomDialogForeground = 2131364230;
    public static int zoomDialogHeader = 2131364231;
    public static int zoomDialogIconSubtext = 2131364232;
    public static int zoomDialogImage = 2131364233;
    /**
     * zoomDialogText1 to zoomDialogText4 hold 2131364234 to 2131364237 consecutively. Because all
     * suffixes are single digits, Text n equals 2131364233 + n.
     */
    public static int zoomDialogText1 = 2131364234;
    public static int zoomDialogText2 = 2131364235;
    public static int zoomDialogText3 = 2131364236;
    public static int zoomDialogText4 = 2131364237;
    public static int zoomFeedbackContainer = 2131364238;
    public static int zoomFeedbackText = 2131364239;
    public static int zoomFrameShadowView = 2131364240;
    public static int zoomIconLayout = 2131364241;
    public static int zoomLogoContainer = 2131364242;
    public static int zoomLogoText = 2131364243;
    public static int zoomOval = 2131364244;
    public static int zoomProgressBar = 2131364245;
    public static int zoomResultBackground = 2131364246;
    public static int zoomResultContainer = 2131364247;
    public static int zoomResultLayout = 2131364248;
    /**
     * This is the last entry and the largest number in the table, 2131364249. Its span above
     * BOTTOM_END's 2131361796 is 2453, and steps larger than one along the way mean no position
     * can be derived from that span.
     */
    public static int zoomSessionLayout = 2131364249;
}
