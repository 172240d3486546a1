/*
 * Lets the user enter a wallet charge amount and hands it to a presenter that opens the next page.
 * onCreate binds views, reads intent extras into fields, configures views, forwards the intent and
 * any TeleRequest to the presenter, then applies a default amount. Preset amount views copy their
 * hint value into the amount input, and the charge button calls submitCharge. Whatever page the
 * presenter launches through startIntent has its result relayed back to this page's caller before
 * this page finishes.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import analytics.tracking.AnalyticsDispatcher;
import androidx.annotation.Keep;
import app.base.LanguageExtensionsKt;
import app.di.PaymentApplication;
import app.resources11.BasePresenterActivity;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.transactions.RequestParser;
import ir.welvotra.android.core.currency.CurrencyFormatter;
import ui.click.DebouncedClickListener;

import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;
import com.cyvirel.app.views.AutoResizeTextViewRounded;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.HashMap;

@Keep
public class WalletChargeActivity extends BasePresenterActivity implements WalletChargeViewContract, View.OnClickListener {

    /**
     * Holds the request parsed from profile extras in onCreate; stays null when the intent has
     * none.
     */
    public AbsRequest request = null;
    /**
     * Replaced in onCreate by the target_number extra, which is null when that extra is absent.
     */
    public String targetNumber = "";
    public HashMap webHostData = null;
    /**
     * Read from defaultAmountEditable before setupViews runs; when false, the input is disabled
     * and a positive default amount is submitted at once.
     */
    public boolean amountEditable = true;
    public HashMap reportWebConfig = null;

    public CurrencyLabelEditText amountInput;
    public TextView upperText;
    public AutoResizeTextViewRounded fiveMillionAmountView;
    public AutoResizeTextViewRounded twoMillionAmountView;
    public AutoResizeTextViewRounded oneMillionAmountView;

    // Passes the result of the launched page back to the caller and closes this page.
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // The caller receives the launched page's result code and data.
                        setResult(result.getResultCode(), result.getData());
                        finish();
                    });

    private void bindViews() {
        amountInput = findViewById(ResourceIds.edt_amount);
        upperText = findViewById(ResourceIds.tvWalletChargeUpperText);
        fiveMillionAmountView = findViewById(ResourceIds.edt_amount_third);
        twoMillionAmountView = findViewById(ResourceIds.edt_amount_second);
        oneMillionAmountView = findViewById(ResourceIds.edt_amount_first);
    }

    /**
     * Needs bindViews to have run first, since it dereferences the preset views and the amount
     * input.
     */
    private void setupViews() {
        APStickyBottomButton btnCharge = findViewById(ResourceIds.btn_charge);
        CurrencyFormatter formatter = CurrencyFormatter.getInstance();
        String five = getString(StringResourceIds.ap_general_digit_five_million);
        // The preset hints are formatted digit strings; onClick parses these same hints back to a
        // number, so the hint text is the amount source.
        fiveMillionAmountView.setHint(formatter.formatDigits(five));
        String two = getString(StringResourceIds.ap_general_digit_two_million);
        twoMillionAmountView.setHint(formatter.formatDigits(two));
        String one = getString(StringResourceIds.ap_general_digit_one_million);
        oneMillionAmountView.setHint(formatter.formatDigits(one));
        // Only the charge button is debounced; the preset views get this listener directly.
        btnCharge.setOnClickListener(DebouncedClickListener.wrap(this));
        if (!amountEditable) {
            amountInput.setEnabled(false);
        }

        if (getIntent().getExtras() != null) {
            // An empty keyUpperText falls back to the same default prompt; with no extras at all,
            // the layout text is left as is.
            String upperTextValue = getIntent().getExtras().getString("keyUpperText", getString(StringResourceIds.ap_wallet_enter_amount));
            if (!upperTextValue.isEmpty()) {
                upperText.setText(upperTextValue);
            } else {
                upperText.setText(getString(StringResourceIds.ap_wallet_enter_amount));
            }
        }
        if (!LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())) {
            // Non-Persian languages shrink the label by 2 units from its current size.
            amountInput.setLabelTextSize(amountInput.getLabelTextSize() - 2);
        }
    }


    @Override
    public void showChargeRequest(ChargeWalletRequest chargeWalletRequest) {
        if (chargeWalletRequest.getAmount() != null) {
            amountInput.setNumericValue(chargeWalletRequest.getAmount());
        }
    }

    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
    }


    @Override
    public WalletChargeBasePresenter createPresenter() {
        return new WalletChargePresenter(getLanguageManager());
    }

    @Override
    public void startIntent(Intent intent) {
        resultLauncher.launch(intent);
    }

    /**
     * Passes the returnClassKey class extra, the target number and both web config maps to
     * openNextPage.
     */
    public void submitCharge() {
        ((WalletChargeBasePresenter) getPresenter()).openNextPage((Class) getIntent().getSerializableExtra("returnClassKey"), targetNumber, webHostData, reportWebConfig);
    }

    public final void setAmountClickListeners() {
        fiveMillionAmountView.setOnClickListener(this);
        twoMillionAmountView.setOnClickListener(this);
        oneMillionAmountView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.edt_amount_third) {
            // Parsing the hint set in setupViews keeps the filled amount in step with what the
            // view displays.
            Long value = CurrencyFormatter.getInstance().parse(fiveMillionAmountView.getHint().toString());
            amountInput.setNumericValue(value);
        } else if (id == ResourceIds.edt_amount_second) {
            Long value = CurrencyFormatter.getInstance().parse(twoMillionAmountView.getHint().toString());
            amountInput.setNumericValue(value);
        } else if (id == ResourceIds.edt_amount_first) {
            Long value = CurrencyFormatter.getInstance().parse(oneMillionAmountView.getHint().toString());
            amountInput.setNumericValue(value);
        } else if (id == ResourceIds.btn_charge) {
            submitCharge();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_wallet_charge);

        setUpSupportToolbar();
        setTitle(getString(StringResourceIds.ap_wallet_charge_business_title));
        // A non-empty key_page_title extra overrides the default charge title set just above.
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }

        bindViews();
        setAmountClickListeners();

        // 0 when absent; only a positive value is applied below.
        long defaultValue = getIntent().getLongExtra("defaultAmountKey", 0L);

        targetNumber = getIntent().getStringExtra("target_number");
        webHostData = (HashMap) getIntent().getSerializableExtra("web_host_data");
        amountEditable = getIntent().getBooleanExtra("defaultAmountEditable", true);
        reportWebConfig = (HashMap) getIntent().getSerializableExtra("report_page_web_config");

        // Runs after the extras are read, because it checks amountEditable.
        setupViews();

        ((WalletChargeBasePresenter) getPresenter()).onNewIntent(getIntent());

        if (AbsRequest.hasProfileExtras(getIntent())) {
            request = RequestParser.parseRequestFromIntent(getIntent());
            if (request != null) {
                // Only a TeleRequest is forwarded to the presenter; other parsed request types
                // stay in the field only.
                if (request instanceof TeleRequest)
                    ((WalletChargeBasePresenter) getPresenter()).setTeleRequest((TeleRequest) request);
            }
        }

        if (defaultValue > 0) {
            amountInput.setNumericValue(defaultValue);
            if (!amountEditable) {
                // With a fixed amount there is nothing to edit, so the charge goes straight to the
                // next page.
                submitCharge();
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        ((AnalyticsDispatcher) AnalyticsDispatcher.INSTANCE).trackScreen("SN_WS");
        WalletAnalytics.logServiceName("servicelastseenname", getString(StringResourceIds.ap_wallet_charge_business_title));
        WalletAnalytics.logCardWalletStart();
    }

    @Override
    public Long getAmount() {
        // Read by the presenter through the view contract; showError puts its message on this same
        // input and focuses it.
        return amountInput.getNumericValue();
    }

    @Override
    public void showError(String error) {
        amountInput.setErrorWithFocus(error);
    }
}
