/*
 * Extends ValueStore with per-username attempt counts, block-until timestamps, stored usernames
 * and user removal, plus bulk clearing and a presence check.
 */
package applock;

public interface LoginAttemptStore extends ValueStore {

    void saveAttempt(String username, Integer count, boolean isDevModeEnabled);

    void clearAttempts();

    boolean hasAttempts();

    void removeUser(String username);

    void saveTimestamp(String username, Long blockedUntilMillis);

    void saveUsername(String username);
}
