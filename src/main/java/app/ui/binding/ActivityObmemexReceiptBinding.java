/*
 * Wraps the view tree of the activity_obmemex_receipt layout as a ViewBinding, holding final,
 * typed references to its ConstraintLayout root and sixteen child views. inflate builds the tree
 * from LayoutIds and hands its root to bind. bind looks up each child by id in a fixed order and
 * calls the constructor only once every one is found. If a child is absent, the lookup stops at
 * the first missing id and throws a NullPointerException naming that resource, so no partly filled
 * binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import ir.welvotra.android.core.ui.widgets.RoundImageView;

/**
 * The type Activity obmemex receipt binding.
 */
public final class ActivityObmemexReceiptBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to ConstraintLayout; a root of any other type
     * fails that cast with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The Btn card balance.
     */
    @NonNull
    public final AppCompatButton btnCardBalance;

    /**
     * The Btn return.
     */
    @NonNull
    public final AppCompatButton btnReturn;

    /**
     * The Cl result.
     */
    @NonNull
    public final ConstraintLayout clResult;

    /**
     * The Cl tips.
     */
    @NonNull
    public final ConstraintLayout clTips;

    /**
     * The Iv bank.
     */
    @NonNull
    public final AppCompatImageView ivBank;

    /**
     * The Iv banner.
     */
    @NonNull
    public final RoundImageView ivBanner;

    /**
     * The Iv tips.
     */
    @NonNull
    public final AppCompatImageView ivTips;

    /**
     * The Iv title bg.
     */
    @NonNull
    public final AppCompatImageView ivTitleBg;

    /**
     * The Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The Tv amount value.
     */
    @NonNull
    public final AppCompatTextView tvAmountValue;

    /**
     * The Tv bank name.
     */
    @NonNull
    public final AppCompatTextView tvBankName;

    /**
     * The Tv date value.
     */
    @NonNull
    public final AppCompatTextView tvDateValue;

    /**
     * The Tv receipt title.
     */
    @NonNull
    public final AppCompatTextView tvReceiptTitle;

    /**
     * The Tv rial.
     */
    @NonNull
    public final AppCompatTextView tvRial;

    /**
     * The Tv source card value.
     */
    @NonNull
    public final AppCompatTextView tvSourceCardValue;

    /**
     * The Tv tips.
     */
    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * Stores each view as given, with no lookup or null check of its own; bind is the path that
     * guarantees every argument was actually found in the tree.
     */
    public ActivityObmemexReceiptBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCardBalance,
            @NonNull AppCompatButton btnReturn,
            @NonNull ConstraintLayout clResult,
            @NonNull ConstraintLayout clTips,
            @NonNull AppCompatImageView ivBank,
            @NonNull RoundImageView ivBanner,
            @NonNull AppCompatImageView ivTips,
            @NonNull AppCompatImageView ivTitleBg,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvAmountValue,
            @NonNull AppCompatTextView tvBankName,
            @NonNull AppCompatTextView tvDateValue,
            @NonNull AppCompatTextView tvReceiptTitle,
            @NonNull AppCompatTextView tvRial,
            @NonNull AppCompatTextView tvSourceCardValue,
            @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.btnCardBalance = btnCardBalance;
        this.btnReturn = btnReturn;
        this.clResult = clResult;
        this.clTips = clTips;
        this.ivBank = ivBank;
        this.ivBanner = ivBanner;
        this.ivTips = ivTips;
        this.ivTitleBg = ivTitleBg;
        this.toolbar = toolbar;
        this.tvAmountValue = tvAmountValue;
        this.tvBankName = tvBankName;
        this.tvDateValue = tvDateValue;
        this.tvReceiptTitle = tvReceiptTitle;
        this.tvRial = tvRial;
        this.tvSourceCardValue = tvSourceCardValue;
        this.tvTips = tvTips;
    }

    /**
     * Returns the root stored at construction, with a narrower ConstraintLayout return type than
     * ViewBinding's View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity obmemex receipt binding.
     *
     * @param inflater the inflater
     * @return the activity obmemex receipt binding
     */
    @NonNull
    public static ActivityObmemexReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is inflated detached and its layout_ attributes
        // get no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity obmemex receipt binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the activity obmemex receipt binding
     */
    @NonNull
    public static ActivityObmemexReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses false so that the inflated root itself is returned rather than the
        // parent; attaching, when asked for, happens separately on the next lines.
        View root = inflater.inflate(LayoutIds.activity_obmemex_receipt, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, on the root just inflated, so bind's lookups search that
        // tree.
        return bind(root);
    }

    /**
     * Bind activity obmemex receipt binding.
     *
     * @param rootView the root view
     * @return the activity obmemex receipt binding
     */
    @NonNull
    public static ActivityObmemexReceiptBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // The order of lookups decides which id is reported when several are missing: the first
        // absent one in this sequence is the one named in the error.
        missingId: {
            id = ViewIds.btn_card_balance;
            // findChildViewById searches rootView's descendants for the id, and its generic result
            // is cast to AppCompatButton on assignment, so a view of another class with this id
            // throws ClassCastException.
            AppCompatButton btnCardBalance = ViewBindings.findChildViewById(rootView, id);
            if (btnCardBalance == null) {
                break missingId;
            }

            id = ViewIds.btn_return;
            AppCompatButton btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = ViewIds.cl_result;
            ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
            if (clResult == null) {
                break missingId;
            }

            id = ViewIds.cl_tips;
            ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
            if (clTips == null) {
                break missingId;
            }

            id = ViewIds.iv_bank;
            AppCompatImageView ivBank = ViewBindings.findChildViewById(rootView, id);
            if (ivBank == null) {
                break missingId;
            }

            id = ViewIds.iv_banner;
            // RoundImageView is the one app-specific widget in this binding, and the view found
            // under iv_banner must be of that class for the assignment to succeed.
            RoundImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = ViewIds.iv_tips;
            AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            id = ViewIds.iv_title_bg;
            AppCompatImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_amount_value;
            AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountValue == null) {
                break missingId;
            }

            id = ViewIds.tv_bank_name;
            AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = ViewIds.tv_date_value;
            AppCompatTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDateValue == null) {
                break missingId;
            }

            id = ViewIds.tv_receipt_title;
            AppCompatTextView tvReceiptTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_rial;
            AppCompatTextView tvRial = ViewBindings.findChildViewById(rootView, id);
            if (tvRial == null) {
                break missingId;
            }

            id = ViewIds.tv_source_card_value;
            AppCompatTextView tvSourceCardValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceCardValue == null) {
                break missingId;
            }

            id = ViewIds.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point, so the constructor receives no nulls; the
            // cast is the only remaining step that can fail.
            return new ActivityObmemexReceiptBinding((ConstraintLayout) rootView, btnCardBalance,
                    btnReturn, clResult, clTips, ivBank, ivBanner, ivTips, ivTitleBg, toolbar,
                    tvAmountValue, tvBankName, tvDateValue, tvReceiptTitle, tvRial,
                    tvSourceCardValue, tvTips);
        }
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in id/btn_return, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces a null return, so callers either get a complete binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
