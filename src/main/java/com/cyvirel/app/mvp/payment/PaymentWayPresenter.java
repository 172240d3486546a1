/*
 * Presenter for one payment way. The flow controller, view and Context are all fixed in the
 * constructor. onPaymentWay starts a payment through the controller with the empty card and
 * ignores whatever the controller reports back.
 */
package com.cyvirel.app.mvp.payment;

import android.content.Context;

import app.base.LanguageManager;

import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;

import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;
import ir.welvotra.android.appayment.core.entity.UserCard;

public class PaymentWayPresenter extends BasePaymentPresenter {

    public final PaymentFlowController paymentLogic;
    public final PaymentWayView wayView;

    public final Context context;

    public PaymentWayPresenter(PaymentFlowController paymentFlowController, PaymentWayView paymentView, Context context, LanguageManager languageManager) {
        super(languageManager);
        paymentLogic = paymentFlowController;
        wayView = paymentView;
        this.context = context;
    }

    public PaymentWayView getWayView() {
        return wayView;
    }

    @Override
    public PaymentFlowController getLogic() {
        return paymentLogic;
    }

    @Override
    public void onPaymentWay(boolean cardPayment, PaymentWayDataModel paymentWayDataModel) {
        // The cardPayment flag is unused, and the listener drops every event. This presenter
        // passes 2, where the card presenter passes 3 and the wallet presenter 1.
        paymentLogic.payWithCard(UserCard.EMPTY_CARD, "", (event, obj) -> {

        }, 2, paymentWayDataModel);
    }
}
