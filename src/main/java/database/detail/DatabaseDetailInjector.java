/*
 * Single-method contract that supplies dependencies to a DatabaseDetailFragment.
 */
package database.detail;

import ir.welvotra.android.core.beltavik.presentation.database.detail.DatabaseDetailFragment;

public interface DatabaseDetailInjector {
    void inject(DatabaseDetailFragment fragment);
}
