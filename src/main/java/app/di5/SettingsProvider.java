/*
 * Static provider obtaining a LocalizedContextWrapper from the language module's
 * provideLocalizedApplication for the application and language manager; null makes
 * checkNotNullFromProvides throw.
 */
package app.di5;

import android.app.Application;

import app.base.LanguageManager;
import app.base.LocalizedContextWrapper;

public abstract class SettingsProvider implements dagger.internal.Factory {
  public static LocalizedContextWrapper provideSettings(
      LanguageModule languageModule, Application application,
      LanguageManager languageManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(languageModule.provideLocalizedApplication(application, languageManager));
  }
}
