/*
 * Consumes a Command paired with a long time value.
 */
package command;

import callback.Command;

public interface ValueSink {
    void consume(long when, Command value);
}
