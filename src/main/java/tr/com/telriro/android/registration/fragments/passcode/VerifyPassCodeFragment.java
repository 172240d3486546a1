/*
 * Runs the registration step where the user enters a passcode. Keypad keys type digits into a
 * PinView, and each pin is sent to VerifyPassCodeViewModel through onPassCodeEntered. The view
 * model answers through observed streams: they toggle a progress layout, clear the pin, pop
 * navigation back to the mobile step, open a PasscodeDialogFragment, start a new activity, or show
 * a warning AppDialog for one of four error streams. Child dialogs are wired back to this fragment
 * in onAttachFragment, so their button clicks, close requests and new passcodes come back here as
 * further view-model calls. bindViews must run before setListeners, showProgress or any pin
 * access, because the view fields are set only there and reading them earlier throws.
 */
package tr.com.telriro.android.registration.fragments.passcode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;

import feature.android.security.lock.applock.passcode.PasscodeDialogFragment;
import com.dorlerio.aspardproject.app.R;
import wallet.app.android.feature.registration.base.BaseFragment;
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment;

import app.lifecycle3.EventObserver;
import androidx.fragment.app.DialogFragment;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;

import ir.welvotra.android.core.ui.dialog.AppDialog;
import ir.welvotra.android.core.ui.widgets.PinView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import tr.com.telriro.android.registration.RegistrationActivity;

/**
 * Implements five callback interfaces so that one object can be handed to the pin view, every
 * keypad key and each kind of child dialog as their listener.
 */
public final class VerifyPassCodeFragment extends BaseFragment implements PinView.OnPinEnteredListener, View.OnClickListener, AppDialog.ClickHandler, FullScreenErrorFragment.DismissListener, PasscodeDialogFragment.PasscodeDialogListener {

    /*
    Ui
     */
    public PinView pinView;
    /**
     * Each direct child of this group acts as a key, and all of them are routed to onClick.
     */
    public ViewGroup keypadContainer;
    public View lytProgress;
    /**
     * May be null; clearViewCache checks for that before clearing.
     */
    public HashMap viewCache;

    /*
    ViewModel
     */
    public final Lazy viewModelDelegate;

    /**
     * The view model is created lazily on the first getViewModel call. The host activity must then
     * be a RegistrationActivity, or the cast fails.
     */
    public VerifyPassCodeFragment() {
        super(R.layout.sp_registration_fragment_verify_passcode, false);
        // Kotlin's default lazy is synchronized, so the provider lookup runs once and every later
        // getViewModel call returns the same instance.
        this.viewModelDelegate = LazyKt.lazy(new Function0<VerifyPassCodeViewModel>() {
            @Override
            public final VerifyPassCodeViewModel invoke() {
                // A ViewModelProvider scoped to this fragment returns the stored instance for this
                // owner and class, so the factory only builds a new one when none is stored yet.
                ViewModel viewModel = new ViewModelProvider((FragmentOwner) VerifyPassCodeFragment.this,
                        ((RegistrationActivity) ((FragmentOwner) VerifyPassCodeFragment.this).getHostActivity()).getViewModelFactory()).get(VerifyPassCodeViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026odeViewModel::class.java]");
                return (VerifyPassCodeViewModel) viewModel;
            }
        });
    }

    /**
     * Static accessor used by the anonymous observers. Like a lateinit read, it throws
     * UninitializedPropertyAccessException if bindViews has not set pinView yet.
     */
    public static final PinView pinViewOf(VerifyPassCodeFragment fragment) {
        PinView pinView = fragment.pinView;
        if (pinView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinView");
            throw null;
        }
        return pinView;
    }

    /**
     * Forces creation of the lazy view model on its first call.
     */
    public static final VerifyPassCodeViewModel viewModelOf(VerifyPassCodeFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Shows the progress layout for true and hides it for false. It throws instead of ignoring the
     * call when the layout has not been bound.
     */
    public void showProgress(boolean show) {
        View view = this.lytProgress;
        if (view != null) {
            ViewUtils.setVisible(view, Boolean.valueOf(show));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lytProgress");
            throw null;
        }
    }

    public final VerifyPassCodeViewModel getViewModel() {
        return (VerifyPassCodeViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Needs both pinView and keypadContainer bound first. Otherwise it stops at the first missing
     * one with UninitializedPropertyAccessException, before any listener is set.
     */
    @Override
    public void setListeners() {
        PinView pinView = this.pinView;
        if (pinView != null) {
            pinView.setListener(this);
            ViewGroup viewGroup = this.keypadContainer;
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                // Only direct children get the listener, so a key nested inside another layout
                // inside the container would not respond.
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
                    childAt.setOnClickListener(this);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("keypadContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pinView");
        throw null;
    }

    @Override
    public void observeViewModel() {
        // Each loading value is passed straight to showProgress.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean show) {
                VerifyPassCodeFragment.this.showProgress(show.booleanValue());
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getDialogEvents().observe(getViewLifecycleOwner(), getDialogObserver());
        getViewModel().getProgressLiveData().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean navigate) {
                // Only true navigates; false is ignored.
                if (navigate.booleanValue()) {
                    View view = VerifyPassCodeFragment.this.getView();
                    if (view != null) {
                        NavController controller = Navigation.findNavController(view);
                        if (controller != null) {
                            // With inclusive false, the stack is popped down to the mobile step
                            // and that step stays on top. navigateBack does the same.
                            controller.popBackStack(R.id.sp_mobileFragment, false);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getActivityEvents().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Class<? extends Activity>, Unit>() {
            @Override
            public Unit invoke(Class<? extends Activity> home) {
                Intrinsics.checkNotNullParameter(home, "home");
                Fragment fragment = VerifyPassCodeFragment.this;
                // The activity class from the view model is launched first, then the current
                // activity is finished, so the user cannot return to registration with Back.
                fragment.startActivity(new Intent(fragment.getContext(), home));
                Activity activity = VerifyPassCodeFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                Activity activity1 = VerifyPassCodeFragment.this.getActivity();
                if (activity1 != null) {
                    // Zero for both animations makes the switch appear without a transition. It
                    // runs right after finish so it applies to this change.
                    activity1.overridePendingTransition(0, 0);
                }
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getLoading3().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean value) {
                // Any non-null value, true or false, clears the pin; a null value leaves it
                // unchanged.
                if (value != null) {
                    value.booleanValue();
                    VerifyPassCodeFragment.pinViewOf(VerifyPassCodeFragment.this).clear();
                }
            }
        });
        getViewModel().getSuccess().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean value) {
                value.booleanValue();
                // The boolean is read but not tested, so every success event opens the passcode
                // dialog.
                DialogFragment dialog = PasscodeDialogFragment.Companion.newInstance();
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // With no tag, buttons on this dialog never match a case in onButtonClick.
                dialog.show(childFragmentManager, (String) null);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getError1410().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                // The title comes from a string resource and the body is the message from the
                // event; there is a single OK button.
                String string = VerifyPassCodeFragment.this.getString(R.string.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                AppDialog dialog = companion.newInstance(string, it,
                        VerifyPassCodeFragment.this.getString(R.string.sp_general_ok), null, null, null,
                        AppDialog.IconType.Warning, null, null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String) null);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getError1411().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Pair<String, Long>, Unit>() {
            @Override
            public Unit invoke(Pair<String, Long> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                // The view model already gives the time in milliseconds (30 seconds as 30000). No
                // button text and no tag are given.
                String string = VerifyPassCodeFragment.this.getString(R.string.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                // The message is the first item of the pair and the second is passed as the last
                // argument. This dialog has no button text, unlike the other three error dialogs.
                AppDialog dialog = companion.newInstance(string, it.getFirst(), null, null, null, null,
                        AppDialog.IconType.Warning, null, Long.valueOf(((Number) it.getSecond()).longValue()));
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String) null);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getError1412().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                String string = VerifyPassCodeFragment.this.getString(R.string.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                AppDialog dialog = companion.newInstance(string, it,
                        VerifyPassCodeFragment.this.getString(R.string.sp_general_ok), null, null, null,
                        AppDialog.IconType.Warning, null, null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // This tag makes an OK click in onButtonClick open the enter-access-code dialog.
                dialog.show(childFragmentManager, "action_show_enter_access_code");
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getError1413().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                String string = VerifyPassCodeFragment.this.getString(R.string.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                AppDialog dialog = companion.newInstance(string, it,
                        VerifyPassCodeFragment.this.getString(R.string.sp_general_ok), null, null, null,
                        AppDialog.IconType.Warning, null, null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // This tag makes an OK click in onButtonClick open the normal passcode dialog.
                dialog.show(childFragmentManager, "action_show_forget_passcode");
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void navigateBack() {
        // Finds the controller from the fragment, not from its view as the progress observer does,
        // so it works even when getView is null.
        FragmentKt.findNavController(this).popBackStack(R.id.sp_mobileFragment, false);
    }

    @Override
    public void onNewPasscode(String newPasscode, boolean isNewPasscode) {
        Intrinsics.checkNotNullParameter(newPasscode, "newPasscode");
        // The dialog flag picks the path: a new passcode goes to verifyPassCode, and anything else
        // is checked like a pin typed on the keypad.
        if (isNewPasscode) {
            getViewModel().verifyPassCode(newPasscode);
        } else {
            getViewModel().onPassCodeEntered(newPasscode);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        Intrinsics.checkNotNullParameter(childFragment, "childFragment");
        super.onAttachFragment(childFragment);
        // Each child is matched to at most one type and gets this fragment as its handler. That is
        // how dialogs opened here, whether tagged or not, report back. Other child types get no
        // listener.
        if (childFragment instanceof AppDialog) {
            ((AppDialog) childFragment).setClickHandler((AppDialog.ClickHandler) this);
        } else if (childFragment instanceof FullScreenErrorFragment) {
            ((FullScreenErrorFragment) childFragment).setDismissListener((FullScreenErrorFragment.DismissListener) this);
        } else if (childFragment instanceof PasscodeDialogFragment) {
            ((PasscodeDialogFragment) childFragment).setListener((PasscodeDialogFragment.PasscodeDialogListener) this);
        }
    }

    @Override
    public void onClick(View view) {
        // A TextView key is either a digit or a key that opens a dialog. An ImageView key deletes.
        // A view of any other type is ignored.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence charSequence = textView.getText();
            Intrinsics.checkNotNullExpressionValue(charSequence, "v.text");
            // isDigitsOnly is true for "7" but false for a label such as "Forgot", which takes the
            // else branch.
            if (TextUtils.isDigitsOnly(charSequence)) {
                PinView pinView = this.pinView;
                if (pinView != null) {
                    // An empty key adds nothing.
                    if (charSequence.length() > 0) {
                        pinView.appendDigit(charSequence.charAt(0));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pinView");
                    throw null;
                }
            } else {
                // A non-digit TextView key opens the same untagged passcode dialog that a success
                // event opens.
                DialogFragment dialog = PasscodeDialogFragment.Companion.newInstance();
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String)  null);
            }
        } else if (view instanceof ImageView) {
            // An ImageView key removes the last digit. What happens on an empty pin is left to
            // PinView.
            PinView pinView2 = this.pinView;
            if (pinView2 != null) {
                pinView2.deleteLastDigit();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pinView");
                throw null;
            }
        }
    }

    @Override
    public void onPinEntered(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // Uses the same view-model entry point as onCloseRequested and onNewPasscode with a false
        // flag.
        getViewModel().onPassCodeEntered(pin);
    }

    @Override
    public boolean onButtonClick(AppDialog appDialog, int which) {
        Intrinsics.checkNotNullParameter(appDialog, "appDialog");
        // Dialogs shown with a null tag, and tags with no case here, close without any action.
        String tag = appDialog.getTag();
        if (tag != null) {
            switch (tag) {
                case "action_show_enter_access_code": {
                    // Reached from the error1412 dialog; it opens the enter-access-code variant
                    // rather than the normal one.
                    DialogFragment dialog = PasscodeDialogFragment.Companion.newEnterAccessCodeInstance();
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    dialog.show(childFragmentManager, (String)  null);
                    break;
                }
                case "action_go_home":
                    getViewModel().navigateToStart();
                    break;
                case "action_restart_registration_flow":
                    getViewModel().startProgress();
                    break;
                case "action_retry_refresh":
                    // Passes null instead of a passcode, so verification is retried without new
                    // input.
                    getViewModel().verifyPassCode(null);
                    break;
                case "action_show_forget_passcode": {
                    DialogFragment dialog2 = PasscodeDialogFragment.Companion.newInstance();
                    FragmentManager childFragmentManager2 = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    dialog2.show(childFragmentManager2, (String)  null);
                    break;
                }
                default:
                    break;
            }
        }
        // Returns false for every tag, including an unmatched or null one.
        return false;
    }

    @Override
    public void bindViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup is null-checked, so a layout missing one of these ids fails here with a
        // NullPointerException that names the lookup, not later at first use.
        View findViewById = view.findViewById(R.id.pinView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pinView)");
        this.pinView = (PinView) findViewById;
        View findViewById2 = view.findViewById(R.id.keypad_container);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.keypad_container)");
        this.keypadContainer = (ViewGroup) findViewById2;
        View findViewById3 = view.findViewById(R.id.lyt_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.lyt_progress)");
        this.lytProgress = findViewById3;
    }

    @Override
    public void onCloseRequested(FullScreenErrorFragment fullScreenErrorFragment) {
        Intrinsics.checkNotNullParameter(fullScreenErrorFragment, "fullScreenErrorFragment");
        // When a full-screen error asks to close, the pin currently in the view is checked again
        // through onPassCodeEntered. The pin is not cleared first.
        VerifyPassCodeViewModel model = getViewModel();
        PinView pinView = this.pinView;
        if (pinView != null) {
            model.onPassCodeEntered(pinView.getPin());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pinView");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        // Null-safe, so calling it when no cache was ever created does nothing.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base class handles the view teardown first, and the cache is emptied afterwards.
        super.onDestroyView();
        clearViewCache();
    }
}
