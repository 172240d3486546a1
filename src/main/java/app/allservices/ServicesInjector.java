/*
 * Declares a single-method contract for injecting dependencies into an AllServicesFragment.
 */
package app.allservices;

import ir.welvotra.android.dashboard.presentation.services.AllServicesFragment;

public interface ServicesInjector {
    void inject(AllServicesFragment fragment);
}
