package app.wallet3;

/**
 * Tokenize types of a saved card (UserCard.getTokenizeType()). DEFAULT_ID is the type of a card
 * that names none (0, the same as tokenization.TokenizeTypes.NONE); PRIMARY and SECONDARY are the
 * two payment tokens, TRANSFER and TRANSFER_TOKENIZED the card-to-card ones.
 */
public final class DefaultBank {
    public static final long DEFAULT_ID = 0L;
    public static final long PRIMARY = 1L;
    public static final long SECONDARY = 2L;
    public static final long TRANSFER = 3L;
    public static final long TRANSFER_TOKENIZED = 4L;

    private DefaultBank() {
    }
}
