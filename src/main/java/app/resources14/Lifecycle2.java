/*
 * Declares a pair of no-argument callbacks, onStart2 and onStop2, both returning nothing.
 */
package app.resources14;

public interface Lifecycle2 {

    void onStart2();

    void onStop2();

}
