/*
 * Three plain constants, RUNNING, SUCCESS and FAILED, with no fields.
 */
package tr.com.telriro.android.flight.data.entity;

public enum Status {
    RUNNING,
    SUCCESS,
    FAILED;

    private Status() { }
}
