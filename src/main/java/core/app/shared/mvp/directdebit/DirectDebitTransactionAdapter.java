package core.app.shared.mvp.directdebit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

import app.data.network.directdebit.transaction.model.DirectDebitTransaction;
import modules.app.core.util.FontManager;
import ir.welvotra.android.core.currency.CurrencyFormatter;

/**
 * Rows of direct-debit transactions (the contract details page and the transactions tab): the
 * merchant's title, the amount, the date and the outcome's text.
 */
public class DirectDebitTransactionAdapter extends RecyclerView.Adapter<DirectDebitTransactionAdapter.Holder> {

    /** A row tap has nothing to open; pages that list transactions implement this as a marker. */
    public interface Listener {
    }

    public ArrayList<DirectDebitTransaction> items = new ArrayList<>();

    public void setItems(ArrayList<DirectDebitTransaction> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_debit_transaction, parent, false);
        FontManager.applyFont(row);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DirectDebitTransaction item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.amount.setText(item.getAmount() == null ? "" : CurrencyFormatter.getInstance().formatAmount(item.getAmount()));
        holder.date.setText(item.getDate());
        holder.status.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView amount;
        final TextView date;
        final TextView status;

        Holder(View row) {
            super(row);
            title = row.findViewById(R.id.txtDirectDebitTransactionTitle);
            amount = row.findViewById(R.id.txtDirectDebitTransactionAmount);
            date = row.findViewById(R.id.txtDirectDebitTransactionDate);
            status = row.findViewById(R.id.txtDirectDebitTransactionStatus);
        }
    }
}
