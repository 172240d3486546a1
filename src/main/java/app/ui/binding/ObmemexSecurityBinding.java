/*
 * Binds a layout of twelve required children beneath a ConstraintLayout root: three
 * ConstraintLayouts, three image views, a LoadingView, two radio buttons, a switch and two text
 * views. bind resolves them by id and passes them, with the root, to the constructor, which keeps
 * each in a public final field. Resolution is all-or-nothing. The first id that is not found stops
 * the chain and becomes the message of a NullPointerException, so callers either get a binding
 * with every view set or an exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;

public final class ObmemexSecurityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clObmemexDisable;

    @NonNull
    public final ConstraintLayout clObmemexSecurity;

    @NonNull
    public final ConstraintLayout clWipeObmemex;

    @NonNull
    public final AppCompatImageView ivObmemexDisable;

    @NonNull
    public final AppCompatImageView ivObmemexSecurity;

    @NonNull
    public final AppCompatImageView ivWipeObmemex;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final AppCompatRadioButton rbItem1;

    @NonNull
    public final AppCompatRadioButton rbItem2;

    @NonNull
    public final SwitchCompat scObmemexDisable;

    @NonNull
    public final AppCompatTextView tvItem1Body;

    @NonNull
    public final AppCompatTextView tvItem2Body;

    /**
     * Parameter order must match the order bind passes the views. Several parameters share a type
     * (three ConstraintLayouts, three image views, two radio buttons, two text views), so swapping
     * two of the same type would still compile and would quietly bind the wrong view to a field.
     */
    public ObmemexSecurityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clObmemexDisable,
            @NonNull ConstraintLayout clObmemexSecurity,
            @NonNull ConstraintLayout clWipeObmemex,
            @NonNull AppCompatImageView ivObmemexDisable,
            @NonNull AppCompatImageView ivObmemexSecurity,
            @NonNull AppCompatImageView ivWipeObmemex,
            @NonNull LoadingView loadingView,
            @NonNull AppCompatRadioButton rbItem1,
            @NonNull AppCompatRadioButton rbItem2,
            @NonNull SwitchCompat scObmemexDisable,
            @NonNull AppCompatTextView tvItem1Body,
            @NonNull AppCompatTextView tvItem2Body) {
        this.rootView = rootView;
        this.clObmemexDisable = clObmemexDisable;
        this.clObmemexSecurity = clObmemexSecurity;
        this.clWipeObmemex = clWipeObmemex;
        this.ivObmemexDisable = ivObmemexDisable;
        this.ivObmemexSecurity = ivObmemexSecurity;
        this.ivWipeObmemex = ivWipeObmemex;
        this.loadingView = loadingView;
        this.rbItem1 = rbItem1;
        this.rbItem2 = rbItem2;
        this.scObmemexDisable = scObmemexDisable;
        this.tvItem1Body = tvItem1Body;
        this.tvItem2Body = tvItem2Body;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each findChildViewById call searches beneath rootView and returns null when no view carries
     * the id. Its generic result is cast to the declared local type on assignment, so a view of
     * another class under a listed id throws ClassCastException instead of reaching the null
     * check.
     */
    @NonNull
    public static ObmemexSecurityBinding bind(@NonNull View rootView) {
        int id;
        // Each id is written to the shared id variable just before its lookup, which lets the
        // error path below name the failing view. For example, if every lookup through
        // loading_view succeeds but rb_item_1 is absent, id equals ViewIds.rb_item_1 when the
        // break fires, and the remaining four ids are never looked up.
        missingId: {
            id = ViewIds.cl_obmemex_disable;
            ConstraintLayout clObmemexDisable = ViewBindings.findChildViewById(rootView, id);
            if (clObmemexDisable == null) {
                break missingId;
            }

            id = ViewIds.cl_obmemex_security;
            ConstraintLayout clObmemexSecurity = ViewBindings.findChildViewById(rootView, id);
            if (clObmemexSecurity == null) {
                break missingId;
            }

            id = ViewIds.cl_wipe_obmemex;
            ConstraintLayout clWipeObmemex = ViewBindings.findChildViewById(rootView, id);
            if (clWipeObmemex == null) {
                break missingId;
            }

            id = ViewIds.iv_obmemex_disable;
            AppCompatImageView ivObmemexDisable = ViewBindings.findChildViewById(rootView, id);
            if (ivObmemexDisable == null) {
                break missingId;
            }

            id = ViewIds.iv_obmemex_security;
            AppCompatImageView ivObmemexSecurity = ViewBindings.findChildViewById(rootView, id);
            if (ivObmemexSecurity == null) {
                break missingId;
            }

            id = ViewIds.iv_wipe_obmemex;
            AppCompatImageView ivWipeObmemex = ViewBindings.findChildViewById(rootView, id);
            if (ivWipeObmemex == null) {
                break missingId;
            }

            id = ViewIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.rb_item_1;
            AppCompatRadioButton rbItem1 = ViewBindings.findChildViewById(rootView, id);
            if (rbItem1 == null) {
                break missingId;
            }

            id = ViewIds.rb_item_2;
            AppCompatRadioButton rbItem2 = ViewBindings.findChildViewById(rootView, id);
            if (rbItem2 == null) {
                break missingId;
            }

            id = ViewIds.sc_obmemex_disable;
            SwitchCompat scObmemexDisable = ViewBindings.findChildViewById(rootView, id);
            if (scObmemexDisable == null) {
                break missingId;
            }

            id = ViewIds.tv_item_1_body;
            AppCompatTextView tvItem1Body = ViewBindings.findChildViewById(rootView, id);
            if (tvItem1Body == null) {
                break missingId;
            }

            id = ViewIds.tv_item_2_body;
            AppCompatTextView tvItem2Body = ViewBindings.findChildViewById(rootView, id);
            if (tvItem2Body == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException rather than with the
            // missing-view message.
            return new ObmemexSecurityBinding((ConstraintLayout) rootView, clObmemexDisable,
                    clObmemexSecurity, clWipeObmemex, ivObmemexDisable, ivObmemexSecurity,
                    ivWipeObmemex, loadingView, rbItem1, rbItem2, scObmemexDisable, tvItem1Body,
                    tvItem2Body);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This local shares the block label's name, which Java allows because labels and variables
        // live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
