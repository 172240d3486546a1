/*
 * Singleton wrapper around one static boolean, initially true, that is read and written through
 * synchronized accessors on the shared instance.
 */
package app.security;

public final class GlobalFlag {
    public static final GlobalFlag INSTANCE = new GlobalFlag();

    public static boolean enabled = true;

    public static GlobalFlag getInstance() {
        return INSTANCE;
    }

    public final synchronized boolean isEnabled() {
        return enabled;
    }

    public final synchronized void setEnabled(boolean flag) {
        enabled = flag;
    }
}
