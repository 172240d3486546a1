/*
 * Gives a password entry screen typed access to the twelve required widgets of its inflated
 * layout. bind_ searches beneath the root for each ID in a fixed order and stops with a
 * NullPointerException naming the first one absent. It then casts the root to ConstraintLayout and
 * passes all views, positionally, to the constructor. The constructor stores them in public final
 * fields, and getRoot returns the root, so all widget access goes through one successful bind_
 * call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

public final class PasswordBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Reusing viewId for every lookup keeps the error message tied to the ID that failed. For
     * example, with et_password missing, the lookups for btn_confirm, cl_fingerprint and
     * et_national_code succeed first, and the exception then names et_password.
     */
    @NonNull
    public static PasswordBinding bind_(@NonNull View view) {
        int viewId = ViewIds.btn_confirm;
        // The widget type is inferred from this variable, so a view of another class under
        // btn_confirm throws ClassCastException at assignment rather than hitting the null check.
        APStickyBottomButton btnConfirm = ViewBindings.findChildViewById(view, viewId);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.cl_fingerprint;
        ConstraintLayout clFingerprint = ViewBindings.findChildViewById(view, viewId);
        if (clFingerprint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Three NewAppEditText lookups run back to back. Since they share a type, their order in
        // the constructor call is the only thing that keeps each field tied to the right input.
        viewId = ViewIds.et_national_code;
        NewAppEditText etNationalCode = ViewBindings.findChildViewById(view, viewId);
        if (etNationalCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.et_password;
        NewAppEditText etPassword = ViewBindings.findChildViewById(view, viewId);
        if (etPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.et_repeat_password;
        NewAppEditText etRepeatPassword = ViewBindings.findChildViewById(view, viewId);
        if (etRepeatPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.iv_fingerprint;
        AppCompatImageView ivFingerprint = ViewBindings.findChildViewById(view, viewId);
        if (ivFingerprint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The loading_view and toolbar IDs are shared with the other bindings. Each lookup is
        // scoped beneath this root, so the matches come from this layout alone.
        viewId = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, viewId);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.sc_fingerprint;
        SwitchCompat scFingerprint = ViewBindings.findChildViewById(view, viewId);
        if (scFingerprint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_input_title;
        AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvInputTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Declared as TextView rather than AppCompatTextView, so any TextView subclass under this
        // ID is accepted.
        viewId = ViewIds.tv_password_rules;
        TextView tvPasswordRules = ViewBindings.findChildViewById(view, viewId);
        if (tvPasswordRules == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Declared as plain View, so the lookup only requires that the ID exists, whatever its
        // widget class.
        viewId = ViewIds.v_national_code_cover;
        View vNationalCodeCover = ViewBindings.findChildViewById(view, viewId);
        if (vNationalCodeCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // All twelve children were found, so the root cast runs here and is the last point of
        // failure. Same-typed arguments, such as the three edit texts, the two toolbars-free
        // ConstraintLayout-typed roots and the text views, compile in any order, so keep this list
        // aligned with the constructor parameters.
        return new PasswordBinding(
                (ConstraintLayout) view,
                btnConfirm,
                clFingerprint,
                etNationalCode,
                etPassword,
                etRepeatPassword,
                ivFingerprint,
                loadingView,
                scFingerprint,
                toolbar,
                tvInputTitle,
                tvPasswordRules,
                vNationalCodeCover
        );
    }
    /**
     * The root that bind_ received; getRoot returns this reference.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final APStickyBottomButton btnConfirm;

    @NonNull
    public final ConstraintLayout clFingerprint;

    @NonNull
    public final NewAppEditText etNationalCode;

    @NonNull
    public final NewAppEditText etPassword;

    @NonNull
    public final NewAppEditText etRepeatPassword;

    @NonNull
    public final AppCompatImageView ivFingerprint;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SwitchCompat scFingerprint;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvInputTitle;

    @NonNull
    public final TextView tvPasswordRules;

    @NonNull
    public final View vNationalCodeCover;

    /**
     * Stores every argument in the matching field. There are no null checks here, and the NonNull
     * annotations guide tooling only.
     */
    public PasswordBinding(@NonNull ConstraintLayout rootView,
                            @NonNull APStickyBottomButton btnConfirm,
                            @NonNull ConstraintLayout clFingerprint,
                            @NonNull NewAppEditText etNationalCode,
                            @NonNull NewAppEditText etPassword,
                            @NonNull NewAppEditText etRepeatPassword,
                            @NonNull AppCompatImageView ivFingerprint,
                            @NonNull LoadingView loadingView,
                            @NonNull SwitchCompat scFingerprint,
                            @NonNull Toolbar toolbar,
                            @NonNull AppCompatTextView tvInputTitle,
                            @NonNull TextView tvPasswordRules,
                            @NonNull View vNationalCodeCover) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clFingerprint = clFingerprint;
        this.etNationalCode = etNationalCode;
        this.etPassword = etPassword;
        this.etRepeatPassword = etRepeatPassword;
        this.ivFingerprint = ivFingerprint;
        this.loadingView = loadingView;
        this.scFingerprint = scFingerprint;
        this.toolbar = toolbar;
        this.tvInputTitle = tvInputTitle;
        this.tvPasswordRules = tvPasswordRules;
        this.vNationalCodeCover = vNationalCodeCover;
    }
}
