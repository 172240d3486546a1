/*
 * A one-method interface; each implementer decides what dispose() releases or stops.
 */
package app.registration3;

public interface Disposable {
    void dispose();
}
