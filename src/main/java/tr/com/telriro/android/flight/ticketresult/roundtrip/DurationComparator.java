/*
 * Orders tickets by the natural ordering of their outbound duration values, through one shared
 * stateless instance used by the adapter's sort.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import java.util.Comparator;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class DurationComparator implements Comparator<Ticket> {
	public static final DurationComparator INSTANCE = new DurationComparator();

	@Override
	public final int compare(Ticket o1, Ticket o2) {
		return o1.getDuration().compareTo(o2.getDuration());
	}
}
