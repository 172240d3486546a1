/*
 * Contract for a component that fills the injected fields of a RequestCertificateFragment.
 */
package lordevo;

import ir.welvotra.android.albedor.ui.request_certificate.RequestCertificateFragment;

public interface RequestCertificateFragmentInjector {

    public void injectRequestCertificateFragment(RequestCertificateFragment requestCertificateFragment);
}
