package app.bill;

import com.cyvirel.app.activities.bill.BillActivity;

public interface BillActivityInjector {
    /**
     * Field injection entry point for the bill screen's dependencies.
     */
    void injectActivity(BillActivity activity);
}
