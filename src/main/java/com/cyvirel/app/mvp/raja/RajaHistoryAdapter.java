package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

import history.TicketHistoryItem;

/**
 * The train ticket history's rows: route, day and time, wagon and price; a tapped row opens the
 * ticket, its refund button asks for the refund.
 */
public class RajaHistoryAdapter extends RecyclerView.Adapter<RajaHistoryAdapter.Holder> {

    public interface OnItemActionListener {
        void openTicketDetail(TicketHistoryItem ticket);

        void showRefundDialog(TicketHistoryItem ticket);
    }

    private final Context context;
    private final OnItemActionListener listener;
    public List<TicketHistoryItem> items = new ArrayList<>();

    public RajaHistoryAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<TicketHistoryItem> tickets) {
        items = tickets == null ? new ArrayList<>() : tickets;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_raja_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TicketHistoryItem ticket = items.get(position);
        holder.route.setText(context.getString(R.string.raja_history_route, ticket.sourceStation, ticket.destinationStation));
        holder.date.setText((ticket.moveDate == null ? "" : ticket.moveDate) + " " + (ticket.moveTime == null ? "" : ticket.moveTime));
        holder.wagon.setText(ticket.wagonType);
        holder.price.setText(ticket.price);
        holder.itemView.setOnClickListener(v -> listener.openTicketDetail(ticket));
        holder.refund.setOnClickListener(v -> listener.showRefundDialog(ticket));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView route;
        final TextView date;
        final TextView wagon;
        final TextView price;
        final View refund;

        Holder(View itemView) {
            super(itemView);
            route = itemView.findViewById(R.id.tv_route_item_raja_history);
            date = itemView.findViewById(R.id.tv_date_item_raja_history);
            wagon = itemView.findViewById(R.id.tv_wagon_item_raja_history);
            price = itemView.findViewById(R.id.tv_price_item_raja_history);
            refund = itemView.findViewById(R.id.btn_refund_item_raja_history);
        }
    }
}
