/*
 * Contract that injects an UpdateRegistrationBaseFragment.
 */
package app.nationalid;

import ir.welvotra.android.registration.update.fragments.UpdateRegistrationBaseFragment;

public interface UpdateFragmentInjector {
    void inject(UpdateRegistrationBaseFragment baseFragment);
}
