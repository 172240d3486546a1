package adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvirel.app.models.persistent.merchant.MerchantTransaction;
import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;
import app.logging.AppLogger;
import ir.welvotra.android.api.AppApiService;
import network.ApiCallback;

/**
 * The merchant transactions report's list: asks for the filter's transactions a page at a time
 * (422: [merchant code, filter JSON]; the answer's first field is the page as a JSON array, the
 * second the record id the next page starts after, empty on the last page), hands each page to the
 * row adapter and shows its rows. Reaching the last row asks for the next page.
 */
public class TransactionAdapter extends BaseAdapter {
    private final Context context;
    private final ServiceFactory serviceFactory;
    private final ReportAdapter reportAdapter;
    private final long merchantCode;
    private final MerchantReportFilter filter;
    private boolean loading;
    private boolean lastPage;

    public TransactionAdapter(Context context, ServiceFactory serviceFactory, ReportAdapter reportAdapter,
                              long merchantCode, MerchantReportFilter filter) {
        this.context = context;
        this.serviceFactory = serviceFactory;
        this.reportAdapter = reportAdapter;
        this.merchantCode = merchantCode;
        this.filter = filter != null ? filter : new MerchantReportFilter();
        // The rows (and whether their details show) are the row adapter's: its changes are this list's.
        reportAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading || lastPage) return;
        loading = true;
        try {
            ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
            builder.setOpcode(RequestType.GetMerchantTransactions.INSTANCE);
            builder.setTags(new String[]{String.valueOf(merchantCode), filter.toJson().toString()});
            serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    loading = false;
                    onPage(apiResponse.getErrorDetails());
                }

                @Override
                public void onError(ApiError apiError) {
                    loading = false;
                    lastPage = true;
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            loading = false;
            AppLogger.logException(e);
        }
    }

    private void onPage(String[] values) {
        List<MerchantTransaction> page = new ArrayList<>();
        try {
            if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
                JSONArray rows = new JSONArray(values[0]);
                for (int i = 0; i < rows.length(); i++) {
                    page.add(MerchantTransaction.fromJson(rows.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        String next = values != null && values.length > 1 ? values[1] : null;
        if (next == null || next.isEmpty()) {
            lastPage = true;
        } else {
            filter.setLastRecordId(Long.parseLong(next));
        }
        reportAdapter.addAll(page);
    }

    @Override
    public int getCount() {
        return reportAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return reportAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return reportAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == getCount() - 1) loadPage();
        return reportAdapter.getView(position, convertView, parent);
    }
}
