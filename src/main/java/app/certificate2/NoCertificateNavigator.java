/*
 * Declares a callback that receives the NoCertificateFragment instance to act on.
 */
package app.certificate2;

import ir.welvotra.android.albedor.ui.nocertificates.NoCertificateFragment;

public interface NoCertificateNavigator {
    void onNoCertificate(NoCertificateFragment fragment);
}
