package com.cyvirel.app.mvp.bill.pos;

import com.cyvirel.app.mvp.bill.BillPresenterBase;
import com.cyvirel.app.mvp.bill.MobileBillPaymentActivity;

/**
 * Base of the bill payment screens on a POS device: the mobile bill payment screen whose
 * presenter the POS screen provides.
 */
public abstract class BasePosBillPaymentActivity extends MobileBillPaymentActivity {

    public abstract BillPresenterBase providePresenter();

    @Override
    public BillPresenterBase createPresenter() {
        return providePresenter();
    }
}
