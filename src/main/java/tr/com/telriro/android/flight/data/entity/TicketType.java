/*
 * Three trip shapes, OneWay, RoundTrip and MultiCity, which parcels carry by name().
 */
package tr.com.telriro.android.flight.data.entity;

public enum TicketType {
    OneWay,
    RoundTrip,
    MultiCity;

    private TicketType() { }
}
