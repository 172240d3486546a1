/*
 * Defines three singleton values of ErrorInput: ToolbarLongClicked, BackClicked and RetryClicked.
 * Each keeps one shared INSTANCE set up in a static block. equals and hashCode depend only on the
 * class, and toString gives the class's short name, so any two objects of the same nested class
 * compare and hash alike.
 */
package ir.welvotra.android.registration.fragmengts.error;

public interface ErrorInput {

    final class ToolbarLongClicked implements ErrorInput {
        /**
         * Created once when the class is first loaded; other instances, if made, still compare
         * equal to it.
         */
        public static final ErrorInput.ToolbarLongClicked INSTANCE;

        static {
            INSTANCE = new ErrorInput.ToolbarLongClicked();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality is decided by class alone; null and every other type return false.
            if (!(o instanceof ErrorInput.ToolbarLongClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash, consistent with the class-only equals above.
            return -477983132;
        }

        @Override
        public String toString() {
            return "ToolbarLongClicked";
        }
    }

    final class BackClicked implements ErrorInput {
        public static final ErrorInput.BackClicked INSTANCE;

        static {
            INSTANCE = new ErrorInput.BackClicked();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any BackClicked instance equals any other one, whatever its identity.
            if (!(o instanceof ErrorInput.BackClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 370993388;
        }

        @Override
        public String toString() {
            return "BackClicked";
        }
    }

    final class RetryClicked implements ErrorInput {
        public static final ErrorInput.RetryClicked INSTANCE;

        static {
            INSTANCE = new ErrorInput.RetryClicked();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Same class-only equality as the other inputs; RetryClicked never equals BackClicked.
            if (!(o instanceof ErrorInput.RetryClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 956065331;
        }

        @Override
        public String toString() {
            return "RetryClicked";
        }
    }
}
