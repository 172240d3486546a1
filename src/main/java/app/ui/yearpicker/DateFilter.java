package app.ui.yearpicker;

import androidx.fragment.app.DialogFragment;

/**
 * Told the day a date picker dialog confirmed, as milliseconds at 00:00 of that day.
 */
public interface DateFilter {
    void onDateSet(DialogFragment dialog, long selectedDateInMillis);
}
