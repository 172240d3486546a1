/*
 * Assigns a ResultSlot to the fragment's enrollResultManager field; each call replaces whatever
 * was assigned before.
 */
package dsign.internal;

import app.dsign3.ResultSlot;

import ir.welvotra.android.albedor.ui.v2.already_payed.DSignAlreadyPayedFragment;

public abstract class DSignFragmentBinder {

    public static void bindController(DSignAlreadyPayedFragment fragment, ResultSlot enrollResultManager) {
        fragment.enrollResultManager = enrollResultManager;
    }
}
