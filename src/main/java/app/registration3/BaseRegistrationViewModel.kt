/*
 * Base view model for registration screens that reports navigation, info text, dialogs, loading
 * and flag changes through LiveData. Each action is posted with postValue and most values are
 * wrapped in a OneShotEvent so an observer handles them once; the info text is posted bare.
 * Subclasses call these methods, and screens observe the public LiveData fields.
 */
package app.registration3

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.backstack.BackStackData
import app.config5.ConfigStore
import app.lifecycle3.OneShotEvent
import reflection.ClassResolver
import app.resources6.StringResources
import app.util2.normalizeNewlines
import ir.welvotra.android.registration.common.vo.DialogData

abstract class BaseRegistrationViewModel(
    val appContext: Context,
    private val appNavigation: ClassResolver,
    private val appearanceService: ConfigStore
) : ViewModel(),
    LifecycleObserver {
    /**
     * Carries the class to open next; only navigateToStart fills it.
     */
    private val _boardingNavigation = MutableLiveData<OneShotEvent<Class<*>>>()
    val boardingNavigationLive: MutableLiveData<OneShotEvent<Class<*>>> = _boardingNavigation
    private val _infoData = MutableLiveData<String>()
    val infoLive: LiveData<String> = _infoData
    private val _actionFlag = MutableLiveData<OneShotEvent<Boolean>>()
    val actionFlagLive: LiveData<OneShotEvent<Boolean>> = _actionFlag
    private val _optionData = MutableLiveData<OneShotEvent<BackStackData>>()
    val optionLive: LiveData<OneShotEvent<BackStackData>> = _optionData
    private val _loadingFlag = MutableLiveData<OneShotEvent<Boolean>>()
    val loadingLive: LiveData<OneShotEvent<Boolean>> = _loadingFlag
    private val _dialogEvent = MutableLiveData<OneShotEvent<DialogData>>()
    val dialogLive: LiveData<OneShotEvent<DialogData>> = _dialogEvent
    private val _booleanFlag = MutableLiveData<OneShotEvent<Boolean>>()
    val booleanLive: LiveData<OneShotEvent<Boolean>> = _booleanFlag
    /**
     * Picks the destination from the current config: when boardingSeen is true one resolved class
     * is used, otherwise the other.
     */
    fun navigateToStart() {
        val dest = if (appearanceService.current().boardingSeen) {
            appNavigation.resolveClass(-1001)
        } else {
            appNavigation.resolveClass(-1034)
        }
        // Because postValue is used, this can run off the main thread; if several values are
        // posted before the main thread runs, observers get only the last one.
        _boardingNavigation.postValue(OneShotEvent(dest))
    }

    fun instanceHash(): Int = hashCode()
    /**
     * The message passes through normalizeNewlines before posting, so observers receive the
     * normalized text.
     */
    fun postInfoText(message: String?) {
        _infoData.postValue(normalizeNewlines(message))
    }

    fun triggerAction() {
        _actionFlag.postValue(OneShotEvent(true))
    }

    fun setBooleanFlag(value: Boolean) {
        _booleanFlag.postValue(OneShotEvent(value))
    }

    /**
     * With both defaults this posts a plain pop: destId null and inclusive false go unchanged into
     * BackStackData.
     */
    fun popBackStack(destId: Int? = null, inclusive: Boolean = false) {
        _optionData.postValue(OneShotEvent(BackStackData(destId, inclusive)))
    }

    /**
     * Builds a NewAppDialog; action2 and depositDialogType may stay null, and depositDialogType is
     * passed on as newAppDialogType.
     */
    fun showDialog(
        title: String,
        body: String,
        action1Text: String,
        action: String,
        action2: String? = null,
        depositDialogType: Int? = null,
        parcelable: Parcelable? = null
    ) {
        _dialogEvent.postValue(
            OneShotEvent(
                DialogData(
                    title = title,
                    body = body,
                    type = DialogData.DialogType.NewAppDialog,
                    action1Text = action1Text,
                    action2Text = action2,
                    action = action,
                    newAppDialogType = depositDialogType,
                    data = parcelable
                )
            )
        )
    }

    /**
     * When message is null the body falls back to the server error description; the title and the
     * only button label come from string resources, and the dialog is full screen.
     */
    fun showErrorDialog(
        message: String?,
        retryAction: String,
    ) {
        _dialogEvent.postValue(
            OneShotEvent(
                DialogData(
                    title = appContext.getString(StringResources.ap_general_error),
                    body = message
                        ?: appContext.getString(StringResources.ap_register_server_error_desc),
                    type = DialogData.DialogType.FullScreenDialog,
                    action1Text = appContext.getString(StringResources.ap_general_retry),
                    action2Text = null,
                    action = retryAction,
                    newAppDialogType = null,
                )
            )
        )
    }

    /**
     * showLoading and hideLoading post true and false on the same LiveData, so observers read the
     * value to decide which state to show.
     */
    fun showLoading() {
        _loadingFlag.postValue(OneShotEvent(true))
    }

    fun hideLoading() {
        _loadingFlag.postValue(OneShotEvent(false))
    }
}
