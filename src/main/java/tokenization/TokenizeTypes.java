package tokenization;

/**
 * Tokenize type stored with a card (UserCard.tokenizeType, column TokenizeType). NONE marks a card
 * that was never tokenized.
 */
public final class TokenizeTypes {
    public static final long NONE = 0L;

    private TokenizeTypes() {
    }
}
