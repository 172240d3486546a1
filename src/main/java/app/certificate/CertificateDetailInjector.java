/*
 * Contract for injecting dependencies into a CertificateDetailFragment instance.
 */
package app.certificate;

import ir.welvotra.android.albedor.ui.certificate_detail.CertificateDetailFragment;

public interface CertificateDetailInjector {
    void inject(CertificateDetailFragment fragment);
}
