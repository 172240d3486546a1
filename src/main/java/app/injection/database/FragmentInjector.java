package app.injection.database;

import ir.welvotra.android.core.beltavik.presentation.database.DatabaseFragment;

/**
 * InjectableDatabaseFragment.inject() casts the result of generatedComponent() to this type, so
 * that object must implement it.
 */
public abstract interface FragmentInjector {
    public abstract void injectDatabaseFragment(DatabaseFragment databaseFragment);
}
