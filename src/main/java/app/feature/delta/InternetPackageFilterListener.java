/*
 * Callback with a string tag and the applied InternetPackageFilterModel.
 */
package app.feature.delta;

import ir.welvotra.android.galrador.domain.model.InternetPackageFilterModel;

public interface InternetPackageFilterListener {
    void onFilterApplied(String tag, InternetPackageFilterModel result);
}
