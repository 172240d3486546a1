/*
 * Starts a card payment through a PaymentFlowController. The constructor stores only the Context,
 * and paymentLogic and cardView stay null until setup runs. setup must therefore be called before
 * onCardPayment, or the payment call has no controller.
 */
package com.cyvirel.app.mvp.payment;

import android.content.Context;

import app.base.LanguageManager;

import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;

import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;
import ir.welvotra.android.appayment.core.entity.UserCard;

public class CardPaymentPresenter extends BaseCardPresenter {
    public final Context context;

    public PaymentFlowController paymentLogic;
    public PaymentCardView cardView;

    public CardPaymentPresenter(Context context, LanguageManager languageManager) {
        super(languageManager);
        this.context = context;
    }

    public void onCardPayment(boolean cardPayment, PaymentWayDataModel paymentWayDataModel) {

        // Passes the empty card, an empty string, a listener that ignores every event and the
        // integer 3; PaymentWayPresenter passes 2 and WalletChargePresenter 1. The cardPayment
        // flag is not used.
        paymentLogic.payWithCard(UserCard.EMPTY_CARD, "", (event, obj) -> {

        }, 3, paymentWayDataModel);
    }

    public PaymentCardView getCardView() {
        return cardView;
    }

    public void setup(PaymentFlowController paymentLogic, PaymentCardView paymentView) {
        this.paymentLogic = paymentLogic;
        cardView = paymentView;

    }
}
