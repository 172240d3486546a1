/*
 * A set of stateless events for the re-verification screens, each a final nested class with one
 * shared INSTANCE. Every class uses value-style equality: equals accepts any instance of the same
 * class, hashCode returns a fixed constant, and toString returns the class's simple name. Events
 * therefore behave consistently as map keys, in equality checks and in logs, even if an extra
 * instance is created.
 */
package ir.welvotra.android.registration.reverification.fragments;

public interface ReVerificationEvent {

    /**
     * Classes nested in an interface are implicitly public and static, so new LoadInquiry() also
     * compiles; such an instance still equals INSTANCE.
     */
    final class LoadInquiry implements ReVerificationEvent {
        public static final LoadInquiry INSTANCE = new LoadInquiry();

        @Override
        public boolean equals(Object other) {
            // The identity check is a shortcut. The instanceof test after it also makes
            // equals(null) return false.
            if (this == other) {
                return true;
            }
            // Because the class is final, instanceof passes only for LoadInquiry itself, which
            // keeps equals symmetric.
            if (!(other instanceof LoadInquiry)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps all instances hashing alike, which matches equals treating them
            // as one.
            return -448629595;
        }

        @Override
        public String toString() {
            // Returns the simple class name, so a logged event maps straight back to its class.
            return "LoadInquiry";
        }
    }

    /**
     * Distinct from LoadInquiry: equals between the two returns false, since neither class is an
     * instance of the other.
     */
    final class RetryInquiry implements ReVerificationEvent {
        public static final RetryInquiry INSTANCE = new RetryInquiry();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RetryInquiry)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each of the fifteen event classes returns a different constant. Equality, not the
            // hash, decides whether two events match.
            return 756596699;
        }

        @Override
        public String toString() {
            return "RetryInquiry";
        }
    }

    /**
     * Carries no fields, so a handler can tell this case apart only by its type, using instanceof
     * or equals against INSTANCE.
     */
    final class RetryActivate implements ReVerificationEvent {
        public static final RetryActivate INSTANCE = new RetryActivate();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RetryActivate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -175349409;
        }

        @Override
        public String toString() {
            return "RetryActivate";
        }
    }

    /**
     * A separate type from ConfirmChangeNumber. The two never compare equal, so a handler must
     * match each one on its own.
     */
    final class ChangeNumberClicked implements ReVerificationEvent {
        public static final ChangeNumberClicked INSTANCE = new ChangeNumberClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChangeNumberClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1748060814;
        }

        @Override
        public String toString() {
            return "ChangeNumberClicked";
        }
    }

    /**
     * Example: ActivateClicked.INSTANCE.equals(new ActivateClicked()) gets past the identity
     * check, passes instanceof and returns true.
     */
    final class ActivateClicked implements ReVerificationEvent {
        public static final ActivateClicked INSTANCE = new ActivateClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActivateClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1702019160;
        }

        @Override
        public String toString() {
            return "ActivateClicked";
        }
    }

    /**
     * Holds no state, so the one shared INSTANCE can be passed wherever this event is needed.
     */
    final class SupportClicked implements ReVerificationEvent {
        public static final SupportClicked INSTANCE = new SupportClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SupportClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -570189772;
        }

        @Override
        public String toString() {
            return "SupportClicked";
        }
    }

    /**
     * equals(null) fails the identity check and then instanceof, so it returns false rather than
     * throwing.
     */
    final class AboutClicked implements ReVerificationEvent {
        public static final AboutClicked INSTANCE = new AboutClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AboutClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1706104394;
        }

        @Override
        public String toString() {
            return "AboutClicked";
        }
    }

    /**
     * toString returns the literal class name instead of the default name-and-hash form, so log
     * text is the same between runs.
     */
    final class TransactionsClicked implements ReVerificationEvent {
        public static final TransactionsClicked INSTANCE = new TransactionsClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TransactionsClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -668809290;
        }

        @Override
        public String toString() {
            return "TransactionsClicked";
        }
    }

    /**
     * Compared with an event of any other type, such as ActivateClicked.INSTANCE, equals returns
     * false at the instanceof check.
     */
    final class DialUssdClicked implements ReVerificationEvent {
        public static final DialUssdClicked INSTANCE = new DialUssdClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DialUssdClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 555514572;
        }

        @Override
        public String toString() {
            return "DialUssdClicked";
        }
    }

    /**
     * Both equals and hashCode ignore state. Giving this or any event a field would require both
     * methods to include it.
     */
    final class RetryPingByEnrichment implements ReVerificationEvent {
        public static final RetryPingByEnrichment INSTANCE = new RetryPingByEnrichment();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RetryPingByEnrichment)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 760235672;
        }

        @Override
        public String toString() {
            return "RetryPingByEnrichment";
        }
    }

    /**
     * Example: a Set holding ChangeNumberClicked.INSTANCE does not contain
     * ConfirmChangeNumber.INSTANCE, because equals checks the exact event class.
     */
    final class ConfirmChangeNumber implements ReVerificationEvent {
        public static final ConfirmChangeNumber INSTANCE = new ConfirmChangeNumber();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConfirmChangeNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1208800413;
        }

        @Override
        public String toString() {
            return "ConfirmChangeNumber";
        }
    }

    /**
     * As a HashMap key, GuideClicked.INSTANCE and any new GuideClicked() land on the same entry,
     * since they hash and compare alike.
     */
    final class GuideClicked implements ReVerificationEvent {
        public static final GuideClicked INSTANCE = new GuideClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GuideClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 754739047;
        }

        @Override
        public String toString() {
            return "GuideClicked";
        }
    }

    /**
     * Any two ToolbarLongClicked objects are equal and hash to the same constant, so a HashSet
     * keeps just one of them.
     */
    final class ToolbarLongClicked implements ReVerificationEvent {
        public static final ToolbarLongClicked INSTANCE = new ToolbarLongClicked();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToolbarLongClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 616613996;
        }

        @Override
        public String toString() {
            return "ToolbarLongClicked";
        }
    }

    /**
     * The interface declares no members, so BackPressed carries nothing beyond its type, its fixed
     * hash and its name.
     */
    final class BackPressed implements ReVerificationEvent {
        public static final BackPressed INSTANCE = new BackPressed();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BackPressed)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 813007839;
        }

        @Override
        public String toString() {
            return "BackPressed";
        }
    }

    /**
     * Last of the fifteen event classes. Like the others, equality here depends only on the class,
     * never on which instance is held.
     */
    final class Dismiss implements ReVerificationEvent {
        public static final Dismiss INSTANCE = new Dismiss();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Dismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1489442002;
        }

        @Override
        public String toString() {
            return "Dismiss";
        }
    }
}
