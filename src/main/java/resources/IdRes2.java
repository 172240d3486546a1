package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * View ids the older donation page reads, by the names of the app's generated R.
 */
public final class IdRes2 {
    public static final int btn_next_step = R.id.btn_next_step;
    public static final int charity_wheel = R.id.charity_wheel;
    public static final int edt_amount_first = R.id.edt_amount_first;
    public static final int edt_amount_second = R.id.edt_amount_second;
    public static final int edt_amount_third = R.id.edt_amount_third;
    public static final int edt_donate_amount = R.id.edt_donate_amount;

    private IdRes2() {
    }
}
