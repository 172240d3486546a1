/*
 * Keeps one shared service credentials object, which can be reached through the static field or
 * through the singleton's accessor.
 */
package app.analytics;

import config.ServiceCredentials;

public final class CredentialsHolder {
    public static final CredentialsHolder INSTANCE = new CredentialsHolder();

    public static final ServiceCredentials credentials = new ServiceCredentials("YOUR_APP_ID", "YOUR_API_KEY", "YOUR_SECRET_KEY");

    /**
     * Returns the static field, so both routes give the same object.
     */
    public final ServiceCredentials credentials() {
        return credentials;
    }
}
