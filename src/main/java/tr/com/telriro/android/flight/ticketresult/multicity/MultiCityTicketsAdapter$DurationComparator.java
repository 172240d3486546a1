/*
 * Orders tickets shortest first, using the natural ordering of each ticket's getDuration value;
 * the multi-city adapter's sortBy uses it.
 */
package tr.com.telriro.android.flight.ticketresult.multicity;

import java.util.Comparator;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class MultiCityTicketsAdapter$DurationComparator<T> implements Comparator<Ticket> {
    @Override
    public final int compare(Ticket ticket, Ticket ticket1) {
        return ticket.getDuration().compareTo(ticket1.getDuration());
    }

    /**
     * Holds no state, so this one shared instance serves every sort call.
     */
    public final static MultiCityTicketsAdapter$DurationComparator INSTANCE =
            new MultiCityTicketsAdapter$DurationComparator()
    ;
}
