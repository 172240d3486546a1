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

import app.modules.android.feature.common.passcode.PasscodeDialogFragment;
import app.modules.android.feature.registration.RId;
import app.modules.android.feature.registration.RLayout;
import app.modules.android.feature.registration.RString;
import app.modules.android.feature.registration.base.BaseFragment;
import app.modules.android.feature.registration.base.FullScreenErrorFragment;

import core.lib.android.base.arch.observer.LambdaObserver;
import core.lib.android.base.ui.BaseDialog;
import core.lib.android.base.ui.BaseDialogFragment;
import core.lib.android.base.ui.FragmentOwner;
import core.lib.android.base.ui.utils.ViewUtils;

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

import tr.com.telriro.android.registration.SpRegistrationActivity;

/**
 * Passcode entry screen for registration. It takes digits from an on-screen keypad into a PinView
 * and sends them to the view model for checking. It also acts as the listener for every child
 * dialog it shows, which reattaches in onAttachFragment.
 */
public final class VerifyPassCodeFragment extends BaseFragment implements PinView.Listener, View.OnClickListener, AppDialog.Listener, FullScreenErrorFragment.FullScreenErrorListener, PasscodeDialogFragment.PasscodeDialogListener {

    /*
    Ui
     */
    public PinView pinView;
    public ViewGroup keypadContainer;
    public View lytProgress;
    public HashMap viewCache;

    /*
    ViewModel
     */
    public final Lazy viewModelDelegate;

    /**
     * The view model is created lazily on the first getViewModel call. The host activity must then
     * be an SpRegistrationActivity, or the cast fails.
     */
    public VerifyPassCodeFragment() {
        super(RLayout.sp_registration_fragment_verify_passcode, false, 2, null);
        // Because the provider is scoped to this fragment, the view model survives configuration
        // changes and is shared by every call on this instance.
        this.viewModelDelegate = LazyKt.lazy(new Function0<VerifyPassCodeViewModel>() {
            @Override
            public final VerifyPassCodeViewModel invoke() {
                ViewModel viewModel = new ViewModelProvider((FragmentOwner) VerifyPassCodeFragment.this,
                        ((SpRegistrationActivity) ((FragmentOwner) VerifyPassCodeFragment.this).getHostActivity()).getViewModelFactory()).get(VerifyPassCodeViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026odeViewModel::class.java]");
                return (VerifyPassCodeViewModel) viewModel;
            }
        });
    }

    /**
     * Throws instead of returning null when bindViews has not run yet, so observers that clear the
     * pin must only fire while a view exists.
     */
    public static final PinView pinViewOf(VerifyPassCodeFragment fragment) {
        PinView pinView = fragment.pinView;
        if (pinView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinView");
            throw null;
        }
        return pinView;
    }

    public static final VerifyPassCodeViewModel viewModelOf(VerifyPassCodeFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Throws if bindViews has not set lytProgress. Loading events therefore have to arrive after
     * the view is bound.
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
     * Every child of the keypad container, digit, text key or image, gets this fragment as its
     * click listener. onClick then tells them apart by view type. This needs bindViews to have run
     * first.
     */
    @Override
    public void setListeners() {
        PinView pinView = this.pinView;
        if (pinView != null) {
            pinView.setListener(this);
            ViewGroup viewGroup = this.keypadContainer;
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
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
        // All observers use the view lifecycle owner. They stop when the view is destroyed, so
        // they never touch unbound views.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean show) {
                VerifyPassCodeFragment.this.showProgress(show.booleanValue());
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getDialogEvents().observe(getViewLifecycleOwner(), getDialogObserver());
        // Only true pops the stack. Popping to sp_mobileFragment with inclusive false leaves that
        // fragment on top. With no view, nothing happens.
        getViewModel().getMobileNavigationEvents().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean navigate) {
                if (navigate.booleanValue()) {
                    View view = VerifyPassCodeFragment.this.getView();
                    if (view != null) {
                        NavController controller = Navigation.findNavController(view);
                        if (controller != null) {
                            controller.popBackStack(RId.sp_mobileFragment, false);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        // The new activity is started before this one finishes, so the task is never left empty.
        // overridePendingTransition(0, 0) comes after finish so that the close also runs without
        // animation.
        getViewModel().getActivityEvents().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<Class<? extends Activity>, Unit>() {
            @Override
            public Unit invoke(Class<? extends Activity> home) {
                Intrinsics.checkNotNullParameter(home, "home");
                Fragment fragment = VerifyPassCodeFragment.this;
                fragment.startActivity(new Intent(fragment.getContext(), home));
                Activity activity = VerifyPassCodeFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                Activity activity1 = VerifyPassCodeFragment.this.getActivity();
                if (activity1 != null) {
                    activity1.overridePendingTransition(0, 0);
                }
                return Unit.INSTANCE;
            }
        }));
        // Any non-null value clears the entered pin, whether true or false.
        getViewModel().getLoading3().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean value) {
                if (value != null) {
                    value.booleanValue();
                    VerifyPassCodeFragment.pinViewOf(VerifyPassCodeFragment.this).clear();
                }
            }
        });
        // The emitted value is not used. Every emission opens the default passcode dialog for the
        // current phone number.
        getViewModel().getSuccess().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean value) {
                value.booleanValue();
                BaseDialog dialog = PasscodeDialogFragment.Companion.newDefaultInstance(VerifyPassCodeFragment.viewModelOf(VerifyPassCodeFragment.this).getFullPhoneNumber());
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String) null);
                return Unit.INSTANCE;
            }
        }));
        // This dialog is shown without a tag, so its button matches no case in onDialogClick and
        // only closes it.
        getViewModel().getError1410().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                String string = VerifyPassCodeFragment.this.getString(RString.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                BaseDialogFragment dialog = AppDialog.Companion.newInstance$default(companion, string, it,
                        VerifyPassCodeFragment.this.getString(RString.sp_general_ok), null, null, null,
                        AppDialog.IconType.Warning, null, null, 440, null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String) null);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getTimeoutErrors().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<Pair<String, Long>, Unit>() {
            @Override
            public Unit invoke(Pair<String, Long> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                // The seconds become milliseconds before reaching the dialog: 30 becomes 30000. No
                // button text and no tag are given.
                String string = VerifyPassCodeFragment.this.getString(RString.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                // the second value of the pair is in seconds
                BaseDialogFragment dialog = AppDialog.Companion.newInstance$default(companion, string, it.getFirst(), null, null, null, null,
                        AppDialog.IconType.Warning, null, Long.valueOf(((Number) it.getSecond()).longValue() * 1000L), 188,
                        null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String) null);
                return Unit.INSTANCE;
            }
        }));
        // The tag must match the case string in onDialogClick. Pressing the button then opens the
        // access-code dialog.
        getViewModel().getError1412().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                String string = VerifyPassCodeFragment.this.getString(RString.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                BaseDialogFragment dialog = AppDialog.Companion.newInstance$default(companion, string, it,
                        VerifyPassCodeFragment.this.getString(RString.sp_general_ok), null, null, null,
                        AppDialog.IconType.Warning, null, null, 440, null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, "action_show_enter_access_code");
                return Unit.INSTANCE;
            }
        }));
        // The tag must match the case in onDialogClick, which reopens the passcode dialog from the
        // dialog's button.
        getViewModel().getError1413().observe(getViewLifecycleOwner(), new LambdaObserver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppDialog.Companion companion = AppDialog.Companion;
                String string = VerifyPassCodeFragment.this.getString(RString.sp_general_passcode_incorrect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sp_general_passcode_incorrect)");
                BaseDialogFragment dialog = AppDialog.Companion.newInstance$default(companion, string, it,
                        VerifyPassCodeFragment.this.getString(RString.sp_general_ok), null, null, null,
                        AppDialog.IconType.Warning, null, null, 440, null);
                FragmentManager childFragmentManager = VerifyPassCodeFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, "action_show_forget_passcode");
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void navigateBack() {
        // Goes back to sp_mobileFragment and keeps it on the stack, the same target as the
        // navigation event.
        FragmentKt.findNavController(this).popBackStack(RId.sp_mobileFragment, false);
    }

    @Override
    public void onPinChanged(String newPasscode, boolean isNewPasscode) {
        Intrinsics.checkNotNullParameter(newPasscode, "newPasscode");
        if (isNewPasscode) {
            getViewModel().setNewPasscode(newPasscode);
        } else {
            getViewModel().verifyPasscode(newPasscode);
        }
    }

    /**
     * Child dialogs restored by the FragmentManager after recreation also pass through here.
     * Setting listeners on attach covers both new and restored dialogs.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        Intrinsics.checkNotNullParameter(childFragment, "childFragment");
        super.onAttachFragment(childFragment);
        if (childFragment instanceof AppDialog) {
            ((AppDialog) childFragment).setListener((AppDialog.Listener) this);
        } else if (childFragment instanceof FullScreenErrorFragment) {
            ((FullScreenErrorFragment) childFragment).setListener((FullScreenErrorFragment.FullScreenErrorListener) this);
        } else if (childFragment instanceof PasscodeDialogFragment) {
            ((PasscodeDialogFragment) childFragment).setListener((PasscodeDialogFragment.PasscodeDialogListener) this);
        }
    }

    /**
     * A TextView with only digits adds its number to the pin. TextUtils.isDigitsOnly is true for
     * empty text, and then toIntOrNull gives null to addDigit. Any other TextView opens the
     * passcode dialog, an ImageView removes the last digit, and other views are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence charSequence = textView.getText();
            Intrinsics.checkNotNullExpressionValue(charSequence, "v.text");
            if (TextUtils.isDigitsOnly(charSequence)) {
                PinView pinView = this.pinView;
                if (pinView != null) {
                    pinView.addDigit(StringsKt.toIntOrNull(textView.getText().toString()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pinView");
                    throw null;
                }
            } else {
                BaseDialog dialog = PasscodeDialogFragment.Companion.newInstance(getViewModel().getFullPhoneNumber());
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, (String)  null);
            }
        } else if (view instanceof ImageView) {
            PinView pinView2 = this.pinView;
            if (pinView2 != null) {
                pinView2.removeLastDigit();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pinView");
                throw null;
            }
        }
    }

    @Override
    public void onPinComplete(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        getViewModel().verifyPasscode(pin);
    }

    @Override
    public boolean onDialogClick(AppDialog appDialog, int which) {
        Intrinsics.checkNotNullParameter(appDialog, "appDialog");
        String tag = appDialog.getTag();
        if (tag != null) {
            switch (tag) {
                case "action_show_enter_access_code": {
                    BaseDialog dialog = PasscodeDialogFragment.Companion.newAccessCodeInstance(getViewModel().getFullPhoneNumber());
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    dialog.show(childFragmentManager, (String)  null);
                    break;
                }
                case "action_go_home":
                    getViewModel().navigateHome();
                    break;
                case "action_restart_registration_flow":
                    getViewModel().startProgress();
                    break;
                case "action_retry_refresh":
                    // Asks the view model to show its error dialog again with the default
                    // argument.
                    VerifyPassCodeViewModel.showDialogForError$default(getViewModel(), null, 1, null);
                    break;
                case "action_show_forget_passcode": {
                    BaseDialog dialog2 = PasscodeDialogFragment.Companion.newInstance(getViewModel().getFullPhoneNumber());
                    FragmentManager childFragmentManager2 = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    dialog2.show(childFragmentManager2, (String)  null);
                    break;
                }
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Must run before setListeners and observeViewModel, because both read these fields. The casts
     * throw if the layout uses other view types for these ids.
     */
    @Override
    public void bindViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(RId.pinView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pinView)");
        this.pinView = (PinView) findViewById;
        View findViewById2 = view.findViewById(RId.keypad_container);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.keypad_container)");
        this.keypadContainer = (ViewGroup) findViewById2;
        View findViewById3 = view.findViewById(RId.lyt_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.lyt_progress)");
        this.lytProgress = findViewById3;
    }

    /**
     * Retry sends the pin that is currently in the PinView again, not a stored copy.
     */
    @Override
    public void onFullScreenRetry(FullScreenErrorFragment fullScreenErrorFragment) {
        Intrinsics.checkNotNullParameter(fullScreenErrorFragment, "fullScreenErrorFragment");
        VerifyPassCodeViewModel model = getViewModel();
        PinView pinView = this.pinView;
        if (pinView != null) {
            model.verifyPasscode(pinView.getPin());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pinView");
            throw null;
        }
    }

    /**
     * The cache may never have been created, hence the null check.
     */
    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The cache is cleared after the view is gone, so it holds no references to destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
