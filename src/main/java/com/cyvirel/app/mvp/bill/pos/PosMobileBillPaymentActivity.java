/*
 * Connects the mobile-bill POS payment screen to its presenter. providePresenter creates the
 * presenter with the inherited languageManager and keeps it in a field. Activity results carrying
 * the presenter's request code go to that presenter, and all other results fall through to the
 * base class.
 */
package com.cyvirel.app.mvp.bill.pos;

import android.content.Intent;

import com.cyvirel.app.mvp.bill.BillPresenterBase;

import posbill.PosMobileBillPaymentPresenter;
import posbill.PosMobileBillPaymentView;

public class PosMobileBillPaymentActivity extends BasePosBillPaymentActivity implements PosMobileBillPaymentView {

    public PosMobileBillPaymentPresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PosMobileBillPaymentPresenter.REQUEST_CODE) {
            getPresenter().handleActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public BillPresenterBase providePresenter() {
        presenter = new PosMobileBillPaymentPresenter(languageManager);
        return presenter;
    }

    @Override
    public PosMobileBillPaymentPresenter getPresenter() {
        return (PosMobileBillPaymentPresenter) super.getPresenter();
    }
}
