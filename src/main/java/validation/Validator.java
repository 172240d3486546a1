package validation;

import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.appayment.core.entity.UserCard;

/**
 * Checks an input against a rule; a failed rule's error goes to the listener, and the result
 * says whether the input passed.
 */
public final class Validator {
    private static final Validator INSTANCE = new Validator();

    private Validator() {
    }

    public static Validator getInstance() {
        return INSTANCE;
    }

    public Result check(Rule rule, ValidationErrorListener listener) {
        ValidationError error = rule.validate();
        if (error != null && listener != null) {
            listener.onError(error);
        }
        return new Result(error == null);
    }

    /**
     * A rule gives the error of its input, or null when the input passes.
     */
    public interface Rule {
        ValidationError validate();
    }

    public static final class Result {
        private final boolean valid;

        Result(boolean valid) {
            this.valid = valid;
        }

        public boolean isValid() {
            return valid;
        }
    }

    public static final class Rules {
        private Rules() {
        }

        /**
         * A card needs a number, of 16 or 19 digits unless it is a saved card (it has a card id),
         * as the payment page asks of a card.
         */
        public static Rule card(UserCard card) {
            return () -> {
                String cardNo = card == null ? null : card.getCardNo();
                if (cardNo == null || cardNo.isEmpty()) {
                    return new ValidationError(R.string.ap_general_is_empty);
                }
                boolean saved = card.getCardId() != null && !card.getCardId().isEmpty();
                if (cardNo.length() != 16 && cardNo.length() != 19 && !saved) {
                    return new ValidationError(R.string.ap_payment_error_card_number_short);
                }
                return null;
            };
        }
    }
    /** Checks several inputs in turn; only the first failure is told to its listener. */
    public static Chain chain() {
        return new Chain();
    }

    public static final class Chain {
        private boolean valid = true;

        Chain() {
        }

        public Chain add(ValidationError error, ValidationErrorListener listener) {
            if (valid && error != null) {
                valid = false;
                if (listener != null) {
                    listener.onError(error);
                }
            }
            return this;
        }

        public boolean isValid() {
            return valid;
        }
    }

    /** A mobile number must start with 09 (the country's mobile prefix). */
    public static final class MobilePrefixRule {
        private MobilePrefixRule() {
        }

        public static ValidationError validate(String number) {
            if (number == null || number.isEmpty()) {
                return new ValidationError(R.string.ap_general_is_empty);
            }
            return number.startsWith("09") ? null : new ValidationError(R.string.mobile_number_error);
        }
    }

    /** A mobile number has 11 digits. */
    public static final class MobileNumberRule {
        private MobileNumberRule() {
        }

        public static ValidationError validate(String number) {
            if (number == null || number.length() != 11) {
                return new ValidationError(R.string.mobile_number_error);
            }
            for (int i = 0; i < number.length(); i++) {
                if (!Character.isDigit(number.charAt(i))) {
                    return new ValidationError(R.string.mobile_number_error);
                }
            }
            return null;
        }
    }
}
