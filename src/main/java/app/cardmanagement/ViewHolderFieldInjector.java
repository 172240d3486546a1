/*
 * Static helpers that store a CardManager in SourceCardFragment.cardManager and a CardDao in its
 * cardRepository field. Each write overwrites the earlier value and nothing is checked.
 */
package app.cardmanagement;

import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager;

public abstract class ViewHolderFieldInjector {
    public static void setHolderRepository(SourceCardFragment instance, CardManager cardManager) {
        instance.cardManager = cardManager;
    }

    public static void setHolderHelper(SourceCardFragment instance, CardDao cardDao) {
        instance.cardRepository = cardDao;
    }
}
