/*
 * Declares one inject method that takes an ObmemexAddCardConfirmCodeFragment and returns nothing.
 */
package app.addcard;

import ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardConfirmCodeFragment;

public interface ConfirmCodeFragmentInjector {
    void inject(ObmemexAddCardConfirmCodeFragment addCardConfirmCodeFragment);
}
