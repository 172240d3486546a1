package history;

/**
 * One train ticket of the user's history as the back end lists it (op 383, "tkts"): its number, the
 * route, day and time, wagon, ticket count and price, and whether it is the way out.
 */
public class TicketHistoryItem {
    public Long ticketId;
    public Long transId;
    public String moveDate;
    public String moveTime;
    public boolean isDeparture;
    public String sourceStation;
    public String destinationStation;
    public String wagonType;
    public int ticketCount;
    public String price;

    public Long getTicketId() {
        return ticketId;
    }
}
