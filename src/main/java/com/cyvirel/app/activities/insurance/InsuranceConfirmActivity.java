/*
 * Shows an insurance purchase summary prepared by the previous screen, then passes the amount and
 * the purchase request on to payment. onCreateContent binds the views, copies the
 * "insurance_info", "person_info" and "amount" extras into fields, and puts the two texts on
 * screen. The confirm button starts PaymentActivity, and the more-detail row opens a dialog of sub
 * plan amounts. The plan does not arrive through the intent: InsuranceCustomerInquiryActivity
 * assigns it to the static insurancePlan field just before starting this screen.
 */
package com.cyvirel.app.activities.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.cyvirel.app.models.insurance.InsurancePlan;
import com.cyvirel.app.models.insurance.InsuranceSubPlan;
import com.cyvirel.app.models.profile.insurance.InsuranceRequest;
import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Map;

import analytics.AnalyticsTracker;
import analytics.tracking.AnalyticsDispatcher;

import app.transactions.RequestParser;

import base.BaseActivity;

import listeners.ClickListenerFactory;

public class InsuranceConfirmActivity extends BaseActivity implements View.OnClickListener {

    public TextView insuranceInfoView;
    public TextView personInfoView;
    public APStickyBottomButton confirmButton;
    public View moreDetailView;

    public String insuranceInfo;
    public String personInfo;
    public String amount;

    /**
     * Shared handoff slot written by InsuranceCustomerInquiryActivity before startActivity; every
     * read of the plan here comes from this static value rather than from the intent.
     */
    public static InsurancePlan insurancePlan;

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_CONFIRM_1), getString(R.string.HELP_BODY_INSURANCE_CONFIRM_1), R.drawable.icon5));
        GuideDialog dialog = GuideDialog.newInstance(guides);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreateContent(Bundle state) {
        super.onCreateContent(state);
        setContentView(R.layout.activity_insurance_confirm);

        initToolbar(R.id.toolbar_default);
        setTitle(R.string.title_insurance_confirm_activity);

        bindViews();

        readIntentExtras();

        insuranceInfoView.setText(insuranceInfo);
        personInfoView.setText(personInfo);

        confirmButton.setOnClickListener(ClickListenerFactory.create(this));


        // The detail row works only when a plan with at least two sub plans is present; with no
        // plan, no sub plan list or a single sub plan it is hidden, so its click cannot reach
        // showCoverageDetails.
        if (insurancePlan != null && insurancePlan.getSubPlans() != null && insurancePlan.getSubPlans().size() > 1)
            moreDetailView.setOnClickListener(ClickListenerFactory.create(this));
        else
            moreDetailView.setVisibility(View.GONE);
    }

    public final void readIntentExtras() {
        insuranceInfo = getIntent().getStringExtra("insurance_info");
        personInfo = getIntent().getStringExtra("person_info");
        amount = getIntent().getStringExtra("amount");
    }

    public final void bindViews() {
        insuranceInfoView = (TextView) findViewById(R.id.txt_insurance_info);
        personInfoView = (TextView) findViewById(R.id.txt_person_info);
        confirmButton = (APStickyBottomButton) findViewById(R.id.btn_confirm);
        moreDetailView = findViewById(R.id.lyt_more_detail);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            proceedToPayment();
        } else if (v.getId() == R.id.lyt_more_detail) {
            showCoverageDetails();
        }
    }

    @Override
    public void onFinish() {
        // The tracker's source type goes back to USER before the base class finishes, so a later
        // request that reads requestSourceType gets USER.
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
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

        // The request is rebuilt from this activity's own intent, which the inquiry screen filled
        // with InsuranceRequest.putIntoIntent; without profile extras, or if parsing gives null,
        // payment starts with only the amount.
        if (AbsRequest.hasProfileExtras(getIntent())) {
            AbsRequest request = RequestParser.parseRequestFromIntent(getIntent());
            if (request != null) {
                request.setSourceType(AnalyticsTracker.INSTANCE.requestSourceType());

                // The request in the intent must be an InsuranceRequest, or this cast
                // throws ClassCastException.
                InsuranceRequest insuranceRequest = (InsuranceRequest) request;

                // The string id is the inquiry screen's numeric insurance type written as text;
                // only "11", "12" and "16" log an event, and any other id logs nothing.
                switch (insuranceRequest.getInsuranceStringId()) {
                    case "11":
                        AnalyticsDispatcher.INSTANCE.trackEvent("IN_PST", new Bundle());
                        break;
                    case "12":
                        AnalyticsDispatcher.INSTANCE.trackEvent("IN_PSS", new Bundle());
                        break;
                    case "16":
                        AnalyticsDispatcher.INSTANCE.trackEvent("IN_PSF", new Bundle());
                        break;
                }
                // Copied after the source type is set, so the payment intent carries the request
                // with that source type alongside the "amount" extra.
                request.putIntoIntent(intent);
            }
        }

        // Payment starts even when no request could be copied across.
        startActivity(intent);
    }

    public void showCoverageDetails() {

        // create dialog rows
        ArrayList<CoverageDetailDialog.CoverageDetailRow> rows = new ArrayList<>();

        // get insurance amounts and subplans
        Map<Long, String> amounts = insurancePlan.getAmountsByPlanId();
        // Amounts are looked up by sub plan id; a sub plan with no entry gets a null amount in its
        // row. With sub plan ids 3 and 5 and amounts {3: "1000"}, the rows are (title of 3,
        // "1000") and (title of 5, null).
        ArrayList<InsuranceSubPlan> subplans = insurancePlan.getSubPlans();

        if (subplans != null) {
            // for each child plan of current plan
            for (InsuranceSubPlan plan : subplans) {
                // get corresponding amount of this sub plan
                rows.add(new CoverageDetailDialog.CoverageDetailRow(plan.title, amounts.get(plan.id)));
            }
        }

        // The dialog is titled with the plan's name and lists one row per sub plan, in the list's
        // order.
        CoverageDetailDialog dialog = CoverageDetailDialog.newInstance(insurancePlan.getName(), rows);
        dialog.show(getSupportFragmentManager(), "details");
    }

}
