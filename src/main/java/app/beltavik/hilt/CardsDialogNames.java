/*
 * Holds one fully qualified class name in a mutable static string.
 */
package app.beltavik.hilt;

public abstract class CardsDialogNames {

    public static String cardsDialogClassName = "ir.welvotra.android.core.beltavik.presentation.cards.d";
}
