/*
 * Predicate over a Command paired with a long time, returning acceptance.
 */
package command;

import callback.Command;

public interface ValueFilter {
    boolean accept(long when, Command value);
}
