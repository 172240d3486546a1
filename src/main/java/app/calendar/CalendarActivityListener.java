/*
 * Declares one callback that receives a CalendarActivity to bind.
 */
package app.calendar;

import com.cyvirel.app.calendar.CalendarActivity;

public interface CalendarActivityListener {

    public void bindActivity(CalendarActivity calendarActivity);

}
