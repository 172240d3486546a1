/*
 * Orders one-way tickets from lowest to highest price for sortBy, using Kotlin's compareValues.
 */
package tr.com.telriro.android.flight.ticketresult.oneway;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import tr.com.telriro.android.flight.data.entity.Ticket;

public final class OneWayTicketsAdapter$PriceLowestComparator<T> implements Comparator<Ticket> {
    @Override
    public final int compare(Ticket ticket, Ticket ticket1) {
        // compareValues ranks null below any value, so tickets with no price sort first; 200
        // against 500 gives a negative result.
        return ComparisonsKt.compareValues(ticket.getPrice(), ticket1.getPrice());
    }

    public final static OneWayTicketsAdapter$PriceLowestComparator INSTANCE =
            new OneWayTicketsAdapter$PriceLowestComparator()
    ;
}
