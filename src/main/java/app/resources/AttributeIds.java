/*
 * Holds a flat table of named int values, one public static field per name, with no methods and no
 * logic. Other code reads a value by qualified name, such as AttributeIds.color, and nothing here
 * computes, validates or looks anything up. Down the file each value is larger than the one
 * before, so no two fields share a value. Field position follows numeric value, and that order
 * matches code-point order of the names: uppercase before underscore before lowercase. The four
 * names starting alviBex or obmemex are the exceptions. Numbers skipped between neighbours belong
 * to no field here.
 */
package app.resources;

/**
 * The class is abstract only so it cannot be instantiated directly. It declares no abstract
 * members, so a subclass would compile, but a static field read through a subclass name still
 * reaches the single storage slot declared here. The fields are not final, so they are not
 * constant expressions. Each read is a real field access, and the first such read triggers class
 * initialization, which runs every initializer below in order. For the same reason these names
 * cannot be used as case labels in a switch. The rising, duplicate-free order holds for the
 * initializers as written, not for values assigned elsewhere at run time.
 */
public abstract class AttributeIds {
  /**
   * This value, 2130968576, is the smallest in the table. The later worked offsets in these
   * comments are measured from it. For example, the last field, yearTodayStyle, sits 1962 above
   * it. The names starting with a capital letter come first because uppercase letters sort below
   * lowercase ones in code-point order.
   */
  public static int AllCornersRound = 2130968576;
  /**
   * BlackWhite5p_roundedBackground precedes the same name with _reverse appended because a name
   * sorts before any longer name that begins with it. Their values, 2130968577 and 2130968578,
   * keep that order.
   */
  public static int BlackWhite5p_roundedBackground = 2130968577;
  public static int BlackWhite5p_roundedBackground_reverse = 2130968578;
  public static int ColorMonChrome = 2130968579;
  public static int MonChromeRoundedBackground = 2130968580;

  /**
   * The value jumps from 2130968580 to 2130968582, so 2130968581 belongs to no field in this
   * class. SharedValue sits at offset 6 from the first value, not 5.
   */
  public static int SharedValue = 2130968582;

  /**
   * SharedValueId comes after SharedValue for the same prefix rule as the BlackWhite5p pair. Its
   * value is exactly one higher.
   */
  public static int SharedValueId = 2130968583;

  /**
   * The step from SharedValueId at 2130968583 to action at 2130968585 skips 2130968584. This is
   * also where the uppercase names end and the lowercase names begin, at offset 9.
   */
  public static int action = 2130968585;

  public static int actionBarDivider = 2130968586;

  public static int actionBarItemBackground = 2130968587;

  public static int actionBarPopupTheme = 2130968588;

  public static int actionBarSize = 2130968589;

  public static int actionBarSplitStyle = 2130968590;

  public static int actionBarStyle = 2130968591;

  public static int actionBarTabBarStyle = 2130968592;

  public static int actionBarTabStyle = 2130968593;

  public static int actionBarTabTextStyle = 2130968594;

  public static int actionBarTheme = 2130968595;

  public static int actionBarWidgetTheme = 2130968596;

  public static int actionButtonStyle = 2130968597;

  public static int actionDropDownStyle = 2130968598;

  public static int actionLayout = 2130968599;

  public static int actionMenuTextAppearance = 2130968600;

  public static int actionMenuTextColor = 2130968601;

  public static int actionModeBackground = 2130968602;

  public static int actionModeCloseButtonStyle = 2130968603;

  public static int actionModeCloseContentDescription = 2130968604;

  public static int actionModeCloseDrawable = 2130968605;

  public static int actionModeCopyDrawable = 2130968606;

  public static int actionModeCutDrawable = 2130968607;

  public static int actionModeFindDrawable = 2130968608;

  public static int actionModePasteDrawable = 2130968609;

  public static int actionModePopupWindowStyle = 2130968610;

  public static int actionModeSelectAllDrawable = 2130968611;

  public static int actionModeShareDrawable = 2130968612;

  public static int actionModeSplitBackground = 2130968613;

  public static int actionModeStyle = 2130968614;

  public static int actionModeTheme = 2130968615;

  public static int actionModeWebSearchDrawable = 2130968616;

  public static int actionOverflowButtonStyle = 2130968617;

  public static int actionOverflowMenuStyle = 2130968618;

  public static int actionProviderClass = 2130968619;

  public static int actionTextColorAlpha = 2130968620;

  public static int actionToolbarLayout = 2130968621;

  public static int actionViewClass = 2130968622;

  public static int activeBackgroundColor = 2130968623;

  public static int activeIconTint = 2130968624;

  public static int activeIndicatorLabelPadding = 2130968625;

  public static int activeTextColor = 2130968626;

  /**
   * activeTextColor holds 2130968626 and this field holds 2130968628, so 2130968627 belongs to no
   * field here. Offset from the first value: 52.
   */
  public static int activityChooserViewStyle = 2130968628;

  /**
   * Another single skip: 2130968629 falls between activityChooserViewStyle (2130968628) and this
   * field (2130968630).
   */
  public static int addElevationShadow = 2130968630;

  public static int alertDialogButtonGroupStyle = 2130968631;

  public static int alertDialogCenterButtons = 2130968632;

  public static int alertDialogStyle = 2130968633;

  public static int alertDialogTheme = 2130968634;

  /**
   * all_services_search_bg sorts after alertDialogTheme because the third characters compare 'l'
   * (0x6C) against 'e' (0x65). allowStacking follows it because 'o' (0x6F) is above '_' (0x5F) at
   * the fourth character.
   */
  public static int all_services_search_bg = 2130968635;

  public static int allowStacking = 2130968636;

  public static int alpha = 2130968637;

  public static int alphabeticModifiers = 2130968638;

  public static int altSrc = 2130968639;

  /**
   * altSrc ends at 2130968639 and this field starts at 2130968641, leaving 2130968640 unheld.
   * Offset here: 65.
   */
  public static int animateCircleAngleTo = 2130968641;

  public static int animateMenuItems = 2130968642;

  public static int animateNavigationIcon = 2130968643;

  public static int animateRelativeTo = 2130968644;

  /**
   * 2130968645 is skipped between animateRelativeTo (2130968644) and animationMode (2130968646),
   * which sits at offset 70.
   */
  public static int animationMode = 2130968646;

  public static int appBarLayoutStyle = 2130968647;

  public static int applyMotionScene = 2130968648;

  public static int arcMode = 2130968649;

  public static int argType = 2130968650;

  public static int arrowHeadLength = 2130968651;

  /**
   * arrowHeadLength is 2130968651 and arrowShaftLength is 2130968653, so 2130968652 has no field
   * here.
   */
  public static int arrowShaftLength = 2130968653;

  public static int attributeName = 2130968654;

  public static int autoAdjustToWithinGrandparentBounds = 2130968655;

  public static int autoCompleteMode = 2130968656;

  public static int autoCompleteTextViewStyle = 2130968657;

  public static int autoShowKeyboard = 2130968658;

  public static int autoSizeMaxTextSize = 2130968659;

  public static int autoSizeMinTextSize = 2130968660;

  public static int autoSizePresetSizes = 2130968661;

  public static int autoSizeStepGranularity = 2130968662;

  public static int autoSizeTextType = 2130968663;

  public static int autoTransition = 2130968664;

  public static int backHandlingEnabled = 2130968665;

  public static int background = 2130968666;

  public static int backgroundColor = 2130968667;

  public static int backgroundInsetBottom = 2130968668;

  public static int backgroundInsetEnd = 2130968669;

  public static int backgroundInsetStart = 2130968670;

  public static int backgroundInsetTop = 2130968671;

  public static int backgroundOverlayColorAlpha = 2130968672;

  public static int backgroundSplit = 2130968673;

  public static int backgroundStacked = 2130968674;

  public static int backgroundTint = 2130968675;

  public static int backgroundTintMode = 2130968676;

  /**
   * backgroundTintMode ends at 2130968676 and badgeFixedEdge is 2130968678, so 2130968677 is
   * unheld. Offset here: 102.
   */
  public static int badgeFixedEdge = 2130968678;

  public static int badgeGravity = 2130968679;

  public static int badgeHeight = 2130968680;

  public static int badgeRadius = 2130968681;

  public static int badgeShapeAppearance = 2130968682;

  public static int badgeShapeAppearanceOverlay = 2130968683;

  public static int badgeStyle = 2130968684;

  public static int badgeText = 2130968685;

  public static int badgeTextAppearance = 2130968686;

  public static int badgeTextColor = 2130968687;

  public static int badgeVerticalPadding = 2130968688;

  public static int badgeWidePadding = 2130968689;

  public static int badgeWidth = 2130968690;

  public static int badgeWithTextHeight = 2130968691;

  public static int badgeWithTextRadius = 2130968692;

  public static int badgeWithTextShapeAppearance = 2130968693;

  public static int badgeWithTextShapeAppearanceOverlay = 2130968694;

  public static int badgeWithTextWidth = 2130968695;

  public static int banner_loading = 2130968696;

  /**
   * badgeWithTextWidth is 2130968695 and banner_loading is 2130968696. barLength then jumps to
   * 2130968698, skipping 2130968697.
   */
  public static int barLength = 2130968698;

  /**
   * This is a two-number gap: barLength holds 2130968698 and this field holds 2130968701, so
   * 2130968699 and 2130968700 belong to no field. barcode_… sorts after barLength because 'c'
   * (0x63) is above 'L' (0x4C).
   */
  public static int barcode_scanner_with_badge_icon = 2130968701;

  public static int barrierAllowsGoneWidgets = 2130968702;

  public static int barrierDirection = 2130968703;

  public static int barrierMargin = 2130968704;

  public static int behavior_autoHide = 2130968705;

  public static int behavior_autoShrink = 2130968706;

  public static int behavior_draggable = 2130968707;

  public static int behavior_draggableOnNestedScroll = 2130968708;

  public static int behavior_expandedOffset = 2130968709;

  public static int behavior_fitToContents = 2130968710;

  public static int behavior_halfExpandedRatio = 2130968711;

  public static int behavior_hideable = 2130968712;

  public static int behavior_overlapTop = 2130968713;

  public static int behavior_peekHeight = 2130968714;

  public static int behavior_saveFlags = 2130968715;

  public static int behavior_significantVelocityThreshold = 2130968716;

  public static int behavior_skipCollapsed = 2130968717;

  /**
   * bg_round_rect_5p sorts before blendSrc because 'g' (0x67) is below 'l' (0x6C) at the second
   * character. Their values, 2130968718 and 2130968719, are consecutive.
   */
  public static int bg_round_rect_5p = 2130968718;

  public static int blendSrc = 2130968719;

  public static int borderRound = 2130968720;

  public static int borderRoundPercent = 2130968721;

  public static int borderWidth = 2130968722;

  /**
   * borderWidth is 2130968722 and borderlessButtonStyle is 2130968724, leaving 2130968723 unheld.
   * Uppercase 'W' sorts before lowercase 'l', which is why borderWidth comes first.
   */
  public static int borderlessButtonStyle = 2130968724;

  public static int bottom = 2130968725;

  public static int bottomAppBarStyle = 2130968726;

  public static int bottomInsetScrimEnabled = 2130968727;

  public static int bottomNavigationStyle = 2130968728;

  public static int bottomSheetDialogTheme = 2130968729;

  public static int bottomSheetDragHandleStyle = 2130968730;

  public static int bottomSheetStyle = 2130968731;

  /**
   * bottom_rounded_red_bg lands after bottomSheetStyle because '_' (0x5F) sorts above 'S' (0x53).
   * It also lands before boxBackgroundColor because "bot" sorts below "box".
   */
  public static int bottom_rounded_red_bg = 2130968732;

  public static int bottom_sheet_background = 2130968733;

  public static int boxBackgroundColor = 2130968734;

  public static int boxBackgroundMode = 2130968735;

  public static int boxCollapsedPaddingTop = 2130968736;

  public static int boxCornerRadiusBottomEnd = 2130968737;

  public static int boxCornerRadiusBottomStart = 2130968738;

  public static int boxCornerRadiusTopEnd = 2130968739;

  public static int boxCornerRadiusTopStart = 2130968740;

  public static int boxStrokeColor = 2130968741;

  public static int boxStrokeErrorColor = 2130968742;

  public static int boxStrokeWidth = 2130968743;

  public static int boxStrokeWidthFocused = 2130968744;

  public static int brightness = 2130968745;

  public static int buttonBarButtonStyle = 2130968746;

  public static int buttonBarNegativeButtonStyle = 2130968747;

  public static int buttonBarNeutralButtonStyle = 2130968748;

  public static int buttonBarPositiveButtonStyle = 2130968749;

  public static int buttonBarStyle = 2130968750;

  public static int buttonCompat = 2130968751;

  public static int buttonGravity = 2130968752;

  public static int buttonIcon = 2130968753;

  public static int buttonIconDimen = 2130968754;

  public static int buttonIconTint = 2130968755;

  public static int buttonIconTintMode = 2130968756;

  public static int buttonPanelSideLayout = 2130968757;

  public static int buttonSize = 2130968758;

  public static int buttonSizeChange = 2130968759;

  public static int buttonStyle = 2130968760;

  public static int buttonStyleSmall = 2130968761;

  public static int buttonTint = 2130968762;

  public static int buttonTintMode = 2130968763;

  /**
   * This is the widest gap so far. buttonTintMode holds 2130968763 and cardBackgroundColor holds
   * 2130968823, so the 59 values 2130968764 through 2130968822 belong to no field in this class.
   * Offset here: 247.
   */
  public static int cardBackgroundColor = 2130968823;

  public static int cardCornerRadius = 2130968824;

  public static int cardElevation = 2130968825;

  public static int cardForegroundColor = 2130968826;

  public static int cardManagementItemBackground = 2130968827;

  public static int cardManagementMenuItemBackground = 2130968828;

  public static int cardMaxElevation = 2130968829;

  /**
   * The three alviBex names sit here by value (2130968830 to 2130968832), between cardMaxElevation
   * (2130968829) and cardPreventCornerOverlap (2130968833). They do not sit by name, which would
   * place them near the other names beginning "al". Anyone searching the file alphabetically for
   * them must look among the card names.
   */
  public static int alviBexBackground = 2130968830;

  public static int alviBexDefaultTextColor = 2130968831;

  public static int alviBexRegisterInShaparakColor = 2130968832;

  /**
   * The card-prefixed run resumes at 2130968833, one above the last alviBex value. No number is
   * skipped across the three interleaved fields.
   */
  public static int cardPreventCornerOverlap = 2130968833;

  public static int cardTransferBorderBackground = 2130968834;

  public static int cardTransferBorderBackground2 = 2130968835;

  public static int cardTransferDialogBodyColor = 2130968836;

  public static int cardTransferDialogBottomColor = 2130968837;

  public static int cardTransferHeaderBackground = 2130968838;

  public static int cardTransferHeaderCircleBackground = 2130968839;

  public static int cardTransferSupportBanksIcon = 2130968840;

  public static int cardUseCompatPadding = 2130968841;

  public static int cardViewStyle = 2130968842;

  public static int carousel_alignment = 2130968843;

  public static int carousel_backwardTransition = 2130968844;

  public static int carousel_emptyViewsBehavior = 2130968845;

  public static int carousel_firstView = 2130968846;

  public static int carousel_forwardTransition = 2130968847;

  public static int carousel_infinite = 2130968848;

  public static int carousel_nextState = 2130968849;

  public static int carousel_previousState = 2130968850;

  public static int carousel_touchUpMode = 2130968851;

  public static int carousel_touchUp_dampeningFactor = 2130968852;

  public static int carousel_touchUp_velocityThreshold = 2130968853;

  public static int cellBackgroundColor = 2130968854;

  public static int centerIfNoTextEnabled = 2130968855;

  public static int centered = 2130968856;

  public static int chainUseRtl = 2130968857;

  public static int checkMarkCompat = 2130968858;

  public static int checkMarkTint = 2130968859;

  public static int checkMarkTintMode = 2130968860;

  public static int checkboxStyle = 2130968861;

  public static int checkedButton = 2130968862;

  public static int checkedChip = 2130968863;

  public static int checkedIcon = 2130968864;

  public static int checkedIconEnabled = 2130968865;

  public static int checkedIconGravity = 2130968866;

  public static int checkedIconMargin = 2130968867;

  public static int checkedIconSize = 2130968868;

  public static int checkedIconTint = 2130968869;

  public static int checkedIconVisible = 2130968870;

  public static int checkedState = 2130968871;

  public static int checkedTextViewStyle = 2130968872;

  /**
   * checkedTextViewStyle is 2130968872 and chipBackgroundColor is 2130968874, so 2130968873 is
   * unheld. Offset here: 298.
   */
  public static int chipBackgroundColor = 2130968874;

  public static int chipCornerRadius = 2130968875;

  public static int chipEndPadding = 2130968876;

  public static int chipGroupStyle = 2130968877;

  public static int chipIcon = 2130968878;

  public static int chipIconEnabled = 2130968879;

  public static int chipIconSize = 2130968880;

  public static int chipIconTint = 2130968881;

  public static int chipIconVisible = 2130968882;

  public static int chipMinHeight = 2130968883;

  public static int chipMinTouchTargetSize = 2130968884;

  public static int chipSpacing = 2130968885;

  public static int chipSpacingHorizontal = 2130968886;

  public static int chipSpacingVertical = 2130968887;

  public static int chipStandaloneStyle = 2130968888;

  public static int chipStartPadding = 2130968889;

  public static int chipStrokeColor = 2130968890;

  public static int chipStrokeWidth = 2130968891;

  public static int chipStyle = 2130968892;

  public static int chipSurfaceColor = 2130968893;

  /**
   * chipSurfaceColor ends at 2130968893 and circleCrop starts at 2130968895, leaving 2130968894
   * without a field.
   */
  public static int circleCrop = 2130968895;

  public static int circleRadius = 2130968896;

  /**
   * circle_button_green_background follows circleRadius because '_' (0x5F) is above 'R' (0x52). It
   * precedes circularProgressIndicatorStyle because "circl" sorts below "circu".
   */
  public static int circle_button_green_background = 2130968897;

  public static int circularProgressIndicatorStyle = 2130968898;

  public static int circularflow_angles = 2130968899;

  public static int circularflow_defaultAngle = 2130968900;

  public static int circularflow_defaultRadius = 2130968901;

  public static int circularflow_radiusInDP = 2130968902;

  public static int circularflow_viewCenter = 2130968903;

  public static int clearIcon = 2130968904;

  public static int clearIconInRight = 2130968905;

  public static int clearIconMargin = 2130968906;

  /**
   * clearIconMargin is 2130968906 and clear_search_entry is 2130968909, so 2130968907 and
   * 2130968908 belong to no field. Offset here: 333.
   */
  public static int clear_search_entry = 2130968909;

  public static int clearsTag = 2130968910;

  public static int clickAction = 2130968911;

  /**
   * clickAction holds 2130968911 and this field holds 2130968913, so 2130968912 is skipped.
   */
  public static int clockFaceBackgroundColor = 2130968913;

  public static int clockHandColor = 2130968914;

  public static int clockIcon = 2130968915;

  public static int clockNumberTextColor = 2130968916;

  public static int closeIcon = 2130968917;

  public static int closeIconEnabled = 2130968918;

  public static int closeIconEndPadding = 2130968919;

  public static int closeIconSize = 2130968920;

  public static int closeIconStartPadding = 2130968921;

  public static int closeIconTint = 2130968922;

  public static int closeIconVisible = 2130968923;

  public static int closeItemLayout = 2130968924;

  public static int collapseContentDescription = 2130968925;

  public static int collapseIcon = 2130968926;

  public static int collapsedItemMinHeight = 2130968927;

  public static int collapsedSize = 2130968928;

  public static int collapsedSubtitleTextAppearance = 2130968929;

  public static int collapsedSubtitleTextColor = 2130968930;

  public static int collapsedTitleGravity = 2130968931;

  public static int collapsedTitleGravityMode = 2130968932;

  public static int collapsedTitleTextAppearance = 2130968933;

  public static int collapsedTitleTextColor = 2130968934;

  public static int collapsingToolbarLayoutLargeSize = 2130968935;

  public static int collapsingToolbarLayoutLargeStyle = 2130968936;

  public static int collapsingToolbarLayoutMediumSize = 2130968937;

  public static int collapsingToolbarLayoutMediumStyle = 2130968938;

  public static int collapsingToolbarLayoutStyle = 2130968939;

  public static int color = 2130968940;

  /**
   * color7 sits between color and colorAccent because a name sorts before any longer name it
   * prefixes, and '7' (0x37) is below 'A' (0x41). The values 2130968940, 2130968941 and 2130968942
   * follow the same order.
   */
  public static int color7 = 2130968941;

  public static int colorAccent = 2130968942;

  public static int colorBackgroundFloating = 2130968943;

  public static int colorButtonNormal = 2130968944;

  public static int colorContainer = 2130968945;

  public static int colorContainerChecked = 2130968946;

  public static int colorContainerUnchecked = 2130968947;

  public static int colorControlActivated = 2130968948;

  public static int colorControlHighlight = 2130968949;

  public static int colorControlNormal = 2130968950;

  public static int colorError = 2130968951;

  public static int colorErrorContainer = 2130968952;

  public static int colorOnBackground = 2130968953;

  public static int colorOnContainer = 2130968954;

  public static int colorOnContainerChecked = 2130968955;

  public static int colorOnContainerUnchecked = 2130968956;

  public static int colorOnError = 2130968957;

  public static int colorOnErrorContainer = 2130968958;

  public static int colorOnPrimary = 2130968959;

  public static int colorOnPrimaryContainer = 2130968960;

  public static int colorOnPrimaryFixed = 2130968961;

  public static int colorOnPrimaryFixedVariant = 2130968962;

  public static int colorOnPrimarySurface = 2130968963;

  public static int colorOnSecondary = 2130968964;

  public static int colorOnSecondaryContainer = 2130968965;

  public static int colorOnSecondaryFixed = 2130968966;

  public static int colorOnSecondaryFixedVariant = 2130968967;

  public static int colorOnSurface = 2130968968;

  public static int colorOnSurfaceInverse = 2130968969;

  public static int colorOnSurfaceVariant = 2130968970;

  public static int colorOnTertiary = 2130968971;

  public static int colorOnTertiaryContainer = 2130968972;

  public static int colorOnTertiaryFixed = 2130968973;

  public static int colorOnTertiaryFixedVariant = 2130968974;

  public static int colorOutline = 2130968975;

  public static int colorOutlineVariant = 2130968976;

  public static int colorPrimary = 2130968977;

  public static int colorPrimaryContainer = 2130968978;

  public static int colorPrimaryDark = 2130968979;

  public static int colorPrimaryFixed = 2130968980;

  public static int colorPrimaryFixedDim = 2130968981;

  public static int colorPrimaryInverse = 2130968982;

  public static int colorPrimarySurface = 2130968983;

  public static int colorPrimaryVariant = 2130968984;

  public static int colorScheme = 2130968985;

  public static int colorSecondary = 2130968986;

  public static int colorSecondaryContainer = 2130968987;

  public static int colorSecondaryFixed = 2130968988;

  public static int colorSecondaryFixedDim = 2130968989;

  public static int colorSecondaryVariant = 2130968990;

  public static int colorSurface = 2130968991;

  public static int colorSurfaceBright = 2130968992;

  public static int colorSurfaceContainer = 2130968993;

  public static int colorSurfaceContainerHigh = 2130968994;

  public static int colorSurfaceContainerHighest = 2130968995;

  public static int colorSurfaceContainerLow = 2130968996;

  public static int colorSurfaceContainerLowest = 2130968997;

  public static int colorSurfaceDim = 2130968998;

  public static int colorSurfaceInverse = 2130968999;

  public static int colorSurfaceVariant = 2130969000;

  public static int colorSwitchThumbNormal = 2130969001;

  public static int colorTertiary = 2130969002;

  public static int colorTertiaryContainer = 2130969003;

  public static int colorTertiaryFixed = 2130969004;

  public static int colorTertiaryFixedDim = 2130969005;

  public static int commitIcon = 2130969006;

  public static int compatShadowEnabled = 2130969007;

  /**
   * compatShadowEnabled is 2130969007 and constraintRotate is 2130969010, so 2130969008 and
   * 2130969009 have no field. Offset here: 434.
   */
  public static int constraintRotate = 2130969010;

  public static int constraintSet = 2130969011;

  public static int constraintSetEnd = 2130969012;

  public static int constraintSetStart = 2130969013;

  public static int constraint_referenced_ids = 2130969014;

  public static int constraint_referenced_tags = 2130969015;

  public static int constraints = 2130969016;

  public static int containerColor = 2130969017;

  public static int containerHeight = 2130969018;

  public static int containerIconPadding = 2130969019;

  public static int containerIconSize = 2130969020;

  public static int containerInsetBottom = 2130969021;

  public static int containerInsetLeft = 2130969022;

  public static int containerInsetRight = 2130969023;

  public static int containerInsetTop = 2130969024;

  public static int containerPaddingBottom = 2130969025;

  public static int containerPaddingEnd = 2130969026;

  public static int containerPaddingStart = 2130969027;

  public static int containerPaddingTop = 2130969028;

  public static int containerShapeChecked = 2130969029;

  public static int containerShapeDefault = 2130969030;

  public static int containerShapePressed = 2130969031;

  public static int containerStrokeWidth = 2130969032;

  public static int containerWidth = 2130969033;

  /**
   * containerWidth holds 2130969033 and content holds 2130969042, so the eight values 2130969034
   * through 2130969041 belong to no field in this class. Offset here: 466.
   */
  public static int content = 2130969042;

  public static int contentDescription = 2130969043;

  public static int contentInsetEnd = 2130969044;

  public static int contentInsetEndWithActions = 2130969045;

  public static int contentInsetLeft = 2130969046;

  public static int contentInsetRight = 2130969047;

  public static int contentInsetStart = 2130969048;

  public static int contentInsetStartWithNavigation = 2130969049;

  public static int contentMarginTop = 2130969050;

  public static int contentPadding = 2130969051;

  public static int contentPaddingBottom = 2130969052;

  public static int contentPaddingEnd = 2130969053;

  public static int contentPaddingLeft = 2130969054;

  public static int contentPaddingRight = 2130969055;

  public static int contentPaddingStart = 2130969056;

  public static int contentPaddingTop = 2130969057;

  public static int contentScrim = 2130969058;

  /**
   * contentScrim is 2130969058 and contrast is 2130969061, leaving 2130969059 and 2130969060
   * unheld.
   */
  public static int contrast = 2130969061;

  public static int controlBackground = 2130969062;

  public static int coordinatorLayoutStyle = 2130969063;

  public static int coplanarSiblingViewId = 2130969064;

  public static int cornerFamily = 2130969065;

  public static int cornerFamilyBottomLeft = 2130969066;

  public static int cornerFamilyBottomRight = 2130969067;

  public static int cornerFamilyTopLeft = 2130969068;

  public static int cornerFamilyTopRight = 2130969069;

  public static int cornerRadius = 2130969070;

  public static int cornerSize = 2130969071;

  public static int cornerSizeBottomLeft = 2130969072;

  public static int cornerSizeBottomRight = 2130969073;

  public static int cornerSizeTopLeft = 2130969074;

  public static int cornerSizeTopRight = 2130969075;

  /**
   * cornerSizeTopRight ends at 2130969075 and counterEnabled starts at 2130969077, so 2130969076
   * is skipped. Offset here: 501.
   */
  public static int counterEnabled = 2130969077;

  public static int counterMaxLength = 2130969078;

  public static int counterOverflowTextAppearance = 2130969079;

  public static int counterOverflowTextColor = 2130969080;

  public static int counterTextAppearance = 2130969081;

  public static int counterTextColor = 2130969082;

  public static int crossfade = 2130969083;

  public static int currentState = 2130969084;

  public static int cursorColor = 2130969085;

  public static int cursorErrorColor = 2130969086;

  public static int curveFit = 2130969087;

  public static int customBoolean = 2130969088;

  public static int customColorDrawableValue = 2130969089;

  public static int customColorValue = 2130969090;

  public static int customDimension = 2130969091;

  public static int customFloatValue = 2130969092;

  public static int customIntegerValue = 2130969093;

  public static int customNavigationLayout = 2130969094;

  public static int customPixelDimension = 2130969095;

  public static int customReference = 2130969096;

  public static int customStringValue = 2130969097;

  /**
   * customer_support_icon follows customStringValue because 'e' (0x65) is above 'S' (0x53) at the
   * seventh character. Its value, 2130969098, is one above 2130969097.
   */
  public static int customer_support_icon = 2130969098;

  public static int damping = 2130969099;

  public static int data = 2130969100;

  public static int dataPattern = 2130969101;

  public static int dayInvalidStyle = 2130969102;

  public static int daySelectedStyle = 2130969103;

  public static int dayStyle = 2130969104;

  public static int dayTodayStyle = 2130969105;

  public static int defaultDuration = 2130969106;

  public static int defaultMarginsEnabled = 2130969107;

  public static int defaultNavHost = 2130969108;

  public static int defaultQueryHint = 2130969109;

  public static int defaultScrollFlagsEnabled = 2130969110;

  public static int defaultState = 2130969111;

  public static int defaultToolbarLayout = 2130969112;

  /**
   * defaultToolbarLayout is 2130969112 and deltaPolarAngle is 2130969114, leaving 2130969113
   * unheld.
   */
  public static int deltaPolarAngle = 2130969114;

  public static int deltaPolarRadius = 2130969115;

  public static int deriveConstraintsFrom = 2130969116;

  public static int destination = 2130969117;

  public static int dialogCloseButtonColor = 2130969118;

  public static int dialogCornerRadius = 2130969119;

  public static int dialogPreferredPadding = 2130969120;

  public static int dialogTheme = 2130969121;

  public static int digitSpacing = 2130969122;

  /**
   * digitSpacing holds 2130969122 and displayDayPicker holds 2130969131, so the eight values
   * 2130969123 through 2130969130 belong to no field. Offset here: 555.
   */
  public static int displayDayPicker = 2130969131;

  /**
   * A single skip follows directly: displayDayPicker is 2130969131 and displayMonthNames is
   * 2130969133, so 2130969132 is unheld.
   */
  public static int displayMonthNames = 2130969133;

  public static int displayOptions = 2130969134;

  public static int divider = 2130969135;

  public static int dividerColor = 2130969136;

  public static int dividerHorizontal = 2130969137;

  public static int dividerInsetEnd = 2130969138;

  public static int dividerInsetStart = 2130969139;

  public static int dividerPadding = 2130969140;

  public static int dividerThickness = 2130969141;

  public static int dividerVertical = 2130969142;

  public static int dockedToolbarStyle = 2130969143;

  public static int dockedToolbarVibrantStyle = 2130969144;

  public static int dragDirection = 2130969145;

  /**
   * dragDirection is 2130969145 and dragScale is 2130969148, so 2130969146 and 2130969147 have no
   * field. Offset here: 572.
   */
  public static int dragScale = 2130969148;

  public static int dragThreshold = 2130969149;

  public static int drawHitArea = 2130969150;

  public static int drawPath = 2130969151;

  public static int drawableBottomCompat = 2130969152;

  public static int drawableEndCompat = 2130969153;

  public static int drawableLeftCompat = 2130969154;

  public static int drawableRightCompat = 2130969155;

  public static int drawableSize = 2130969156;

  public static int drawableStartCompat = 2130969157;

  public static int drawableTint = 2130969158;

  public static int drawableTintMode = 2130969159;

  public static int drawableTopCompat = 2130969160;

  public static int drawerArrowStyle = 2130969161;

  public static int drawerLayoutCornerSize = 2130969162;

  public static int drawerLayoutStyle = 2130969163;

  public static int dropDownBackgroundTint = 2130969164;

  public static int dropDownListViewStyle = 2130969165;

  public static int dropdownListPreferredItemHeight = 2130969166;

  public static int duration = 2130969167;

  public static int dynamicColorThemeOverlay = 2130969168;

  public static int editTextBackground = 2130969169;

  public static int editTextBgColor = 2130969170;

  public static int editTextColor = 2130969171;

  public static int editTextHint = 2130969172;

  public static int editTextStyle = 2130969173;

  public static int elevation = 2130969174;

  public static int elevationOverlayAccentColor = 2130969175;

  public static int elevationOverlayColor = 2130969176;

  public static int elevationOverlayEnabled = 2130969177;

  /**
   * elevationOverlayEnabled ends at 2130969177 and emojiCompatEnabled starts at 2130969181, so the
   * three values 2130969178 through 2130969180 belong to no field.
   */
  public static int emojiCompatEnabled = 2130969181;

  public static int enable = 2130969182;

  public static int enableEdgeToEdge = 2130969183;

  public static int enableErrorIcon = 2130969184;

  public static int end = 2130969185;

  public static int endIcon = 2130969186;

  public static int endIconCheckable = 2130969187;

  public static int endIconContentDescription = 2130969188;

  public static int endIconDrawable = 2130969189;

  public static int endIconMinSize = 2130969190;

  public static int endIconMode = 2130969191;

  public static int endIconScaleType = 2130969192;

  public static int endIconTint = 2130969193;

  public static int endIconTintColor = 2130969194;

  public static int endIconTintMode = 2130969195;

  public static int endInsetScrimEnabled = 2130969196;

  public static int enforceMaterialTheme = 2130969197;

  public static int enforceTextAppearance = 2130969198;

  public static int ensureMinTouchTargetSize = 2130969199;

  public static int enterAnim = 2130969200;

  public static int errorAccessibilityLabel = 2130969201;

  public static int errorAccessibilityLiveRegion = 2130969202;

  public static int errorContentDescription = 2130969203;

  public static int errorEnabled = 2130969204;

  public static int errorIconDrawable = 2130969205;

  public static int errorIconTint = 2130969206;

  public static int errorIconTintMode = 2130969207;

  public static int errorShown = 2130969208;

  public static int errorTextAppearance = 2130969209;

  public static int errorTextColor = 2130969210;

  public static int exitAnim = 2130969211;

  public static int expandActivityOverflowButtonDrawable = 2130969212;

  public static int expanded = 2130969213;

  public static int expandedActiveIndicatorPaddingBottom = 2130969214;

  public static int expandedActiveIndicatorPaddingEnd = 2130969215;

  public static int expandedActiveIndicatorPaddingStart = 2130969216;

  public static int expandedActiveIndicatorPaddingTop = 2130969217;

  public static int expandedHeight = 2130969218;

  public static int expandedHintEnabled = 2130969219;

  public static int expandedItemMinHeight = 2130969220;

  public static int expandedMarginHorizontal = 2130969221;

  public static int expandedMaxWidth = 2130969222;

  public static int expandedMinWidth = 2130969223;

  public static int expandedSubtitleTextAppearance = 2130969224;

  public static int expandedSubtitleTextColor = 2130969225;

  public static int expandedTitleGravity = 2130969226;

  public static int expandedTitleMargin = 2130969227;

  public static int expandedTitleMarginBottom = 2130969228;

  public static int expandedTitleMarginEnd = 2130969229;

  public static int expandedTitleMarginStart = 2130969230;

  public static int expandedTitleMarginTop = 2130969231;

  public static int expandedTitleSpacing = 2130969232;

  public static int expandedTitleTextAppearance = 2130969233;

  public static int expandedTitleTextColor = 2130969234;

  public static int expandedWidth = 2130969235;

  public static int extendMotionSpec = 2130969236;

  public static int extendStrategy = 2130969237;

  public static int extendedFloatingActionButtonLargeStyle = 2130969238;

  public static int extendedFloatingActionButtonMediumStyle = 2130969239;

  public static int extendedFloatingActionButtonPrimaryStyle = 2130969240;

  public static int extendedFloatingActionButtonSecondaryStyle = 2130969241;

  public static int extendedFloatingActionButtonSmallStyle = 2130969242;

  public static int extendedFloatingActionButtonStyle = 2130969243;

  public static int extendedFloatingActionButtonSurfaceStyle = 2130969244;

  public static int extendedFloatingActionButtonTertiaryStyle = 2130969245;

  public static int extraMultilineHeightEnabled = 2130969246;

  public static int eyeVisible = 2130969247;

  public static int fabAlignmentMode = 2130969248;

  public static int fabAlignmentModeEndMargin = 2130969249;

  public static int fabAnchorMode = 2130969250;

  public static int fabAnimationMode = 2130969251;

  public static int fabCradleMargin = 2130969252;

  public static int fabCradleRoundedCornerRadius = 2130969253;

  public static int fabCradleVerticalOffset = 2130969254;

  public static int fabCustomSize = 2130969255;

  public static int fabSize = 2130969256;

  /**
   * fabSize holds 2130969256 and fastScrollEnabled holds 2130969264, so the seven values
   * 2130969257 through 2130969263 are unheld. Offset here: 688.
   */
  public static int fastScrollEnabled = 2130969264;

  public static int fastScrollHorizontalThumbDrawable = 2130969265;

  public static int fastScrollHorizontalTrackDrawable = 2130969266;

  public static int fastScrollVerticalThumbDrawable = 2130969267;

  public static int fastScrollVerticalTrackDrawable = 2130969268;

  /**
   * favoriteBoxGradientBackground sorts after the fastScroll names because "fav" is above "fas".
   * The name with an underscore after "favorite" follows it, because '_' (0x5F) is above 'B'
   * (0x42).
   */
  public static int favoriteBoxGradientBackground = 2130969269;

  public static int favorite_card_view_border_color = 2130969270;

  /**
   * favorite_card_view_border_color is 2130969270 and fill_red_bg is 2130969272, so 2130969271 has
   * no field.
   */
  public static int fill_red_bg = 2130969272;

  /**
   * fill_red_bg holds 2130969272 and this field holds 2130969276, skipping 2130969273 through
   * 2130969275. Offset here: 700.
   */
  public static int firstBaselineToTopHeight = 2130969276;

  public static int floatingActionButtonLargePrimaryStyle = 2130969277;

  public static int floatingActionButtonLargeSecondaryStyle = 2130969278;

  public static int floatingActionButtonLargeStyle = 2130969279;

  public static int floatingActionButtonLargeSurfaceStyle = 2130969280;

  public static int floatingActionButtonLargeTertiaryStyle = 2130969281;

  public static int floatingActionButtonMediumStyle = 2130969282;

  public static int floatingActionButtonPrimaryStyle = 2130969283;

  public static int floatingActionButtonSecondaryStyle = 2130969284;

  public static int floatingActionButtonSmallPrimaryStyle = 2130969285;

  public static int floatingActionButtonSmallSecondaryStyle = 2130969286;

  public static int floatingActionButtonSmallStyle = 2130969287;

  public static int floatingActionButtonSmallSurfaceStyle = 2130969288;

  public static int floatingActionButtonSmallTertiaryStyle = 2130969289;

  public static int floatingActionButtonStyle = 2130969290;

  public static int floatingActionButtonSurfaceStyle = 2130969291;

  public static int floatingActionButtonTertiaryStyle = 2130969292;

  public static int floatingToolbarStyle = 2130969293;

  public static int floatingToolbarVibrantStyle = 2130969294;

  public static int flow_firstHorizontalBias = 2130969295;

  public static int flow_firstHorizontalStyle = 2130969296;

  public static int flow_firstVerticalBias = 2130969297;

  public static int flow_firstVerticalStyle = 2130969298;

  public static int flow_horizontalAlign = 2130969299;

  public static int flow_horizontalBias = 2130969300;

  public static int flow_horizontalGap = 2130969301;

  public static int flow_horizontalStyle = 2130969302;

  public static int flow_lastHorizontalBias = 2130969303;

  public static int flow_lastHorizontalStyle = 2130969304;

  public static int flow_lastVerticalBias = 2130969305;

  public static int flow_lastVerticalStyle = 2130969306;

  public static int flow_maxElementsWrap = 2130969307;

  public static int flow_padding = 2130969308;

  public static int flow_verticalAlign = 2130969309;

  public static int flow_verticalBias = 2130969310;

  public static int flow_verticalGap = 2130969311;

  public static int flow_verticalStyle = 2130969312;

  public static int flow_wrapMode = 2130969313;

  public static int font = 2130969314;

  public static int fontFamily = 2130969315;

  public static int fontProviderAuthority = 2130969316;

  public static int fontProviderCerts = 2130969317;

  public static int fontProviderFallbackQuery = 2130969318;

  public static int fontProviderFetchStrategy = 2130969319;

  public static int fontProviderFetchTimeout = 2130969320;

  public static int fontProviderPackage = 2130969321;

  public static int fontProviderQuery = 2130969322;

  public static int fontProviderSystemFontFamily = 2130969323;

  public static int fontStyle = 2130969324;

  public static int fontVariationSettings = 2130969325;

  public static int fontWeight = 2130969326;

  /**
   * fontWeight ends at 2130969326 and forceApplySystemWindowInsetTop starts at 2130969333, so the
   * six values 2130969327 through 2130969332 belong to no field. Offset here: 757.
   */
  public static int forceApplySystemWindowInsetTop = 2130969333;

  public static int forceDefaultNavigationOnClickListener = 2130969334;

  public static int foregroundInsidePadding = 2130969335;

  public static int formattingPattern = 2130969336;

  public static int fragmentBackground = 2130969337;

  public static int framePosition = 2130969338;

  public static int gapBetweenBars = 2130969339;

  /**
   * gapBetweenBars is 2130969339 and gestureInsetBottomIgnored is 2130969341, leaving 2130969340
   * unheld.
   */
  public static int gestureInsetBottomIgnored = 2130969341;

  public static int goIcon = 2130969342;

  public static int graph = 2130969343;

  /**
   * green_roundedBackground sorts after graph because 'e' (0x65) is above 'a' (0x61) at the third
   * character. The grid_ names follow it because 'i' is above 'e'.
   */
  public static int green_roundedBackground = 2130969344;

  public static int grid_columnWeights = 2130969345;

  public static int grid_columns = 2130969346;

  public static int grid_horizontalGaps = 2130969347;

  public static int grid_orientation = 2130969348;

  public static int grid_rowWeights = 2130969349;

  public static int grid_rows = 2130969350;

  public static int grid_skips = 2130969351;

  public static int grid_spans = 2130969352;

  public static int grid_useRtl = 2130969353;

  public static int grid_validateInputs = 2130969354;

  public static int grid_verticalGaps = 2130969355;

  /**
   * grid_verticalGaps holds 2130969355 and guidelineUseRtl holds 2130969371, so the fifteen values
   * 2130969356 through 2130969370 belong to no field in this class. Offset here: 795.
   */
  public static int guidelineUseRtl = 2130969371;

  public static int haloColor = 2130969372;

  public static int haloRadius = 2130969373;

  public static int headerLayout = 2130969374;

  public static int headerMarginBottom = 2130969375;

  /**
   * header_line follows headerMarginBottom because '_' (0x5F) is above 'M' (0x4D). Their values,
   * 2130969375 and 2130969376, are consecutive.
   */
  public static int header_line = 2130969376;

  public static int height = 2130969377;

  public static int helpIcon = 2130969378;

  public static int helperText = 2130969379;

  public static int helperTextEnabled = 2130969380;

  public static int helperTextTextAppearance = 2130969381;

  public static int helperTextTextColor = 2130969382;

  public static int hideAnimationBehavior = 2130969383;

  public static int hideMotionSpec = 2130969384;

  public static int hideNavigationIcon = 2130969385;

  public static int hideOnContentScroll = 2130969386;

  public static int hideOnScroll = 2130969387;

  /**
   * hide_text comes after hideOnScroll for the same reason: '_' sorts above the uppercase 'O'.
   */
  public static int hide_text = 2130969388;

  public static int hintAnimationEnabled = 2130969389;

  public static int hintEnabled = 2130969390;

  public static int hintMaxLines = 2130969391;

  public static int hintTextAppearance = 2130969392;

  public static int hintTextColor = 2130969393;

  public static int hintTextSize = 2130969394;

  public static int hitAreaColor = 2130969395;

  public static int homeAsUpIndicator = 2130969396;

  public static int homeLayout = 2130969397;

  public static int horizontalItemSpacing = 2130969398;

  public static int horizontalItemTextAppearanceActive = 2130969399;

  public static int horizontalItemTextAppearanceInactive = 2130969400;

  public static int horizontalOffset = 2130969401;

  public static int horizontalOffsetWithText = 2130969402;

  /**
   * horizontalOffsetWithText is 2130969402 and hoveredFocusedTranslationZ is 2130969404, so
   * 2130969403 is unheld. Offset here: 828.
   */
  public static int hoveredFocusedTranslationZ = 2130969404;

  /**
   * icTransactionList, ic_password_lock and icon sort in that order because, at the third
   * character, 'T' (0x54) is below '_' (0x5F), which is below 'o' (0x6F). Their values, 2130969405
   * to 2130969407, follow the same order.
   */
  public static int icTransactionList = 2130969405;

  public static int ic_password_lock = 2130969406;

  public static int icon = 2130969407;

  public static int iconEndPadding = 2130969408;

  public static int iconGravity = 2130969409;

  public static int iconLabelHorizontalSpacing = 2130969410;

  public static int iconMargin = 2130969411;

  public static int iconPadding = 2130969412;

  public static int iconSize = 2130969413;

  public static int iconStartPadding = 2130969414;

  public static int iconTint = 2130969415;

  public static int iconTintMode = 2130969416;

  public static int iconifiedByDefault = 2130969417;

  public static int iconsBackgroundColor = 2130969418;

  public static int iconsTintColor = 2130969419;

  public static int ifTagNotSet = 2130969420;

  public static int ifTagSet = 2130969421;

  public static int imageAspectRatio = 2130969422;

  public static int imageAspectRatioAdjust = 2130969423;

  public static int imageButtonStyle = 2130969424;

  public static int imagePanX = 2130969425;

  public static int imagePanY = 2130969426;

  public static int imageRotate = 2130969427;

  public static int imageZoom = 2130969428;

  /**
   * imageZoom is 2130969428 and inActiveBackgroundColor is 2130969430, leaving 2130969429 without
   * a field. The name sorts after the image names because 'n' is above 'm'.
   */
  public static int inActiveBackgroundColor = 2130969430;

  public static int inActiveIconTint = 2130969431;

  public static int inActiveTextColor = 2130969432;

  public static int indeterminateAnimationType = 2130969433;

  public static int indeterminateAnimationTypeCircular = 2130969434;

  public static int indeterminateAnimatorDurationScale = 2130969435;

  public static int indeterminateProgressStyle = 2130969436;

  public static int indeterminateTrackVisible = 2130969437;

  public static int indicatorColor = 2130969438;

  public static int indicatorDirectionCircular = 2130969439;

  public static int indicatorDirectionLinear = 2130969440;

  public static int indicatorInset = 2130969441;

  public static int indicatorSize = 2130969442;

  public static int indicatorTrackGapSize = 2130969443;

  public static int initialActivityCount = 2130969444;

  public static int innerCornerSize = 2130969445;

  public static int innerImage = 2130969446;

  /**
   * innerImage ends at 2130969446 and insetForeground is 2130969448, so 2130969447 is skipped.
   * Offset here: 872.
   */
  public static int insetForeground = 2130969448;

  public static int internalLayout = 2130969449;

  public static int internalMaxHeight = 2130969450;

  public static int internalMaxWidth = 2130969451;

  public static int internalMinHeight = 2130969452;

  public static int internalMinWidth = 2130969453;

  /**
   * internalMinWidth holds 2130969453 and isButtonMode holds 2130969457, so 2130969454 through
   * 2130969456 belong to no field.
   */
  public static int isButtonMode = 2130969457;

  /**
   * A single skip follows: isButtonMode is 2130969457 and isEditable is 2130969459, leaving
   * 2130969458 unheld.
   */
  public static int isEditable = 2130969459;

  public static int isLightTheme = 2130969460;

  public static int isMaterial3DynamicColorApplied = 2130969461;

  public static int isMaterial3Theme = 2130969462;

  public static int isMaterialTheme = 2130969463;

  public static int itemActiveIndicatorStyle = 2130969464;

  public static int itemBackground = 2130969465;

  public static int itemDrawerHeaderTextColor = 2130969466;

  public static int itemFillColor = 2130969467;

  public static int itemGravity = 2130969468;

  public static int itemHorizontalPadding = 2130969469;

  public static int itemHorizontalTranslationEnabled = 2130969470;

  public static int itemIconGravity = 2130969471;

  public static int itemIconPadding = 2130969472;

  public static int itemIconSize = 2130969473;

  public static int itemIconTint = 2130969474;

  public static int itemMaxLines = 2130969475;

  public static int itemMinHeight = 2130969476;

  public static int itemPadding = 2130969477;

  public static int itemPaddingBottom = 2130969478;

  public static int itemPaddingTop = 2130969479;

  public static int itemRippleColor = 2130969480;

  public static int itemShapeAppearance = 2130969481;

  public static int itemShapeAppearanceOverlay = 2130969482;

  public static int itemShapeFillColor = 2130969483;

  public static int itemShapeInsetBottom = 2130969484;

  public static int itemShapeInsetEnd = 2130969485;

  public static int itemShapeInsetStart = 2130969486;

  public static int itemShapeInsetTop = 2130969487;

  public static int itemSpacing = 2130969488;

  public static int itemStrokeColor = 2130969489;

  public static int itemStrokeWidth = 2130969490;

  public static int itemTextAppearance = 2130969491;

  public static int itemTextAppearanceActive = 2130969492;

  public static int itemTextAppearanceActiveBoldEnabled = 2130969493;

  public static int itemTextAppearanceInactive = 2130969494;

  public static int itemTextColor = 2130969495;

  public static int itemVerticalPadding = 2130969496;

  public static int itemsBackground = 2130969497;

  /**
   * obmemex_promote_ap_card_bg sits here by value, 2130969498, between itemsBackground
   * (2130969497) and keyPositionType (2130969499). It does not sit by name, which would place it
   * among the names starting with 'o'. A search through the o section will not find it.
   */
  public static int obmemex_promote_ap_card_bg = 2130969498;

  public static int keyPositionType = 2130969499;

  /**
   * keyPositionType is 2130969499 and keyboardIcon is 2130969501, so 2130969500 is unheld.
   * keyPositionType sorts first because 'P' (0x50) is below 'b' (0x62). Offset here: 925.
   */
  public static int keyboardIcon = 2130969501;

  public static int keylines = 2130969502;

  /**
   * lStar sorts before labelBehavior because 'S' (0x53) is below 'a' (0x61) at the second
   * character. It still follows keylines, since 'l' is above 'k'.
   */
  public static int lStar = 2130969503;

  /**
   * lStar ends at 2130969503 and labelBehavior starts at 2130969505, leaving 2130969504 unheld.
   */
  public static int labelBehavior = 2130969505;

  public static int labelFontScalingEnabled = 2130969506;

  public static int labelMaxLines = 2130969507;

  public static int labelStyle = 2130969508;

  /**
   * labelStyle is 2130969508 and labelTextAppearance is 2130969510, so 2130969509 has no field.
   * Offset here: 934.
   */
  public static int labelTextAppearance = 2130969510;

  public static int labelTextSize = 2130969511;

  public static int labelVisibilityMode = 2130969512;

  public static int largeFontVerticalOffsetAdjustment = 2130969513;

  public static int lastBaselineToBottomHeight = 2130969514;

  public static int lastItemDecorated = 2130969515;

  public static int launchSingleTop = 2130969516;

  public static int layout = 2130969517;

  public static int layoutDescription = 2130969518;

  public static int layoutDuringTransition = 2130969519;

  public static int layoutManager = 2130969520;

  public static int layout_anchor = 2130969521;

  public static int layout_anchorGravity = 2130969522;

  /**
   * layout_anchorGravity holds 2130969522 and layout_behavior holds 2130969524, skipping
   * 2130969523.
   */
  public static int layout_behavior = 2130969524;

  public static int layout_collapseMode = 2130969525;

  public static int layout_collapseParallaxMultiplier = 2130969526;

  public static int layout_constrainedHeight = 2130969527;

  public static int layout_constrainedWidth = 2130969528;

  public static int layout_constraintBaseline_creator = 2130969529;

  public static int layout_constraintBaseline_toBaselineOf = 2130969530;

  public static int layout_constraintBaseline_toBottomOf = 2130969531;

  public static int layout_constraintBaseline_toTopOf = 2130969532;

  public static int layout_constraintBottom_creator = 2130969533;

  public static int layout_constraintBottom_toBottomOf = 2130969534;

  public static int layout_constraintBottom_toTopOf = 2130969535;

  public static int layout_constraintCircle = 2130969536;

  public static int layout_constraintCircleAngle = 2130969537;

  public static int layout_constraintCircleRadius = 2130969538;

  public static int layout_constraintDimensionRatio = 2130969539;

  public static int layout_constraintEnd_toEndOf = 2130969540;

  public static int layout_constraintEnd_toStartOf = 2130969541;

  public static int layout_constraintGuide_begin = 2130969542;

  public static int layout_constraintGuide_end = 2130969543;

  public static int layout_constraintGuide_percent = 2130969544;

  public static int layout_constraintHeight = 2130969545;

  public static int layout_constraintHeight_default = 2130969546;

  public static int layout_constraintHeight_max = 2130969547;

  public static int layout_constraintHeight_min = 2130969548;

  public static int layout_constraintHeight_percent = 2130969549;

  public static int layout_constraintHorizontal_bias = 2130969550;

  public static int layout_constraintHorizontal_chainStyle = 2130969551;

  public static int layout_constraintHorizontal_weight = 2130969552;

  public static int layout_constraintLeft_creator = 2130969553;

  public static int layout_constraintLeft_toLeftOf = 2130969554;

  public static int layout_constraintLeft_toRightOf = 2130969555;

  public static int layout_constraintRight_creator = 2130969556;

  public static int layout_constraintRight_toLeftOf = 2130969557;

  public static int layout_constraintRight_toRightOf = 2130969558;

  public static int layout_constraintStart_toEndOf = 2130969559;

  public static int layout_constraintStart_toStartOf = 2130969560;

  public static int layout_constraintTag = 2130969561;

  public static int layout_constraintTop_creator = 2130969562;

  public static int layout_constraintTop_toBottomOf = 2130969563;

  public static int layout_constraintTop_toTopOf = 2130969564;

  public static int layout_constraintVertical_bias = 2130969565;

  public static int layout_constraintVertical_chainStyle = 2130969566;

  public static int layout_constraintVertical_weight = 2130969567;

  public static int layout_constraintWidth = 2130969568;

  public static int layout_constraintWidth_default = 2130969569;

  public static int layout_constraintWidth_max = 2130969570;

  public static int layout_constraintWidth_min = 2130969571;

  public static int layout_constraintWidth_percent = 2130969572;

  public static int layout_dodgeInsetEdges = 2130969573;

  /**
   * layout_dodgeInsetEdges is 2130969573 and layout_editor_absoluteX is 2130969577, so the three
   * values 2130969574 through 2130969576 belong to no field. Offset here: 1001.
   */
  public static int layout_editor_absoluteX = 2130969577;

  public static int layout_editor_absoluteY = 2130969578;

  public static int layout_goneMarginBaseline = 2130969579;

  public static int layout_goneMarginBottom = 2130969580;

  public static int layout_goneMarginEnd = 2130969581;

  public static int layout_goneMarginLeft = 2130969582;

  public static int layout_goneMarginRight = 2130969583;

  public static int layout_goneMarginStart = 2130969584;

  public static int layout_goneMarginTop = 2130969585;

  /**
   * layout_goneMarginTop ends at 2130969585 and layout_insetEdge starts at 2130969587, leaving
   * 2130969586 unheld.
   */
  public static int layout_insetEdge = 2130969587;

  public static int layout_keyline = 2130969588;

  public static int layout_marginBaseline = 2130969589;

  /**
   * layout_marginBaseline holds 2130969589 and layout_optimizationLevel holds 2130969597, so the
   * seven values 2130969590 through 2130969596 have no field. Offset here: 1021.
   */
  public static int layout_optimizationLevel = 2130969597;

  public static int layout_scrollEffect = 2130969598;

  public static int layout_scrollFlags = 2130969599;

  public static int layout_scrollInterpolator = 2130969600;

  /**
   * layout_scrollInterpolator is 2130969600 and layout_wrapBehaviorInParent is 2130969602, so
   * 2130969601 is skipped.
   */
  public static int layout_wrapBehaviorInParent = 2130969602;

  /**
   * layout_wrapBehaviorInParent holds 2130969602 and liftOnScroll holds 2130969605, leaving
   * 2130969603 and 2130969604 unheld. Offset here: 1029.
   */
  public static int liftOnScroll = 2130969605;

  public static int liftOnScrollColor = 2130969606;

  public static int liftOnScrollTargetViewId = 2130969607;

  public static int limitBoundsTo = 2130969608;

  public static int lineHeight = 2130969609;

  /**
   * lineHeight is 2130969609 and lineSpacing is 2130969611, so 2130969610 has no field.
   */
  public static int lineSpacing = 2130969611;

  /**
   * Another single skip: lineSpacing is 2130969611 and linearProgressIndicatorStyle is 2130969613,
   * leaving 2130969612 unheld.
   */
  public static int linearProgressIndicatorStyle = 2130969613;

  public static int listChoiceBackgroundIndicator = 2130969614;

  public static int listChoiceIndicatorMultipleAnimated = 2130969615;

  public static int listChoiceIndicatorSingleAnimated = 2130969616;

  public static int listDividerAlertDialog = 2130969617;

  public static int listItemLayout = 2130969618;

  public static int listLayout = 2130969619;

  public static int listMenuViewStyle = 2130969620;

  public static int listPopupWindowStyle = 2130969621;

  public static int listPreferredItemHeight = 2130969622;

  public static int listPreferredItemHeightLarge = 2130969623;

  public static int listPreferredItemHeightSmall = 2130969624;

  public static int listPreferredItemPaddingEnd = 2130969625;

  public static int listPreferredItemPaddingLeft = 2130969626;

  public static int listPreferredItemPaddingRight = 2130969627;

  public static int listPreferredItemPaddingStart = 2130969628;

  public static int loadingBackground = 2130969629;

  public static int loadingIndicatorStyle = 2130969630;

  public static int logo = 2130969631;

  public static int logoAdjustViewBounds = 2130969632;

  public static int logoDescription = 2130969633;

  public static int logoScaleType = 2130969634;

  public static int lottieAnimationViewStyle = 2130969635;

  public static int lottie_applyOpacityToLayers = 2130969636;

  public static int lottie_applyShadowToLayers = 2130969637;

  public static int lottie_asyncUpdates = 2130969638;

  public static int lottie_autoPlay = 2130969639;

  public static int lottie_cacheComposition = 2130969640;

  public static int lottie_clipTextToBoundingBox = 2130969641;

  public static int lottie_clipToCompositionBounds = 2130969642;

  public static int lottie_colorFilter = 2130969643;

  public static int lottie_defaultFontFileExtension = 2130969644;

  public static int lottie_enableMergePathsForKitKatAndAbove = 2130969645;

  public static int lottie_fallbackRes = 2130969646;

  public static int lottie_fileName = 2130969647;

  public static int lottie_ignoreDisabledSystemAnimations = 2130969648;

  public static int lottie_imageAssetsFolder = 2130969649;

  public static int lottie_loop = 2130969650;

  public static int lottie_progress = 2130969651;

  public static int lottie_rawRes = 2130969652;

  public static int lottie_renderMode = 2130969653;

  public static int lottie_repeatCount = 2130969654;

  public static int lottie_repeatMode = 2130969655;

  public static int lottie_speed = 2130969656;

  public static int lottie_url = 2130969657;

  public static int lottie_useCompositionFrameRate = 2130969658;

  public static int mainButtonStyle = 2130969659;

  /**
   * main_page_tab_selected_bg follows mainButtonStyle because '_' (0x5F) is above 'B' (0x42). It
   * precedes the margin names because "main" sorts below "marg".
   */
  public static int main_page_tab_selected_bg = 2130969660;

  public static int marginBottomSystemWindowInsets = 2130969661;

  public static int marginHorizontal = 2130969662;

  public static int marginLeftSystemWindowInsets = 2130969663;

  public static int marginRightSystemWindowInsets = 2130969664;

  public static int marginTopSystemWindowInsets = 2130969665;

  public static int materialAlertDialogBodyTextStyle = 2130969666;

  public static int materialAlertDialogButtonSpacerVisibility = 2130969667;

  public static int materialAlertDialogTheme = 2130969668;

  public static int materialAlertDialogTitleIconStyle = 2130969669;

  public static int materialAlertDialogTitlePanelStyle = 2130969670;

  public static int materialAlertDialogTitleTextStyle = 2130969671;

  public static int materialButtonElevatedStyle = 2130969672;

  public static int materialButtonGroupStyle = 2130969673;

  public static int materialButtonOutlinedStyle = 2130969674;

  public static int materialButtonStyle = 2130969675;

  public static int materialButtonToggleGroupStyle = 2130969676;

  public static int materialButtonTonalStyle = 2130969677;

  public static int materialCalendarDay = 2130969678;

  public static int materialCalendarDayOfWeekLabel = 2130969679;

  public static int materialCalendarFullscreenTheme = 2130969680;

  public static int materialCalendarHeaderCancelButton = 2130969681;

  public static int materialCalendarHeaderConfirmButton = 2130969682;

  public static int materialCalendarHeaderDivider = 2130969683;

  public static int materialCalendarHeaderLayout = 2130969684;

  public static int materialCalendarHeaderSelection = 2130969685;

  public static int materialCalendarHeaderTitle = 2130969686;

  public static int materialCalendarHeaderToggleButton = 2130969687;

  public static int materialCalendarMonth = 2130969688;

  public static int materialCalendarMonthNavigationButton = 2130969689;

  public static int materialCalendarStyle = 2130969690;

  public static int materialCalendarTheme = 2130969691;

  public static int materialCalendarYearNavigationButton = 2130969692;

  public static int materialCardViewElevatedStyle = 2130969693;

  public static int materialCardViewFilledStyle = 2130969694;

  public static int materialCardViewOutlinedStyle = 2130969695;

  public static int materialCardViewStyle = 2130969696;

  public static int materialCircleRadius = 2130969697;

  public static int materialClockStyle = 2130969698;

  public static int materialDisplayDividerStyle = 2130969699;

  public static int materialDividerHeavyStyle = 2130969700;

  public static int materialDividerStyle = 2130969701;

  public static int materialIconButtonFilledStyle = 2130969702;

  public static int materialIconButtonFilledTonalStyle = 2130969703;

  public static int materialIconButtonOutlinedStyle = 2130969704;

  public static int materialIconButtonStyle = 2130969705;

  public static int materialSearchBarStyle = 2130969706;

  public static int materialSearchViewPrefixStyle = 2130969707;

  public static int materialSearchViewStyle = 2130969708;

  public static int materialSearchViewToolbarHeight = 2130969709;

  public static int materialSearchViewToolbarStyle = 2130969710;

  public static int materialSizeOverlay = 2130969711;

  public static int materialSplitButtonIconFilledStyle = 2130969712;

  public static int materialSplitButtonIconFilledTonalStyle = 2130969713;

  public static int materialSplitButtonLeadingFilledStyle = 2130969714;

  public static int materialSplitButtonLeadingFilledTonalStyle = 2130969715;

  public static int materialSplitButtonStyle = 2130969716;

  public static int materialSwitchStyle = 2130969717;

  public static int materialThemeOverlay = 2130969718;

  public static int materialTimePickerStyle = 2130969719;

  public static int materialTimePickerTheme = 2130969720;

  public static int materialTimePickerTitleStyle = 2130969721;

  public static int maxAcceleration = 2130969722;

  public static int maxActionInlineWidth = 2130969723;

  public static int maxButtonHeight = 2130969724;

  public static int maxCharacterCount = 2130969725;

  public static int maxHeight = 2130969726;

  public static int maxImageSize = 2130969727;

  public static int maxLines = 2130969728;

  public static int maxNumber = 2130969729;

  public static int maxVelocity = 2130969730;

  public static int maxWidth = 2130969731;

  /**
   * maxWidth holds 2130969731 and max_length holds 2130969733, so 2130969732 is unheld. max_length
   * comes second because '_' (0x5F) is above 'W' (0x57). Offset here: 1157.
   */
  public static int max_length = 2130969733;

  public static int measureBottomPaddingFromLabelBaseline = 2130969734;

  public static int measureWithLargestChild = 2130969735;

  public static int menu = 2130969736;

  public static int menuAlignmentMode = 2130969737;

  public static int menuGravity = 2130969738;

  public static int methodName = 2130969739;

  public static int mimeType = 2130969740;

  public static int minHeight = 2130969741;

  public static int minHideDelay = 2130969742;

  public static int minSeparation = 2130969743;

  public static int minTouchTargetSize = 2130969744;

  public static int minWidth = 2130969745;

  /**
   * minWidth is 2130969745 and mock_diagonalsColor is 2130969747, leaving 2130969746 without a
   * field.
   */
  public static int mock_diagonalsColor = 2130969747;

  public static int mock_label = 2130969748;

  public static int mock_labelBackgroundColor = 2130969749;

  public static int mock_labelColor = 2130969750;

  public static int mock_showDiagonals = 2130969751;

  public static int mock_showLabel = 2130969752;

  public static int mode = 2130969753;

  /**
   * mode holds 2130969753 and motionDebug holds 2130969755, so 2130969754 is skipped. Offset here:
   * 1179.
   */
  public static int motionDebug = 2130969755;

  public static int motionDurationExtraLong1 = 2130969756;

  public static int motionDurationExtraLong2 = 2130969757;

  public static int motionDurationExtraLong3 = 2130969758;

  public static int motionDurationExtraLong4 = 2130969759;

  public static int motionDurationLong1 = 2130969760;

  public static int motionDurationLong2 = 2130969761;

  public static int motionDurationLong3 = 2130969762;

  public static int motionDurationLong4 = 2130969763;

  public static int motionDurationMedium1 = 2130969764;

  public static int motionDurationMedium2 = 2130969765;

  public static int motionDurationMedium3 = 2130969766;

  public static int motionDurationMedium4 = 2130969767;

  public static int motionDurationShort1 = 2130969768;

  public static int motionDurationShort2 = 2130969769;

  public static int motionDurationShort3 = 2130969770;

  public static int motionDurationShort4 = 2130969771;

  public static int motionEasingAccelerated = 2130969772;

  public static int motionEasingDecelerated = 2130969773;

  public static int motionEasingEmphasized = 2130969774;

  public static int motionEasingEmphasizedAccelerateInterpolator = 2130969775;

  public static int motionEasingEmphasizedDecelerateInterpolator = 2130969776;

  public static int motionEasingEmphasizedInterpolator = 2130969777;

  public static int motionEasingLinear = 2130969778;

  public static int motionEasingLinearInterpolator = 2130969779;

  public static int motionEasingStandard = 2130969780;

  public static int motionEasingStandardAccelerateInterpolator = 2130969781;

  public static int motionEasingStandardDecelerateInterpolator = 2130969782;

  public static int motionEasingStandardInterpolator = 2130969783;

  public static int motionEffect_alpha = 2130969784;

  public static int motionEffect_end = 2130969785;

  public static int motionEffect_move = 2130969786;

  public static int motionEffect_start = 2130969787;

  public static int motionEffect_strict = 2130969788;

  public static int motionEffect_translationX = 2130969789;

  public static int motionEffect_translationY = 2130969790;

  public static int motionEffect_viewTransition = 2130969791;

  public static int motionInterpolator = 2130969792;

  public static int motionPath = 2130969793;

  public static int motionPathRotate = 2130969794;

  public static int motionProgress = 2130969795;

  public static int motionSpringDefaultEffects = 2130969796;

  public static int motionSpringDefaultSpatial = 2130969797;

  public static int motionSpringFastEffects = 2130969798;

  public static int motionSpringFastSpatial = 2130969799;

  public static int motionSpringSlowEffects = 2130969800;

  public static int motionSpringSlowSpatial = 2130969801;

  public static int motionStagger = 2130969802;

  public static int motionTarget = 2130969803;

  public static int motion_postLayoutCollision = 2130969804;

  public static int motion_triggerOnCollision = 2130969805;

  public static int moveWhenScrollAtTop = 2130969806;

  public static int multiChoiceItemLayout = 2130969807;

  public static int navGraph = 2130969808;

  public static int navigationContentDescription = 2130969809;

  public static int navigationIcon = 2130969810;

  public static int navigationIconTint = 2130969811;

  public static int navigationMode = 2130969812;

  public static int navigationRailStyle = 2130969813;

  public static int navigationViewStyle = 2130969814;

  public static int nestedScrollFlags = 2130969815;

  public static int nestedScrollViewStyle = 2130969816;

  public static int nestedScrollable = 2130969817;

  public static int nullable = 2130969818;

  public static int number = 2130969819;

  public static int numberPickerStyle = 2130969820;

  public static int numericModifiers = 2130969821;

  public static int offsetAlignmentMode = 2130969822;

  public static int onCross = 2130969823;

  public static int onHide = 2130969824;

  public static int onNegativeCross = 2130969825;

  public static int onPositiveCross = 2130969826;

  public static int onShow = 2130969827;

  public static int onStateTransition = 2130969828;

  public static int onTouchUp = 2130969829;

  public static int opticalCenterEnabled = 2130969830;

  public static int overlapAnchor = 2130969831;

  public static int overlay = 2130969832;

  public static int paddingBottomNoButtons = 2130969833;

  public static int paddingBottomSystemWindowInsets = 2130969834;

  public static int paddingEnd = 2130969835;

  public static int paddingLeftSystemWindowInsets = 2130969836;

  public static int paddingRightSystemWindowInsets = 2130969837;

  public static int paddingStart = 2130969838;

  public static int paddingStartSystemWindowInsets = 2130969839;

  public static int paddingTopNoTitle = 2130969840;

  public static int paddingTopSystemWindowInsets = 2130969841;

  /**
   * paddingTopSystemWindowInsets is 2130969841 and pair12dp is 2130969843, so 2130969842 is
   * unheld. The next five names show code-point order at work. pair12dp precedes pair24dp because
   * '1' is below '2'. pair24dp precedes pair2dp because '4' (0x34) is below 'd' (0x64). pair2dp
   * precedes pair32dp because '2' is below '3'.
   */
  public static int pair12dp = 2130969843;

  public static int pair24dp = 2130969844;

  public static int pair2dp = 2130969845;

  public static int pair32dp = 2130969846;

  public static int pair6dp = 2130969847;

  /**
   * pairBackPopup follows pair6dp because uppercase 'B' (0x42) is above any digit. The
   * pair-prefixed values continue without gaps up to pairYellowWarning at 2130969876.
   */
  public static int pairBackPopup = 2130969848;

  public static int pairBackgroundColor = 2130969849;

  public static int pairBlueInfo = 2130969850;

  public static int pairChips = 2130969851;

  public static int pairGreen = 2130969852;

  public static int pairGreenSuccess = 2130969853;

  public static int pairInsurance1 = 2130969854;

  public static int pairInsurance2 = 2130969855;

  public static int pairMore = 2130969856;

  public static int pairOverCard1 = 2130969857;

  public static int pairOverCard2 = 2130969858;

  public static int pairRed = 2130969859;

  public static int pairRed2 = 2130969860;

  public static int pairRedError = 2130969861;

  public static int pairT1 = 2130969862;

  public static int pairT2 = 2130969863;

  public static int pairT2Revers = 2130969864;

  public static int pairT3 = 2130969865;

  public static int pairT4 = 2130969866;

  public static int pairT5 = 2130969867;

  public static int pairT6 = 2130969868;

  public static int pairT7_1 = 2130969869;

  public static int pairT7_2 = 2130969870;

  public static int pairT8 = 2130969871;

  public static int pairT9 = 2130969872;

  public static int pairTextBtn1 = 2130969873;

  public static int pairTextFieldActive = 2130969874;

  public static int pairTextFieldDeactive = 2130969875;

  public static int pairYellowWarning = 2130969876;

  public static int panelBackground = 2130969877;

  public static int panelMenuListTheme = 2130969878;

  public static int panelMenuListWidth = 2130969879;

  public static int passwordToggleContentDescription = 2130969880;

  public static int passwordToggleDrawable = 2130969881;

  public static int passwordToggleEnabled = 2130969882;

  public static int passwordToggleTint = 2130969883;

  public static int passwordToggleTintMode = 2130969884;

  public static int pasteVisible = 2130969885;

  public static int pathMotionArc = 2130969886;

  public static int path_percent = 2130969887;

  public static int paymentBackground = 2130969888;

  public static int paymentBalancePanelBackground = 2130969889;

  public static int paymentHeaderBackground = 2130969890;

  public static int paymentHeaderMoreBackground = 2130969891;

  public static int paymentOtherWalletListBackground = 2130969892;

  public static int paymentOtherWalletsTitleBackground = 2130969893;

  public static int paymentRadioButtonSelector = 2130969894;

  public static int paymentWalletItemBackground = 2130969895;

  public static int paymentWayTypeId = 2130969896;

  /**
   * paymentWayTypeId holds 2130969896 and percentHeight holds 2130969900, so the three values
   * 2130969897 through 2130969899 belong to no field. Offset here: 1324.
   */
  public static int percentHeight = 2130969900;

  public static int percentWidth = 2130969901;

  public static int percentX = 2130969902;

  public static int percentY = 2130969903;

  public static int perpendicularPath_percent = 2130969904;

  /**
   * perpendicularPath_percent is 2130969904 and pivotAnchor is 2130969908, leaving 2130969905
   * through 2130969907 unheld.
   */
  public static int pivotAnchor = 2130969908;

  /**
   * A single skip follows: pivotAnchor is 2130969908 and placeholderText is 2130969910, so
   * 2130969909 has no field.
   */
  public static int placeholderText = 2130969910;

  public static int placeholderTextAppearance = 2130969911;

  public static int placeholderTextColor = 2130969912;

  /**
   * placeholder_emptyVisibility follows placeholderTextColor because '_' (0x5F) is above 'T'
   * (0x54). Its value, 2130969913, is one above 2130969912.
   */
  public static int placeholder_emptyVisibility = 2130969913;

  public static int polarRelativeTo = 2130969914;

  public static int popEnterAnim = 2130969915;

  public static int popExitAnim = 2130969916;

  public static int popUpTo = 2130969917;

  public static int popUpToInclusive = 2130969918;

  public static int popUpToSaveState = 2130969919;

  public static int popupMenuBackground = 2130969920;

  public static int popupMenuStyle = 2130969921;

  public static int popupTheme = 2130969922;

  public static int popupWindowStyle = 2130969923;

  public static int prefixText = 2130969924;

  public static int prefixTextAppearance = 2130969925;

  public static int prefixTextColor = 2130969926;

  public static int preserveIconSpacing = 2130969927;
  public static int pressedTranslationZ = 2130969928;

  /**
   * pressedTranslationZ is 2130969928 and primary_color is 2130969930, so 2130969929 is unheld.
   * Offset here: 1354.
   */
  public static int primary_color = 2130969930;

  /**
   * primary_color holds 2130969930 and progressBarPadding holds 2130969932, skipping 2130969931.
   */
  public static int progressBarPadding = 2130969932;

  public static int progressBarStyle = 2130969933;

  public static int quantizeMotionInterpolator = 2130969934;

  public static int quantizeMotionPhase = 2130969935;

  public static int quantizeMotionSteps = 2130969936;

  public static int queryBackground = 2130969937;

  public static int queryHint = 2130969938;

  public static int queryPatterns = 2130969939;

  public static int radioButtonStyle = 2130969940;

  /**
   * radioButtonStyle is 2130969940 and rangeFillColor is 2130969943, so 2130969941 and 2130969942
   * belong to no field. Offset here: 1367.
   */
  public static int rangeFillColor = 2130969943;

  public static int ratingBarStyle = 2130969944;

  public static int ratingBarStyleIndicator = 2130969945;

  public static int ratingBarStyleSmall = 2130969946;

  public static int reactiveGuide_animateChange = 2130969947;

  public static int reactiveGuide_applyToAllConstraintSets = 2130969948;

  public static int reactiveGuide_applyToConstraintSet = 2130969949;

  public static int reactiveGuide_valueId = 2130969950;

  public static int receptivityIcon = 2130969951;

  public static int recyclerViewStyle = 2130969952;

  public static int region_heightLessThan = 2130969953;

  public static int region_heightMoreThan = 2130969954;

  public static int region_widthLessThan = 2130969955;
  public static int region_widthMoreThan = 2130969956;

  public static int removeEmbeddedFabElevation = 2130969957;
  /**
   * From removeEmbeddedFabElevation at 2130969957 to reportUnknownTitleColor at 2130969969, the
   * values run without a gap, one per line.
   */
  public static int reportAltTextBackground = 2130969958;
  public static int reportButtonBackground = 2130969959;
  public static int reportCardBackgroundColor = 2130969960;
  public static int reportFailedBackground = 2130969961;
  public static int reportFailedTitleColor = 2130969962;
  public static int reportRowBackground = 2130969963;
  public static int reportRowKeyColor = 2130969964;
  public static int reportRowValueColor = 2130969965;
  public static int reportSuccessBackground = 2130969966;
  public static int reportSuccessTitleColor = 2130969967;
  public static int reportUnknownBackground = 2130969968;
  public static int reportUnknownTitleColor = 2130969969;

  /**
   * reportUnknownTitleColor ends at 2130969969 and restoreState starts at 2130969971, so
   * 2130969970 is unheld.
   */
  public static int restoreState = 2130969971;

  public static int reverseLayout = 2130969972;

  /**
   * reverseLayout holds 2130969972 and rippleColor holds 2130969977, so the four values 2130969973
   * through 2130969976 have no field. Offset here: 1401.
   */
  public static int rippleColor = 2130969977;

  public static int rotationCenterId = 2130969978;

  public static int round = 2130969979;

  public static int roundPercent = 2130969980;

  public static int route = 2130969981;

  public static int saturation = 2130969982;

  public static int scaleFromTextSize = 2130969983;

  /**
   * scaleFromTextSize is 2130969983 and scopeUris is 2130969985, leaving 2130969984 unheld.
   */
  public static int scopeUris = 2130969985;

  public static int scrimAnimationDuration = 2130969986;

  public static int scrimBackground = 2130969987;

  public static int scrimVisibleHeightTrigger = 2130969988;

  public static int scrollingEnabled = 2130969989;

  public static int searchHintIcon = 2130969990;

  public static int searchIcon = 2130969991;

  public static int searchPrefixText = 2130969992;

  public static int searchViewStyle = 2130969993;

  /**
   * searchViewStyle holds 2130969993 and seekBarStyle holds 2130969996, so 2130969994 and
   * 2130969995 belong to no field. Offset here: 1420.
   */
  public static int seekBarStyle = 2130969996;

  public static int selectableItemBackground = 2130969997;

  public static int selectableItemBackgroundBorderless = 2130969998;

  /**
   * selectableItemBackgroundBorderless is 2130969998 and selectedColor is 2130970000, so
   * 2130969999 is unheld. The decimal form rolls over here, which is why later values read
   * 21309700xx. Offset here: 1424.
   */
  public static int selectedColor = 2130970000;

  /**
   * selectedColor holds 2130970000 and selectionDivider holds 2130970004, skipping 2130970001
   * through 2130970003.
   */
  public static int selectionDivider = 2130970004;

  public static int selectionDividerHeight = 2130970005;

  public static int selectionDividersDistance = 2130970006;

  public static int selectionRequired = 2130970007;

  public static int selectorSize = 2130970008;

  public static int separatorColor = 2130970009;

  public static int setsTag = 2130970010;

  public static int settingEmptyState = 2130970011;

  /**
   * setting_group_background follows settingEmptyState because '_' (0x5F) is above 'E' (0x45).
   * Their values are consecutive.
   */
  public static int setting_group_background = 2130970012;

  public static int shapeAppearance = 2130970013;

  public static int shapeAppearanceCornerExtraExtraLarge = 2130970014;

  public static int shapeAppearanceCornerExtraLarge = 2130970015;

  public static int shapeAppearanceCornerExtraLargeIncreased = 2130970016;

  public static int shapeAppearanceCornerExtraSmall = 2130970017;

  public static int shapeAppearanceCornerLarge = 2130970018;

  public static int shapeAppearanceCornerLargeIncreased = 2130970019;

  public static int shapeAppearanceCornerMedium = 2130970020;

  public static int shapeAppearanceCornerSmall = 2130970021;

  public static int shapeAppearanceLargeComponent = 2130970022;

  public static int shapeAppearanceMediumComponent = 2130970023;

  public static int shapeAppearanceOverlay = 2130970024;

  public static int shapeAppearanceSmallComponent = 2130970025;

  public static int shapeCornerFamily = 2130970026;

  public static int shapeCornerSizeExtraExtraLarge = 2130970027;

  public static int shapeCornerSizeExtraLarge = 2130970028;

  public static int shapeCornerSizeExtraLargeIncreased = 2130970029;

  public static int shapeCornerSizeExtraSmall = 2130970030;

  public static int shapeCornerSizeLarge = 2130970031;

  public static int shapeCornerSizeLargeIncreased = 2130970032;

  public static int shapeCornerSizeMedium = 2130970033;

  public static int shapeCornerSizeSmall = 2130970034;

  /**
   * shapeCornerSizeSmall is 2130970034 and shortcutMatchRequired is 2130970055, so the twenty
   * values 2130970035 through 2130970054 belong to no field in this class. Offset here: 1479.
   */
  public static int shortcutMatchRequired = 2130970055;

  public static int shouldCache = 2130970056;

  public static int shouldRemoveExpandedCorners = 2130970057;

  public static int showAnimationBehavior = 2130970058;

  public static int showArrow = 2130970059;

  public static int showAsAction = 2130970060;

  public static int showDelay = 2130970061;

  public static int showDividers = 2130970062;

  public static int showIcon = 2130970063;

  public static int showMarker = 2130970064;

  public static int showMotionSpec = 2130970065;

  public static int showPaths = 2130970066;

  public static int showText = 2130970067;

  public static int showTitle = 2130970068;

  public static int shrinkMotionSpec = 2130970069;

  public static int sideSheetDialogTheme = 2130970070;

  public static int sideSheetModalStyle = 2130970071;

  public static int simpleItemLayout = 2130970072;

  public static int simpleItemSelectedColor = 2130970073;

  public static int simpleItemSelectedRippleColor = 2130970074;

  public static int simpleItems = 2130970075;

  public static int singleChoiceItemLayout = 2130970076;

  public static int singleLine = 2130970077;

  public static int singleMode = 2130970078;

  public static int singleSelection = 2130970079;

  public static int sizePercent = 2130970080;

  public static int sliderStyle = 2130970081;

  public static int snackbarButtonStyle = 2130970082;

  public static int snackbarStyle = 2130970083;

  public static int snackbarTextViewStyle = 2130970084;

  /**
   * snackbarTextViewStyle ends at 2130970084 and solidColor is 2130970086, leaving 2130970085
   * unheld.
   */
  public static int solidColor = 2130970086;

  public static int spanCount = 2130970087;

  public static int spinBars = 2130970088;

  /**
   * spinBars holds 2130970088 and spinnerDropDownItemStyle holds 2130970090, so 2130970089 has no
   * field. spinBars sorts first because 'B' (0x42) is below 'n' (0x6E).
   */
  public static int spinnerDropDownItemStyle = 2130970090;

  public static int spinnerStyle = 2130970091;

  /**
   * spinnerStyle is 2130970091 and splitTrack is 2130970102, so the ten values 2130970092 through
   * 2130970101 belong to no field. Offset here: 1526.
   */
  public static int splitTrack = 2130970102;

  public static int springBoundary = 2130970103;
  public static int springDamping = 2130970104;

  public static int springMass = 2130970105;
  public static int springStiffness = 2130970106;
  public static int springStopThreshold = 2130970107;
  public static int srcCompat = 2130970108;

  public static int stackFromEnd = 2130970109;

  public static int staggered = 2130970110;
  public static int start = 2130970111;

  public static int startDestination = 2130970112;

  public static int startIcon = 2130970113;
  public static int startIconCheckable = 2130970114;

  public static int startIconContentDescription = 2130970115;
  public static int startIconDrawable = 2130970116;
  public static int startIconImage = 2130970117;

  public static int startIconMinSize = 2130970118;
  public static int startIconScaleType = 2130970119;
  public static int startIconTint = 2130970120;
  public static int startIconTintColor = 2130970121;

  public static int startIconTintMode = 2130970122;
  public static int startInsetScrimEnabled = 2130970123;
  public static int startLogoImage = 2130970124;
  public static int stateLabels = 2130970125;

  /**
   * state_above_anchor follows stateLabels because '_' (0x5F) is above 'L' (0x4C). The state_ run
   * then counts up by one through 2130970134.
   */
  public static int state_above_anchor = 2130970126;
  public static int state_collapsed = 2130970127;
  public static int state_collapsible = 2130970128;
  public static int state_dragged = 2130970129;

  public static int state_error = 2130970130;
  public static int state_indeterminate = 2130970131;
  public static int state_liftable = 2130970132;
  public static int state_lifted = 2130970133;
  public static int state_with_icon = 2130970134;
  public static int statusBarBackground = 2130970135;
  public static int statusBarForeground = 2130970136;

  public static int statusBarScrim = 2130970137;
  /**
   * statusBarScrim holds 2130970137 and sticky_button_bg holds 2130970139, leaving 2130970138
   * unheld. Offset here: 1563.
   */
  public static int sticky_button_bg = 2130970139;

  public static int sticky_button_container_bg = 2130970140;
  public static int stiffness = 2130970141;
  public static int strokeColor = 2130970142;
  public static int strokeWidth = 2130970143;
  public static int subMenuArrow = 2130970144;
  public static int subheaderColor = 2130970145;

  public static int subheaderInsetEnd = 2130970146;
  public static int subheaderInsetStart = 2130970147;
  public static int subheaderTextAppearance = 2130970148;

  public static int submenuDividersEnabled = 2130970149;
  public static int submitBackground = 2130970150;
  public static int subtitle = 2130970151;

  public static int subtitleCentered = 2130970152;
  public static int subtitleMaxLines = 2130970153;
  public static int subtitleTextAppearance = 2130970154;
  public static int subtitleTextColor = 2130970155;

  public static int subtitleTextStyle = 2130970156;
  public static int suffixText = 2130970157;
  public static int suffixTextAppearance = 2130970158;

  public static int suffixTextColor = 2130970159;
  public static int suggestionRowLayout = 2130970160;
  public static int swipeRefreshLayoutProgressSpinnerBackgroundColor = 2130970161;

  public static int switchMinWidth = 2130970162;
  public static int switchPadding = 2130970163;
  public static int switchStyle = 2130970164;
  public static int switchTextAppearance = 2130970165;

  public static int tabBackground = 2130970166;
  public static int tabContentStart = 2130970167;

  public static int tabGravity = 2130970168;
  public static int tabIconTint = 2130970169;
  public static int tabIconTintMode = 2130970170;
  public static int tabIndicator = 2130970171;
  public static int tabIndicatorAnimationDuration = 2130970172;
  public static int tabIndicatorAnimationMode = 2130970173;
  public static int tabIndicatorColor = 2130970174;
  public static int tabIndicatorFullWidth = 2130970175;
  public static int tabIndicatorGravity = 2130970176;
  public static int tabIndicatorHeight = 2130970177;
  public static int tabInlineLabel = 2130970178;
  public static int tabMaxWidth = 2130970179;

  public static int tabMinWidth = 2130970180;
  public static int tabMode = 2130970181;
  public static int tabPadding = 2130970182;
  public static int tabPaddingBottom = 2130970183;
  public static int tabPaddingEnd = 2130970184;
  public static int tabPaddingStart = 2130970185;
  public static int tabPaddingTop = 2130970186;
  public static int tabRippleColor = 2130970187;
  public static int tabSecondaryStyle = 2130970188;
  public static int tabSelectedTextAppearance = 2130970189;
  public static int tabSelectedTextColor = 2130970190;
  public static int tabStyle = 2130970191;
  public static int tabTextAppearance = 2130970192;
  public static int tabTextColor = 2130970193;
  public static int tabUnboundedRipple = 2130970194;

  /**
   * tabUnboundedRipple is 2130970194 and targetId is 2130970220, so the twenty-five values
   * 2130970195 through 2130970219 belong to no field. This is the second-widest gap in the table.
   * Offset here: 1644.
   */
  public static int targetId = 2130970220;
  public static int targetPackage = 2130970221;

  public static int telltales_tailColor = 2130970222;
  public static int telltales_tailScale = 2130970223;
  public static int telltales_velocityMode = 2130970224;
  /**
   * telltales_velocityMode ends at 2130970224 and textAllCaps starts at 2130970226, so 2130970225
   * is unheld.
   */
  public static int textAllCaps = 2130970226;

  public static int textAppearanceBody1 = 2130970227;
  public static int textAppearanceBody2 = 2130970228;
  public static int textAppearanceBodyLarge = 2130970229;
  public static int textAppearanceBodyLargeEmphasized = 2130970230;

  public static int textAppearanceBodyMedium = 2130970231;
  public static int textAppearanceBodyMediumEmphasized = 2130970232;
  public static int textAppearanceBodySmall = 2130970233;
  public static int textAppearanceBodySmallEmphasized = 2130970234;

  public static int textAppearanceButton = 2130970235;
  public static int textAppearanceCaption = 2130970236;
  public static int textAppearanceDisplayLarge = 2130970237;

  public static int textAppearanceDisplayLargeEmphasized = 2130970238;
  public static int textAppearanceDisplayMedium = 2130970239;
  public static int textAppearanceDisplayMediumEmphasized = 2130970240;
  public static int textAppearanceDisplaySmall = 2130970241;

  public static int textAppearanceDisplaySmallEmphasized = 2130970242;
  public static int textAppearanceHeadline1 = 2130970243;
  public static int textAppearanceHeadline2 = 2130970244;
  public static int textAppearanceHeadline3 = 2130970245;

  public static int textAppearanceHeadline4 = 2130970246;
  public static int textAppearanceHeadline5 = 2130970247;
  public static int textAppearanceHeadline6 = 2130970248;
  public static int textAppearanceHeadlineLarge = 2130970249;

  public static int textAppearanceHeadlineLargeEmphasized = 2130970250;
  public static int textAppearanceHeadlineMedium = 2130970251;
  public static int textAppearanceHeadlineMediumEmphasized = 2130970252;
  public static int textAppearanceHeadlineSmall = 2130970253;

  public static int textAppearanceHeadlineSmallEmphasized = 2130970254;
  public static int textAppearanceLabelLarge = 2130970255;
  public static int textAppearanceLabelLargeEmphasized = 2130970256;
  public static int textAppearanceLabelMedium = 2130970257;

  public static int textAppearanceLabelMediumEmphasized = 2130970258;
  public static int textAppearanceLabelSmall = 2130970259;
  public static int textAppearanceLabelSmallEmphasized = 2130970260;
  public static int textAppearanceLargePopupMenu = 2130970261;

  public static int textAppearanceLineHeightEnabled = 2130970262;
  public static int textAppearanceListItem = 2130970263;
  public static int textAppearanceListItemSecondary = 2130970264;
  public static int textAppearanceListItemSmall = 2130970265;

  public static int textAppearanceOverline = 2130970266;
  public static int textAppearancePopupMenuHeader = 2130970267;
  public static int textAppearanceSearchResultSubtitle = 2130970268;
  public static int textAppearanceSearchResultTitle = 2130970269;

  public static int textAppearanceSmallPopupMenu = 2130970270;
  public static int textAppearanceSubtitle1 = 2130970271;
  public static int textAppearanceSubtitle2 = 2130970272;
  public static int textAppearanceTitleLarge = 2130970273;

  public static int textAppearanceTitleLargeEmphasized = 2130970274;
  public static int textAppearanceTitleMedium = 2130970275;
  public static int textAppearanceTitleMediumEmphasized = 2130970276;
  public static int textAppearanceTitleSmall = 2130970277;

  public static int textAppearanceTitleSmallEmphasized = 2130970278;
  public static int textBackground = 2130970279;
  public static int textBackgroundPanX = 2130970280;
  public static int textBackgroundPanY = 2130970281;
  public static int textBackgroundRotate = 2130970282;
  public static int textBackgroundZoom = 2130970283;
  public static int textCentered = 2130970284;

  /**
   * textCentered is 2130970284 and textColor1 is 2130970286, leaving 2130970285 without a field.
   * Offset here: 1710.
   */
  public static int textColor1 = 2130970286;
  public static int textColor2 = 2130970287;
  public static int textColor3 = 2130970288;
  public static int textColor4 = 2130970289;
  public static int textColor5 = 2130970290;
  public static int textColor6 = 2130970291;
  /**
   * textColorAlertDialogListItem follows textColor6 because uppercase 'A' (0x41) sorts above the
   * digits '1' to '6'.
   */
  public static int textColorAlertDialogListItem = 2130970292;

  public static int textColorSearchUrl = 2130970293;
  public static int textDescription = 2130970294;
  public static int textEndPadding = 2130970295;
  public static int textFillColor = 2130970296;
  public static int textInputFilledDenseStyle = 2130970297;

  public static int textInputFilledExposedDropdownMenuStyle = 2130970298;
  public static int textInputFilledStyle = 2130970299;
  public static int textInputLayoutFocusedRectEnabled = 2130970300;
  public static int textInputOutlinedDenseStyle = 2130970301;

  public static int textInputOutlinedExposedDropdownMenuStyle = 2130970302;
  public static int textInputOutlinedStyle = 2130970303;
  public static int textInputStyle = 2130970304;
  public static int textLabel = 2130970305;

  public static int textLocale = 2130970306;
  public static int textOutlineColor = 2130970307;
  public static int textOutlineThickness = 2130970308;
  public static int textPanX = 2130970309;

  public static int textPanY = 2130970310;
  /**
   * textPanY holds 2130970310 and textStartPadding holds 2130970312, so 2130970311 is unheld.
   */
  public static int textStartPadding = 2130970312;
  public static int textureBlurFactor = 2130970313;
  public static int textureEffect = 2130970314;

  public static int textureHeight = 2130970315;
  public static int textureWidth = 2130970316;
  public static int theme = 2130970317;
  public static int thickness = 2130970318;

  public static int thumbColor = 2130970319;

  /**
   * thumbColor is 2130970319 and thumbElevation is 2130970322, so 2130970320 and 2130970321 belong
   * to no field. Offset here: 1746.
   */
  public static int thumbElevation = 2130970322;
  public static int thumbHeight = 2130970323;

  public static int thumbIcon = 2130970324;
  public static int thumbIconSize = 2130970325;
  public static int thumbIconTint = 2130970326;
  public static int thumbIconTintMode = 2130970327;

  /**
   * thumbIconTintMode ends at 2130970327 and thumbRadius starts at 2130970330, leaving 2130970328
   * and 2130970329 unheld.
   */
  public static int thumbRadius = 2130970330;
  public static int thumbStrokeColor = 2130970331;
  public static int thumbStrokeWidth = 2130970332;

  public static int thumbTextPadding = 2130970333;
  public static int thumbTint = 2130970334;
  public static int thumbTintMode = 2130970335;

  public static int thumbTrackGapSize = 2130970336;
  public static int thumbWidth = 2130970337;

  public static int tickColor = 2130970338;

  public static int tickColorActive = 2130970339;
  public static int tickColorInactive = 2130970340;

  /**
   * tickColorInactive holds 2130970340 and tickMark holds 2130970343, so 2130970341 and 2130970342
   * have no field. Offset here: 1767.
   */
  public static int tickMark = 2130970343;
  public static int tickMarkTint = 2130970344;

  public static int tickMarkTintMode = 2130970345;
  public static int tickRadiusActive = 2130970346;

  public static int tickRadiusInactive = 2130970347;
  public static int tickVisibilityMode = 2130970348;
  public static int tickVisible = 2130970349;

  /**
   * tickVisible is 2130970349 and tint is 2130970351, so 2130970350 is unheld.
   */
  public static int tint = 2130970351;

  public static int tintMode = 2130970352;
  public static int tintNavigationIcon = 2130970353;

  /**
   * tintNavigationIcon holds 2130970353 and title holds 2130970355, skipping 2130970354. Offset
   * here: 1779.
   */
  public static int title = 2130970355;

  public static int titleCentered = 2130970356;
  public static int titleCollapseMode = 2130970357;

  public static int titleEnabled = 2130970358;
  public static int titleMargin = 2130970359;

  public static int titleMarginBottom = 2130970360;
  public static int titleMarginEnd = 2130970361;

  public static int titleMarginStart = 2130970362;
  public static int titleMarginTop = 2130970363;

  public static int titleMargins = 2130970364;
  public static int titleMaxLines = 2130970365;

  /**
   * titleMaxLines is 2130970365 and titlePositionInterpolator is 2130970367, leaving 2130970366
   * without a field.
   */
  public static int titlePositionInterpolator = 2130970367;

  public static int titleTextAppearance = 2130970368;

  public static int titleTextColor = 2130970369;
  public static int titleTextEllipsize = 2130970370;

  public static int titleTextStyle = 2130970371;
  public static int toggleCheckedStateOnClick = 2130970372;

  public static int toolbarId = 2130970373;
  public static int toolbarNavigationButtonStyle = 2130970374;

  public static int toolbarStyle = 2130970375;
  public static int toolbarSurfaceStyle = 2130970376;

  /**
   * toolbarSurfaceStyle ends at 2130970376 and tooltipForegroundColor is 2130970379, so 2130970377
   * and 2130970378 belong to no field. Offset here: 1803.
   */
  public static int tooltipForegroundColor = 2130970379;
  public static int tooltipFrameBackground = 2130970380;

  public static int tooltipStyle = 2130970381;
  public static int tooltipText = 2130970382;
  public static int top = 2130970383;

  public static int topInsetScrimEnabled = 2130970384;

  /**
   * topInsetScrimEnabled holds 2130970384 and touchAnchorId holds 2130970386, so 2130970385 is
   * unheld.
   */
  public static int touchAnchorId = 2130970386;

  public static int touchAnchorSide = 2130970387;
  public static int touchRegionId = 2130970388;
  public static int track = 2130970389;

  public static int trackColor = 2130970390;
  public static int trackColorActive = 2130970391;
  public static int trackColorInactive = 2130970392;
  public static int trackCornerRadius = 2130970393;

  public static int trackCornerSize = 2130970394;

  public static int trackDecoration = 2130970395;
  public static int trackDecorationTint = 2130970396;
  public static int trackDecorationTintMode = 2130970397;

  public static int trackHeight = 2130970398;
  public static int trackIconActiveColor = 2130970399;
  public static int trackIconActiveEnd = 2130970400;
  public static int trackIconActiveStart = 2130970401;

  public static int trackIconInactiveColor = 2130970402;
  public static int trackIconInactiveEnd = 2130970403;
  public static int trackIconInactiveStart = 2130970404;
  public static int trackIconSize = 2130970405;

  public static int trackInnerCornerRadius = 2130970406;
  public static int trackInsideCornerSize = 2130970407;
  public static int trackStopIndicatorPadding = 2130970408;
  public static int trackStopIndicatorSize = 2130970409;

  public static int trackThickness = 2130970410;
  public static int trackTint = 2130970411;
  public static int trackTintMode = 2130970412;
  /**
   * tranDashLine follows trackTintMode because 'n' is above 'c' at the fourth character. It
   * precedes transformPivotTarget because uppercase 'D' (0x44) is below 's' (0x73).
   */
  public static int tranDashLine = 2130970413;

  public static int transformPivotTarget = 2130970414;
  public static int transitionDisable = 2130970415;
  public static int transitionEasing = 2130970416;
  public static int transitionFlags = 2130970417;

  public static int transitionPathRotate = 2130970418;
  public static int transitionShapeAppearance = 2130970419;
  /**
   * transparent follows transitionShapeAppearance because 'p' (0x70) is above 'i' (0x69) at the
   * sixth character. The values, 2130970419 and 2130970420, are consecutive.
   */
  public static int transparent = 2130970420;
  public static int triggerId = 2130970421;

  public static int triggerReceiver = 2130970422;
  public static int triggerSlack = 2130970423;
  public static int ttcIndex = 2130970424;
  public static int type = 2130970425;
  /**
   * The ui_ic_bank_ names run without a gap from 2130970426 to 2130970465. ui_ sorts after type
   * because 'u' is above 't'.
   */
  public static int ui_ic_bank_ansar = 2130970426;

  public static int ui_ic_bank_ayandeh = 2130970427;
  public static int ui_ic_bank_caspian = 2130970428;
  public static int ui_ic_bank_default_dest_bg = 2130970429;
  public static int ui_ic_bank_default_source_bg = 2130970430;

  public static int ui_ic_bank_dey = 2130970431;
  public static int ui_ic_bank_eghtesadnovin = 2130970432;
  public static int ui_ic_bank_gardeshgari = 2130970433;
  public static int ui_ic_bank_ghavamin = 2130970434;

  public static int ui_ic_bank_hekmat = 2130970435;
  public static int ui_ic_bank_iraneurope = 2130970436;
  public static int ui_ic_bank_iranvenezoela = 2130970437;
  public static int ui_ic_bank_iranzamin = 2130970438;

  public static int ui_ic_bank_keshavarzi = 2130970439;
  public static int ui_ic_bank_khavarmianeh = 2130970440;
  public static int ui_ic_bank_kosar = 2130970441;
  public static int ui_ic_bank_maskan = 2130970442;

  public static int ui_ic_bank_mehreghtesad = 2130970443;
  public static int ui_ic_bank_mehriran = 2130970444;
  public static int ui_ic_bank_melal = 2130970445;
  public static int ui_ic_bank_mellat = 2130970446;

  public static int ui_ic_bank_melli = 2130970447;
  public static int ui_ic_bank_noor = 2130970448;
  public static int ui_ic_bank_parsian = 2130970449;
  public static int ui_ic_bank_pasargad = 2130970450;

  public static int ui_ic_bank_postbank = 2130970451;
  public static int ui_ic_bank_refah = 2130970452;
  public static int ui_ic_bank_resalat = 2130970453;
  public static int ui_ic_bank_saderat = 2130970454;

  public static int ui_ic_bank_saman = 2130970455;
  public static int ui_ic_bank_sanatmadan = 2130970456;
  public static int ui_ic_bank_sarmayeh = 2130970457;
  public static int ui_ic_bank_sepah = 2130970458;

  public static int ui_ic_bank_shahr = 2130970459;
  public static int ui_ic_bank_sina = 2130970460;
  public static int ui_ic_bank_taavoneslami = 2130970461;
  public static int ui_ic_bank_tejarat = 2130970462;

  public static int ui_ic_bank_tosee = 2130970463;
  public static int ui_ic_bank_toseesaderat = 2130970464;
  public static int ui_ic_bank_toseetaavon = 2130970465;

  /**
   * ui_ic_bank_toseetaavon is 2130970465 and unSelectedColor is 2130970478, so the twelve values
   * 2130970466 through 2130970477 belong to no field. unSelectedColor sorts after the ui_ names
   * because 'n' is above 'i'. Offset here: 1902.
   */
  public static int unSelectedColor = 2130970478;
  /**
   * unSelectedColor holds 2130970478 and upDuration holds 2130970480, leaving 2130970479 unheld.
   */
  public static int upDuration = 2130970480;
  public static int uri = 2130970481;
  public static int useCompatPadding = 2130970482;
  public static int useDrawerArrowDrawable = 2130970483;

  public static int useMaterialThemeColors = 2130970484;
  public static int useWrapSelectorWheel = 2130970485;
  public static int value = 2130970486;

  /**
   * value is 2130970486 and values is 2130970488, so 2130970487 has no field. The shorter name
   * comes first because it is a prefix of the longer one. Offset here: 1912.
   */
  public static int values = 2130970488;
  /**
   * values holds 2130970488 and verticalOffset holds 2130970490, skipping 2130970489.
   */
  public static int verticalOffset = 2130970490;
  public static int verticalOffsetWithText = 2130970491;

  /**
   * verticalOffsetWithText ends at 2130970491 and viewInflaterClass is 2130970493, so 2130970492
   * is unheld.
   */
  public static int viewInflaterClass = 2130970493;
  public static int viewTransitionMode = 2130970494;

  public static int viewTransitionOnCross = 2130970495;
  public static int viewTransitionOnNegativeCross = 2130970496;
  public static int viewTransitionOnPositiveCross = 2130970497;

  public static int virtualButtonPressedDrawable = 2130970498;
  public static int visibilityMode = 2130970499;

  public static int voiceIcon = 2130970500;

  /**
   * voiceIcon holds 2130970500 and walletTextColor holds 2130970507, so the six values 2130970501
   * through 2130970506 belong to no field. Offset here: 1931.
   */
  public static int walletTextColor = 2130970507;

  /**
   * wallet_auto_charge_button_bg follows walletTextColor because '_' (0x5F) is above 'T' (0x54).
   * wallet_interest_button_bg follows it because 'i' is above 'a'.
   */
  public static int wallet_auto_charge_button_bg = 2130970508;

  public static int wallet_interest_button_bg = 2130970509;
  public static int warmth = 2130970510;

  public static int waveAmplitude = 2130970511;
  public static int waveDecay = 2130970512;
  public static int waveOffset = 2130970513;

  public static int wavePeriod = 2130970514;
  public static int wavePhase = 2130970515;

  public static int waveShape = 2130970516;

  public static int waveSpeed = 2130970517;

  public static int waveVariesBy = 2130970518;

  public static int wavelength = 2130970519;

  public static int wavelengthDeterminate = 2130970520;
  public static int wavelengthIndeterminate = 2130970521;

  public static int widthChange = 2130970522;
  public static int windowActionBar = 2130970523;
  public static int windowActionBarOverlay = 2130970524;

  public static int windowActionModeOverlay = 2130970525;
  public static int windowBackground = 2130970526;

  public static int windowFixedHeightMajor = 2130970527;
  public static int windowFixedHeightMinor = 2130970528;
  public static int windowFixedWidthMajor = 2130970529;
  public static int windowFixedWidthMinor = 2130970530;

  public static int windowMinWidthMajor = 2130970531;
  public static int windowMinWidthMinor = 2130970532;
  public static int windowNoTitle = 2130970533;

  /**
   * windowNoTitle is 2130970533 and yearRange is 2130970535, leaving 2130970534 unheld. Offset
   * here: 1959.
   */
  public static int yearRange = 2130970535;
  public static int yearSelectedStyle = 2130970536;
  public static int yearStyle = 2130970537;
  /**
   * yearTodayStyle, 2130970538, is the largest value in the table, offset 1962 from the first. It
   * is 16513109 below Integer.MAX_VALUE (2147483647), so values added above it in steps of one
   * stay far from int overflow.
   */
  public static int yearTodayStyle = 2130970538;
}
