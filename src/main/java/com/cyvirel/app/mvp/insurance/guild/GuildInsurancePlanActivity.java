/*
 * Lists guild insurance plans in a vertical RecyclerView and moves on through the presenter when
 * next is pressed. On creation the layout is bound, and the list gets a linear layout manager with
 * change animations turned off. The presenter then receives the launching intent through initPlans
 * before loadPlans. The presenter supplies the adapter through setPlanAdapter and can show a
 * coverage dialog through showPlanCoverageDialog.
 */
package com.cyvirel.app.mvp.insurance.guild;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;

import guildinsurance.GuildInsurancePlanPresenter;
import guildinsurance.GuildInsurancePlanPresenterImpl;
import guildinsurance.GuildInsurancePlanView;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import mvp.BaseMvpActivity;

import com.dorlerio.aspardproject.app.R;

public class GuildInsurancePlanActivity extends BaseMvpActivity<GuildInsurancePlanPresenter> implements GuildInsurancePlanView {

    public RecyclerView plansList;

    @Override
    public void showGuide() {
        ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_PLAN_1),
                getString(R.string.HELP_BODY_INSURANCE_PLAN_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }

    /*
    Binders
     */
    public final void setupNextButton() {
        // A layout without this button is tolerated, and no listener is attached.
        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(R.id.bt_next_step);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onNextClicked(view));
        }
    }

    /*
    Overrides
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(R.layout.activity_select_senf);
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_purchase_guild_insurance));
        bindViews();
        setupNextButton();

        // A RecyclerView with no layout manager lays out no items, so this must be set for the
        // adapter's rows to appear.
        plansList.setLayoutManager(new LinearLayoutManager(this));

        // Turning off change animations stops an updated item from cross-fading. The instanceof
        // check skips a null or different animator.
        RecyclerView.ItemAnimator animator = plansList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The intent is given to the presenter before the plans are requested; keep this order.
        getPresenter().initPlans(getIntent());
        getPresenter().loadPlans();
    }

    @Override
    public void onBackClicked() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackClicked();
    }

    @Override
    public void showPlanCoverageDialog(CoverageDetailDialog dialog) {
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public GuildInsurancePlanPresenter createPresenter() {
        // A new presenter is built on each call.
        return new GuildInsurancePlanPresenterImpl();
    }

    @Override
    public void setPlanAdapter(GuildInsurancePlanAdapter planAdapter) {
        plansList.setAdapter(planAdapter);
    }

    private void onNextClicked(View view) {
        getPresenter().onNextStep();
    }

    public final void bindViews() {
        plansList = (RecyclerView) findViewById(R.id.rv_insurance_plans);
    }
}
