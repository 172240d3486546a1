package com.cyvirel.app.mvp.raja;

import java.util.ArrayList;

import history.TicketHistoryItem;

/** The train ticket history page as its presenter sees it. */
public interface RajaHistoryView {
    void showTickets(ArrayList<TicketHistoryItem> tickets);

    void showError(String message);

    void showMessage(String message);

    boolean isActivityDestroyed();
}
