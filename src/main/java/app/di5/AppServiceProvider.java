/*
 * Static provider asking the language module for a LanguageManager from the application and
 * settings store; checkNotNullFromProvides throws if the module returns null.
 */
package app.di5;

import android.app.Application;

import app.base.LanguageManager;
import di.module.SettingsStore;

public abstract class AppServiceProvider implements dagger.internal.Factory {
  public static LanguageManager provideService(LanguageModule languageModule,
      Application application, SettingsStore settingsStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(languageModule.provideLanguageManager(application, settingsStore));
  }
}
