/*
 * A single initialize hook for implementers, with no arguments and no result.
 */
package app.text2;

public interface Initializable {

    void initialize();

}
