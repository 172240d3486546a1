/*
 * Stores an ItemRepository into a CalendarActivity's syncService field through one static method.
 */
package app.calendar;

import app.data.items.ItemRepository;
import com.cyvirel.app.calendar.CalendarActivity;

public abstract class CalendarActivityBinder {

    public static void assignController(CalendarActivity activity, ItemRepository controller) {
        activity.syncService = controller;
    }

}
