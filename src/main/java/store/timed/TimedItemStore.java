/*
 * Command entries keyed by a long epoch-millis time; insertIfAbsent returns a boolean and
 * listForId returns a raw List.
 */
package store.timed;

import java.util.List;

import callback.Command;

public interface TimedItemStore {
    boolean insertIfAbsent(long runAtEpochMillis, Command command);

    void update(long runAtEpochMillis, Command command);

    void replace(long runAtEpochMillis, Command command);

    void remove(long runAtEpochMillis);

    List listForId(long id);
}
