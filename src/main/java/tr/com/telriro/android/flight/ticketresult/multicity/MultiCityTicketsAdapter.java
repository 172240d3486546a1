/*
 * Shows multi-city tickets in a RecyclerView, one row per ticket of the caller's list, and builds
 * every row from a single three-route layout. sortBy reorders that list in place with one of the
 * shared comparators and then asks for a full rebind; bind reads tickets by position, so rows
 * follow the current order. Tapping a row passes its ticket to the callback given at construction,
 * and applyItemSpacing installs the spacing decoration.
 */
package tr.com.telriro.android.flight.ticketresult.multicity;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import ir.welvotra.android.core.currency.CurrencyFormatter;
import extensions.ViewUtils;
import app.ui.extensions.ViewGroupExtensionsKt;

import com.dorlerio.aspardproject.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import tr.com.telriro.android.flight.data.entity.Ticket;
import tr.com.telriro.android.flight.widgets.OverlappedAirlinesView;
import tr.com.telriro.android.flight.widgets.TicketView;

public final class MultiCityTicketsAdapter extends RecyclerView.Adapter<MultiCityTicketsAdapter.ThreeRouteViewHolder> {
    /**
     * Holds the caller's list itself, not a copy. sortBy reorders it and getItemCount and bind
     * read it, so any outside change must be followed by a notify call.
     */
    public final List<Ticket> tickets;

    /**
     * Invoked with the tapped ticket. The wildcard lets callers pass a function that accepts any
     * supertype of Ticket.
     */
    private final Function1<? super Ticket, Unit> clickedItem;

    public enum SortType {PriceHighest, PriceLowest, DepartureTime, Duration}

    public MultiCityTicketsAdapter(List<Ticket> items, Function1<? super Ticket, Unit> clickedItem) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(clickedItem, "clickedItem");
        this.tickets = items;
        this.clickedItem = clickedItem;
        CurrencyFormatter.Companion.getInstance();
    }

    public final void sortBy(SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "type");
        CollectionsKt.reversed((Collection) this.tickets);
        // sortWith sorts in place, so the list must be mutable. The sort is stable, so tickets
        // that are equal under the chosen key keep their earlier relative order.
        switch (sortType) {
            case PriceHighest:
                CollectionsKt.sortWith(tickets, MultiCityTicketsAdapter$PriceHighestComparator.INSTANCE);
                break;
            case PriceLowest:
                CollectionsKt.sortWith(tickets, MultiCityTicketsAdapter$PriceLowestComparator.INSTANCE);
                break;
            case DepartureTime:
                CollectionsKt.sortWith(tickets, MultiCityTicketsAdapter$DepartureTimeComparator.INSTANCE);
                break;
            case Duration:
                CollectionsKt.sortWith(tickets, MultiCityTicketsAdapter$DurationComparator.INSTANCE);
                break;
            default:
                break;
        }
        // Every position may have moved, so the whole list is rebound rather than individual
        // items.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThreeRouteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public ThreeRouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not consulted, because every row uses the same layout.
        View view = ViewGroupExtensionsKt.inflateView(parent, R.layout.sp_flight_multicity_ticket_three_route_item);
        return new ThreeRouteViewHolder(view);
    }

    public final void applyItemSpacing(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Removes decorations at index 0 until none remain, including any added elsewhere, so
        // repeated calls don't stack spacing; two copies would double every offset.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new MultiCityTicketsAdapter$SpacingDecoration());
    }

    /**
     * As an inner class it reads the adapter's tickets and clickedItem directly.
     */
    public final class ThreeRouteViewHolder extends RecyclerView.ViewHolder {
        public final Group route3Group;

        public final OverlappedAirlinesView airlineRoute1;

        public final OverlappedAirlinesView airlineRoute2;

        public final OverlappedAirlinesView airlineRoute3;
        public final TicketView ticketView;

        public ThreeRouteViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            airlineRoute1 = itemView.findViewById(R.id.iv_airline_rout1);
            airlineRoute2 = itemView.findViewById(R.id.iv_airline_rout2);
            airlineRoute3 = itemView.findViewById(R.id.iv_airline_rout3);
            route3Group = itemView.findViewById(R.id.group_route3);
            ticketView = itemView.findViewById(R.id.ticket_view);

        }



        public final void bind(int position) {
            Ticket ticket = tickets.get(position);
            // The listener captures the ticket bound now. Rebinding a recycled holder replaces the
            // listener, so clicks follow the holder's newest ticket.
            itemView.setOnClickListener(v -> clickedItem.invoke(ticket));
            // All three airline views receive the same logo list from the ticket.
            airlineRoute1.setAirlines(ticket.getAirLineLogos());
            airlineRoute2.setAirlines(ticket.getAirLineLogos());
            airlineRoute3.setAirlines(ticket.getAirLineLogos());

            // Every third item shows two routes, the others three
            if (position % 3 == 0) {
                // Both branches set visibility and scallop position because holders are recycled.
                // A holder that hid the group at position 3 may be reused at position 4, where the
                // group must show again and the scallop moves from 74 to 80.
                ViewUtils.hide(this.route3Group);
                ticketView.setScallopPositionPercent(74f);
            } else {
                ticketView.setScallopPositionPercent(80f);
                ViewUtils.show(this.route3Group);
            }

        }
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
