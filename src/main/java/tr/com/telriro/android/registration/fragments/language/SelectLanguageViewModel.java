/*
 * Holds the language list and the first-run flag for the language screen, reading and setting the
 * language through LanguageManager and the repository. The list is read once from the manager at
 * construction into MutableLiveData, exposed read-only through getLanguages.
 */
package tr.com.telriro.android.registration.fragments.language;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

import android.content.Context;
import app.base.LanguageManager;
import app.base.LanguageConfig;
import reflection.ClassResolver;

import tr.com.telriro.android.registration.RegistrationBaseViewModel;

import wallet.app.android.feature.registration.analytics.Analytics;
import wallet.app.android.feature.registration.analytics.provider.AnalyticsProvider;
import feature.registration.android.app.main.data.repository.LanguageRepository;

public final class SelectLanguageViewModel extends RegistrationBaseViewModel {
   public final LanguageManager languageManager;
   /**
    * Written by the fragment and, on each ON_RESUME, replaced with the repository's
    * isLanguageSelected result.
    */
   public boolean firstRun;
   public final MutableLiveData<List<LanguageConfig>> liveLanguages;
   public LiveData<List<LanguageConfig>> languages;

   public final boolean isFirstRun() {
      return this.firstRun;
   }

   public final void setFirstRun(boolean firstRun) {
      this.firstRun = firstRun;
   }

   public final String getCurrentLanguage() {
      return this.languageManager.getCurrentLanguage();
   }

   public final LiveData<List<LanguageConfig>> getLanguages() {
      return this.languages;
   }

   /**
    * Stores the code through the manager, then clears and refreshes the repository's language
    * data; liveLanguages keeps the list loaded at construction.
    */
   public final void changeLanguage(String lan) {
      this.languageManager.setLanguage(lan);
      this.getRepository().clearLanguageCache();
      this.getRepository().refreshLanguageData();
   }

   /**
    * Runs only once the fragment has added this view model as an observer of its lifecycle.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public final void onResume() {
      this.setFirstRun(this.getRepository().isLanguageSelected());
   }

   /**
    * Does nothing when AnalyticsProvider returns no Analytics.
    */
   public final void trackEvent(Bundle data) {
      Analytics analytics = AnalyticsProvider.getAnalytics();
      if (analytics != null) {
         analytics.logEvent("R_CL", data);
      }
   }

   public SelectLanguageViewModel(Context appContext, LanguageRepository repository, LanguageManager languageManager, ClassResolver appNavigation) {
      super(repository, appContext, appNavigation, null);
      this.languageManager = languageManager;
      this.liveLanguages = new MutableLiveData<>();
      this.languages = (LiveData) this.liveLanguages;
      // setValue must run on the main thread, so this view model has to be created there.
      this.liveLanguages.setValue(this.languageManager.getLanguages());
   }
}
