package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings the older donation page shows, by the names of the app's generated R.
 */
public final class StringRes {
    public static final int LI_HELP_CHARITY1_BODY = R.string.LI_HELP_CHARITY1_BODY;
    public static final int LI_HELP_CHARITY1_TITLE = R.string.LI_HELP_CHARITY1_TITLE;
    public static final int LI_HELP_CHARITY2_BODY = R.string.LI_HELP_CHARITY2_BODY;
    public static final int LI_HELP_CHARITY2_TITLE = R.string.LI_HELP_CHARITY2_TITLE;
    public static final int ap_general_close = R.string.ap_general_close;
    public static final int ap_general_digit_five_hundred_thousand = R.string.ap_general_digit_five_hundred_thousand;
    public static final int ap_general_digit_one_million = R.string.ap_general_digit_one_million;
    public static final int ap_general_digit_two_million = R.string.ap_general_digit_two_million;
    public static final int charity_page_title = R.string.charity_page_title;
    public static final int loading_charities_failed = R.string.loading_charities_failed;
    public static final int repeat = R.string.repeat;
    public static final int title_charity = R.string.title_charity;

    private StringRes() {
    }
}
