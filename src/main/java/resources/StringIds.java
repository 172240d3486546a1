package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings the older car service pages read, by the names of the app's generated R.
 */
public final class StringIds {
    public static final int car_service_no_item = R.string.car_service_no_item;
    public static final int lbl_submit_date = R.string.lbl_submit_date;

    private StringIds() {
    }

    // 3G package models (session 21, svc24b)
    public static final int text_mega_byte = R.string.text_mega_byte;
    public static final int text_kilo_byte = R.string.text_kilo_byte;
    public static final int text_gige_byte = R.string.text_gige_byte;
    public static final int text_mega_byte_short = R.string.text_mega_byte_short;
    public static final int text_kilo_byte_short = R.string.text_kilo_byte_short;
    public static final int text_gige_byte_short = R.string.text_gige_byte_short;
    public static final int lbl_3gpackage_combo = R.string.lbl_3gpackage_combo;
    public static final int lbl_3gpackage_call = R.string.lbl_3gpackage_call;
}
