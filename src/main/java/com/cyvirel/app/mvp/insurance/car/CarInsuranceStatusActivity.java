/*
 * Lists the status of a car insurance request, with an optional description, both supplied by the
 * injected presenter. On creation the layout and views are bound. When the activity is being
 * recreated, the shared ThirdPartyInsuranceStore is restored from saved state, and only then is
 * loadStatus called. The store is written back in onSaveInstanceState, and resume events are
 * forwarded to the presenter. A failed load offers a retry or closes the screen.
 */
package com.cyvirel.app.mvp.insurance.car;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import shared.core.app.data.insurance.thirdparty.ThirdPartyInsuranceStore;

import dialogs.AlertDialogFragment;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;

public class CarInsuranceStatusActivity extends BaseCarInsuranceActivity<CarInsuranceStatusPresenter> implements CarInsuranceStatusView {

    public TextView descriptionView;
    public ListView listView;
    @Inject
    public CarInsuranceStatusPresenterImpl presenter;

    /*
    Binders
    */
    public final void bindViews() {
        descriptionView = (TextView) findViewById(R.id.tv_description);
        listView = (ListView) findViewById(R.id.list_view);
    }

    /*
    Overrides
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(R.layout.activity_car_insurance_status);
        bindViews();
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_car_insurance_status));

        // Restoring happens before loadStatus; keep this order so the store already holds the
        // saved data when loading is requested.
        if (savedInstanceState != null) {
            ThirdPartyInsuranceStore.getInstance().restoreState(savedInstanceState);
        }

        getPresenter().loadStatus();
    }

    @Override
    public void onBackClicked() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onViewResumed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the singleton's data into the same bundle that onActivityCreate restores it from
        // on recreation.
        ThirdPartyInsuranceStore.getInstance().saveState(outState);
    }

    @Override
    public CarInsuranceStatusPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void setStatusAdapter(CarInsuranceStatusAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void showDescription(String description) {
        // A description that StringUtils.isEmpty rejects hides the view entirely instead of
        // leaving a blank line.
        if (!StringUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryDialog(String message) {
        // Retry repeats loadStatus, and cancel finishes the activity.
        AlertDialogFragment ad = AlertDialogFragment.createWithCancel(2,
                getString(R.string.ap_general_error),
                message,
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_cancel)
        );
        ad.setOnConfirmClickListener((which, id) -> {
            getPresenter().loadStatus();
            return null;
        });
        ad.setOnCancelClickListener(() -> {
            CarInsuranceStatusActivity.this.finish();
            return null;
        });
        ad.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showGuide() {
        ArrayList<Guide> guideList = new ArrayList<>();
        // One guide page with 0 passed as its image resource.
        guideList.add(new Guide(getString(R.string.HELP_TITLE_CAR_INSURANCE_STATUS_1),
                getString(R.string.HELP_BODY_CAR_INSURANCE_STATUS_1),
                0
        ));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }
}
