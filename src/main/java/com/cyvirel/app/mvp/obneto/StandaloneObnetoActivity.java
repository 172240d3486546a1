/*
 * A one-field merchant payment screen loads merchant details through a MerchantPaymentPresenter,
 * shows them above an identifier input, and submits the payment with the caller's source type when
 * the button is pressed. The presenter calls back into showIdentityDialog, the error methods and
 * openIntent. Activities started through openIntent return to the result launcher, which finishes
 * this screen unless the presenter still requires an id. onCreate reads the title and source type
 * extras before asking the presenter to load the merchant.
 */
package com.cyvirel.app.mvp.obneto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvents;
import androidx.annotation.Keep;
import app.api.ServiceFactory;
import app.ui.extensions.ActivityExtensionsKt;
import app.logging.AppLogger;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.obneto.BaseMerchantPaymentPresenter;
import app.obneto.MerchantPaymentPresenter;
import app.obneto.MerchantPaymentView;
import app.text.StringUtils;
import app.text.StyledTextBuilder;
import analytics.tracking.AnalyticsDispatcher;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.Locale;

import javax.inject.Inject;

import app.dialog2.MessageDialog;

@Keep
public class StandaloneObnetoActivity extends StandaloneObnetoBaseActivity implements MerchantPaymentView {

    @Inject
    public ServiceFactory apiService;
    public TextView merchantInfoText;
    public ApLabelEditText identifierInput;
    public APStickyBottomButton inquiryButton;
    public TextView descriptionText;
    /**
     * Defaults to USER; onCreate replaces it from the source_type extra when that extra is
     * present.
     */
    public SourceType sourceType = SourceType.USER;

    public final ActivityResultLauncher<Intent> activityResultLauncher;

    {
        // The launcher is registered in the instance initializer because AndroidX requires result
        // launchers to be registered before the activity is created. The callback ignores the
        // result code and data.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (!((BaseMerchantPaymentPresenter) getPresenter()).isIdRequired()) {
                        finish();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        // Returns null when no title is set.
        return getTitle() != null ? getTitle().toString() : null;
    }

    @Override
    public void openIntent(Intent intent) {
        // Launching through the result launcher routes the return to its callback; a push-right
        // transition is then applied.
        activityResultLauncher.launch(intent);
        ActivityExtensionsKt.overridePushRightTransition(this, null, null);
    }

    private void bindViews() {
        merchantInfoText = findViewById(ResourceIds.tv_merchant_info);
        identifierInput = findViewById(ResourceIds.et_identifier);
        inquiryButton = findViewById(ResourceIds.bt_inquiry);
        descriptionText = findViewById(ResourceIds.tv_standalone_desc);
    }

    private void setupListeners() {
        // Each click submits with the current sourceType, which onCreate may have replaced from
        // the intent.
        inquiryButton.setOnClickListener(view ->
                ((BaseMerchantPaymentPresenter) getPresenter()).submitPayment(sourceType));
    }

    @Override
    public void showIdentifierError(String error) {
        identifierInput.getInnerInput().requestFocus();
        identifierInput.getInnerInput().setError(error);
    }

    @Override
    public String getIdentifier() {
        return identifierInput.getText().toString();
    }

    @Override
    public void showLoadError() {
        MessageDialog messageDialog = MessageDialog.newOneAction(
                2,
                getString(StringResourceIds.ap_general_error),
                getString(StringResourceIds.ap_telepardaz_standalone_error_load_merchant_info),
                getString(StringResourceIds.ap_general_confirm));
        // Confirming triggers a back press, so a failed merchant load ends up leaving the screen.
        messageDialog.setAction1ViewCallback((which, view) -> {
            getOnBackPressedDispatcher().onBackPressed();
            return null;
        });
        messageDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public BaseMerchantPaymentPresenter createPresenter() {
        // A new presenter is built here rather than injected; getStringExtra yields null when
        // SPECIAL_MERCHANT is absent.
        return new MerchantPaymentPresenter(apiService, getIntent().getStringExtra("SPECIAL_MERCHANT"), languageManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_standalone_obneto);
        bindViews();
        setUpSupportToolbar();
        setupListeners();
        setActivityTitle(getIntent().getStringExtra("SPECIAL_TITLE"));

        try {
            // If reading or casting the extra throws, the exception is logged and sourceType keeps
            // its earlier value.
            if (getIntent().getExtras() != null && getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getIntent().getSerializableExtra("source_type");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        ((BaseMerchantPaymentPresenter) getPresenter()).loadMerchant();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The screen name is SN_STA_ followed by the presenter's payer identifier, so
            // identifier 42 gives SN_STA_42. Any exception from the analytics calls is ignored so
            // it cannot stop onStart.
            String screenName = "SN_STA_" + ((BaseMerchantPaymentPresenter) getPresenter()).getPayerIdentifier();
            AnalyticsDispatcher.INSTANCE.trackScreen(screenName);
            AnalyticsEvents.putServiceLastSeen("servicelastseenname", screenName);
            AnalyticsEvents.logSettingsShown();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showError(String error) {
        // Unlike showLoadError, no action callback is set here.
        MessageDialog messageDialog = MessageDialog.newOneAction(
                2,
                getString(StringResourceIds.ap_general_failed_title),
                error,
                getString(StringResourceIds.ap_general_confirm));
        messageDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showIdentityDialog(String merchantName, String merchantId, String identityName, boolean isInquiry) {
        // Builds the merchant text with the name in yellow, then on a new line the merchant-code
        // label, " : " and the id. For example, "Shop" and "123" give Shop, a newline, then label
        // : 123, and an empty part is left out.
        StyledTextBuilder merchantInfo = new StyledTextBuilder();
        if (!StringUtils.isEmpty(merchantName)) {
            merchantInfo.appendSpan(merchantName,
                    new ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.yellow)));
        }
        if (!StringUtils.isEmpty(merchantId)) {
            merchantInfo.append("\n")
                    .append(getString(StringResourceIds.ap_telepardaz_merchant_code))
                    .append(" : ")
                    .append(merchantId);
        }
        merchantInfoText.setText(merchantInfo);

        // An empty identity name falls back to the generic id string, which then serves as both
        // the hint and the description's format argument.
        if (TextUtils.isEmpty(identityName)) {
            identityName = getString(StringResourceIds.ap_general_id);
        }
        identifierInput.setHint(identityName);
        descriptionText.setText(String.format(Locale.US,
                getString(StringResourceIds.ap_telepardaz_standalone_enter_value),
                identityName));

        // The button text comes from a string resource id: inquiry when isInquiry is true, next
        // step otherwise.
        if (isInquiry) {
            inquiryButton.setText(StringResourceIds.ap_general_inquiry);
        } else {
            inquiryButton.setText(StringResourceIds.ap_general_next_step);
        }
    }

    public void setActivityTitle(String title) {
        super.setTitle(title);
    }
}
