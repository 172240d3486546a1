/*
 * Static provider returning the language module's localized Context for a given wrapper;
 * checkNotNullFromProvides throws if the module yields null.
 */
package app.di5;

import android.content.Context;

import app.base.LocalizedContextWrapper;

public abstract class ContextProviderHelper implements dagger.internal.Factory {
  public static Context provideContext(LanguageModule module,
      LocalizedContextWrapper localizedContextWrapper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocalizedContext(localizedContextWrapper));
  }
}
