package command;

import payload.Command;

/**
 * Notified with each value and its long time stamp.
 */
public interface ValueListener {
    void onValue(long when, Command value);
}
