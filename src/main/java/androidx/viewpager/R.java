package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968637;
        public static int font = 2130969314;
        public static int fontProviderAuthority = 2130969316;
        public static int fontProviderCerts = 2130969317;
        public static int fontProviderFetchStrategy = 2130969319;
        public static int fontProviderFetchTimeout = 2130969320;
        public static int fontProviderPackage = 2130969321;
        public static int fontProviderQuery = 2130969322;
        public static int fontStyle = 2130969324;
        public static int fontVariationSettings = 2130969325;
        public static int fontWeight = 2130969326;
        public static int ttcIndex = 2130970424;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100786;
        public static int notification_icon_bg_color = 2131100787;
        public static int ripple_material_light = 2131100838;
        public static int secondary_text_default_material_light = 2131100846;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165282;
        public static int compat_button_inset_vertical_material = 2131165283;
        public static int compat_button_padding_horizontal_material = 2131165284;
        public static int compat_button_padding_vertical_material = 2131165285;
        public static int compat_control_corner_material = 2131165286;
        public static int compat_notification_large_icon_max_height = 2131165287;
        public static int compat_notification_large_icon_max_width = 2131165288;
        public static int notification_action_icon_size = 2131166280;
        public static int notification_action_text_size = 2131166281;
        public static int notification_big_circle_margin = 2131166282;
        public static int notification_content_margin_start = 2131166283;
        public static int notification_large_icon_height = 2131166284;
        public static int notification_large_icon_width = 2131166285;
        public static int notification_main_column_padding_top = 2131166286;
        public static int notification_media_narrow_margin = 2131166287;
        public static int notification_right_icon_size = 2131166288;
        public static int notification_right_side_padding_top = 2131166289;
        public static int notification_small_icon_background_padding = 2131166290;
        public static int notification_small_icon_size_as_large = 2131166291;
        public static int notification_subtext_size = 2131166292;
        public static int notification_top_pad = 2131166293;
        public static int notification_top_pad_large_text = 2131166294;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131232019;
        public static int notification_bg = 2131232020;
        public static int notification_bg_low = 2131232021;
        public static int notification_bg_low_normal = 2131232022;
        public static int notification_bg_low_pressed = 2131232023;
        public static int notification_bg_normal = 2131232024;
        public static int notification_bg_normal_pressed = 2131232025;
        public static int notification_icon_background = 2131232026;
        public static int notification_template_icon_bg = 2131232028;
        public static int notification_template_icon_low_bg = 2131232029;
        public static int notification_tile_bg = 2131232030;
        public static int notify_panel_notification_icon_bg = 2131232031;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361890;
        public static int action_divider = 2131361899;
        public static int action_image = 2131361903;
        public static int action_text = 2131361938;
        public static int actions = 2131361943;
        public static int async = 2131362011;
        public static int blocking = 2131362048;
        public static int chronometer = 2131362235;
        public static int forever = 2131362621;
        public static int icon = 2131362758;
        public static int icon_group = 2131362759;
        public static int info = 2131362846;
        public static int italic = 2131362877;
        public static int line1 = 2131362988;
        public static int line3 = 2131362989;
        public static int normal = 2131363255;
        public static int notification_background = 2131363257;
        public static int notification_main_column = 2131363258;
        public static int notification_main_column_container = 2131363259;
        public static int right_icon = 2131363494;
        public static int right_side = 2131363495;
        public static int tag_transition_group = 2131363705;
        public static int tag_unhandled_key_event_manager = 2131363706;
        public static int tag_unhandled_key_listeners = 2131363707;
        public static int text = 2131363723;
        public static int text2 = 2131363724;
        public static int time = 2131363753;
        public static int title = 2131363760;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427405;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558816;
        public static int notification_action_tombstone = 2131558817;
        public static int notification_template_custom_big = 2131558825;
        public static int notification_template_icon_group = 2131558826;
        public static int notification_template_part_chronometer = 2131558830;
        public static int notification_template_part_time = 2131558831;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2132019424;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083311;
        public static int TextAppearance_Compat_Notification_Info = 2132083312;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083314;
        public static int TextAppearance_Compat_Notification_Time = 2132083317;
        public static int TextAppearance_Compat_Notification_Title = 2132083319;
        public static int Widget_Compat_NotificationActionContainer = 2132083732;
        public static int Widget_Compat_NotificationActionText = 2132083733;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily;
        public static int[] FontFamilyFont;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor;
        public static int[] GradientColorItem;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        static {
            int[] colorStateListAttrs = {16843173, 16843551, 16844359, 2130968637, 2130969503};
            ColorStateListItem = colorStateListAttrs;
            FontFamily = new int[]{2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969314, 2130969324, 2130969325, 2130969326, 2130970424};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }

        private styleable() {
        }
    }
}
