package reverification;

import ir.welvotra.android.registration.reverification.fragments.ReVerificationFragment;
import ir.welvotra.android.registration.reverification.fragments.RegistrationBaseFragment;

/**
 * Injects the re-verification screen's pages: the first page (ReVerificationFragment) and the
 * view-based pages on RegistrationBaseFragment (the national-id page).
 */
public interface ReVerificationFragmentInjector {
    void inject(ReVerificationFragment fragment);

    void injectPage(RegistrationBaseFragment page);
}
