/*
 * Declares a callback receiving the ActivationUssdFragment instance to work with.
 */
package app.registration.ussd;

import ir.welvotra.android.registration.fragmengts.verification.ussd.ActivationUssdFragment;

public interface ActivationUssdCallback {
    void onActivationUssd(ActivationUssdFragment fragment);
}
