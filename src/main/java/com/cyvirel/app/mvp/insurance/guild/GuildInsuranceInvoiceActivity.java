/*
 * Shows the invoice for a guild insurance purchase: a block of insurance details and a block of
 * person details, a more-detail link and a confirm button. On creation the presenter is given the
 * launching intent through initInvoice and is then asked to loadInvoice. It fills the screen
 * through showInvoiceInfo and showCoverageDetailDialog. Both buttons only forward to the
 * presenter.
 */
package com.cyvirel.app.mvp.insurance.guild;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;

import guildinsurance.GuildInsuranceInvoicePresenter;
import guildinsurance.GuildInsuranceInvoicePresenterImpl;
import guildinsurance.GuildInsuranceInvoiceView;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import mvp.BaseMvpActivity;

import com.dorlerio.aspardproject.app.R;

public class GuildInsuranceInvoiceActivity extends BaseMvpActivity<GuildInsuranceInvoicePresenter> implements GuildInsuranceInvoiceView {

    public TextView insuranceInfoView;
    public TextView personInfoView;

    /*
    Binders
     */
    public final void bindViews() {
        insuranceInfoView = (TextView) findViewById(R.id.txt_insurance_info);
        personInfoView = (TextView) findViewById(R.id.txt_person_info);
    }

    /**
     * Each view may be missing from the layout; a missing one is skipped instead of failing on a
     * null view.
     */
    public final void bindClickListeners() {
        View moreDetailButton = findViewById(R.id.lyt_more_detail);
        if (moreDetailButton != null) {
            moreDetailButton.setOnClickListener(view -> onMoreDetailClicked(view));
        }

        APStickyBottomButton confirmButton = (APStickyBottomButton) findViewById(R.id.btn_confirm);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(view -> onConfirmClicked(view));
        }
    }

    /*
    Overrides
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(R.layout.activity_insurance_confirm);
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_purchase_guild_insurance));
        bindViews();
        bindClickListeners();

        // The intent is handed over before loading is requested; keep this order.
        getPresenter().initInvoice(getIntent());
        getPresenter().loadInvoice();
    }

    @Override
    public void onBackClicked() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackClicked();
    }

    @Override
    public void showInvoiceInfo(String insuranceInfo, String personInfo) {
        insuranceInfoView.setText(insuranceInfo);
        personInfoView.setText(personInfo);
    }

    /**
     * Only displays a dialog that is already built; its contents come from the caller.
     */
    @Override
    public void showCoverageDetailDialog(CoverageDetailDialog dialog) {
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds a new presenter on each call instead of using an injected one.
     */
    @Override
    public GuildInsuranceInvoicePresenter createPresenter() {
        return new GuildInsuranceInvoicePresenterImpl();
    }

    @Override
    public void showGuide() {
        ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_CONFIRM_1),
                getString(R.string.HELP_BODY_INSURANCE_CONFIRM_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }
    private void onMoreDetailClicked(View view) {
        getPresenter().showMoreDetail();
    }

    private void onConfirmClicked(View view) {
        getPresenter().confirm();
    }
}
