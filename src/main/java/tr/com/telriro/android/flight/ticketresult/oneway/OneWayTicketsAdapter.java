/*
 * Shows one-way tickets in a RecyclerView and fills each row from one ticket of the caller's list:
 * times, airport codes, duration, formatted price, and the best-offer and non-refundable labels.
 * sortBy reorders that list in place with a shared comparator and rebinds every row. A tap looks
 * up the ticket at the holder's adapter position at click time and passes it to the click
 * callback. applyItemSpacing replaces the list's decorations with the spacing decoration.
 */
package tr.com.telriro.android.flight.ticketresult.oneway;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import ir.welvotra.android.core.currency.CurrencyFormatter;
import extensions.ViewUtils;
import app.ui.extensions.ViewGroupExtensionsKt;

import com.dorlerio.aspardproject.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class OneWayTicketsAdapter extends RecyclerView.Adapter<OneWayTicketsAdapter.TicketViewHolder> {
    public enum SortType {PriceHighest, PriceLowest, DepartureTime, Duration}



    /**
     * A shared formatter from getInstance, which every holder's bind uses to format prices.
     */
    public final CurrencyFormatter priceFormatter;
    public final Function1<Ticket, Unit> clickListener;
    /**
     * Holds the caller's list itself, not a copy. Sorting reorders the caller's list, and outside
     * changes need a notify call before the next layout.
     */
    public final List<Ticket> tickets;

    /**
     * Instantiates a new One way tickets adapter.
     *
     * @param items       the items
     * @param clickedItem the clicked item
     */
    public OneWayTicketsAdapter(List<Ticket> items, Function1<? super Ticket, Unit> clickedItem) {
        this.tickets = items;
        // The cast narrows the wildcard: a function that accepts some supertype of Ticket can
        // always be invoked with a Ticket.
        this.clickListener = (Function1<Ticket, Unit>) clickedItem;
        this.priceFormatter = CurrencyFormatter.Companion.getInstance();
    }

    public final void sortBy(SortType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        CollectionsKt.reversed((Collection) this.tickets);
        // sortWith sorts in place and stably, so the list must be mutable, and tickets that are
        // equal under the key keep their earlier relative order.
        switch (type) {
            case PriceHighest:
                CollectionsKt.sortWith(tickets, OneWayTicketsAdapter$PriceHighestComparator.INSTANCE);
                break;
            case PriceLowest:
                CollectionsKt.sortWith(tickets, OneWayTicketsAdapter$PriceLowestComparator.INSTANCE);
                break;
            case DepartureTime:

                CollectionsKt.sortWith(tickets, OneWayTicketsAdapter$DepartureTimeComparator.INSTANCE);
                break;
            case Duration:
                CollectionsKt.sortWith(tickets, OneWayTicketsAdapter$DurationComparator.INSTANCE);
                break;
            default:
                break;
        }
        // Any row's position may have changed, so everything is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }




    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses one layout, and viewType is not consulted.
        View view = ViewGroupExtensionsKt.inflateView(parent, R.layout.sp_flight_oneway_ticket_item);
        return new TicketViewHolder(view);
    }




    public final void applyItemSpacing(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Clears every decoration, including ones added elsewhere, before adding one, so calling
        // this twice does not double the 2 dp and 20 dp top gaps.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new OneWayTicketsAdapter$SpacingDecoration());
    }


    /**
     * As an inner class, bind reads the adapter's tickets, formatter and click callback directly.
     */
    public final  class TicketViewHolder extends RecyclerView.ViewHolder {

        public final TextView timeFromView;

        public final TextView timeToView;
        public final TextView durationView;
        public final TextView bestOfferView;
        public final TextView priceView;
        public final TextView notRefundableView;
        public final TextView codeFromView;
        public final TextView codeToView;
        public final View ticketView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            timeFromView = itemView.findViewById(R.id.tv_time_from);
            timeToView = itemView.findViewById(R.id.tv_time_to);
            durationView = itemView.findViewById(R.id.tv_duration);
            bestOfferView = itemView.findViewById(R.id.tv_best_offer);
            priceView = itemView.findViewById(R.id.tv_price);
            notRefundableView = itemView.findViewById(R.id.tv_not_refundable);
            codeFromView = itemView.findViewById(R.id.tv_code_from);
            codeToView = itemView.findViewById(R.id.tv_code_to);
            // If the layout lacks any of these ids, findViewById returns null and bind fails with
            // a NullPointerException.
            ticketView = itemView.findViewById(R.id.ticket_view);
        }



        public final void bind(int position) {
            Ticket ticket = tickets.get(position);
            timeFromView.setText(ticket.getFromTime());;
            timeToView.setText(ticket.getToTime());
            durationView.setText(ticket.getDuration());
            // Visibility is passed on every bind, for true and false alike, so a recycled holder's
            // label follows the current ticket.
            ViewUtils.setVisible(bestOfferView, Boolean.valueOf(ticket.isBestOffer()));
            // The price is first turned into its string form, and formatDigits then builds the
            // displayed text.
            priceView.setText(priceFormatter.formatDigits(String.valueOf(ticket.getPrice())));
            ViewUtils.setVisible(notRefundableView, Boolean.valueOf(ticket.isNonRefundable()));
            codeFromView.setText(ticket.getFromCode());
            codeToView.setText(ticket.getToCode());


            // A new click handler is installed on each bind.
            ViewUtils.onClick(ticketView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The position is read at click time instead of being captured at bind time,
                    // so the tap resolves to the ticket at the holder's current position.
                    int adapterPosition = TicketViewHolder.this.getAdapterPosition();
                    // -1 means the holder has no position in the adapter any more
                    if (adapterPosition == -1) {
                        return Unit.INSTANCE;
                    }
                    clickListener.invoke(tickets.get(adapterPosition));
                    return Unit.INSTANCE;
                }
            });
        }

    }


}
