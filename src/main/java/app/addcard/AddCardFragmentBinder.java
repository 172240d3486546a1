/*
 * Stores the given ClassResolver in the fragment's navigation field, replacing any earlier value.
 */
package app.addcard;

import reflection.ClassResolver;

import ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardFragment;

public abstract class AddCardFragmentBinder {
    public static void bindPresenter(ObmemexAddCardFragment fragment, ClassResolver navigation) {
        fragment.navigation = navigation;
    }
}
