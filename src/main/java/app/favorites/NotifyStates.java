/*
 * Marker type with two states: a stateless idle singleton and a value carrying a success flag.
 */
package app.favorites;

public interface NotifyStates {
    final class NotifyIdle implements NotifyStates {
        /**
         * Shared instance; there is no equals override, so compare it by identity.
         */
        public static final NotifyIdle instance = new NotifyIdle();
    }
    final class NotifySharedViewModel implements NotifyStates {
        public final boolean success;
        public NotifySharedViewModel(boolean success) { this.success = success; }
        public final boolean isSuccess() { return success; }
        /**
         * Equal whenever the success flags match, with hashCode kept consistent.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NotifySharedViewModel)) return false;
            NotifySharedViewModel other = (NotifySharedViewModel) o;
            return success == other.success;
        }
        @Override public int hashCode() {
            return Boolean.hashCode(success);
        }
        @Override public String toString() {
            return "NotifySharedViewModel(success=" + success + ")";
        }
    }
}
