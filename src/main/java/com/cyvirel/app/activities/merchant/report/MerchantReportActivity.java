/*
 * Shows the transaction list for the filter received in the "filter" extra. The ListView is fed by
 * a TransactionAdapter, built with the service factory, a ReportAdapter, the current merchant code
 * and the filter. The details switch is enabled only while the ReportAdapter has items and toggles
 * detail visibility on it. Tapping a row asks the ReportAdapter to open details for that position.
 */
package com.cyvirel.app.activities.merchant.report;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import app.api.ServiceFactory;
import com.cyvirel.app.App;
import com.cyvirel.app.activities.merchant.MerchantToolbarActivity;
import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter;

import java.io.Serializable;
import java.util.ArrayList;

import app.logging.AppLogger;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

import adapters.ReportAdapter;
import adapters.TransactionAdapter;

public class MerchantReportActivity extends MerchantToolbarActivity {
    public ReportAdapter reportAdapter;
    public MerchantReportFilter filter;
    public SwitchCompat showDetailsSwitch;
    /**
     * Taken from the app component in onCreate and handed to the transaction adapter.
     */
    public ServiceFactory reportPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportPresenter = App.getComponent().getServiceFactory();
        setContentView(Layouts.activity_merchant_report);
        setupToolbar();
        setTitle(getString(Strings.ap_merchant_report_title));

        Serializable obj = getIntent().getSerializableExtra("filter");
        if (obj != null) filter = (MerchantReportFilter) obj;
        reportAdapter = new ReportAdapter(this, preferenceStore, new ArrayList<>());
        TransactionAdapter transactionAdapter = new TransactionAdapter(this, reportPresenter,
                reportAdapter, preferenceStore.getLong("current_merchant_code", -1L), filter);
        // This callback uses showDetailsSwitch, which is assigned further down. So no change
        // notification may arrive before that assignment.
        transactionAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The switch state follows the report adapter's item count, not the transaction
                // adapter's.
                if (reportAdapter.getCount() == 0) {
                    showDetailsSwitch.setEnabled(false);
                } else {
                    showDetailsSwitch.setEnabled(true);
                }
            }
        });

        showDetailsSwitch = (SwitchCompat) findViewById(Ids.swc_show_details);
        showDetailsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportAdapter.setDetailsVisible(isChecked);
            }
        });
        // Set after the listener is attached, so a change to checked is passed on to the report
        // adapter.
        showDetailsSwitch.setChecked(true);

        ListView reportListView = (ListView) findViewById(Ids.list_merchant_transaction);
        reportListView.setAdapter(transactionAdapter);
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The list position is passed straight to the report adapter, and any failure
                    // to open details is logged.
                    reportAdapter.openDetails(position, null);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }
}
