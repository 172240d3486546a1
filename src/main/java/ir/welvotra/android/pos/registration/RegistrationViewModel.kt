package ir.welvotra.android.pos.registration

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle3.OneShotEvent as Event
import app.base.LanguageManager
import reflection.ClassResolver as AppNavigation
import pospay.PosPayService
import app.registration4.RegistrationViewModel2 as RegistrationRepository

/**
 * The ViewModel keeps appContext for its whole lifetime, so lint's leak warning is suppressed. The
 * Context passed in has to outlive the ViewModel.
 */
@SuppressLint("StaticFieldLeak")
class RegistrationViewModel(
    val appContext: Context,
    val posPayService: PosPayService,
    val repository: RegistrationRepository,
    val languageManager: LanguageManager,
    val appNavigation: AppNavigation
) : ViewModel() {

    val statusLiveData: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val intentLiveData: MutableLiveData<Event<Intent?>> = MutableLiveData()
    val pendingIntentLiveData: MutableLiveData<PendingIntent> = MutableLiveData()

}
