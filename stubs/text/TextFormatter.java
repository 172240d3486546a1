/*
 * Stand-in for the liveness SDK's text formatter (ir/raldero's SDK internals are not in the tree
 * and not served): the timer's text as given.
 */
package text;

public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String text) {
        return text;
    }
}
