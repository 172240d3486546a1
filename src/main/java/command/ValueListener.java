/*
 * Notified with a Command together with a long time value.
 */
package command;

import callback.Command;

public interface ValueListener {
    void onValue(long when, Command value);
}
