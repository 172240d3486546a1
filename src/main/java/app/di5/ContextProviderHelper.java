package app.di5;

import android.content.Context;

import app.base.LocalizedContextWrapper;

public abstract class ContextProviderHelper implements dagger.internal.d {
  public static Context provideContext(LanguageModule module,
      LocalizedContextWrapper localizedContextWrapper) {
    return dagger.internal.c.d(module.provideLocalizedContext(localizedContextWrapper));
  }
}
