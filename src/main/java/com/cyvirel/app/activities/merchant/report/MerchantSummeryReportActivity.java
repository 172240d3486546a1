/*
 * Shows a merchant report screen by reading an optional filter from the launching intent and
 * building an empty grouped-transaction adapter. It passes that adapter, the service factory, the
 * stored merchant code and the filter to a MerchantReportAdapter. That report adapter is what gets
 * attached to the transaction list view, not the grouped adapter itself.
 */
package com.cyvirel.app.activities.merchant.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.api.ServiceFactory;
import com.cyvirel.app.App;
import com.cyvirel.app.activities.merchant.MerchantToolbarActivity;

import java.io.Serializable;
import java.util.ArrayList;

import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

import adapters.GroupedTransactionAdapter;
import adapters.MerchantReportAdapter;

public class MerchantSummeryReportActivity extends MerchantToolbarActivity {

    public ServiceFactory repository;
    public MerchantReportFilter filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service factory is fetched before anything else so it is ready to hand to the report
        // adapter further down.
        repository = App.getComponent().getServiceFactory();
        setContentView(Layouts.activity_merchant_summery_report);
        setupToolbar(Ids.toolbar_default);
        setTitle(getString(Strings.ap_merchant_report_title));

        Intent data = getIntent();
        // The filter extra is optional: when it is absent, filter stays null and that null is
        // passed straight to the report adapter.
        Serializable s = data.getSerializableExtra("filter");
        if (s != null) {
            filter = (MerchantReportFilter) s;
        }

        GroupedTransactionAdapter adapter = new GroupedTransactionAdapter(this, new ArrayList<>());

        // The merchant code comes from the inherited preferences and falls back to -1 when no code
        // has been stored.
        MerchantReportAdapter viewModel =
                new MerchantReportAdapter(this, repository, adapter, preferences.getLong("current_merchant_code", -1), filter);

        ListView listTransactions = (ListView) findViewById(Ids.list_merchant_transaction);
        listTransactions.setAdapter(viewModel);
    }
}
