package adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.cyvirel.app.models.persistent.merchant.MerchantTransactionSummery;
import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter;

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
import resources.Strings;

/**
 * The merchant summary report's list: asks for the filter's sums by service type (423: [merchant
 * code, filter JSON]; the answer's first field holds "service type,count,total" rows joined by ';')
 * and shows them through the grouped row adapter.
 */
public class MerchantReportAdapter extends BaseAdapter {
    private final GroupedTransactionAdapter groupedAdapter;

    public MerchantReportAdapter(Context context, ServiceFactory serviceFactory, GroupedTransactionAdapter groupedAdapter,
                                 long merchantCode, MerchantReportFilter filter) {
        this.groupedAdapter = groupedAdapter;
        groupedAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        try {
            ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
            builder.setOpcode(RequestType.GetMerchantTransactionsSummery.INSTANCE);
            builder.setTags(new String[]{String.valueOf(merchantCode),
                    (filter != null ? filter : new MerchantReportFilter()).toJson().toString()});
            serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    List<MerchantTransactionSummery> rows = new ArrayList<>();
                    String[] values = apiResponse.getErrorDetails();
                    if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
                        for (String row : values[0].split(";")) {
                            MerchantTransactionSummery summary = MerchantTransactionSummery.fromString(row);
                            if (summary != null) rows.add(summary);
                        }
                    }
                    MerchantReportAdapter.this.groupedAdapter.setItems(rows);
                }

                @Override
                public void onError(ApiError apiError) {
                    String message = apiError != null ? apiError.getMessage() : null;
                    Toast.makeText(context, message != null ? message : context.getString(Strings.ap_general_error),
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public int getCount() {
        return groupedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return groupedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return groupedAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return groupedAdapter.getView(position, convertView, parent);
    }
}
