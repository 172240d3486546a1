/*
 * Binds a layout of eleven required children beneath a ConstraintLayout root: a
 * HorizontalScrollView, a ChipGroup and one Chip, two ConstraintLayouts, two image views, two text
 * views, a LoadingView and a RecyclerView. bind resolves them by id in the alphabetical order of
 * their id names, which is also the order of failure reporting. It then hands them, with the root,
 * to the constructor, which keeps each in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;

public final class TransactionsFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ChipGroup cgFilter;

    /**
     * Only the chip under ch_all_banks gets a field. Chips without one of the bound ids must be
     * reached through the views that contain them, such as cgFilter.
     */
    @NonNull
    public final Chip chAllBanks;

    @NonNull
    public final ConstraintLayout clEmptyView;

    @NonNull
    public final ConstraintLayout clTransactionsInfo;

    @NonNull
    public final HorizontalScrollView hsvFilter;

    @NonNull
    public final AppCompatImageView ivEmptyView;

    @NonNull
    public final AppCompatImageView ivTransactionsInfo;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rvTransactionList;

    @NonNull
    public final AppCompatTextView tvEmptyViewTitle;

    @NonNull
    public final AppCompatTextView tvTransactionsInfo;

    /**
     * Parameter order must match the order bind passes the views. There are two ConstraintLayouts,
     * two image views and two text views, so swapping a same-typed pair would compile and bind the
     * wrong views.
     */
    public TransactionsFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChipGroup cgFilter,
            @NonNull Chip chAllBanks,
            @NonNull ConstraintLayout clEmptyView,
            @NonNull ConstraintLayout clTransactionsInfo,
            @NonNull HorizontalScrollView hsvFilter,
            @NonNull AppCompatImageView ivEmptyView,
            @NonNull AppCompatImageView ivTransactionsInfo,
            @NonNull LoadingView loadingView,
            @NonNull RecyclerView rvTransactionList,
            @NonNull AppCompatTextView tvEmptyViewTitle,
            @NonNull AppCompatTextView tvTransactionsInfo) {
        this.rootView = rootView;
        this.cgFilter = cgFilter;
        this.chAllBanks = chAllBanks;
        this.clEmptyView = clEmptyView;
        this.clTransactionsInfo = clTransactionsInfo;
        this.hsvFilter = hsvFilter;
        this.ivEmptyView = ivEmptyView;
        this.ivTransactionsInfo = ivTransactionsInfo;
        this.loadingView = loadingView;
        this.rvTransactionList = rvTransactionList;
        this.tvEmptyViewTitle = tvEmptyViewTitle;
        this.tvTransactionsInfo = tvTransactionsInfo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionsFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups search every view beneath the root regardless of nesting. chAllBanks is
        // therefore found whether it sits inside hsvFilter, inside cgFilter or elsewhere below the
        // root.
        missingId: {
            id = ViewIds.cg_filter;
            ChipGroup cgFilter = ViewBindings.findChildViewById(rootView, id);
            if (cgFilter == null) {
                break missingId;
            }

            id = ViewIds.ch_all_banks;
            Chip chAllBanks = ViewBindings.findChildViewById(rootView, id);
            if (chAllBanks == null) {
                break missingId;
            }

            id = ViewIds.cl_empty_view;
            ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyView == null) {
                break missingId;
            }

            id = ViewIds.cl_transactions_info;
            ConstraintLayout clTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
            if (clTransactionsInfo == null) {
                break missingId;
            }

            id = ViewIds.hsv_filter;
            // HorizontalScrollView is the framework widget rather than an AppCompat one. The id
            // must therefore hold that class or a subclass, or the assignment throws
            // ClassCastException.
            HorizontalScrollView hsvFilter = ViewBindings.findChildViewById(rootView, id);
            if (hsvFilter == null) {
                break missingId;
            }

            id = ViewIds.iv_empty_view;
            AppCompatImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyView == null) {
                break missingId;
            }

            id = ViewIds.iv_transactions_info;
            AppCompatImageView ivTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivTransactionsInfo == null) {
                break missingId;
            }

            // This is the same id as in ObmemexSecurityBinding, and each layout must place a
            // LoadingView under it.
            id = ViewIds.loading_view;
            // A view of another class under this id fails with ClassCastException on assignment,
            // not with the missing-view message below.
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.rv_transaction_list;
            RecyclerView rvTransactionList = ViewBindings.findChildViewById(rootView, id);
            if (rvTransactionList == null) {
                break missingId;
            }

            id = ViewIds.tv_empty_view_title;
            AppCompatTextView tvEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyViewTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_transactions_info;
            AppCompatTextView tvTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionsInfo == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed. A root of another class
            // therefore fails here with ClassCastException.
            return new TransactionsFilterBinding((ConstraintLayout) rootView, cgFilter, chAllBanks,
                    clEmptyView, clTransactionsInfo, hsvFilter, ivEmptyView, ivTransactionsInfo,
                    loadingView, rvTransactionList, tvEmptyViewTitle, tvTransactionsInfo);
        }
        // For example, if every lookup up to rv_transaction_list succeeds but tv_empty_view_title
        // is absent, id holds ViewIds.tv_empty_view_title. The exception text is then the fixed
        // prefix followed by that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
