/*
 * Orders tickets in ascending natural order of their outbound departure-time values, through one
 * shared stateless instance.
 */
package tr.com.telriro.android.flight.ticketresult.roundtrip;

import java.util.Comparator;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class NameComparator implements Comparator<Ticket> {
	public static final NameComparator INSTANCE = new NameComparator();

	@Override
	public final int compare(Ticket o1, Ticket o2) {
		return o1.getFromTime().compareTo(o2.getFromTime());
	}
}
