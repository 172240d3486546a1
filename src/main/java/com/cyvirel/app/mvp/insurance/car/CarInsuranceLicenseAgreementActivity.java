package com.cyvirel.app.mvp.insurance.car;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import com.cyvirel.app.activities.insurance.thirdparty._3rdPartyCarInfoActivity;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import resources.ActivityLayouts;
import resources.StringIds;
import resources.ViewIds;

/**
 * Shows the license agreement text. Its only action forwards the caller's extras to the car info
 * screen.
 */
public class CarInsuranceLicenseAgreementActivity extends BaseActivity {

    public TextView agreementText;

    /*
    Methods
     */
    public void openCarInfoScreen() {
        Intent intent = new Intent(CarInsuranceLicenseAgreementActivity.this, _3rdPartyCarInfoActivity.class);
        // Copies every extra from the incoming intent so the next screen gets the same inputs this
        // screen was started with.
        intent.putExtras(getIntent());
        CarInsuranceLicenseAgreementActivity.this.startActivity(intent);
    }

    /*
    Binders
     */
    public final void bindNextButton() {
        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(ViewIds.bt_next);
        nextButton.setOnClickListener(view -> onNextClicked(view));
    }

    /*
    Overrides
     */
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        setContentView(ActivityLayouts.activity_car_insurance_agreement);
        View toolbar = setupToolbar(ViewIds.toolbar_default);
        // Both the toolbar and the help icon are null-checked, so layouts without a help icon
        // still work. Where the icon exists, it is hidden on this screen.
        if (toolbar != null) {
            if (toolbar.findViewById(ViewIds.img_help) != null) {
                toolbar.findViewById(ViewIds.img_help).setVisibility(View.GONE);
            }
        }

        bindViews();
        bindNextButton();

        setTitle(getString(StringIds.title_car_insurance_license_agreement));
        // agreementText is only bound in bindViews above, so this must stay after that call.
        agreementText.setText(StringIds.text_sina_car_insurance_license_agreement);
    }

    @Override
    public void onBackClicked() {
        // The source type is marked as user-initiated before the base class handles the back
        // navigation.
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackClicked();
    }

    private void onNextClicked(View view) {
        openCarInfoScreen();
    }

    public final void bindViews() {
        agreementText = (TextView) findViewById(ViewIds.tv_agreement);
    }
}
