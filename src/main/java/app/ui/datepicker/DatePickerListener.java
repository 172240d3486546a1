/*
 * Receives the date picker dialog from BaseDialogFragment.inject on its first attach.
 */
package app.ui.datepicker;

public interface DatePickerListener {
    void onDateSelected(DatePickerDialogFragment dialog);
}
