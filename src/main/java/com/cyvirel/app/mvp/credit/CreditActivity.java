/*
 * Shows the credit menu with three entries: pay a supplier, charge credit and account status. Each
 * entry opens its own activity with a push-right transition. onCreateActivity fills each entry's
 * title, subtitle and icon from resources, and shows the date/time field only in debug mode. The
 * pay and charge entries pass that field's text as the "datetime" extra, which the target screens
 * read only in debug mode. The presenter receives this activity as both its context and its view.
 */
package com.cyvirel.app.mvp.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import appconfig.AppComponent;
import dialoghelper.DialogLauncher;
import dialogmodel.DialogContent;
import mvpbase.BaseMvpActivity;
import resources.ActivityLayouts;
import app.resources3.AnimRes;
import resources.DrawableIds;
import resources.IdRes;
import resources.StringIds;
import textutil.StringUtils;

import creditmvp.CreditPresenter;
import creditmvp.CreditView;

public final class CreditActivity extends BaseMvpActivity<CreditPresenter>
        implements CreditView {

    public View paySupplierButton;

    public View chargeCreditButton;

    public View accountStatusButton;

    /**
     * Debug-only input whose text is forwarded as the "datetime" extra. In other builds it is
     * hidden, but openChargeCredit and openPayByCredit still put its text into the intent.
     */
    public ApLabelEditText datetimeField;

    public final void initViews() {
        paySupplierButton = findViewById(IdRes.btn_pay_to_supplier);
        chargeCreditButton = findViewById(IdRes.btn_charge_credit);
        accountStatusButton = findViewById(IdRes.btn_account_status);
        datetimeField = (ApLabelEditText) findViewById(IdRes.edt_datetime);
    }

    public void openCreditReport() {
        startActivity(new Intent(this, CreditReportActivity.class));
        overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
    }

    public void openChargeCredit() {
        Intent intent = new Intent(this, ChargeCreditActivity.class);
        // The field's text goes through nullToEmpty before it is stored as the "datetime" extra
        // that ChargeCreditActivity reads in debug mode.
        intent.putExtra("datetime", StringUtils.nullToEmpty(datetimeField.getText()));
        this.startActivity(intent);
        overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
    }

    public void openPayByCredit() {
        Intent intent = new Intent(this, PayByCreditActivity.class);
        // Same extra and key as for the charge screen; PayByCreditActivity reads it only in debug
        // mode and only when extras are present.
        intent.putExtra("datetime", StringUtils.nullToEmpty(datetimeField.getText()));

        startActivity(intent);
        overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
    }

    @Override
    public void showMobileDialog() {
        // Shows a dialog built from this activity, the constant 12 and the preference string
        // stored under "mo"; as a view method, the presenter can trigger it.
        DialogLauncher.show(
                this,
                new DialogContent(this, 12, preferences
                        .getString("mo")));
    }

    public final void bindClickListeners() {
        paySupplierButton.setOnClickListener(this::onPayToSupplierClick);
        chargeCreditButton.setOnClickListener(this::onChargeCreditClick);
        accountStatusButton.setOnClickListener(this::onAccountStatusClick);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ActivityLayouts.activity_credit);
        initToolbar(IdRes.toolbar_default);
        initViews();
        bindClickListeners();

        setTitle(StringIds.credit_title);

        // The three entries share the same child ids, so each lookup goes through the entry's own
        // view rather than the activity to reach the right txt_title, txt_subtitle and iv_recent.
        TextView paySupplierTitle = (TextView) paySupplierButton.findViewById(IdRes.txt_title);
        TextView chargeCreditTitle = (TextView) chargeCreditButton.findViewById(IdRes.txt_title);
        TextView accountStatusTitle = (TextView) accountStatusButton.findViewById(IdRes.txt_title);

        TextView paySupplierSubtitle = (TextView) paySupplierButton.findViewById(IdRes.txt_subtitle);
        TextView chargeCreditSubtitle = (TextView) chargeCreditButton.findViewById(IdRes.txt_subtitle);
        TextView accountStatusSubtitle = (TextView) accountStatusButton.findViewById(IdRes.txt_subtitle);

        ImageView paySupplierIcon = (ImageView) paySupplierButton.findViewById(IdRes.iv_recent);
        ImageView chargeCreditIcon = (ImageView) chargeCreditButton.findViewById(IdRes.iv_recent);
        ImageView accountStatusIcon = (ImageView) accountStatusButton.findViewById(IdRes.iv_recent);

        // Titles are set from resolved strings, while the subtitles below use the resource-id
        // overload of setText; both show the resource text.
        paySupplierTitle.setText(getString(StringIds.title_pay_credit));
        chargeCreditTitle.setText(getString(StringIds.title_charge_credit));
        accountStatusTitle.setText(getString(StringIds.title_credit_status));

        paySupplierSubtitle.setText(StringIds.text_credit_pay_help);
        chargeCreditSubtitle.setText(StringIds.text_credit_charge_help);
        accountStatusSubtitle.setText(StringIds.text_credit_report_help);

        paySupplierIcon.setImageResource(DrawableIds.ic_pay_by_credit);
        chargeCreditIcon.setImageResource(DrawableIds.ic_charge_account);
        accountStatusIcon.setImageResource(DrawableIds.ic_account_status);

        datetimeField.setVisibility(AppComponent.getInstance().isDebugMode() ? View.VISIBLE : View.GONE);

        // A long press on the date/time field writes an empty string under "supplier_list" in
        // preferences. Returning true consumes the press. The field is visible only in debug mode,
        // so only that mode offers this.
        datetimeField.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                preferences.putString("supplier_list", "");
                return true;
            }
        });
    }

    private void onPayToSupplierClick(View view) {
        openPayByCredit();
    }

    private void onChargeCreditClick(View view) {
        openChargeCredit();
    }

    private void onAccountStatusClick(View view) {
        openCreditReport();
    }

    /**
     * The presenter's refresh signal is answered by reload from the base activity.
     */
    @Override
    public void onStatusRefresh() {
        reload();
    }

    @Override
    public CreditPresenter createPresenter() {
        return new CreditPresenterImpl(this, this);
    }
}
