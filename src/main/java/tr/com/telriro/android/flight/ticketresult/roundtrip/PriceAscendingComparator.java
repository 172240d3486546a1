/*
 * Orders tickets by price from lowest to highest; Long.compare avoids subtraction overflow, so 100
 * sorts before 250.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import java.util.Comparator;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class PriceAscendingComparator implements Comparator<Ticket> {
	public static final PriceAscendingComparator INSTANCE = new PriceAscendingComparator();

	@Override
	public final int compare(Ticket o1, Ticket o2) {
		return Long.compare(o1.getPrice(), o2.getPrice());
	}
}
