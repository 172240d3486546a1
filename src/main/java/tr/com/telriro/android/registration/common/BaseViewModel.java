/*
 * Gives every registration screen model one shared set of LiveData channels and the context, store
 * and class resolver it was built with. These channels cover navigation, toast text, enabled
 * state, back-stack pops, loading, dialogs and busy state. Each final helper builds a value, wraps
 * it in a OneShotEvent where the channel needs one, and pushes it with setValue. LiveData allows
 * setValue only on the main thread, so the helpers must be called from it. Views read the
 * LiveData-typed fields or the getters, and subclasses cannot override any of them because all are
 * final.
 */
package tr.com.telriro.android.registration.common;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlerio.aspardproject.app.R;
import feature.app.android.registration.module.navigation.PopBackStackData;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import android.content.Context;
import shared.app.android.core.domain.AppStore;
import reflection.ClassResolver;

import app.lifecycle3.OneShotEvent;

import app.barcode.NumberNormalizer;

import tr.com.telriro.android.registration.common.vo.DialogData;

/**
 * Base for the registration view models. Each UI signal is a LiveData, and most carry their value
 * in a new OneShotEvent on every call. The public fields and getters return the same instances.
 */
public abstract class BaseViewModel extends ViewModel implements LifecycleObserver {

    public final Context appContext;
    public final AppStore appStore;

    /**
     * Within this class it is read only by navigateToStart, which uses it to turn a numeric screen
     * code into an Activity class.
     */
    public final ClassResolver appNavigation;

    public final MutableLiveData<OneShotEvent<Class<? extends Activity>>> activityEventSource = new MutableLiveData<>();
    /**
     * Same object as activityEventSource and still typed MutableLiveData, so anything holding this
     * field or the result of getActivityEvents can post events as well.
     */
    public final MutableLiveData<OneShotEvent<Class<? extends Activity>>> activityEvents = activityEventSource;

    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();

    public final MutableLiveData<OneShotEvent<Boolean>> enabledSource = new MutableLiveData<>();
    /**
     * Each Source and view pair is one instance under two types; the LiveData-typed field only
     * hides setValue from code that holds it by that type.
     */
    public final LiveData<OneShotEvent<Boolean>> enabled = enabledSource;

    public final MutableLiveData<OneShotEvent<PopBackStackData>> popBackStackSource = new MutableLiveData<>();
    public final LiveData<OneShotEvent<PopBackStackData>> popBackStackEvents = popBackStackSource;

    public final MutableLiveData<OneShotEvent<Boolean>> loadingSource = new MutableLiveData<>();
    public final LiveData<OneShotEvent<Boolean>> loading = loadingSource;

    public final MutableLiveData<OneShotEvent<DialogData>> dialogSource = new MutableLiveData<>();
    public final LiveData<OneShotEvent<DialogData>> dialogEvents = dialogSource;

    public final MutableLiveData<OneShotEvent<Boolean>> busySource = new MutableLiveData<>();
    public final LiveData<OneShotEvent<Boolean>> busy = busySource;


    /**
     * Stores the three dependencies as given, with no null checks; showRetryDialog reads all its
     * strings through appContext.
     */
    public BaseViewModel(Context appContext, ClassResolver appNavigation, AppStore appStore) {

        this.appContext = appContext;
        this.appNavigation = appNavigation;
        this.appStore = appStore;
    }


    /**
     * A new event is posted on every call, even when the flag repeats, so observers are notified
     * each time.
     */
    public final void setBusy(boolean isBusy) {

        busySource.setValue(new OneShotEvent<>(isBusy, false));
    }

    public final LiveData<OneShotEvent<Boolean>> getLoading() {

        return loading;
    }

    public final void navigateToStart() {

        // The raw Class returned by the resolver for code -1001 is emitted as-is, so whatever the
        // resolver returns becomes the next activityEvents value.
        final Class screenClazz = appNavigation.resolveClass(-1001);

        activityEventSource.setValue(new OneShotEvent<>(screenClazz, false));
    }

    public final void showLoading() {

        loadingSource.setValue(new OneShotEvent<>(true, false));
    }

    public final void hideLoading() {

        loadingSource.setValue(new OneShotEvent<>(false, false));
    }

    /**
     * Builds a full-screen dialog with the fixed error title and try-again label, no second button
     * text and no icon. A null description falls back to the default error text, and retryAction
     * becomes the dialog's action.
     */
    public final void showRetryDialog(String description, @NonNull String retryAction) {

        dialogSource.setValue(new OneShotEvent<>(new DialogData(
                appContext.getString(R.string.reg_error),
                description == null ? appContext.getString(R.string.reg_fullscreen_error_description) : description,
                DialogData.DialogType.FullScreenDialog,
                appContext.getString(R.string.reg_try_again),
                null,
                retryAction,
                null
        ), false));
    }

    /**
     * Unlike showRetryDialog, every text comes from the caller and the type is AppDialog; null
     * action2Text or iconType leaves those DialogData fields null.
     */
    public final void showDialog(@NonNull String title,
                              @NonNull String body,
                              @NonNull String action1Text,
                              @NonNull String action,
                              @Nullable String action2Text,
                              @Nullable AppDialog.IconType iconType) {


        dialogSource.setValue(new OneShotEvent<>(new DialogData(
                title,
                body,
                DialogData.DialogType.AppDialog,
                action1Text,
                action2Text,
                action,
                iconType
        ), false));
    }

    /**
     * resId may be null and is stored unchanged in PopBackStackData together with inclusive.
     */
    public final void popBackStack(@Nullable Integer resId, boolean inclusive) {

        popBackStackSource.setValue(new OneShotEvent<>(new PopBackStackData(resId, inclusive), false));
    }

    public final LiveData<OneShotEvent<DialogData>> getDialogEvents() {

        return dialogEvents;
    }

    public final LiveData<OneShotEvent<Boolean>> getEnabled() {

        return enabled;
    }

    public final MutableLiveData<OneShotEvent<Class<? extends Activity>>> getActivityEvents() {

        return activityEvents;
    }

    public final LiveData<OneShotEvent<Boolean>> getBusy() {

        return busy;
    }

    /**
     * The message passes through NumberNormalizer.normalize first, so observers get the normalized
     * text rather than the argument itself.
     */
    public final void showToast(String message) {

        // Unlike the other signals this is a plain value, not a OneShotEvent. LiveData hands
        // its latest value to every new observer.
        toastMessage.setValue(NumberNormalizer.normalize(message));
    }

    public final LiveData<OneShotEvent<PopBackStackData>> getPopBackStackEvents() {

        return popBackStackEvents;
    }

    public final Context getAppContext() {

        return appContext;
    }

    public final AppStore getAppStore() {

        return appStore;
    }
}
