/*
 * Single-method contract taking an InternetPackageListFragment to inject.
 */
package app.feature.delta;

import ir.welvotra.android.galrador.presentation.internetpackage.InternetPackageListFragment;

public interface InternetPackageListInjector {
     void inject(InternetPackageListFragment target);
}
