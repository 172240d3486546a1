/*
 * Declares an enabled check that may throw any Exception and a method that reports a String event.
 */
package app.resources14;

public interface Reporter {

    boolean isEnabled() throws Exception;

    void report(String event);

}
