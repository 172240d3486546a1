package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.merchant.MerchantTransaction;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.Date;
import java.util.List;

import app.base.LanguageExtensionsKt;
import di.module.SettingsStore;
import dj.DateFormatter;

/**
 * The merchant transactions report's rows: time, service and amount, and (while details are shown)
 * the card, RRN, STAN, terminal, bill id and mobile of each. A row opens all of it in a dialog.
 */
public class ReportAdapter extends BaseAdapter {
    private final Context context;
    private final SettingsStore preferences;
    private final List<MerchantTransaction> items;
    private boolean detailsVisible;

    public ReportAdapter(Context context, SettingsStore preferences, List<MerchantTransaction> items) {
        this.context = context;
        this.preferences = preferences;
        this.items = items;
    }

    public void addAll(List<MerchantTransaction> transactions) {
        items.addAll(transactions);
        notifyDataSetChanged();
    }

    public void setDetailsVisible(boolean visible) {
        detailsVisible = visible;
        notifyDataSetChanged();
    }

    /** Shows the transaction at this position with all its details. */
    public void openDetails(int position, Object unused) {
        MerchantTransaction transaction = getItem(position);
        new AlertDialog.Builder(context)
                .setTitle(serviceOf(transaction))
                .setMessage(summaryOf(transaction) + "\n" + detailsOf(transaction))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MerchantTransaction getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long recordId = items.get(position).getRecordId();
        return recordId != null ? recordId : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_merchant_transaction, parent, false);
        MerchantTransaction transaction = getItem(position);
        ((TextView) v.findViewById(R.id.txt_transaction_service)).setText(serviceOf(transaction));
        ((TextView) v.findViewById(R.id.txt_transaction_summary)).setText(summaryOf(transaction));
        TextView details = v.findViewById(R.id.txt_transaction_details);
        details.setText(detailsOf(transaction));
        details.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
        return v;
    }

    private static boolean isPersian() {
        return LanguageExtensionsKt.isPersian(App.getLanguageManager());
    }

    private static String serviceOf(MerchantTransaction t) {
        return isPersian() ? t.getServiceDesc_FA() : t.getServiceDesc_EN();
    }

    private String summaryOf(MerchantTransaction t) {
        StringBuilder sb = new StringBuilder();
        if (t.getTransactionTime() != null) {
            sb.append(DateFormatter.format(new Date(t.getTransactionTime() * 1000), isPersian())).append("  ");
        }
        if (t.getAmount() != null) {
            sb.append(FormatUtils.formatAmount(String.valueOf(t.getAmount())));
        }
        return sb.toString();
    }

    private String detailsOf(MerchantTransaction t) {
        StringBuilder sb = new StringBuilder();
        appendLine(sb, context.getString(R.string.merchant_report_card), t.getPAN());
        appendLine(sb, "RRN", t.getRRN());
        appendLine(sb, "STAN", t.getStan());
        appendLine(sb, context.getString(R.string.terminal_id_label).trim(), t.getTerminalId());
        appendLine(sb, context.getString(R.string.merchant_report_bill_id), t.getBillId());
        appendLine(sb, context.getString(R.string.merchant_report_mobile), t.getMobileNumber());
        return sb.toString().trim();
    }

    private static void appendLine(StringBuilder sb, String label, Object value) {
        if (value != null && !String.valueOf(value).isEmpty()) {
            sb.append(label).append(' ').append(value).append('\n');
        }
    }
}
