/*
 * Takes a report filter from the "filter" intent extra and shows its summary. The user can then
 * narrow it by card number, bill id, RRN and STAN. On search, submitFilter checks the card length
 * and writes each field into that same filter, storing null for empty fields. It stops early if a
 * check or number parse fails. Otherwise it opens the summary report or the transaction list,
 * depending on the filter's show-as-sum flag, and passes a clone in the extra.
 */
package com.cyvirel.app.activities.merchant.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.app.views.widgets.edittext.ApLabelCardEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import ir.welvotra.android.appayment.card.CardNumberWatcher;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.io.Serializable;

import com.cyvirel.app.activities.merchant.MerchantToolbarActivity;
import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter;
import com.dorlerio.aspardproject.util.FormatUtils;
import click.OnClickCallback;
import app.logging.AppLogger;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class AdvancedMerchantFilterReportActivity extends MerchantToolbarActivity {

    public ApLabelCardEditText panEditText;
    public ApLabelEditText billIdEditText;
    public ApLabelEditText rrnEditText;
    public ApLabelEditText stanEditText;
    /**
     * Filter received from the launching screen. It stays in this activity, so every search writes
     * its advanced fields into this one instance.
     */
    public MerchantReportFilter filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_advanced_merchant_filter_report);
        setupToolbar();
        setTitle(getString(Strings.ap_merchant_report_title));

        Serializable obj = getIntent().getSerializableExtra("filter");
        if (obj != null) filter = (MerchantReportFilter) obj;
        ((TextView) findViewById(Ids.txt_report_summery)).setText(filter.getSummery(this));

        panEditText = (ApLabelCardEditText) findViewById(Ids.edt_pan);
        // The watcher gets both the inner input and the image view on the right of the card field.
        panEditText.getInnerInput().addTextChangedListener(new
                CardNumberWatcher(panEditText.getInnerInput(), panEditText.getRightImageView(), false));
        billIdEditText = (ApLabelEditText) findViewById(Ids.edt_bill_id);
        rrnEditText = (ApLabelEditText) findViewById(Ids.edt_rrn);
        stanEditText = (ApLabelEditText) findViewById(Ids.edt_stan);

        final APStickyBottomButton searchButton = (APStickyBottomButton) findViewById(Ids.btn_search);
        searchButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                submitFilter();
            }
        });
    }

    public final void submitFilter() {
        // The length counts the raw text, separators included, because separators are only removed
        // when the value is stored below. An empty field passes and means no card filter.
        if (!panEditText.getText().toString().isEmpty() && panEditText.getText().length() < 19) {
            panEditText.getInnerInput().requestFocus();
            panEditText.getInnerInput().setError(getString(Strings.ap_payment_error_card_number_short));
            return;
        }

        Intent i;
        if (panEditText.getText().length() > 0) {
            filter.setPan(FormatUtils.removeSeparators(panEditText.getText().toString()));
        } else {
            // Explicit nulls matter here because the same filter instance is reused. Without them,
            // a value from an earlier search would stay after the field is cleared.
            filter.setPan(null);
        }

        if (billIdEditText.getText().length() > 0) {
            filter.setBillId(billIdEditText.getText().toString());
        } else {
            filter.setBillId(null);
        }

        // If the text does not parse as a long, the error is logged, the field gets focus and the
        // search does not run. The STAN block below behaves the same way.
        try {
            if (rrnEditText.getText().length() > 0) {
                // Long.parseLong throws on non-digits, and also on a value past Long.MAX_VALUE,
                // such as a twenty-digit number.
                filter.setRRN(Long.parseLong(rrnEditText.getText().toString()));
            } else {
                filter.setRRN(null);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            rrnEditText.getInnerInput().requestFocus();
            return;
        }

        try {
            if (stanEditText.getText().length() > 0) {
                filter.setStan(Long.parseLong(stanEditText.getText().toString()));
            } else {
                filter.setStan(null);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            stanEditText.getInnerInput().requestFocus();
            return;
        }

        // The show-as-sum flag comes from the switch on the basic filter screen. It picks the
        // summary screen or the transaction list.
        if (filter.isShowAsSum()) {
            i = new Intent(this, MerchantSummeryReportActivity.class);
        } else {
            i = new Intent(this, MerchantReportActivity.class);
        }
        i.putExtra("filter", filter.clone());
        startActivity(i);

    }
}
