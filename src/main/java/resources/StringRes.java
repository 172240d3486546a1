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
    // The older domestic flight list (FlightListPresenter)
    public static final int ap_tourism_error_move_date_invalid = R.string.ap_tourism_error_move_date_invalid;
    public static final int ap_tourism_error_date_not_in_allowed_range = R.string.ap_tourism_error_date_not_in_allowed_range;
    public static final int ap_tourism_error_return_date_after_move_date = R.string.ap_tourism_error_return_date_after_move_date;
    public static final int ap_tourism_error_flight_round_trip_not_allowed = R.string.ap_tourism_error_flight_round_trip_not_allowed;
    public static final int ap_tourism_error_flight_not_valid_hour = R.string.ap_tourism_error_flight_not_valid_hour;
    public static final int ap_general_error_retrieve_server_data = R.string.ap_general_error_retrieve_server_data;
    public static final int ap_tourism_price_filter_label = R.string.ap_tourism_price_filter_label;
    public static final int ap_tourism_price_filter_min = R.string.ap_tourism_price_filter_min;
    public static final int ap_tourism_price_filter_max = R.string.ap_tourism_price_filter_max;
    public static final int ap_tourism_highest_capacity_filter = R.string.ap_tourism_highest_capacity_filter;
    public static final int ap_tourism_lowest_capacity_filter = R.string.ap_tourism_lowest_capacity_filter;
    public static final int ap_tourism_flight_filter_last = R.string.ap_tourism_flight_filter_last;
    public static final int ap_tourism_flight_filter_first = R.string.ap_tourism_flight_filter_first;
    public static final int ap_tourism_flight_type_charter = R.string.ap_tourism_flight_type_charter;
    public static final int ap_tourism_flight_type_system = R.string.ap_tourism_flight_type_system;
    public static final int ap_tourism_flight_class_business = R.string.ap_tourism_flight_class_business;
    public static final int ap_tourism_flight_class_economy = R.string.ap_tourism_flight_class_economy;
    public static final int ap_tourism_airlines_filter_label = R.string.ap_tourism_airlines_filter_label;
    public static final int ap_tourism_flight_route_label = R.string.ap_tourism_flight_route_label;
}
