package adapters;

import android.content.Context;

import java.util.List;

/**
 * Rows of the saved-card list page: each card's number under its name (cards are saved inputs).
 */
public class CardListAdapter extends InputListAdapter {

    public CardListAdapter(Context context, List cards) {
        super(context, cards);
    }
}
