/*
 * Orders tickets earliest departure first, using the natural ordering of each ticket's getFromTime
 * value; the multi-city adapter's sortBy uses it.
 */
package tr.com.telriro.android.flight.ticketresult.multicity;

import java.util.Comparator;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class MultiCityTicketsAdapter$DepartureTimeComparator<T> implements Comparator<Ticket> {
    @Override
    public final int compare(Ticket ticket, Ticket ticket1) {
        // The first ticket's value is the receiver of compareTo, so a null departure time there
        // throws NullPointerException.
        return ticket.getFromTime().compareTo(ticket1.getFromTime());
    }

    public final static MultiCityTicketsAdapter$DepartureTimeComparator INSTANCE =
            new MultiCityTicketsAdapter$DepartureTimeComparator()
    ;
}
