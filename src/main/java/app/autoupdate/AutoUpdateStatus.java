/*
 * Immutable value holding one auto-update flag; equality, hashing and the string form all derive
 * from that flag alone, so any two instances built with the same flag are interchangeable.
 */
package app.autoupdate;

public final class AutoUpdateStatus {
    public final boolean isEnabled;

    public AutoUpdateStatus(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AutoUpdateStatus))
            return false;
        AutoUpdateStatus other2 = (AutoUpdateStatus) other;
        return isEnabled == other2.isEnabled;
    }

    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(isEnabled);
    }

    public String toString() {
        return "AutoUpdateStatus(isEnabled=" + isEnabled + ")";
    }
}
