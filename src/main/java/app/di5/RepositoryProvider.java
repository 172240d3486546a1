/*
 * Static provider obtaining a TypefaceManager from the language module's provideLanguageResources,
 * given the application and language manager; a null result throws.
 */
package app.di5;

import android.app.Application;

import app.base.LanguageManager;
import app.base.TypefaceManager;

public abstract class RepositoryProvider implements dagger.internal.Factory {
  public static TypefaceManager provideRepository(
      LanguageModule languageModule, Application application,
      LanguageManager languageManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(languageModule.provideLanguageResources(application, languageManager));
  }
}
