/*
 * Shows a fixed car insurance license agreement text and, when next is pressed, opens the
 * third-party car info screen with every extra this screen was started with. onCreateContent
 * inflates the layout and hides the toolbar help icon. It then binds the text view and the button
 * and fills in the title and text, so bindViews must run before the text is set.
 */
package com.cyvirel.app.mvp.insurance.car;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;


public class CarInsuranceLicenseAgreementActivity extends BaseActivity {

    public TextView agreementText;

    /*
    Methods
     */
    public void openCarInfoScreen() {
        // The third-party car info page is in no copy of the tree: it is opened by its name.
        Intent intent = new Intent().setClassName(CarInsuranceLicenseAgreementActivity.this,
                "com.cyvirel.app.activities.insurance.thirdparty._3rdPartyCarInfoActivity");
        // Copies all extras of the launching intent, so the next screen receives the same inputs
        // this one got.
        intent.putExtras(getIntent());
        CarInsuranceLicenseAgreementActivity.this.startActivity(intent);
    }

    /*
    Binders
     */
    public final void bindNextButton() {
        APStickyBottomButton nextButton = (APStickyBottomButton) findViewById(R.id.bt_next);
        nextButton.setOnClickListener(view -> onNextClicked(view));
    }

    /*
    Overrides
     */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_car_insurance_agreement);
        View toolbar = setupToolbar(R.id.toolbar_default);
        // The help icon is hidden only when both the toolbar and its img_help child exist; a
        // layout without either is left alone.
        if (toolbar != null) {
            if (toolbar.findViewById(R.id.img_help) != null) {
                toolbar.findViewById(R.id.img_help).setVisibility(View.GONE);
            }
        }

        bindViews();
        bindNextButton();

        setTitle(getString(R.string.title_car_insurance_license_agreement));
        agreementText.setText(R.string.text_sina_car_insurance_license_agreement);
    }

    @Override
    public void onBackPressed() {
        // Marks the navigation source as user-driven before the default back handling runs.
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onBackPressed();
    }

    private void onNextClicked(View view) {
        openCarInfoScreen();
    }

    public final void bindViews() {
        agreementText = (TextView) findViewById(R.id.tv_agreement);
    }
}
