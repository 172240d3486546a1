/*
 * Defines three singleton values of ErrorCommand: NavigateBack, Dismiss and ToolbarLongClicked.
 * Each holds one shared INSTANCE created in a static block. Its equals, hashCode and toString make
 * it behave as a plain value, so callers can compare these commands without caring which instance
 * they hold.
 */
package ir.welvotra.android.registration.fragmengts.error;

public interface ErrorCommand {

    final class NavigateBack implements ErrorCommand {
        /**
         * Built once in the static initializer when the class loads; equals and hashCode below
         * treat any other instance of this class as identical to it.
         */
        public static final ErrorCommand.NavigateBack INSTANCE;

        static {
            INSTANCE = new ErrorCommand.NavigateBack();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any other NavigateBack instance counts as equal; objects of other types, including
            // null, do not.
            if (!(o instanceof ErrorCommand.NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, so all equal instances share one hash code, as equals requires.
            return 2015738997;
        }

        @Override
        public String toString() {
            return "NavigateBack";
        }
    }

    final class Dismiss implements ErrorCommand {
        public static final ErrorCommand.Dismiss INSTANCE;

        static {
            INSTANCE = new ErrorCommand.Dismiss();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Same rule as NavigateBack: equality depends on the class alone, not on identity.
            if (!(o instanceof ErrorCommand.Dismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 872479213;
        }

        @Override
        public String toString() {
            return "Dismiss";
        }
    }

    final class ToolbarLongClicked implements ErrorCommand {
        public static final ErrorCommand.ToolbarLongClicked INSTANCE;

        static {
            INSTANCE = new ErrorCommand.ToolbarLongClicked();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Matches only ErrorCommand.ToolbarLongClicked, so it is never equal to the ErrorInput
            // class of the same name.
            if (!(o instanceof ErrorCommand.ToolbarLongClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1081189299;
        }

        @Override
        public String toString() {
            return "ToolbarLongClicked";
        }
    }
}
