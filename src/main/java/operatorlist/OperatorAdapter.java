package operatorlist;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.operator.MobileOperatorRepository;
import app.resources18.Layout2;
import app.resources18.ViewIds;

import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of the mobile operators, in the repository's getAll() order, so an adapter
 * position indexes that list. One operator can be selected: it is drawn in full colour, the others
 * grey and faded. A tap selects the tapped operator.
 */
public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder> {

    private final Context context;
    private final List<MobileOperator> items;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public OperatorAdapter(Context context, MobileOperatorRepository operators) {
        this.context = context;
        this.items = new ArrayList<>(operators.getAll());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects the row at position and scrolls the list to it; an index outside the list clears the
     * selection.
     */
    public void selectPosition(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        selectedPosition = position >= 0 && position < items.size() ? position : RecyclerView.NO_POSITION;
        if (selectedPosition != RecyclerView.NO_POSITION) {
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), selectedPosition);
        }
    }

    @NonNull
    @Override
    public OperatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Layout2.sim_operator_view_item, parent, false);
        return new OperatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperatorViewHolder holder, int position) {
        holder.bind(items.get(position), position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OperatorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;

        OperatorViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.iv_sim_operator_item);
            title = itemView.findViewById(ViewIds.tv_sim_operator_item);
            itemView.setOnClickListener(v -> {
                int index = getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    int previous = selectedPosition;
                    selectedPosition = index;
                    notifyItemChanged(index);
                    if (previous != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previous);
                    }
                }
            });
        }

        void bind(MobileOperator operator, boolean selected) {
            if (operator.getNameRes() != 0) {
                title.setText(operator.getNameRes());
            }
            if (!TextUtils.isEmpty(operator.getIcon())) {
                coil.Coil.imageLoader(context).enqueue(new coil.request.ImageRequest.Builder(context)
                        .data(operator.getIcon()).target(icon).build());
            } else if (operator.getDefaultMainIconRes() > 0) {
                icon.setImageResource(operator.getDefaultMainIconRes());
            }
            // Recycled rows keep the last look, so both states are set explicitly.
            if (selected) {
                icon.setAlpha(1f);
                icon.setColorFilter(null);
            } else {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0f);
                icon.setColorFilter(new ColorMatrixColorFilter(matrix));
                icon.setAlpha(0.3f);
            }
        }
    }
}
