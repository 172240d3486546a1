/*
 * Binds names to positive int values as public static fields of one class, with no methods.
 * Callers read a field directly and nothing here computes or looks up a value. Down the list the
 * values climb from 2131361793 at the first field to 2131364249 at the last. Names mostly follow a
 * case-sensitive character order, and values rise with them. A few names sit out of that order,
 * and in places the values skip numbers, so neither a name's position nor a neighbour's value plus
 * one gives a field's value.
 */
package app.resources3;

/**
 * Being abstract, the class cannot be created with new, and it holds no instance state, so every
 * use is a static read such as ResourceIds.toolbar. The fields are not final, so they are not
 * constant expressions. Java will not accept them as switch case labels; comparisons need if and
 * else. Their values are read at run time rather than copied into calling classes at compile time.
 * The first read of any field initializes the class, which runs every assignment below in textual
 * order.
 */
public abstract class ResourceIds {
	/**
	 * The lowest value in the class, 2131361793. Every field is a mutable static, so an assignment
	 * to any of them anywhere changes what all readers of that field see afterwards.
	 */
	public static int AbTransferDialogAmount = 2131361793;
	public static int AbTransferDialogCardNum = 2131361794;
	public static int AbTransferDialogName = 2131361795;
	/**
	 * Names made only of capitals and underscores come before every lowercase name, because
	 * capitals sort below lowercase letters by character code. The value order follows that sort.
	 */
	public static int BOTTOM_END = 2131361796;
	public static int BOTTOM_START = 2131361797;
	/**
	 * BOTTOM_START is 2131361797 and this is 2131361799; no field here holds 2131361798. Code that
	 * derives one field's value by adding one to its neighbour would get a number no name owns.
	 */
	public static int CustomLoadingView = 2131361799;
	public static int DSignAlreadyPayedFragment = 2131361800;
	public static int DSignDetailFragment = 2131361801;
	public static int DSignInvoiceFragment = 2131361802;
	public static int DSignMoreInfoBottomSheet = 2131361803;
	public static int DSignPaymentStatusFragment = 2131361804;
	public static int ExpirationPriceCard = 2131361805;
	public static int ExpirationPriceMarkTv = 2131361806;
	public static int ExpirationPriceTitleTv = 2131361807;
	public static int ExpirationPriceValueTv = 2131361808;
	/**
	 * ExpirationPriceValueTv is 2131361808 and this is 2131361810, so 2131361809 belongs to no
	 * field. The capitalised block that follows has more such holes.
	 */
	public static int FrequentlyFragment = 2131361810;
	/**
	 * Another skipped number: FrequentlyFragment is 2131361810 and this is 2131361812. SHOW_ALL
	 * then skips 2131361813, and TOP_END skips 2131361817.
	 */
	public static int NO_DEBUG = 2131361812;
	public static int SHOW_ALL = 2131361814;
	public static int SHOW_PATH = 2131361815;
	public static int SHOW_PROGRESS = 2131361816;
	public static int TOP_END = 2131361818;
	public static int TOP_START = 2131361819;
	/**
	 * This is the first lowercase name, and its value 2131361820 directly follows TOP_START at
	 * 2131361819. So the case-sensitive sort puts every uppercase-initial name before it.
	 */
	public static int aac = 2131361820;
	public static int aacEld = 2131361821;
	public static int aboutFragment = 2131361822;
	public static int about_main_nav_host = 2131361823;
	public static int about_us_nav_graph = 2131361824;
	public static int above = 2131361825;
	public static int accelerate = 2131361826;
	public static int acceptPictureButton = 2131361827;
	/**
	 * The four camel-case access names (2131361828 to 2131361831) come before access_background
	 * (2131361832). An uppercase letter such as 'B' or 'I' has a lower character code than '_'.
	 */
	public static int accessBottomText = 2131361828;
	public static int accessIcon = 2131361829;
	public static int accessImage = 2131361830;
	public static int accessTopText = 2131361831;
	public static int access_background = 2131361832;
	public static int accessibility_action_clickable_span = 2131361833;
	/**
	 * The 32 numbered custom-action fields are ordered as text, not as numbers. _0 is 2131361834
	 * and _1 is 2131361835, but _10 to _19 come next (2131361836 to 2131361845), and _2 only
	 * follows at 2131361846. Base plus index therefore fails from _2 on: _2 is not 2131361836,
	 * which belongs to _10.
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
	/**
	 * Text order puts _2 after _19, so its value 2131361846 is eleven above _1, not one.
	 */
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
	/**
	 * _3 at 2131361857 follows _29 (2131361856), for the same text-order reason as _2.
	 */
	public static int accessibility_custom_action_3 = 2131361857;
	public static int accessibility_custom_action_30 = 2131361858;
	public static int accessibility_custom_action_31 = 2131361859;
	/**
	 * _4 at 2131361860 comes after _31 (2131361859), which is the highest suffix in this run. From
	 * _4 to _9 the values step by one again (2131361860 to 2131361865).
	 */
	public static int accessibility_custom_action_4 = 2131361860;
	public static int accessibility_custom_action_5 = 2131361861;
	public static int accessibility_custom_action_6 = 2131361862;
	public static int accessibility_custom_action_7 = 2131361863;
	public static int accessibility_custom_action_8 = 2131361864;
	public static int accessibility_custom_action_9 = 2131361865;
	/**
	 * Digits sort below capitals, so action0 through action3_native (2131361866 to 2131361872)
	 * come before actionDown, because '3' is lower than 'D'.
	 */
	public static int action0 = 2131361866;
	public static int action1_adaptive = 2131361867;
	public static int action1_native = 2131361868;
	public static int action2_adaptive = 2131361869;
	public static int action2_native = 2131361870;
	public static int action3_adaptive = 2131361871;
	public static int action3_native = 2131361872;
	/**
	 * actionDown, actionDownUp and actionUp (2131361873 to 2131361875) come before every action_
	 * name, because 'D' and 'U' have lower codes than '_'.
	 */
	public static int actionDown = 2131361873;
	public static int actionDownUp = 2131361874;
	public static int actionUp = 2131361875;
	/**
	 * After the underscore, a capital sorts before a lowercase letter. So the action_D... and
	 * action_I... names (2131361876 to 2131361881) precede action_allServices... at 2131361882.
	 */
	public static int action_DSignAlreadyPayedFragment_to_DSignDetailFragment = 2131361876;
	public static int action_DSignInvoiceFragment_to_DSignAlreadyPayedFragment = 2131361877;
	public static int action_DSignInvoiceFragment_to_DSignMoreInfoBottomSheet = 2131361878;
	public static int action_DSignPaymentStatusFragment_to_DSignDetailFragment = 2131361879;
	public static int action_InquiryFragment_to_apiNotSupportFragment = 2131361880;
	public static int action_InquiryFragment_to_digitalSignatureContainerFragment = 2131361881;
	/**
	 * This name sorts right after the capitalised action_ names and before action_bar at
	 * 2131361883.
	 */
	public static int action_allServicesFragment_to_categoryFragment = 2131361882;
	/**
	 * The action_bar names run on consecutive values from 2131361883 to 2131361889, and
	 * action_container follows at 2131361890.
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
	 * Five names start from the same debugQaMainFragment prefix and hold consecutive values
	 * 2131361892 to 2131361896. Each is a separate number, so matching one of them does not match
	 * the others.
	 */
	public static int action_debugQaMainFragment_to_databaseFragment = 2131361892;
	public static int action_debugQaMainFragment_to_logsFragment = 2131361893;
	public static int action_debugQaMainFragment_to_preferenceFragment = 2131361894;
	public static int action_debugQaMainFragment_to_qaCardsFragment = 2131361895;
	public static int action_debugQaMainFragment_to_qaInfoFragment = 2131361896;
	/**
	 * The two digitalSignatureContainerFragment actions are 2131361897 and 2131361898. The field
	 * digitalSignatureContainerFragment itself is a different number, 2131362432.
	 */
	public static int action_digitalSignatureContainerFragment_to_certificateDetailFragment = 2131361897;
	public static int action_digitalSignatureContainerFragment_to_requestCertificateFragment = 2131361898;
	public static int action_divider = 2131361899;
	/**
	 * Unlike its neighbours, this name has no "_to_" part. Its value, 2131361900, is still
	 * distinct from obmemexRegisterInfoFragment (2131362972).
	 */
	public static int action_global_obmemexRegisterInfoFragment = 2131361900;
	/**
	 * Both homeFragment actions (2131361901, 2131361902) are separate from homeFragment
	 * (2131362740) and from serviceStateBottomSheet and settingFragment. A name that contains
	 * another field's name does not share its value.
	 */
	public static int action_homeFragment_to_serviceStateBottomSheet = 2131361901;
	public static int action_homeFragment_to_settingFragment = 2131361902;
	public static int action_image = 2131361903;
	/**
	 * This lowercase inquiryFragment action (2131361904) and
	 * action_InquiryFragment_to_apiNotSupportFragment (2131361880) differ in the case of one
	 * letter. They are distinct values placed 24 apart, so a search that ignores case can return
	 * the wrong one.
	 */
	public static int action_inquiryFragment_to_authenticationFragment = 2131361904;
	public static int action_inquiryFragment_to_noCertificateFragment = 2131361905;
	/**
	 * This name sits out of character order. A 'g' name would sort before action_homeFragment at
	 * 2131361901, yet it is here at 2131361906, between the inquiryFragment names and the obmemex
	 * names. The value still continues the sequence, so value order does not match name order.
	 */
	public static int action_galraDorMainFragment_to_internetPackageListFragment = 2131361906;
	/**
	 * The seven action_obmemex names (2131361907 to 2131361913) also break name order: 'o' names
	 * come before action_list ('l') at 2131361914. Their values stay in sequence with the fields
	 * around them.
	 */
	public static int action_obmemexAddCardFragment_to_obmemexAddCardConfirmCodeFragment = 2131361907;
	public static int action_obmemexMainFragment_to_obmemexAddCardFragment = 2131361908;
	public static int action_obmemexMainFragment_to_obmemexChangePasswordFragment = 2131361909;
	public static int action_obmemexMainFragment_to_obmemexOnBoardingFragment = 2131361910;
	public static int action_obmemexMainFragment_to_obmemexQrPayFragment = 2131361911;
	/**
	 * This action at 2131361912 and action_global_obmemexRegisterInfoFragment at 2131361900 both
	 * end in obmemexRegisterInfoFragment but are different numbers. A check against one never
	 * matches the other.
	 */
	public static int action_obmemexOnBoardingFragment_to_obmemexRegisterInfoFragment = 2131361912;
	public static int action_obmemexRegisterInfoFragment_to_obmemexMainFragment = 2131361913;
	/**
	 * action_list is 2131361914, one above the last obmemex action at 2131361913, even though 'l'
	 * sorts before 'o'.
	 */
	public static int action_list = 2131361914;
	public static int action_menu_divider = 2131361915;
	public static int action_menu_presenter = 2131361916;
	/**
	 * Four mobileFragment actions hold 2131361917 to 2131361920. Their targets nationalIdFragment,
	 * smsActivationFragment, smsCodeFragment and ussdActivationFragment are separate fields far
	 * down the list.
	 */
	public static int action_mobileFragment_to_nationalIdFragment = 2131361917;
	public static int action_mobileFragment_to_smsActivationFragment = 2131361918;
	public static int action_mobileFragment_to_smsCodeFragment = 2131361919;
	public static int action_mobileFragment_to_ussdActivationFragment = 2131361920;
	public static int action_mode_bar = 2131361921;
	public static int action_mode_bar_stub = 2131361922;
	public static int action_mode_close_button = 2131361923;
	public static int action_noCertificateFragment_to_requestCertificateFragment = 2131361924;
	/**
	 * The three password actions (2131361925 to 2131361927) are ordered by source name: Edit,
	 * Intro, Verify. Two of them, Intro and Verify, share the target part passwordEditFragment but
	 * keep separate values.
	 */
	public static int action_passwordEditFragment_to_passwordSuccessFragment = 2131361925;
	public static int action_passwordIntroFragment_to_passwordEditFragment = 2131361926;
	public static int action_passwordVerifyFragment_to_passwordEditFragment = 2131361927;
	public static int action_qa_database_fragment_to_qa_database_detail_fragment = 2131361928;
	/**
	 * The target part ends in nationalIdFragment2. The fields nationalIdFragment (2131363222) and
	 * nationalIdFragment2 (2131363223) are separate, so the trailing digit in this name matters.
	 */
	public static int action_reverificationFragment_to_nationalIdFragment2 = 2131361929;
	public static int action_selectLanguageFragment_to_mobileFragment = 2131361930;
	/**
	 * The target part is spelled FrequentlyFragment, matching the capitalised field at 2131361810.
	 * The next line's target part PermissionFragment matches no field name here, since the field
	 * is lowercase permissionFragment (2131363375).
	 */
	public static int action_settingFragment_to_FrequentlyFragment = 2131361931;
	public static int action_settingFragment_to_PermissionFragment = 2131361932;
	public static int action_signDocumentFragment_to_requestCertificateFragmentInSign = 2131361933;
	/**
	 * A 'd' name placed among 's' names: its value 2131361934 lies between
	 * action_signDocumentFragment... (2131361933) and action_smsActivationFragment...
	 * (2131361935).
	 */
	public static int action_dorraToMainFragment_to_directChargeAmountFragment = 2131361934;
	public static int action_smsActivationFragment_to_nationalIdFragment = 2131361935;
	public static int action_smsActivationFragment_to_ussdActivationFragment = 2131361936;
	public static int action_smsCodeFragment_to_nationalIdFragment = 2131361937;
	public static int action_text = 2131361938;
	/**
	 * The two transactionsFragment actions (2131361939, 2131361940) differ from the bottom-sheet
	 * fields they name, transactionOptionsBottomSheetFragment (2131363782) and
	 * transactionShareBottomSheetFragment (2131363783).
	 */
	public static int action_transactionsFragment_to_transactionOptionsBottomSheetFragment = 2131361939;
	public static int action_transactionsFragment_to_transactionShareBottomSheetFragment = 2131361940;
	public static int action_ussdActivationFragment_to_nationalIdFragment = 2131361941;
	public static int action_ussdActivationFragment_to_smsActivationFragment = 2131361942;
	/**
	 * actions and actions_container are adjacent values (2131361943, 2131361944) with names that
	 * differ only by a suffix. action_container, spelled without the s, is 2131361890.
	 */
	public static int actions = 2131361943;
	public static int actions_container = 2131361944;
	public static int activityIndicatorImageView = 2131361945;
	public static int activity_chooser_view_content = 2131361946;
	public static int add = 2131361947;
	public static int addAsFavorite = 2131361948;
	public static int addAsShortcut = 2131361949;
	public static int add_new_cert_button = 2131361950;
	public static int add_new_certificate = 2131361951;
	/**
	 * add_new_certificate is 2131361951 and this is 2131361953; 2131361952 belongs to no field.
	 */
	public static int adjust_height = 2131361953;
	public static int adjust_width = 2131361954;
	public static int adsDescription = 2131361955;
	public static int adsView = 2131361956;
	public static int advance = 2131361957;
	public static int alertIcon = 2131361958;
	public static int alertMessage = 2131361959;
	public static int alertTitle = 2131361960;
	public static int aligned = 2131361961;
	public static int all = 2131361962;
	public static int allServicesFragment = 2131361963;
	public static int allStates = 2131361964;
	public static int all_services_nav_graph = 2131361965;
	public static int all_services_nav_host = 2131361966;
	public static int all_services_toolbar = 2131361967;
	/**
	 * The alreadyPayed names run on consecutive values: Btn 2131361968 up to Txt8 2131361979. Txt1
	 * to Txt8 are 2131361972 to 2131361979, so in this run TxtN equals 2131361971 plus N.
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
	/**
	 * This gap is three numbers: alreadyPayedTxt8 is 2131361979 and this is 2131361983, so
	 * 2131361980 to 2131361982 have no field.
	 */
	public static int ampm_hitspace = 2131361983;
	public static int ampm_label = 2131361984;
	public static int anchored = 2131361985;
	public static int androidx_compose_ui_view_compose_view_context = 2131361986;
	public static int androidx_compose_ui_view_composition_context = 2131361987;
	/**
	 * 2131361988 is skipped between androidx_compose_ui_view_composition_context (2131361987) and
	 * this field.
	 */
	public static int animateToEnd = 2131361989;
	public static int animateToStart = 2131361990;
	public static int animator = 2131361991;
	public static int antiClockwise = 2131361992;
	public static int anticipate = 2131361993;
	/**
	 * apSupportToolbar (2131361994) precedes the ap_ names (from 2131361995), because 'S' has a
	 * lower code than '_'. apiNotSupportFragment then follows at 2131362004, because '_' sorts
	 * below 'i'.
	 */
	public static int apSupportToolbar = 2131361994;
	public static int ap_edt_input = 2131361995;
	public static int ap_edt_month = 2131361996;
	public static int ap_edt_year = 2131361997;
	public static int ap_img_left = 2131361998;
	public static int ap_img_right = 2131361999;
	public static int ap_spinner = 2131362000;
	public static int ap_txt_label = 2131362001;
	public static int ap_txt_left_label = 2131362002;
	public static int ap_txt_separator = 2131362003;
	public static int apiNotSupportFragment = 2131362004;
	public static int app_name = 2131362005;
	public static int app_name_native = 2131362006;
	/**
	 * The two apv_ names (2131362007, 2131362008) sort after api... because 'v' is higher than
	 * 'i'.
	 */
	public static int apv_cvv2 = 2131362007;
	public static int apv_pin2 = 2131362008;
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
	public static int autotext = 2131362025;
	public static int availableSpace = 2131362026;
	public static int axisRelative = 2131362027;
	public static int back = 2131362028;
	public static int backButton = 2131362029;
	public static int back_view = 2131362030;
	public static int backgroundColor = 2131362031;
	public static int backgroundCover = 2131362032;
	public static int backgroundView = 2131362033;
	/**
	 * Three names share the barrier stem and show the sort: barrier 2131362034, barrier1
	 * 2131362035, barrier_empty_view 2131362036. A digit sorts below '_'.
	 */
	public static int barrier = 2131362034;
	public static int barrier1 = 2131362035;
	public static int barrier_empty_view = 2131362036;
	public static int baseline = 2131362037;
	/**
	 * baseline is 2131362037 and below is 2131362040; two numbers, 2131362038 and 2131362039, have
	 * no field.
	 */
	public static int below = 2131362040;
	public static int bestChoice = 2131362041;
	public static int bigPictureFlipperContainer = 2131362042;
	public static int big_picture_container = 2131362043;
	public static int big_picture_image = 2131362044;
	public static int big_picture_viewflipper = 2131362045;
	public static int big_timer_duration = 2131362046;
	public static int bill_toolbar = 2131362047;
	public static int blocking = 2131362048;
	public static int borderCover = 2131362049;
	/**
	 * bottom, bottomLayout and bottom_layout are three different numbers (2131362050, 2131362051,
	 * 2131362053). The two layout names differ only in case and underscore, so using one in place
	 * of the other refers to a different value.
	 */
	public static int bottom = 2131362050;
	public static int bottomLayout = 2131362051;
	/**
	 * bottomLayout is 2131362051 and this is 2131362053, with 2131362052 unused in between.
	 */
	public static int bottom_layout = 2131362053;
	public static int bottom_line = 2131362054;
	public static int bottom_nav_bar = 2131362055;
	public static int bottom_nav_certificate = 2131362056;
	public static int bottom_nav_digital_signature = 2131362057;
	public static int bottom_nav_signature_history = 2131362058;
	public static int bottom_to_top = 2131362059;
	public static int bounce = 2131362060;
	/**
	 * A three-number hole: bounce is 2131362060 and this is 2131362064.
	 */
	public static int brandingLogoBottom = 2131362064;
	public static int brandingLogoContainer = 2131362065;
	public static int browser_actions_header_text = 2131362066;
	public static int browser_actions_menu_item_icon = 2131362067;
	public static int browser_actions_menu_item_text = 2131362068;
	public static int browser_actions_menu_items = 2131362069;
	public static int browser_actions_menu_view = 2131362070;
	public static int bt_inquiry = 2131362071;
	public static int bt_refresh_electricity = 2131362072;
	public static int bt_upload = 2131362073;
	/**
	 * Camel-case btn names come before every btn_ name, because capitals sort below '_'. So
	 * btnCancel (2131362076) and btn_cancel (2131362100) are 24 apart, even though the names
	 * differ only by the underscore.
	 */
	public static int btnAddNewCard = 2131362074;
	public static int btnBack = 2131362075;
	public static int btnCancel = 2131362076;
	public static int btnCapture = 2131362077;
	public static int btnCashoutCardActivation = 2131362078;
	/**
	 * btnConfirm (2131362079) and btn_confirm (2131362105) are separate values. confirmButton and
	 * confirm_button further down are two more.
	 */
	public static int btnConfirm = 2131362079;
	public static int btnCopy = 2131362080;
	public static int btnErrorRegisterInfo = 2131362081;
	public static int btnFaceDetect = 2131362082;
	public static int btnMinAmountCancel = 2131362083;
	public static int btnMinAmountPayByWallet = 2131362084;
	public static int btnMinAmountRetry = 2131362085;
	public static int btnResend = 2131362086;
	/**
	 * btnRetry is 2131362087, while btn_retry is 2131362126 and btn_retry_activate 2131362127.
	 * None of these share a value.
	 */
	public static int btnRetry = 2131362087;
	public static int btnRetryBalance = 2131362088;
	public static int btnSignUp = 2131362089;
	public static int btnWalletReport = 2131362090;
	public static int btnWalletStatementsReport = 2131362091;
	public static int btnWalletWithdraw = 2131362092;
	public static int btn_action = 2131362093;
	public static int btn_activate = 2131362094;
	public static int btn_activation = 2131362095;
	public static int btn_add_card = 2131362096;
	public static int btn_add_card_for_empty_view = 2131362097;
	public static int btn_add_new_card = 2131362098;
	public static int btn_authentication = 2131362099;
	/**
	 * One of several cancel-like names with separate values: btnCancel 2131362076, this
	 * 2131362100, cancel 2131362155, cancel_action 2131362157 and cancel_button 2131362158.
	 */
	public static int btn_cancel = 2131362100;
	public static int btn_card_balance = 2131362101;
	public static int btn_charge = 2131362102;
	public static int btn_close = 2131362103;
	public static int btn_closecase = 2131362104;
	public static int btn_confirm = 2131362105;
	public static int btn_contacts = 2131362106;
	/**
	 * btn_dialog_action_1 and _2 (2131362107, 2131362108) are distinct from dialogAction1Btn and
	 * dialogAction2Btn (2131362401, 2131362402).
	 */
	public static int btn_dialog_action_1 = 2131362107;
	public static int btn_dialog_action_2 = 2131362108;
	public static int btn_edit_profile = 2131362109;
	public static int btn_go_to_new_design = 2131362110;
	public static int btn_go_to_records = 2131362111;
	public static int btn_got_it = 2131362112;
	public static int btn_inquiry = 2131362113;
	public static int btn_intro_close = 2131362114;
	public static int btn_obmemex_help = 2131362115;
	public static int btn_manage_cards = 2131362116;
	public static int btn_new_generate_qr = 2131362117;
	public static int btn_next = 2131362118;
	public static int btn_pay_by_apsan_credit = 2131362119;
	public static int btn_pay_by_card = 2131362120;
	public static int btn_pay_by_wallet = 2131362121;
	public static int btn_qr = 2131362122;
	public static int btn_register = 2131362123;
	public static int btn_repeat_request = 2131362124;
	public static int btn_report_action = 2131362125;
	public static int btn_retry = 2131362126;
	public static int btn_retry_activate = 2131362127;
	public static int btn_retry_send_card_token = 2131362128;
	public static int btn_return = 2131362129;
	public static int btn_return_home = 2131362130;
	public static int btn_save = 2131362131;
	public static int btn_scan_qr = 2131362132;
	public static int btn_send_data = 2131362133;
	public static int btn_sign_document_bottom_sheet_verify = 2131362134;
	public static int btn_sign_document_download_button = 2131362135;
	public static int btn_sign_document_sign_document = 2131362136;
	public static int btn_suk_finished = 2131362137;
	public static int btn_toggle = 2131362138;
	public static int btn_transfer = 2131362139;
	public static int btn_verify = 2131362140;
	public static int btn_verify_card_token = 2131362141;
	public static int btn_verify_certificate_create = 2131362142;
	public static int btn_view_detail_certificate_detail = 2131362143;
	public static int btn_wallet = 2131362144;
	public static int buttonGuildLineVertical = 2131362145;
	public static int buttonPanel = 2131362146;
	/**
	 * buttonPanel is 2131362146 and this is 2131362148; 2131362147 has no field.
	 */
	public static int calendarConfirmSelectDate = 2131362148;
	public static int callMeasure = 2131362149;
	/**
	 * camera, camera1 and camera2 take 2131362150 to 2131362152. cameraPreview follows at
	 * 2131362153 because digits sort below capitals, and camera_take_picture_nav_graph comes last
	 * at 2131362154.
	 */
	public static int camera = 2131362150;
	public static int camera1 = 2131362151;
	public static int camera2 = 2131362152;
	public static int cameraPreview = 2131362153;
	public static int camera_take_picture_nav_graph = 2131362154;
	public static int cancel = 2131362155;
	public static int cancelButtonSpacer = 2131362156;
	public static int cancel_action = 2131362157;
	public static int cancel_button = 2131362158;
	/**
	 * Out of name order: an 'a' name here between cancel_button (2131362158) and
	 * card_cert_detail_cert_root (2131362160). Its value 2131362159 keeps the numeric sequence
	 * unbroken.
	 */
	public static int alviBexToolbar = 2131362159;
	public static int card_cert_detail_cert_root = 2131362160;
	public static int card_view = 2131362161;
	public static int carousel_body_landscape = 2131362162;
	public static int carousel_body_portrait = 2131362163;
	public static int carousel_landscape_container = 2131362164;
	public static int carousel_landscape_desc = 2131362165;
	public static int carousel_landscape_desc_container = 2131362166;
	public static int carousel_landscape_image = 2131362167;
	/**
	 * Each numbered portrait carousel item has four names in the same order: container, desc,
	 * desc_container, image. In this run a fixed stride of four holds. _0_container is 2131362168,
	 * _1_container 2131362172, _2_container 2131362176, and _2_image 2131362179.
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
	/**
	 * The three carousel_v1 names continue at 2131362180 to 2131362182, right after the last
	 * portrait name (2131362179).
	 */
	public static int carousel_v1_body = 2131362180;
	public static int carousel_v1_viewflipper = 2131362181;
	public static int carousel_v1_viewflipper_container = 2131362182;
	public static int carryVelocity = 2131362183;
	public static int categoryFragment = 2131362184;
	public static int center = 2131362185;
	public static int centerContentFrameLayout = 2131362186;
	public static int centerContentView = 2131362187;
	public static int centerCrop = 2131362188;
	/**
	 * centerHorizontalGuideline (2131362189) and centerHorizontalGuideline2 (2131362190) are
	 * adjacent values. The shorter name sorts first because it is a prefix of the longer one.
	 */
	public static int centerHorizontalGuideline = 2131362189;
	public static int centerHorizontalGuideline2 = 2131362190;
	public static int centerInside = 2131362191;
	public static int center_horizontal = 2131362192;
	public static int center_vertical = 2131362193;
	public static int center_view = 2131362194;
	public static int cert_request_toolbar = 2131362195;
	public static int certificateDetailFragment = 2131362196;
	public static int certificate_detail_toolbar = 2131362197;
	public static int certificate_list_toolbar = 2131362198;
	public static int cg_filter = 2131362199;
	public static int ch_all_banks = 2131362200;
	public static int ch_package_type = 2131362201;
	public static int ch_sort = 2131362202;
	public static int chain = 2131362203;
	public static int chain2 = 2131362204;
	/**
	 * chain2 is 2131362204 and this is 2131362206, skipping 2131362205. After that, the changelog
	 * names run on consecutive values up to changelog_viewpager at 2131362221.
	 */
	public static int changelogSlideDescription = 2131362206;
	public static int changelogSlideImageview = 2131362207;
	public static int changelogSlidePlayIcon = 2131362208;
	public static int changelogSlideProgressbar = 2131362209;
	public static int changelogSlideTextGroup = 2131362210;
	public static int changelogSlideTextTypeDesc = 2131362211;
	public static int changelogSlideTextTypeScrollview = 2131362212;
	public static int changelogSlideTextureView = 2131362213;
	public static int changelogSlideTitle = 2131362214;
	public static int changelogSlideTopBarrier = 2131362215;
	public static int changelog_close_button = 2131362216;
	public static int changelog_done_button = 2131362217;
	public static int changelog_more_info_button = 2131362218;
	public static int changelog_page_indicator = 2131362219;
	public static int changelog_title = 2131362220;
	public static int changelog_viewpager = 2131362221;
	public static int chargeToolbar = 2131362222;
	/**
	 * Four names of the same word sort as checkBox 2131362223, checkBox_request_cert_rules
	 * 2131362224, checkable_group 2131362225 and checkbox 2131362226. That order is capital B,
	 * then underscore, then lowercase a, then b. checkBox and checkbox differ only in case but are
	 * different numbers.
	 */
	public static int checkBox = 2131362223;
	public static int checkBox_request_cert_rules = 2131362224;
	public static int checkable_group = 2131362225;
	public static int checkbox = 2131362226;
	public static int checkbox_lyt = 2131362227;
	public static int checkbox_text = 2131362228;
	public static int checked = 2131362229;
	/**
	 * chkItem (2131362231) and chk_item (2131362234) differ only in case and underscore, and they
	 * are separate values three apart.
	 */
	public static int chkAddToBillList = 2131362230;
	public static int chkItem = 2131362231;
	public static int chk_balance = 2131362232;
	public static int chk_frequently = 2131362233;
	public static int chk_item = 2131362234;
	public static int chronometer = 2131362235;
	public static int circle_center = 2131362236;
	/**
	 * The two clWithdraw names (2131362237, 2131362238) come before the cl_ names because 'W'
	 * sorts below '_'. cl_withdraw_lir at 2131362272 is a different value.
	 */
	public static int clWithdrawInterest = 2131362237;
	public static int clWithdrawInterestLoading = 2131362238;
	public static int cl_activate = 2131362239;
	public static int cl_amount = 2131362240;
	public static int cl_apcard = 2131362241;
	public static int cl_bottom_bar_modal = 2131362242;
	public static int cl_card_bg = 2131362243;
	public static int cl_card_info = 2131362244;
	public static int cl_card_info_root = 2131362245;
	public static int cl_circle_view = 2131362246;
	public static int cl_empty_view = 2131362247;
	public static int cl_fingerprint = 2131362248;
	public static int cl_intro = 2131362249;
	public static int cl_item_root = 2131362250;
	/**
	 * The two cl_obmemex names (2131362251, 2131362252) sit before cl_link (2131362253), although
	 * 'o' sorts after 'l'. Their values still rise by one from cl_item_root at 2131362250.
	 */
	public static int cl_obmemex_disable = 2131362251;
	public static int cl_obmemex_security = 2131362252;
	public static int cl_link = 2131362253;
	public static int cl_other_wallets_body = 2131362254;
	public static int cl_other_wallets_header = 2131362255;
	public static int cl_page_1 = 2131362256;
	public static int cl_payment_header = 2131362257;
	public static int cl_payment_header_item_root = 2131362258;
	public static int cl_payment_header_stick_top = 2131362259;
	public static int cl_qr = 2131362260;
	public static int cl_qr_body = 2131362261;
	public static int cl_result = 2131362262;
	public static int cl_root = 2131362263;
	public static int cl_shaparak_label = 2131362264;
	public static int cl_supported_banks_link = 2131362265;
	public static int cl_tabs = 2131362266;
	public static int cl_tips = 2131362267;
	public static int cl_toolbar_modal = 2131362268;
	public static int cl_transactions_info = 2131362269;
	public static int cl_wallet_cashout_label = 2131362270;
	public static int cl_wipe_obmemex = 2131362271;
	public static int cl_withdraw_lir = 2131362272;
	public static int clarity_fragment_tag = 2131362273;
	public static int clarity_tag = 2131362274;
	public static int clear_text = 2131362275;
	public static int clickable = 2131362276;
	public static int clip_horizontal = 2131362277;
	public static int clip_vertical = 2131362278;
	public static int clockwise = 2131362279;
	public static int closeButtonShiftView = 2131362280;
	public static int closest = 2131362281;
	public static int cloudy = 2131362282;
	public static int coil_request_manager = 2131362283;
	/**
	 * coil_request_manager is 2131362283 and this is 2131362285; 2131362284 has no field.
	 */
	public static int collapsed = 2131362285;
	public static int collapsed_half_view_flipper = 2131362286;
	public static int collapsed_view_flipper = 2131362287;
	public static int compatible = 2131362288;
	public static int complete = 2131362289;
	public static int compose_prefetch_scheduler = 2131362290;
	public static int compose_view_saveable_id_tag = 2131362291;
	public static int compress = 2131362292;
	/**
	 * confirmButton (2131362293) and confirm_button (2131362294) are consecutive but different
	 * values, so the choice between the two spellings matters.
	 */
	public static int confirmButton = 2131362293;
	public static int confirm_button = 2131362294;
	public static int constraint = 2131362295;
	public static int constraintLayout = 2131362296;
	public static int constraintLayout_view_certificate_detail = 2131362297;
	public static int consume_window_insets_tag = 2131362298;
	public static int contacts_icon = 2131362299;
	/**
	 * container (2131362300) and container_myQrShare (2131362301) are separate. Other
	 * container-like names such as fragmentContainer and lyt_container carry values of their own.
	 */
	public static int container = 2131362300;
	public static int container_myQrShare = 2131362301;
	public static int content = 2131362302;
	public static int contentLayout = 2131362303;
	public static int contentPanel = 2131362304;
	public static int contiguous = 2131362305;
	public static int continuousVelocity = 2131362306;
	public static int coordinator = 2131362307;
	public static int cos = 2131362308;
	public static int counterclockwise = 2131362309;
	public static int countryCodesDialog = 2131362310;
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
	public static int cvBalanceCanWithdrawAmount = 2131362333;
	public static int cvFront = 2131362334;
	public static int cvIdentity = 2131362335;
	public static int cvRear = 2131362336;
	public static int cv_bank = 2131362337;
	public static int cv_root = 2131362338;
	public static int cv_scanner = 2131362339;
	public static int dark = 2131362340;
	public static int date_picker_actions = 2131362341;
	public static int date_picker_day = 2131362342;
	public static int date_picker_from = 2131362343;
	public static int date_picker_header = 2131362344;
	public static int date_picker_month = 2131362345;
	public static int date_picker_month_and_day = 2131362346;
	public static int date_picker_select_btn = 2131362347;
	public static int date_picker_year = 2131362348;
	/**
	 * day1 to day7 run on consecutive values from 2131362349 to 2131362355, so within this run
	 * dayN equals 2131362348 plus N.
	 */
	public static int day1 = 2131362349;
	public static int day2 = 2131362350;
	public static int day3 = 2131362351;
	public static int day4 = 2131362352;
	public static int day5 = 2131362353;
	public static int day6 = 2131362354;
	public static int day7 = 2131362355;
	/**
	 * dayNumberPicker (2131362356), monthNumberPicker (2131363185) and yearNumberPicker
	 * (2131364220) sit far apart, each at its own place in name order. No fixed offset links them.
	 */
	public static int dayNumberPicker = 2131362356;
	public static int day_picker_selected_date_layout = 2131362357;
	public static int daylight = 2131362358;
	public static int debugQaMainFragment = 2131362359;
	public static int decelerate = 2131362360;
	public static int decelerateAndComplete = 2131362361;
	public static int decor_content_parent = 2131362362;
	public static int defaultProgress = 2131362363;
	public static int default_activity_button = 2131362364;
	public static int deltaRelative = 2131362365;
	/**
	 * deltaRelative is 2131362365 and this is 2131362367; 2131362366 is unused.
	 */
	public static int descriptionTextView = 2131362367;
	public static int design_bottom_sheet = 2131362368;
	public static int design_menu_item_action_area = 2131362369;
	public static int design_menu_item_action_area_stub = 2131362370;
	public static int design_menu_item_text = 2131362371;
	public static int design_navigation_view = 2131362372;
	/**
	 * Although the name contains AlviBexToolbar, this value (2131362373) is unrelated to
	 * alviBexToolbar (2131362159). It sorts here because "dest" follows "desi".
	 */
	public static int destinationAlviBexToolbar = 2131362373;
	public static int detailCertificateCard = 2131362374;
	public static int detailCertificateDescTv = 2131362375;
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
	/**
	 * dialogAction1Btn and dialogAction2Btn (2131362401, 2131362402) are separate from
	 * btn_dialog_action_1 and _2.
	 */
	public static int dialogAction1Btn = 2131362401;
	public static int dialogAction2Btn = 2131362402;
	public static int dialogBottomHorSeparator = 2131362403;
	public static int dialogButtonBarrier = 2131362404;
	public static int dialogCardViewTop = 2131362405;
	public static int dialogCheckBox = 2131362406;
	public static int dialogCheckboxDescTextView = 2131362407;
	/**
	 * dialogCloseBtn (2131362408) and dialogCloseButton (2131362409) are adjacent and distinct.
	 * The shorter name sorts first as a prefix of the longer.
	 */
	public static int dialogCloseBtn = 2131362408;
	public static int dialogCloseButton = 2131362409;
	public static int dialogDescScrollview = 2131362410;
	public static int dialogDescTextView = 2131362411;
	public static int dialogDescTxt = 2131362412;
	public static int dialogFullImg = 2131362413;
	public static int dialogImageViewNewDesign = 2131362414;
	public static int dialogLayoutContainer = 2131362415;
	public static int dialogLoadingProgressbar = 2131362416;
	public static int dialogMainCard = 2131362417;
	public static int dialogMessageTv = 2131362418;
	public static int dialogRadioButtonFourColumn = 2131362419;
	public static int dialogRadioButtonNewDesign = 2131362420;
	public static int dialogRadioButtonOldDesign = 2131362421;
	public static int dialogRadioButtonThreeColumn = 2131362422;
	public static int dialogRadioGroup = 2131362423;
	public static int dialogScrollview = 2131362424;
	public static int dialogTitleBg = 2131362425;
	public static int dialogTitleIcon = 2131362426;
	public static int dialogTitleTextView = 2131362427;
	public static int dialogTitleTxt = 2131362428;
	public static int dialogTopHorSeparator = 2131362429;
	public static int dialog_button = 2131362430;
	public static int dialog_checkbox = 2131362431;
	public static int digitalSignatureContainerFragment = 2131362432;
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
	/**
	 * Two holes in a row around this name. digital_signature_sign_nav_graph is 2131362443 and this
	 * is 2131362446, skipping two. disabled then jumps to 2131362451, leaving 2131362447 to
	 * 2131362450 without a field.
	 */
	public static int directChargeAmountFragment = 2131362446;
	public static int disabled = 2131362451;
	public static int disjoint = 2131362452;
	public static int divider = 2131362453;
	public static int dng = 2131362454;
	public static int doneButton = 2131362455;
	public static int done_background = 2131362456;
	public static int dragAnticlockwise = 2131362457;
	public static int dragClockwise = 2131362458;
	public static int dragDown = 2131362459;
	public static int dragEnd = 2131362460;
	public static int dragLeft = 2131362461;
	public static int dragRight = 2131362462;
	public static int dragStart = 2131362463;
	public static int dragUp = 2131362464;
	/**
	 * dragUp is 2131362464 and draw3x3 is 2131362466, with 2131362465 unused. draw3x3 and draw4x4
	 * sort by the digit after "draw", not by grid size.
	 */
	public static int draw3x3 = 2131362466;
	public static int draw4x4 = 2131362467;
	public static int drawPhi = 2131362468;
	public static int drawer = 2131362469;
	public static int dropdown_menu = 2131362470;
	/**
	 * The lowercase dsignExpirationFragment (2131362471) is unrelated to the capitalised DSign
	 * fields at the head of the class (2131361800 to 2131361804). Case keeps them far apart.
	 */
	public static int dsignExpirationFragment = 2131362471;
	public static int easeIn = 2131362472;
	public static int easeInOut = 2131362473;
	public static int easeOut = 2131362474;
	public static int east = 2131362475;
	public static int edge = 2131362476;
	/**
	 * editText (2131362477), edit_query (2131362478), edit_text (2131362479) and edit_text_id
	 * (2131362480) are four different values. editText and edit_text differ only by case and
	 * underscore.
	 */
	public static int editText = 2131362477;
	public static int edit_query = 2131362478;
	public static int edit_text = 2131362479;
	public static int edit_text_id = 2131362480;
	public static int edtAsanPayCode = 2131362481;
	public static int edtCardInput = 2131362482;
	public static int edtWalletWithdrawCards = 2131362483;
	/**
	 * The edt_ and et_ names run in parallel but never share values. For example, edt_name is
	 * 2131362504 and et_name 2131362557, and edt_card_no is 2131362494 and et_card_no 2131362530.
	 */
	public static int edtWithdrawAmount = 2131362484;
	public static int edt_HomeNumber = 2131362485;
	public static int edt_PhoneNumber = 2131362486;
	public static int edt_address = 2131362487;
	public static int edt_amount = 2131362488;
	public static int edt_amount_first = 2131362489;
	public static int edt_amount_second = 2131362490;
	public static int edt_amount_third = 2131362491;
	public static int edt_bill_id = 2131362492;
	public static int edt_birthDate = 2131362493;
	public static int edt_card_no = 2131362494;
	public static int edt_delivery_city = 2131362495;
	public static int edt_email = 2131362496;
	public static int edt_end_term = 2131362497;
	public static int edt_expire_date = 2131362498;
	public static int edt_id = 2131362499;
	public static int edt_job = 2131362500;
	public static int edt_lastName = 2131362501;
	public static int edt_middle_term = 2131362502;
	public static int edt_mobile_no = 2131362503;
	public static int edt_name = 2131362504;
	public static int edt_payment_id = 2131362505;
	public static int edt_phone_number = 2131362506;
	public static int edt_pin2 = 2131362507;
	public static int edt_postalCode = 2131362508;
	public static int edt_reason = 2131362509;
	public static int edt_recipient_code = 2131362510;
	public static int edt_search = 2131362511;
	public static int edt_serialNumber = 2131362512;
	public static int edt_verification_card_token = 2131362513;
	public static int elastic = 2131362514;
	public static int embed = 2131362515;
	public static int enabled = 2131362516;
	public static int end = 2131362517;
	public static int endGuideline = 2131362518;
	public static int endToStart = 2131362519;
	public static int end_padder = 2131362520;
	/**
	 * end_padder is 2131362520 and this is 2131362523, skipping 2131362521 and 2131362522.
	 */
	public static int entireSpace = 2131362523;
	public static int errorFragment = 2131362524;
	public static int escape = 2131362525;
	public static int etPostalAddress = 2131362526;
	public static int et_amount = 2131362527;
	public static int et_card = 2131362528;
	public static int et_card_name = 2131362529;
	public static int et_card_no = 2131362530;
	/**
	 * The et_cert_detail_ names (2131362531 to 2131362540) pair by suffix with tv_cert_detail_
	 * names (from 2131363879). The pairs share no value; for example, et_cert_detail_birthdate is
	 * 2131362531 and tv_cert_detail_birthdate 2131363879.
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
	public static int et_cert_request_birthdate = 2131362541;
	public static int et_cert_request_full_name = 2131362542;
	public static int et_cert_request_latin_last_name = 2131362543;
	public static int et_cert_request_latin_name = 2131362544;
	public static int et_cert_request_national_code = 2131362545;
	public static int et_cert_request_postal_code = 2131362546;
	public static int et_confirm_code = 2131362547;
	public static int et_current_password = 2131362548;
	public static int et_cvv2 = 2131362549;
	public static int et_description = 2131362550;
	public static int et_destination_card = 2131362551;
	public static int et_email = 2131362552;
	public static int et_expire_date = 2131362553;
	public static int et_identifier = 2131362554;
	public static int et_input = 2131362555;
	public static int et_mobile = 2131362556;
	public static int et_name = 2131362557;
	public static int et_national_code = 2131362558;
	public static int et_national_id = 2131362559;
	public static int et_password = 2131362560;
	public static int et_repeat_password = 2131362561;
	public static int et_search = 2131362562;
	public static int et_source_card = 2131362563;
	/**
	 * et_source_card is 2131362563 and this is 2131362565, so 2131362564 has no field.
	 */
	public static int expand_activities_button = 2131362565;
	public static int expanded = 2131362566;
	public static int expanded_image_container = 2131362567;
	public static int expanded_menu = 2131362568;
	public static int expirationConfirmBtn = 2131362569;
	public static int expirationExtensionCard = 2131362570;
	public static int expirationExtensionDescTv = 2131362571;
	public static int expirationExtensionIv = 2131362572;
	public static int expirationExtensionTitleTv = 2131362573;
	public static int expirationSilverSignExpCard = 2131362574;
	public static int expirationSilverSignExpDateTag = 2131362575;
	public static int expirationSilverSignExpDateTv = 2131362576;
	public static int expirationSilverSignExpDescTv = 2131362577;
	public static int expirationSilverSignExpIv = 2131362578;
	public static int expirationSilverSignExpLayout = 2131362579;
	public static int expirationSilverSignExpTitleTv = 2131362580;
	public static int expirationSilverSignExpTv = 2131362581;
	public static int expirationToolbar = 2131362582;
	public static int exposureCorrection = 2131362583;
	public static int fab = 2131362584;
	public static int faceScanCameraContainer = 2131362585;
	public static int faceScanCameraLayout = 2131362586;
	public static int faceScanCameraTransitionView = 2131362587;
	public static int face_hint = 2131362588;
	public static int fade = 2131362589;
	public static int feedbackIconsHeader = 2131362590;
	public static int feedbackIconsLayout = 2131362591;
	public static int fees_label = 2131362592;
	public static int fill = 2131362593;
	public static int fillCenter = 2131362594;
	public static int fillEnd = 2131362595;
	public static int fillStart = 2131362596;
	public static int fill_horizontal = 2131362597;
	public static int fill_vertical = 2131362598;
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
	/**
	 * fitStart is 2131362608 and fitXY is 2131362610, skipping 2131362609. fitXY sorts last among
	 * the fit names because 'X' comes after 'S'.
	 */
	public static int fitXY = 2131362610;
	public static int fixed = 2131362611;
	public static int fl_view_certificate_detail = 2131362612;
	public static int flashButton = 2131362613;
	public static int flash_image_button = 2131362614;
	public static int flip = 2131362615;
	public static int floating = 2131362616;
	public static int fluorescent = 2131362617;
	public static int focusMarkerContainer = 2131362618;
	public static int focusMarkerFill = 2131362619;
	public static int focusMessageContainer = 2131362620;
	public static int forever = 2131362621;
	public static int form_container = 2131362622;
	/**
	 * fragmentContainer (2131362623) and fragment_container (2131362624) are consecutive but
	 * distinct, and fragment_container_view_tag (2131362625) is a third value.
	 */
	public static int fragmentContainer = 2131362623;
	public static int fragment_container = 2131362624;
	public static int fragment_container_view_tag = 2131362625;
	public static int fragment_repeat = 2131362626;
	public static int frameLayout_card_transfer = 2131362627;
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
	/**
	 * The gl names show digits, then capitals, then underscore: gl1 2131362640, gl2 2131362641,
	 * glCenter 2131362642, glSurface 2131362643, gl_surface_view 2131362644.
	 */
	public static int gl1 = 2131362640;
	public static int gl2 = 2131362641;
	public static int glCenter = 2131362642;
	public static int glSurface = 2131362643;
	public static int gl_surface_view = 2131362644;
	public static int gone = 2131362645;
	public static int gradientDrawable = 2131362646;
	/**
	 * Two holes close together. gradientDrawable is 2131362646 and this is 2131362649, skipping
	 * two; grpDataExist then skips 2131362650 and 2131362651.
	 */
	public static int group_divider = 2131362649;
	public static int grpDataExist = 2131362652;
	public static int grpError = 2131362653;
	public static int grpLoading = 2131362654;
	public static int grpSignUp = 2131362655;
	/**
	 * The ten gss_eid_action names (2131362656 to 2131362665) name gss_eid fragments that appear
	 * as separate fields below, starting with gss_eid_camerafragment at 2131362667. An action's
	 * value differs from any fragment it names.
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
	public static int gss_eid_guideline = 2131362676;
	public static int gss_eid_guideline2 = 2131362677;
	public static int gss_eid_guideline3 = 2131362678;
	public static int gss_eid_guideline4 = 2131362679;
	/**
	 * gss_eid_guideline (2131362676) and the numbered ones run consecutively. Here
	 * gss_eid_guidelineN equals 2131362675 plus N for N from 2 to 6, ending at 2131362681.
	 */
	public static int gss_eid_guideline5 = 2131362680;
	public static int gss_eid_guideline6 = 2131362681;
	public static int gss_eid_help = 2131362682;
	public static int gss_eid_identity = 2131362683;
	public static int gss_eid_identityHelp = 2131362684;
	public static int gss_eid_identityhelpdialogfragment = 2131362685;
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
	public static int guideline1 = 2131362722;
	/**
	 * h263 (2131362723) and h264 (2131362724) are one apart because their names differ only in the
	 * last digit.
	 */
	public static int h263 = 2131362723;
	public static int h264 = 2131362724;
	public static int hardware = 2131362725;
	public static int heAac = 2131362726;
	public static int headerAndSubheaderLayout = 2131362727;
	public static int headerTextView = 2131362728;
	public static int header_title = 2131362729;
	public static int helpItem = 2131362730;
	public static int hidden = 2131362731;
	public static int hide = 2131362732;
	public static int hide_graphics_layer_in_inspector_tag = 2131362733;
	public static int hide_ime_id = 2131362734;
	public static int hide_in_inspector_tag = 2131362735;
	/**
	 * hide_in_inspector_tag is 2131362735 and this is 2131362737, so 2131362736 belongs to no
	 * field.
	 */
	public static int hintTextMessage = 2131362737;
	public static int home = 2131362738;
	/**
	 * home is 2131362738 and homeFragment is 2131362740; 2131362739 is unused. homeFragment is
	 * also separate from main_nav_host and other host names.
	 */
	public static int homeFragment = 2131362740;
	public static int home_banner = 2131362741;
	public static int honorRequest = 2131362742;
	public static int horizontal = 2131362743;
	public static int horizontal_only = 2131362744;
	public static int horizontal_pipeline = 2131362745;
	public static int hour_space = 2131362746;
	public static int hours = 2131362747;
	public static int hr_min_delimiter = 2131362748;
	public static int hsv_filter = 2131362749;
	public static int hybrid_container = 2131362750;
	public static int ib_back = 2131362751;
	public static int ib_re_generate_qr = 2131362752;
	public static int ib_share_qr = 2131362753;
	public static int ic_cert_list_medal = 2131362754;
	public static int ic_refresh = 2131362755;
	public static int ic_share = 2131362756;
	public static int ic_sign_document_medal = 2131362757;
	public static int icon = 2131362758;
	public static int icon_group = 2131362759;
	public static int icon_only = 2131362760;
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
	public static int idealImageSlideshowView = 2131362785;
	public static int idealOval = 2131362786;
	public static int idealZoomImage = 2131362787;
	public static int idealZoomImageBorder = 2131362788;
	public static int idealZoomImageContainer = 2131362789;
	public static int idealZoomLayout = 2131362790;
	public static int idealZoomSubimageTextView = 2131362791;
	/**
	 * idealZoomSubimageTextView is 2131362791 and this is 2131362793, skipping 2131362792.
	 */
	public static int ignore = 2131362793;
	public static int ignoreRequest = 2131362794;
	public static int image = 2131362795;
	public static int imageView = 2131362796;
	public static int imageView7 = 2131362797;
	public static int imgBankIcon = 2131362798;
	public static int imgBankLogo = 2131362799;
	public static int imgCircle = 2131362800;
	public static int imgFlash = 2131362801;
	public static int imgMerchant = 2131362802;
	public static int imgRefresh = 2131362803;
	public static int imgRight = 2131362804;
	public static int imgRotateQrHelp = 2131362805;
	public static int imgRotateQrHelpClose = 2131362806;
	public static int imgShareItem = 2131362807;
	public static int imgSwipeDownHelp = 2131362808;
	public static int imgSwipeDownHelpClose = 2131362809;
	public static int imgWithdrawBankLogo = 2131362810;
	/**
	 * img_access_badge1 to 5 run from 2131362811 to 2131362815, so here badgeN equals 2131362810
	 * plus N.
	 */
	public static int img_access_badge1 = 2131362811;
	public static int img_access_badge2 = 2131362812;
	public static int img_access_badge3 = 2131362813;
	public static int img_access_badge4 = 2131362814;
	public static int img_access_badge5 = 2131362815;
	public static int img_action_icon = 2131362816;
	public static int img_back = 2131362817;
	public static int img_choose_file = 2131362818;
	public static int img_close = 2131362819;
	public static int img_contacts = 2131362820;
	public static int img_guide = 2131362821;
	public static int img_help = 2131362822;
	public static int img_home = 2131362823;
	public static int img_icon = 2131362824;
	public static int img_my_number = 2131362825;
	public static int img_preview = 2131362826;
	public static int img_profile = 2131362827;
	public static int img_support = 2131362828;
	public static int img_toast_icon = 2131362829;
	public static int img_up = 2131362830;
	public static int immediateStop = 2131362831;
	public static int in_app_action_button = 2131362832;
	public static int in_app_banner_layout = 2131362833;
	public static int in_app_close_button = 2131362834;
	public static int in_app_close_icon = 2131362835;
	public static int in_app_description = 2131362836;
	public static int in_app_image = 2131362837;
	public static int in_app_title = 2131362838;
	public static int inboxFragment = 2131362839;
	public static int inbox_main_nav_host = 2131362840;
	public static int inbox_nav_graph = 2131362841;
	public static int incandescent = 2131362842;
	public static int included = 2131362843;
	public static int indeterminate = 2131362844;
	public static int indicator = 2131362845;
	public static int info = 2131362846;
	public static int innerRelativeLayout = 2131362847;
	public static int inner_border = 2131362848;
	public static int input_city = 2131362849;
	public static int input_state = 2131362850;
	public static int inquiryFragment = 2131362851;
	public static int insert_mobile_num_label = 2131362852;
	public static int inspection_slot_table_set = 2131362853;
	public static int instructionMessage1TextView = 2131362854;
	public static int instructionMessage2TextView = 2131362855;
	public static int instructionsBackground = 2131362856;
	/**
	 * A 'g' name placed among 'in' names: 2131362857 sits between instructionsBackground
	 * (2131362856) and internetPackageListFragment (2131362858).
	 */
	public static int galraDorMainFragment = 2131362857;
	/**
	 * The action at 2131361906 names this field in its target part, but the two values differ.
	 */
	public static int internetPackageListFragment = 2131362858;
	public static int invisible = 2131362859;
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
	/**
	 * inward is 2131362875 and italic 2131362877, leaving 2131362876 without a field.
	 */
	public static int italic = 2131362877;
	public static int itemBottomSpace = 2131362878;
	public static int item_info = 2131362879;
	public static int item_question = 2131362880;
	public static int item_touch_helper_previous_elevation = 2131362881;
	public static int ivBalanceLoading = 2131362882;
	public static int ivBanner = 2131362883;
	public static int ivBillPay = 2131362884;
	public static int ivCall = 2131362885;
	public static int ivClose = 2131362886;
	public static int ivElectricBill = 2131362887;
	public static int ivGallery = 2131362888;
	public static int ivItem = 2131362889;
	public static int ivMinAmountBalanceLoading = 2131362890;
	public static int ivNeshan = 2131362891;
	public static int ivQr = 2131362892;
	public static int ivQrCode = 2131362893;
	public static int ivShareQr = 2131362894;
	public static int iv_action = 2131362895;
	public static int iv_add_to_shaparak = 2131362896;
	public static int iv_amount_arrow = 2131362897;
	public static int iv_ap = 2131362898;
	public static int iv_apcard = 2131362899;
	public static int iv_apcard_close = 2131362900;
	public static int iv_arrow = 2131362901;
	public static int iv_badge_triangle = 2131362902;
	public static int iv_bank = 2131362903;
	public static int iv_bank_logo = 2131362904;
	public static int iv_banner = 2131362905;
	public static int iv_card_transfer_banner = 2131362906;
	public static int iv_cashoutable = 2131362907;
	public static int iv_category_logo = 2131362908;
	public static int iv_cert_details = 2131362909;
	public static int iv_clear = 2131362910;
	public static int iv_close = 2131362911;
	public static int iv_delete_amount = 2131362912;
	public static int iv_dest_card_info = 2131362913;
	public static int iv_edit_amount = 2131362914;
	public static int iv_empty_view = 2131362915;
	public static int iv_eye = 2131362916;
	public static int iv_fingerprint = 2131362917;
	public static int iv_flag = 2131362918;
	public static int iv_icon = 2131362919;
	public static int iv_image_badge = 2131362920;
	public static int iv_intro = 2131362921;
	public static int iv_intro_close = 2131362922;
	/**
	 * The iv_obmemex pair (2131362923, 2131362924) sits between iv_intro_close (2131362922) and
	 * iv_logo (2131362925), out of name order, with values still rising by one.
	 */
	public static int iv_obmemex_disable = 2131362923;
	public static int iv_obmemex_security = 2131362924;
	public static int iv_logo = 2131362925;
	public static int iv_logo_bg = 2131362926;
	public static int iv_menu = 2131362927;
	public static int iv_next = 2131362928;
	public static int iv_operator = 2131362929;
	public static int iv_other_wallets_arrow = 2131362930;
	public static int iv_payment_header_more_less_arrow = 2131362931;
	public static int iv_peyvand = 2131362932;
	public static int iv_pin = 2131362933;
	public static int iv_preview = 2131362934;
	public static int iv_profile_score_icon = 2131362935;
	public static int iv_qr = 2131362936;
	public static int iv_qr_icon = 2131362937;
	public static int iv_recent = 2131362938;
	public static int iv_remove = 2131362939;
	public static int iv_shaparak = 2131362940;
	public static int iv_shaparak_logo = 2131362941;
	public static int iv_share = 2131362942;
	public static int iv_sim_operator_item = 2131362943;
	public static int iv_sim_recent_purchase = 2131362944;
	public static int iv_source_card_info = 2131362945;
	public static int iv_start = 2131362946;
	public static int iv_start_icon = 2131362947;
	public static int iv_start_logo = 2131362948;
	public static int iv_support_banks = 2131362949;
	public static int iv_sync_cards = 2131362950;
	public static int iv_tick = 2131362951;
	public static int iv_tips = 2131362952;
	public static int iv_title_bg = 2131362953;
	public static int iv_trans_src_icon = 2131362954;
	public static int iv_transactions_info = 2131362955;
	public static int iv_up_logo = 2131362956;
	public static int iv_value_icon = 2131362957;
	public static int iv_wallet_cashout_logo = 2131362958;
	public static int iv_wipe_obmemex = 2131362959;
	public static int iv_withdraw_lir_arrow = 2131362960;
	public static int iv_withdraw_lir_logo = 2131362961;
	/**
	 * jpeg is 2131362962 and jumpToEnd is 2131362964, skipping 2131362963.
	 */
	public static int jpeg = 2131362962;
	public static int jumpToEnd = 2131362964;
	public static int jumpToStart = 2131362965;
	/**
	 * The eight obmemex names (2131362966 to 2131362973) sit between jumpToStart and labeled, out
	 * of name order. Their values rise by one from jumpToStart at 2131362965 to labeled at
	 * 2131362974.
	 */
	public static int obmemexAddCardConfirmCodeFragment = 2131362966;
	public static int obmemexAddCardFragment = 2131362967;
	public static int obmemexChangePasswordFragment = 2131362968;
	public static int obmemexMainFragment = 2131362969;
	public static int obmemexOnBoardingFragment = 2131362970;
	public static int obmemexQrPayFragment = 2131362971;
	public static int obmemexRegisterInfoFragment = 2131362972;
	public static int obmemex_nav_graph = 2131362973;
	public static int labeled = 2131362974;
	public static int large_icon = 2131362975;
	public static int lav_fingerprint = 2131362976;
	public static int layout = 2131362977;
	public static int layoutError = 2131362978;
	public static int layoutRegisterInfo = 2131362979;
	public static int layout_root = 2131362980;
	public static int lbl_activation = 2131362981;
	public static int left = 2131362982;
	public static int leftToRight = 2131362983;
	public static int left_to_right = 2131362984;
	public static int legacy = 2131362985;
	public static int light = 2131362986;
	public static int line = 2131362987;
	/**
	 * line1 (2131362988) and line3 (2131362989) are consecutive even though their digits skip 2. A
	 * number inside a name says nothing about the value.
	 */
	public static int line1 = 2131362988;
	public static int line3 = 2131362989;
	public static int linear = 2131362990;
	public static int listMode = 2131362991;
	public static int list_drawer = 2131362992;
	public static int list_item = 2131362993;
	public static int list_view = 2131362994;
	public static int llAddNewCard = 2131362995;
	public static int llApCard = 2131362996;
	public static int llApsanCreditCircle = 2131362997;
	public static int llApsanCreditWay = 2131362998;
	public static int llAsanCode = 2131362999;
	public static int llBalanceBox = 2131363000;
	public static int llBankCardWay = 2131363001;
	public static int llBarcodeScanner = 2131363002;
	public static int llCardBox = 2131363003;
	public static int llCardCircle = 2131363004;
	public static int llCashoutCardItemRoot = 2131363005;
	public static int llCashoutableDesc = 2131363006;
	public static int llDirectDebitCircle = 2131363007;
	public static int llDirectDebitWay = 2131363008;
	public static int llEditText = 2131363009;
	public static int llElectricBill = 2131363010;
	public static int llErrorBalance = 2131363011;
	public static int llFooter = 2131363012;
	public static int llHeader = 2131363013;
	public static int llHeaderStatus = 2131363014;
	public static int llMain = 2131363015;
	public static int llMinAmountWalletBalance = 2131363016;
	public static int llMyMicroPaymentReceivesListItem = 2131363017;
	public static int llPayBill = 2131363018;
	public static int llPaymentWayPickerRoot = 2131363019;
	public static int llPoint = 2131363020;
	public static int llRetryBalance = 2131363021;
	public static int llRoot = 2131363022;
	public static int llRotateQrHelp = 2131363023;
	public static int llShaparak = 2131363024;
	public static int llSwipeDownHelp = 2131363025;
	public static int llTopListPanel = 2131363026;
	public static int llTopPanel = 2131363027;
	public static int llWalletAutoCharge = 2131363028;
	public static int llWalletCircle = 2131363029;
	public static int llWalletList = 2131363030;
	public static int llWalletReport = 2131363031;
	public static int llWalletWay = 2131363032;
	public static int llWeekDayName = 2131363033;
	public static int ll_add_to_shaparak_hub = 2131363034;
	public static int ll_bottom_container = 2131363035;
	public static int ll_btn_auto_charge = 2131363036;
	public static int ll_card_no = 2131363037;
	public static int ll_copy_card_number_field = 2131363038;
	public static int ll_edit_card_field = 2131363039;
	public static int ll_edit_name = 2131363040;
	public static int ll_empty_view = 2131363041;
	public static int ll_input = 2131363042;
	public static int ll_payment_header_more_less = 2131363043;
	public static int ll_payment_header_parameters = 2131363044;
	public static int ll_remove_card_field = 2131363045;
	public static int ll_root = 2131363046;
	public static int ll_share_card = 2131363047;
	public static int ll_sync_cards = 2131363048;
	public static int ll_transaction_list_field = 2131363049;
	public static int ln1 = 2131363050;
	public static int loadingView = 2131363051;
	public static int loadingViewMessage = 2131363052;
	public static int loadingViewOuter = 2131363053;
	public static int loading_dots_view = 2131363054;
	public static int loading_layout_root_view = 2131363055;
	public static int loading_logo_bg = 2131363056;
	public static int loading_root_view = 2131363057;
	public static int loading_view = 2131363058;
	/**
	 * loading_view is 2131363058 and this is 2131363060; 2131363059 has no field.
	 */
	public static int lottie_empty_view = 2131363060;
	public static int lottie_layer_name = 2131363061;
	public static int lottie_view = 2131363062;
	public static int ltr = 2131363063;
	public static int lv_sim_types = 2131363064;
	public static int lytButton = 2131363065;
	public static int lytImageView = 2131363066;
	public static int lytNeshanCode = 2131363067;
	public static int lytRightBox = 2131363068;
	public static int lytRoot = 2131363069;
	public static int lytTryGetMerchantInfo = 2131363070;
	public static int lyt_Wallet_statment_list = 2131363071;
	public static int lyt_activation_code = 2131363072;
	public static int lyt_amount_container = 2131363073;
	public static int lyt_back = 2131363074;
	public static int lyt_bottom_slide_panel = 2131363075;
	public static int lyt_call = 2131363076;
	public static int lyt_call_sms = 2131363077;
	public static int lyt_card_no = 2131363078;
	public static int lyt_choose_file = 2131363079;
	public static int lyt_choose_from_gallery = 2131363080;
	public static int lyt_container = 2131363081;
	public static int lyt_coordinator = 2131363082;
	public static int lyt_data = 2131363083;
	public static int lyt_drawer = 2131363084;
	public static int lyt_duration = 2131363085;
	public static int lyt_empty_recent = 2131363086;
	public static int lyt_filter = 2131363087;
	public static int lyt_hr_line = 2131363088;
	public static int lyt_icon = 2131363089;
	public static int lyt_info = 2131363090;
	public static int lyt_internet_package_3g = 2131363091;
	public static int lyt_operator_group = 2131363092;
	public static int lyt_operator_recyclerView = 2131363093;
	public static int lyt_price = 2131363094;
	public static int lyt_progress = 2131363095;
	public static int lyt_report = 2131363096;
	public static int lyt_report_rows = 2131363097;
	public static int lyt_root = 2131363098;
	public static int lyt_root_withdraw = 2131363099;
	public static int lyt_sms = 2131363100;
	/**
	 * m3_side_sheet sorts before mainContentScrollView because '3' is a digit and digits come
	 * below letters.
	 */
	public static int m3_side_sheet = 2131363101;
	public static int mainContentScrollView = 2131363102;
	public static int mainHeaderContainer = 2131363103;
	public static int mainHeaderDividerLineView = 2131363104;
	public static int mainHeaderTextView = 2131363105;
	public static int mainWeekDayNameLayout = 2131363106;
	public static int main_nav_host = 2131363107;
	public static int main_parent = 2131363108;
	public static int main_toolbar = 2131363109;
	public static int marquee = 2131363110;
	public static int masked = 2131363111;
	public static int match_constraint = 2131363112;
	public static int match_parent = 2131363113;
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
	/**
	 * The mdtp_ names mirror unprefixed date and time picker names with separate values. For
	 * example, date_picker_day is 2131362342 and mdtp_date_picker_day 2131363137.
	 */
	public static int mdtp_animator = 2131363136;
	public static int mdtp_date_picker_day = 2131363137;
	public static int mdtp_date_picker_header = 2131363138;
	public static int mdtp_date_picker_month = 2131363139;
	public static int mdtp_date_picker_month_and_day = 2131363140;
	public static int mdtp_date_picker_year = 2131363141;
	public static int mdtp_day_picker_selected_date_layout = 2131363142;
	public static int mdtp_month_text_view = 2131363143;
	public static int mdtp_pager = 2131363144;
	public static int mdtp_tabs = 2131363145;
	public static int mdtp_time_display_background = 2131363146;
	public static int mdtp_time_picker = 2131363147;
	public static int mdtp_time_picker_dialog = 2131363148;
	public static int mdtp_time_picker_header = 2131363149;
	public static int media_actions = 2131363150;
	public static int merchant_identity_txt = 2131363151;
	public static int message = 2131363152;
	public static int message_layout = 2131363153;
	public static int microPaymentSettingPageCall = 2131363154;
	public static int microPaymentSettingPageGuildTitle = 2131363155;
	public static int microPaymentSettingPageImage = 2131363156;
	public static int microPaymentSettingPageName = 2131363157;
	public static int microPaymentSettingPageReviewingTitle = 2131363158;
	public static int microPaymentSettingPageRoot = 2131363159;
	public static int microPaymentSettingPageTeleCodeTitle = 2131363160;
	public static int micro_payment_my_receives_desc_card = 2131363161;
	public static int micro_payment_my_receives_desc_text = 2131363162;
	public static int micro_payment_my_receives_get_info_button = 2131363163;
	public static int micro_payment_my_receives_loading_container = 2131363164;
	public static int micro_payment_my_receives_picker_text = 2131363165;
	public static int micro_payment_my_receives_receives_list = 2131363166;
	public static int micro_payment_my_receives_report_container = 2131363167;
	public static int micro_payment_my_receives_retry_container = 2131363168;
	public static int micro_payment_my_receives_retry_text = 2131363169;
	public static int micro_payment_my_receives_root = 2131363170;
	public static int micro_payment_my_receives_swipe_container = 2131363171;
	public static int micro_payment_my_receives_tran_count_text = 2131363172;
	public static int micro_payment_my_receives_update_button = 2131363173;
	public static int micro_payment_my_receives_withdraw_button = 2131363174;
	public static int middle = 2131363175;
	public static int min_sec_delimiter = 2131363176;
	public static int mini = 2131363177;
	public static int minutes = 2131363178;
	public static int minutes_lyt = 2131363179;
	public static int minutes_space = 2131363180;
	public static int mobileFragment = 2131363181;
	public static int mobile_icon = 2131363182;
	public static int mobile_number_field = 2131363183;
	public static int mono = 2131363184;
	public static int monthNumberPicker = 2131363185;
	public static int month_grid = 2131363186;
	public static int month_navigation_bar = 2131363187;
	public static int month_navigation_fragment_toggle = 2131363188;
	public static int month_navigation_next = 2131363189;
	public static int month_navigation_previous = 2131363190;
	public static int month_text_view = 2131363191;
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
	public static int myRotateQrContainer = 2131363220;
	public static int name_and_email_group = 2131363221;
	/**
	 * nationalIdFragment, nationalIdFragment2 and nationalIdFragment3 are 2131363222 to
	 * 2131363224. The unsuffixed name takes the lowest value because a prefix sorts first.
	 */
	public static int nationalIdFragment = 2131363222;
	public static int nationalIdFragment2 = 2131363223;
	public static int nationalIdFragment3 = 2131363224;
	public static int nav_controller_view_tag = 2131363225;
	public static int nav_host_fragment = 2131363226;
	public static int nav_host_fragment_container = 2131363227;
	public static int nav_sim_charge = 2131363228;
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
	/**
	 * navigation_menu_subheader_label is 2131363238 and this is 2131363240, skipping 2131363239.
	 */
	public static int neverCompleteToEnd = 2131363240;
	public static int neverCompleteToStart = 2131363241;
	public static int next = 2131363242;
	public static int nfcBackButton = 2131363243;
	public static int nfcIcon = 2131363244;
	public static int nfcLayout = 2131363245;
	public static int nfcSkipButton = 2131363246;
	public static int nfcStatus = 2131363247;
	public static int noCertificateFragment = 2131363248;
	public static int noPreview = 2131363249;
	/**
	 * noPreview is 2131363249 and noState 2131363251, leaving 2131363250 unused.
	 */
	public static int noState = 2131363251;
	public static int no_certificate_toolbar = 2131363252;
	public static int nonVideoLayout = 2131363253;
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
	public static int ok = 2131363264;
	public static int on = 2131363265;
	/**
	 * on is 2131363265 and this is 2131363267, skipping 2131363266.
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
	/**
	 * The otp_bottom_sheet names (2131363284 to 2131363291) share suffixes such as close,
	 * description, root, separator, submit and title with the password_bottom_sheet names
	 * (2131363338 to 2131363347). Each is still a separate value.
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
	public static int outer_border = 2131363293;
	public static int outline = 2131363294;
	public static int outward = 2131363295;
	public static int overlayBackgroundView = 2131363296;
	public static int overshoot = 2131363297;
	public static int packed = 2131363298;
	public static int pagerIndicator = 2131363299;
	public static int panel = 2131363300;
	public static int panel_showcase = 2131363301;
	public static int parallax = 2131363302;
	public static int parent = 2131363303;
	public static int parentPanel = 2131363304;
	public static int parentRelative = 2131363305;
	public static int parent_matrix = 2131363306;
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
	public static int pb1 = 2131363369;
	public static int pbCircle = 2131363370;
	public static int pbLoading = 2131363371;
	/**
	 * pbLoading is 2131363371 and percent is 2131363373; 2131363372 has no field.
	 */
	public static int percent = 2131363373;
	public static int performance = 2131363374;
	public static int permissionFragment = 2131363375;
	public static int picker_day = 2131363376;
	public static int picker_month = 2131363377;
	public static int picker_persian_date = 2131363378;
	public static int picker_year = 2131363379;
	public static int picture = 2131363380;
	public static int pin = 2131363381;
	/**
	 * pin is 2131363381 and this is 2131363383, skipping 2131363382.
	 */
	public static int popupCancelBtn = 2131363383;
	public static int popupCloseBtn = 2131363384;
	public static int popupConfirmBtn = 2131363385;
	public static int popupDesc = 2131363386;
	public static int popupTitle = 2131363387;
	public static int position = 2131363388;
	public static int postLayout = 2131363389;
	public static int pressed = 2131363390;
	public static int prev = 2131363391;
	public static int profile_click_area = 2131363392;
	public static int profile_progress = 2131363393;
	public static int profile_root = 2131363394;
	public static int profile_score_root = 2131363395;
	public static int progressBar = 2131363396;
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
	public static int progress_upload = 2131363407;
	public static int pure_cyan = 2131363408;
	public static int pure_teal = 2131363409;
	public static int push_action_margin_view = 2131363410;
	public static int push_base_container = 2131363411;
	public static int push_base_margin_view = 2131363412;
	public static int push_content_container = 2131363413;
	public static int push_details_container = 2131363414;
	public static int qaCardsFragment = 2131363415;
	public static int qaLogsFragment = 2131363416;
	public static int qa_database_detail_fragment = 2131363417;
	public static int qa_database_fragment = 2131363418;
	public static int qa_environment_nav_graph = 2131363419;
	public static int qa_environment_nav_host = 2131363420;
	public static int qa_info_fragment = 2131363421;
	public static int qa_preferences_fragment = 2131363422;
	public static int qrCodeTv = 2131363423;
	public static int radial = 2131363424;
	public static int radio = 2131363425;
	public static int radioScrollView = 2131363426;
	public static int random = 2131363427;
	public static int rating_v1_body = 2131363428;
	public static int rating_v1_frame = 2131363429;
	public static int rating_v1_icon = 2131363430;
	public static int rating_v1_image = 2131363431;
	public static int rating_v1_message = 2131363432;
	/**
	 * The ten star names are ordered as text: star1 2131363433, star10 2131363434, then star2
	 * 2131363435 through star9 2131363442. star10 therefore lies between star1 and star2, and
	 * starN is not star1 plus N minus one.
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
	public static int rating_v1_submit = 2131363444;
	public static int rating_v1_submit_margin = 2131363445;
	public static int rating_v1_submit_native = 2131363446;
	public static int rating_v1_title = 2131363447;
	public static int rating_viewflipper = 2131363448;
	/**
	 * rating_viewflipper is 2131363448 and rb is 2131363450, skipping 2131363449.
	 */
	public static int rb = 2131363450;
	public static int rbMobileAndPhoneBill = 2131363451;
	public static int rbMyQr = 2131363452;
	public static int rbReceives = 2131363453;
	public static int rbServiceBill = 2131363454;
	public static int rb_item_1 = 2131363455;
	public static int rb_item_2 = 2131363456;
	public static int rdi_operator = 2131363457;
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
	public static int recycler = 2131363469;
	public static int recycler_sign_document_recycler_view = 2131363470;
	public static int recycler_view = 2131363471;
	public static int recyclerview_certificate_list = 2131363472;
	public static int reg_root_toolbar = 2131363473;
	public static int registration_navigation = 2131363474;
	public static int report_drawn = 2131363475;
	public static int requestCertificateFragment = 2131363476;
	public static int requestCertificateFragmentInSign = 2131363477;
	public static int restart = 2131363478;
	public static int resultAnimationBackground = 2131363479;
	public static int resultAnimationForeground = 2131363480;
	public static int resultFrame = 2131363481;
	public static int resultTextView = 2131363482;
	public static int retakePictureButton = 2131363483;
	public static int retreat = 2131363484;
	public static int reverificationFragment = 2131363485;
	public static int reverification_nav_graph = 2131363486;
	public static int reverse = 2131363487;
	public static int reverseSawtooth = 2131363488;
	public static int reviewButtonSeparator = 2131363489;
	public static int reviewButtonsContainer = 2131363490;
	public static int reviewImageView = 2131363491;
	public static int right = 2131363492;
	public static int rightToLeft = 2131363493;
	public static int right_icon = 2131363494;
	public static int right_side = 2131363495;
	public static int right_to_left = 2131363496;
	public static int rl_container = 2131363497;
	public static int rl_verification_code = 2131363498;
	public static int root = 2131363499;
	public static int root_layout = 2131363500;
	public static int rootlayout = 2131363501;
	public static int rounded = 2131363502;
	public static int row_index_key = 2131363503;
	public static int rtl = 2131363504;
	public static int rvApsanCreditCheckList = 2131363505;
	public static int rvCashoutCardItemList = 2131363506;
	public static int rvGrid = 2131363507;
	public static int rvItems = 2131363508;
	public static int rvWalletBalanceList = 2131363509;
	public static int rvWalletStatements = 2131363510;
	public static int rv_all_products = 2131363511;
	public static int rv_card_list = 2131363512;
	public static int rv_dest_cards = 2131363513;
	public static int rv_grid_amount = 2131363514;
	public static int rv_item_list = 2131363515;
	public static int rv_mobile_number_list = 2131363516;
	public static int rv_other_wallets = 2131363517;
	public static int rv_package_products = 2131363518;
	public static int rv_profile_score = 2131363519;
	public static int rv_recent = 2131363520;
	public static int rv_recent_purchase = 2131363521;
	public static int rv_select_card_list = 2131363522;
	public static int rv_sim_operator = 2131363523;
	public static int rv_source_cards = 2131363524;
	public static int rv_special_products = 2131363525;
	public static int rv_transaction_list = 2131363526;
	public static int save_non_transition_alpha = 2131363527;
	public static int save_overlay_view = 2131363528;
	public static int sawtooth = 2131363529;
	public static int sc_fingerprint = 2131363530;
	public static int sc_obmemex_disable = 2131363531;
	public static int sc_tarabord = 2131363532;
	public static int sc_wonderful_charge = 2131363533;
	public static int scale = 2131363534;
	public static int scanner_view = 2131363535;
	public static int score_deeplink_arrow = 2131363536;
	public static int score_title = 2131363537;
	public static int screen = 2131363538;
	/**
	 * screen is 2131363538 and this is 2131363540, leaving 2131363539 unused.
	 */
	public static int scrollIndicatorDown = 2131363540;
	public static int scrollIndicatorUp = 2131363541;
	public static int scrollView = 2131363542;
	public static int scrollable = 2131363543;
	public static int scrollableContentLayout = 2131363544;
	public static int scrollview = 2131363545;
	public static int scrollview_parent_telepeyment = 2131363546;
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
	public static int selectLanguageFragment = 2131363558;
	public static int select_dialog_listview = 2131363559;
	public static int selected = 2131363560;
	public static int selection_type = 2131363561;
	public static int separator = 2131363562;
	public static int separator_Line = 2131363563;
	public static int serviceStateBottomSheet = 2131363564;
	public static int serviceStateBottomSheetCloseButton = 2131363565;
	public static int serviceStateBottomSheetDescription = 2131363566;
	public static int serviceStateBottomSheetGrayButton = 2131363567;
	public static int serviceStateBottomSheetHorizontalPipeline = 2131363568;
	public static int serviceStateBottomSheetImageview = 2131363569;
	public static int serviceStateBottomSheetRedButton = 2131363570;
	public static int serviceStateBottomSheetScrollview = 2131363571;
	public static int serviceStateBottomSheetSeparatorLine = 2131363572;
	public static int serviceStateBottomSheetTitle = 2131363573;
	public static int service_intro_close_button = 2131363574;
	public static int service_intro_deeplink_button = 2131363575;
	public static int service_intro_deeplink_card = 2131363576;
	public static int service_intro_deeplink_desc = 2131363577;
	public static int service_intro_deeplink_imageview = 2131363578;
	public static int service_intro_deeplink_title = 2131363579;
	public static int service_intro_done_button = 2131363580;
	public static int service_intro_horizontal_pipeline = 2131363581;
	public static int service_intro_more_info_button = 2131363582;
	public static int service_intro_slide_desc = 2131363583;
	public static int service_intro_slide_image_view = 2131363584;
	public static int service_intro_slide_play_icon = 2131363585;
	public static int service_intro_slide_progressbar = 2131363586;
	public static int service_intro_slide_text_type_desc = 2131363587;
	public static int service_intro_slide_text_type_scrollview = 2131363588;
	public static int service_intro_slide_texture_view = 2131363589;
	public static int service_intro_slide_title = 2131363590;
	public static int service_intro_slide_top_barrier = 2131363591;
	public static int service_intro_tab_indicator = 2131363592;
	public static int service_intro_title = 2131363593;
	public static int service_intro_viewpager = 2131363594;
	public static int setting = 2131363595;
	public static int settingFragment = 2131363596;
	public static int setting_nav = 2131363597;
	public static int setting_nav_host_fragment = 2131363598;
	public static int sgMyQRTabs = 2131363599;
	public static int sgTabs = 2131363600;
	public static int shareMenuBtn = 2131363601;
	public static int shareRootlayout = 2131363602;
	public static int sharedValueSet = 2131363603;
	public static int sharedValueUnset = 2131363604;
	public static int shortcut = 2131363605;
	public static int show = 2131363606;
	/**
	 * A three-number hole: show is 2131363606 and this is 2131363610.
	 */
	public static int shutterEffectContainer = 2131363610;
	public static int sideBySideLayout = 2131363611;
	public static int signDocumentFragment = 2131363612;
	public static int sign_document_recycler_bottom_sheet = 2131363613;
	public static int sign_toolbar = 2131363614;
	public static int signature_pad = 2131363615;
	public static int signupContainer = 2131363616;
	/**
	 * A 'd' name out of place among 's' names. Its value 2131363617 falls between signupContainer
	 * (2131363616) and sin (2131363618), and it differs from the action at 2131361934 that starts
	 * from this name.
	 */
	public static int dorraToMainFragment = 2131363617;
	public static int sin = 2131363618;
	/**
	 * sin is 2131363618 and skipped is 2131363620, with 2131363619 unused.
	 */
	public static int skipped = 2131363620;
	public static int slide = 2131363621;
	public static int slideup_button_panel = 2131363622;
	public static int slideup_title_panel = 2131363623;
	public static int sliding_layout = 2131363624;
	public static int sliding_pane_detail_container = 2131363625;
	public static int sliding_pane_layout = 2131363626;
	public static int small_icon = 2131363627;
	public static int smsActivationFragment = 2131363628;
	public static int smsCodeFragment = 2131363629;
	public static int snackbar_action = 2131363630;
	public static int snackbar_text = 2131363631;
	/**
	 * snackbar_text is 2131363631 and software 2131363634, leaving 2131363632 and 2131363633
	 * without fields.
	 */
	public static int software = 2131363634;
	public static int south = 2131363635;
	public static int spGuild = 2131363636;
	public static int sp_dashboard_main_nav_host = 2131363637;
	public static int spaceView = 2131363638;
	public static int space_bottom = 2131363639;
	public static int space_intro = 2131363640;
	public static int space_view = 2131363641;
	public static int spacer = 2131363642;
	public static int special_effects_controller_view_tag = 2131363643;
	public static int spin_duration = 2131363644;
	public static int spin_type = 2131363645;
	public static int spinner_item_txt = 2131363646;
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
	public static int startGuideline = 2131363659;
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
	public static int sub_title = 2131363672;
	public static int subheaderTextView = 2131363673;
	public static int submenuarrow = 2131363674;
	public static int submit_area = 2131363675;
	/**
	 * submit_area is 2131363675 and surface 2131363677, skipping 2131363676.
	 */
	public static int surface = 2131363677;
	public static int surface_view = 2131363678;
	public static int surface_view_root = 2131363679;
	public static int svMain = 2131363680;
	public static int svPayWay = 2131363681;
	public static int swipe_refresh = 2131363682;
	public static int switch_default = 2131363683;
	public static int switch_pin = 2131363684;
	/**
	 * switch_pin is 2131363684 and tabMode 2131363686, skipping 2131363685.
	 */
	public static int tabMode = 2131363686;
	public static int tab_indicator = 2131363687;
	public static int tag_accessibility_actions = 2131363688;
	public static int tag_accessibility_clickable_spans = 2131363689;
	public static int tag_accessibility_heading = 2131363690;
	public static int tag_accessibility_pane_title = 2131363691;
	public static int tag_chipGroup = 2131363692;
	public static int tag_compat_insets_dispatch = 2131363693;
	public static int tag_container = 2131363694;
	public static int tag_expand_btn = 2131363695;
	public static int tag_header_group = 2131363696;
	public static int tag_on_apply_window_listener = 2131363697;
	public static int tag_on_receive_content_listener = 2131363698;
	public static int tag_on_receive_content_mime_types = 2131363699;
	public static int tag_screen_reader_focusable = 2131363700;
	public static int tag_scrollview = 2131363701;
	public static int tag_state_description = 2131363702;
	public static int tag_system_bar_state_monitor = 2131363703;
	public static int tag_title_textview = 2131363704;
	public static int tag_transition_group = 2131363705;
	public static int tag_unhandled_key_event_manager = 2131363706;
	public static int tag_unhandled_key_listeners = 2131363707;
	public static int tag_window_insets_animation_callback = 2131363708;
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
	public static int textCounter = 2131363725;
	/**
	 * textCounter is 2131363725 and this is 2131363727, skipping one number. textView then jumps
	 * from textSpacerNoTitle at 2131363728 to 2131363731, skipping two more.
	 */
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
	public static int text_view_trademark = 2131363742;
	public static int text_view_trademark_sub_text = 2131363743;
	public static int textinput_counter = 2131363744;
	public static int textinput_error = 2131363745;
	public static int textinput_helper_text = 2131363746;
	public static int textinput_placeholder = 2131363747;
	public static int textinput_prefix_text = 2131363748;
	public static int textinput_suffix_text = 2131363749;
	public static int texture = 2131363750;
	public static int textureView = 2131363751;
	public static int texture_view = 2131363752;
	public static int time = 2131363753;
	public static int time_display = 2131363754;
	public static int time_display_background = 2131363755;
	public static int time_picker = 2131363756;
	public static int time_picker_dialog = 2131363757;
	public static int time_picker_header = 2131363758;
	public static int timerButtonPass = 2131363759;
	public static int title = 2131363760;
	public static int titleDividerNoCustom = 2131363761;
	public static int title_barcode = 2131363762;
	public static int title_layout = 2131363763;
	public static int title_repeat = 2131363764;
	public static int title_template = 2131363765;
	public static int title_wallet = 2131363766;
	/**
	 * title_wallet is 2131363766 and toolbar 2131363768, leaving 2131363767 unused.
	 */
	public static int toolbar = 2131363768;
	public static int toolbarHelpIcon = 2131363769;
	public static int toolbar_default = 2131363770;
	public static int toolbar_stub = 2131363771;
	public static int top = 2131363772;
	public static int topPanel = 2131363773;
	/**
	 * topPanel is 2131363773 and this is 2131363775, skipping 2131363774.
	 */
	public static int top_base_layout = 2131363775;
	public static int top_center = 2131363776;
	public static int top_to_bottom = 2131363777;
	public static int torch = 2131363778;
	public static int touch_outside = 2131363779;
	public static int tour_empty_view = 2131363780;
	public static int trans_dash_line1 = 2131363781;
	public static int transactionOptionsBottomSheetFragment = 2131363782;
	public static int transactionShareBottomSheetFragment = 2131363783;
	public static int transactions = 2131363784;
	public static int transactionsFragment = 2131363785;
	public static int transactions_main_nav_host = 2131363786;
	public static int transactions_nav_graph = 2131363787;
	public static int transferDialogCancel = 2131363788;
	public static int transferDialogConfirm = 2131363789;
	public static int transferDialogDivider = 2131363790;
	public static int transferDialogEdit = 2131363791;
	public static int transferDialogRoot = 2131363792;
	public static int transferDialogVDivider = 2131363793;
	public static int transition = 2131363794;
	/**
	 * transition is 2131363794 and transitionView 2131363797, so 2131363795 and 2131363796 belong
	 * to no field.
	 */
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
	public static int turnover_list_lyt_root_view = 2131363807;
	public static int tv = 2131363808;
	public static int tvActionName = 2131363809;
	public static int tvAmount = 2131363810;
	public static int tvAp = 2131363811;
	public static int tvBalance = 2131363812;
	public static int tvBalanceCanWithdrawAmount = 2131363813;
	public static int tvBalanceCanWithdrawAmountTitle = 2131363814;
	public static int tvBalanceError = 2131363815;
	public static int tvBalanceTitle = 2131363816;
	public static int tvBillPay = 2131363817;
	public static int tvBuyOfferTitle = 2131363818;
	public static int tvCodeTitle = 2131363819;
	public static int tvDate = 2131363820;
	public static int tvDateTime = 2131363821;
	public static int tvDecription = 2131363822;
	public static int tvDesc = 2131363823;
	public static int tvDescription = 2131363824;
	public static int tvDescriptionItem = 2131363825;
	public static int tvElectricBill = 2131363826;
	public static int tvInfo = 2131363827;
	public static int tvItem = 2131363828;
	public static int tvItem2 = 2131363829;
	public static int tvMessage = 2131363830;
	public static int tvMinAmountMiddle = 2131363831;
	public static int tvMinAmountTop = 2131363832;
	public static int tvMinAmountWalletBalance = 2131363833;
	public static int tvMobile = 2131363834;
	public static int tvNeshanCode = 2131363835;
	public static int tvNeshanCodeTitle = 2131363836;
	public static int tvPointConfig = 2131363837;
	public static int tvRRN = 2131363838;
	public static int tvReferenceCode = 2131363839;
	public static int tvReload = 2131363840;
	public static int tvSubTitle = 2131363841;
	public static int tvSupport = 2131363842;
	/**
	 * Out of name order: a capital-O name after tvSupport (2131363842) and before tvTitle
	 * (2131363844), although 'O' sorts before 'P', 'R' and 'S'. The value 2131363843 keeps the
	 * sequence unbroken.
	 */
	public static int tvObnetoCode = 2131363843;
	public static int tvTitle = 2131363844;
	public static int tvTopText = 2131363845;
	public static int tvWalletChargeUpperText = 2131363846;
	public static int tvWalletListTitle = 2131363847;
	public static int tvWalletReportDescription = 2131363848;
	public static int tvWalletStatementsDescription = 2131363849;
	public static int tvWalletStatmentEmptyView = 2131363850;
	public static int tvWalletTransferUpperText = 2131363851;
	public static int tvWithdrawDownInfo = 2131363852;
	public static int tvWithdrawUpInfo = 2131363853;
	public static int tv_access_level = 2131363854;
	public static int tv_activation_method = 2131363855;
	public static int tv_alias_name = 2131363856;
	public static int tv_all_products = 2131363857;
	public static int tv_alt_text = 2131363858;
	public static int tv_amount = 2131363859;
	public static int tv_amount_in_letters = 2131363860;
	public static int tv_amount_title = 2131363861;
	public static int tv_amount_value = 2131363862;
	public static int tv_amount_without_discount = 2131363863;
	public static int tv_apcard = 2131363864;
	public static int tv_balance = 2131363865;
	public static int tv_bank_name = 2131363866;
	public static int tv_bill_description = 2131363867;
	public static int tv_birth_date = 2131363868;
	public static int tv_call = 2131363869;
	public static int tv_card_alias = 2131363870;
	public static int tv_card_name = 2131363871;
	public static int tv_card_number = 2131363872;
	public static int tv_card_number_key = 2131363873;
	public static int tv_card_number_value = 2131363874;
	public static int tv_card_sub_title = 2131363875;
	public static int tv_card_title = 2131363876;
	public static int tv_category = 2131363877;
	public static int tv_category_name = 2131363878;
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
	public static int tv_choose_operator_amount = 2131363898;
	public static int tv_console = 2131363899;
	public static int tv_copy_card_number = 2131363900;
	public static int tv_count_down = 2131363901;
	public static int tv_count_down_title = 2131363902;
	public static int tv_country_code = 2131363903;
	public static int tv_country_name = 2131363904;
	public static int tv_credit_balance = 2131363905;
	public static int tv_date_value = 2131363906;
	public static int tv_default_card = 2131363907;
	public static int tv_default_label = 2131363908;
	public static int tv_delete_card = 2131363909;
	public static int tv_desc = 2131363910;
	public static int tv_description = 2131363911;
	public static int tv_description_part1 = 2131363912;
	public static int tv_description_part2 = 2131363913;
	public static int tv_dest_card_name_info = 2131363914;
	public static int tv_dest_card_number_info = 2131363915;
	public static int tv_dest_cards = 2131363916;
	public static int tv_detail = 2131363917;
	public static int tv_dialog_message = 2131363918;
	public static int tv_dialog_title = 2131363919;
	public static int tv_disable_title = 2131363920;
	public static int tv_dsign_certificate_detail_desc = 2131363921;
	public static int tv_dsign_certificate_list_optional_desc = 2131363922;
	public static int tv_dsign_terms = 2131363923;
	public static int tv_duration = 2131363924;
	public static int tv_edit_amount_title = 2131363925;
	public static int tv_edit_amount_value = 2131363926;
	public static int tv_edit_card = 2131363927;
	public static int tv_email_error = 2131363928;
	public static int tv_empty_view = 2131363929;
	public static int tv_empty_view_body = 2131363930;
	public static int tv_empty_view_title = 2131363931;
	public static int tv_enter_mobile = 2131363932;
	public static int tv_error = 2131363933;
	public static int tv_error_register_info = 2131363934;
	public static int tv_from_source_card_info = 2131363935;
	public static int tv_holder_name = 2131363936;
	public static int tv_input_title = 2131363937;
	public static int tv_intro = 2131363938;
	public static int tv_item = 2131363939;
	public static int tv_item_1_body = 2131363940;
	public static int tv_item_2_body = 2131363941;
	public static int tv_key = 2131363942;
	public static int tv_last_errorneous_login = 2131363943;
	public static int tv_last_successful_login = 2131363944;
	public static int tv_link_activate = 2131363945;
	public static int tv_link_title = 2131363946;
	public static int tv_loading_text = 2131363947;
	public static int tv_manage_cards = 2131363948;
	public static int tv_material_name = 2131363949;
	public static int tv_merchant_info = 2131363950;
	public static int tv_message_error = 2131363951;
	public static int tv_mobile_no = 2131363952;
	public static int tv_mobile_number_key = 2131363953;
	public static int tv_mobile_number_value = 2131363954;
	public static int tv_mobile_title = 2131363955;
	public static int tv_my_number = 2131363956;
	public static int tv_name_error = 2131363957;
	public static int tv_national_id_error = 2131363958;
	public static int tv_not_enough_balance_label = 2131363959;
	public static int tv_onboarding_body = 2131363960;
	public static int tv_onboarding_title = 2131363961;
	public static int tv_optional_description_fragment_authentication = 2131363962;
	public static int tv_optional_description_fragment_no_certificate = 2131363963;
	public static int tv_other_wallets_title = 2131363964;
	public static int tv_otp_bottom_sheet_error = 2131363965;
	public static int tv_page_description = 2131363966;
	public static int tv_password_bottom_sheet_error = 2131363967;
	public static int tv_password_rules = 2131363968;
	public static int tv_pay_by_qr = 2131363969;
	public static int tv_payment_header_amount_description = 2131363970;
	public static int tv_payment_header_amount_rial = 2131363971;
	public static int tv_payment_header_amount_rial_stick_top = 2131363972;
	public static int tv_payment_header_amount_title = 2131363973;
	public static int tv_payment_header_amount_title_stick_top = 2131363974;
	public static int tv_payment_header_amount_value = 2131363975;
	public static int tv_payment_header_amount_value_stick_top = 2131363976;
	public static int tv_payment_header_item_title = 2131363977;
	public static int tv_payment_header_item_value = 2131363978;
	public static int tv_payment_header_item_value_center = 2131363979;
	public static int tv_payment_header_more_less = 2131363980;
	public static int tv_payment_header_title = 2131363981;
	public static int tv_payment_title = 2131363982;
	public static int tv_price = 2131363983;
	public static int tv_profile_score_title = 2131363984;
	public static int tv_qr_title = 2131363985;
	public static int tv_receipt_title = 2131363986;
	public static int tv_recent_purchase = 2131363987;
	public static int tv_remove_card = 2131363988;
	public static int tv_request_cert_desc = 2131363989;
	public static int tv_resend_code = 2131363990;
	public static int tv_retry = 2131363991;
	public static int tv_retry_view_title = 2131363992;
	public static int tv_rial = 2131363993;
	public static int tv_rules_and_regulations = 2131363994;
	public static int tv_rules_and_regulations_title = 2131363995;
	public static int tv_select_card = 2131363996;
	public static int tv_set_alias = 2131363997;
	public static int tv_shaparak_desc = 2131363998;
	public static int tv_shaparak_label = 2131363999;
	public static int tv_share_card = 2131364000;
	public static int tv_short_card_number = 2131364001;
	public static int tv_show = 2131364002;
	public static int tv_sign_description = 2131364003;
	public static int tv_sign_document_Certificate_title = 2131364004;
	public static int tv_sign_document_title = 2131364005;
	public static int tv_signature_certificate_bottom_sheet = 2131364006;
	public static int tv_sim_operator_item = 2131364007;
	/**
	 * tv_sim_recent_purchase_1 to _3 are 2131364008 to 2131364010, separate from
	 * iv_sim_recent_purchase (2131362944) and tv_recent_purchase (2131363987).
	 */
	public static int tv_sim_recent_purchase_1 = 2131364008;
	public static int tv_sim_recent_purchase_2 = 2131364009;
	public static int tv_sim_recent_purchase_3 = 2131364010;
	public static int tv_size = 2131364011;
	public static int tv_sms = 2131364012;
	public static int tv_source_card_name_info = 2131364013;
	public static int tv_source_card_number_info = 2131364014;
	public static int tv_source_card_value = 2131364015;
	public static int tv_source_cards = 2131364016;
	public static int tv_special_products = 2131364017;
	public static int tv_standalone_desc = 2131364018;
	public static int tv_sub_title = 2131364019;
	public static int tv_suk_finished = 2131364020;
	public static int tv_supported_banks_link = 2131364021;
	public static int tv_tab_direct_charge = 2131364022;
	public static int tv_tab_generate_qr = 2131364023;
	public static int tv_tab_pin_charge = 2131364024;
	public static int tv_tab_scan_qr = 2131364025;
	public static int tv_tag = 2131364026;
	public static int tv_terms_and_conditions = 2131364027;
	public static int tv_text_badge = 2131364028;
	public static int tv_time_counter = 2131364029;
	public static int tv_tips = 2131364030;
	public static int tv_title = 2131364031;
	public static int tv_title_en = 2131364032;
	public static int tv_to_dest_card_info = 2131364033;
	public static int tv_top_text = 2131364034;
	public static int tv_trans_date = 2131364035;
	public static int tv_trans_price = 2131364036;
	public static int tv_trans_price_sign = 2131364037;
	public static int tv_trans_src = 2131364038;
	public static int tv_trans_src_title = 2131364039;
	public static int tv_transaction_list = 2131364040;
	public static int tv_transactions_info = 2131364041;
	public static int tv_type = 2131364042;
	public static int tv_value = 2131364043;
	public static int tv_volume = 2131364044;
	public static int tv_wallet_cashout_desc = 2131364045;
	public static int tv_withdraw_lir_title = 2131364046;
	public static int tx2 = 2131364047;
	public static int txtCalName = 2131364048;
	public static int txtPageMessage = 2131364049;
	public static int txtSelectedDate = 2131364050;
	public static int txtSelectedDateTitle = 2131364051;
	public static int txt_action_title = 2131364052;
	public static int txt_amount_detail = 2131364053;
	public static int txt_amount_extra_message = 2131364054;
	public static int txt_back = 2131364055;
	public static int txt_card_transfer_info = 2131364056;
	public static int txt_choose_file = 2131364057;
	public static int txt_city = 2131364058;
	public static int txt_countdown_timer = 2131364059;
	public static int txt_description = 2131364060;
	public static int txt_duration = 2131364061;
	public static int txt_equivalent_amount = 2131364062;
	public static int txt_lbl_title = 2131364063;
	public static int txt_message = 2131364064;
	public static int txt_mobile_no = 2131364065;
	public static int txt_payment_detail = 2131364066;
	public static int txt_progress = 2131364067;
	public static int txt_size = 2131364068;
	public static int txt_state = 2131364069;
	public static int txt_subtitle = 2131364070;
	/**
	 * Another name out of character order: it sorts as if 'o' came after 's', sitting between
	 * txt_subtitle (2131364070) and txt_title (2131364072) with value 2131364071.
	 */
	public static int txt_obneto_title = 2131364071;
	public static int txt_title = 2131364072;
	public static int txt_toast = 2131364073;
	public static int unchecked = 2131364074;
	public static int underline = 2131364075;
	public static int uniform = 2131364076;
	public static int unlabeled = 2131364077;
	public static int up = 2131364078;
	public static int uploadDescription = 2131364079;
	public static int uploadPercentageView = 2131364080;
	public static int uploadProgressBar = 2131364081;
	public static int uploadResultView = 2131364082;
	/**
	 * uploadResultView is 2131364082 and this is 2131364084, skipping 2131364083.
	 */
	public static int ussdActivationFragment = 2131364084;
	public static int vGuide = 2131364085;
	public static int vPager = 2131364086;
	public static int vSplitter = 2131364087;
	public static int v_border = 2131364088;
	public static int v_card_list_gradient = 2131364089;
	public static int v_full_width_rows = 2131364090;
	public static int v_intro_1 = 2131364091;
	public static int v_intro_2 = 2131364092;
	public static int v_letters_space = 2131364093;
	public static int v_link_separator = 2131364094;
	public static int v_loading = 2131364095;
	public static int v_national_code_cover = 2131364096;
	public static int v_pager = 2131364097;
	public static int v_payment_header_dashed_line = 2131364098;
	public static int v_payment_header_line = 2131364099;
	public static int v_select = 2131364100;
	public static int v_suk_finished = 2131364101;
	public static int v_tab_bottom_splitter = 2131364102;
	public static int v_title_splitter = 2131364103;
	public static int v_top_gap = 2131364104;
	public static int verifyTransferDialogAccept = 2131364105;
	public static int verifyTransferDialogCancel = 2131364106;
	public static int verifyTransferDialogDivider = 2131364107;
	public static int verifyTransferDialogInputCode = 2131364108;
	public static int verifyTransferDialogInputCodeContainer = 2131364109;
	public static int verifyTransferDialogLoading = 2131364110;
	public static int verifyTransferDialogRetry = 2131364111;
	public static int verifyTransferDialogRoot = 2131364112;
	public static int verifyTransferDialogTimer = 2131364113;
	public static int verifyTransferDialogVDivider = 2131364114;
	public static int verifyTransferDialogVDividerTop = 2131364115;
	public static int verifyTransferDialogVerifyTitle = 2131364116;
	public static int vertical = 2131364117;
	public static int verticalEndBarrier = 2131364118;
	public static int vertical_only = 2131364119;
	public static int video = 2131364120;
	public static int videoLayout = 2131364121;
	public static int viewPager = 2131364122;
	public static int view_dash_line = 2131364123;
	public static int view_disabled_amount = 2131364124;
	public static int view_electricity_progress = 2131364125;
	public static int view_focus_line = 2131364126;
	public static int view_group_tutor_content = 2131364127;
	public static int view_header_bg = 2131364128;
	public static int view_offset_helper = 2131364129;
	public static int view_pager = 2131364130;
	public static int view_refresh_electricity = 2131364131;
	public static int view_reportViewContainer = 2131364132;
	public static int view_transition = 2131364133;
	public static int view_tree_disjoint_parent = 2131364134;
	public static int view_tree_lifecycle_owner = 2131364135;
	public static int view_tree_on_back_pressed_dispatcher_owner = 2131364136;
	public static int view_tree_saved_state_registry_owner = 2131364137;
	public static int view_tree_view_model_store_owner = 2131364138;
	public static int visible = 2131364139;
	public static int visible_removing_fragment_view_tag = 2131364140;
	public static int vl_profile_score_vertical_line = 2131364141;
	public static int vpPager = 2131364142;
	public static int vsBottomMenuBar = 2131364143;
	public static int walletAccessibilityItemRoot = 2131364144;
	public static int walletPermissionItemImage = 2131364145;
	public static int walletPermissionItemName = 2131364146;
	public static int walletPermissionItemSwitch = 2131364147;
	public static int walletPermissionPageDivider = 2131364148;
	public static int walletPermissionPageList = 2131364149;
	public static int walletPermissionPageNoContentView = 2131364150;
	public static int walletPermissionPageTitle = 2131364151;
	public static int walletPointConfig = 2131364152;
	public static int walletReportEmailEt = 2131364153;
	public static int walletReportRootView = 2131364154;
	public static int walletReportSpinner = 2131364155;
	public static int walletSettingCompanies = 2131364156;
	public static int walletSettingPageContainer = 2131364157;
	public static int walletSettingPageHelp = 2131364158;
	public static int walletSettingPagePermissions = 2131364159;
	public static int walletStatementReportRootV = 2131364160;
	public static int walletStatementReportRootView = 2131364161;
	public static int wallet_balance_area_layout = 2131364162;
	public static int wallet_balance_text = 2131364163;
	public static int wallet_cash_out_button = 2131364164;
	public static int wallet_charge_button = 2131364165;
	public static int wallet_description_text = 2131364166;
	public static int wallet_panel_balance_layout = 2131364167;
	public static int wallet_root = 2131364168;
	public static int wallet_statements_list_fragment_container = 2131364169;
	public static int wallet_transfer_button = 2131364170;
	public static int we_banner_btn1 = 2131364171;
	public static int we_banner_description = 2131364172;
	public static int we_banner_iv_bg = 2131364173;
	public static int we_banner_title = 2131364174;
	public static int we_big_timer_collapsed = 2131364175;
	public static int we_big_timer_expanded_layout = 2131364176;
	public static int we_hr_1 = 2131364177;
	public static int we_hr_2 = 2131364178;
	/**
	 * The we_ hour, minute and second pairs run in name order rather than clock order. we_hr_1 and
	 * _2 are 2131364177 and 2131364178, and we_min_1 and _2 are 2131364179 and 2131364180.
	 * we_sec_1 and _2 come later at 2131364194 and 2131364195, after the we_notification names.
	 */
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
	public static int webview_container = 2131364196;
	public static int west = 2131364197;
	public static int wide = 2131364198;
	/**
	 * wide is 2131364198 and with_icon 2131364200, skipping 2131364199.
	 */
	public static int with_icon = 2131364200;
	public static int withinBounds = 2131364201;
	public static int wizardDescTxt = 2131364202;
	/**
	 * wizardFirstRadio (2131364203) and wizardSecondRadio (2131364211) are eight apart, because
	 * the names between them sort on the letters after "wizard".
	 */
	public static int wizardFirstRadio = 2131364203;
	public static int wizardIndicator = 2131364204;
	public static int wizardIndicatorStubView = 2131364205;
	public static int wizardLeftImg = 2131364206;
	public static int wizardNegativeBtn = 2131364207;
	public static int wizardPositiveBtn = 2131364208;
	public static int wizardRadioGroup = 2131364209;
	public static int wizardRightImg = 2131364210;
	public static int wizardSecondRadio = 2131364211;
	public static int wizardTitleTxt = 2131364212;
	public static int wizardViewPager = 2131364213;
	public static int wrap = 2131364214;
	public static int wrap_content = 2131364215;
	public static int wrap_content_constrained = 2131364216;
	public static int wrapped_composition_tag = 2131364217;
	public static int x_left = 2131364218;
	public static int x_right = 2131364219;
	public static int yearNumberPicker = 2131364220;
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
	 * zoomDialogText1 to 4 run from 2131364234 to 2131364237, so here TextN equals 2131364233 plus
	 * N.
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
	 * The highest value in the class, 2131364249, is 2456 above the first field's 2131361793. It
	 * is 16119398 below Integer.MAX_VALUE (2147483647), so adding more than that to it overflows
	 * int and wraps to a negative number.
	 */
	public static int zoomSessionLayout = 2131364249;
}
