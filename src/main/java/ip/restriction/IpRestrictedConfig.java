/*
 * Immutable value holder for a single restriction flag. Equality, hashing and the string form all
 * derive from that flag alone, so two instances with the same flag are interchangeable.
 */
package ip.restriction;

public final class IpRestrictedConfig {
    public IpRestrictedConfig(boolean z) {
        this.restricted = z;
    }

    /**
     * Destructuring-style accessor that returns the same flag as the public field.
     */
    public final boolean component1() {
        return this.restricted;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IpRestrictedConfig) && this.restricted == ((IpRestrictedConfig) obj).restricted;
    }

    public int hashCode() {
        return Boolean.hashCode(this.restricted);
    }

    public String toString() {
        return "IpRestrictedConfig(restricted=" + this.restricted + ')';
    }

    public final boolean restricted;
}
