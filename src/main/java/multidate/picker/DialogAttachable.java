/*
 * Contract for an object that connects itself to a given MultiDatePickerDialog.
 */
package multidate.picker;

public interface DialogAttachable {

    void attachTo(MultiDatePickerDialog dialog);
}
