package com.cyvirel.app.activities.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.app.activities.payment.PaymentActivity;
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.cyvirel.app.models.insurance.InsurancePlan;
import com.cyvirel.app.models.insurance.InsuranceSubPlan;

import hn.InsurancePaymentRequest;

import ir.welvotra.android.appayment.core.base.PaymentRequestBase;
import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Map;

import mj.BaseActivity;

import n30.PaymentRequestFactory;

import o30.ActivityLayouts;
import app.resources3.DrawableIds;
import o30.IdRes;
import o30.StringIds;

import rj.AnalyticsEvents;
import rj.AnalyticsTracker;

import zp.ClickListenerWrapper;

/**
 * Shows the insurance and person summaries built by the inquiry screen and hands the payment
 * request on to PaymentActivity once the user confirms.
 */
public class InsuranceConfirmActivity extends BaseActivity implements View.OnClickListener {

    public TextView insuranceInfoView;
    public TextView personInfoView;
    public APStickyBottomButton confirmButton;
    public View moreDetailView;

    public String insuranceInfo;
    public String personInfo;
    public String amount;

    /**
     * Filled in by InsuranceCustomerInquiryActivity just before it starts this screen, not through
     * an intent extra; may be null.
     */
    public static InsurancePlan insurancePlan;

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(StringIds.HELP_TITLE_INSURANCE_CONFIRM_1), getString(StringIds.HELP_BODY_INSURANCE_CONFIRM_1), DrawableIds.icon5));
        GuideDialog dialog = GuideDialog.newInstance(guides);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityCreate(Bundle state) {
        super.onActivityCreate(state);
        setContentView(ActivityLayouts.activity_insurance_confirm);

        configDefaultToolbar(IdRes.toolbar_default);
        setTitle(StringIds.title_insurance_confirm_activity);

        bindViews();

        readIntentExtras();

        insuranceInfoView.setText(insuranceInfo);
        personInfoView.setText(personInfo);

        confirmButton.setOnClickListener(ClickListenerWrapper.wrap(this));


        // The detail row is clickable only when there is more than one sub plan; otherwise it is
        // hidden, so showCoverageDetails never runs with a null plan.
        if (insurancePlan != null && insurancePlan.getSubPlans() != null && insurancePlan.getSubPlans().size() > 1)
            moreDetailView.setOnClickListener(ClickListenerWrapper.wrap(this));
        else
            moreDetailView.setVisibility(View.GONE);
    }

    public final void readIntentExtras() {
        insuranceInfo = getIntent().getStringExtra("insurance_info");
        personInfo = getIntent().getStringExtra("person_info");
        amount = getIntent().getStringExtra("amount");
    }

    public final void bindViews() {
        insuranceInfoView = (TextView) findViewById(IdRes.txt_insurance_info);
        personInfoView = (TextView) findViewById(IdRes.txt_person_info);
        confirmButton = (APStickyBottomButton) findViewById(IdRes.btn_confirm);
        moreDetailView = findViewById(IdRes.lyt_more_detail);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btn_confirm) {
            proceedToPayment();
        } else if (v.getId() == IdRes.lyt_more_detail) {
            showCoverageDetails();
        }
    }

    /**
     * Resets the analytics source to USER when this screen finishes.
     */
    @Override
    public void onFinish() {
        AnalyticsTracker.INSTANCE.set(SourceType.USER);
        super.onFinish();
    }

    /**
     * در این مرحله رفتن به پرداخت و ارسال
     * اطلاعات مربوط به
     * فیش اجرا می شود
     */
    public final void proceedToPayment() {
        Intent intent = new Intent(this, PaymentActivity.class);

        intent.putExtra("amount", amount);

        // Without a request in the incoming intent, PaymentActivity receives only the amount
        // extra.
        if (PaymentRequestBase.intentHasRequest(getIntent())) {
            PaymentRequestBase request = PaymentRequestFactory.fromIntent(getIntent());
            if (request != null) {
                request.setSourceType(AnalyticsTracker.INSTANCE.get());

                // The request in the intent must be an InsurancePaymentRequest, or this cast
                // throws ClassCastException.
                InsurancePaymentRequest insuranceRequest = (InsurancePaymentRequest) request;

                // Only type ids 11, 12 and 16 log an event. A null id throws NullPointerException
                // in this String switch.
                switch (insuranceRequest.getInsuranceTypeId()) {
                    case "11":
                        AnalyticsEvents.logEvent(this, "IN_PST");
                        break;
                    case "12":
                        AnalyticsEvents.logEvent(this, "IN_PSS");
                        break;
                    case "16":
                        AnalyticsEvents.logEvent(this, "IN_PSF");
                        break;
                }
                request.injectToIntent(intent);
            }
        }

        startActivity(intent);
    }

    /**
     * Needs a non-null insurancePlan and amounts map. It lists one row per sub plan, and a sub
     * plan with no entry in the map gets a null amount.
     */
    public void showCoverageDetails() {

        // create dialog rows
        ArrayList<CoverageDetailDialog.CoverageDetailRow> rows = new ArrayList<>();

        // get insurance amounts and subplans
        Map<Long, String> amounts = insurancePlan.getAmountsByPlanId();
        ArrayList<InsuranceSubPlan> subplans = insurancePlan.getSubPlans();

        if (subplans != null) {
            // for each child plan of current plan
            for (InsuranceSubPlan plan : subplans) {
                // get corresponding amount of this sub plan
                rows.add(new CoverageDetailDialog.CoverageDetailRow(plan.title, amounts.get(plan.id)));
            }
        }

        CoverageDetailDialog dialog = CoverageDetailDialog.newInstance(insurancePlan.getName(), rows);
        dialog.show(getSupportFragmentManager(), "details");
    }

}
