/*
 * Binds a layout with two MaterialButtons and one text view. bind looks each up by id beneath the
 * ConstraintLayout root in the order btn_cancel, btn_confirm, tv_terms_and_conditions, and builds
 * the binding only if all three are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;

public final class TermsConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final AppCompatTextView tvTermsAndConditions;

    public TermsConfirmationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnConfirm,
            @NonNull AppCompatTextView tvTermsAndConditions) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvTermsAndConditions = tvTermsAndConditions;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // If btn_cancel is found but btn_confirm is not, the break leaves id at
        // ViewIds.btn_confirm. The message then names btn_confirm, and tv_terms_and_conditions is
        // never looked up, so one call reports at most one missing view.
        missingId: {
            id = ViewIds.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.tv_terms_and_conditions;
            AppCompatTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsAndConditions == null) {
                break missingId;
            }

            return new TermsConfirmationBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    tvTermsAndConditions);
        }
        // This line is reached only through a break, because the block otherwise ends in a return.
        // So id always holds an id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
