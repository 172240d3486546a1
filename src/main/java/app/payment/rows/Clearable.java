/*
 * Declares a single no-argument clear method that returns nothing.
 */
package app.payment.rows;

public interface Clearable {
    void clear();
}
