/*
 * Holds 1398 named int values as public static fields of an abstract class, so other code reads
 * them by name with no instance and no method call. The inclusive span from 2132082688 to
 * 2132084085 also holds exactly 1398 integers. The order in which the fields are listed often
 * differs from the order of their values, so neighbouring lines cannot be assumed to differ by
 * one. Nothing else is shared: there is no logic, constructor code or object state beyond the
 * fields themselves. None is final, so none is a compile-time constant; callers read the current
 * field value at run time, and none can appear as a switch case label.
 */
package app.resources3;

/**
 * Being abstract, the class cannot be created with new. Its implicit constructor takes the class's
 * public access, so a subclass can still be declared. A subclass would share these same static
 * fields rather than get copies. Java runs all of the field assignments once, in listing order,
 * when the class is first initialized, for example on the first read of any field.
 */
public abstract class ThemeStyles {
    /**
     * AlertDialog_AppCompat holds 2132082688, the smallest value in the class. The largest,
     * 2132084085, is on width_match_parent_max_500 at the very end, so the two ends are 1397
     * apart. No field holds 0 or a negative number, so a 0 passed where one of these is expected
     * matches none of them.
     */
    public static int AlertDialog_AppCompat = 2132082688;
    public static int AlertDialog_AppCompat_Light = 2132082689;
    /**
     * The nine Animation_ fields take 2132082690 through 2132082698 in listed order, directly
     * after the two AlertDialog_ values 2132082688 and 2132082689.
     */
    public static int Animation_AppCompat_Dialog = 2132082690;
    public static int Animation_AppCompat_DropDownUp = 2132082691;
    public static int Animation_AppCompat_Tooltip = 2132082692;
    public static int Animation_Design_BottomSheetDialog = 2132082693;
    public static int Animation_Material3_BottomSheetDialog = 2132082694;
    /**
     * Animation_Material3_SideSheetDialog, 2132082695, is followed by _Left at 2132082696 and
     * _Right at 2132082697. A name sorts directly ahead of the longer names it begins, and 'L'
     * sorts before 'R'.
     */
    public static int Animation_Material3_SideSheetDialog = 2132082695;
    public static int Animation_Material3_SideSheetDialog_Left = 2132082696;
    public static int Animation_Material3_SideSheetDialog_Right = 2132082697;
    public static int Animation_MaterialComponents_BottomSheetDialog = 2132082698;
    /**
     * AppThemeCheckMode and AppThemeLegacy take 2132082699 and 2132082700, closing the first
     * unbroken run. The next larger value, 2132082701, is on Base_AlertDialog_AppCompat, two lines
     * further down, not on the BaseNewDesign pair in between.
     */
    public static int AppThemeCheckMode = 2132082699;
    public static int AppThemeLegacy = 2132082700;
    /**
     * BaseNewDesignDark is listed before every Base_ field, yet its value 2132082980 is larger
     * than all of theirs; the Base_ values end at 2132082979 on
     * Base_Widget_MaterialComponents_TextView. The names first differ at 'N' (78) against '_'
     * (95). The listing puts 'N' first, while the numbering puts the underscore names first. A
     * scan by position therefore meets this pair far out of numeric sequence.
     */
    public static int BaseNewDesignDark = 2132082980;
    /**
     * BaseNewDesignLight is the dark value plus one, 2132082981. Body1 follows at 2132082982, so
     * in value order this pair bridges the end of the Base_ run and the start of the Body run.
     */
    public static int BaseNewDesignLight = 2132082981;
    /**
     * Base_AlertDialog_AppCompat is 2132082701, exactly 13 above AlertDialog_AppCompat's
     * 2132082688. Base_AlertDialog_AppCompat_Light, at 2132082702, is likewise 13 above its
     * unprefixed twin at 2132082689.
     */
    public static int Base_AlertDialog_AppCompat = 2132082701;
    public static int Base_AlertDialog_AppCompat_Light = 2132082702;
    /**
     * The three Base_Animation_AppCompat_ fields keep that offset of 13.
     * Base_Animation_AppCompat_Dialog is 2132082703 against Animation_AppCompat_Dialog's
     * 2132082690, and the Tooltip pair is 2132082705 against 2132082692.
     */
    public static int Base_Animation_AppCompat_Dialog = 2132082703;
    public static int Base_Animation_AppCompat_DropDownUp = 2132082704;
    public static int Base_Animation_AppCompat_Tooltip = 2132082705;
    /**
     * Base_CardView, 2132082706, is the only CardView entry among the Base_ fields. The unprefixed
     * CardView, CardView_Dark and CardView_Light take 2132083034 to 2132083036, far from it.
     */
    public static int Base_CardView = 2132082706;
    /**
     * Base_DialogWindowTitleBackground_AppCompat is listed before Base_DialogWindowTitle_AppCompat
     * but holds the larger number, 2132082708 against 2132082707. The names first differ at 'B'
     * versus '_'. The listing puts 'B' first and the numbering puts '_' first, and this same split
     * recurs in many groups below.
     */
    public static int Base_DialogWindowTitleBackground_AppCompat = 2132082708;
    public static int Base_DialogWindowTitle_AppCompat = 2132082707;
    /**
     * The three Base_MaterialAlertDialog_MaterialComponents_Title_ fields step by one, 2132082709
     * to 2132082711. Their unprefixed twins step by two: Title_Icon is 2132083089, Title_Panel
     * 2132083091 and Title_Text 2132083093, because a CenterStacked variant sits after each of
     * those.
     */
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082709;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082710;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082711;
    /**
     * Base_TextAppearance_AppCompat opens a run of 52 text appearance fields, 2132082712 through
     * 2132082763. Within this run listing and value agree line for line, ending at
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
     */
    public static int Base_TextAppearance_AppCompat = 2132082712;
    public static int Base_TextAppearance_AppCompat_Body1 = 2132082713;
    public static int Base_TextAppearance_AppCompat_Body2 = 2132082714;
    public static int Base_TextAppearance_AppCompat_Button = 2132082715;
    public static int Base_TextAppearance_AppCompat_Caption = 2132082716;
    public static int Base_TextAppearance_AppCompat_Display1 = 2132082717;
    public static int Base_TextAppearance_AppCompat_Display2 = 2132082718;
    public static int Base_TextAppearance_AppCompat_Display3 = 2132082719;
    public static int Base_TextAppearance_AppCompat_Display4 = 2132082720;
    public static int Base_TextAppearance_AppCompat_Headline = 2132082721;
    public static int Base_TextAppearance_AppCompat_Inverse = 2132082722;
    public static int Base_TextAppearance_AppCompat_Large = 2132082723;
    public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132082724;
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082725;
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082726;
    public static int Base_TextAppearance_AppCompat_Medium = 2132082727;
    public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082728;
    public static int Base_TextAppearance_AppCompat_Menu = 2132082729;
    public static int Base_TextAppearance_AppCompat_SearchResult = 2132082730;
    public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082731;
    public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082732;
    public static int Base_TextAppearance_AppCompat_Small = 2132082733;
    public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132082734;
    public static int Base_TextAppearance_AppCompat_Subhead = 2132082735;
    public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082736;
    public static int Base_TextAppearance_AppCompat_Title = 2132082737;
    public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132082738;
    public static int Base_TextAppearance_AppCompat_Tooltip = 2132082739;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082740;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082741;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082742;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082743;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082744;
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082745;
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082746;
    public static int Base_TextAppearance_AppCompat_Widget_Button = 2132082747;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082748;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082749;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082750;
    public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082751;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082752;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082753;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082754;
    public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132082755;
    public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082756;
    /**
     * Base_TextAppearance_Material3_Search, 2132082757, lies between the AppCompat and
     * MaterialComponents entries. At the first difference, the digit '3' (51) sorts before 'C'
     * (67).
     */
    public static int Base_TextAppearance_Material3_Search = 2132082757;
    public static int Base_TextAppearance_MaterialComponents_Button = 2132082758;
    public static int Base_TextAppearance_MaterialComponents_Headline6 = 2132082759;
    public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082760;
    public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082761;
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082762;
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082763;
    /**
     * Base_ThemeOverlay_AppCompat is listed before every Base_Theme_ field yet holds 2132082809,
     * while Base_Theme_AppCompat below holds 2132082764. After 'Theme', 'O' (79) meets '_' (95):
     * the listing takes 'O' first, the numbering takes '_' first. So these 17 overlay fields hold
     * 2132082809 to 2132082825, just above the 45 Base_Theme_ fields that span 2132082764 to
     * 2132082808.
     */
    public static int Base_ThemeOverlay_AppCompat = 2132082809;
    public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132082810;
    public static int Base_ThemeOverlay_AppCompat_Dark = 2132082811;
    public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082812;
    public static int Base_ThemeOverlay_AppCompat_Dialog = 2132082813;
    public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082814;
    public static int Base_ThemeOverlay_AppCompat_Light = 2132082815;
    /**
     * The five Base_ThemeOverlay_Material3_ fields, 2132082816 to 2132082820, sit between the
     * AppCompat and MaterialComponents overlays because 'Material3' sorts before
     * 'MaterialComponents' at the digit.
     */
    public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132082816;
    public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132082817;
    public static int Base_ThemeOverlay_Material3_Dialog = 2132082818;
    public static int Base_ThemeOverlay_Material3_SideSheetDialog = 2132082819;
    public static int Base_ThemeOverlay_Material3_TextInputEditText = 2132082820;
    /**
     * The MaterialComponents overlays close the Base_ThemeOverlay_ block at 2132082825. The next
     * value, 2132082826, belongs to Base_V14_Theme_Material3_Dark much further down, not to any
     * nearby field.
     */
    public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082821;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082822;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082823;
    public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082824;
    public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082825;
    /**
     * Base_Theme_AppCompat, 2132082764, takes the value straight after
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 2132082763, even though the whole
     * overlay block is listed in between.
     */
    public static int Base_Theme_AppCompat = 2132082764;
    public static int Base_Theme_AppCompat_CompactMenu = 2132082765;
    public static int Base_Theme_AppCompat_Dialog = 2132082766;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge is listed before the three Dialog_ variants but
     * numbered after them: Dialog_Alert 2132082767, Dialog_FixedSize 2132082768, Dialog_MinWidth
     * 2132082769, then DialogWhenLarge 2132082770. All fifteen DialogWhenLarge fields in the class
     * show this swap. Each is listed before its Dialog_ siblings yet holds a larger value than any
     * of them.
     */
    public static int Base_Theme_AppCompat_DialogWhenLarge = 2132082770;
    public static int Base_Theme_AppCompat_Dialog_Alert = 2132082767;
    public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132082768;
    public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132082769;
    /**
     * From Base_Theme_AppCompat to here the offset is 7, and it holds for the five Dialog names as
     * well. For example, Dialog is 2132082766 and Light_Dialog is 2132082773, and DialogWhenLarge
     * is 2132082770 against Light_DialogWhenLarge's 2132082777. CompactMenu and
     * Light_DarkActionBar have no counterpart on the other side.
     */
    public static int Base_Theme_AppCompat_Light = 2132082771;
    public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132082772;
    public static int Base_Theme_AppCompat_Light_Dialog = 2132082773;
    public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082777;
    public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082774;
    public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082775;
    public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082776;
    /**
     * The Base_Theme_Material3_ group holds 2132082778 to 2132082789 across twelve fields, six
     * Dark and then six Light. Each Light field is its Dark counterpart plus 6; for example,
     * Dark_SideSheetDialog is 2132082783 and Light_SideSheetDialog is 2132082789.
     */
    public static int Base_Theme_Material3_Dark = 2132082778;
    public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2132082779;
    public static int Base_Theme_Material3_Dark_Dialog = 2132082780;
    public static int Base_Theme_Material3_Dark_DialogWhenLarge = 2132082782;
    /**
     * Dark_Dialog_FixedSize, 2132082781, is one below Dark_DialogWhenLarge although it is listed
     * after it, the same swap as in the AppCompat group.
     */
    public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132082781;
    public static int Base_Theme_Material3_Dark_SideSheetDialog = 2132082783;
    public static int Base_Theme_Material3_Light = 2132082784;
    public static int Base_Theme_Material3_Light_BottomSheetDialog = 2132082785;
    public static int Base_Theme_Material3_Light_Dialog = 2132082786;
    public static int Base_Theme_Material3_Light_DialogWhenLarge = 2132082788;
    public static int Base_Theme_Material3_Light_Dialog_FixedSize = 2132082787;
    public static int Base_Theme_Material3_Light_SideSheetDialog = 2132082789;
    /**
     * Base_Theme_MaterialComponents starts the last Base_Theme_ group at 2132082790, and the
     * group's 19 fields end in value at 2132082808. That largest value is Light_DialogWhenLarge,
     * even though Light_Dialog_MinWidth, at 2132082807, is listed last.
     */
    public static int Base_Theme_MaterialComponents = 2132082790;
    /**
     * Base_Theme_MaterialComponents_Bridge, 2132082791, directly follows
     * Base_Theme_MaterialComponents at 2132082790, since a name sorts just ahead of the names it
     * prefixes. Dialog_Bridge, by contrast, is 2132082795 and follows Dialog_Alert (2132082794)
     * rather than Dialog (2132082793), because 'A' sorts before 'B'.
     */
    public static int Base_Theme_MaterialComponents_Bridge = 2132082791;
    public static int Base_Theme_MaterialComponents_CompactMenu = 2132082792;
    public static int Base_Theme_MaterialComponents_Dialog = 2132082793;
    public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2132082798;
    public static int Base_Theme_MaterialComponents_Dialog_Alert = 2132082794;
    public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2132082795;
    public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132082796;
    public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132082797;
    public static int Base_Theme_MaterialComponents_Light = 2132082799;
    public static int Base_Theme_MaterialComponents_Light_Bridge = 2132082800;
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132082801;
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082802;
    public static int Base_Theme_MaterialComponents_Light_Dialog = 2132082803;
    public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082808;
    public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082804;
    public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082805;
    public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082806;
    public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082807;
    /**
     * The Base_V14_ThemeOverlay_ fields, 2132082843 to 2132082847, are again listed before the 17
     * Base_V14_Theme_ fields, 2132082826 to 2132082842, while coming after them in value. This is
     * the same 'O' against '_' split seen in the unversioned block.
     */
    public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132082843;
    public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132082844;
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132082845;
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082846;
    public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082847;
    /**
     * In the V14 Material3 themes, each Light entry is its Dark counterpart plus 4. For example,
     * Dark_Dialog is 2132082828 and Light_Dialog is 2132082832.
     */
    public static int Base_V14_Theme_Material3_Dark = 2132082826;
    public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132082827;
    public static int Base_V14_Theme_Material3_Dark_Dialog = 2132082828;
    public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132082829;
    public static int Base_V14_Theme_Material3_Light = 2132082830;
    public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132082831;
    public static int Base_V14_Theme_Material3_Light_Dialog = 2132082832;
    public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132082833;
    public static int Base_V14_Theme_MaterialComponents = 2132082834;
    public static int Base_V14_Theme_MaterialComponents_Bridge = 2132082835;
    public static int Base_V14_Theme_MaterialComponents_Dialog = 2132082836;
    public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132082837;
    public static int Base_V14_Theme_MaterialComponents_Light = 2132082838;
    public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132082839;
    public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082840;
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132082841;
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082842;
    /**
     * Base_V14_Widget_MaterialComponents_AutoCompleteTextView, 2132082848, is the only V14 widget
     * entry. It closes the V14 values one above the last V14 overlay at 2132082847.
     */
    public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132082848;
    /**
     * In the V21 group the three overlays hold 2132082857 to 2132082859 and the eight themes hold
     * 2132082849 to 2132082856. After the overlays the numbering resumes at
     * Base_V22_Theme_AppCompat with 2132082860.
     */
    public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132082857;
    public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132082858;
    public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132082859;
    public static int Base_V21_Theme_AppCompat = 2132082849;
    public static int Base_V21_Theme_AppCompat_Dialog = 2132082850;
    public static int Base_V21_Theme_AppCompat_Light = 2132082851;
    public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132082852;
    public static int Base_V21_Theme_MaterialComponents = 2132082853;
    public static int Base_V21_Theme_MaterialComponents_Dialog = 2132082854;
    public static int Base_V21_Theme_MaterialComponents_Light = 2132082855;
    public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132082856;
    /**
     * The V22, V23, V24, V26 and V28 groups follow one another in both listing and value, from
     * 2132082860 to 2132082872. Their tags compare as text, and for these two-digit tags text
     * order matches numeric order.
     */
    public static int Base_V22_Theme_AppCompat = 2132082860;
    public static int Base_V22_Theme_AppCompat_Light = 2132082861;
    public static int Base_V23_Theme_AppCompat = 2132082862;
    public static int Base_V23_Theme_AppCompat_Light = 2132082863;
    public static int Base_V24_Theme_Material3_Dark = 2132082864;
    public static int Base_V24_Theme_Material3_Dark_Dialog = 2132082865;
    public static int Base_V24_Theme_Material3_Light = 2132082866;
    public static int Base_V24_Theme_Material3_Light_Dialog = 2132082867;
    public static int Base_V26_Theme_AppCompat = 2132082868;
    public static int Base_V26_Theme_AppCompat_Light = 2132082869;
    /**
     * Base_V26_Widget_AppCompat_Toolbar, 2132082870, follows the two V26 themes because 'W' sorts
     * after 'T'. V28 then resumes at 2132082871.
     */
    public static int Base_V26_Widget_AppCompat_Toolbar = 2132082870;
    public static int Base_V28_Theme_AppCompat = 2132082871;
    public static int Base_V28_Theme_AppCompat_Light = 2132082872;
    /**
     * The Base_V7_ fields come after V28 even though 7 is less than 28. Names compare character by
     * character, and '7' (55) is above '2' (50), so 'V7' sorts after 'V28'. Within V7 the overlay,
     * 2132082877, is again listed ahead of the four themes numbered 2132082873 to 2132082876.
     */
    public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132082877;
    public static int Base_V7_Theme_AppCompat = 2132082873;
    public static int Base_V7_Theme_AppCompat_Dialog = 2132082874;
    public static int Base_V7_Theme_AppCompat_Light = 2132082875;
    public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132082876;
    /**
     * The Base_V7_Widget_ entries run from 2132082878 to 2132082880 and are the last versioned
     * fields. Base_Widget_AppCompat_ActionBar continues the numbering at 2132082881.
     */
    public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132082878;
    public static int Base_V7_Widget_AppCompat_EditText = 2132082879;
    public static int Base_V7_Widget_AppCompat_Toolbar = 2132082880;
    public static int Base_Widget_AppCompat_ActionBar = 2132082881;
    public static int Base_Widget_AppCompat_ActionBar_Solid = 2132082882;
    public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132082883;
    public static int Base_Widget_AppCompat_ActionBar_TabText = 2132082884;
    public static int Base_Widget_AppCompat_ActionBar_TabView = 2132082885;
    public static int Base_Widget_AppCompat_ActionButton = 2132082886;
    public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132082887;
    public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132082888;
    public static int Base_Widget_AppCompat_ActionMode = 2132082889;
    public static int Base_Widget_AppCompat_ActivityChooserView = 2132082890;
    public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132082891;
    public static int Base_Widget_AppCompat_Button = 2132082892;
    /**
     * Base_Widget_AppCompat_ButtonBar is listed before the Button_ variants but numbered after
     * them. Button is 2132082892, the five Button_ entries are 2132082893 to 2132082897, and then
     * come ButtonBar at 2132082898 and ButtonBar_AlertDialog at 2132082899.
     */
    public static int Base_Widget_AppCompat_ButtonBar = 2132082898;
    public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132082899;
    public static int Base_Widget_AppCompat_Button_Borderless = 2132082893;
    public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132082894;
    public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132082895;
    public static int Base_Widget_AppCompat_Button_Colored = 2132082896;
    public static int Base_Widget_AppCompat_Button_Small = 2132082897;
    /**
     * Listing and value line up again from Base_Widget_AppCompat_CompoundButton_CheckBox at
     * 2132082900 to the last Base_Widget_ field at 2132082979: 80 lines for 80 values.
     */
    public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132082900;
    public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132082901;
    public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132082902;
    /**
     * Base_Widget_AppCompat_DrawerArrowToggle_Common, 2132082904, has no unprefixed twin. That one
     * missing twin changes the offset to the Widget_AppCompat_ fields further down from 778 to
     * 777.
     */
    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132082903;
    public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132082904;
    public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132082905;
    public static int Base_Widget_AppCompat_EditText = 2132082906;
    public static int Base_Widget_AppCompat_ImageButton = 2132082907;
    public static int Base_Widget_AppCompat_Light_ActionBar = 2132082908;
    public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132082909;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132082910;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132082911;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132082912;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132082913;
    public static int Base_Widget_AppCompat_Light_PopupMenu = 2132082914;
    public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132082915;
    public static int Base_Widget_AppCompat_ListMenuView = 2132082916;
    public static int Base_Widget_AppCompat_ListPopupWindow = 2132082917;
    public static int Base_Widget_AppCompat_ListView = 2132082918;
    public static int Base_Widget_AppCompat_ListView_DropDown = 2132082919;
    public static int Base_Widget_AppCompat_ListView_Menu = 2132082920;
    public static int Base_Widget_AppCompat_PopupMenu = 2132082921;
    public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132082922;
    public static int Base_Widget_AppCompat_PopupWindow = 2132082923;
    public static int Base_Widget_AppCompat_ProgressBar = 2132082924;
    public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132082925;
    public static int Base_Widget_AppCompat_RatingBar = 2132082926;
    public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132082927;
    public static int Base_Widget_AppCompat_RatingBar_Small = 2132082928;
    public static int Base_Widget_AppCompat_SearchView = 2132082929;
    public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132082930;
    public static int Base_Widget_AppCompat_SeekBar = 2132082931;
    public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132082932;
    public static int Base_Widget_AppCompat_Spinner = 2132082933;
    public static int Base_Widget_AppCompat_Spinner_Underlined = 2132082934;
    public static int Base_Widget_AppCompat_TextView = 2132082935;
    public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132082936;
    public static int Base_Widget_AppCompat_Toolbar = 2132082937;
    public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132082938;
    /**
     * Base_Widget_Design_TabLayout, 2132082939, is the only Design entry here. It divides the
     * AppCompat widgets, which end at 2132082938, from the Material3 widgets, which begin at
     * 2132082940.
     */
    public static int Base_Widget_Design_TabLayout = 2132082939;
    /**
     * The 26 Base_Widget_Material3_ fields take 2132082940 to 2132082965 in listed order.
     */
    public static int Base_Widget_Material3_ActionBar_Solid = 2132082940;
    public static int Base_Widget_Material3_ActionMode = 2132082941;
    public static int Base_Widget_Material3_BottomNavigationView = 2132082942;
    public static int Base_Widget_Material3_CardView = 2132082943;
    public static int Base_Widget_Material3_Chip = 2132082944;
    public static int Base_Widget_Material3_CollapsingToolbar = 2132082945;
    public static int Base_Widget_Material3_CompoundButton_CheckBox = 2132082946;
    public static int Base_Widget_Material3_CompoundButton_RadioButton = 2132082947;
    public static int Base_Widget_Material3_CompoundButton_Switch = 2132082948;
    public static int Base_Widget_Material3_DockedToolbar = 2132082949;
    public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2132082950;
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132082951;
    /**
     * The size variants are numbered alphabetically, not by size: Large 2132082952, Medium
     * 2132082953, Small 2132082954. The plain FloatingActionButton sizes repeat this at 2132082956
     * to 2132082958.
     */
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Large = 2132082952;
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Medium = 2132082953;
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Small = 2132082954;
    public static int Base_Widget_Material3_FloatingActionButton = 2132082955;
    public static int Base_Widget_Material3_FloatingActionButton_Large = 2132082956;
    public static int Base_Widget_Material3_FloatingActionButton_Medium = 2132082957;
    public static int Base_Widget_Material3_FloatingActionButton_Small = 2132082958;
    public static int Base_Widget_Material3_FloatingToolbar = 2132082959;
    public static int Base_Widget_Material3_Light_ActionBar_Solid = 2132082960;
    public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132082961;
    public static int Base_Widget_Material3_Snackbar = 2132082962;
    public static int Base_Widget_Material3_TabLayout = 2132082963;
    public static int Base_Widget_Material3_TabLayout_OnSurface = 2132082964;
    public static int Base_Widget_Material3_TabLayout_Secondary = 2132082965;
    public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132082966;
    public static int Base_Widget_MaterialComponents_CheckedTextView = 2132082967;
    public static int Base_Widget_MaterialComponents_Chip = 2132082968;
    public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132082969;
    public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132082970;
    /**
     * Base_Widget_MaterialComponents_PopupMenu, 2132082971, is followed by ContextMenu,
     * ListPopupWindow and Overflow at 2132082972 to 2132082974, in alphabetical order of suffix.
     */
    public static int Base_Widget_MaterialComponents_PopupMenu = 2132082971;
    public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132082972;
    public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132082973;
    public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132082974;
    public static int Base_Widget_MaterialComponents_Slider = 2132082975;
    public static int Base_Widget_MaterialComponents_Snackbar = 2132082976;
    public static int Base_Widget_MaterialComponents_TextInputEditText = 2132082977;
    public static int Base_Widget_MaterialComponents_TextInputLayout = 2132082978;
    /**
     * Base_Widget_MaterialComponents_TextView, at 2132082979, is the largest value among the Base_
     * underscore names. The next value, 2132082980, is BaseNewDesignDark, listed near the top of
     * the class.
     */
    public static int Base_Widget_MaterialComponents_TextView = 2132082979;
    /**
     * Body1 through Body8 take the eight consecutive values 2132082982 to 2132082989, so Body8
     * minus Body1 is 7. With single digits, character order matches numeric order.
     */
    public static int Body1 = 2132082982;
    public static int Body2 = 2132082983;
    public static int Body3 = 2132082984;
    public static int Body4 = 2132082985;
    public static int Body5 = 2132082986;
    public static int Body6 = 2132082987;
    public static int Body7 = 2132082988;
    public static int Body8 = 2132082989;
    /**
     * The seven BottomSheet fields hold 2132082990 to 2132082996. The Dark and Light pairs for
     * Style and for Theme are adjacent in value: StyleDark is 2132082993 and StyleLight is
     * 2132082994.
     */
    public static int BottomSheetDialogStyle = 2132082990;
    public static int BottomSheetDialogStyleSolvedKeyboard = 2132082991;
    public static int BottomSheetDialogTheme = 2132082992;
    public static int BottomSheetStyleDark = 2132082993;
    public static int BottomSheetStyleLight = 2132082994;
    public static int BottomSheetThemeDark = 2132082995;
    public static int BottomSheetThemeLight = 2132082996;
    /**
     * Button holds 2132082997, and the 28 Button_ fields after it in value run from 2132082998 to
     * 2132083025. ButtonStyle and the ButtonTheme fields, though listed straight after Button,
     * come after that whole run.
     */
    public static int Button = 2132082997;
    /**
     * ButtonStyle's 2132083026 is 29 above Button's 2132082997. The gap is the 28 Button_ fields
     * plus one: at 'S' (83) against '_' (95), the listing takes 'S' first while the numbering
     * takes '_' first.
     */
    public static int ButtonStyle = 2132083026;
    /**
     * ButtonTheme, at 2132083027, is followed in value by its six suffixed variants, 2132083028 to
     * 2132083033, in alphabetical order of suffix. Warning, at 2132083033, is the last value
     * before CardView at 2132083034.
     */
    public static int ButtonTheme = 2132083027;
    public static int ButtonTheme_Error = 2132083028;
    public static int ButtonTheme_GreenAccent = 2132083029;
    public static int ButtonTheme_ReportAction = 2132083030;
    public static int ButtonTheme_Share = 2132083031;
    public static int ButtonTheme_Success = 2132083032;
    public static int ButtonTheme_Warning = 2132083033;
    /**
     * Button_Large starts the sized button values at 2132082998. Its eleven entries, including
     * itself, end at Button_Large_Text2 with 2132083008, one before Button_Medium.
     */
    public static int Button_Large = 2132082998;
    public static int Button_Large_Fill1 = 2132082999;
    public static int Button_Large_Fill1_Gray = 2132083000;
    public static int Button_Large_Fill1_Green = 2132083001;
    public static int Button_Large_Fill2 = 2132083002;
    public static int Button_Large_Sticky = 2132083003;
    public static int Button_Large_Stroke1 = 2132083004;
    public static int Button_Large_Stroke2 = 2132083005;
    public static int Button_Large_Stroke3 = 2132083006;
    public static int Button_Large_Text1 = 2132083007;
    public static int Button_Large_Text2 = 2132083008;
    /**
     * Button_Medium has six entries, 2132083009 to 2132083014, and the size groups do not line up.
     * Fill1 is the base plus 1 in both Large and Medium. Stroke1, however, is the base plus 6 in
     * Large (2132083004 minus 2132082998) but plus 4 in Medium (2132083013 minus 2132083009), so
     * no fixed offset maps one size onto another.
     */
    public static int Button_Medium = 2132083009;
    public static int Button_Medium_Fill1 = 2132083010;
    public static int Button_Medium_Fill1_Gray = 2132083011;
    public static int Button_Medium_Sticky = 2132083012;
    public static int Button_Medium_Stroke1 = 2132083013;
    public static int Button_Medium_Stroke2 = 2132083014;
    /**
     * Button_Small, at 2132083015, has ten variants up to Button_Small_Text1 at 2132083025.
     * Stroke4, at 2132083024, directly follows Stroke2, at 2132083023, because no Small Stroke3 is
     * declared.
     */
    public static int Button_Small = 2132083015;
    public static int Button_Small_Fill1 = 2132083016;
    public static int Button_Small_Fill1_Gray = 2132083017;
    public static int Button_Small_Fill1_Green = 2132083018;
    public static int Button_Small_Fill2 = 2132083019;
    public static int Button_Small_Fill2_Gray = 2132083020;
    public static int Button_Small_Fill3 = 2132083021;
    public static int Button_Small_Stroke1 = 2132083022;
    public static int Button_Small_Stroke2 = 2132083023;
    public static int Button_Small_Stroke4 = 2132083024;
    public static int Button_Small_Text1 = 2132083025;
    public static int CardView = 2132083034;
    public static int CardView_Dark = 2132083035;
    public static int CardView_Light = 2132083036;
    /**
     * CheckBoxStyleForMakeButtonNull, 2132083037, precedes CheckableGroupStyle, 2132083038, in
     * both listing and value. Uppercase 'B' (66) sorts before lowercase 'a' (97), so neither order
     * here folds case.
     */
    public static int CheckBoxStyleForMakeButtonNull = 2132083037;
    public static int CheckableGroupStyle = 2132083038;
    public static int CheckableTheme = 2132083039;
    public static int ChipPressChoice = 2132083040;
    public static int CurrencyLabelEditTextStyle = 2132083041;
    /**
     * DarkTheme, at 2132083042, is followed by DarkTheme_Dialog at 2132083043 and by that name's
     * three extensions, ActionButton, Message and Title, at 2132083044 to 2132083046.
     */
    public static int DarkTheme = 2132083042;
    public static int DarkTheme_Dialog = 2132083043;
    public static int DarkTheme_Dialog_ActionButton = 2132083044;
    public static int DarkTheme_Dialog_Message = 2132083045;
    public static int DarkTheme_Dialog_Title = 2132083046;
    /**
     * DialogAnimationSlideRightLeft and DialogAnimationSlideUpDown sit at 2132083048 and
     * 2132083049, between DialogAnimation at 2132083047 and DialogScale at 2132083050, because
     * 'Animation' sorts before 'Scale'.
     */
    public static int DialogAnimation = 2132083047;
    public static int DialogAnimationSlideRightLeft = 2132083048;
    public static int DialogAnimationSlideUpDown = 2132083049;
    public static int DialogScale = 2132083050;
    public static int DialogTheme = 2132083051;
    public static int DialogWindowTheme = 2132083052;
    public static int EdgeToEdgeFloatingDialogTheme = 2132083053;
    public static int EdgeToEdgeFloatingDialogWindowTheme = 2132083054;
    public static int FloatingDialogWindowTheme = 2132083055;
    /**
     * The five Font fields, 2132083056 to 2132083060, are ordered Bold, ExtraBold, Light, Medium,
     * Regular. That is alphabetical order, not order of weight, so comparing their values says
     * nothing about weight.
     */
    public static int FontBold = 2132083056;
    public static int FontExtraBold = 2132083057;
    public static int FontLight = 2132083058;
    public static int FontMedium = 2132083059;
    public static int FontRegular = 2132083060;
    public static int FullScreenDialog = 2132083061;
    public static int FullScreenDialogWithStatusBar = 2132083062;
    /**
     * GreenButton, 2132083063, is directly followed in value by H1 at 2132083064. The H1 to H3
     * values run to 2132083066.
     */
    public static int GreenButton = 2132083063;
    public static int H1 = 2132083064;
    public static int H2 = 2132083065;
    public static int H3 = 2132083066;
    /**
     * GalraDorDarkTheme is listed after H3 and before InvertEditTextStyle, and its value,
     * 2132083067, falls between theirs, 2132083066 and 2132083069. This pair is placed by neither
     * its spelling nor the 'G' names above, so a search by initial letter will not find it beside
     * GreenButton.
     */
    public static int GalraDorDarkTheme = 2132083067;
    /**
     * GalraDorLightTheme is the dark value plus one, 2132083068. InvertEditTextStyle then
     * continues at 2132083069.
     */
    public static int GalraDorLightTheme = 2132083068;
    public static int InvertEditTextStyle = 2132083069;
    public static int InvertTextViewStyle = 2132083070;
    /**
     * ObmemexDarkTheme and ObmemexLightTheme take 2132083071 and 2132083072. Like the GalraDor
     * pair, they sit where their neighbours put them: after InvertTextViewStyle at 2132083070 and
     * before MainNewDesignDarkTheme at 2132083073.
     */
    public static int ObmemexDarkTheme = 2132083071;
    public static int ObmemexLightTheme = 2132083072;
    public static int MainNewDesignDarkTheme = 2132083073;
    public static int MainNewDesignLightTheme = 2132083074;
    /**
     * The twenty MaterialAlertDialog_ fields hold 2132083075 to 2132083094, with Material3 first
     * because '3' (51) sorts before 'C' (67). Each CenterStacked variant is its plain name plus
     * one; for example, Title_Icon is 2132083079 and Title_Icon_CenterStacked is 2132083080.
     */
    public static int MaterialAlertDialog_Material3 = 2132083075;
    public static int MaterialAlertDialog_Material3_Animation = 2132083076;
    public static int MaterialAlertDialog_Material3_Body_Text = 2132083077;
    public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132083078;
    public static int MaterialAlertDialog_Material3_Title_Icon = 2132083079;
    public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132083080;
    public static int MaterialAlertDialog_Material3_Title_Panel = 2132083081;
    public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132083082;
    public static int MaterialAlertDialog_Material3_Title_Text = 2132083083;
    public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132083084;
    public static int MaterialAlertDialog_MaterialComponents = 2132083085;
    public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083086;
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083087;
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083088;
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083089;
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083090;
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083091;
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083092;
    public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083093;
    public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083094;
    /**
     * The six Motion_ fields, 2132083095 to 2132083100, pair Effects and then Spatial for each
     * speed. The speeds run Default, Fast, Slow, which is alphabetical order rather than order of
     * speed.
     */
    public static int Motion_Material3_Spring_Standard_Default_Effects = 2132083095;
    public static int Motion_Material3_Spring_Standard_Default_Spatial = 2132083096;
    public static int Motion_Material3_Spring_Standard_Fast_Effects = 2132083097;
    public static int Motion_Material3_Spring_Standard_Fast_Spatial = 2132083098;
    public static int Motion_Material3_Spring_Standard_Slow_Effects = 2132083099;
    public static int Motion_Material3_Spring_Standard_Slow_Spatial = 2132083100;
    public static int MyListPopupWindow = 2132083101;
    /**
     * NPWidget_Holo_Light_NumberPicker, 2132083103, comes before NPWidget_Holo_NumberPicker,
     * 2132083104, because at the first difference 'L' (76) sorts before 'N' (78).
     */
    public static int NPWidget = 2132083102;
    public static int NPWidget_Holo_Light_NumberPicker = 2132083103;
    public static int NPWidget_Holo_NumberPicker = 2132083104;
    public static int NPWidget_NumberPicker = 2132083105;
    public static int NewAppTheme = 2132083106;
    public static int NewAppTheme_Dialog = 2132083107;
    /**
     * NewAppTheme_DialogActivity is listed before its neighbours but holds 2132083110, above
     * DialogActivity_Animation at 2132083108 and Spinner at 2132083109. Neither plain character
     * order nor the underscore-first order used elsewhere puts DialogActivity after Spinner. So
     * its value has to be read from this line, not inferred from its neighbours.
     */
    public static int NewAppTheme_DialogActivity = 2132083110;
    public static int NewAppTheme_DialogActivity_Animation = 2132083108;
    public static int NewAppTheme_Spinner = 2132083109;
    /**
     * NewDesignTransparentDarkTheme and its light twin take 2132083111 and 2132083112, continuing
     * directly after NewAppTheme_DialogActivity's 2132083110.
     */
    public static int NewDesignTransparentDarkTheme = 2132083111;
    public static int NewDesignTransparentLightTheme = 2132083112;
    public static int NoDarkTheme = 2132083113;
    public static int NoticeText = 2132083114;
    /**
     * The eight Notification fields, 2132083115 to 2132083122, alternate plain and Adaptive names.
     * Each Adaptive name is its plain name plus one; for example, NotificationInfo is 2132083117
     * and NotificationInfoAdaptive is 2132083118.
     */
    public static int Notification = 2132083115;
    public static int NotificationAdaptive = 2132083116;
    public static int NotificationInfo = 2132083117;
    public static int NotificationInfoAdaptive = 2132083118;
    public static int NotificationLine2 = 2132083119;
    public static int NotificationLine2Adaptive = 2132083120;
    public static int NotificationTitle = 2132083121;
    public static int NotificationTitleAdaptive = 2132083122;
    /**
     * OverLine1 to OverLine5 take 2132083123 to 2132083127, and PaymentDialogAnimation follows at
     * 2132083128.
     */
    public static int OverLine1 = 2132083123;
    public static int OverLine2 = 2132083124;
    public static int OverLine3 = 2132083125;
    public static int OverLine4 = 2132083126;
    public static int OverLine5 = 2132083127;
    public static int PaymentDialogAnimation = 2132083128;
    /**
     * The fourteen Platform_ fields run from 2132083129 to 2132083142. Platform_V21 and
     * Platform_V25 come after the ThemeOverlay names because 'V' (86) is above 'T' (84), and
     * Platform_Widget_AppCompat_Spinner comes last because 'W' follows 'V'.
     */
    public static int Platform_AppCompat = 2132083129;
    public static int Platform_AppCompat_Light = 2132083130;
    public static int Platform_MaterialComponents = 2132083131;
    public static int Platform_MaterialComponents_Dialog = 2132083132;
    public static int Platform_MaterialComponents_Light = 2132083133;
    public static int Platform_MaterialComponents_Light_Dialog = 2132083134;
    public static int Platform_ThemeOverlay_AppCompat = 2132083135;
    public static int Platform_ThemeOverlay_AppCompat_Dark = 2132083136;
    public static int Platform_ThemeOverlay_AppCompat_Light = 2132083137;
    public static int Platform_V21_AppCompat = 2132083138;
    public static int Platform_V21_AppCompat_Light = 2132083139;
    public static int Platform_V25_AppCompat = 2132083140;
    public static int Platform_V25_AppCompat_Light = 2132083141;
    public static int Platform_Widget_AppCompat_Spinner = 2132083142;
    public static int ProgressDialog = 2132083143;
    public static int ProgressNew = 2132083144;
    public static int RadioButtonStyleForMakeButtonNullInSegmentSelection = 2132083145;
    /**
     * The fifteen RtlOverlay_ fields hold 2132083146 to 2132083160, and the two RtlUnderlay_
     * fields follow at 2132083161 and 2132083162.
     */
    public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132083146;
    public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083147;
    public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083148;
    /**
     * The six PopupMenuItem entries, 2132083149 to 2132083154, put the bare name first and its
     * extensions after it in alphabetical order of suffix.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083149;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083150;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083151;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083152;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083153;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083154;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the five Search_DropDown
     * fields but holds 2132083160, above their 2132083155 to 2132083159. Comparing 'SearchV' with
     * 'Search_', the listing takes 'V' (86) first and the numbering takes '_' first.
     */
    public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083160;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083155;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083156;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083157;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083158;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083159;
    public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083161;
    public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083162;
    /**
     * SH1 to SH3 take 2132083163 to 2132083165, and SettingTitle is 2132083166. The next value,
     * 2132083167, goes to ShapeAppearance_M3_Comp_Badge_Large_Shape, not to the overlay fields
     * listed straight after.
     */
    public static int SH1 = 2132083163;
    public static int SH2 = 2132083164;
    public static int SH3 = 2132083165;
    public static int SettingTitle = 2132083166;
    /**
     * The ShapeAppearanceOverlay_ fields are listed ahead of all the ShapeAppearance_ fields but
     * hold the 20 values 2132083239 to 2132083258. These sit above the 72 ShapeAppearance_ values,
     * 2132083167 to 2132083238. As before, 'O' comes before '_' in the listing and after it in the
     * numbering.
     */
    public static int ShapeAppearanceOverlay_Material3_Button = 2132083239;
    public static int ShapeAppearanceOverlay_Material3_Chip = 2132083240;
    public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132083241;
    public static int ShapeAppearanceOverlay_Material3_Corner_Left = 2132083242;
    public static int ShapeAppearanceOverlay_Material3_Corner_Right = 2132083243;
    public static int ShapeAppearanceOverlay_Material3_Corner_Top = 2132083244;
    public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132083245;
    public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132083246;
    public static int ShapeAppearanceOverlay_Material3_SearchBar = 2132083247;
    public static int ShapeAppearanceOverlay_Material3_SearchView = 2132083248;
    public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132083249;
    public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083250;
    public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083251;
    public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083252;
    public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083253;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083254;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083255;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083256;
    public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083257;
    /**
     * ShapeAppearanceOverlay_MyApp_Button_Circle, at 2132083258, is the largest of the Shape
     * values. 'MyApp' sorts after 'MaterialComponents' because 'y' (121) is above 'a' (97).
     */
    public static int ShapeAppearanceOverlay_MyApp_Button_Circle = 2132083258;
    public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132083167;
    public static int ShapeAppearance_M3_Comp_Badge_Shape = 2132083168;
    public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132083169;
    /**
     * ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape is listed ahead of the
     * ten Button_ shapes but numbered after them: 2132083180 against 2132083170 to 2132083179.
     * 'ButtonG' against 'Button_' is the same letter-versus-underscore split.
     */
    public static int ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape = 2132083180;
    /**
     * Each button size contributes a Round entry and then a Selected Square entry one above it.
     * The sizes run alphabetically, Large, Medium, Small, Xlarge, Xsmall, so Large Round is
     * 2132083170 and Xsmall Square is 2132083179.
     */
    public static int ShapeAppearance_M3_Comp_Button_Large_Container_Shape_Round = 2132083170;
    public static int ShapeAppearance_M3_Comp_Button_Large_Selected_Container_Shape_Square = 2132083171;
    public static int ShapeAppearance_M3_Comp_Button_Medium_Container_Shape_Round = 2132083172;
    public static int ShapeAppearance_M3_Comp_Button_Medium_Selected_Container_Shape_Square = 2132083173;
    public static int ShapeAppearance_M3_Comp_Button_Small_Container_Shape_Round = 2132083174;
    public static int ShapeAppearance_M3_Comp_Button_Small_Selected_Container_Shape_Square = 2132083175;
    public static int ShapeAppearance_M3_Comp_Button_Xlarge_Container_Shape_Round = 2132083176;
    public static int ShapeAppearance_M3_Comp_Button_Xlarge_Selected_Container_Shape_Square = 2132083177;
    public static int ShapeAppearance_M3_Comp_Button_Xsmall_Container_Shape_Round = 2132083178;
    public static int ShapeAppearance_M3_Comp_Button_Xsmall_Selected_Container_Shape_Square = 2132083179;
    public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132083181;
    /**
     * The ten IconButton shapes, 2132083182 to 2132083191, repeat the Round-then-Square pairing.
     * Each IconButton shape is 12 above the Button shape with the same suffix; for example, Large
     * Round is 2132083182 against 2132083170.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Large_Container_Shape_Round = 2132083182;
    public static int ShapeAppearance_M3_Comp_IconButton_Large_Selected_Container_Shape_Square = 2132083183;
    public static int ShapeAppearance_M3_Comp_IconButton_Medium_Container_Shape_Round = 2132083184;
    public static int ShapeAppearance_M3_Comp_IconButton_Medium_Selected_Container_Shape_Square = 2132083185;
    public static int ShapeAppearance_M3_Comp_IconButton_Small_Container_Shape_Round = 2132083186;
    public static int ShapeAppearance_M3_Comp_IconButton_Small_Selected_Container_Shape_Square = 2132083187;
    public static int ShapeAppearance_M3_Comp_IconButton_Xlarge_Container_Shape_Round = 2132083188;
    public static int ShapeAppearance_M3_Comp_IconButton_Xlarge_Selected_Container_Shape_Square = 2132083189;
    public static int ShapeAppearance_M3_Comp_IconButton_Xsmall_Container_Shape_Round = 2132083190;
    public static int ShapeAppearance_M3_Comp_IconButton_Xsmall_Selected_Container_Shape_Square = 2132083191;
    /**
     * 'NavBar' and 'NavRail' sort before 'NavigationDrawer' because 'B' (66) and 'R' (82) are
     * below 'i' (105). The NavBar entries therefore take 2132083192 and 2132083193, the NavRail
     * entries 2132083194 to 2132083196, and NavigationDrawer 2132083197.
     */
    public static int ShapeAppearance_M3_Comp_NavBar_Container_Shape = 2132083192;
    public static int ShapeAppearance_M3_Comp_NavBar_Item_ActiveIndicator_Shape = 2132083193;
    public static int ShapeAppearance_M3_Comp_NavRail_Collapsed_Container_Shape = 2132083194;
    public static int ShapeAppearance_M3_Comp_NavRail_Expanded_Container_Shape = 2132083195;
    public static int ShapeAppearance_M3_Comp_NavRail_Item_ActiveIndicator_Shape = 2132083196;
    public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132083197;
    public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132083198;
    public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132083199;
    public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132083200;
    public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132083201;
    public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132083202;
    public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132083203;
    public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132083204;
    public static int ShapeAppearance_M3_Comp_Toolbar_Docked_Container_Shape = 2132083205;
    public static int ShapeAppearance_M3_Comp_Toolbar_Floating_Container_Shape = 2132083206;
    public static int ShapeAppearance_M3_Comp_Toolbar_Vibrant_Vibrant_Container_Shape = 2132083207;
    /**
     * The ten ShapeAppearance_M3_Sys_Shape_Corner_ fields, 2132083208 to 2132083217, are ordered
     * by name, from ExtraExtraLarge first to Small last. Their numeric order carries no meaning
     * about size.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraExtraLarge = 2132083208;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083209;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLargeIncreased = 2132083210;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083211;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083212;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083213;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_LargeIncreased = 2132083214;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083215;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083216;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083217;
    /**
     * The ten ShapeAppearance_Material3_Corner_ fields repeat the same suffixes in the same order
     * at 2132083218 to 2132083227. Each is its Sys counterpart plus 10; for example, Corner_Full
     * is 2132083212 in the Sys set and 2132083222 here.
     */
    public static int ShapeAppearance_Material3_Corner_ExtraExtraLarge = 2132083218;
    public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2132083219;
    public static int ShapeAppearance_Material3_Corner_ExtraLargeIncreased = 2132083220;
    public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2132083221;
    public static int ShapeAppearance_Material3_Corner_Full = 2132083222;
    public static int ShapeAppearance_Material3_Corner_Large = 2132083223;
    public static int ShapeAppearance_Material3_Corner_LargeIncreased = 2132083224;
    public static int ShapeAppearance_Material3_Corner_Medium = 2132083225;
    public static int ShapeAppearance_Material3_Corner_None = 2132083226;
    public static int ShapeAppearance_Material3_Corner_Small = 2132083227;
    public static int ShapeAppearance_Material3_LargeComponent = 2132083228;
    public static int ShapeAppearance_Material3_MediumComponent = 2132083229;
    public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132083230;
    public static int ShapeAppearance_Material3_SmallComponent = 2132083231;
    public static int ShapeAppearance_Material3_Tooltip = 2132083232;
    /**
     * The MaterialComponents component shapes do not keep one offset from their Material3 twins.
     * LargeComponent and MediumComponent are plus 7 (2132083235 against 2132083228), but
     * SmallComponent is plus 6 (2132083237 against 2132083231), because
     * NavigationBarView_ActiveIndicator sits only in the Material3 set.
     */
    public static int ShapeAppearance_MaterialComponents = 2132083233;
    public static int ShapeAppearance_MaterialComponents_Badge = 2132083234;
    public static int ShapeAppearance_MaterialComponents_LargeComponent = 2132083235;
    public static int ShapeAppearance_MaterialComponents_MediumComponent = 2132083236;
    public static int ShapeAppearance_MaterialComponents_SmallComponent = 2132083237;
    /**
     * ShapeAppearance_MaterialComponents_Tooltip, at 2132083238, is the top of the
     * ShapeAppearance_ values. The next value, 2132083239, belongs to
     * ShapeAppearanceOverlay_Material3_Button near the start of the Shape fields.
     */
    public static int ShapeAppearance_MaterialComponents_Tooltip = 2132083238;
    /**
     * DorraToDarkTheme (2132083259) follows the last ShapeAppearanceOverlay value (2132083258),
     * not the last ShapeAppearance_ value.
     */
    public static int DorraToDarkTheme = 2132083259;
    /**
     * DorraToLightTheme is the dark value plus one, 2132083260, and SpinnerDropDownItem continues
     * at 2132083261. As in the other Dark and Light pairs here, Dark is numbered first because 'D'
     * sorts before 'L'.
     */
    public static int DorraToLightTheme = 2132083260;
    /**
     * SpinnerDropDownItem, 2132083261, and SplashScreen, 2132083262, lead directly into the
     * TextAppearance_ values, which start at 2132083263.
     */
    public static int SpinnerDropDownItem = 2132083261;
    public static int SplashScreen = 2132083262;
    /**
     * TextAppearance_AppCompat, at 2132083263, opens a run of 155 text appearance fields ending at
     * TextAppearance_Widget_AppCompat_Toolbar_Title, 2132083417. Listing and value stay in step
     * through that run.
     */
    public static int TextAppearance_AppCompat = 2132083263;
    /**
     * TextAppearance_AppCompat_Body1 is 2132083264, exactly 551 above
     * Base_TextAppearance_AppCompat_Body1 at 2132082713. That offset holds for the names from here
     * through Large_Inverse.
     */
    public static int TextAppearance_AppCompat_Body1 = 2132083264;
    public static int TextAppearance_AppCompat_Body2 = 2132083265;
    public static int TextAppearance_AppCompat_Button = 2132083266;
    public static int TextAppearance_AppCompat_Caption = 2132083267;
    public static int TextAppearance_AppCompat_Display1 = 2132083268;
    public static int TextAppearance_AppCompat_Display2 = 2132083269;
    public static int TextAppearance_AppCompat_Display3 = 2132083270;
    public static int TextAppearance_AppCompat_Display4 = 2132083271;
    public static int TextAppearance_AppCompat_Headline = 2132083272;
    public static int TextAppearance_AppCompat_Inverse = 2132083273;
    public static int TextAppearance_AppCompat_Large = 2132083274;
    public static int TextAppearance_AppCompat_Large_Inverse = 2132083275;
    /**
     * The two Light_SearchResult entries, 2132083276 and 2132083277, have no Base_ counterpart, so
     * the offset to the Base_ text appearances grows by two. Light_Widget_PopupMenu_Large is
     * 2132083278 here against 2132082725 in the Base_ set, 553 apart.
     */
    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083276;
    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083277;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083278;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083279;
    public static int TextAppearance_AppCompat_Medium = 2132083280;
    public static int TextAppearance_AppCompat_Medium_Inverse = 2132083281;
    public static int TextAppearance_AppCompat_Menu = 2132083282;
    /**
     * Base_TextAppearance_AppCompat_SearchResult, 2132082730, has no unprefixed twin, so the gap
     * narrows to 552 at this point. SearchResult_Subtitle here is 2132083283 against 2132082731.
     */
    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083283;
    public static int TextAppearance_AppCompat_SearchResult_Title = 2132083284;
    public static int TextAppearance_AppCompat_Small = 2132083285;
    public static int TextAppearance_AppCompat_Small_Inverse = 2132083286;
    public static int TextAppearance_AppCompat_Subhead = 2132083287;
    public static int TextAppearance_AppCompat_Subhead_Inverse = 2132083288;
    public static int TextAppearance_AppCompat_Title = 2132083289;
    public static int TextAppearance_AppCompat_Title_Inverse = 2132083290;
    public static int TextAppearance_AppCompat_Tooltip = 2132083291;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083292;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083293;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083294;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083295;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083296;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083297;
    /**
     * ActionMode_Subtitle_Inverse (2132083298) and ActionMode_Title_Inverse (2132083300) exist
     * only here, so the gap widens again. By TextAppearance_AppCompat_Widget_Button, at
     * 2132083301, it is 554 above Base's 2132082747.
     */
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083298;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083299;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083300;
    public static int TextAppearance_AppCompat_Widget_Button = 2132083301;
    public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083302;
    public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132083303;
    public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083304;
    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132083305;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083306;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083307;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083308;
    public static int TextAppearance_AppCompat_Widget_Switch = 2132083309;
    public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083310;
    /**
     * The ten TextAppearance_Compat_Notification_ fields run from 2132083311 to 2132083320. Info,
     * Line2, Time and Title each have a Media variant one above them. The bare Notification_Media,
     * 2132083316, follows Line2_Media because 'Li' sorts before 'Me'.
     */
    public static int TextAppearance_Compat_Notification = 2132083311;
    public static int TextAppearance_Compat_Notification_Info = 2132083312;
    public static int TextAppearance_Compat_Notification_Info_Media = 2132083313;
    public static int TextAppearance_Compat_Notification_Line2 = 2132083314;
    public static int TextAppearance_Compat_Notification_Line2_Media = 2132083315;
    public static int TextAppearance_Compat_Notification_Media = 2132083316;
    public static int TextAppearance_Compat_Notification_Time = 2132083317;
    public static int TextAppearance_Compat_Notification_Time_Media = 2132083318;
    public static int TextAppearance_Compat_Notification_Title = 2132083319;
    public static int TextAppearance_Compat_Notification_Title_Media = 2132083320;
    /**
     * The eleven TextAppearance_Design_ fields take 2132083321 to 2132083331 alphabetically. In
     * that order Counter_Overflow follows Counter directly, and Tab, at 2132083331, comes last.
     */
    public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083321;
    public static int TextAppearance_Design_Counter = 2132083322;
    public static int TextAppearance_Design_Counter_Overflow = 2132083323;
    public static int TextAppearance_Design_Error = 2132083324;
    public static int TextAppearance_Design_HelperText = 2132083325;
    public static int TextAppearance_Design_Hint = 2132083326;
    public static int TextAppearance_Design_Placeholder = 2132083327;
    public static int TextAppearance_Design_Prefix = 2132083328;
    public static int TextAppearance_Design_Snackbar_Message = 2132083329;
    public static int TextAppearance_Design_Suffix = 2132083330;
    public static int TextAppearance_Design_Tab = 2132083331;
    /**
     * The thirty TextAppearance_M3_Sys_Typescale_ fields, 2132083332 to 2132083361, give each
     * style a base name and an _Emphasized name one above it. The styles run Body, Display,
     * Headline, Label, Title, each in Large, Medium, Small order.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132083332;
    public static int TextAppearance_M3_Sys_Typescale_BodyLarge_Emphasized = 2132083333;
    public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132083334;
    public static int TextAppearance_M3_Sys_Typescale_BodyMedium_Emphasized = 2132083335;
    public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2132083336;
    public static int TextAppearance_M3_Sys_Typescale_BodySmall_Emphasized = 2132083337;
    public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132083338;
    public static int TextAppearance_M3_Sys_Typescale_DisplayLarge_Emphasized = 2132083339;
    public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132083340;
    public static int TextAppearance_M3_Sys_Typescale_DisplayMedium_Emphasized = 2132083341;
    public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132083342;
    public static int TextAppearance_M3_Sys_Typescale_DisplaySmall_Emphasized = 2132083343;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132083344;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge_Emphasized = 2132083345;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132083346;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium_Emphasized = 2132083347;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132083348;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall_Emphasized = 2132083349;
    public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132083350;
    public static int TextAppearance_M3_Sys_Typescale_LabelLarge_Emphasized = 2132083351;
    public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132083352;
    public static int TextAppearance_M3_Sys_Typescale_LabelMedium_Emphasized = 2132083353;
    public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132083354;
    public static int TextAppearance_M3_Sys_Typescale_LabelSmall_Emphasized = 2132083355;
    public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132083356;
    public static int TextAppearance_M3_Sys_Typescale_TitleLarge_Emphasized = 2132083357;
    public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132083358;
    public static int TextAppearance_M3_Sys_Typescale_TitleMedium_Emphasized = 2132083359;
    public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132083360;
    public static int TextAppearance_M3_Sys_Typescale_TitleSmall_Emphasized = 2132083361;
    /**
     * The two ActionBar entries, 2132083362 and 2132083363, lead the Material3 text appearances.
     * The Body to Label names after them are 32 above their M3_Sys_Typescale twins; for example,
     * BodyLarge is 2132083364 here against 2132083332.
     */
    public static int TextAppearance_Material3_ActionBar_Subtitle = 2132083362;
    public static int TextAppearance_Material3_ActionBar_Title = 2132083363;
    public static int TextAppearance_Material3_BodyLarge = 2132083364;
    public static int TextAppearance_Material3_BodyLarge_Emphasized = 2132083365;
    public static int TextAppearance_Material3_BodyMedium = 2132083366;
    public static int TextAppearance_Material3_BodyMedium_Emphasized = 2132083367;
    public static int TextAppearance_Material3_BodySmall = 2132083368;
    public static int TextAppearance_Material3_BodySmall_Emphasized = 2132083369;
    public static int TextAppearance_Material3_DisplayLarge = 2132083370;
    public static int TextAppearance_Material3_DisplayLarge_Emphasized = 2132083371;
    public static int TextAppearance_Material3_DisplayMedium = 2132083372;
    public static int TextAppearance_Material3_DisplayMedium_Emphasized = 2132083373;
    public static int TextAppearance_Material3_DisplaySmall = 2132083374;
    public static int TextAppearance_Material3_DisplaySmall_Emphasized = 2132083375;
    public static int TextAppearance_Material3_HeadlineLarge = 2132083376;
    public static int TextAppearance_Material3_HeadlineLarge_Emphasized = 2132083377;
    public static int TextAppearance_Material3_HeadlineMedium = 2132083378;
    public static int TextAppearance_Material3_HeadlineMedium_Emphasized = 2132083379;
    public static int TextAppearance_Material3_HeadlineSmall = 2132083380;
    public static int TextAppearance_Material3_HeadlineSmall_Emphasized = 2132083381;
    public static int TextAppearance_Material3_LabelLarge = 2132083382;
    public static int TextAppearance_Material3_LabelLarge_Emphasized = 2132083383;
    public static int TextAppearance_Material3_LabelMedium = 2132083384;
    public static int TextAppearance_Material3_LabelMedium_Emphasized = 2132083385;
    public static int TextAppearance_Material3_LabelSmall = 2132083386;
    public static int TextAppearance_Material3_LabelSmall_Emphasized = 2132083387;
    /**
     * MaterialTimePicker_Title and the three Search entries, 2132083388 to 2132083391, sit between
     * LabelSmall_Emphasized and TitleLarge. This raises the offset to the Typescale twins from 32
     * to 36: TitleLarge is 2132083392 here against 2132083356.
     */
    public static int TextAppearance_Material3_MaterialTimePicker_Title = 2132083388;
    public static int TextAppearance_Material3_SearchBar = 2132083389;
    public static int TextAppearance_Material3_SearchView = 2132083390;
    public static int TextAppearance_Material3_SearchView_Prefix = 2132083391;
    public static int TextAppearance_Material3_TitleLarge = 2132083392;
    public static int TextAppearance_Material3_TitleLarge_Emphasized = 2132083393;
    public static int TextAppearance_Material3_TitleMedium = 2132083394;
    public static int TextAppearance_Material3_TitleMedium_Emphasized = 2132083395;
    public static int TextAppearance_Material3_TitleSmall = 2132083396;
    public static int TextAppearance_Material3_TitleSmall_Emphasized = 2132083397;
    public static int TextAppearance_MaterialComponents_Badge = 2132083398;
    public static int TextAppearance_MaterialComponents_Body1 = 2132083399;
    public static int TextAppearance_MaterialComponents_Body2 = 2132083400;
    public static int TextAppearance_MaterialComponents_Button = 2132083401;
    public static int TextAppearance_MaterialComponents_Caption = 2132083402;
    public static int TextAppearance_MaterialComponents_Chip = 2132083403;
    /**
     * Headline1 through Headline6 take six consecutive values, 2132083404 to 2132083409, so
     * HeadlineN is 2132083403 plus N.
     */
    public static int TextAppearance_MaterialComponents_Headline1 = 2132083404;
    public static int TextAppearance_MaterialComponents_Headline2 = 2132083405;
    public static int TextAppearance_MaterialComponents_Headline3 = 2132083406;
    public static int TextAppearance_MaterialComponents_Headline4 = 2132083407;
    public static int TextAppearance_MaterialComponents_Headline5 = 2132083408;
    public static int TextAppearance_MaterialComponents_Headline6 = 2132083409;
    public static int TextAppearance_MaterialComponents_Overline = 2132083410;
    public static int TextAppearance_MaterialComponents_Subtitle1 = 2132083411;
    public static int TextAppearance_MaterialComponents_Subtitle2 = 2132083412;
    public static int TextAppearance_MaterialComponents_TimePicker_Title = 2132083413;
    public static int TextAppearance_MaterialComponents_Tooltip = 2132083414;
    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083415;
    public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083416;
    public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083417;
    /**
     * The ThemeOverlay_ fields are listed before the Theme_ fields but hold 2132083525 to
     * 2132083644, after the Theme_ range of 2132083418 to 2132083524. These 120 overlays and 107
     * themes follow the same 'O' versus '_' split as the Base_ blocks.
     */
    public static int ThemeOverlay_AppCompat = 2132083525;
    public static int ThemeOverlay_AppCompat_ActionBar = 2132083526;
    public static int ThemeOverlay_AppCompat_Dark = 2132083527;
    public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083528;
    /**
     * ThemeOverlay_AppCompat_DayNight, 2132083529, and its ActionBar variant, 2132083530, sit
     * between Dark_ActionBar and Dialog because 'Day' sorts after 'Dar': 'y' (121) against 'r'
     * (114).
     */
    public static int ThemeOverlay_AppCompat_DayNight = 2132083529;
    public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083530;
    public static int ThemeOverlay_AppCompat_Dialog = 2132083531;
    public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132083532;
    public static int ThemeOverlay_AppCompat_Light = 2132083533;
    public static int ThemeOverlay_Design_TextInputEditText = 2132083534;
    public static int ThemeOverlay_Material3 = 2132083535;
    public static int ThemeOverlay_Material3_ActionBar = 2132083536;
    public static int ThemeOverlay_Material3_AutoCompleteTextView = 2132083537;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132083538;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083539;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132083540;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083541;
    public static int ThemeOverlay_Material3_BottomAppBar = 2132083542;
    public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132083543;
    public static int ThemeOverlay_Material3_BottomNavigationView = 2132083544;
    public static int ThemeOverlay_Material3_BottomSheetDialog = 2132083545;
    /**
     * ThemeOverlay_Material3_Button, 2132083546, precedes its seven extensions, 2132083547 to
     * 2132083553. IconButton_Filled_Tonal directly follows IconButton_Filled because it extends
     * that name.
     */
    public static int ThemeOverlay_Material3_Button = 2132083546;
    public static int ThemeOverlay_Material3_Button_ElevatedButton = 2132083547;
    public static int ThemeOverlay_Material3_Button_IconButton = 2132083548;
    public static int ThemeOverlay_Material3_Button_IconButton_Filled = 2132083549;
    public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132083550;
    public static int ThemeOverlay_Material3_Button_TextButton = 2132083551;
    public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132083552;
    public static int ThemeOverlay_Material3_Button_TonalButton = 2132083553;
    public static int ThemeOverlay_Material3_Chip = 2132083554;
    public static int ThemeOverlay_Material3_Chip_Assist = 2132083555;
    public static int ThemeOverlay_Material3_Dark = 2132083556;
    public static int ThemeOverlay_Material3_Dark_ActionBar = 2132083557;
    public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132083558;
    public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132083559;
    public static int ThemeOverlay_Material3_Dialog = 2132083560;
    public static int ThemeOverlay_Material3_Dialog_Alert = 2132083561;
    public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132083562;
    public static int ThemeOverlay_Material3_DockedToolbar = 2132083563;
    public static int ThemeOverlay_Material3_DockedToolbar_Vibrant = 2132083564;
    /**
     * DynamicColors_DayNight, 2132083566, falls between Dark at 2132083565 and Light at
     * 2132083567, for the same 'Day' over 'Dar' reason.
     */
    public static int ThemeOverlay_Material3_DynamicColors_Dark = 2132083565;
    public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083566;
    public static int ThemeOverlay_Material3_DynamicColors_Light = 2132083567;
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132083568;
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132083569;
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132083570;
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132083571;
    /**
     * Each FloatingActionButton overlay is its ExtendedFloatingActionButton twin plus 4. For
     * example, Primary is 2132083572 here against 2132083568, and Tertiary is 2132083575 against
     * 2132083571.
     */
    public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132083572;
    public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132083573;
    public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132083574;
    public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132083575;
    public static int ThemeOverlay_Material3_FloatingToolbar = 2132083576;
    public static int ThemeOverlay_Material3_FloatingToolbar_Vibrant = 2132083577;
    public static int ThemeOverlay_Material3_HarmonizedColors = 2132083578;
    public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132083579;
    public static int ThemeOverlay_Material3_Light = 2132083580;
    public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132083581;
    public static int ThemeOverlay_Material3_MaterialAlertDialog = 2132083582;
    public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132083583;
    public static int ThemeOverlay_Material3_MaterialCalendar = 2132083584;
    public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132083585;
    public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132083586;
    public static int ThemeOverlay_Material3_MaterialTimePicker = 2132083587;
    public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083588;
    public static int ThemeOverlay_Material3_NavigationRailView = 2132083589;
    public static int ThemeOverlay_Material3_NavigationView = 2132083590;
    public static int ThemeOverlay_Material3_PersonalizedColors = 2132083591;
    public static int ThemeOverlay_Material3_Search = 2132083592;
    public static int ThemeOverlay_Material3_SideSheetDialog = 2132083593;
    public static int ThemeOverlay_Material3_Snackbar = 2132083594;
    public static int ThemeOverlay_Material3_SplitButton_IconButton_Filled = 2132083595;
    public static int ThemeOverlay_Material3_SplitButton_IconButton_Filled_Tonal = 2132083596;
    public static int ThemeOverlay_Material3_TabLayout = 2132083597;
    /**
     * The TextInputEditText overlays, 2132083598 to 2132083602, use the same suffix order as the
     * AutoCompleteTextView overlays, 2132083537 to 2132083541. Each is its AutoCompleteTextView
     * twin plus 61.
     */
    public static int ThemeOverlay_Material3_TextInputEditText = 2132083598;
    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132083599;
    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132083600;
    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132083601;
    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132083602;
    public static int ThemeOverlay_Material3_Toolbar_Surface = 2132083603;
    public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132083604;
    public static int ThemeOverlay_MaterialComponents = 2132083605;
    public static int ThemeOverlay_MaterialComponents_ActionBar = 2132083606;
    public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132083607;
    public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132083608;
    /**
     * In the MaterialComponents overlays the same two families are 25 apart. AutoCompleteTextView
     * is 2132083609 and TextInputEditText is 2132083634, and the OutlinedBox_Dense pair is
     * 2132083613 and 2132083638.
     */
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132083609;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083610;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083611;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083612;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083613;
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132083614;
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132083615;
    public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083616;
    public static int ThemeOverlay_MaterialComponents_Dark = 2132083617;
    public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132083618;
    public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132083619;
    public static int ThemeOverlay_MaterialComponents_Dialog = 2132083620;
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083621;
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083622;
    public static int ThemeOverlay_MaterialComponents_Light = 2132083623;
    public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083624;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083625;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083626;
    /**
     * The five MaterialAlertDialog_Picker_Date overlays, 2132083627 to 2132083631, place Calendar
     * and the Header_Text entries before Spinner. Header_Text_Day comes directly after Header_Text
     * because it extends that name.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132083627;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132083628;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132083629;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132083630;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132083631;
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132083632;
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132083633;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2132083634;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132083635;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083636;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132083637;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083638;
    public static int ThemeOverlay_MaterialComponents_TimePicker = 2132083639;
    public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083640;
    public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083641;
    /**
     * Toolbar_Popup_Primary, 2132083642, precedes Toolbar_Primary, 2132083643, because 'Po' sorts
     * before 'Pr'. Toolbar_Surface, at 2132083644, closes the ThemeOverlay_ values.
     */
    public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083642;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083643;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083644;
    /**
     * Theme_AppCompat, 2132083418, takes the value directly after
     * TextAppearance_Widget_AppCompat_Toolbar_Title at 2132083417, skipping over the overlay block
     * listed between them.
     */
    public static int Theme_AppCompat = 2132083418;
    public static int Theme_AppCompat_CompactMenu = 2132083419;
    public static int Theme_AppCompat_DayNight = 2132083420;
    public static int Theme_AppCompat_DayNight_DarkActionBar = 2132083421;
    public static int Theme_AppCompat_DayNight_Dialog = 2132083422;
    public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083425;
    public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132083423;
    public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083424;
    /**
     * Theme_AppCompat_DayNight_NoActionBar, 2132083426, follows DayNight_DialogWhenLarge at
     * 2132083425, because 'N' sorts after 'D'.
     */
    public static int Theme_AppCompat_DayNight_NoActionBar = 2132083426;
    public static int Theme_AppCompat_Dialog = 2132083427;
    public static int Theme_AppCompat_DialogWhenLarge = 2132083430;
    public static int Theme_AppCompat_Dialog_Alert = 2132083428;
    public static int Theme_AppCompat_Dialog_MinWidth = 2132083429;
    public static int Theme_AppCompat_Empty = 2132083431;
    public static int Theme_AppCompat_Light = 2132083432;
    public static int Theme_AppCompat_Light_DarkActionBar = 2132083433;
    public static int Theme_AppCompat_Light_Dialog = 2132083434;
    public static int Theme_AppCompat_Light_DialogWhenLarge = 2132083437;
    public static int Theme_AppCompat_Light_Dialog_Alert = 2132083435;
    public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132083436;
    public static int Theme_AppCompat_Light_NoActionBar = 2132083438;
    public static int Theme_AppCompat_NoActionBar = 2132083439;
    public static int Theme_AppCompat_Translucent = 2132083440;
    /**
     * The six Theme_Design fields take 2132083441 to 2132083446. Light_NoActionBar, at 2132083445,
     * comes before the bare NoActionBar, at 2132083446, because 'L' sorts before 'N'.
     */
    public static int Theme_Design = 2132083441;
    public static int Theme_Design_BottomSheetDialog = 2132083442;
    public static int Theme_Design_Light = 2132083443;
    public static int Theme_Design_Light_BottomSheetDialog = 2132083444;
    public static int Theme_Design_Light_NoActionBar = 2132083445;
    public static int Theme_Design_NoActionBar = 2132083446;
    /**
     * Theme_Material3 has eight Dark and eight Light entries with matching suffixes. Each Light
     * entry is its Dark twin plus 22; for example, Dark_NoActionBar is 2132083453 and
     * Light_NoActionBar is 2132083475.
     */
    public static int Theme_Material3_Dark = 2132083447;
    public static int Theme_Material3_Dark_BottomSheetDialog = 2132083448;
    public static int Theme_Material3_Dark_Dialog = 2132083449;
    public static int Theme_Material3_Dark_DialogWhenLarge = 2132083452;
    public static int Theme_Material3_Dark_Dialog_Alert = 2132083450;
    public static int Theme_Material3_Dark_Dialog_MinWidth = 2132083451;
    public static int Theme_Material3_Dark_NoActionBar = 2132083453;
    public static int Theme_Material3_Dark_SideSheetDialog = 2132083454;
    public static int Theme_Material3_DayNight = 2132083455;
    public static int Theme_Material3_DayNight_BottomSheetDialog = 2132083456;
    public static int Theme_Material3_DayNight_Dialog = 2132083457;
    public static int Theme_Material3_DayNight_DialogWhenLarge = 2132083460;
    public static int Theme_Material3_DayNight_Dialog_Alert = 2132083458;
    public static int Theme_Material3_DayNight_Dialog_MinWidth = 2132083459;
    public static int Theme_Material3_DayNight_NoActionBar = 2132083461;
    public static int Theme_Material3_DayNight_SideSheetDialog = 2132083462;
    /**
     * The six DynamicColors themes, 2132083463 to 2132083468, each have their NoActionBar variant
     * one above the base. For example, Dark is 2132083463 and Dark_NoActionBar is 2132083464.
     */
    public static int Theme_Material3_DynamicColors_Dark = 2132083463;
    public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132083464;
    public static int Theme_Material3_DynamicColors_DayNight = 2132083465;
    public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132083466;
    public static int Theme_Material3_DynamicColors_Light = 2132083467;
    public static int Theme_Material3_DynamicColors_Light_NoActionBar = 2132083468;
    public static int Theme_Material3_Light = 2132083469;
    public static int Theme_Material3_Light_BottomSheetDialog = 2132083470;
    public static int Theme_Material3_Light_Dialog = 2132083471;
    public static int Theme_Material3_Light_DialogWhenLarge = 2132083474;
    public static int Theme_Material3_Light_Dialog_Alert = 2132083472;
    public static int Theme_Material3_Light_Dialog_MinWidth = 2132083473;
    public static int Theme_Material3_Light_NoActionBar = 2132083475;
    public static int Theme_Material3_Light_SideSheetDialog = 2132083476;
    /**
     * The 47 Theme_MaterialComponents fields span 2132083477 to 2132083523. Theme_Transparent, at
     * 2132083524, is the last Theme_ value.
     */
    public static int Theme_MaterialComponents = 2132083477;
    public static int Theme_MaterialComponents_BottomSheetDialog = 2132083478;
    public static int Theme_MaterialComponents_Bridge = 2132083479;
    public static int Theme_MaterialComponents_CompactMenu = 2132083480;
    public static int Theme_MaterialComponents_DayNight = 2132083481;
    public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083482;
    public static int Theme_MaterialComponents_DayNight_Bridge = 2132083483;
    public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083484;
    public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083485;
    public static int Theme_MaterialComponents_DayNight_Dialog = 2132083486;
    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge, 2132083494, comes after DayNight_Dialog
     * at 2132083486 and all seven of its Dialog_ variants, 2132083487 to 2132083493.
     */
    public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083494;
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083487;
    /**
     * Alert, FixedSize and MinWidth each have a _Bridge variant one above them; for example,
     * DayNight_Dialog_FixedSize is 2132083490 and its Bridge is 2132083491.
     * DayNight_Dialog_Bridge, however, is 2132083489, three above DayNight_Dialog.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083488;
    public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083489;
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083490;
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083491;
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083492;
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083493;
    public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132083495;
    public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083496;
    public static int Theme_MaterialComponents_Dialog = 2132083497;
    public static int Theme_MaterialComponents_DialogWhenLarge = 2132083505;
    public static int Theme_MaterialComponents_Dialog_Alert = 2132083498;
    public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083499;
    public static int Theme_MaterialComponents_Dialog_Bridge = 2132083500;
    public static int Theme_MaterialComponents_Dialog_FixedSize = 2132083501;
    public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083502;
    public static int Theme_MaterialComponents_Dialog_MinWidth = 2132083503;
    public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083504;
    public static int Theme_MaterialComponents_Light = 2132083506;
    public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083507;
    public static int Theme_MaterialComponents_Light_Bridge = 2132083508;
    public static int Theme_MaterialComponents_Light_DarkActionBar = 2132083509;
    public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083510;
    public static int Theme_MaterialComponents_Light_Dialog = 2132083511;
    public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2132083519;
    public static int Theme_MaterialComponents_Light_Dialog_Alert = 2132083512;
    public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083513;
    public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083514;
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083515;
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083516;
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083517;
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083518;
    /**
     * Light_NoActionBar, NoActionBar and their Bridge variants take 2132083520 to 2132083523, each
     * Bridge directly after its base name.
     */
    public static int Theme_MaterialComponents_Light_NoActionBar = 2132083520;
    public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132083521;
    public static int Theme_MaterialComponents_NoActionBar = 2132083522;
    public static int Theme_MaterialComponents_NoActionBar_Bridge = 2132083523;
    public static int Theme_Transparent = 2132083524;
    /**
     * Title1 to Title5 take 2132083645 to 2132083649, straight after the last ThemeOverlay_ value
     * at 2132083644.
     */
    public static int Title1 = 2132083645;
    public static int Title2 = 2132083646;
    public static int Title3 = 2132083647;
    public static int Title4 = 2132083648;
    public static int Title5 = 2132083649;
    public static int UglyTooltip = 2132083650;
    public static int UpdateGroupLayoutStyle = 2132083651;
    public static int WalletSettingGroupLayout = 2132083652;
    public static int WalletSettingRowLayout = 2132083653;
    /**
     * WeNotificationChronometer, 2132083654, and its Adaptive variant, 2132083655, follow the same
     * plus-one pairing as the Notification fields.
     */
    public static int WeNotificationChronometer = 2132083654;
    public static int WeNotificationChronometerAdaptive = 2132083655;
    public static int WeProgressBar = 2132083656;
    public static int WhiteBackgroundDialogTheme = 2132083657;
    public static int WhiteBackgroundTheme = 2132083658;
    /**
     * The 73 Widget_AppCompat_ fields run from 2132083659 to 2132083731. From ActionBar through
     * DrawerArrowToggle, each is 778 above the Base_Widget_AppCompat_ field with the same suffix;
     * for example, Button is 2132083670 against 2132082892.
     */
    public static int Widget_AppCompat_ActionBar = 2132083659;
    public static int Widget_AppCompat_ActionBar_Solid = 2132083660;
    public static int Widget_AppCompat_ActionBar_TabBar = 2132083661;
    public static int Widget_AppCompat_ActionBar_TabText = 2132083662;
    public static int Widget_AppCompat_ActionBar_TabView = 2132083663;
    public static int Widget_AppCompat_ActionButton = 2132083664;
    public static int Widget_AppCompat_ActionButton_CloseMode = 2132083665;
    public static int Widget_AppCompat_ActionButton_Overflow = 2132083666;
    public static int Widget_AppCompat_ActionMode = 2132083667;
    public static int Widget_AppCompat_ActivityChooserView = 2132083668;
    public static int Widget_AppCompat_AutoCompleteTextView = 2132083669;
    public static int Widget_AppCompat_Button = 2132083670;
    public static int Widget_AppCompat_ButtonBar = 2132083676;
    public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132083677;
    public static int Widget_AppCompat_Button_Borderless = 2132083671;
    public static int Widget_AppCompat_Button_Borderless_Colored = 2132083672;
    public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083673;
    public static int Widget_AppCompat_Button_Colored = 2132083674;
    public static int Widget_AppCompat_Button_Small = 2132083675;
    public static int Widget_AppCompat_CompoundButton_CheckBox = 2132083678;
    public static int Widget_AppCompat_CompoundButton_RadioButton = 2132083679;
    public static int Widget_AppCompat_CompoundButton_Switch = 2132083680;
    public static int Widget_AppCompat_DrawerArrowToggle = 2132083681;
    /**
     * From here the offset to the Base_ widgets is 777, not 778. DropDownItem_Spinner is
     * 2132083682 against 2132082905, because Base_Widget_AppCompat_DrawerArrowToggle_Common has no
     * twin in this set.
     */
    public static int Widget_AppCompat_DropDownItem_Spinner = 2132083682;
    public static int Widget_AppCompat_EditText = 2132083683;
    public static int Widget_AppCompat_ImageButton = 2132083684;
    public static int Widget_AppCompat_Light_ActionBar = 2132083685;
    public static int Widget_AppCompat_Light_ActionBar_Solid = 2132083686;
    /**
     * Light_ActionBar_Solid_Inverse, 2132083687, and the other Light Inverse entries exist only in
     * this set. Each one shifts the values after it by one relative to the Base_ widgets.
     */
    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132083687;
    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132083688;
    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132083689;
    public static int Widget_AppCompat_Light_ActionBar_TabText = 2132083690;
    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083691;
    public static int Widget_AppCompat_Light_ActionBar_TabView = 2132083692;
    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132083693;
    public static int Widget_AppCompat_Light_ActionButton = 2132083694;
    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132083695;
    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132083696;
    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132083697;
    public static int Widget_AppCompat_Light_ActivityChooserView = 2132083698;
    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132083699;
    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132083700;
    public static int Widget_AppCompat_Light_ListPopupWindow = 2132083701;
    public static int Widget_AppCompat_Light_ListView_DropDown = 2132083702;
    public static int Widget_AppCompat_Light_PopupMenu = 2132083703;
    public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132083704;
    public static int Widget_AppCompat_Light_SearchView = 2132083705;
    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132083706;
    public static int Widget_AppCompat_ListMenuView = 2132083707;
    public static int Widget_AppCompat_ListPopupWindow = 2132083708;
    public static int Widget_AppCompat_ListView = 2132083709;
    public static int Widget_AppCompat_ListView_DropDown = 2132083710;
    public static int Widget_AppCompat_ListView_Menu = 2132083711;
    public static int Widget_AppCompat_PopupMenu = 2132083712;
    public static int Widget_AppCompat_PopupMenu_Overflow = 2132083713;
    public static int Widget_AppCompat_PopupWindow = 2132083714;
    public static int Widget_AppCompat_ProgressBar = 2132083715;
    public static int Widget_AppCompat_ProgressBar_Horizontal = 2132083716;
    public static int Widget_AppCompat_RatingBar = 2132083717;
    public static int Widget_AppCompat_RatingBar_Indicator = 2132083718;
    public static int Widget_AppCompat_RatingBar_Small = 2132083719;
    public static int Widget_AppCompat_SearchView = 2132083720;
    public static int Widget_AppCompat_SearchView_ActionBar = 2132083721;
    public static int Widget_AppCompat_SeekBar = 2132083722;
    public static int Widget_AppCompat_SeekBar_Discrete = 2132083723;
    /**
     * The four Spinner entries, 2132083724 to 2132083727, put DropDown and DropDown_ActionBar
     * before Underlined. This follows from 'D' sorting before 'U'.
     */
    public static int Widget_AppCompat_Spinner = 2132083724;
    public static int Widget_AppCompat_Spinner_DropDown = 2132083725;
    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132083726;
    public static int Widget_AppCompat_Spinner_Underlined = 2132083727;
    public static int Widget_AppCompat_TextView = 2132083728;
    public static int Widget_AppCompat_TextView_SpinnerItem = 2132083729;
    public static int Widget_AppCompat_Toolbar = 2132083730;
    public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132083731;
    /**
     * The two Widget_Compat_ fields, 2132083732 and 2132083733, sit between the AppCompat and
     * Design widgets because 'Com' sorts after 'App' and before 'Des'.
     */
    public static int Widget_Compat_NotificationActionContainer = 2132083732;
    public static int Widget_Compat_NotificationActionText = 2132083733;
    public static int Widget_Design_AppBarLayout = 2132083734;
    public static int Widget_Design_BottomNavigationView = 2132083735;
    public static int Widget_Design_BottomSheet_Modal = 2132083736;
    public static int Widget_Design_CollapsingToolbar = 2132083737;
    public static int Widget_Design_FloatingActionButton = 2132083738;
    public static int Widget_Design_NavigationView = 2132083739;
    public static int Widget_Design_ScrimInsetsFrameLayout = 2132083740;
    public static int Widget_Design_Snackbar = 2132083741;
    public static int Widget_Design_TabLayout = 2132083742;
    public static int Widget_Design_TextInputEditText = 2132083743;
    public static int Widget_Design_TextInputLayout = 2132083744;
    /**
     * The 200 Widget_Material3_ fields span 2132083745 to 2132083944.
     */
    public static int Widget_Material3_ActionBar_Solid = 2132083745;
    public static int Widget_Material3_ActionMode = 2132083746;
    public static int Widget_Material3_AppBarLayout = 2132083747;
    public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2132083748;
    public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083749;
    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132083750;
    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083751;
    public static int Widget_Material3_Badge = 2132083752;
    public static int Widget_Material3_Badge_AdjustToBounds = 2132083753;
    public static int Widget_Material3_BottomAppBar = 2132083754;
    public static int Widget_Material3_BottomAppBar_Button_Navigation = 2132083755;
    public static int Widget_Material3_BottomAppBar_Legacy = 2132083756;
    /**
     * Widget_Material3_BottomNavigationView, 2132083758, and its ActiveIndicator, 2132083759, are
     * listed before BottomNavigation_Badge but numbered after its 2132083757. Comparing
     * 'BottomNavigationV' with 'BottomNavigation_' gives the letter-versus-underscore split again.
     */
    public static int Widget_Material3_BottomNavigationView = 2132083758;
    public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132083759;
    public static int Widget_Material3_BottomNavigation_Badge = 2132083757;
    public static int Widget_Material3_BottomSheet = 2132083760;
    public static int Widget_Material3_BottomSheet_DragHandle = 2132083761;
    public static int Widget_Material3_BottomSheet_Modal = 2132083762;
    /**
     * Widget_Material3_Button, 2132083763, is followed by its 18 variants, 2132083764 to
     * 2132083781, in listed order.
     */
    public static int Widget_Material3_Button = 2132083763;
    public static int Widget_Material3_Button_ElevatedButton = 2132083764;
    public static int Widget_Material3_Button_ElevatedButton_Icon = 2132083765;
    public static int Widget_Material3_Button_Icon = 2132083766;
    public static int Widget_Material3_Button_IconButton = 2132083767;
    public static int Widget_Material3_Button_IconButton_Filled = 2132083768;
    public static int Widget_Material3_Button_IconButton_Filled_Tonal = 2132083769;
    public static int Widget_Material3_Button_IconButton_Outlined = 2132083770;
    public static int Widget_Material3_Button_OutlinedButton = 2132083771;
    public static int Widget_Material3_Button_OutlinedButton_Icon = 2132083772;
    public static int Widget_Material3_Button_TextButton = 2132083773;
    public static int Widget_Material3_Button_TextButton_Dialog = 2132083774;
    public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2132083775;
    public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2132083776;
    public static int Widget_Material3_Button_TextButton_Icon = 2132083777;
    public static int Widget_Material3_Button_TextButton_Snackbar = 2132083778;
    public static int Widget_Material3_Button_TonalButton = 2132083779;
    public static int Widget_Material3_Button_TonalButton_Icon = 2132083780;
    public static int Widget_Material3_Button_UnelevatedButton = 2132083781;
    public static int Widget_Material3_CardView_Elevated = 2132083782;
    public static int Widget_Material3_CardView_Filled = 2132083783;
    public static int Widget_Material3_CardView_Outlined = 2132083784;
    public static int Widget_Material3_CheckedTextView = 2132083785;
    /**
     * Widget_Material3_ChipGroup is listed ahead of the ten Chip_ styles yet numbered above them:
     * 2132083796 against 2132083786 to 2132083795. Each Chip_ style whose name lacks _Elevated has
     * an _Elevated variant one above it.
     */
    public static int Widget_Material3_ChipGroup = 2132083796;
    public static int Widget_Material3_Chip_Assist = 2132083786;
    public static int Widget_Material3_Chip_Assist_Elevated = 2132083787;
    public static int Widget_Material3_Chip_Filter = 2132083788;
    public static int Widget_Material3_Chip_Filter_Elevated = 2132083789;
    public static int Widget_Material3_Chip_Input = 2132083790;
    public static int Widget_Material3_Chip_Input_Elevated = 2132083791;
    public static int Widget_Material3_Chip_Input_Icon = 2132083792;
    public static int Widget_Material3_Chip_Input_Icon_Elevated = 2132083793;
    public static int Widget_Material3_Chip_Suggestion = 2132083794;
    public static int Widget_Material3_Chip_Suggestion_Elevated = 2132083795;
    /**
     * The Legacy CircularProgressIndicator entries, 2132083799 to 2132083802, sit between
     * ExtraSmall and Medium because 'L' sorts before 'M'.
     */
    public static int Widget_Material3_CircularProgressIndicator = 2132083797;
    public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132083798;
    public static int Widget_Material3_CircularProgressIndicator_Legacy = 2132083799;
    public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132083800;
    public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132083801;
    public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132083802;
    public static int Widget_Material3_CircularProgressIndicator_Medium = 2132083803;
    public static int Widget_Material3_CircularProgressIndicator_Small = 2132083804;
    public static int Widget_Material3_CollapsingToolbar = 2132083805;
    public static int Widget_Material3_CollapsingToolbar_Large = 2132083806;
    public static int Widget_Material3_CollapsingToolbar_Medium = 2132083807;
    public static int Widget_Material3_CompoundButton_CheckBox = 2132083808;
    public static int Widget_Material3_CompoundButton_MaterialSwitch = 2132083809;
    public static int Widget_Material3_CompoundButton_RadioButton = 2132083810;
    public static int Widget_Material3_CompoundButton_Switch = 2132083811;
    /**
     * DockedToolbar_Vibrant, 2132083819, comes after the six Button, IconButton and TextButton
     * entries because 'V' follows 'B', 'I' and 'T'. The FloatingToolbar entries, 2132083845 to
     * 2132083852, repeat the same eight-entry layout, each 33 above its DockedToolbar twin.
     */
    public static int Widget_Material3_DockedToolbar = 2132083812;
    public static int Widget_Material3_DockedToolbar_Button = 2132083813;
    public static int Widget_Material3_DockedToolbar_Button_Vibrant = 2132083814;
    public static int Widget_Material3_DockedToolbar_IconButton = 2132083815;
    public static int Widget_Material3_DockedToolbar_IconButton_Vibrant = 2132083816;
    public static int Widget_Material3_DockedToolbar_TextButton = 2132083817;
    public static int Widget_Material3_DockedToolbar_TextButton_Vibrant = 2132083818;
    public static int Widget_Material3_DockedToolbar_Vibrant = 2132083819;
    public static int Widget_Material3_DrawerLayout = 2132083820;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132083821;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132083822;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132083823;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132083824;
    public static int Widget_Material3_ExtendedFloatingActionButton_Large = 2132083825;
    public static int Widget_Material3_ExtendedFloatingActionButton_Medium = 2132083826;
    public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132083827;
    public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132083828;
    public static int Widget_Material3_ExtendedFloatingActionButton_Small = 2132083829;
    public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132083830;
    public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132083831;
    public static int Widget_Material3_FloatingActionButton_Large_Primary = 2132083832;
    public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2132083833;
    public static int Widget_Material3_FloatingActionButton_Large_Surface = 2132083834;
    public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132083835;
    public static int Widget_Material3_FloatingActionButton_Medium = 2132083836;
    public static int Widget_Material3_FloatingActionButton_Primary = 2132083837;
    public static int Widget_Material3_FloatingActionButton_Secondary = 2132083838;
    public static int Widget_Material3_FloatingActionButton_Small_Primary = 2132083839;
    public static int Widget_Material3_FloatingActionButton_Small_Secondary = 2132083840;
    public static int Widget_Material3_FloatingActionButton_Small_Surface = 2132083841;
    public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132083842;
    public static int Widget_Material3_FloatingActionButton_Surface = 2132083843;
    public static int Widget_Material3_FloatingActionButton_Tertiary = 2132083844;
    public static int Widget_Material3_FloatingToolbar = 2132083845;
    public static int Widget_Material3_FloatingToolbar_Button = 2132083846;
    public static int Widget_Material3_FloatingToolbar_Button_Vibrant = 2132083847;
    public static int Widget_Material3_FloatingToolbar_IconButton = 2132083848;
    public static int Widget_Material3_FloatingToolbar_IconButton_Vibrant = 2132083849;
    public static int Widget_Material3_FloatingToolbar_TextButton = 2132083850;
    public static int Widget_Material3_FloatingToolbar_TextButton_Vibrant = 2132083851;
    public static int Widget_Material3_FloatingToolbar_Vibrant = 2132083852;
    public static int Widget_Material3_Light_ActionBar_Solid = 2132083853;
    /**
     * The two progress indicators and LoadingIndicator take 2132083854 to 2132083857, each base
     * name directly followed by its single extension.
     */
    public static int Widget_Material3_LinearProgressIndicator = 2132083854;
    public static int Widget_Material3_LinearProgressIndicator_Legacy = 2132083855;
    public static int Widget_Material3_LoadingIndicator = 2132083856;
    public static int Widget_Material3_LoadingIndicator_Contained = 2132083857;
    public static int Widget_Material3_MaterialButtonGroup = 2132083858;
    public static int Widget_Material3_MaterialButtonGroup_Connected = 2132083859;
    public static int Widget_Material3_MaterialButtonToggleGroup = 2132083860;
    public static int Widget_Material3_MaterialCalendar = 2132083861;
    public static int Widget_Material3_MaterialCalendar_Day = 2132083862;
    /**
     * In the Material3 MaterialCalendar set, DayOfWeekLabel (2132083866) and DayTextView
     * (2132083867) are listed before the three Day_ states but numbered after them. The Day_
     * states take 2132083863 to 2132083865.
     */
    public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132083866;
    public static int Widget_Material3_MaterialCalendar_DayTextView = 2132083867;
    public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2132083863;
    public static int Widget_Material3_MaterialCalendar_Day_Selected = 2132083864;
    public static int Widget_Material3_MaterialCalendar_Day_Today = 2132083865;
    public static int Widget_Material3_MaterialCalendar_Fullscreen = 2132083868;
    public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132083869;
    public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2132083870;
    public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2132083871;
    public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132083872;
    public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2132083873;
    public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132083874;
    public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2132083875;
    public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132083876;
    public static int Widget_Material3_MaterialCalendar_Item = 2132083877;
    public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132083878;
    public static int Widget_Material3_MaterialCalendar_MonthTextView = 2132083879;
    public static int Widget_Material3_MaterialCalendar_Year = 2132083880;
    /**
     * YearNavigationButton likewise follows Year_Selected and Year_Today in value: 2132083883
     * against 2132083881 and 2132083882.
     */
    public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132083883;
    public static int Widget_Material3_MaterialCalendar_Year_Selected = 2132083881;
    public static int Widget_Material3_MaterialCalendar_Year_Today = 2132083882;
    public static int Widget_Material3_MaterialDivider = 2132083884;
    public static int Widget_Material3_MaterialDivider_Heavy = 2132083885;
    public static int Widget_Material3_MaterialSplitButton = 2132083886;
    /**
     * Widget_Material3_MaterialTimePicker, 2132083887, and its eight extensions up to ImageButton
     * at 2132083895 are each 169 above their Widget_MaterialComponents_TimePicker twin, which
     * starts at 2132084056.
     */
    public static int Widget_Material3_MaterialTimePicker = 2132083887;
    public static int Widget_Material3_MaterialTimePicker_Button = 2132083888;
    public static int Widget_Material3_MaterialTimePicker_Clock = 2132083889;
    public static int Widget_Material3_MaterialTimePicker_Display = 2132083890;
    public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2132083891;
    public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132083892;
    public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083893;
    public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132083894;
    public static int Widget_Material3_MaterialTimePicker_ImageButton = 2132083895;
    public static int Widget_Material3_NavigationRailView = 2132083896;
    public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2132083897;
    public static int Widget_Material3_NavigationRailView_Badge = 2132083898;
    public static int Widget_Material3_NavigationView = 2132083899;
    public static int Widget_Material3_PopupMenu = 2132083900;
    public static int Widget_Material3_PopupMenu_ContextMenu = 2132083901;
    public static int Widget_Material3_PopupMenu_ListPopupWindow = 2132083902;
    public static int Widget_Material3_PopupMenu_Overflow = 2132083903;
    /**
     * The two Search_ fields, 2132083904 and 2132083905, come before SearchBar and SearchView in
     * value, although they are listed after them.
     */
    public static int Widget_Material3_SearchBar = 2132083906;
    public static int Widget_Material3_SearchBar_Outlined = 2132083907;
    public static int Widget_Material3_SearchView = 2132083908;
    public static int Widget_Material3_SearchView_Prefix = 2132083909;
    public static int Widget_Material3_SearchView_Toolbar = 2132083910;
    public static int Widget_Material3_Search_ActionButton_Overflow = 2132083904;
    public static int Widget_Material3_Search_Toolbar_Button_Navigation = 2132083905;
    public static int Widget_Material3_SideSheet = 2132083911;
    public static int Widget_Material3_SideSheet_Detached = 2132083912;
    public static int Widget_Material3_SideSheet_Modal = 2132083913;
    public static int Widget_Material3_SideSheet_Modal_Detached = 2132083914;
    public static int Widget_Material3_Slider = 2132083915;
    public static int Widget_Material3_Slider_Label = 2132083916;
    public static int Widget_Material3_Slider_Legacy = 2132083917;
    public static int Widget_Material3_Slider_Legacy_Label = 2132083918;
    /**
     * The three Material3 Snackbar fields, 2132083919 to 2132083921, are each 118 below their
     * MaterialComponents twins at 2132084037 to 2132084039.
     */
    public static int Widget_Material3_Snackbar = 2132083919;
    public static int Widget_Material3_Snackbar_FullWidth = 2132083920;
    public static int Widget_Material3_Snackbar_TextView = 2132083921;
    public static int Widget_Material3_SplitButton_IconButton_Filled = 2132083922;
    public static int Widget_Material3_SplitButton_IconButton_Filled_Tonal = 2132083923;
    public static int Widget_Material3_SplitButton_LeadingButton_Filled = 2132083924;
    public static int Widget_Material3_SplitButton_LeadingButton_Filled_Tonal = 2132083925;
    public static int Widget_Material3_TabLayout = 2132083926;
    public static int Widget_Material3_TabLayout_OnSurface = 2132083927;
    public static int Widget_Material3_TabLayout_Secondary = 2132083928;
    public static int Widget_Material3_TextInputEditText_FilledBox = 2132083929;
    public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132083930;
    public static int Widget_Material3_TextInputEditText_OutlinedBox = 2132083931;
    public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132083932;
    /**
     * Each TextInputLayout box style lists plain, Dense, Dense_ExposedDropdownMenu and
     * ExposedDropdownMenu in that order. FilledBox takes 2132083933 to 2132083936 and OutlinedBox
     * 2132083937 to 2132083940, so each OutlinedBox entry is its FilledBox twin plus 4.
     */
    public static int Widget_Material3_TextInputLayout_FilledBox = 2132083933;
    public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132083934;
    public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132083935;
    public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132083936;
    public static int Widget_Material3_TextInputLayout_OutlinedBox = 2132083937;
    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132083938;
    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132083939;
    public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132083940;
    public static int Widget_Material3_Toolbar = 2132083941;
    public static int Widget_Material3_Toolbar_OnSurface = 2132083942;
    public static int Widget_Material3_Toolbar_Surface = 2132083943;
    public static int Widget_Material3_Tooltip = 2132083944;
    /**
     * The 126 Widget_MaterialComponents_ fields span 2132083945 to 2132084070.
     */
    public static int Widget_MaterialComponents_ActionBar_Primary = 2132083945;
    public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132083946;
    public static int Widget_MaterialComponents_ActionBar_Solid = 2132083947;
    public static int Widget_MaterialComponents_ActionBar_Surface = 2132083948;
    public static int Widget_MaterialComponents_ActionMode = 2132083949;
    public static int Widget_MaterialComponents_AppBarLayout_Primary = 2132083950;
    public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132083951;
    public static int Widget_MaterialComponents_AppBarLayout_Surface = 2132083952;
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083953;
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083954;
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083955;
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083956;
    public static int Widget_MaterialComponents_Badge = 2132083957;
    public static int Widget_MaterialComponents_BottomAppBar = 2132083958;
    public static int Widget_MaterialComponents_BottomAppBar_Colored = 2132083959;
    public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132083960;
    public static int Widget_MaterialComponents_BottomNavigationView = 2132083961;
    public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2132083962;
    public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132083963;
    public static int Widget_MaterialComponents_BottomSheet = 2132083964;
    public static int Widget_MaterialComponents_BottomSheet_Modal = 2132083965;
    public static int Widget_MaterialComponents_Button = 2132083966;
    public static int Widget_MaterialComponents_Button_Icon = 2132083967;
    public static int Widget_MaterialComponents_Button_OutlinedButton = 2132083968;
    public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132083969;
    public static int Widget_MaterialComponents_Button_TextButton = 2132083970;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2132083971;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132083972;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132083973;
    public static int Widget_MaterialComponents_Button_TextButton_Icon = 2132083974;
    public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132083975;
    public static int Widget_MaterialComponents_Button_UnelevatedButton = 2132083976;
    public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132083977;
    public static int Widget_MaterialComponents_CardView = 2132083978;
    public static int Widget_MaterialComponents_CheckedTextView = 2132083979;
    /**
     * Widget_MaterialComponents_ChipGroup, 2132083984, is again listed ahead of the four Chip_
     * styles and numbered after them, which take 2132083980 to 2132083983.
     */
    public static int Widget_MaterialComponents_ChipGroup = 2132083984;
    public static int Widget_MaterialComponents_Chip_Action = 2132083980;
    public static int Widget_MaterialComponents_Chip_Choice = 2132083981;
    public static int Widget_MaterialComponents_Chip_Entry = 2132083982;
    public static int Widget_MaterialComponents_Chip_Filter = 2132083983;
    public static int Widget_MaterialComponents_CircularProgressIndicator = 2132083985;
    public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132083986;
    public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132083987;
    public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132083988;
    public static int Widget_MaterialComponents_CollapsingToolbar = 2132083989;
    public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2132083990;
    public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2132083991;
    public static int Widget_MaterialComponents_CompoundButton_Switch = 2132083992;
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132083993;
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132083994;
    public static int Widget_MaterialComponents_FloatingActionButton = 2132083995;
    public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2132083996;
    public static int Widget_MaterialComponents_LinearProgressIndicator = 2132083997;
    public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132083998;
    public static int Widget_MaterialComponents_MaterialCalendar = 2132083999;
    public static int Widget_MaterialComponents_MaterialCalendar_Day = 2132084000;
    public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084004;
    public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084005;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084001;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084002;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084003;
    public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084006;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084007;
    /**
     * Up to HeaderCancelButton, each MaterialCalendar entry here is 138 above its Material3 twin;
     * for example, Day is 2132084000 against 2132083862. HeaderConfirmButton, at 2132084008, has
     * no Material3 twin, so the entries after it are 139 apart: HeaderDivider is 2132084009
     * against 2132083870.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084008;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084009;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084010;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132084011;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084012;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084013;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084014;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084015;
    public static int Widget_MaterialComponents_MaterialCalendar_Item = 2132084016;
    public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132084017;
    public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132084018;
    public static int Widget_MaterialComponents_MaterialCalendar_Year = 2132084019;
    public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084022;
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084020;
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084021;
    public static int Widget_MaterialComponents_MaterialDivider = 2132084023;
    public static int Widget_MaterialComponents_NavigationRailView = 2132084024;
    public static int Widget_MaterialComponents_NavigationRailView_Colored = 2132084025;
    public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132084026;
    public static int Widget_MaterialComponents_NavigationRailView_Compact = 2132084027;
    public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132084028;
    public static int Widget_MaterialComponents_NavigationView = 2132084029;
    public static int Widget_MaterialComponents_PopupMenu = 2132084030;
    public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132084031;
    public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132084032;
    public static int Widget_MaterialComponents_PopupMenu_Overflow = 2132084033;
    public static int Widget_MaterialComponents_ProgressIndicator = 2132084034;
    public static int Widget_MaterialComponents_ShapeableImageView = 2132084035;
    public static int Widget_MaterialComponents_Slider = 2132084036;
    public static int Widget_MaterialComponents_Snackbar = 2132084037;
    public static int Widget_MaterialComponents_Snackbar_FullWidth = 2132084038;
    public static int Widget_MaterialComponents_Snackbar_TextView = 2132084039;
    public static int Widget_MaterialComponents_TabLayout = 2132084040;
    public static int Widget_MaterialComponents_TabLayout_Colored = 2132084041;
    public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132084042;
    /**
     * The MaterialComponents TextInputEditText entries, 2132084043 to 2132084046, and
     * TextInputLayout entries, 2132084047 to 2132084054, keep the same suffix order. Here too each
     * OutlinedBox layout is its FilledBox twin plus 4.
     */
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132084043;
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084044;
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132084045;
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084046;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132084047;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132084048;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084049;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084050;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132084051;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132084052;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084053;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084054;
    public static int Widget_MaterialComponents_TextView = 2132084055;
    public static int Widget_MaterialComponents_TimePicker = 2132084056;
    public static int Widget_MaterialComponents_TimePicker_Button = 2132084057;
    public static int Widget_MaterialComponents_TimePicker_Clock = 2132084058;
    public static int Widget_MaterialComponents_TimePicker_Display = 2132084059;
    public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2132084060;
    public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132084061;
    public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132084062;
    public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132084063;
    public static int Widget_MaterialComponents_TimePicker_ImageButton = 2132084064;
    /**
     * ImageButton_ShapeAppearance, 2132084065, extends ImageButton and follows it directly. It has
     * no Material3 twin, which is why the 169 offset to the Material3 time picker stops before it.
     */
    public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132084065;
    public static int Widget_MaterialComponents_Toolbar = 2132084066;
    public static int Widget_MaterialComponents_Toolbar_Primary = 2132084067;
    public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084068;
    public static int Widget_MaterialComponents_Toolbar_Surface = 2132084069;
    public static int Widget_MaterialComponents_Tooltip = 2132084070;
    /**
     * Widget_Support_CoordinatorLayout, 2132084071, is the last Widget_ value, because 'S' sorts
     * after 'M'.
     */
    public static int Widget_Support_CoordinatorLayout = 2132084071;
    /**
     * MineVioDarkTheme and MineVioLightTheme take 2132084072 and 2132084073. They sit after
     * Widget_Support_CoordinatorLayout and before dialog_action1_button in both listing and value,
     * rather than where their spelling would place them.
     */
    public static int MineVioDarkTheme = 2132084072;
    public static int MineVioLightTheme = 2132084073;
    /**
     * The lowercase names come last in both listing and value, 2132084074 to 2132084085. Lowercase
     * letters, 97 and up, compare above both the uppercase letters and the underscore (95).
     */
    public static int dialog_action1_button = 2132084074;
    public static int dialog_action2_button = 2132084075;
    public static int gss_eid_theme = 2132084076;
    public static int mainButton = 2132084077;
    /**
     * mdtp_ActionButton, 2132084078, and mdtp_ActionButton_Text, 2132084079, precede
     * mdtp_ampm_label, 2132084080, because uppercase 'A' (65) sorts before lowercase 'a' (97).
     */
    public static int mdtp_ActionButton = 2132084078;
    public static int mdtp_ActionButton_Text = 2132084079;
    public static int mdtp_ampm_label = 2132084080;
    public static int mdtp_day_of_week_label_condensed = 2132084081;
    public static int mdtp_time_label = 2132084082;
    public static int popup_dark = 2132084083;
    public static int popup_light = 2132084084;
    /**
     * width_match_parent_max_500 holds 2132084085, the largest value in the class and 1397 above
     * AlertDialog_AppCompat. It is 15399562 below Integer.MAX_VALUE, so adding any offset up to
     * that amount to any value here stays within int range.
     */
    public static int width_match_parent_max_500 = 2132084085;
}
