package permission;

/**
 * Events for the permission sheet. The two click events carry no state and expose INSTANCE; status
 * updates carry the grant result.
 */
public interface PermissionEvent {
    final class OnGrantClicked implements PermissionEvent {
        public static final PermissionEvent.OnGrantClicked INSTANCE = new PermissionEvent.OnGrantClicked();

        /**
         * Any instance equals any other, so a separately created instance still matches INSTANCE.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PermissionEvent.OnGrantClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, which keeps hashCode consistent with every instance being equal.
            return -599682396;
        }

        @Override
        public String toString() {
            return "OnGrantClicked";
        }
    }

    final class OnDismissClicked implements PermissionEvent {
        public static final PermissionEvent.OnDismissClicked INSTANCE = new PermissionEvent.OnDismissClicked();

        /**
         * Same rule as OnGrantClicked: every instance is equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PermissionEvent.OnDismissClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 426958646;
        }

        @Override
        public String toString() {
            return "OnDismissClicked";
        }
    }

    final class UpdatePermissionStatus implements PermissionEvent {
        public final boolean isGranted;

        public UpdatePermissionStatus(boolean isGranted) {
            this.isGranted = isGranted;
        }

        public final boolean isGranted() {
            return isGranted;
        }

        /**
         * Equal exactly when isGranted matches. hashCode depends on the same single field.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PermissionEvent.UpdatePermissionStatus)) {
                return false;
            }
            PermissionEvent.UpdatePermissionStatus other = (PermissionEvent.UpdatePermissionStatus) o;
            return isGranted == other.isGranted;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(isGranted);
        }

        @Override
        public String toString() {
            return "UpdatePermissionStatus(isGranted=" + isGranted + ")";
        }
    }
}
