/*
 * Shows flight tickets in a RecyclerView, one card per ticket: the outbound leg is always filled
 * in, and the return leg only for round trips. onCreateViewHolder inflates the card layout and
 * caches its views in a TicketViewHolder. onBindViewHolder hands the position to bind, which reads
 * the ticket from the shared list. sortTickets reorders that same list in place with one of the
 * singleton comparators and then redraws every row, and applyItemDecoration makes
 * ItemSpacingDecoration the only decoration. A tap on a card reports the ticket at the holder's
 * current position to the click callback.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.dorlerio.aspardproject.app.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ir.welvotra.android.core.currency.CurrencyFormatter;
import extensions.ViewUtils;
import app.ui.extensions.ViewGroupExtensionsKt;

import tr.com.telriro.android.flight.data.entity.Ticket;
import tr.com.telriro.android.flight.widgets.OverlappedAirlinesView;
import tr.com.telriro.android.flight.widgets.TicketView;

public final class RoundTripTicketsAdapter extends RecyclerView.Adapter<RoundTripTicketsAdapter.TicketViewHolder> {
	/**
	 * Held by reference, not copied, so sorting changes the caller's list too, and that list must
	 * allow in-place modification.
	 */
	public final List<Ticket> tickets;
	public final Function1<? super Ticket, Unit> onItemClick;
	/**
	 * Fetched once per adapter and reused for every bound price.
	 */
	public final CurrencyFormatter priceFormatter;

	public RoundTripTicketsAdapter(List<Ticket> tickets, Function1<? super Ticket, Unit> onItemClick) {
		this.tickets = tickets;
		this.onItemClick = onItemClick;
		this.priceFormatter = CurrencyFormatter.Companion.getInstance();
	}

	/**
	 * Each value maps to one comparator in sortTickets.
	 */
	public enum SortType { PriceHighest, PriceLowest, DepartureTime, Duration }

	@Override
	public int getItemCount() {
		return tickets.size();
	}

	@Override
	public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TicketViewHolder(ViewGroupExtensionsKt.inflateView(parent, R.layout.sp_flight_round_trip_ticket_item));
	}

	@Override
	public void onBindViewHolder(TicketViewHolder holder, int position) {
		holder.bind(position);
	}

	public final class TicketViewHolder extends RecyclerView.ViewHolder {
		public final TextView timeFrom;
		public final TextView timeTo;
		public final TextView codeFrom;
		public final TextView codeTo;
		public final TextView duration;
		public final TextView stops;
		public final OverlappedAirlinesView airlines;
		public final TextView notRefundable;
		public final TextView bestOffer;
		public final TextView price;
		public final TicketView ticketView;

		public final TextView returnTimeFrom;
		public final TextView returnTimeTo;
		public final TextView returnCodeFrom;
		public final TextView returnCodeTo;
		public final TextView returnDuration;
		public final TextView returnStops;
		public final OverlappedAirlinesView returnAirlines;

		/**
		 * Looks up every view once, so bind only sets values on recycled holders.
		 */
		public TicketViewHolder(View itemView) {
			super(itemView);
			timeFrom = itemView.findViewById(R.id.tv_time_from);
			timeTo = itemView.findViewById(R.id.tv_time_to);
			codeFrom = itemView.findViewById(R.id.tv_code_from);
			codeTo = itemView.findViewById(R.id.tv_code_to);
			duration = itemView.findViewById(R.id.tv_duration);
			stops = itemView.findViewById(R.id.tv_stops);
			airlines = itemView.findViewById(R.id.iv_airline);
			notRefundable = itemView.findViewById(R.id.tv_not_refundable);
			bestOffer = itemView.findViewById(R.id.tv_best_offer);
			price = itemView.findViewById(R.id.tv_price);
			ticketView = itemView.findViewById(R.id.ticket_view);

			returnTimeFrom = itemView.findViewById(R.id.tv_time_from_return);
			returnTimeTo = itemView.findViewById(R.id.tv_time_to_return);
			returnCodeFrom = itemView.findViewById(R.id.tv_code_from_return);
			returnCodeTo = itemView.findViewById(R.id.tv_code_to_return);
			returnDuration = itemView.findViewById(R.id.tv_duration_return);
			returnStops = itemView.findViewById(R.id.tv_stops_return);
			returnAirlines = itemView.findViewById(R.id.iv_airline_return);
		}

		@SuppressLint("SetTextI18n")
		public final void bind(int position) {
			Ticket ticket = tickets.get(position);

			timeFrom.setText(ticket.getFromTime());
			timeTo.setText(ticket.getToTime());
			duration.setText(ticket.getDuration());
			codeFrom.setText(ticket.getFromCode());
			codeTo.setText(ticket.getToCode());
			ViewUtils.setVisible(notRefundable, ticket.isNonRefundable());
			ViewUtils.setVisible(bestOffer, ticket.isBestOffer());
			// formatDigits receives the plain decimal string of the price, so 1250 becomes "1250".
			price.setText(priceFormatter.formatDigits(String.valueOf(ticket.getPrice())));
			// Zero stops hides the label; one stop uses the singular string and two or more the
			// plural, so 2 shows "2 " followed by the plural text.
			if (ticket.getStops() > 0) {
				ViewUtils.show(stops);
				if (ticket.getStops() > 1) {
					stops.setText(ticket.getStops() + " " + itemView.getContext().getString(R.string.stops));
				} else {
					stops.setText(ticket.getStops() + " " + itemView.getContext().getString(R.string.stop));
				}
			} else {
				ViewUtils.hide(stops);
			}
			airlines.setAirlines(ticket.getAirLineLogos());

			// Return-leg views are written only for round-trip tickets.
			if (ticket.isRoundTrip()) {
				returnTimeFrom.setText(ticket.getFromReturnTime());
				returnTimeTo.setText(ticket.getToReturnTime());
				returnDuration.setText(ticket.getDurationReturn());
				returnCodeFrom.setText(ticket.getFromReturnCode());
				returnCodeTo.setText(ticket.getToReturnCode());

				Integer stopsReturn = ticket.getStopsReturn();
				// A missing or zero return stop count hides the label; otherwise the same
				// singular/plural rule as the outbound leg applies.
				if (stopsReturn != null) {
					int count = stopsReturn;
					if (count > 0) {
						ViewUtils.show(returnStops);
						if (count > 1) {
							returnStops.setText(count + " " + itemView.getContext().getString(R.string.stops));
						} else {
							returnStops.setText(count + " " + itemView.getContext().getString(R.string.stop));
						}
					} else {
						ViewUtils.hide(returnStops);
					}
				} else {
					ViewUtils.hide(returnStops);
				}

				String durationReturn = ticket.getDurationReturn();
				// The return duration label is hidden when the value is null or only whitespace.
				ViewUtils.setVisible(returnDuration, !(durationReturn == null || StringsKt.isBlank(durationReturn)));
				returnDuration.setText(ticket.getDurationReturn());
				returnAirlines.setAirlines(ticket.getAirLineLogosReturn());
			}

			// The position is read at tap time instead of being captured at bind time, so a row
			// that has moved since binding still reports its current ticket.
			ViewUtils.setOnClick(ticketView, it -> {
				int adapterPosition = getAdapterPosition();
				// The holder may already be detached from the adapter
				if (adapterPosition == RecyclerView.NO_POSITION) {
					return Unit.INSTANCE;
				}
				onItemClick.invoke(tickets.get(adapterPosition));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Removing index 0 until none remain clears every earlier decoration, so repeated calls never
	 * stack spacing.
	 */
	public final void applyItemDecoration(RecyclerView recyclerView) {
		while (recyclerView.getItemDecorationCount() > 0) {
			recyclerView.removeItemDecorationAt(0);
		}
		recyclerView.addItemDecoration(new ItemSpacingDecoration());
	}

	public final void sortTickets(SortType type) {
		CollectionsKt.reversed(tickets);
		// Each sort type reorders the tickets in place with its singleton comparator.
		switch (type) {
			case PriceHighest:
				CollectionsKt.sortWith(tickets, PriceDescendingComparator.INSTANCE);
				break;
			case PriceLowest:
				CollectionsKt.sortWith(tickets, PriceAscendingComparator.INSTANCE);
				break;
			case DepartureTime:
				CollectionsKt.sortWith(tickets, NameComparator.INSTANCE);
				break;
			case Duration:
				CollectionsKt.sortWith(tickets, DurationComparator.INSTANCE);
				break;
		}
		// The whole list may have moved, so every row is rebound instead of tracking individual
		// moves.
		notifyDataSetChanged();
	}
}
