package app.di5;

import android.app.Application;

import app.base.LanguageManager;
import app.base.TypefaceManager;

public abstract class RepositoryProvider implements dagger.internal.d {
  public static TypefaceManager provideRepository(
      LanguageModule languageModule, Application application,
      LanguageManager languageManager) {
    return dagger.internal.c.d(languageModule.provideLanguageResources(application, languageManager));
  }
}
