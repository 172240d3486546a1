/*
 * Binds a layout whose five required children are resolved by id beneath a ConstraintLayout root
 * and kept, with the root, in public final fields: an APStickyBottomButton, a NewAppEditText, an
 * image button, a text view and a plain View. A binding is built only once all five lookups
 * succeed. Otherwise bind throws a NullPointerException naming the first id, in lookup order, that
 * was not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

import app.resources.ViewIds;

public final class PasswordConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final APStickyBottomButton btnConfirm;

    @NonNull
    public final NewAppEditText etPassword;

    @NonNull
    public final AppCompatImageButton ivClose;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vTitleSplitter;

    public PasswordConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull APStickyBottomButton btnConfirm,
            @NonNull NewAppEditText etPassword,
            @NonNull AppCompatImageButton ivClose,
            @NonNull AppCompatTextView tvTitle,
            @NonNull View vTitleSplitter) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etPassword = etPassword;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.vTitleSplitter = vTitleSplitter;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordConfirmBinding bind(@NonNull View rootView) {
        int id;
        // iv_close, tv_title and v_title_splitter are the same id constants CardListSheetBinding
        // looks up, and TermsConfirmationBinding also looks up btn_confirm, as a MaterialButton
        // there. Sharing ids works because each lookup only searches beneath the root it is given.
        // Each layout must still carry, under that id, the class its own binding casts to.
        missingId: {
            id = ViewIds.btn_confirm;
            APStickyBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.et_password;
            NewAppEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.v_title_splitter;
            View vTitleSplitter = ViewBindings.findChildViewById(rootView, id);
            if (vTitleSplitter == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The cast of rootView runs last,
            // so a root of another class surfaces as ClassCastException only after every child was
            // found.
            return new PasswordConfirmBinding((ConstraintLayout) rootView, btnConfirm, etPassword,
                    ivClose, tvTitle, vTitleSplitter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
