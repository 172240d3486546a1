/*
 * Single static setter that writes the given CardDao into the activity's cardRepository field,
 * replacing any earlier value.
 */
package app.alvibex;

import com.cyvirel.app.mvp.card.CardItemPickerActivity;

import ir.welvotra.android.appayment.card.CardDao;

public abstract class CardItemPickerActivityFieldInjector {
    public static void injectCardManager(CardItemPickerActivity activity, CardDao cardManager) {
        activity.cardRepository = cardManager;
    }
}
