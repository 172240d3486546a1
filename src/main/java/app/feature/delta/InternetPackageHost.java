/*
 * InternetPackageBaseFragment calls onPackageSelected on its component to inject a
 * FilterBottomSheetFragment.
 */
package app.feature.delta;

import ir.welvotra.android.galrador.presentation.internetpackage.FilterBottomSheetFragment;

public interface InternetPackageHost {
     void onPackageSelected(FilterBottomSheetFragment target);
}
