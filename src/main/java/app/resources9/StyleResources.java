package app.resources9;

/**
 * Resource ids of the style resources.
 */
public abstract class StyleResources
{
    /**
     * The resource id for the style resource AlertDialog_AppCompat.
     */
    public static int AlertDialog_AppCompat = 2132082688;

    /**
     * The resource id for the style resource AlertDialog_AppCompat_Light.
     */
    public static int AlertDialog_AppCompat_Light = 2132082689;

    /**
     * The resource id for the style resource Animation_AppCompat_Dialog.
     */
    public static int Animation_AppCompat_Dialog = 2132082690;

    /**
     * The resource id for the style resource Animation_AppCompat_DropDownUp.
     */
    public static int Animation_AppCompat_DropDownUp = 2132082691;

    /**
     * The resource id for the style resource Animation_AppCompat_Tooltip.
     */
    public static int Animation_AppCompat_Tooltip = 2132082692;

    /**
     * The resource id for the style resource Animation_Design_BottomSheetDialog.
     */
    public static int Animation_Design_BottomSheetDialog = 2132082693;

    /**
     * The resource id for the style resource Animation_Material3_BottomSheetDialog.
     */
    public static int Animation_Material3_BottomSheetDialog = 2132082694;

    /**
     * The resource id for the style resource Animation_Material3_SideSheetDialog.
     */
    public static int Animation_Material3_SideSheetDialog = 2132082695;

    /**
     * The resource id for the style resource Animation_Material3_SideSheetDialog_Left.
     */
    public static int Animation_Material3_SideSheetDialog_Left = 2132082696;

    /**
     * The resource id for the style resource Animation_Material3_SideSheetDialog_Right.
     */
    public static int Animation_Material3_SideSheetDialog_Right = 2132082697;

    /**
     * The resource id for the style resource Animation_MaterialComponents_BottomSheetDialog.
     */
    public static int Animation_MaterialComponents_BottomSheetDialog = 2132082698;

    /**
     * The resource id for the style resource AppThemeLegacy.
     */
    public static int AppThemeLegacy = 2132082700;

    /**
     * The resource id for the style resource BaseNewDesignDark.
     */
    public static int BaseNewDesignDark = 2132082980;

    /**
     * The resource id for the style resource BaseNewDesignLight.
     */
    public static int BaseNewDesignLight = 2132082981;

    /**
     * The resource id for the style resource Base_AlertDialog_AppCompat.
     */
    public static int Base_AlertDialog_AppCompat = 2132082701;

    /**
     * The resource id for the style resource Base_AlertDialog_AppCompat_Light.
     */
    public static int Base_AlertDialog_AppCompat_Light = 2132082702;

    /**
     * The resource id for the style resource Base_Animation_AppCompat_Dialog.
     */
    public static int Base_Animation_AppCompat_Dialog = 2132082703;

    /**
     * The resource id for the style resource Base_Animation_AppCompat_DropDownUp.
     */
    public static int Base_Animation_AppCompat_DropDownUp = 2132082704;

    /**
     * The resource id for the style resource Base_Animation_AppCompat_Tooltip.
     */
    public static int Base_Animation_AppCompat_Tooltip = 2132082705;

    /**
     * The resource id for the style resource Base_CardView.
     */
    public static int Base_CardView = 2132082706;

    /**
     * The resource id for the style resource Base_DialogWindowTitleBackground_AppCompat.
     */
    public static int Base_DialogWindowTitleBackground_AppCompat = 2132082708;

    /**
     * The resource id for the style resource Base_DialogWindowTitle_AppCompat.
     */
    public static int Base_DialogWindowTitle_AppCompat = 2132082707;

    /**
     * The resource id for the style resource Base_MaterialAlertDialog_MaterialComponents_Title_Icon.
     */
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082709;

    /**
     * The resource id for the style resource Base_MaterialAlertDialog_MaterialComponents_Title_Panel.
     */
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082710;

    /**
     * The resource id for the style resource Base_MaterialAlertDialog_MaterialComponents_Title_Text.
     */
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082711;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat.
     */
    public static int Base_TextAppearance_AppCompat = 2132082712;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Body1.
     */
    public static int Base_TextAppearance_AppCompat_Body1 = 2132082713;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Body2.
     */
    public static int Base_TextAppearance_AppCompat_Body2 = 2132082714;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Button.
     */
    public static int Base_TextAppearance_AppCompat_Button = 2132082715;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Caption.
     */
    public static int Base_TextAppearance_AppCompat_Caption = 2132082716;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Display1.
     */
    public static int Base_TextAppearance_AppCompat_Display1 = 2132082717;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Display2.
     */
    public static int Base_TextAppearance_AppCompat_Display2 = 2132082718;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Display3.
     */
    public static int Base_TextAppearance_AppCompat_Display3 = 2132082719;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Display4.
     */
    public static int Base_TextAppearance_AppCompat_Display4 = 2132082720;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Headline.
     */
    public static int Base_TextAppearance_AppCompat_Headline = 2132082721;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Inverse = 2132082722;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Large.
     */
    public static int Base_TextAppearance_AppCompat_Large = 2132082723;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Large_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132082724;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large.
     */
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082725;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small.
     */
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082726;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Medium.
     */
    public static int Base_TextAppearance_AppCompat_Medium = 2132082727;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Medium_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082728;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Menu.
     */
    public static int Base_TextAppearance_AppCompat_Menu = 2132082729;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_SearchResult.
     */
    public static int Base_TextAppearance_AppCompat_SearchResult = 2132082730;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_SearchResult_Subtitle.
     */
    public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082731;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_SearchResult_Title.
     */
    public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082732;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Small.
     */
    public static int Base_TextAppearance_AppCompat_Small = 2132082733;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Small_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132082734;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Subhead.
     */
    public static int Base_TextAppearance_AppCompat_Subhead = 2132082735;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Subhead_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082736;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Title.
     */
    public static int Base_TextAppearance_AppCompat_Title = 2132082737;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Title_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132082738;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Tooltip.
     */
    public static int Base_TextAppearance_AppCompat_Tooltip = 2132082739;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionBar_Menu.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082740;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082741;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082742;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionBar_Title.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082743;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082744;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082745;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_ActionMode_Title.
     */
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082746;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_Button.
     */
    public static int Base_TextAppearance_AppCompat_Widget_Button = 2132082747;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored.
     */
    public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082748;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_Button_Colored.
     */
    public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082749;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_Button_Inverse.
     */
    public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082750;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_DropDownItem.
     */
    public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082751;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_PopupMenu_Header.
     */
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082752;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_PopupMenu_Large.
     */
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082753;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_PopupMenu_Small.
     */
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082754;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_Switch.
     */
    public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132082755;

    /**
     * The resource id for the style resource Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem.
     */
    public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082756;

    /**
     * The resource id for the style resource Base_TextAppearance_Material3_Search.
     */
    public static int Base_TextAppearance_Material3_Search = 2132082757;

    /**
     * The resource id for the style resource Base_TextAppearance_MaterialComponents_Button.
     */
    public static int Base_TextAppearance_MaterialComponents_Button = 2132082758;

    /**
     * The resource id for the style resource Base_TextAppearance_MaterialComponents_Headline6.
     */
    public static int Base_TextAppearance_MaterialComponents_Headline6 = 2132082759;

    /**
     * The resource id for the style resource Base_TextAppearance_MaterialComponents_Subtitle2.
     */
    public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082760;

    /**
     * The resource id for the style resource Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item.
     */
    public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082761;

    /**
     * The resource id for the style resource Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle.
     */
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082762;

    /**
     * The resource id for the style resource Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
     */
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082763;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat.
     */
    public static int Base_ThemeOverlay_AppCompat = 2132082809;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat_ActionBar.
     */
    public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132082810;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat_Dark.
     */
    public static int Base_ThemeOverlay_AppCompat_Dark = 2132082811;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat_Dark_ActionBar.
     */
    public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082812;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat_Dialog.
     */
    public static int Base_ThemeOverlay_AppCompat_Dialog = 2132082813;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat_Dialog_Alert.
     */
    public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082814;

    /**
     * The resource id for the style resource Base_ThemeOverlay_AppCompat_Light.
     */
    public static int Base_ThemeOverlay_AppCompat_Light = 2132082815;

    /**
     * The resource id for the style resource Base_ThemeOverlay_Material3_AutoCompleteTextView.
     */
    public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132082816;

    /**
     * The resource id for the style resource Base_ThemeOverlay_Material3_BottomSheetDialog.
     */
    public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132082817;

    /**
     * The resource id for the style resource Base_ThemeOverlay_Material3_Dialog.
     */
    public static int Base_ThemeOverlay_Material3_Dialog = 2132082818;

    /**
     * The resource id for the style resource Base_ThemeOverlay_Material3_SideSheetDialog.
     */
    public static int Base_ThemeOverlay_Material3_SideSheetDialog = 2132082819;

    /**
     * The resource id for the style resource Base_ThemeOverlay_Material3_TextInputEditText.
     */
    public static int Base_ThemeOverlay_Material3_TextInputEditText = 2132082820;

    /**
     * The resource id for the style resource Base_ThemeOverlay_MaterialComponents_Dialog.
     */
    public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082821;

    /**
     * The resource id for the style resource Base_ThemeOverlay_MaterialComponents_Dialog_Alert.
     */
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082822;

    /**
     * The resource id for the style resource Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework.
     */
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082823;

    /**
     * The resource id for the style resource Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework.
     */
    public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082824;

    /**
     * The resource id for the style resource Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog.
     */
    public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082825;

    /**
     * The resource id for the style resource Base_Theme_AppCompat.
     */
    public static int Base_Theme_AppCompat = 2132082764;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_CompactMenu.
     */
    public static int Base_Theme_AppCompat_CompactMenu = 2132082765;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Dialog.
     */
    public static int Base_Theme_AppCompat_Dialog = 2132082766;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_DialogWhenLarge.
     */
    public static int Base_Theme_AppCompat_DialogWhenLarge = 2132082770;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Dialog_Alert.
     */
    public static int Base_Theme_AppCompat_Dialog_Alert = 2132082767;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Dialog_FixedSize.
     */
    public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132082768;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Dialog_MinWidth.
     */
    public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132082769;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light.
     */
    public static int Base_Theme_AppCompat_Light = 2132082771;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light_DarkActionBar.
     */
    public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132082772;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light_Dialog.
     */
    public static int Base_Theme_AppCompat_Light_Dialog = 2132082773;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light_DialogWhenLarge.
     */
    public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082777;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light_Dialog_Alert.
     */
    public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082774;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light_Dialog_FixedSize.
     */
    public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082775;

    /**
     * The resource id for the style resource Base_Theme_AppCompat_Light_Dialog_MinWidth.
     */
    public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082776;

    /**
     * The resource id for the style resource Base_Theme_Material3_Dark.
     */
    public static int Base_Theme_Material3_Dark = 2132082778;

    /**
     * The resource id for the style resource Base_Theme_Material3_Dark_BottomSheetDialog.
     */
    public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2132082779;

    /**
     * The resource id for the style resource Base_Theme_Material3_Dark_Dialog.
     */
    public static int Base_Theme_Material3_Dark_Dialog = 2132082780;

    /**
     * The resource id for the style resource Base_Theme_Material3_Dark_DialogWhenLarge.
     */
    public static int Base_Theme_Material3_Dark_DialogWhenLarge = 2132082782;

    /**
     * The resource id for the style resource Base_Theme_Material3_Dark_Dialog_FixedSize.
     */
    public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132082781;

    /**
     * The resource id for the style resource Base_Theme_Material3_Dark_SideSheetDialog.
     */
    public static int Base_Theme_Material3_Dark_SideSheetDialog = 2132082783;

    /**
     * The resource id for the style resource Base_Theme_Material3_Light.
     */
    public static int Base_Theme_Material3_Light = 2132082784;

    /**
     * The resource id for the style resource Base_Theme_Material3_Light_BottomSheetDialog.
     */
    public static int Base_Theme_Material3_Light_BottomSheetDialog = 2132082785;

    /**
     * The resource id for the style resource Base_Theme_Material3_Light_Dialog.
     */
    public static int Base_Theme_Material3_Light_Dialog = 2132082786;

    /**
     * The resource id for the style resource Base_Theme_Material3_Light_DialogWhenLarge.
     */
    public static int Base_Theme_Material3_Light_DialogWhenLarge = 2132082788;

    /**
     * The resource id for the style resource Base_Theme_Material3_Light_Dialog_FixedSize.
     */
    public static int Base_Theme_Material3_Light_Dialog_FixedSize = 2132082787;

    /**
     * The resource id for the style resource Base_Theme_Material3_Light_SideSheetDialog.
     */
    public static int Base_Theme_Material3_Light_SideSheetDialog = 2132082789;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents.
     */
    public static int Base_Theme_MaterialComponents = 2132082790;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Bridge.
     */
    public static int Base_Theme_MaterialComponents_Bridge = 2132082791;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_CompactMenu.
     */
    public static int Base_Theme_MaterialComponents_CompactMenu = 2132082792;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Dialog.
     */
    public static int Base_Theme_MaterialComponents_Dialog = 2132082793;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_DialogWhenLarge.
     */
    public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2132082798;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Dialog_Alert.
     */
    public static int Base_Theme_MaterialComponents_Dialog_Alert = 2132082794;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Dialog_Bridge.
     */
    public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2132082795;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Dialog_FixedSize.
     */
    public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132082796;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Dialog_MinWidth.
     */
    public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132082797;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light.
     */
    public static int Base_Theme_MaterialComponents_Light = 2132082799;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_Bridge.
     */
    public static int Base_Theme_MaterialComponents_Light_Bridge = 2132082800;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_DarkActionBar.
     */
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132082801;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge.
     */
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082802;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_Dialog.
     */
    public static int Base_Theme_MaterialComponents_Light_Dialog = 2132082803;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_DialogWhenLarge.
     */
    public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082808;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_Dialog_Alert.
     */
    public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082804;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_Dialog_Bridge.
     */
    public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082805;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_Dialog_FixedSize.
     */
    public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082806;

    /**
     * The resource id for the style resource Base_Theme_MaterialComponents_Light_Dialog_MinWidth.
     */
    public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082807;

    /**
     * The resource id for the style resource Base_V14_ThemeOverlay_Material3_BottomSheetDialog.
     */
    public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132082843;

    /**
     * The resource id for the style resource Base_V14_ThemeOverlay_Material3_SideSheetDialog.
     */
    public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132082844;

    /**
     * The resource id for the style resource Base_V14_ThemeOverlay_MaterialComponents_Dialog.
     */
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132082845;

    /**
     * The resource id for the style resource Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert.
     */
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082846;

    /**
     * The resource id for the style resource Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog.
     */
    public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082847;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Dark.
     */
    public static int Base_V14_Theme_Material3_Dark = 2132082826;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Dark_BottomSheetDialog.
     */
    public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132082827;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Dark_Dialog.
     */
    public static int Base_V14_Theme_Material3_Dark_Dialog = 2132082828;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Dark_SideSheetDialog.
     */
    public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132082829;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Light.
     */
    public static int Base_V14_Theme_Material3_Light = 2132082830;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Light_BottomSheetDialog.
     */
    public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132082831;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Light_Dialog.
     */
    public static int Base_V14_Theme_Material3_Light_Dialog = 2132082832;

    /**
     * The resource id for the style resource Base_V14_Theme_Material3_Light_SideSheetDialog.
     */
    public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132082833;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents.
     */
    public static int Base_V14_Theme_MaterialComponents = 2132082834;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Bridge.
     */
    public static int Base_V14_Theme_MaterialComponents_Bridge = 2132082835;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Dialog.
     */
    public static int Base_V14_Theme_MaterialComponents_Dialog = 2132082836;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Dialog_Bridge.
     */
    public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132082837;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Light.
     */
    public static int Base_V14_Theme_MaterialComponents_Light = 2132082838;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Light_Bridge.
     */
    public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132082839;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge.
     */
    public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082840;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Light_Dialog.
     */
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132082841;

    /**
     * The resource id for the style resource Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge.
     */
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082842;

    /**
     * The resource id for the style resource Base_V14_Widget_MaterialComponents_AutoCompleteTextView.
     */
    public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132082848;

    /**
     * The resource id for the style resource Base_V21_ThemeOverlay_AppCompat_Dialog.
     */
    public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132082857;

    /**
     * The resource id for the style resource Base_V21_ThemeOverlay_Material3_BottomSheetDialog.
     */
    public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132082858;

    /**
     * The resource id for the style resource Base_V21_ThemeOverlay_Material3_SideSheetDialog.
     */
    public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132082859;

    /**
     * The resource id for the style resource Base_V21_Theme_AppCompat.
     */
    public static int Base_V21_Theme_AppCompat = 2132082849;

    /**
     * The resource id for the style resource Base_V21_Theme_AppCompat_Dialog.
     */
    public static int Base_V21_Theme_AppCompat_Dialog = 2132082850;

    /**
     * The resource id for the style resource Base_V21_Theme_AppCompat_Light.
     */
    public static int Base_V21_Theme_AppCompat_Light = 2132082851;

    /**
     * The resource id for the style resource Base_V21_Theme_AppCompat_Light_Dialog.
     */
    public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132082852;

    /**
     * The resource id for the style resource Base_V21_Theme_MaterialComponents.
     */
    public static int Base_V21_Theme_MaterialComponents = 2132082853;

    /**
     * The resource id for the style resource Base_V21_Theme_MaterialComponents_Dialog.
     */
    public static int Base_V21_Theme_MaterialComponents_Dialog = 2132082854;

    /**
     * The resource id for the style resource Base_V21_Theme_MaterialComponents_Light.
     */
    public static int Base_V21_Theme_MaterialComponents_Light = 2132082855;

    /**
     * The resource id for the style resource Base_V21_Theme_MaterialComponents_Light_Dialog.
     */
    public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132082856;

    /**
     * The resource id for the style resource Base_V22_Theme_AppCompat.
     */
    public static int Base_V22_Theme_AppCompat = 2132082860;

    /**
     * The resource id for the style resource Base_V22_Theme_AppCompat_Light.
     */
    public static int Base_V22_Theme_AppCompat_Light = 2132082861;

    /**
     * The resource id for the style resource Base_V23_Theme_AppCompat.
     */
    public static int Base_V23_Theme_AppCompat = 2132082862;

    /**
     * The resource id for the style resource Base_V23_Theme_AppCompat_Light.
     */
    public static int Base_V23_Theme_AppCompat_Light = 2132082863;

    /**
     * The resource id for the style resource Base_V24_Theme_Material3_Dark.
     */
    public static int Base_V24_Theme_Material3_Dark = 2132082864;

    /**
     * The resource id for the style resource Base_V24_Theme_Material3_Dark_Dialog.
     */
    public static int Base_V24_Theme_Material3_Dark_Dialog = 2132082865;

    /**
     * The resource id for the style resource Base_V24_Theme_Material3_Light.
     */
    public static int Base_V24_Theme_Material3_Light = 2132082866;

    /**
     * The resource id for the style resource Base_V24_Theme_Material3_Light_Dialog.
     */
    public static int Base_V24_Theme_Material3_Light_Dialog = 2132082867;

    /**
     * The resource id for the style resource Base_V26_Theme_AppCompat.
     */
    public static int Base_V26_Theme_AppCompat = 2132082868;

    /**
     * The resource id for the style resource Base_V26_Theme_AppCompat_Light.
     */
    public static int Base_V26_Theme_AppCompat_Light = 2132082869;

    /**
     * The resource id for the style resource Base_V26_Widget_AppCompat_Toolbar.
     */
    public static int Base_V26_Widget_AppCompat_Toolbar = 2132082870;

    /**
     * The resource id for the style resource Base_V28_Theme_AppCompat.
     */
    public static int Base_V28_Theme_AppCompat = 2132082871;

    /**
     * The resource id for the style resource Base_V28_Theme_AppCompat_Light.
     */
    public static int Base_V28_Theme_AppCompat_Light = 2132082872;

    /**
     * The resource id for the style resource Base_V7_ThemeOverlay_AppCompat_Dialog.
     */
    public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132082877;

    /**
     * The resource id for the style resource Base_V7_Theme_AppCompat.
     */
    public static int Base_V7_Theme_AppCompat = 2132082873;

    /**
     * The resource id for the style resource Base_V7_Theme_AppCompat_Dialog.
     */
    public static int Base_V7_Theme_AppCompat_Dialog = 2132082874;

    /**
     * The resource id for the style resource Base_V7_Theme_AppCompat_Light.
     */
    public static int Base_V7_Theme_AppCompat_Light = 2132082875;

    /**
     * The resource id for the style resource Base_V7_Theme_AppCompat_Light_Dialog.
     */
    public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132082876;

    /**
     * The resource id for the style resource Base_V7_Widget_AppCompat_AutoCompleteTextView.
     */
    public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132082878;

    /**
     * The resource id for the style resource Base_V7_Widget_AppCompat_EditText.
     */
    public static int Base_V7_Widget_AppCompat_EditText = 2132082879;

    /**
     * The resource id for the style resource Base_V7_Widget_AppCompat_Toolbar.
     */
    public static int Base_V7_Widget_AppCompat_Toolbar = 2132082880;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionBar.
     */
    public static int Base_Widget_AppCompat_ActionBar = 2132082881;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionBar_Solid.
     */
    public static int Base_Widget_AppCompat_ActionBar_Solid = 2132082882;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionBar_TabBar.
     */
    public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132082883;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionBar_TabText.
     */
    public static int Base_Widget_AppCompat_ActionBar_TabText = 2132082884;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionBar_TabView.
     */
    public static int Base_Widget_AppCompat_ActionBar_TabView = 2132082885;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionButton.
     */
    public static int Base_Widget_AppCompat_ActionButton = 2132082886;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionButton_CloseMode.
     */
    public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132082887;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionButton_Overflow.
     */
    public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132082888;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActionMode.
     */
    public static int Base_Widget_AppCompat_ActionMode = 2132082889;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ActivityChooserView.
     */
    public static int Base_Widget_AppCompat_ActivityChooserView = 2132082890;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_AutoCompleteTextView.
     */
    public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132082891;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Button.
     */
    public static int Base_Widget_AppCompat_Button = 2132082892;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ButtonBar.
     */
    public static int Base_Widget_AppCompat_ButtonBar = 2132082898;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ButtonBar_AlertDialog.
     */
    public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132082899;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Button_Borderless.
     */
    public static int Base_Widget_AppCompat_Button_Borderless = 2132082893;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Button_Borderless_Colored.
     */
    public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132082894;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Button_ButtonBar_AlertDialog.
     */
    public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132082895;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Button_Colored.
     */
    public static int Base_Widget_AppCompat_Button_Colored = 2132082896;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Button_Small.
     */
    public static int Base_Widget_AppCompat_Button_Small = 2132082897;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_CompoundButton_CheckBox.
     */
    public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132082900;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_CompoundButton_RadioButton.
     */
    public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132082901;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_CompoundButton_Switch.
     */
    public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132082902;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_DrawerArrowToggle.
     */
    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132082903;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_DrawerArrowToggle_Common.
     */
    public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132082904;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_DropDownItem_Spinner.
     */
    public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132082905;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_EditText.
     */
    public static int Base_Widget_AppCompat_EditText = 2132082906;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ImageButton.
     */
    public static int Base_Widget_AppCompat_ImageButton = 2132082907;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_ActionBar.
     */
    public static int Base_Widget_AppCompat_Light_ActionBar = 2132082908;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_ActionBar_Solid.
     */
    public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132082909;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_ActionBar_TabBar.
     */
    public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132082910;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_ActionBar_TabText.
     */
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132082911;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse.
     */
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132082912;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_ActionBar_TabView.
     */
    public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132082913;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_PopupMenu.
     */
    public static int Base_Widget_AppCompat_Light_PopupMenu = 2132082914;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Light_PopupMenu_Overflow.
     */
    public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132082915;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ListMenuView.
     */
    public static int Base_Widget_AppCompat_ListMenuView = 2132082916;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ListPopupWindow.
     */
    public static int Base_Widget_AppCompat_ListPopupWindow = 2132082917;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ListView.
     */
    public static int Base_Widget_AppCompat_ListView = 2132082918;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ListView_DropDown.
     */
    public static int Base_Widget_AppCompat_ListView_DropDown = 2132082919;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ListView_Menu.
     */
    public static int Base_Widget_AppCompat_ListView_Menu = 2132082920;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_PopupMenu.
     */
    public static int Base_Widget_AppCompat_PopupMenu = 2132082921;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_PopupMenu_Overflow.
     */
    public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132082922;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_PopupWindow.
     */
    public static int Base_Widget_AppCompat_PopupWindow = 2132082923;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ProgressBar.
     */
    public static int Base_Widget_AppCompat_ProgressBar = 2132082924;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_ProgressBar_Horizontal.
     */
    public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132082925;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_RatingBar.
     */
    public static int Base_Widget_AppCompat_RatingBar = 2132082926;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_RatingBar_Indicator.
     */
    public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132082927;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_RatingBar_Small.
     */
    public static int Base_Widget_AppCompat_RatingBar_Small = 2132082928;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_SearchView.
     */
    public static int Base_Widget_AppCompat_SearchView = 2132082929;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_SearchView_ActionBar.
     */
    public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132082930;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_SeekBar.
     */
    public static int Base_Widget_AppCompat_SeekBar = 2132082931;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_SeekBar_Discrete.
     */
    public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132082932;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Spinner.
     */
    public static int Base_Widget_AppCompat_Spinner = 2132082933;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Spinner_Underlined.
     */
    public static int Base_Widget_AppCompat_Spinner_Underlined = 2132082934;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_TextView.
     */
    public static int Base_Widget_AppCompat_TextView = 2132082935;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_TextView_SpinnerItem.
     */
    public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132082936;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Toolbar.
     */
    public static int Base_Widget_AppCompat_Toolbar = 2132082937;

    /**
     * The resource id for the style resource Base_Widget_AppCompat_Toolbar_Button_Navigation.
     */
    public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132082938;

    /**
     * The resource id for the style resource Base_Widget_Design_TabLayout.
     */
    public static int Base_Widget_Design_TabLayout = 2132082939;

    /**
     * The resource id for the style resource Base_Widget_Material3_ActionBar_Solid.
     */
    public static int Base_Widget_Material3_ActionBar_Solid = 2132082940;

    /**
     * The resource id for the style resource Base_Widget_Material3_ActionMode.
     */
    public static int Base_Widget_Material3_ActionMode = 2132082941;

    /**
     * The resource id for the style resource Base_Widget_Material3_BottomNavigationView.
     */
    public static int Base_Widget_Material3_BottomNavigationView = 2132082942;

    /**
     * The resource id for the style resource Base_Widget_Material3_CardView.
     */
    public static int Base_Widget_Material3_CardView = 2132082943;

    /**
     * The resource id for the style resource Base_Widget_Material3_Chip.
     */
    public static int Base_Widget_Material3_Chip = 2132082944;

    /**
     * The resource id for the style resource Base_Widget_Material3_CollapsingToolbar.
     */
    public static int Base_Widget_Material3_CollapsingToolbar = 2132082945;

    /**
     * The resource id for the style resource Base_Widget_Material3_CompoundButton_CheckBox.
     */
    public static int Base_Widget_Material3_CompoundButton_CheckBox = 2132082946;

    /**
     * The resource id for the style resource Base_Widget_Material3_CompoundButton_RadioButton.
     */
    public static int Base_Widget_Material3_CompoundButton_RadioButton = 2132082947;

    /**
     * The resource id for the style resource Base_Widget_Material3_CompoundButton_Switch.
     */
    public static int Base_Widget_Material3_CompoundButton_Switch = 2132082948;

    /**
     * The resource id for the style resource Base_Widget_Material3_DockedToolbar.
     */
    public static int Base_Widget_Material3_DockedToolbar = 2132082949;

    /**
     * The resource id for the style resource Base_Widget_Material3_ExtendedFloatingActionButton.
     */
    public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2132082950;

    /**
     * The resource id for the style resource Base_Widget_Material3_ExtendedFloatingActionButton_Icon.
     */
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132082951;

    /**
     * The resource id for the style resource Base_Widget_Material3_ExtendedFloatingActionButton_Large.
     */
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Large = 2132082952;

    /**
     * The resource id for the style resource Base_Widget_Material3_ExtendedFloatingActionButton_Medium.
     */
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Medium = 2132082953;

    /**
     * The resource id for the style resource Base_Widget_Material3_ExtendedFloatingActionButton_Small.
     */
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Small = 2132082954;

    /**
     * The resource id for the style resource Base_Widget_Material3_FloatingActionButton.
     */
    public static int Base_Widget_Material3_FloatingActionButton = 2132082955;

    /**
     * The resource id for the style resource Base_Widget_Material3_FloatingActionButton_Large.
     */
    public static int Base_Widget_Material3_FloatingActionButton_Large = 2132082956;

    /**
     * The resource id for the style resource Base_Widget_Material3_FloatingActionButton_Medium.
     */
    public static int Base_Widget_Material3_FloatingActionButton_Medium = 2132082957;

    /**
     * The resource id for the style resource Base_Widget_Material3_FloatingActionButton_Small.
     */
    public static int Base_Widget_Material3_FloatingActionButton_Small = 2132082958;

    /**
     * The resource id for the style resource Base_Widget_Material3_FloatingToolbar.
     */
    public static int Base_Widget_Material3_FloatingToolbar = 2132082959;

    /**
     * The resource id for the style resource Base_Widget_Material3_Light_ActionBar_Solid.
     */
    public static int Base_Widget_Material3_Light_ActionBar_Solid = 2132082960;

    /**
     * The resource id for the style resource Base_Widget_Material3_MaterialCalendar_NavigationButton.
     */
    public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132082961;

    /**
     * The resource id for the style resource Base_Widget_Material3_Snackbar.
     */
    public static int Base_Widget_Material3_Snackbar = 2132082962;

    /**
     * The resource id for the style resource Base_Widget_Material3_TabLayout.
     */
    public static int Base_Widget_Material3_TabLayout = 2132082963;

    /**
     * The resource id for the style resource Base_Widget_Material3_TabLayout_OnSurface.
     */
    public static int Base_Widget_Material3_TabLayout_OnSurface = 2132082964;

    /**
     * The resource id for the style resource Base_Widget_Material3_TabLayout_Secondary.
     */
    public static int Base_Widget_Material3_TabLayout_Secondary = 2132082965;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_AutoCompleteTextView.
     */
    public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132082966;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_CheckedTextView.
     */
    public static int Base_Widget_MaterialComponents_CheckedTextView = 2132082967;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_Chip.
     */
    public static int Base_Widget_MaterialComponents_Chip = 2132082968;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton.
     */
    public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132082969;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton.
     */
    public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132082970;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_PopupMenu.
     */
    public static int Base_Widget_MaterialComponents_PopupMenu = 2132082971;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_PopupMenu_ContextMenu.
     */
    public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132082972;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow.
     */
    public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132082973;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_PopupMenu_Overflow.
     */
    public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132082974;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_Slider.
     */
    public static int Base_Widget_MaterialComponents_Slider = 2132082975;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_Snackbar.
     */
    public static int Base_Widget_MaterialComponents_Snackbar = 2132082976;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_TextInputEditText.
     */
    public static int Base_Widget_MaterialComponents_TextInputEditText = 2132082977;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_TextInputLayout.
     */
    public static int Base_Widget_MaterialComponents_TextInputLayout = 2132082978;

    /**
     * The resource id for the style resource Base_Widget_MaterialComponents_TextView.
     */
    public static int Base_Widget_MaterialComponents_TextView = 2132082979;

    /**
     * The resource id for the style resource Body1.
     */
    public static int Body1 = 2132082982;

    /**
     * The resource id for the style resource Body2.
     */
    public static int Body2 = 2132082983;

    /**
     * The resource id for the style resource Body3.
     */
    public static int Body3 = 2132082984;

    /**
     * The resource id for the style resource Body4.
     */
    public static int Body4 = 2132082985;

    /**
     * The resource id for the style resource Body5.
     */
    public static int Body5 = 2132082986;

    /**
     * The resource id for the style resource Body6.
     */
    public static int Body6 = 2132082987;

    /**
     * The resource id for the style resource Body7.
     */
    public static int Body7 = 2132082988;

    /**
     * The resource id for the style resource Body8.
     */
    public static int Body8 = 2132082989;

    /**
     * The resource id for the style resource BottomSheetStyleDark.
     */
    public static int BottomSheetStyleDark = 2132082993;

    /**
     * The resource id for the style resource BottomSheetStyleLight.
     */
    public static int BottomSheetStyleLight = 2132082994;

    /**
     * The resource id for the style resource BottomSheetThemeDark.
     */
    public static int BottomSheetThemeDark = 2132082995;

    /**
     * The resource id for the style resource BottomSheetThemeLight.
     */
    public static int BottomSheetThemeLight = 2132082996;

    /**
     * The resource id for the style resource Button.
     */
    public static int Button = 2132082997;

    /**
     * The resource id for the style resource Button_Large.
     */
    public static int Button_Large = 2132082998;

    /**
     * The resource id for the style resource Button_Large_Fill1.
     */
    public static int Button_Large_Fill1 = 2132082999;

    /**
     * The resource id for the style resource Button_Large_Fill1_Gray.
     */
    public static int Button_Large_Fill1_Gray = 2132083000;

    /**
     * The resource id for the style resource Button_Large_Fill1_Green.
     */
    public static int Button_Large_Fill1_Green = 2132083001;

    /**
     * The resource id for the style resource Button_Large_Fill2.
     */
    public static int Button_Large_Fill2 = 2132083002;

    /**
     * The resource id for the style resource Button_Large_Sticky.
     */
    public static int Button_Large_Sticky = 2132083003;

    /**
     * The resource id for the style resource Button_Large_Stroke1.
     */
    public static int Button_Large_Stroke1 = 2132083004;

    /**
     * The resource id for the style resource Button_Large_Stroke2.
     */
    public static int Button_Large_Stroke2 = 2132083005;

    /**
     * The resource id for the style resource Button_Large_Stroke3.
     */
    public static int Button_Large_Stroke3 = 2132083006;

    /**
     * The resource id for the style resource Button_Large_Text1.
     */
    public static int Button_Large_Text1 = 2132083007;

    /**
     * The resource id for the style resource Button_Large_Text2.
     */
    public static int Button_Large_Text2 = 2132083008;

    /**
     * The resource id for the style resource Button_Medium.
     */
    public static int Button_Medium = 2132083009;

    /**
     * The resource id for the style resource Button_Medium_Fill1.
     */
    public static int Button_Medium_Fill1 = 2132083010;

    /**
     * The resource id for the style resource Button_Medium_Fill1_Gray.
     */
    public static int Button_Medium_Fill1_Gray = 2132083011;

    /**
     * The resource id for the style resource Button_Medium_Sticky.
     */
    public static int Button_Medium_Sticky = 2132083012;

    /**
     * The resource id for the style resource Button_Medium_Stroke1.
     */
    public static int Button_Medium_Stroke1 = 2132083013;

    /**
     * The resource id for the style resource Button_Medium_Stroke2.
     */
    public static int Button_Medium_Stroke2 = 2132083014;

    /**
     * The resource id for the style resource Button_Small.
     */
    public static int Button_Small = 2132083015;

    /**
     * The resource id for the style resource Button_Small_Fill1.
     */
    public static int Button_Small_Fill1 = 2132083016;

    /**
     * The resource id for the style resource Button_Small_Fill1_Gray.
     */
    public static int Button_Small_Fill1_Gray = 2132083017;

    /**
     * The resource id for the style resource Button_Small_Fill1_Green.
     */
    public static int Button_Small_Fill1_Green = 2132083018;

    /**
     * The resource id for the style resource Button_Small_Fill2.
     */
    public static int Button_Small_Fill2 = 2132083019;

    /**
     * The resource id for the style resource Button_Small_Fill2_Gray.
     */
    public static int Button_Small_Fill2_Gray = 2132083020;

    /**
     * The resource id for the style resource Button_Small_Fill3.
     */
    public static int Button_Small_Fill3 = 2132083021;

    /**
     * The resource id for the style resource Button_Small_Stroke1.
     */
    public static int Button_Small_Stroke1 = 2132083022;

    /**
     * The resource id for the style resource Button_Small_Stroke2.
     */
    public static int Button_Small_Stroke2 = 2132083023;

    /**
     * The resource id for the style resource Button_Small_Stroke4.
     */
    public static int Button_Small_Stroke4 = 2132083024;

    /**
     * The resource id for the style resource Button_Small_Text1.
     */
    public static int Button_Small_Text1 = 2132083025;

    /**
     * The resource id for the style resource CardView.
     */
    public static int CardView = 2132083034;

    /**
     * The resource id for the style resource CardView_Dark.
     */
    public static int CardView_Dark = 2132083035;

    /**
     * The resource id for the style resource CardView_Light.
     */
    public static int CardView_Light = 2132083036;

    /**
     * The resource id for the style resource CheckBoxStyleForMakeButtonNull.
     */
    public static int CheckBoxStyleForMakeButtonNull = 2132083037;

    /**
     * The resource id for the style resource ChipPressChoice.
     */
    public static int ChipPressChoice = 2132083040;

    /**
     * The resource id for the style resource CurrencyLabelEditTextStyle.
     */
    public static int CurrencyLabelEditTextStyle = 2132083041;

    /**
     * The resource id for the style resource DarkTheme.
     */
    public static int DarkTheme = 2132083042;

    /**
     * The resource id for the style resource DarkTheme_Dialog.
     */
    public static int DarkTheme_Dialog = 2132083043;

    /**
     * The resource id for the style resource DarkTheme_Dialog_ActionButton.
     */
    public static int DarkTheme_Dialog_ActionButton = 2132083044;

    /**
     * The resource id for the style resource DarkTheme_Dialog_Message.
     */
    public static int DarkTheme_Dialog_Message = 2132083045;

    /**
     * The resource id for the style resource DarkTheme_Dialog_Title.
     */
    public static int DarkTheme_Dialog_Title = 2132083046;

    /**
     * The resource id for the style resource DialogAnimationSlideRightLeft.
     */
    public static int DialogAnimationSlideRightLeft = 2132083048;

    /**
     * The resource id for the style resource DialogAnimationSlideUpDown.
     */
    public static int DialogAnimationSlideUpDown = 2132083049;

    /**
     * The resource id for the style resource DialogScale.
     */
    public static int DialogScale = 2132083050;

    /**
     * The resource id for the style resource DialogWindowTheme.
     */
    public static int DialogWindowTheme = 2132083052;

    /**
     * The resource id for the style resource EdgeToEdgeFloatingDialogTheme.
     */
    public static int EdgeToEdgeFloatingDialogTheme = 2132083053;

    /**
     * The resource id for the style resource EdgeToEdgeFloatingDialogWindowTheme.
     */
    public static int EdgeToEdgeFloatingDialogWindowTheme = 2132083054;

    /**
     * The resource id for the style resource FloatingDialogWindowTheme.
     */
    public static int FloatingDialogWindowTheme = 2132083055;

    /**
     * The resource id for the style resource FontBold.
     */
    public static int FontBold = 2132083056;

    /**
     * The resource id for the style resource FontExtraBold.
     */
    public static int FontExtraBold = 2132083057;

    /**
     * The resource id for the style resource FontLight.
     */
    public static int FontLight = 2132083058;

    /**
     * The resource id for the style resource FontMedium.
     */
    public static int FontMedium = 2132083059;

    /**
     * The resource id for the style resource FontRegular.
     */
    public static int FontRegular = 2132083060;

    /**
     * The resource id for the style resource FullScreenDialogWithStatusBar.
     */
    public static int FullScreenDialogWithStatusBar = 2132083062;

    /**
     * The resource id for the style resource H1.
     */
    public static int H1 = 2132083064;

    /**
     * The resource id for the style resource H2.
     */
    public static int H2 = 2132083065;

    /**
     * The resource id for the style resource H3.
     */
    public static int H3 = 2132083066;

    /**
     * The resource id for the style resource GalraDorDarkTheme.
     */
    public static int GalraDorDarkTheme = 2132083067;

    /**
     * The resource id for the style resource GalraDorLightTheme.
     */
    public static int GalraDorLightTheme = 2132083068;

    /**
     * The resource id for the style resource MainNewDesignDarkTheme.
     */
    public static int MainNewDesignDarkTheme = 2132083073;

    /**
     * The resource id for the style resource MainNewDesignLightTheme.
     */
    public static int MainNewDesignLightTheme = 2132083074;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3.
     */
    public static int MaterialAlertDialog_Material3 = 2132083075;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Animation.
     */
    public static int MaterialAlertDialog_Material3_Animation = 2132083076;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Body_Text.
     */
    public static int MaterialAlertDialog_Material3_Body_Text = 2132083077;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Body_Text_CenterStacked.
     */
    public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132083078;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Title_Icon.
     */
    public static int MaterialAlertDialog_Material3_Title_Icon = 2132083079;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Title_Icon_CenterStacked.
     */
    public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132083080;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Title_Panel.
     */
    public static int MaterialAlertDialog_Material3_Title_Panel = 2132083081;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Title_Panel_CenterStacked.
     */
    public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132083082;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Title_Text.
     */
    public static int MaterialAlertDialog_Material3_Title_Text = 2132083083;

    /**
     * The resource id for the style resource MaterialAlertDialog_Material3_Title_Text_CenterStacked.
     */
    public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132083084;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents.
     */
    public static int MaterialAlertDialog_MaterialComponents = 2132083085;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Body_Text.
     */
    public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083086;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar.
     */
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083087;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner.
     */
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083088;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Title_Icon.
     */
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083089;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked.
     */
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083090;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Title_Panel.
     */
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083091;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked.
     */
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083092;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Title_Text.
     */
    public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083093;

    /**
     * The resource id for the style resource MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked.
     */
    public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083094;

    /**
     * The resource id for the style resource Motion_Material3_Spring_Standard_Default_Effects.
     */
    public static int Motion_Material3_Spring_Standard_Default_Effects = 2132083095;

    /**
     * The resource id for the style resource Motion_Material3_Spring_Standard_Default_Spatial.
     */
    public static int Motion_Material3_Spring_Standard_Default_Spatial = 2132083096;

    /**
     * The resource id for the style resource Motion_Material3_Spring_Standard_Fast_Effects.
     */
    public static int Motion_Material3_Spring_Standard_Fast_Effects = 2132083097;

    /**
     * The resource id for the style resource Motion_Material3_Spring_Standard_Fast_Spatial.
     */
    public static int Motion_Material3_Spring_Standard_Fast_Spatial = 2132083098;

    /**
     * The resource id for the style resource Motion_Material3_Spring_Standard_Slow_Effects.
     */
    public static int Motion_Material3_Spring_Standard_Slow_Effects = 2132083099;

    /**
     * The resource id for the style resource Motion_Material3_Spring_Standard_Slow_Spatial.
     */
    public static int Motion_Material3_Spring_Standard_Slow_Spatial = 2132083100;

    /**
     * The resource id for the style resource NPWidget.
     */
    public static int NPWidget = 2132083102;

    /**
     * The resource id for the style resource NPWidget_Holo_Light_NumberPicker.
     */
    public static int NPWidget_Holo_Light_NumberPicker = 2132083103;

    /**
     * The resource id for the style resource NPWidget_Holo_NumberPicker.
     */
    public static int NPWidget_Holo_NumberPicker = 2132083104;

    /**
     * The resource id for the style resource NPWidget_NumberPicker.
     */
    public static int NPWidget_NumberPicker = 2132083105;

    /**
     * The resource id for the style resource NewDesignTransparentDarkTheme.
     */
    public static int NewDesignTransparentDarkTheme = 2132083111;

    /**
     * The resource id for the style resource NewDesignTransparentLightTheme.
     */
    public static int NewDesignTransparentLightTheme = 2132083112;

    /**
     * The resource id for the style resource NoDarkTheme.
     */
    public static int NoDarkTheme = 2132083113;

    /**
     * The resource id for the style resource NoticeText.
     */
    public static int NoticeText = 2132083114;

    /**
     * The resource id for the style resource Notification.
     */
    public static int Notification = 2132083115;

    /**
     * The resource id for the style resource NotificationAdaptive.
     */
    public static int NotificationAdaptive = 2132083116;

    /**
     * The resource id for the style resource NotificationInfo.
     */
    public static int NotificationInfo = 2132083117;

    /**
     * The resource id for the style resource NotificationInfoAdaptive.
     */
    public static int NotificationInfoAdaptive = 2132083118;

    /**
     * The resource id for the style resource NotificationLine2.
     */
    public static int NotificationLine2 = 2132083119;

    /**
     * The resource id for the style resource NotificationLine2Adaptive.
     */
    public static int NotificationLine2Adaptive = 2132083120;

    /**
     * The resource id for the style resource NotificationTitle.
     */
    public static int NotificationTitle = 2132083121;

    /**
     * The resource id for the style resource NotificationTitleAdaptive.
     */
    public static int NotificationTitleAdaptive = 2132083122;

    /**
     * The resource id for the style resource OverLine1.
     */
    public static int OverLine1 = 2132083123;

    /**
     * The resource id for the style resource OverLine2.
     */
    public static int OverLine2 = 2132083124;

    /**
     * The resource id for the style resource OverLine3.
     */
    public static int OverLine3 = 2132083125;

    /**
     * The resource id for the style resource OverLine4.
     */
    public static int OverLine4 = 2132083126;

    /**
     * The resource id for the style resource OverLine5.
     */
    public static int OverLine5 = 2132083127;

    /**
     * The resource id for the style resource Platform_AppCompat.
     */
    public static int Platform_AppCompat = 2132083129;

    /**
     * The resource id for the style resource Platform_AppCompat_Light.
     */
    public static int Platform_AppCompat_Light = 2132083130;

    /**
     * The resource id for the style resource Platform_MaterialComponents.
     */
    public static int Platform_MaterialComponents = 2132083131;

    /**
     * The resource id for the style resource Platform_MaterialComponents_Dialog.
     */
    public static int Platform_MaterialComponents_Dialog = 2132083132;

    /**
     * The resource id for the style resource Platform_MaterialComponents_Light.
     */
    public static int Platform_MaterialComponents_Light = 2132083133;

    /**
     * The resource id for the style resource Platform_MaterialComponents_Light_Dialog.
     */
    public static int Platform_MaterialComponents_Light_Dialog = 2132083134;

    /**
     * The resource id for the style resource Platform_ThemeOverlay_AppCompat.
     */
    public static int Platform_ThemeOverlay_AppCompat = 2132083135;

    /**
     * The resource id for the style resource Platform_ThemeOverlay_AppCompat_Dark.
     */
    public static int Platform_ThemeOverlay_AppCompat_Dark = 2132083136;

    /**
     * The resource id for the style resource Platform_ThemeOverlay_AppCompat_Light.
     */
    public static int Platform_ThemeOverlay_AppCompat_Light = 2132083137;

    /**
     * The resource id for the style resource Platform_V21_AppCompat.
     */
    public static int Platform_V21_AppCompat = 2132083138;

    /**
     * The resource id for the style resource Platform_V21_AppCompat_Light.
     */
    public static int Platform_V21_AppCompat_Light = 2132083139;

    /**
     * The resource id for the style resource Platform_V25_AppCompat.
     */
    public static int Platform_V25_AppCompat = 2132083140;

    /**
     * The resource id for the style resource Platform_V25_AppCompat_Light.
     */
    public static int Platform_V25_AppCompat_Light = 2132083141;

    /**
     * The resource id for the style resource Platform_Widget_AppCompat_Spinner.
     */
    public static int Platform_Widget_AppCompat_Spinner = 2132083142;

    /**
     * The resource id for the style resource ProgressNew.
     */
    public static int ProgressNew = 2132083144;

    /**
     * The resource id for the style resource RtlOverlay_DialogWindowTitle_AppCompat.
     */
    public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132083146;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_ActionBar_TitleItem.
     */
    public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083147;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_DialogTitle_Icon.
     */
    public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083148;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_PopupMenuItem.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083149;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083150;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083151;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083152;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_PopupMenuItem_Text.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083153;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_PopupMenuItem_Title.
     */
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083154;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_SearchView_MagIcon.
     */
    public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083160;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_Search_DropDown.
     */
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083155;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1.
     */
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083156;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2.
     */
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083157;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_Search_DropDown_Query.
     */
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083158;

    /**
     * The resource id for the style resource RtlOverlay_Widget_AppCompat_Search_DropDown_Text.
     */
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083159;

    /**
     * The resource id for the style resource RtlUnderlay_Widget_AppCompat_ActionButton.
     */
    public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083161;

    /**
     * The resource id for the style resource RtlUnderlay_Widget_AppCompat_ActionButton_Overflow.
     */
    public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083162;

    /**
     * The resource id for the style resource SH1.
     */
    public static int SH1 = 2132083163;

    /**
     * The resource id for the style resource SH2.
     */
    public static int SH2 = 2132083164;

    /**
     * The resource id for the style resource SH3.
     */
    public static int SH3 = 2132083165;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_Button.
     */
    public static int ShapeAppearanceOverlay_Material3_Button = 2132083239;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_Chip.
     */
    public static int ShapeAppearanceOverlay_Material3_Chip = 2132083240;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_Corner_Bottom.
     */
    public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132083241;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_Corner_Left.
     */
    public static int ShapeAppearanceOverlay_Material3_Corner_Left = 2132083242;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_Corner_Right.
     */
    public static int ShapeAppearanceOverlay_Material3_Corner_Right = 2132083243;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_Corner_Top.
     */
    public static int ShapeAppearanceOverlay_Material3_Corner_Top = 2132083244;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_FloatingActionButton.
     */
    public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132083245;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_NavigationView_Item.
     */
    public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132083246;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_SearchBar.
     */
    public static int ShapeAppearanceOverlay_Material3_SearchBar = 2132083247;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_Material3_SearchView.
     */
    public static int ShapeAppearanceOverlay_Material3_SearchView = 2132083248;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialAlertDialog_Material3.
     */
    public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132083249;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_BottomSheet.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083250;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_Chip.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083251;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083252;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083253;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083254;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083255;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083256;

    /**
     * The resource id for the style resource ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083257;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Badge_Large_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132083167;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Badge_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Badge_Shape = 2132083168;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132083169;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape = 2132083180;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Large_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_Button_Large_Container_Shape_Round = 2132083170;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Large_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_Button_Large_Selected_Container_Shape_Square = 2132083171;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Medium_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_Button_Medium_Container_Shape_Round = 2132083172;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Medium_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_Button_Medium_Selected_Container_Shape_Square = 2132083173;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Small_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_Button_Small_Container_Shape_Round = 2132083174;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Small_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_Button_Small_Selected_Container_Shape_Square = 2132083175;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Xlarge_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_Button_Xlarge_Container_Shape_Round = 2132083176;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Xlarge_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_Button_Xlarge_Selected_Container_Shape_Square = 2132083177;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Xsmall_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_Button_Xsmall_Container_Shape_Round = 2132083178;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Button_Xsmall_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_Button_Xsmall_Selected_Container_Shape_Square = 2132083179;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132083181;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Large_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Large_Container_Shape_Round = 2132083182;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Large_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Large_Selected_Container_Shape_Square = 2132083183;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Medium_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Medium_Container_Shape_Round = 2132083184;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Medium_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Medium_Selected_Container_Shape_Square = 2132083185;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Small_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Small_Container_Shape_Round = 2132083186;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Small_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Small_Selected_Container_Shape_Square = 2132083187;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Xlarge_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Xlarge_Container_Shape_Round = 2132083188;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Xlarge_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Xlarge_Selected_Container_Shape_Square = 2132083189;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Xsmall_Container_Shape_Round.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Xsmall_Container_Shape_Round = 2132083190;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_IconButton_Xsmall_Selected_Container_Shape_Square.
     */
    public static int ShapeAppearance_M3_Comp_IconButton_Xsmall_Selected_Container_Shape_Square = 2132083191;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_NavBar_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_NavBar_Container_Shape = 2132083192;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_NavBar_Item_ActiveIndicator_Shape.
     */
    public static int ShapeAppearance_M3_Comp_NavBar_Item_ActiveIndicator_Shape = 2132083193;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_NavRail_Collapsed_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_NavRail_Collapsed_Container_Shape = 2132083194;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_NavRail_Expanded_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_NavRail_Expanded_Container_Shape = 2132083195;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_NavRail_Item_ActiveIndicator_Shape.
     */
    public static int ShapeAppearance_M3_Comp_NavRail_Item_ActiveIndicator_Shape = 2132083196;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape.
     */
    public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132083197;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape.
     */
    public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132083198;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_SearchBar_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132083199;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132083200;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132083201;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Switch_Handle_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132083202;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Switch_StateLayer_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132083203;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Switch_Track_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132083204;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Toolbar_Docked_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Toolbar_Docked_Container_Shape = 2132083205;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Toolbar_Floating_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Toolbar_Floating_Container_Shape = 2132083206;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Comp_Toolbar_Vibrant_Vibrant_Container_Shape.
     */
    public static int ShapeAppearance_M3_Comp_Toolbar_Vibrant_Vibrant_Container_Shape = 2132083207;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_ExtraExtraLarge.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraExtraLarge = 2132083208;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083209;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_ExtraLargeIncreased.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLargeIncreased = 2132083210;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083211;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_Full.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083212;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_Large.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083213;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_LargeIncreased.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_LargeIncreased = 2132083214;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_Medium.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083215;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_None.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083216;

    /**
     * The resource id for the style resource ShapeAppearance_M3_Sys_Shape_Corner_Small.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083217;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_ExtraExtraLarge.
     */
    public static int ShapeAppearance_Material3_Corner_ExtraExtraLarge = 2132083218;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_ExtraLarge.
     */
    public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2132083219;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_ExtraLargeIncreased.
     */
    public static int ShapeAppearance_Material3_Corner_ExtraLargeIncreased = 2132083220;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_ExtraSmall.
     */
    public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2132083221;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_Full.
     */
    public static int ShapeAppearance_Material3_Corner_Full = 2132083222;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_Large.
     */
    public static int ShapeAppearance_Material3_Corner_Large = 2132083223;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_LargeIncreased.
     */
    public static int ShapeAppearance_Material3_Corner_LargeIncreased = 2132083224;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_Medium.
     */
    public static int ShapeAppearance_Material3_Corner_Medium = 2132083225;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_None.
     */
    public static int ShapeAppearance_Material3_Corner_None = 2132083226;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Corner_Small.
     */
    public static int ShapeAppearance_Material3_Corner_Small = 2132083227;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_LargeComponent.
     */
    public static int ShapeAppearance_Material3_LargeComponent = 2132083228;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_MediumComponent.
     */
    public static int ShapeAppearance_Material3_MediumComponent = 2132083229;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_NavigationBarView_ActiveIndicator.
     */
    public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132083230;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_SmallComponent.
     */
    public static int ShapeAppearance_Material3_SmallComponent = 2132083231;

    /**
     * The resource id for the style resource ShapeAppearance_Material3_Tooltip.
     */
    public static int ShapeAppearance_Material3_Tooltip = 2132083232;

    /**
     * The resource id for the style resource ShapeAppearance_MaterialComponents.
     */
    public static int ShapeAppearance_MaterialComponents = 2132083233;

    /**
     * The resource id for the style resource ShapeAppearance_MaterialComponents_Badge.
     */
    public static int ShapeAppearance_MaterialComponents_Badge = 2132083234;

    /**
     * The resource id for the style resource ShapeAppearance_MaterialComponents_LargeComponent.
     */
    public static int ShapeAppearance_MaterialComponents_LargeComponent = 2132083235;

    /**
     * The resource id for the style resource ShapeAppearance_MaterialComponents_MediumComponent.
     */
    public static int ShapeAppearance_MaterialComponents_MediumComponent = 2132083236;

    /**
     * The resource id for the style resource ShapeAppearance_MaterialComponents_SmallComponent.
     */
    public static int ShapeAppearance_MaterialComponents_SmallComponent = 2132083237;

    /**
     * The resource id for the style resource ShapeAppearance_MaterialComponents_Tooltip.
     */
    public static int ShapeAppearance_MaterialComponents_Tooltip = 2132083238;

    /**
     * The resource id for the style resource TextAppearance_AppCompat.
     */
    public static int TextAppearance_AppCompat = 2132083263;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Body1.
     */
    public static int TextAppearance_AppCompat_Body1 = 2132083264;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Body2.
     */
    public static int TextAppearance_AppCompat_Body2 = 2132083265;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Button.
     */
    public static int TextAppearance_AppCompat_Button = 2132083266;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Caption.
     */
    public static int TextAppearance_AppCompat_Caption = 2132083267;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Display1.
     */
    public static int TextAppearance_AppCompat_Display1 = 2132083268;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Display2.
     */
    public static int TextAppearance_AppCompat_Display2 = 2132083269;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Display3.
     */
    public static int TextAppearance_AppCompat_Display3 = 2132083270;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Display4.
     */
    public static int TextAppearance_AppCompat_Display4 = 2132083271;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Headline.
     */
    public static int TextAppearance_AppCompat_Headline = 2132083272;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Inverse.
     */
    public static int TextAppearance_AppCompat_Inverse = 2132083273;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Large.
     */
    public static int TextAppearance_AppCompat_Large = 2132083274;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Large_Inverse.
     */
    public static int TextAppearance_AppCompat_Large_Inverse = 2132083275;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Light_SearchResult_Subtitle.
     */
    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083276;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Light_SearchResult_Title.
     */
    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083277;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Light_Widget_PopupMenu_Large.
     */
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083278;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Light_Widget_PopupMenu_Small.
     */
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083279;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Medium.
     */
    public static int TextAppearance_AppCompat_Medium = 2132083280;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Medium_Inverse.
     */
    public static int TextAppearance_AppCompat_Medium_Inverse = 2132083281;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Menu.
     */
    public static int TextAppearance_AppCompat_Menu = 2132083282;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_SearchResult_Subtitle.
     */
    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083283;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_SearchResult_Title.
     */
    public static int TextAppearance_AppCompat_SearchResult_Title = 2132083284;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Small.
     */
    public static int TextAppearance_AppCompat_Small = 2132083285;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Small_Inverse.
     */
    public static int TextAppearance_AppCompat_Small_Inverse = 2132083286;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Subhead.
     */
    public static int TextAppearance_AppCompat_Subhead = 2132083287;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Subhead_Inverse.
     */
    public static int TextAppearance_AppCompat_Subhead_Inverse = 2132083288;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Title.
     */
    public static int TextAppearance_AppCompat_Title = 2132083289;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Title_Inverse.
     */
    public static int TextAppearance_AppCompat_Title_Inverse = 2132083290;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Tooltip.
     */
    public static int TextAppearance_AppCompat_Tooltip = 2132083291;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionBar_Menu.
     */
    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083292;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionBar_Subtitle.
     */
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083293;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse.
     */
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083294;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionBar_Title.
     */
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083295;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse.
     */
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083296;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionMode_Subtitle.
     */
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083297;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse.
     */
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083298;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionMode_Title.
     */
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083299;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse.
     */
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083300;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_Button.
     */
    public static int TextAppearance_AppCompat_Widget_Button = 2132083301;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_Button_Borderless_Colored.
     */
    public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083302;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_Button_Colored.
     */
    public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132083303;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_Button_Inverse.
     */
    public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083304;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_DropDownItem.
     */
    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132083305;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_PopupMenu_Header.
     */
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083306;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_PopupMenu_Large.
     */
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083307;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_PopupMenu_Small.
     */
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083308;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_Switch.
     */
    public static int TextAppearance_AppCompat_Widget_Switch = 2132083309;

    /**
     * The resource id for the style resource TextAppearance_AppCompat_Widget_TextView_SpinnerItem.
     */
    public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083310;

    /**
     * The resource id for the style resource TextAppearance_Compat_Notification.
     */
    public static int TextAppearance_Compat_Notification = 2132083311;

    /**
     * The resource id for the style resource TextAppearance_Compat_Notification_Info.
     */
    public static int TextAppearance_Compat_Notification_Info = 2132083312;

    /**
     * The resource id for the style resource TextAppearance_Compat_Notification_Line2.
     */
    public static int TextAppearance_Compat_Notification_Line2 = 2132083314;

    /**
     * The resource id for the style resource TextAppearance_Compat_Notification_Time.
     */
    public static int TextAppearance_Compat_Notification_Time = 2132083317;

    /**
     * The resource id for the style resource TextAppearance_Compat_Notification_Title.
     */
    public static int TextAppearance_Compat_Notification_Title = 2132083319;

    /**
     * The resource id for the style resource TextAppearance_Design_CollapsingToolbar_Expanded.
     */
    public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083321;

    /**
     * The resource id for the style resource TextAppearance_Design_Counter.
     */
    public static int TextAppearance_Design_Counter = 2132083322;

    /**
     * The resource id for the style resource TextAppearance_Design_Counter_Overflow.
     */
    public static int TextAppearance_Design_Counter_Overflow = 2132083323;

    /**
     * The resource id for the style resource TextAppearance_Design_Error.
     */
    public static int TextAppearance_Design_Error = 2132083324;

    /**
     * The resource id for the style resource TextAppearance_Design_HelperText.
     */
    public static int TextAppearance_Design_HelperText = 2132083325;

    /**
     * The resource id for the style resource TextAppearance_Design_Hint.
     */
    public static int TextAppearance_Design_Hint = 2132083326;

    /**
     * The resource id for the style resource TextAppearance_Design_Placeholder.
     */
    public static int TextAppearance_Design_Placeholder = 2132083327;

    /**
     * The resource id for the style resource TextAppearance_Design_Prefix.
     */
    public static int TextAppearance_Design_Prefix = 2132083328;

    /**
     * The resource id for the style resource TextAppearance_Design_Snackbar_Message.
     */
    public static int TextAppearance_Design_Snackbar_Message = 2132083329;

    /**
     * The resource id for the style resource TextAppearance_Design_Suffix.
     */
    public static int TextAppearance_Design_Suffix = 2132083330;

    /**
     * The resource id for the style resource TextAppearance_Design_Tab.
     */
    public static int TextAppearance_Design_Tab = 2132083331;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_BodyLarge.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132083332;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_BodyLarge_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodyLarge_Emphasized = 2132083333;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_BodyMedium.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132083334;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_BodyMedium_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodyMedium_Emphasized = 2132083335;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_BodySmall.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2132083336;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_BodySmall_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodySmall_Emphasized = 2132083337;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_DisplayLarge.
     */
    public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132083338;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_DisplayLarge_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_DisplayLarge_Emphasized = 2132083339;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_DisplayMedium.
     */
    public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132083340;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_DisplayMedium_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_DisplayMedium_Emphasized = 2132083341;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_DisplaySmall.
     */
    public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132083342;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_DisplaySmall_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_DisplaySmall_Emphasized = 2132083343;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_HeadlineLarge.
     */
    public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132083344;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_HeadlineLarge_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge_Emphasized = 2132083345;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_HeadlineMedium.
     */
    public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132083346;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_HeadlineMedium_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium_Emphasized = 2132083347;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_HeadlineSmall.
     */
    public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132083348;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_HeadlineSmall_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall_Emphasized = 2132083349;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_LabelLarge.
     */
    public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132083350;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_LabelLarge_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_LabelLarge_Emphasized = 2132083351;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_LabelMedium.
     */
    public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132083352;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_LabelMedium_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_LabelMedium_Emphasized = 2132083353;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_LabelSmall.
     */
    public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132083354;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_LabelSmall_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_LabelSmall_Emphasized = 2132083355;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_TitleLarge.
     */
    public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132083356;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_TitleLarge_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_TitleLarge_Emphasized = 2132083357;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_TitleMedium.
     */
    public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132083358;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_TitleMedium_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_TitleMedium_Emphasized = 2132083359;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_TitleSmall.
     */
    public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132083360;

    /**
     * The resource id for the style resource TextAppearance_M3_Sys_Typescale_TitleSmall_Emphasized.
     */
    public static int TextAppearance_M3_Sys_Typescale_TitleSmall_Emphasized = 2132083361;

    /**
     * The resource id for the style resource TextAppearance_Material3_ActionBar_Subtitle.
     */
    public static int TextAppearance_Material3_ActionBar_Subtitle = 2132083362;

    /**
     * The resource id for the style resource TextAppearance_Material3_ActionBar_Title.
     */
    public static int TextAppearance_Material3_ActionBar_Title = 2132083363;

    /**
     * The resource id for the style resource TextAppearance_Material3_BodyLarge.
     */
    public static int TextAppearance_Material3_BodyLarge = 2132083364;

    /**
     * The resource id for the style resource TextAppearance_Material3_BodyLarge_Emphasized.
     */
    public static int TextAppearance_Material3_BodyLarge_Emphasized = 2132083365;

    /**
     * The resource id for the style resource TextAppearance_Material3_BodyMedium.
     */
    public static int TextAppearance_Material3_BodyMedium = 2132083366;

    /**
     * The resource id for the style resource TextAppearance_Material3_BodyMedium_Emphasized.
     */
    public static int TextAppearance_Material3_BodyMedium_Emphasized = 2132083367;

    /**
     * The resource id for the style resource TextAppearance_Material3_BodySmall.
     */
    public static int TextAppearance_Material3_BodySmall = 2132083368;

    /**
     * The resource id for the style resource TextAppearance_Material3_BodySmall_Emphasized.
     */
    public static int TextAppearance_Material3_BodySmall_Emphasized = 2132083369;

    /**
     * The resource id for the style resource TextAppearance_Material3_DisplayLarge.
     */
    public static int TextAppearance_Material3_DisplayLarge = 2132083370;

    /**
     * The resource id for the style resource TextAppearance_Material3_DisplayLarge_Emphasized.
     */
    public static int TextAppearance_Material3_DisplayLarge_Emphasized = 2132083371;

    /**
     * The resource id for the style resource TextAppearance_Material3_DisplayMedium.
     */
    public static int TextAppearance_Material3_DisplayMedium = 2132083372;

    /**
     * The resource id for the style resource TextAppearance_Material3_DisplayMedium_Emphasized.
     */
    public static int TextAppearance_Material3_DisplayMedium_Emphasized = 2132083373;

    /**
     * The resource id for the style resource TextAppearance_Material3_DisplaySmall.
     */
    public static int TextAppearance_Material3_DisplaySmall = 2132083374;

    /**
     * The resource id for the style resource TextAppearance_Material3_DisplaySmall_Emphasized.
     */
    public static int TextAppearance_Material3_DisplaySmall_Emphasized = 2132083375;

    /**
     * The resource id for the style resource TextAppearance_Material3_HeadlineLarge.
     */
    public static int TextAppearance_Material3_HeadlineLarge = 2132083376;

    /**
     * The resource id for the style resource TextAppearance_Material3_HeadlineLarge_Emphasized.
     */
    public static int TextAppearance_Material3_HeadlineLarge_Emphasized = 2132083377;

    /**
     * The resource id for the style resource TextAppearance_Material3_HeadlineMedium.
     */
    public static int TextAppearance_Material3_HeadlineMedium = 2132083378;

    /**
     * The resource id for the style resource TextAppearance_Material3_HeadlineMedium_Emphasized.
     */
    public static int TextAppearance_Material3_HeadlineMedium_Emphasized = 2132083379;

    /**
     * The resource id for the style resource TextAppearance_Material3_HeadlineSmall.
     */
    public static int TextAppearance_Material3_HeadlineSmall = 2132083380;

    /**
     * The resource id for the style resource TextAppearance_Material3_HeadlineSmall_Emphasized.
     */
    public static int TextAppearance_Material3_HeadlineSmall_Emphasized = 2132083381;

    /**
     * The resource id for the style resource TextAppearance_Material3_LabelLarge.
     */
    public static int TextAppearance_Material3_LabelLarge = 2132083382;

    /**
     * The resource id for the style resource TextAppearance_Material3_LabelLarge_Emphasized.
     */
    public static int TextAppearance_Material3_LabelLarge_Emphasized = 2132083383;

    /**
     * The resource id for the style resource TextAppearance_Material3_LabelMedium.
     */
    public static int TextAppearance_Material3_LabelMedium = 2132083384;

    /**
     * The resource id for the style resource TextAppearance_Material3_LabelMedium_Emphasized.
     */
    public static int TextAppearance_Material3_LabelMedium_Emphasized = 2132083385;

    /**
     * The resource id for the style resource TextAppearance_Material3_LabelSmall.
     */
    public static int TextAppearance_Material3_LabelSmall = 2132083386;

    /**
     * The resource id for the style resource TextAppearance_Material3_LabelSmall_Emphasized.
     */
    public static int TextAppearance_Material3_LabelSmall_Emphasized = 2132083387;

    /**
     * The resource id for the style resource TextAppearance_Material3_MaterialTimePicker_Title.
     */
    public static int TextAppearance_Material3_MaterialTimePicker_Title = 2132083388;

    /**
     * The resource id for the style resource TextAppearance_Material3_SearchBar.
     */
    public static int TextAppearance_Material3_SearchBar = 2132083389;

    /**
     * The resource id for the style resource TextAppearance_Material3_SearchView.
     */
    public static int TextAppearance_Material3_SearchView = 2132083390;

    /**
     * The resource id for the style resource TextAppearance_Material3_SearchView_Prefix.
     */
    public static int TextAppearance_Material3_SearchView_Prefix = 2132083391;

    /**
     * The resource id for the style resource TextAppearance_Material3_TitleLarge.
     */
    public static int TextAppearance_Material3_TitleLarge = 2132083392;

    /**
     * The resource id for the style resource TextAppearance_Material3_TitleLarge_Emphasized.
     */
    public static int TextAppearance_Material3_TitleLarge_Emphasized = 2132083393;

    /**
     * The resource id for the style resource TextAppearance_Material3_TitleMedium.
     */
    public static int TextAppearance_Material3_TitleMedium = 2132083394;

    /**
     * The resource id for the style resource TextAppearance_Material3_TitleMedium_Emphasized.
     */
    public static int TextAppearance_Material3_TitleMedium_Emphasized = 2132083395;

    /**
     * The resource id for the style resource TextAppearance_Material3_TitleSmall.
     */
    public static int TextAppearance_Material3_TitleSmall = 2132083396;

    /**
     * The resource id for the style resource TextAppearance_Material3_TitleSmall_Emphasized.
     */
    public static int TextAppearance_Material3_TitleSmall_Emphasized = 2132083397;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Badge.
     */
    public static int TextAppearance_MaterialComponents_Badge = 2132083398;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Body1.
     */
    public static int TextAppearance_MaterialComponents_Body1 = 2132083399;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Body2.
     */
    public static int TextAppearance_MaterialComponents_Body2 = 2132083400;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Button.
     */
    public static int TextAppearance_MaterialComponents_Button = 2132083401;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Caption.
     */
    public static int TextAppearance_MaterialComponents_Caption = 2132083402;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Chip.
     */
    public static int TextAppearance_MaterialComponents_Chip = 2132083403;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Headline1.
     */
    public static int TextAppearance_MaterialComponents_Headline1 = 2132083404;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Headline2.
     */
    public static int TextAppearance_MaterialComponents_Headline2 = 2132083405;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Headline3.
     */
    public static int TextAppearance_MaterialComponents_Headline3 = 2132083406;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Headline4.
     */
    public static int TextAppearance_MaterialComponents_Headline4 = 2132083407;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Headline5.
     */
    public static int TextAppearance_MaterialComponents_Headline5 = 2132083408;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Headline6.
     */
    public static int TextAppearance_MaterialComponents_Headline6 = 2132083409;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Overline.
     */
    public static int TextAppearance_MaterialComponents_Overline = 2132083410;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Subtitle1.
     */
    public static int TextAppearance_MaterialComponents_Subtitle1 = 2132083411;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Subtitle2.
     */
    public static int TextAppearance_MaterialComponents_Subtitle2 = 2132083412;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_TimePicker_Title.
     */
    public static int TextAppearance_MaterialComponents_TimePicker_Title = 2132083413;

    /**
     * The resource id for the style resource TextAppearance_MaterialComponents_Tooltip.
     */
    public static int TextAppearance_MaterialComponents_Tooltip = 2132083414;

    /**
     * The resource id for the style resource TextAppearance_Widget_AppCompat_ExpandedMenu_Item.
     */
    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083415;

    /**
     * The resource id for the style resource TextAppearance_Widget_AppCompat_Toolbar_Subtitle.
     */
    public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083416;

    /**
     * The resource id for the style resource TextAppearance_Widget_AppCompat_Toolbar_Title.
     */
    public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083417;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat.
     */
    public static int ThemeOverlay_AppCompat = 2132083525;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_ActionBar.
     */
    public static int ThemeOverlay_AppCompat_ActionBar = 2132083526;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_Dark.
     */
    public static int ThemeOverlay_AppCompat_Dark = 2132083527;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_Dark_ActionBar.
     */
    public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083528;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_DayNight.
     */
    public static int ThemeOverlay_AppCompat_DayNight = 2132083529;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_DayNight_ActionBar.
     */
    public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083530;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_Dialog.
     */
    public static int ThemeOverlay_AppCompat_Dialog = 2132083531;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_Dialog_Alert.
     */
    public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132083532;

    /**
     * The resource id for the style resource ThemeOverlay_AppCompat_Light.
     */
    public static int ThemeOverlay_AppCompat_Light = 2132083533;

    /**
     * The resource id for the style resource ThemeOverlay_Design_TextInputEditText.
     */
    public static int ThemeOverlay_Design_TextInputEditText = 2132083534;

    /**
     * The resource id for the style resource ThemeOverlay_Material3.
     */
    public static int ThemeOverlay_Material3 = 2132083535;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_ActionBar.
     */
    public static int ThemeOverlay_Material3_ActionBar = 2132083536;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_AutoCompleteTextView.
     */
    public static int ThemeOverlay_Material3_AutoCompleteTextView = 2132083537;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_AutoCompleteTextView_FilledBox.
     */
    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132083538;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense.
     */
    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083539;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox.
     */
    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132083540;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense.
     */
    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083541;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_BottomAppBar.
     */
    public static int ThemeOverlay_Material3_BottomAppBar = 2132083542;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_BottomAppBar_Legacy.
     */
    public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132083543;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_BottomNavigationView.
     */
    public static int ThemeOverlay_Material3_BottomNavigationView = 2132083544;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_BottomSheetDialog.
     */
    public static int ThemeOverlay_Material3_BottomSheetDialog = 2132083545;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button.
     */
    public static int ThemeOverlay_Material3_Button = 2132083546;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_ElevatedButton.
     */
    public static int ThemeOverlay_Material3_Button_ElevatedButton = 2132083547;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_IconButton.
     */
    public static int ThemeOverlay_Material3_Button_IconButton = 2132083548;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_IconButton_Filled.
     */
    public static int ThemeOverlay_Material3_Button_IconButton_Filled = 2132083549;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_IconButton_Filled_Tonal.
     */
    public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132083550;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_TextButton.
     */
    public static int ThemeOverlay_Material3_Button_TextButton = 2132083551;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_TextButton_Snackbar.
     */
    public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132083552;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Button_TonalButton.
     */
    public static int ThemeOverlay_Material3_Button_TonalButton = 2132083553;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Chip.
     */
    public static int ThemeOverlay_Material3_Chip = 2132083554;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Chip_Assist.
     */
    public static int ThemeOverlay_Material3_Chip_Assist = 2132083555;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Dark.
     */
    public static int ThemeOverlay_Material3_Dark = 2132083556;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Dark_ActionBar.
     */
    public static int ThemeOverlay_Material3_Dark_ActionBar = 2132083557;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DayNight_BottomSheetDialog.
     */
    public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132083558;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DayNight_SideSheetDialog.
     */
    public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132083559;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Dialog.
     */
    public static int ThemeOverlay_Material3_Dialog = 2132083560;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Dialog_Alert.
     */
    public static int ThemeOverlay_Material3_Dialog_Alert = 2132083561;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Dialog_Alert_Framework.
     */
    public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132083562;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DockedToolbar.
     */
    public static int ThemeOverlay_Material3_DockedToolbar = 2132083563;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DockedToolbar_Vibrant.
     */
    public static int ThemeOverlay_Material3_DockedToolbar_Vibrant = 2132083564;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DynamicColors_Dark.
     */
    public static int ThemeOverlay_Material3_DynamicColors_Dark = 2132083565;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DynamicColors_DayNight.
     */
    public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083566;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_DynamicColors_Light.
     */
    public static int ThemeOverlay_Material3_DynamicColors_Light = 2132083567;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary.
     */
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132083568;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary.
     */
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132083569;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface.
     */
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132083570;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary.
     */
    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132083571;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_FloatingActionButton_Primary.
     */
    public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132083572;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_FloatingActionButton_Secondary.
     */
    public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132083573;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_FloatingActionButton_Surface.
     */
    public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132083574;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_FloatingActionButton_Tertiary.
     */
    public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132083575;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_FloatingToolbar.
     */
    public static int ThemeOverlay_Material3_FloatingToolbar = 2132083576;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_FloatingToolbar_Vibrant.
     */
    public static int ThemeOverlay_Material3_FloatingToolbar_Vibrant = 2132083577;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_HarmonizedColors.
     */
    public static int ThemeOverlay_Material3_HarmonizedColors = 2132083578;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_HarmonizedColors_Empty.
     */
    public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132083579;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Light.
     */
    public static int ThemeOverlay_Material3_Light = 2132083580;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Light_Dialog_Alert_Framework.
     */
    public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132083581;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialAlertDialog.
     */
    public static int ThemeOverlay_Material3_MaterialAlertDialog = 2132083582;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialAlertDialog_Centered.
     */
    public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132083583;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialCalendar.
     */
    public static int ThemeOverlay_Material3_MaterialCalendar = 2132083584;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialCalendar_Fullscreen.
     */
    public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132083585;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton.
     */
    public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132083586;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialTimePicker.
     */
    public static int ThemeOverlay_Material3_MaterialTimePicker = 2132083587;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText.
     */
    public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083588;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_NavigationRailView.
     */
    public static int ThemeOverlay_Material3_NavigationRailView = 2132083589;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_NavigationView.
     */
    public static int ThemeOverlay_Material3_NavigationView = 2132083590;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_PersonalizedColors.
     */
    public static int ThemeOverlay_Material3_PersonalizedColors = 2132083591;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Search.
     */
    public static int ThemeOverlay_Material3_Search = 2132083592;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_SideSheetDialog.
     */
    public static int ThemeOverlay_Material3_SideSheetDialog = 2132083593;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Snackbar.
     */
    public static int ThemeOverlay_Material3_Snackbar = 2132083594;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_SplitButton_IconButton_Filled.
     */
    public static int ThemeOverlay_Material3_SplitButton_IconButton_Filled = 2132083595;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_SplitButton_IconButton_Filled_Tonal.
     */
    public static int ThemeOverlay_Material3_SplitButton_IconButton_Filled_Tonal = 2132083596;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_TabLayout.
     */
    public static int ThemeOverlay_Material3_TabLayout = 2132083597;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_TextInputEditText.
     */
    public static int ThemeOverlay_Material3_TextInputEditText = 2132083598;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_TextInputEditText_FilledBox.
     */
    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132083599;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense.
     */
    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132083600;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_TextInputEditText_OutlinedBox.
     */
    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132083601;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense.
     */
    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132083602;

    /**
     * The resource id for the style resource ThemeOverlay_Material3_Toolbar_Surface.
     */
    public static int ThemeOverlay_Material3_Toolbar_Surface = 2132083603;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon.
     */
    public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132083604;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents.
     */
    public static int ThemeOverlay_MaterialComponents = 2132083605;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_ActionBar.
     */
    public static int ThemeOverlay_MaterialComponents_ActionBar = 2132083606;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_ActionBar_Primary.
     */
    public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132083607;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_ActionBar_Surface.
     */
    public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132083608;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_AutoCompleteTextView.
     */
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132083609;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox.
     */
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083610;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense.
     */
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083611;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox.
     */
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083612;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense.
     */
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083613;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_BottomAppBar_Primary.
     */
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132083614;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_BottomAppBar_Surface.
     */
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132083615;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_BottomSheetDialog.
     */
    public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083616;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Dark.
     */
    public static int ThemeOverlay_MaterialComponents_Dark = 2132083617;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Dark_ActionBar.
     */
    public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132083618;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog.
     */
    public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132083619;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Dialog.
     */
    public static int ThemeOverlay_MaterialComponents_Dialog = 2132083620;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Dialog_Alert.
     */
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083621;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Dialog_Alert_Framework.
     */
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083622;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Light.
     */
    public static int ThemeOverlay_MaterialComponents_Light = 2132083623;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework.
     */
    public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083624;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083625;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083626;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132083627;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132083628;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132083629;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132083630;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132083631;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialCalendar.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132083632;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen.
     */
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132083633;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TextInputEditText.
     */
    public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2132083634;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox.
     */
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132083635;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense.
     */
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083636;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox.
     */
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132083637;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense.
     */
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083638;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TimePicker.
     */
    public static int ThemeOverlay_MaterialComponents_TimePicker = 2132083639;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TimePicker_Display.
     */
    public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083640;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText.
     */
    public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083641;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary.
     */
    public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083642;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Toolbar_Primary.
     */
    public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083643;

    /**
     * The resource id for the style resource ThemeOverlay_MaterialComponents_Toolbar_Surface.
     */
    public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083644;

    /**
     * The resource id for the style resource Theme_AppCompat.
     */
    public static int Theme_AppCompat = 2132083418;

    /**
     * The resource id for the style resource Theme_AppCompat_CompactMenu.
     */
    public static int Theme_AppCompat_CompactMenu = 2132083419;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight.
     */
    public static int Theme_AppCompat_DayNight = 2132083420;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight_DarkActionBar.
     */
    public static int Theme_AppCompat_DayNight_DarkActionBar = 2132083421;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight_Dialog.
     */
    public static int Theme_AppCompat_DayNight_Dialog = 2132083422;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight_DialogWhenLarge.
     */
    public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083425;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight_Dialog_Alert.
     */
    public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132083423;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight_Dialog_MinWidth.
     */
    public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083424;

    /**
     * The resource id for the style resource Theme_AppCompat_DayNight_NoActionBar.
     */
    public static int Theme_AppCompat_DayNight_NoActionBar = 2132083426;

    /**
     * The resource id for the style resource Theme_AppCompat_Dialog.
     */
    public static int Theme_AppCompat_Dialog = 2132083427;

    /**
     * The resource id for the style resource Theme_AppCompat_DialogWhenLarge.
     */
    public static int Theme_AppCompat_DialogWhenLarge = 2132083430;

    /**
     * The resource id for the style resource Theme_AppCompat_Dialog_Alert.
     */
    public static int Theme_AppCompat_Dialog_Alert = 2132083428;

    /**
     * The resource id for the style resource Theme_AppCompat_Dialog_MinWidth.
     */
    public static int Theme_AppCompat_Dialog_MinWidth = 2132083429;

    /**
     * The resource id for the style resource Theme_AppCompat_Empty.
     */
    public static int Theme_AppCompat_Empty = 2132083431;

    /**
     * The resource id for the style resource Theme_AppCompat_Light.
     */
    public static int Theme_AppCompat_Light = 2132083432;

    /**
     * The resource id for the style resource Theme_AppCompat_Light_DarkActionBar.
     */
    public static int Theme_AppCompat_Light_DarkActionBar = 2132083433;

    /**
     * The resource id for the style resource Theme_AppCompat_Light_Dialog.
     */
    public static int Theme_AppCompat_Light_Dialog = 2132083434;

    /**
     * The resource id for the style resource Theme_AppCompat_Light_DialogWhenLarge.
     */
    public static int Theme_AppCompat_Light_DialogWhenLarge = 2132083437;

    /**
     * The resource id for the style resource Theme_AppCompat_Light_Dialog_Alert.
     */
    public static int Theme_AppCompat_Light_Dialog_Alert = 2132083435;

    /**
     * The resource id for the style resource Theme_AppCompat_Light_Dialog_MinWidth.
     */
    public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132083436;

    /**
     * The resource id for the style resource Theme_AppCompat_Light_NoActionBar.
     */
    public static int Theme_AppCompat_Light_NoActionBar = 2132083438;

    /**
     * The resource id for the style resource Theme_AppCompat_NoActionBar.
     */
    public static int Theme_AppCompat_NoActionBar = 2132083439;

    /**
     * The resource id for the style resource Theme_Design.
     */
    public static int Theme_Design = 2132083441;

    /**
     * The resource id for the style resource Theme_Design_BottomSheetDialog.
     */
    public static int Theme_Design_BottomSheetDialog = 2132083442;

    /**
     * The resource id for the style resource Theme_Design_Light.
     */
    public static int Theme_Design_Light = 2132083443;

    /**
     * The resource id for the style resource Theme_Design_Light_BottomSheetDialog.
     */
    public static int Theme_Design_Light_BottomSheetDialog = 2132083444;

    /**
     * The resource id for the style resource Theme_Design_Light_NoActionBar.
     */
    public static int Theme_Design_Light_NoActionBar = 2132083445;

    /**
     * The resource id for the style resource Theme_Design_NoActionBar.
     */
    public static int Theme_Design_NoActionBar = 2132083446;

    /**
     * The resource id for the style resource Theme_Material3_Dark.
     */
    public static int Theme_Material3_Dark = 2132083447;

    /**
     * The resource id for the style resource Theme_Material3_Dark_BottomSheetDialog.
     */
    public static int Theme_Material3_Dark_BottomSheetDialog = 2132083448;

    /**
     * The resource id for the style resource Theme_Material3_Dark_Dialog.
     */
    public static int Theme_Material3_Dark_Dialog = 2132083449;

    /**
     * The resource id for the style resource Theme_Material3_Dark_DialogWhenLarge.
     */
    public static int Theme_Material3_Dark_DialogWhenLarge = 2132083452;

    /**
     * The resource id for the style resource Theme_Material3_Dark_Dialog_Alert.
     */
    public static int Theme_Material3_Dark_Dialog_Alert = 2132083450;

    /**
     * The resource id for the style resource Theme_Material3_Dark_Dialog_MinWidth.
     */
    public static int Theme_Material3_Dark_Dialog_MinWidth = 2132083451;

    /**
     * The resource id for the style resource Theme_Material3_Dark_NoActionBar.
     */
    public static int Theme_Material3_Dark_NoActionBar = 2132083453;

    /**
     * The resource id for the style resource Theme_Material3_Dark_SideSheetDialog.
     */
    public static int Theme_Material3_Dark_SideSheetDialog = 2132083454;

    /**
     * The resource id for the style resource Theme_Material3_DayNight.
     */
    public static int Theme_Material3_DayNight = 2132083455;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_BottomSheetDialog.
     */
    public static int Theme_Material3_DayNight_BottomSheetDialog = 2132083456;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_Dialog.
     */
    public static int Theme_Material3_DayNight_Dialog = 2132083457;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_DialogWhenLarge.
     */
    public static int Theme_Material3_DayNight_DialogWhenLarge = 2132083460;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_Dialog_Alert.
     */
    public static int Theme_Material3_DayNight_Dialog_Alert = 2132083458;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_Dialog_MinWidth.
     */
    public static int Theme_Material3_DayNight_Dialog_MinWidth = 2132083459;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_NoActionBar.
     */
    public static int Theme_Material3_DayNight_NoActionBar = 2132083461;

    /**
     * The resource id for the style resource Theme_Material3_DayNight_SideSheetDialog.
     */
    public static int Theme_Material3_DayNight_SideSheetDialog = 2132083462;

    /**
     * The resource id for the style resource Theme_Material3_DynamicColors_Dark.
     */
    public static int Theme_Material3_DynamicColors_Dark = 2132083463;

    /**
     * The resource id for the style resource Theme_Material3_DynamicColors_Dark_NoActionBar.
     */
    public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132083464;

    /**
     * The resource id for the style resource Theme_Material3_DynamicColors_DayNight.
     */
    public static int Theme_Material3_DynamicColors_DayNight = 2132083465;

    /**
     * The resource id for the style resource Theme_Material3_DynamicColors_DayNight_NoActionBar.
     */
    public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132083466;

    /**
     * The resource id for the style resource Theme_Material3_DynamicColors_Light.
     */
    public static int Theme_Material3_DynamicColors_Light = 2132083467;

    /**
     * The resource id for the style resource Theme_Material3_DynamicColors_Light_NoActionBar.
     */
    public static int Theme_Material3_DynamicColors_Light_NoActionBar = 2132083468;

    /**
     * The resource id for the style resource Theme_Material3_Light.
     */
    public static int Theme_Material3_Light = 2132083469;

    /**
     * The resource id for the style resource Theme_Material3_Light_BottomSheetDialog.
     */
    public static int Theme_Material3_Light_BottomSheetDialog = 2132083470;

    /**
     * The resource id for the style resource Theme_Material3_Light_Dialog.
     */
    public static int Theme_Material3_Light_Dialog = 2132083471;

    /**
     * The resource id for the style resource Theme_Material3_Light_DialogWhenLarge.
     */
    public static int Theme_Material3_Light_DialogWhenLarge = 2132083474;

    /**
     * The resource id for the style resource Theme_Material3_Light_Dialog_Alert.
     */
    public static int Theme_Material3_Light_Dialog_Alert = 2132083472;

    /**
     * The resource id for the style resource Theme_Material3_Light_Dialog_MinWidth.
     */
    public static int Theme_Material3_Light_Dialog_MinWidth = 2132083473;

    /**
     * The resource id for the style resource Theme_Material3_Light_NoActionBar.
     */
    public static int Theme_Material3_Light_NoActionBar = 2132083475;

    /**
     * The resource id for the style resource Theme_Material3_Light_SideSheetDialog.
     */
    public static int Theme_Material3_Light_SideSheetDialog = 2132083476;

    /**
     * The resource id for the style resource Theme_MaterialComponents.
     */
    public static int Theme_MaterialComponents = 2132083477;

    /**
     * The resource id for the style resource Theme_MaterialComponents_BottomSheetDialog.
     */
    public static int Theme_MaterialComponents_BottomSheetDialog = 2132083478;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Bridge.
     */
    public static int Theme_MaterialComponents_Bridge = 2132083479;

    /**
     * The resource id for the style resource Theme_MaterialComponents_CompactMenu.
     */
    public static int Theme_MaterialComponents_CompactMenu = 2132083480;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight.
     */
    public static int Theme_MaterialComponents_DayNight = 2132083481;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_BottomSheetDialog.
     */
    public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083482;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_Bridge = 2132083483;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_DarkActionBar.
     */
    public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083484;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_DarkActionBar_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083485;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog = 2132083486;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_DialogWhenLarge.
     */
    public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083494;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_Alert.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083487;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083488;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083489;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_FixedSize.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083490;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083491;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_MinWidth.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083492;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083493;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_NoActionBar.
     */
    public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132083495;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DayNight_NoActionBar_Bridge.
     */
    public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083496;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog.
     */
    public static int Theme_MaterialComponents_Dialog = 2132083497;

    /**
     * The resource id for the style resource Theme_MaterialComponents_DialogWhenLarge.
     */
    public static int Theme_MaterialComponents_DialogWhenLarge = 2132083505;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_Alert.
     */
    public static int Theme_MaterialComponents_Dialog_Alert = 2132083498;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_Alert_Bridge.
     */
    public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083499;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_Bridge.
     */
    public static int Theme_MaterialComponents_Dialog_Bridge = 2132083500;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_FixedSize.
     */
    public static int Theme_MaterialComponents_Dialog_FixedSize = 2132083501;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_FixedSize_Bridge.
     */
    public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083502;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_MinWidth.
     */
    public static int Theme_MaterialComponents_Dialog_MinWidth = 2132083503;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Dialog_MinWidth_Bridge.
     */
    public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083504;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light.
     */
    public static int Theme_MaterialComponents_Light = 2132083506;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_BottomSheetDialog.
     */
    public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083507;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Bridge.
     */
    public static int Theme_MaterialComponents_Light_Bridge = 2132083508;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_DarkActionBar.
     */
    public static int Theme_MaterialComponents_Light_DarkActionBar = 2132083509;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_DarkActionBar_Bridge.
     */
    public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083510;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog.
     */
    public static int Theme_MaterialComponents_Light_Dialog = 2132083511;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_DialogWhenLarge.
     */
    public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2132083519;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_Alert.
     */
    public static int Theme_MaterialComponents_Light_Dialog_Alert = 2132083512;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_Alert_Bridge.
     */
    public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083513;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_Bridge.
     */
    public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083514;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_FixedSize.
     */
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083515;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge.
     */
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083516;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_MinWidth.
     */
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083517;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge.
     */
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083518;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_NoActionBar.
     */
    public static int Theme_MaterialComponents_Light_NoActionBar = 2132083520;

    /**
     * The resource id for the style resource Theme_MaterialComponents_Light_NoActionBar_Bridge.
     */
    public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132083521;

    /**
     * The resource id for the style resource Theme_MaterialComponents_NoActionBar.
     */
    public static int Theme_MaterialComponents_NoActionBar = 2132083522;

    /**
     * The resource id for the style resource Theme_MaterialComponents_NoActionBar_Bridge.
     */
    public static int Theme_MaterialComponents_NoActionBar_Bridge = 2132083523;

    /**
     * The resource id for the style resource Theme_Transparent.
     */
    public static int Theme_Transparent = 2132083524;

    /**
     * The resource id for the style resource Title1.
     */
    public static int Title1 = 2132083645;

    /**
     * The resource id for the style resource Title2.
     */
    public static int Title2 = 2132083646;

    /**
     * The resource id for the style resource Title3.
     */
    public static int Title3 = 2132083647;

    /**
     * The resource id for the style resource Title4.
     */
    public static int Title4 = 2132083648;

    /**
     * The resource id for the style resource Title5.
     */
    public static int Title5 = 2132083649;

    /**
     * The resource id for the style resource UglyTooltip.
     */
    public static int UglyTooltip = 2132083650;

    /**
     * The resource id for the style resource WeNotificationChronometer.
     */
    public static int WeNotificationChronometer = 2132083654;

    /**
     * The resource id for the style resource WeNotificationChronometerAdaptive.
     */
    public static int WeNotificationChronometerAdaptive = 2132083655;

    /**
     * The resource id for the style resource WeProgressBar.
     */
    public static int WeProgressBar = 2132083656;

    /**
     * The resource id for the style resource WhiteBackgroundDialogTheme.
     */
    public static int WhiteBackgroundDialogTheme = 2132083657;

    /**
     * The resource id for the style resource WhiteBackgroundTheme.
     */
    public static int WhiteBackgroundTheme = 2132083658;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionBar.
     */
    public static int Widget_AppCompat_ActionBar = 2132083659;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionBar_Solid.
     */
    public static int Widget_AppCompat_ActionBar_Solid = 2132083660;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionBar_TabBar.
     */
    public static int Widget_AppCompat_ActionBar_TabBar = 2132083661;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionBar_TabText.
     */
    public static int Widget_AppCompat_ActionBar_TabText = 2132083662;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionBar_TabView.
     */
    public static int Widget_AppCompat_ActionBar_TabView = 2132083663;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionButton.
     */
    public static int Widget_AppCompat_ActionButton = 2132083664;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionButton_CloseMode.
     */
    public static int Widget_AppCompat_ActionButton_CloseMode = 2132083665;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionButton_Overflow.
     */
    public static int Widget_AppCompat_ActionButton_Overflow = 2132083666;

    /**
     * The resource id for the style resource Widget_AppCompat_ActionMode.
     */
    public static int Widget_AppCompat_ActionMode = 2132083667;

    /**
     * The resource id for the style resource Widget_AppCompat_ActivityChooserView.
     */
    public static int Widget_AppCompat_ActivityChooserView = 2132083668;

    /**
     * The resource id for the style resource Widget_AppCompat_AutoCompleteTextView.
     */
    public static int Widget_AppCompat_AutoCompleteTextView = 2132083669;

    /**
     * The resource id for the style resource Widget_AppCompat_Button.
     */
    public static int Widget_AppCompat_Button = 2132083670;

    /**
     * The resource id for the style resource Widget_AppCompat_ButtonBar.
     */
    public static int Widget_AppCompat_ButtonBar = 2132083676;

    /**
     * The resource id for the style resource Widget_AppCompat_ButtonBar_AlertDialog.
     */
    public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132083677;

    /**
     * The resource id for the style resource Widget_AppCompat_Button_Borderless.
     */
    public static int Widget_AppCompat_Button_Borderless = 2132083671;

    /**
     * The resource id for the style resource Widget_AppCompat_Button_Borderless_Colored.
     */
    public static int Widget_AppCompat_Button_Borderless_Colored = 2132083672;

    /**
     * The resource id for the style resource Widget_AppCompat_Button_ButtonBar_AlertDialog.
     */
    public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083673;

    /**
     * The resource id for the style resource Widget_AppCompat_Button_Colored.
     */
    public static int Widget_AppCompat_Button_Colored = 2132083674;

    /**
     * The resource id for the style resource Widget_AppCompat_Button_Small.
     */
    public static int Widget_AppCompat_Button_Small = 2132083675;

    /**
     * The resource id for the style resource Widget_AppCompat_CompoundButton_CheckBox.
     */
    public static int Widget_AppCompat_CompoundButton_CheckBox = 2132083678;

    /**
     * The resource id for the style resource Widget_AppCompat_CompoundButton_RadioButton.
     */
    public static int Widget_AppCompat_CompoundButton_RadioButton = 2132083679;

    /**
     * The resource id for the style resource Widget_AppCompat_CompoundButton_Switch.
     */
    public static int Widget_AppCompat_CompoundButton_Switch = 2132083680;

    /**
     * The resource id for the style resource Widget_AppCompat_DrawerArrowToggle.
     */
    public static int Widget_AppCompat_DrawerArrowToggle = 2132083681;

    /**
     * The resource id for the style resource Widget_AppCompat_DropDownItem_Spinner.
     */
    public static int Widget_AppCompat_DropDownItem_Spinner = 2132083682;

    /**
     * The resource id for the style resource Widget_AppCompat_EditText.
     */
    public static int Widget_AppCompat_EditText = 2132083683;

    /**
     * The resource id for the style resource Widget_AppCompat_ImageButton.
     */
    public static int Widget_AppCompat_ImageButton = 2132083684;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar.
     */
    public static int Widget_AppCompat_Light_ActionBar = 2132083685;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_Solid.
     */
    public static int Widget_AppCompat_Light_ActionBar_Solid = 2132083686;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_Solid_Inverse.
     */
    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132083687;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_TabBar.
     */
    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132083688;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_TabBar_Inverse.
     */
    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132083689;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_TabText.
     */
    public static int Widget_AppCompat_Light_ActionBar_TabText = 2132083690;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_TabText_Inverse.
     */
    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083691;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_TabView.
     */
    public static int Widget_AppCompat_Light_ActionBar_TabView = 2132083692;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionBar_TabView_Inverse.
     */
    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132083693;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionButton.
     */
    public static int Widget_AppCompat_Light_ActionButton = 2132083694;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionButton_CloseMode.
     */
    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132083695;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionButton_Overflow.
     */
    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132083696;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActionMode_Inverse.
     */
    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132083697;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ActivityChooserView.
     */
    public static int Widget_AppCompat_Light_ActivityChooserView = 2132083698;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_AutoCompleteTextView.
     */
    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132083699;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_DropDownItem_Spinner.
     */
    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132083700;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ListPopupWindow.
     */
    public static int Widget_AppCompat_Light_ListPopupWindow = 2132083701;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_ListView_DropDown.
     */
    public static int Widget_AppCompat_Light_ListView_DropDown = 2132083702;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_PopupMenu.
     */
    public static int Widget_AppCompat_Light_PopupMenu = 2132083703;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_PopupMenu_Overflow.
     */
    public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132083704;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_SearchView.
     */
    public static int Widget_AppCompat_Light_SearchView = 2132083705;

    /**
     * The resource id for the style resource Widget_AppCompat_Light_Spinner_DropDown_ActionBar.
     */
    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132083706;

    /**
     * The resource id for the style resource Widget_AppCompat_ListMenuView.
     */
    public static int Widget_AppCompat_ListMenuView = 2132083707;

    /**
     * The resource id for the style resource Widget_AppCompat_ListPopupWindow.
     */
    public static int Widget_AppCompat_ListPopupWindow = 2132083708;

    /**
     * The resource id for the style resource Widget_AppCompat_ListView.
     */
    public static int Widget_AppCompat_ListView = 2132083709;

    /**
     * The resource id for the style resource Widget_AppCompat_ListView_DropDown.
     */
    public static int Widget_AppCompat_ListView_DropDown = 2132083710;

    /**
     * The resource id for the style resource Widget_AppCompat_ListView_Menu.
     */
    public static int Widget_AppCompat_ListView_Menu = 2132083711;

    /**
     * The resource id for the style resource Widget_AppCompat_PopupMenu.
     */
    public static int Widget_AppCompat_PopupMenu = 2132083712;

    /**
     * The resource id for the style resource Widget_AppCompat_PopupMenu_Overflow.
     */
    public static int Widget_AppCompat_PopupMenu_Overflow = 2132083713;

    /**
     * The resource id for the style resource Widget_AppCompat_PopupWindow.
     */
    public static int Widget_AppCompat_PopupWindow = 2132083714;

    /**
     * The resource id for the style resource Widget_AppCompat_ProgressBar.
     */
    public static int Widget_AppCompat_ProgressBar = 2132083715;

    /**
     * The resource id for the style resource Widget_AppCompat_ProgressBar_Horizontal.
     */
    public static int Widget_AppCompat_ProgressBar_Horizontal = 2132083716;

    /**
     * The resource id for the style resource Widget_AppCompat_RatingBar.
     */
    public static int Widget_AppCompat_RatingBar = 2132083717;

    /**
     * The resource id for the style resource Widget_AppCompat_RatingBar_Indicator.
     */
    public static int Widget_AppCompat_RatingBar_Indicator = 2132083718;

    /**
     * The resource id for the style resource Widget_AppCompat_RatingBar_Small.
     */
    public static int Widget_AppCompat_RatingBar_Small = 2132083719;

    /**
     * The resource id for the style resource Widget_AppCompat_SearchView.
     */
    public static int Widget_AppCompat_SearchView = 2132083720;

    /**
     * The resource id for the style resource Widget_AppCompat_SearchView_ActionBar.
     */
    public static int Widget_AppCompat_SearchView_ActionBar = 2132083721;

    /**
     * The resource id for the style resource Widget_AppCompat_SeekBar.
     */
    public static int Widget_AppCompat_SeekBar = 2132083722;

    /**
     * The resource id for the style resource Widget_AppCompat_SeekBar_Discrete.
     */
    public static int Widget_AppCompat_SeekBar_Discrete = 2132083723;

    /**
     * The resource id for the style resource Widget_AppCompat_Spinner.
     */
    public static int Widget_AppCompat_Spinner = 2132083724;

    /**
     * The resource id for the style resource Widget_AppCompat_Spinner_DropDown.
     */
    public static int Widget_AppCompat_Spinner_DropDown = 2132083725;

    /**
     * The resource id for the style resource Widget_AppCompat_Spinner_DropDown_ActionBar.
     */
    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132083726;

    /**
     * The resource id for the style resource Widget_AppCompat_Spinner_Underlined.
     */
    public static int Widget_AppCompat_Spinner_Underlined = 2132083727;

    /**
     * The resource id for the style resource Widget_AppCompat_TextView.
     */
    public static int Widget_AppCompat_TextView = 2132083728;

    /**
     * The resource id for the style resource Widget_AppCompat_TextView_SpinnerItem.
     */
    public static int Widget_AppCompat_TextView_SpinnerItem = 2132083729;

    /**
     * The resource id for the style resource Widget_AppCompat_Toolbar.
     */
    public static int Widget_AppCompat_Toolbar = 2132083730;

    /**
     * The resource id for the style resource Widget_AppCompat_Toolbar_Button_Navigation.
     */
    public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132083731;

    /**
     * The resource id for the style resource Widget_Compat_NotificationActionContainer.
     */
    public static int Widget_Compat_NotificationActionContainer = 2132083732;

    /**
     * The resource id for the style resource Widget_Compat_NotificationActionText.
     */
    public static int Widget_Compat_NotificationActionText = 2132083733;

    /**
     * The resource id for the style resource Widget_Design_AppBarLayout.
     */
    public static int Widget_Design_AppBarLayout = 2132083734;

    /**
     * The resource id for the style resource Widget_Design_BottomNavigationView.
     */
    public static int Widget_Design_BottomNavigationView = 2132083735;

    /**
     * The resource id for the style resource Widget_Design_BottomSheet_Modal.
     */
    public static int Widget_Design_BottomSheet_Modal = 2132083736;

    /**
     * The resource id for the style resource Widget_Design_CollapsingToolbar.
     */
    public static int Widget_Design_CollapsingToolbar = 2132083737;

    /**
     * The resource id for the style resource Widget_Design_FloatingActionButton.
     */
    public static int Widget_Design_FloatingActionButton = 2132083738;

    /**
     * The resource id for the style resource Widget_Design_NavigationView.
     */
    public static int Widget_Design_NavigationView = 2132083739;

    /**
     * The resource id for the style resource Widget_Design_ScrimInsetsFrameLayout.
     */
    public static int Widget_Design_ScrimInsetsFrameLayout = 2132083740;

    /**
     * The resource id for the style resource Widget_Design_Snackbar.
     */
    public static int Widget_Design_Snackbar = 2132083741;

    /**
     * The resource id for the style resource Widget_Design_TabLayout.
     */
    public static int Widget_Design_TabLayout = 2132083742;

    /**
     * The resource id for the style resource Widget_Design_TextInputEditText.
     */
    public static int Widget_Design_TextInputEditText = 2132083743;

    /**
     * The resource id for the style resource Widget_Design_TextInputLayout.
     */
    public static int Widget_Design_TextInputLayout = 2132083744;

    /**
     * The resource id for the style resource Widget_Material3_ActionBar_Solid.
     */
    public static int Widget_Material3_ActionBar_Solid = 2132083745;

    /**
     * The resource id for the style resource Widget_Material3_ActionMode.
     */
    public static int Widget_Material3_ActionMode = 2132083746;

    /**
     * The resource id for the style resource Widget_Material3_AppBarLayout.
     */
    public static int Widget_Material3_AppBarLayout = 2132083747;

    /**
     * The resource id for the style resource Widget_Material3_AutoCompleteTextView_FilledBox.
     */
    public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2132083748;

    /**
     * The resource id for the style resource Widget_Material3_AutoCompleteTextView_FilledBox_Dense.
     */
    public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083749;

    /**
     * The resource id for the style resource Widget_Material3_AutoCompleteTextView_OutlinedBox.
     */
    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132083750;

    /**
     * The resource id for the style resource Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense.
     */
    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083751;

    /**
     * The resource id for the style resource Widget_Material3_Badge.
     */
    public static int Widget_Material3_Badge = 2132083752;

    /**
     * The resource id for the style resource Widget_Material3_Badge_AdjustToBounds.
     */
    public static int Widget_Material3_Badge_AdjustToBounds = 2132083753;

    /**
     * The resource id for the style resource Widget_Material3_BottomAppBar.
     */
    public static int Widget_Material3_BottomAppBar = 2132083754;

    /**
     * The resource id for the style resource Widget_Material3_BottomAppBar_Button_Navigation.
     */
    public static int Widget_Material3_BottomAppBar_Button_Navigation = 2132083755;

    /**
     * The resource id for the style resource Widget_Material3_BottomAppBar_Legacy.
     */
    public static int Widget_Material3_BottomAppBar_Legacy = 2132083756;

    /**
     * The resource id for the style resource Widget_Material3_BottomNavigationView.
     */
    public static int Widget_Material3_BottomNavigationView = 2132083758;

    /**
     * The resource id for the style resource Widget_Material3_BottomNavigationView_ActiveIndicator.
     */
    public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132083759;

    /**
     * The resource id for the style resource Widget_Material3_BottomNavigation_Badge.
     */
    public static int Widget_Material3_BottomNavigation_Badge = 2132083757;

    /**
     * The resource id for the style resource Widget_Material3_BottomSheet.
     */
    public static int Widget_Material3_BottomSheet = 2132083760;

    /**
     * The resource id for the style resource Widget_Material3_BottomSheet_DragHandle.
     */
    public static int Widget_Material3_BottomSheet_DragHandle = 2132083761;

    /**
     * The resource id for the style resource Widget_Material3_BottomSheet_Modal.
     */
    public static int Widget_Material3_BottomSheet_Modal = 2132083762;

    /**
     * The resource id for the style resource Widget_Material3_Button.
     */
    public static int Widget_Material3_Button = 2132083763;

    /**
     * The resource id for the style resource Widget_Material3_Button_ElevatedButton.
     */
    public static int Widget_Material3_Button_ElevatedButton = 2132083764;

    /**
     * The resource id for the style resource Widget_Material3_Button_ElevatedButton_Icon.
     */
    public static int Widget_Material3_Button_ElevatedButton_Icon = 2132083765;

    /**
     * The resource id for the style resource Widget_Material3_Button_Icon.
     */
    public static int Widget_Material3_Button_Icon = 2132083766;

    /**
     * The resource id for the style resource Widget_Material3_Button_IconButton.
     */
    public static int Widget_Material3_Button_IconButton = 2132083767;

    /**
     * The resource id for the style resource Widget_Material3_Button_IconButton_Filled.
     */
    public static int Widget_Material3_Button_IconButton_Filled = 2132083768;

    /**
     * The resource id for the style resource Widget_Material3_Button_IconButton_Filled_Tonal.
     */
    public static int Widget_Material3_Button_IconButton_Filled_Tonal = 2132083769;

    /**
     * The resource id for the style resource Widget_Material3_Button_IconButton_Outlined.
     */
    public static int Widget_Material3_Button_IconButton_Outlined = 2132083770;

    /**
     * The resource id for the style resource Widget_Material3_Button_OutlinedButton.
     */
    public static int Widget_Material3_Button_OutlinedButton = 2132083771;

    /**
     * The resource id for the style resource Widget_Material3_Button_OutlinedButton_Icon.
     */
    public static int Widget_Material3_Button_OutlinedButton_Icon = 2132083772;

    /**
     * The resource id for the style resource Widget_Material3_Button_TextButton.
     */
    public static int Widget_Material3_Button_TextButton = 2132083773;

    /**
     * The resource id for the style resource Widget_Material3_Button_TextButton_Dialog.
     */
    public static int Widget_Material3_Button_TextButton_Dialog = 2132083774;

    /**
     * The resource id for the style resource Widget_Material3_Button_TextButton_Dialog_Flush.
     */
    public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2132083775;

    /**
     * The resource id for the style resource Widget_Material3_Button_TextButton_Dialog_Icon.
     */
    public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2132083776;

    /**
     * The resource id for the style resource Widget_Material3_Button_TextButton_Icon.
     */
    public static int Widget_Material3_Button_TextButton_Icon = 2132083777;

    /**
     * The resource id for the style resource Widget_Material3_Button_TextButton_Snackbar.
     */
    public static int Widget_Material3_Button_TextButton_Snackbar = 2132083778;

    /**
     * The resource id for the style resource Widget_Material3_Button_TonalButton.
     */
    public static int Widget_Material3_Button_TonalButton = 2132083779;

    /**
     * The resource id for the style resource Widget_Material3_Button_TonalButton_Icon.
     */
    public static int Widget_Material3_Button_TonalButton_Icon = 2132083780;

    /**
     * The resource id for the style resource Widget_Material3_Button_UnelevatedButton.
     */
    public static int Widget_Material3_Button_UnelevatedButton = 2132083781;

    /**
     * The resource id for the style resource Widget_Material3_CardView_Elevated.
     */
    public static int Widget_Material3_CardView_Elevated = 2132083782;

    /**
     * The resource id for the style resource Widget_Material3_CardView_Filled.
     */
    public static int Widget_Material3_CardView_Filled = 2132083783;

    /**
     * The resource id for the style resource Widget_Material3_CardView_Outlined.
     */
    public static int Widget_Material3_CardView_Outlined = 2132083784;

    /**
     * The resource id for the style resource Widget_Material3_CheckedTextView.
     */
    public static int Widget_Material3_CheckedTextView = 2132083785;

    /**
     * The resource id for the style resource Widget_Material3_ChipGroup.
     */
    public static int Widget_Material3_ChipGroup = 2132083796;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Assist.
     */
    public static int Widget_Material3_Chip_Assist = 2132083786;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Assist_Elevated.
     */
    public static int Widget_Material3_Chip_Assist_Elevated = 2132083787;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Filter.
     */
    public static int Widget_Material3_Chip_Filter = 2132083788;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Filter_Elevated.
     */
    public static int Widget_Material3_Chip_Filter_Elevated = 2132083789;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Input.
     */
    public static int Widget_Material3_Chip_Input = 2132083790;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Input_Elevated.
     */
    public static int Widget_Material3_Chip_Input_Elevated = 2132083791;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Input_Icon.
     */
    public static int Widget_Material3_Chip_Input_Icon = 2132083792;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Input_Icon_Elevated.
     */
    public static int Widget_Material3_Chip_Input_Icon_Elevated = 2132083793;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Suggestion.
     */
    public static int Widget_Material3_Chip_Suggestion = 2132083794;

    /**
     * The resource id for the style resource Widget_Material3_Chip_Suggestion_Elevated.
     */
    public static int Widget_Material3_Chip_Suggestion_Elevated = 2132083795;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator.
     */
    public static int Widget_Material3_CircularProgressIndicator = 2132083797;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_ExtraSmall.
     */
    public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132083798;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_Legacy.
     */
    public static int Widget_Material3_CircularProgressIndicator_Legacy = 2132083799;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall.
     */
    public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132083800;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_Legacy_Medium.
     */
    public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132083801;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_Legacy_Small.
     */
    public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132083802;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_Medium.
     */
    public static int Widget_Material3_CircularProgressIndicator_Medium = 2132083803;

    /**
     * The resource id for the style resource Widget_Material3_CircularProgressIndicator_Small.
     */
    public static int Widget_Material3_CircularProgressIndicator_Small = 2132083804;

    /**
     * The resource id for the style resource Widget_Material3_CollapsingToolbar.
     */
    public static int Widget_Material3_CollapsingToolbar = 2132083805;

    /**
     * The resource id for the style resource Widget_Material3_CollapsingToolbar_Large.
     */
    public static int Widget_Material3_CollapsingToolbar_Large = 2132083806;

    /**
     * The resource id for the style resource Widget_Material3_CollapsingToolbar_Medium.
     */
    public static int Widget_Material3_CollapsingToolbar_Medium = 2132083807;

    /**
     * The resource id for the style resource Widget_Material3_CompoundButton_CheckBox.
     */
    public static int Widget_Material3_CompoundButton_CheckBox = 2132083808;

    /**
     * The resource id for the style resource Widget_Material3_CompoundButton_MaterialSwitch.
     */
    public static int Widget_Material3_CompoundButton_MaterialSwitch = 2132083809;

    /**
     * The resource id for the style resource Widget_Material3_CompoundButton_RadioButton.
     */
    public static int Widget_Material3_CompoundButton_RadioButton = 2132083810;

    /**
     * The resource id for the style resource Widget_Material3_CompoundButton_Switch.
     */
    public static int Widget_Material3_CompoundButton_Switch = 2132083811;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar.
     */
    public static int Widget_Material3_DockedToolbar = 2132083812;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_Button.
     */
    public static int Widget_Material3_DockedToolbar_Button = 2132083813;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_Button_Vibrant.
     */
    public static int Widget_Material3_DockedToolbar_Button_Vibrant = 2132083814;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_IconButton.
     */
    public static int Widget_Material3_DockedToolbar_IconButton = 2132083815;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_IconButton_Vibrant.
     */
    public static int Widget_Material3_DockedToolbar_IconButton_Vibrant = 2132083816;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_TextButton.
     */
    public static int Widget_Material3_DockedToolbar_TextButton = 2132083817;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_TextButton_Vibrant.
     */
    public static int Widget_Material3_DockedToolbar_TextButton_Vibrant = 2132083818;

    /**
     * The resource id for the style resource Widget_Material3_DockedToolbar_Vibrant.
     */
    public static int Widget_Material3_DockedToolbar_Vibrant = 2132083819;

    /**
     * The resource id for the style resource Widget_Material3_DrawerLayout.
     */
    public static int Widget_Material3_DrawerLayout = 2132083820;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Icon_Primary.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132083821;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132083822;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Icon_Surface.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132083823;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132083824;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Large.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Large = 2132083825;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Medium.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Medium = 2132083826;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Primary.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132083827;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Secondary.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132083828;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Small.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Small = 2132083829;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Surface.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132083830;

    /**
     * The resource id for the style resource Widget_Material3_ExtendedFloatingActionButton_Tertiary.
     */
    public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132083831;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Large_Primary.
     */
    public static int Widget_Material3_FloatingActionButton_Large_Primary = 2132083832;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Large_Secondary.
     */
    public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2132083833;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Large_Surface.
     */
    public static int Widget_Material3_FloatingActionButton_Large_Surface = 2132083834;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Large_Tertiary.
     */
    public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132083835;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Medium.
     */
    public static int Widget_Material3_FloatingActionButton_Medium = 2132083836;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Primary.
     */
    public static int Widget_Material3_FloatingActionButton_Primary = 2132083837;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Secondary.
     */
    public static int Widget_Material3_FloatingActionButton_Secondary = 2132083838;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Small_Primary.
     */
    public static int Widget_Material3_FloatingActionButton_Small_Primary = 2132083839;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Small_Secondary.
     */
    public static int Widget_Material3_FloatingActionButton_Small_Secondary = 2132083840;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Small_Surface.
     */
    public static int Widget_Material3_FloatingActionButton_Small_Surface = 2132083841;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Small_Tertiary.
     */
    public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132083842;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Surface.
     */
    public static int Widget_Material3_FloatingActionButton_Surface = 2132083843;

    /**
     * The resource id for the style resource Widget_Material3_FloatingActionButton_Tertiary.
     */
    public static int Widget_Material3_FloatingActionButton_Tertiary = 2132083844;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar.
     */
    public static int Widget_Material3_FloatingToolbar = 2132083845;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_Button.
     */
    public static int Widget_Material3_FloatingToolbar_Button = 2132083846;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_Button_Vibrant.
     */
    public static int Widget_Material3_FloatingToolbar_Button_Vibrant = 2132083847;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_IconButton.
     */
    public static int Widget_Material3_FloatingToolbar_IconButton = 2132083848;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_IconButton_Vibrant.
     */
    public static int Widget_Material3_FloatingToolbar_IconButton_Vibrant = 2132083849;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_TextButton.
     */
    public static int Widget_Material3_FloatingToolbar_TextButton = 2132083850;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_TextButton_Vibrant.
     */
    public static int Widget_Material3_FloatingToolbar_TextButton_Vibrant = 2132083851;

    /**
     * The resource id for the style resource Widget_Material3_FloatingToolbar_Vibrant.
     */
    public static int Widget_Material3_FloatingToolbar_Vibrant = 2132083852;

    /**
     * The resource id for the style resource Widget_Material3_Light_ActionBar_Solid.
     */
    public static int Widget_Material3_Light_ActionBar_Solid = 2132083853;

    /**
     * The resource id for the style resource Widget_Material3_LinearProgressIndicator.
     */
    public static int Widget_Material3_LinearProgressIndicator = 2132083854;

    /**
     * The resource id for the style resource Widget_Material3_LinearProgressIndicator_Legacy.
     */
    public static int Widget_Material3_LinearProgressIndicator_Legacy = 2132083855;

    /**
     * The resource id for the style resource Widget_Material3_LoadingIndicator.
     */
    public static int Widget_Material3_LoadingIndicator = 2132083856;

    /**
     * The resource id for the style resource Widget_Material3_LoadingIndicator_Contained.
     */
    public static int Widget_Material3_LoadingIndicator_Contained = 2132083857;

    /**
     * The resource id for the style resource Widget_Material3_MaterialButtonGroup.
     */
    public static int Widget_Material3_MaterialButtonGroup = 2132083858;

    /**
     * The resource id for the style resource Widget_Material3_MaterialButtonGroup_Connected.
     */
    public static int Widget_Material3_MaterialButtonGroup_Connected = 2132083859;

    /**
     * The resource id for the style resource Widget_Material3_MaterialButtonToggleGroup.
     */
    public static int Widget_Material3_MaterialButtonToggleGroup = 2132083860;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar.
     */
    public static int Widget_Material3_MaterialCalendar = 2132083861;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Day.
     */
    public static int Widget_Material3_MaterialCalendar_Day = 2132083862;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_DayOfWeekLabel.
     */
    public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132083866;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_DayTextView.
     */
    public static int Widget_Material3_MaterialCalendar_DayTextView = 2132083867;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Day_Invalid.
     */
    public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2132083863;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Day_Selected.
     */
    public static int Widget_Material3_MaterialCalendar_Day_Selected = 2132083864;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Day_Today.
     */
    public static int Widget_Material3_MaterialCalendar_Day_Today = 2132083865;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Fullscreen.
     */
    public static int Widget_Material3_MaterialCalendar_Fullscreen = 2132083868;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderCancelButton.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132083869;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderDivider.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2132083870;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderLayout.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2132083871;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132083872;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderSelection.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2132083873;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132083874;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderTitle.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2132083875;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_HeaderToggleButton.
     */
    public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132083876;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Item.
     */
    public static int Widget_Material3_MaterialCalendar_Item = 2132083877;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_MonthNavigationButton.
     */
    public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132083878;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_MonthTextView.
     */
    public static int Widget_Material3_MaterialCalendar_MonthTextView = 2132083879;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Year.
     */
    public static int Widget_Material3_MaterialCalendar_Year = 2132083880;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_YearNavigationButton.
     */
    public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132083883;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Year_Selected.
     */
    public static int Widget_Material3_MaterialCalendar_Year_Selected = 2132083881;

    /**
     * The resource id for the style resource Widget_Material3_MaterialCalendar_Year_Today.
     */
    public static int Widget_Material3_MaterialCalendar_Year_Today = 2132083882;

    /**
     * The resource id for the style resource Widget_Material3_MaterialDivider.
     */
    public static int Widget_Material3_MaterialDivider = 2132083884;

    /**
     * The resource id for the style resource Widget_Material3_MaterialDivider_Heavy.
     */
    public static int Widget_Material3_MaterialDivider_Heavy = 2132083885;

    /**
     * The resource id for the style resource Widget_Material3_MaterialSplitButton.
     */
    public static int Widget_Material3_MaterialSplitButton = 2132083886;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker.
     */
    public static int Widget_Material3_MaterialTimePicker = 2132083887;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Button.
     */
    public static int Widget_Material3_MaterialTimePicker_Button = 2132083888;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Clock.
     */
    public static int Widget_Material3_MaterialTimePicker_Clock = 2132083889;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Display.
     */
    public static int Widget_Material3_MaterialTimePicker_Display = 2132083890;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Display_Divider.
     */
    public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2132083891;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Display_HelperText.
     */
    public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132083892;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Display_TextInputEditText.
     */
    public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083893;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_Display_TextInputLayout.
     */
    public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132083894;

    /**
     * The resource id for the style resource Widget_Material3_MaterialTimePicker_ImageButton.
     */
    public static int Widget_Material3_MaterialTimePicker_ImageButton = 2132083895;

    /**
     * The resource id for the style resource Widget_Material3_NavigationRailView.
     */
    public static int Widget_Material3_NavigationRailView = 2132083896;

    /**
     * The resource id for the style resource Widget_Material3_NavigationRailView_ActiveIndicator.
     */
    public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2132083897;

    /**
     * The resource id for the style resource Widget_Material3_NavigationRailView_Badge.
     */
    public static int Widget_Material3_NavigationRailView_Badge = 2132083898;

    /**
     * The resource id for the style resource Widget_Material3_NavigationView.
     */
    public static int Widget_Material3_NavigationView = 2132083899;

    /**
     * The resource id for the style resource Widget_Material3_PopupMenu.
     */
    public static int Widget_Material3_PopupMenu = 2132083900;

    /**
     * The resource id for the style resource Widget_Material3_PopupMenu_ContextMenu.
     */
    public static int Widget_Material3_PopupMenu_ContextMenu = 2132083901;

    /**
     * The resource id for the style resource Widget_Material3_PopupMenu_ListPopupWindow.
     */
    public static int Widget_Material3_PopupMenu_ListPopupWindow = 2132083902;

    /**
     * The resource id for the style resource Widget_Material3_PopupMenu_Overflow.
     */
    public static int Widget_Material3_PopupMenu_Overflow = 2132083903;

    /**
     * The resource id for the style resource Widget_Material3_Search_ActionButton_Overflow.
     */
    public static int Widget_Material3_Search_ActionButton_Overflow = 2132083904;

    /**
     * The resource id for the style resource Widget_Material3_Search_Toolbar_Button_Navigation.
     */
    public static int Widget_Material3_Search_Toolbar_Button_Navigation = 2132083905;

    /**
     * The resource id for the style resource Widget_Material3_SearchBar.
     */
    public static int Widget_Material3_SearchBar = 2132083906;

    /**
     * The resource id for the style resource Widget_Material3_SearchBar_Outlined.
     */
    public static int Widget_Material3_SearchBar_Outlined = 2132083907;

    /**
     * The resource id for the style resource Widget_Material3_SearchView.
     */
    public static int Widget_Material3_SearchView = 2132083908;

    /**
     * The resource id for the style resource Widget_Material3_SearchView_Prefix.
     */
    public static int Widget_Material3_SearchView_Prefix = 2132083909;

    /**
     * The resource id for the style resource Widget_Material3_SearchView_Toolbar.
     */
    public static int Widget_Material3_SearchView_Toolbar = 2132083910;

    /**
     * The resource id for the style resource Widget_Material3_SideSheet.
     */
    public static int Widget_Material3_SideSheet = 2132083911;

    /**
     * The resource id for the style resource Widget_Material3_SideSheet_Detached.
     */
    public static int Widget_Material3_SideSheet_Detached = 2132083912;

    /**
     * The resource id for the style resource Widget_Material3_SideSheet_Modal.
     */
    public static int Widget_Material3_SideSheet_Modal = 2132083913;

    /**
     * The resource id for the style resource Widget_Material3_SideSheet_Modal_Detached.
     */
    public static int Widget_Material3_SideSheet_Modal_Detached = 2132083914;

    /**
     * The resource id for the style resource Widget_Material3_Slider.
     */
    public static int Widget_Material3_Slider = 2132083915;

    /**
     * The resource id for the style resource Widget_Material3_Slider_Label.
     */
    public static int Widget_Material3_Slider_Label = 2132083916;

    /**
     * The resource id for the style resource Widget_Material3_Slider_Legacy.
     */
    public static int Widget_Material3_Slider_Legacy = 2132083917;

    /**
     * The resource id for the style resource Widget_Material3_Slider_Legacy_Label.
     */
    public static int Widget_Material3_Slider_Legacy_Label = 2132083918;

    /**
     * The resource id for the style resource Widget_Material3_Snackbar.
     */
    public static int Widget_Material3_Snackbar = 2132083919;

    /**
     * The resource id for the style resource Widget_Material3_Snackbar_FullWidth.
     */
    public static int Widget_Material3_Snackbar_FullWidth = 2132083920;

    /**
     * The resource id for the style resource Widget_Material3_Snackbar_TextView.
     */
    public static int Widget_Material3_Snackbar_TextView = 2132083921;

    /**
     * The resource id for the style resource Widget_Material3_SplitButton_IconButton_Filled.
     */
    public static int Widget_Material3_SplitButton_IconButton_Filled = 2132083922;

    /**
     * The resource id for the style resource Widget_Material3_SplitButton_IconButton_Filled_Tonal.
     */
    public static int Widget_Material3_SplitButton_IconButton_Filled_Tonal = 2132083923;

    /**
     * The resource id for the style resource Widget_Material3_SplitButton_LeadingButton_Filled.
     */
    public static int Widget_Material3_SplitButton_LeadingButton_Filled = 2132083924;

    /**
     * The resource id for the style resource Widget_Material3_SplitButton_LeadingButton_Filled_Tonal.
     */
    public static int Widget_Material3_SplitButton_LeadingButton_Filled_Tonal = 2132083925;

    /**
     * The resource id for the style resource Widget_Material3_TabLayout.
     */
    public static int Widget_Material3_TabLayout = 2132083926;

    /**
     * The resource id for the style resource Widget_Material3_TabLayout_OnSurface.
     */
    public static int Widget_Material3_TabLayout_OnSurface = 2132083927;

    /**
     * The resource id for the style resource Widget_Material3_TabLayout_Secondary.
     */
    public static int Widget_Material3_TabLayout_Secondary = 2132083928;

    /**
     * The resource id for the style resource Widget_Material3_TextInputEditText_FilledBox.
     */
    public static int Widget_Material3_TextInputEditText_FilledBox = 2132083929;

    /**
     * The resource id for the style resource Widget_Material3_TextInputEditText_FilledBox_Dense.
     */
    public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132083930;

    /**
     * The resource id for the style resource Widget_Material3_TextInputEditText_OutlinedBox.
     */
    public static int Widget_Material3_TextInputEditText_OutlinedBox = 2132083931;

    /**
     * The resource id for the style resource Widget_Material3_TextInputEditText_OutlinedBox_Dense.
     */
    public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132083932;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_FilledBox.
     */
    public static int Widget_Material3_TextInputLayout_FilledBox = 2132083933;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_FilledBox_Dense.
     */
    public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132083934;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu.
     */
    public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132083935;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu.
     */
    public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132083936;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_OutlinedBox.
     */
    public static int Widget_Material3_TextInputLayout_OutlinedBox = 2132083937;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_OutlinedBox_Dense.
     */
    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132083938;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu.
     */
    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132083939;

    /**
     * The resource id for the style resource Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu.
     */
    public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132083940;

    /**
     * The resource id for the style resource Widget_Material3_Toolbar.
     */
    public static int Widget_Material3_Toolbar = 2132083941;

    /**
     * The resource id for the style resource Widget_Material3_Toolbar_OnSurface.
     */
    public static int Widget_Material3_Toolbar_OnSurface = 2132083942;

    /**
     * The resource id for the style resource Widget_Material3_Toolbar_Surface.
     */
    public static int Widget_Material3_Toolbar_Surface = 2132083943;

    /**
     * The resource id for the style resource Widget_Material3_Tooltip.
     */
    public static int Widget_Material3_Tooltip = 2132083944;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ActionBar_Primary.
     */
    public static int Widget_MaterialComponents_ActionBar_Primary = 2132083945;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ActionBar_PrimarySurface.
     */
    public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132083946;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ActionBar_Solid.
     */
    public static int Widget_MaterialComponents_ActionBar_Solid = 2132083947;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ActionBar_Surface.
     */
    public static int Widget_MaterialComponents_ActionBar_Surface = 2132083948;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ActionMode.
     */
    public static int Widget_MaterialComponents_ActionMode = 2132083949;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AppBarLayout_Primary.
     */
    public static int Widget_MaterialComponents_AppBarLayout_Primary = 2132083950;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AppBarLayout_PrimarySurface.
     */
    public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132083951;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AppBarLayout_Surface.
     */
    public static int Widget_MaterialComponents_AppBarLayout_Surface = 2132083952;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AutoCompleteTextView_FilledBox.
     */
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083953;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense.
     */
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083954;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox.
     */
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083955;

    /**
     * The resource id for the style resource Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense.
     */
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083956;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Badge.
     */
    public static int Widget_MaterialComponents_Badge = 2132083957;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomAppBar.
     */
    public static int Widget_MaterialComponents_BottomAppBar = 2132083958;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomAppBar_Colored.
     */
    public static int Widget_MaterialComponents_BottomAppBar_Colored = 2132083959;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomAppBar_PrimarySurface.
     */
    public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132083960;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomNavigationView.
     */
    public static int Widget_MaterialComponents_BottomNavigationView = 2132083961;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomNavigationView_Colored.
     */
    public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2132083962;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomNavigationView_PrimarySurface.
     */
    public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132083963;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomSheet.
     */
    public static int Widget_MaterialComponents_BottomSheet = 2132083964;

    /**
     * The resource id for the style resource Widget_MaterialComponents_BottomSheet_Modal.
     */
    public static int Widget_MaterialComponents_BottomSheet_Modal = 2132083965;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button.
     */
    public static int Widget_MaterialComponents_Button = 2132083966;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_Icon.
     */
    public static int Widget_MaterialComponents_Button_Icon = 2132083967;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_OutlinedButton.
     */
    public static int Widget_MaterialComponents_Button_OutlinedButton = 2132083968;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_OutlinedButton_Icon.
     */
    public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132083969;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_TextButton.
     */
    public static int Widget_MaterialComponents_Button_TextButton = 2132083970;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_TextButton_Dialog.
     */
    public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2132083971;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_TextButton_Dialog_Flush.
     */
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132083972;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_TextButton_Dialog_Icon.
     */
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132083973;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_TextButton_Icon.
     */
    public static int Widget_MaterialComponents_Button_TextButton_Icon = 2132083974;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_TextButton_Snackbar.
     */
    public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132083975;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_UnelevatedButton.
     */
    public static int Widget_MaterialComponents_Button_UnelevatedButton = 2132083976;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Button_UnelevatedButton_Icon.
     */
    public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132083977;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CardView.
     */
    public static int Widget_MaterialComponents_CardView = 2132083978;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CheckedTextView.
     */
    public static int Widget_MaterialComponents_CheckedTextView = 2132083979;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ChipGroup.
     */
    public static int Widget_MaterialComponents_ChipGroup = 2132083984;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Chip_Action.
     */
    public static int Widget_MaterialComponents_Chip_Action = 2132083980;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Chip_Choice.
     */
    public static int Widget_MaterialComponents_Chip_Choice = 2132083981;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Chip_Entry.
     */
    public static int Widget_MaterialComponents_Chip_Entry = 2132083982;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Chip_Filter.
     */
    public static int Widget_MaterialComponents_Chip_Filter = 2132083983;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CircularProgressIndicator.
     */
    public static int Widget_MaterialComponents_CircularProgressIndicator = 2132083985;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall.
     */
    public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132083986;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CircularProgressIndicator_Medium.
     */
    public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132083987;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CircularProgressIndicator_Small.
     */
    public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132083988;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CollapsingToolbar.
     */
    public static int Widget_MaterialComponents_CollapsingToolbar = 2132083989;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CompoundButton_CheckBox.
     */
    public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2132083990;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CompoundButton_RadioButton.
     */
    public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2132083991;

    /**
     * The resource id for the style resource Widget_MaterialComponents_CompoundButton_Switch.
     */
    public static int Widget_MaterialComponents_CompoundButton_Switch = 2132083992;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ExtendedFloatingActionButton.
     */
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132083993;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ExtendedFloatingActionButton_Icon.
     */
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132083994;

    /**
     * The resource id for the style resource Widget_MaterialComponents_FloatingActionButton.
     */
    public static int Widget_MaterialComponents_FloatingActionButton = 2132083995;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Light_ActionBar_Solid.
     */
    public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2132083996;

    /**
     * The resource id for the style resource Widget_MaterialComponents_LinearProgressIndicator.
     */
    public static int Widget_MaterialComponents_LinearProgressIndicator = 2132083997;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialButtonToggleGroup.
     */
    public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132083998;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar.
     */
    public static int Widget_MaterialComponents_MaterialCalendar = 2132083999;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Day.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Day = 2132084000;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084004;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_DayTextView.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084005;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Day_Invalid.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084001;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Day_Selected.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084002;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Day_Today.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084003;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Fullscreen.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084006;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084007;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084008;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderDivider.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084009;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderLayout.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084010;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132084011;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderSelection.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084012;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084013;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderTitle.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084014;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084015;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Item.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Item = 2132084016;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132084017;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_MonthTextView.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132084018;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Year.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Year = 2132084019;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_YearNavigationButton.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084022;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Year_Selected.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084020;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialCalendar_Year_Today.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084021;

    /**
     * The resource id for the style resource Widget_MaterialComponents_MaterialDivider.
     */
    public static int Widget_MaterialComponents_MaterialDivider = 2132084023;

    /**
     * The resource id for the style resource Widget_MaterialComponents_NavigationRailView.
     */
    public static int Widget_MaterialComponents_NavigationRailView = 2132084024;

    /**
     * The resource id for the style resource Widget_MaterialComponents_NavigationRailView_Colored.
     */
    public static int Widget_MaterialComponents_NavigationRailView_Colored = 2132084025;

    /**
     * The resource id for the style resource Widget_MaterialComponents_NavigationRailView_Colored_Compact.
     */
    public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132084026;

    /**
     * The resource id for the style resource Widget_MaterialComponents_NavigationRailView_Compact.
     */
    public static int Widget_MaterialComponents_NavigationRailView_Compact = 2132084027;

    /**
     * The resource id for the style resource Widget_MaterialComponents_NavigationRailView_PrimarySurface.
     */
    public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132084028;

    /**
     * The resource id for the style resource Widget_MaterialComponents_NavigationView.
     */
    public static int Widget_MaterialComponents_NavigationView = 2132084029;

    /**
     * The resource id for the style resource Widget_MaterialComponents_PopupMenu.
     */
    public static int Widget_MaterialComponents_PopupMenu = 2132084030;

    /**
     * The resource id for the style resource Widget_MaterialComponents_PopupMenu_ContextMenu.
     */
    public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132084031;

    /**
     * The resource id for the style resource Widget_MaterialComponents_PopupMenu_ListPopupWindow.
     */
    public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132084032;

    /**
     * The resource id for the style resource Widget_MaterialComponents_PopupMenu_Overflow.
     */
    public static int Widget_MaterialComponents_PopupMenu_Overflow = 2132084033;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ProgressIndicator.
     */
    public static int Widget_MaterialComponents_ProgressIndicator = 2132084034;

    /**
     * The resource id for the style resource Widget_MaterialComponents_ShapeableImageView.
     */
    public static int Widget_MaterialComponents_ShapeableImageView = 2132084035;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Slider.
     */
    public static int Widget_MaterialComponents_Slider = 2132084036;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Snackbar.
     */
    public static int Widget_MaterialComponents_Snackbar = 2132084037;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Snackbar_FullWidth.
     */
    public static int Widget_MaterialComponents_Snackbar_FullWidth = 2132084038;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Snackbar_TextView.
     */
    public static int Widget_MaterialComponents_Snackbar_TextView = 2132084039;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TabLayout.
     */
    public static int Widget_MaterialComponents_TabLayout = 2132084040;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TabLayout_Colored.
     */
    public static int Widget_MaterialComponents_TabLayout_Colored = 2132084041;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TabLayout_PrimarySurface.
     */
    public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132084042;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputEditText_FilledBox.
     */
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132084043;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputEditText_FilledBox_Dense.
     */
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084044;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputEditText_OutlinedBox.
     */
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132084045;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense.
     */
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084046;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_FilledBox.
     */
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132084047;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_FilledBox_Dense.
     */
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132084048;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu.
     */
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084049;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu.
     */
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084050;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_OutlinedBox.
     */
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132084051;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense.
     */
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132084052;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu.
     */
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084053;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu.
     */
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084054;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TextView.
     */
    public static int Widget_MaterialComponents_TextView = 2132084055;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker.
     */
    public static int Widget_MaterialComponents_TimePicker = 2132084056;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Button.
     */
    public static int Widget_MaterialComponents_TimePicker_Button = 2132084057;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Clock.
     */
    public static int Widget_MaterialComponents_TimePicker_Clock = 2132084058;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Display.
     */
    public static int Widget_MaterialComponents_TimePicker_Display = 2132084059;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Display_Divider.
     */
    public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2132084060;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Display_HelperText.
     */
    public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132084061;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Display_TextInputEditText.
     */
    public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132084062;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_Display_TextInputLayout.
     */
    public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132084063;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_ImageButton.
     */
    public static int Widget_MaterialComponents_TimePicker_ImageButton = 2132084064;

    /**
     * The resource id for the style resource Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance.
     */
    public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132084065;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Toolbar.
     */
    public static int Widget_MaterialComponents_Toolbar = 2132084066;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Toolbar_Primary.
     */
    public static int Widget_MaterialComponents_Toolbar_Primary = 2132084067;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Toolbar_PrimarySurface.
     */
    public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084068;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Toolbar_Surface.
     */
    public static int Widget_MaterialComponents_Toolbar_Surface = 2132084069;

    /**
     * The resource id for the style resource Widget_MaterialComponents_Tooltip.
     */
    public static int Widget_MaterialComponents_Tooltip = 2132084070;

    /**
     * The resource id for the style resource Widget_Support_CoordinatorLayout.
     */
    public static int Widget_Support_CoordinatorLayout = 2132084071;

    /**
     * The resource id for the style resource dialog_action1_button.
     */
    public static int dialog_action1_button = 2132084074;

    /**
     * The resource id for the style resource dialog_action2_button.
     */
    public static int dialog_action2_button = 2132084075;

    /**
     * The resource id for the style resource popup_dark.
     */
    public static int popup_dark = 2132084083;

    /**
     * The resource id for the style resource popup_light.
     */
    public static int popup_light = 2132084084;
}
