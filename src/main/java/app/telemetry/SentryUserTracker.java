/*
 * Tags Sentry error reports with the current person's numeric id through a single shared instance.
 */
package app.telemetry;

import io.sentry.Sentry;
import io.sentry.protocol.User;

public final class SentryUserTracker {
    public static final SentryUserTracker instance = new SentryUserTracker();

    public final void setUserId(Long corePersonId) {
        // A null or zero id is ignored and the user already set in Sentry stays in place. An id of
        // 42 becomes the string "42".
        if (corePersonId != null && corePersonId.longValue() != 0) {
            User sentryUser = new User();
            sentryUser.setId(String.valueOf(corePersonId.longValue()));
            Sentry.setUser(sentryUser);
        }
    }
}
