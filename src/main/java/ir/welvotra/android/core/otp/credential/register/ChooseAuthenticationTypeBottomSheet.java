/*
 * Bottom sheet that lets the user pick password or pattern as the OTP authentication method,
 * either when registering or when changing an existing method. onViewCreated reads an
 * ArgumentWrapper from the arguments, decides the mode, binds the views, wires clicks and adjusts
 * the texts, in that order. A click navigates through the parent fragment's NavController. In
 * register mode it goes to a register screen with the sheet's own arguments, and in change mode it
 * goes to a screen that asks for the current credential. The sheet then dismisses itself.
 */
package ir.welvotra.android.core.otp.credential.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.welvotra.android.core.otp.models.AuthenticationType;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dorlerio.aspardproject.app.R;
import extensions.ViewUtils;
import ir.welvotra.android.core.otp.BaseBottomSheet;
import ir.welvotra.android.core.otp.common.ArgumentBundles;
import ir.welvotra.android.core.otp.common.ArgumentWrapper;
import ir.welvotra.android.core.otp.common.OtpRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseAuthenticationTypeBottomSheet extends BaseBottomSheet implements View.OnClickListener {
    /**
     * Resolved from Koin on the first getViewModel call, and then reused.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInjector(this, null, null));
    public TextView tvTitle;
    public TextView tvDescription;
    public View btnPattern;
    public View btnPassword;
    /**
     * Set in onViewCreated, and reading it earlier throws an uninitialized-property exception.
     */
    public ArgumentWrapper argumentWrapper;
    /**
     * Copied from the wrapper in onViewCreated, and it decides both the texts shown and where a
     * click navigates.
     */
    public boolean isChangeMode;


    public final OtpRepository getViewModel() {
        return (OtpRepository) this.viewModel$delegate.getValue();
    }

    /**
     * bindViews must have run first, otherwise this throws because the buttons are still
     * unassigned.
     */
    public final void setupClickListeners() {
        View button = this.btnPassword;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPassword");
            throw null;
        } else {
            button.setOnClickListener(this);
            button = this.btnPattern;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnPattern");
                throw null;
            } else {
                button.setOnClickListener(this);
            }
        }
    }

    /**
     * Looks up tv_title itself instead of using tvTitle, so it can run before bindViews, and it
     * does nothing if the view or title is missing.
     */
    public final void setTitle(View view) {
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_title);
            if (title != null) {
                title.setText(R.string.select_auth_method);
            }
        }
    }

    /**
     * In change mode the title is hidden and the description switches to change wording, and in
     * register mode the layout's own description stays.
     */
    public final void updateTexts() {
        TextView title = this.tvTitle;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        ViewUtils.setVisible(title, !this.isChangeMode);
        if (this.isChangeMode) {
            TextView description = this.tvDescription;
            if (description == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            } else {
                description.setText(R.string.otp_title_choose_auth_type_for_change_to);
            }
        }

    }

    /**
     * The destination is picked from the repository's current authentication type, not from the
     * wrapper, and the wrapper is passed on only as an argument. With no NavController, or a type
     * other than Password or Pattern, nothing happens.
     */
    public final void navigateToAuthentication(NavController navController, ArgumentWrapper wrapper) {
        AuthenticationType type = getViewModel().getAuthenticationType();
        switch (type) {
            case Password: {
                if (navController == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                ArgumentBundles.putArgumentWrapper(bundle, wrapper);
                // Both destinations get islockscreen false and a message telling the user to
                // confirm the current credential before changing it.
                bundle.putBoolean("islockscreen", false);
                bundle.putString("message", getString(R.string.otp_enter_password_for_change));
                navController.navigate(R.id.passwordFragment, bundle);
                break;
            }
            case Pattern: {
                if (navController == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                ArgumentBundles.putArgumentWrapper(bundle, wrapper);
                bundle.putBoolean("islockscreen", false);
                bundle.putString("message", getString(R.string.otp_enter_pattern_for_change));
                navController.navigate(R.id.patternFragment, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The controller is found through the parent fragment, and if there is no parent it stays
        // null and navigation is skipped.
        Fragment parent = this.getParentFragment();
        NavController navController = null;
        if (parent != null) {
            navController = NavHostFragment.findNavController(parent);
        }

        if (this.isChangeMode) {
            int id = v.getId();
            if (id == R.id.btn_password) {
                ArgumentWrapper wrapper = this.argumentWrapper;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("argumentWrapper");
                    throw null;
                }

                // The copy changes only the eighth argument, the authentication type, to Password,
                // and every other wrapper field is passed through unchanged.
                this.navigateToAuthentication(navController, wrapper.copy(wrapper.getOtpType(), wrapper.getBin(), wrapper.getLast4(), wrapper.getSkipAuth(), wrapper.getMode(), wrapper.getBank(), wrapper.getChangeMode(), AuthenticationType.Password, wrapper.getOtp()));
            } else if (id == R.id.btn_pattern) {
                ArgumentWrapper wrapper = this.argumentWrapper;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("argumentWrapper");
                    throw null;
                }

                // Same copy as above, but with the authentication type set to Pattern.
                this.navigateToAuthentication(navController, wrapper.copy(wrapper.getOtpType(), wrapper.getBin(), wrapper.getLast4(), wrapper.getSkipAuth(), wrapper.getMode(), wrapper.getBank(), wrapper.getChangeMode(), AuthenticationType.Pattern, wrapper.getOtp()));
            }
        } else {
            int id = v.getId();
            if (id == R.id.btn_password) {
                if (navController != null) {
                    // In register mode the sheet's own arguments are forwarded unchanged to the
                    // register screen.
                    navController.navigate(R.id.registerPasswordFragment, this.getArguments());
                }
            } else if (id == R.id.btn_pattern) {
                if (navController != null) {
                    navController.navigate(R.id.registerPatternFragment, this.getArguments());
                }
            }
        }

        // This runs for every click, even when no navigation happened, and losing state is allowed
        // so dismissing after the state has been saved does not throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.otp_bottomsheet_choose_authentication_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The arguments are required: if they are missing, or hold no ArgumentWrapper, the sheet
        // fails at once with IllegalArgumentException.
        Bundle arguments = this.getArguments();
        ArgumentWrapper wrapper;
        if (arguments == null) {
            wrapper = null;
        } else {
            wrapper = ArgumentBundles.getArgumentWrapper(arguments);
        }

        if (wrapper == null) {
            throw new IllegalArgumentException("ArgumentWrapper must be non null");
        }

        this.argumentWrapper = wrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("argumentWrapper");
            throw null;
        }

        // Must be set before updateTexts, which reads it to pick the texts.
        this.isChangeMode = wrapper.isChangeMode();
        this.setTitle(view);
        // The views are bound before setupClickListeners and updateTexts, because both read the
        // bound fields and throw if those are unassigned.
        this.bindViews(view);
        this.setupClickListeners();
        this.updateTexts();
    }

    /**
     * All four ids must exist in the layout, otherwise the not-null checks throw.
     */
    public final void bindViews(View view) {
        View found = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_title)");
        this.tvTitle = (TextView) found;
        found = view.findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_description)");
        this.tvDescription = (TextView) found;
        found = view.findViewById(R.id.btn_pattern);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.btn_pattern)");
        this.btnPattern = found;
        found = view.findViewById(R.id.btn_password);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.btn_password)");
        this.btnPassword = found;
    }
}
