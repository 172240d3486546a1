package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * View ids the older car service pages read, by the names of the app's generated R.
 */
public final class IdRes {
    public static final int bt_remove_plate = R.id.bt_remove_plate;
    public static final int btn_buy_traffic_plan = R.id.btn_buy_traffic_plan;
    public static final int cpv_plate = R.id.cpv_plate;
    public static final int item_binded_plate_error_bt = R.id.item_binded_plate_error_bt;
    public static final int kv_added_date = R.id.kv_added_date;
    public static final int tv_plate_title = R.id.tv_plate_title;
    public static final int txt_error = R.id.txt_error;

    private IdRes() {
    }
}
