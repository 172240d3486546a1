/*
 * Contract for filling a DestCardFragment's dependencies in one call.
 */
package app.cardmanagement;

public interface ComponentInjector {

    void injectHolder(DestCardFragment destCardFragment);
}
