/*
 * Orders one-way tickets from highest to lowest price for sortBy, using Kotlin's compareValues.
 */
package tr.com.telriro.android.flight.ticketresult.oneway;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class OneWayTicketsAdapter$PriceHighestComparator<T> implements Comparator<Ticket> {
    @Override
    public final int compare(Ticket ticket, Ticket ticket1) {
        // The arguments are swapped to get descending order: for 200 and 500, 500 sorts first.
        // Null prices rank lowest, so they land at the end.
        return ComparisonsKt.compareValues(ticket1.getPrice(), ticket.getPrice());
    }

    public final static OneWayTicketsAdapter$PriceHighestComparator INSTANCE =
            new OneWayTicketsAdapter$PriceHighestComparator()
    ;
}
