/*
 * Declares one method that takes the DSignAlreadyPayedFragment to inject into.
 */
package dsign.internal;

import ir.welvotra.android.albedor.ui.v2.already_payed.DSignAlreadyPayedFragment;

public interface DSignFragmentInjector {

    void injectInto(DSignAlreadyPayedFragment fragment);
}
