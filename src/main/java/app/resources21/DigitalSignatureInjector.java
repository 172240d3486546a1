/*
 * Single-method callback contract: implementations receive a DigitalSignatureActivity and return
 * nothing.
 */
package app.resources21;

import ir.welvotra.android.albedor.DigitalSignatureActivity;

public interface DigitalSignatureInjector {

    public void inject(DigitalSignatureActivity activity);
}
