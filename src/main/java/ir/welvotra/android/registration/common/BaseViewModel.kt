/*
 * Sends one-off UI commands (activity navigation, dialogs, loading and progress flags, visibility,
 * back-stack pops and messages) from view models to an observing view through LiveData. All
 * command methods except showMessage wrap their payload in Event, and every one calls postValue,
 * so they may run on any thread while observers receive the value later on the main thread.
 * Several streams pair a private MutableLiveData with a public LiveData field that is the same
 * object typed read-only.
 */
package ir.welvotra.android.registration.common

import android.app.Activity
import android.content.Context
import android.os.Parcelable

import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import reflection.ClassResolver as AppNavigation

import ir.welvotra.android.registration.common.vo.DialogData

import ou.PopBackStackEvent

import app.resources3.StringResourceIds as StringResources

import app.lifecycle3.OneShotEvent as Event

import tt.BaseRepository

abstract class BaseViewModel constructor(appContext: Context,
                                         val baseRepository: BaseRepository,
                                         val appNavigation: AppNavigation) : ViewModel(), LifecycleObserver {

    /**
     * Within this class, only showErrorDialog reads it, to load its title, fallback text and
     * button label.
     */
    val contextValue: Context = appContext

    fun navigateToStart() {
        activityNavigation.postValue(
                Event(appNavigation.getHomeClass(-1001))
        )
    }

    val activityNavigation = MutableLiveData<Event<Class<out Activity>>>()
    /**
     * This is the same object as activityNavigation, not a read-only view, so either name observes
     * the same stream.
     */
    val activityNavigationLive = activityNavigation

    protected val messageData = MutableLiveData<String>()
    val message: LiveData<String> = messageData

    private val loadingVisibility = MutableLiveData<Event<Boolean>>()
    val loadingVisibilityLive: LiveData<Event<Boolean>> = loadingVisibility

    private val popBackStackEvent = MutableLiveData<Event<PopBackStackEvent>>()
    val popBackStackEventLive: LiveData<Event<PopBackStackEvent>> = popBackStackEvent

    private val progressVisibility = MutableLiveData<Event<Boolean>>()
    val progressVisibilityLive: LiveData<Event<Boolean>> = progressVisibility

    val dialogData = MutableLiveData<Event<DialogData>>()
    val dialogDataLive: LiveData<Event<DialogData>> = dialogData

    private val visibilityState = MutableLiveData<Event<Boolean>>()
    val visibilityStateLive: LiveData<Event<Boolean>> = visibilityState

    /**
     * The parameter order differs from DialogData's: action is passed after action2Text, and the
     * dialog type is always NewAppDialog.
     */
    fun showDialog(title: String, body: String, action1Text: String, action: String, action2Text: String? = null,
                   newAppDialogType: Int? = null, data : Parcelable? = null
    ){
        dialogData.postValue(Event(DialogData(title, body, DialogData.DialogType.NewAppDialog,
                action1Text, action2Text, action, newAppDialogType, data)))
    }

    fun showErrorDialog(error: String?, retryAction: String) {
        // A null error falls back to the server-error description string, and the dialog gets one
        // retry button whose action is retryAction, with no second button, type or data.
        dialogData.postValue(Event(
                DialogData(contextValue.getString(StringResources.ap_general_error),
                        error ?: contextValue.getString(StringResources.ap_register_server_error_desc),
                        DialogData.DialogType.FullScreenDialog,
                        contextValue.getString(StringResources.ap_general_retry),
                        null, retryAction, null))
        )
    }

    fun showLoading() {
        loadingVisibility.postValue(Event(true))
    }

    fun hashCodeValue(): Int {
        return this.hashCode()
    }

    /**
     * postValue keeps only the latest pending value, so if showProgress and hideProgress run back
     * to back off the main thread, observers may see only the false event.
     */
    fun hideProgress() {
        progressVisibility.postValue(Event(false))
    }

    fun setVisibility(hide: Boolean) {
        visibilityState.postValue(Event(hide))
    }

    fun popBackStack(@IdRes destinationId: Int? = null, inclusive: Boolean = false) {
        popBackStackEvent.postValue(Event(PopBackStackEvent(destinationId, inclusive)))
    }

    fun showProgress() {
        progressVisibility.postValue(Event(true))
    }

    /**
     * Unlike the other streams, the message is posted without an Event wrapper, after des passes
     * through bm.StringUtils.nonNull.
     */
    fun showMessage(des: String?) {
        messageData.postValue(bm.StringUtils.nonNull(des))
    }
}
