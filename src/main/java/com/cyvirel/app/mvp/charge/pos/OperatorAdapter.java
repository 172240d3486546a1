package com.cyvirel.app.mvp.charge.pos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.models.pos.PosMobileOperator;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

import icons.OperatorIconProvider;
import listeners.OperatorSelectionListener;

/**
 * The POS top-up page's operator row: one icon per operator, the chosen one shown with its main
 * icon. Choosing one (by a tap, or by the page) tells the listener, with whether the user tapped it.
 */
public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.Holder> {
    private final Context context;
    private final OperatorIconProvider iconProvider;
    private final List<PosMobileOperator> items = new ArrayList<>();
    private PosMobileOperator selected = PosMobileOperator.NONE;
    private OperatorSelectionListener<PosMobileOperator, Boolean> listener;

    public OperatorAdapter(Context context, OperatorIconProvider iconProvider) {
        this.context = context;
        this.iconProvider = iconProvider;
    }

    public void setListener(OperatorSelectionListener<PosMobileOperator, Boolean> listener) {
        this.listener = listener;
    }

    public void setItems(List<PosMobileOperator> operators) {
        items.clear();
        items.addAll(operators);
        notifyDataSetChanged();
    }

    public PosMobileOperator getSelectedOperator() {
        return selected;
    }

    public int positionOf(PosMobileOperator operator) {
        return items.indexOf(operator);
    }

    /** Chooses the operator (the first one when it is not in the list) and brings it into view. */
    public void select(RecyclerView list, PosMobileOperator operator) {
        int position = positionOf(operator);
        if (position < 0) {
            position = items.isEmpty() ? -1 : 0;
        }
        if (position < 0) {
            return;
        }
        choose(items.get(position), false);
        list.scrollToPosition(position);
    }

    /** Chooses the operator at the position (as the typed number tells) and scrolls to it. */
    public void scrollTo(RecyclerView list, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        choose(items.get(position), false);
        list.smoothScrollToPosition(position);
    }

    private void choose(PosMobileOperator operator, boolean byUser) {
        selected = operator;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onOperatorSelected(operator, byUser);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.pos_operator_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PosMobileOperator operator = items.get(position);
        holder.icon.setImageResource(iconProvider.getIcon(operator, operator == selected));
        holder.icon.setContentDescription(operator.getNameResId() == 0 ? null : context.getString(operator.getNameResId()));
        holder.itemView.setOnClickListener(v -> choose(operator, true));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public Holder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.posOperatorIcon);
        }
    }
}
