/*
 * Presenter for paying from the wallet. onWalletPayment asks the flow controller to pay with the
 * demo card and reacts to two events. CHARGE_WALLET opens the wallet charge screen, whose class
 * comes from a ClassResolver fetched through a Hilt entry point at construction.
 * NOT_ENOUGH_CASH_IN_THE_WALLET only logs a failed wallet action. The charge intent's extras
 * depend on whether the current request is a TeleRequest and on the cardPayment flag.
 */
package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.base.LanguageManager;
import app.resources3.AnimRes;
import app.ui.extensions.ActivityExtensionsKt;

import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.TeleResponse;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;
import com.cyvirel.app.mvp.wallet.WalletAnalytics;

import dagger.hilt.EntryPoints;

import reflection.ClassResolver;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;
import ir.welvotra.android.appayment.core.entity.UserCard;

public class WalletChargePresenter extends BaseWalletPresenter {

    public final PaymentFlowController paymentLogic;
    public final WalletPaymentView wayView;

    public final Context context;
    public final ClassResolver walletProvider;

    public WalletChargePresenter(PaymentFlowController paymentFlowController, WalletPaymentView paymentView, Context context, LanguageManager languageManager) {
        super(languageManager);
        paymentLogic = paymentFlowController;
        wayView = paymentView;
        this.context = context;
        // Reads the resolver through the application context's entry point, so the app's Hilt
        // component must expose WalletComponentProvider.
        walletProvider = EntryPoints.get(context.getApplicationContext(), WalletComponentProvider.class).getWalletService();
    }

    @Override
    public Context getContext() {
        return context;
    }

    public WalletPaymentView getWayView() {
        return wayView;
    }

    @Override
    public PaymentFlowController getLogic() {
        return paymentLogic;
    }

    @Override
    public void onWalletPayment(boolean cardPayment, PaymentWayDataModel paymentWayDataModel) {
        // Pays with the demo card, an empty string, an event listener and the integer 1.
        paymentLogic.payWithCard(UserCard.DEMO_CARD, "", (event, obj) -> {

            // Events other than the two cases below are ignored.
            switch (event) {
                case CHARGE_WALLET:
                    // The Context given to the constructor is later cast to Activity, so it must
                    // be an Activity for the charge screen to open.
                    Context context = getContext() ;
                    if(context!=null)
                    {
                        Class walletActivityActivity =  walletProvider.resolveClass(-1009);
                        AbsRequest request = this.getLogic().getRequest();
                        // For a TeleRequest, the response is cast to TeleResponse and its page
                        // description becomes keyUpperText, and the request writes its own extras
                        // into the intent. This path requires the controller's response to be a
                        // TeleResponse.
                        if (request instanceof TeleRequest) {
                            TeleResponse teleResponse = (TeleResponse) this.getLogic().getResponse();
                            String upperText = teleResponse.getPageDescription();
                            Intent intent = new Intent(context, walletActivityActivity);
                            intent.putExtra("keyUpperText", upperText);
                            intent.putExtra("wallet_page_type", "charge");
                            request.putIntoIntent(intent);
                            // Opens with push-in-from-right and fade-out animations.
                            ActivityExtensionsKt.startActivityWithTransition((Activity) context, intent, true, AnimRes.push_right_in ,AnimRes.fade_out);

                        } else {
                            Intent intent = new Intent(context, walletActivityActivity);
                            intent.putExtra("wallet_page_type", "charge");
                            // Only when the way is not a card payment does the intent carry a
                            // second resolved class under returnClassKey.
                            if(!cardPayment)
                            {
                                intent.putExtra(
                                        "returnClassKey",
                                        walletProvider.resolveClass(-1000)
                                );

                            }
                            ActivityExtensionsKt.startActivityWithOptions((Activity) context, intent, false, true);
                        }
                    }

                    break;
                case NOT_ENOUGH_CASH_IN_THE_WALLET:
                    WalletAnalytics.logFailedWalletAction();
                    break;
            }
        }, 1, paymentWayDataModel);
    }

    /**
     * Hilt entry point that the constructor reads the wallet ClassResolver from;
     * WalletChargeCallback extends it.
     */
    public interface WalletComponentProvider {
        ClassResolver getWalletService();
    }

}
