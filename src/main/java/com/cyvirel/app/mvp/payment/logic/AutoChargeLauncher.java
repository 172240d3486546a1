/*
 * Opens the auto-charge page for a charge request. It builds an intent through the hybrid-page
 * argument builder, with help id 0, a localized title and the activity name "AutoCharge". It adds
 * the request's amount and mobile number as extras, then starts the activity from the stored
 * context, which also resolves the title string.
 */
package com.cyvirel.app.mvp.payment.logic;

import android.content.Context;
import android.content.Intent;

import app.resources3.StringResourceIds;

import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.models.profile.charge.ChargeRequest;

public class AutoChargeLauncher {
    public final Context context;

    public AutoChargeLauncher(Context context) {
        this.context = context;
    }

    public void startAutoCharge(ChargeRequest request) {
        Intent hybridIntent =
                (new HybridFragment.HybridArgsBuilder())
                        .setHelpId(0)
                        .setPageTitle(context.getString(StringResourceIds.ap_auto_charge_title))
                        .setActivityName("AutoCharge")
                        .createIntent(context);

        hybridIntent.putExtra("Amount", request.getAmount());
        hybridIntent.putExtra("Mobile", request.getMobileNumber());

        context.startActivity(hybridIntent);
    }
}
