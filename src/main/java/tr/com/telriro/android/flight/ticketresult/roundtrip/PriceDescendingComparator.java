/*
 * Orders tickets by price from highest to lowest by swapping the arguments to Long.compare, so 250
 * sorts before 100.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import java.util.Comparator;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class PriceDescendingComparator implements Comparator<Ticket> {
	public static final PriceDescendingComparator INSTANCE = new PriceDescendingComparator();

	@Override
	public final int compare(Ticket o1, Ticket o2) {
		return Long.compare(o2.getPrice(), o1.getPrice());
	}
}
