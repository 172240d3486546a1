package ir.welvotra.android.appayment.card;

import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.List;

/**
 * Gives the user's saved cards, for pages that offer them on a card-number input.
 */
public interface CardProvider {
    List<UserCard> getCards();
}
