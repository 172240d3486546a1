package core.app.shared.mvp.directdebit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

import app.core.base.feature.directdebit.model.Bank;
import modules.app.core.util.FontManager;

/** Rows of the banks a contract can be signed with; a tap picks the bank. */
public class DirectDebitBankAdapter extends RecyclerView.Adapter<DirectDebitBankAdapter.Holder> {

    public interface Listener {
        void onBankSelected(Bank item);
    }

    private final Context context;
    public List<Bank> items = new ArrayList<>();
    public Listener listener;

    public DirectDebitBankAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(R.layout.item_direct_debit_bank, parent, false);
        FontManager.applyFont(row);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Bank bank = items.get(position);
        holder.title.setText(bank.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBankSelected(bank);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View row) {
            super(row);
            title = row.findViewById(R.id.txtDirectDebitBankTitle);
        }
    }
}
