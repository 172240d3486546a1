package core.payment.app.feature.directdebit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.mvp.directdebit.model.Contract;
import com.cyvirel.app.mvp.directdebit.model.ContractStatusType;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

import modules.app.core.util.FontManager;

/**
 * Rows of the user's direct-debit contracts: the title, the switch that turns an active contract
 * off and a confirmed one on, and the cancel button. A row tap opens the contract; the switch and
 * the button report to the listener.
 */
public class ContractListAdapter extends RecyclerView.Adapter<ContractListAdapter.Holder> {

    public interface OnContractActionListener {
        void onContractSelected(Contract contract);

        void onContractToggle(Contract contract);

        void confirmCancelContract(Contract contract);
    }

    public ArrayList<Contract> contracts = new ArrayList<>();
    public OnContractActionListener listener;

    public ArrayList<Contract> getContracts() {
        return contracts;
    }

    public void setContracts(ArrayList<Contract> contracts) {
        this.contracts = contracts;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_debit_contract, parent, false);
        FontManager.applyFont(row);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Contract contract = contracts.get(position);
        holder.title.setText(contract.getContractTitle());
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(contract.getContractStatus() != null
                && contract.getContractStatus() == ContractStatusType.Active.getCode());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onContractSelected(contract);
        });
        holder.toggle.setOnClickListener(v -> {
            // The switch shows the contract's state; it moves only when the server answers.
            holder.toggle.setChecked(!holder.toggle.isChecked());
            if (listener != null) listener.onContractToggle(contract);
        });
        holder.cancel.setOnClickListener(v -> {
            if (listener != null) listener.confirmCancelContract(contract);
        });
    }

    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final SwitchCompat toggle;
        final Button cancel;

        Holder(View row) {
            super(row);
            title = row.findViewById(R.id.txtDirectDebitContractTitle);
            toggle = row.findViewById(R.id.swDirectDebitContractActive);
            cancel = row.findViewById(R.id.btnDirectDebitContractCancel);
        }
    }
}
