/*
 * Holds one fully qualified class name in a mutable static string.
 */
package app.beltavik.hilt;

public abstract class CardsFragmentNames {

    public static String cardsFragmentClassName = "ir.welvotra.android.core.beltavik.presentation.cards.d";

}
