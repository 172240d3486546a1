/*
 * Backs a language-selection screen. It loads the available languages from languageManager once at
 * construction. It saves a chosen language and then calls the repository's onRetry and onPause. On
 * each resume it shows the repository's selected language as a message.
 */
package ir.welvotra.android.registration.fragmengts.language

import reflection.ClassResolver as AppNavigation

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import ir.welvotra.android.registration.RegistrationBaseViewModel

import qi.LanguageItem
import app.base.LanguageManager

import of.AdsService

import st.Analytics

import vt.RegistrationRepository

class SelectLanguageViewModel(appContext: Context,
                              repository: RegistrationRepository,
                              private val languageManager: LanguageManager,
                              appNavigation: AppNavigation,
                              adsService: AdsService)
    : RegistrationBaseViewModel(repository, appContext, appNavigation, adsService) {

    var languageChanged = false

    val languagesData = MutableLiveData<List<LanguageItem>>()
    var languagesDataLive: LiveData<List<LanguageItem>> = languagesData

    init {
        // This uses setValue rather than postValue, so the list is already set when the first
        // observer attaches, and the view model must be built on the main thread.
        languagesData.value = languageManager.getLanguages()
    }

    val currentLanguage : String
        get() { return languageManager.currentLanguage }

    fun logLanguageSelected(language: String){
        val bundle = Bundle()
        bundle.putString("Language", language)
        Analytics.logEvent(bundle)
    }

    fun changeLanguage(lan: String) {
        languageManager.saveLanguage(lan)

        repository.onRetry()
        repository.onPause()
    }

    /**
     * This runs only if the view adds this view model as a lifecycle observer, and each resume
     * posts the message again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        showMessage(repository.getSelectedLanguage())
    }

    open fun onLoadingRequested() {
        showLoading()
    }
}
