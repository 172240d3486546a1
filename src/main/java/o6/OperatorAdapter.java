package o6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;

import java.util.List;

import app.operator.MobileOperatorRepository;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

/**
 * The older top-up number page's operator row: the repository's operators in its order, each with
 * its icon and name; a tapped operator is the chosen one (shown selected), as is the one the typed
 * number belongs to.
 */
public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.Holder> {
    public final Context context;
    public final List<MobileOperator> operators;
    public int selectedPosition = -1;

    public OperatorAdapter(Context context, MobileOperatorRepository repository) {
        this.context = context;
        this.operators = repository.getAll();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Chooses the operator with this code (none: nothing chosen) and scrolls it into view. */
    public void updateOperators(RecyclerView recyclerView, LinearLayoutManager layoutManager, int operatorCode) {
        selectedPosition = -1;
        for (int i = 0; i < operators.size(); i++) {
            if (operators.get(i).getCode() == operatorCode) selectedPosition = i;
        }
        if (selectedPosition >= 0 && layoutManager != null) {
            layoutManager.scrollToPosition(selectedPosition);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_charge_operator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MobileOperator operator = operators.get(position);
        holder.icon.setImageResource(operator.getDefaultMainIconRes());
        holder.name.setText(operator.getNameRes());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setAlpha(selectedPosition < 0 || position == selectedPosition ? 1f : 0.4f);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                selectedPosition = at;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_charge_operator);
            name = itemView.findViewById(R.id.txt_charge_operator);
        }
    }
}
