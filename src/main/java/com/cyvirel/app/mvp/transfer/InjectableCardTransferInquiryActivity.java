/*
 * Base activity that injects its dependencies as soon as a context is available. The constructor
 * registers a listener that calls onComponentReady. onComponentReady asks this activity, as an
 * ObjectSupplier, for its component and injects the activity, cast to CardTransferInquiryActivity,
 * through CardTransferInquiryInjectable.
 */
package com.cyvirel.app.mvp.transfer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;
import app.cardtransfer.CardTransferInquiryInjectable;
import app.inject.Identity;
import app.inject.ObjectSupplier;

public abstract class InjectableCardTransferInquiryActivity extends BaseToolbarActivity {

    public boolean injected = false;

    public InjectableCardTransferInquiryActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        onComponentReady();
                    }
                });
    }

    @Override
    public void onComponentReady() {
        // Repeat context callbacks return here, so injection runs at most once.
        if (injected) {
            return;
        }

        injected = true;
        ((CardTransferInquiryInjectable) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).inject(
                ((CardTransferInquiryActivity) Identity.passThrough(this)));
    }


}
