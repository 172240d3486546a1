package app.di5;

import android.app.Application;

import app.base.LanguageManager;
import di.module.SettingsStore;

public abstract class AppServiceProvider implements dagger.internal.d {
  public static LanguageManager provideService(LanguageModule languageModule,
      Application application, SettingsStore settingsStore) {
    return dagger.internal.c.d(languageModule.provideLanguageManager(application, settingsStore));
  }
}
