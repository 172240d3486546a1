package com.cyvirel.app.mvp.raja;

import history.TicketHistoryItem;

/** What the train ticket history page asks of its presenter. */
public interface RajaHistoryPresenter {
    /** The user's train tickets (op 383). */
    void loadTickets();

    /** Asks the back end to refund the ticket (op 1380) and tells the page its answer. */
    void refundTicket(TicketHistoryItem ticket);
}
