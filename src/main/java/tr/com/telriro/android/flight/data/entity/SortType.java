/*
 * Four sort choices: highest price, lowest price, departure time and duration.
 */
package tr.com.telriro.android.flight.data.entity;

public enum SortType {
    PriceHighest,
    PriceLowest,
    DepartureTime,
    Duration;

    private SortType() { }
}
