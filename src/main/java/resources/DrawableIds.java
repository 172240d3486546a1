package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Drawables the older credit pages read, by the names of the app's generated R.
 */
public final class DrawableIds {
    public static final int ic_account_status = R.drawable.ic_account_status;
    public static final int ic_charge_account = R.drawable.ic_charge_account;
    public static final int ic_pay_by_credit = R.drawable.ic_pay_by_credit;
    // The POS top-up page (com.cyvirel.app.mvp.charge.pos).
    public static final int charge_help = R.drawable.charge_help;
    public static final int description_help = R.drawable.description_help;

    private DrawableIds() {
    }
}
