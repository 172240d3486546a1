package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.merchant.MerchantTransactionSummery;
import com.cyvirel.app.models.persistent.merchant.ServiceType;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.List;

import app.base.LanguageExtensionsKt;
import merchantdata.ServiceTypeHolder;

/**
 * The merchant summary report's rows, one a service type: its name (from the stored service types,
 * else its id), the count of transactions and their total amount.
 */
public class GroupedTransactionAdapter extends BaseAdapter {
    private final Context context;
    private final List<MerchantTransactionSummery> items;

    public GroupedTransactionAdapter(Context context, List<MerchantTransactionSummery> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<MerchantTransactionSummery> summaries) {
        items.clear();
        items.addAll(summaries);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MerchantTransactionSummery getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_merchant_summery, parent, false);
        MerchantTransactionSummery summary = getItem(position);
        ((TextView) v.findViewById(R.id.txt_summery_service)).setText(serviceName(summary.getServiceType()));
        ((TextView) v.findViewById(R.id.txt_summery_count)).setText(String.valueOf(summary.getCount()));
        ((TextView) v.findViewById(R.id.txt_summery_amount)).setText(
                FormatUtils.formatAmount(String.valueOf(summary.getTotalAmount())));
        return v;
    }

    private String serviceName(Long serviceType) {
        if (serviceType == null) return "";
        try {
            ServiceTypeHolder holder = new ServiceTypeHolder();
            ServiceType type = holder.queryForFirst(holder.newQueryBuilder().where()
                    .eq("type_id", String.valueOf(serviceType)).prepare());
            if (type != null) {
                return LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? type.getNameFa() : type.getNameEn();
            }
        } catch (Exception ignored) {
            // an unknown type is shown by its id
        }
        return String.valueOf(serviceType);
    }
}
