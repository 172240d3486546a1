package w.a.a.a.a.k;

import tr.com.telriro.android.bill.BillActivity;

/** Hands the bill screen its members. */
public interface ComponentInjector {
    void inject(BillActivity activity);
}
