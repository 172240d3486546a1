/*
 * Binds a ConstraintLayout-rooted layout to the root plus seven required children, looked up by id
 * in bind. Lookups run in field order. The first absent id stops the walk and is reported in a
 * NullPointerException, so a returned binding has all eight references. Afterwards callers use the
 * public fields and getRoot directly.
 */
package app.view.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources18.ViewIds;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

public final class OperatorAmountBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final APStickyBottomButton btnConfirm;

    public final AppCompatButton btnRetry;

    /**
     * Found under ViewIds.loading_view and typed as ProgressBar. TabbedChargeBinding looks up the
     * same id as a LoadingView, so each layout must use the class its binding expects.
     */
    public final ProgressBar loadingView;

    public final RecyclerView rvGridAmount;

    public final RecyclerView rvSimOperator;

    public final AppCompatTextView tvChooseOperatorAmount;

    /**
     * Typed as a plain TextView, unlike the AppCompatTextView above it.
     */
    public final TextView tvMessageError;

    /**
     * Copies each argument into its field without checking it. Non-null values come only from
     * going through bind.
     */
    public OperatorAmountBinding(@NonNull ConstraintLayout rootView,
            @NonNull APStickyBottomButton btnConfirm, @NonNull AppCompatButton btnRetry,
            @NonNull ProgressBar loadingView, @NonNull RecyclerView rvGridAmount,
            @NonNull RecyclerView rvSimOperator,
            @NonNull AppCompatTextView tvChooseOperatorAmount, @NonNull TextView tvMessageError) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnRetry = btnRetry;
        this.loadingView = loadingView;
        this.rvGridAmount = rvGridAmount;
        this.rvSimOperator = rvSimOperator;
        this.tvChooseOperatorAmount = tvChooseOperatorAmount;
        this.tvMessageError = tvMessageError;
    }

    /**
     * Returns the root stored by the constructor, as ViewBinding requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks seven ids in a fixed order. Each step assigns id first, so a break leaves id naming
     * the first view not found.
     */
    @NonNull
    public static OperatorAmountBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the message can be built from it after a break.
        int id;
        // A break from any check leaves the block and reaches the exception; falling through to
        // the end is impossible because the block returns.
        missingId: {
            id = ViewIds.btn_confirm;
            // Returns null if no view beneath rootView has this id. A view of the wrong class
            // throws ClassCastException on assignment instead.
            APStickyBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.btn_retry;
            AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = ViewIds.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.rv_grid_amount;
            RecyclerView rvGridAmount = ViewBindings.findChildViewById(rootView, id);
            if (rvGridAmount == null) {
                break missingId;
            }

            id = ViewIds.rv_sim_operator;
            RecyclerView rvSimOperator = ViewBindings.findChildViewById(rootView, id);
            if (rvSimOperator == null) {
                break missingId;
            }

            id = ViewIds.tv_choose_operator_amount;
            AppCompatTextView tvChooseOperatorAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseOperatorAmount == null) {
                break missingId;
            }

            id = ViewIds.tv_message_error;
            TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageError == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new OperatorAmountBinding((ConstraintLayout) rootView, btnConfirm, btnRetry, loadingView,
                    rvGridAmount, rvSimOperator, tvChooseOperatorAmount, tvMessageError);
        }
        // Resolves the failing id into its package:type/entry name. An unnamed id throws
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with btn_retry absent, the walk stops at the second check and the message ends
        // in id/btn_retry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
