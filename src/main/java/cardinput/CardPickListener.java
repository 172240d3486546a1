package cardinput;

/**
 * Told which saved card the user picked for a card-number input.
 */
public interface CardPickListener {
    void onCardPicked(Object cardData);
}
