package app.payment;

/**
 * Thrown by the card store when a card operation is refused, for example when the card PIN does
 * not verify or the vault check fails.
 */
public class CardException extends RuntimeException {

    public CardException() {
        super();
    }
}
