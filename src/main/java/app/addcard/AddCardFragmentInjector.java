/*
 * Declares one inject method that takes an ObmemexAddCardFragment and returns nothing.
 */
package app.addcard;

import ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardFragment;

public interface AddCardFragmentInjector {
    void inject(ObmemexAddCardFragment fragment);
}
