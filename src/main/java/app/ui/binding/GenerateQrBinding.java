/*
 * Collects the views of an inflated QR generation layout into one object with typed fields. bind_
 * searches beneath the given root for fifteen required IDs, one after another, and throws a
 * NullPointerException naming the first ID it cannot find. Only when all are found does it cast
 * the root to ConstraintLayout and pass everything, in a fixed positional order, to the
 * constructor. The constructor stores each reference in a public final field, and getRoot exposes
 * the root. Callers therefore read the widgets straight from the fields after a single successful
 * bind_.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GenerateQrBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The error text is built with string concatenation here but matches the other bindings word
     * for word. Because viewId is reassigned before every lookup, the appended resource name is
     * always the one that just failed.
     */
    @NonNull
    public static GenerateQrBinding bind_(@NonNull View view) {
        int viewId = ViewIds.btn_new_generate_qr;
        // Because the result type is inferred from the variable, a view of a different class under
        // this ID throws ClassCastException at the assignment rather than being reported as
        // missing.
        AppCompatButton btnNewGenerateQr = ViewBindings.findChildViewById(view, viewId);
        if (btnNewGenerateQr == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.cl_amount;
        ConstraintLayout clAmount = ViewBindings.findChildViewById(view, viewId);
        if (clAmount == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.cl_qr;
        ConstraintLayout clQr = ViewBindings.findChildViewById(view, viewId);
        if (clQr == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The cl_qr_body ID is also looked up by the scanner binding. Each search is limited to
        // the descendants of the view passed in, so the two layouts do not affect each other.
        viewId = ViewIds.cl_qr_body;
        ConstraintLayout clQrBody = ViewBindings.findChildViewById(view, viewId);
        if (clQrBody == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Two consecutive AppCompatImageButton lookups follow. Their results must stay in this
        // order when passed to the constructor, since the compiler cannot tell them apart.
        viewId = ViewIds.ib_re_generate_qr;
        AppCompatImageButton ibReGenerateQr = ViewBindings.findChildViewById(view, viewId);
        if (ibReGenerateQr == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.ib_share_qr;
        AppCompatImageButton ibShareQr = ViewBindings.findChildViewById(view, viewId);
        if (ibShareQr == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Four AppCompatImageView lookups run in a row. A missing iv_delete_amount, for example,
        // stops the method after iv_amount_arrow succeeds, and the later image IDs are never
        // checked.
        viewId = ViewIds.iv_amount_arrow;
        AppCompatImageView ivAmountArrow = ViewBindings.findChildViewById(view, viewId);
        if (ivAmountArrow == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.iv_delete_amount;
        AppCompatImageView ivDeleteAmount = ViewBindings.findChildViewById(view, viewId);
        if (ivDeleteAmount == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.iv_edit_amount;
        AppCompatImageView ivEditAmount = ViewBindings.findChildViewById(view, viewId);
        if (ivEditAmount == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.iv_qr;
        AppCompatImageView ivQr = ViewBindings.findChildViewById(view, viewId);
        if (ivQr == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Five AppCompatTextView lookups follow in ID order, matching the order of the last five
        // constructor parameters.
        viewId = ViewIds.tv_amount;
        AppCompatTextView tvAmount = ViewBindings.findChildViewById(view, viewId);
        if (tvAmount == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.tv_edit_amount_title;
        AppCompatTextView tvEditAmountTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvEditAmountTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.tv_edit_amount_value;
        AppCompatTextView tvEditAmountValue = ViewBindings.findChildViewById(view, viewId);
        if (tvEditAmountValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        viewId = ViewIds.tv_qr_title;
        AppCompatTextView tvQrTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvQrTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // Last of the fifteen lookups. Reaching the return below means every required ID was found
        // beneath the root.
        viewId = ViewIds.tv_time_counter;
        AppCompatTextView tvTimeCounter = ViewBindings.findChildViewById(view, viewId);
        if (tvTimeCounter == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(viewId));
        }

        // The cast of the root happens only now, so a root that is not a ConstraintLayout surfaces
        // as ClassCastException only after all children were found. Same-typed arguments, such as
        // the four image views and five text views, can be swapped without a compile error, so
        // keep this list aligned with the parameter list.
        return new GenerateQrBinding(
                (ConstraintLayout) view,
                btnNewGenerateQr,
                clAmount,
                clQr,
                clQrBody,
                ibReGenerateQr,
                ibShareQr,
                ivAmountArrow,
                ivDeleteAmount,
                ivEditAmount,
                ivQr,
                tvAmount,
                tvEditAmountTitle,
                tvEditAmountValue,
                tvQrTitle,
                tvTimeCounter
        );
    }
    /**
     * The view given to bind_, returned unchanged by getRoot.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNewGenerateQr;

    @NonNull
    public final ConstraintLayout clAmount;

    @NonNull
    public final ConstraintLayout clQr;

    @NonNull
    public final ConstraintLayout clQrBody;

    @NonNull
    public final AppCompatImageButton ibReGenerateQr;

    @NonNull
    public final AppCompatImageButton ibShareQr;

    @NonNull
    public final AppCompatImageView ivAmountArrow;

    @NonNull
    public final AppCompatImageView ivDeleteAmount;

    @NonNull
    public final AppCompatImageView ivEditAmount;

    @NonNull
    public final AppCompatImageView ivQr;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvEditAmountTitle;

    @NonNull
    public final AppCompatTextView tvEditAmountValue;

    @NonNull
    public final AppCompatTextView tvQrTitle;

    @NonNull
    public final AppCompatTextView tvTimeCounter;

    /**
     * Assigns each argument to the field of the same name. Nothing is validated here; NonNull is
     * an annotation for tooling and does not check values at run time.
     */
    public GenerateQrBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton btnNewGenerateQr,
                              @NonNull ConstraintLayout clAmount,
                              @NonNull ConstraintLayout clQr,
                              @NonNull ConstraintLayout clQrBody,
                              @NonNull AppCompatImageButton ibReGenerateQr,
                              @NonNull AppCompatImageButton ibShareQr,
                              @NonNull AppCompatImageView ivAmountArrow,
                              @NonNull AppCompatImageView ivDeleteAmount,
                              @NonNull AppCompatImageView ivEditAmount,
                              @NonNull AppCompatImageView ivQr,
                              @NonNull AppCompatTextView tvAmount,
                              @NonNull AppCompatTextView tvEditAmountTitle,
                              @NonNull AppCompatTextView tvEditAmountValue,
                              @NonNull AppCompatTextView tvQrTitle,
                              @NonNull AppCompatTextView tvTimeCounter) {
        this.rootView = rootView;
        this.btnNewGenerateQr = btnNewGenerateQr;
        this.clAmount = clAmount;
        this.clQr = clQr;
        this.clQrBody = clQrBody;
        this.ibReGenerateQr = ibReGenerateQr;
        this.ibShareQr = ibShareQr;
        this.ivAmountArrow = ivAmountArrow;
        this.ivDeleteAmount = ivDeleteAmount;
        this.ivEditAmount = ivEditAmount;
        this.ivQr = ivQr;
        this.tvAmount = tvAmount;
        this.tvEditAmountTitle = tvEditAmountTitle;
        this.tvEditAmountValue = tvEditAmountValue;
        this.tvQrTitle = tvQrTitle;
        this.tvTimeCounter = tvTimeCounter;
    }
}
