/*
 * Binds a ConstraintLayout-rooted layout to eleven typed references: the root and ten children
 * found by id. bind runs every lookup in declaration order and either builds the binding or throws
 * on the first missing id. Fields are public and final, so callers read them directly once bind
 * returns. A missing view never produces a partial binding.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources18.ViewIds;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText;

public final class ContactsBinding implements ViewBinding {
    /**
     * The root given to bind, after the cast to ConstraintLayout; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;

    public final APStickyBottomButton btnConfirm;

    /**
     * A separate AppCompatButton from btnConfirm, found under its own id btn_contacts.
     */
    public final AppCompatButton btnContacts;

    public final NewAppCardEditText etMobile;

    public final LinearLayout llBtnAutoCharge;

    /**
     * Three RecyclerViews sit under distinct ids. rv_sim_operator is also looked up by
     * OperatorAmountBinding.
     */
    public final RecyclerView rvMobileNumberList;

    public final RecyclerView rvRecentPurchase;

    public final RecyclerView rvSimOperator;

    public final SwitchCompat scTarabord;

    public final AppCompatTextView tvEnterMobile;

    public final AppCompatTextView tvRecentPurchase;

    /**
     * Assigns the arguments as they are. Only bind guarantees they are non-null, because direct
     * callers can pass anything.
     */
    public ContactsBinding(@NonNull ConstraintLayout rootView, @NonNull APStickyBottomButton btnConfirm,
            @NonNull AppCompatButton btnContacts, @NonNull NewAppCardEditText etMobile,
            @NonNull LinearLayout llBtnAutoCharge, @NonNull RecyclerView rvMobileNumberList,
            @NonNull RecyclerView rvRecentPurchase, @NonNull RecyclerView rvSimOperator,
            @NonNull SwitchCompat scTarabord, @NonNull AppCompatTextView tvEnterMobile,
            @NonNull AppCompatTextView tvRecentPurchase) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnContacts = btnContacts;
        this.etMobile = etMobile;
        this.llBtnAutoCharge = llBtnAutoCharge;
        this.rvMobileNumberList = rvMobileNumberList;
        this.rvRecentPurchase = rvRecentPurchase;
        this.rvSimOperator = rvSimOperator;
        this.scTarabord = scTarabord;
        this.tvEnterMobile = tvEnterMobile;
        this.tvRecentPurchase = tvRecentPurchase;
    }

    /**
     * Implements ViewBinding by returning the stored root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Walks ten required ids in a fixed order, storing each id before its lookup. A failed check
     * breaks out with id naming that view, and the code after the block reports it.
     */
    @NonNull
    public static ContactsBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the failure path can still read it.
        int id;
        // A break from any check skips the return below and falls through to the exception.
        missingId: {
            id = ViewIds.btn_confirm;
            // Yields null when no view with this id exists beneath rootView. A view of a different
            // class causes a ClassCastException on the assignment instead.
            APStickyBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.btn_contacts;
            AppCompatButton btnContacts = ViewBindings.findChildViewById(rootView, id);
            if (btnContacts == null) {
                break missingId;
            }

            id = ViewIds.et_mobile;
            NewAppCardEditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            // A LinearLayout, not a button class: whatever sits under ll_btn_auto_charge must be a
            // LinearLayout or this assignment throws.
            id = ViewIds.ll_btn_auto_charge;
            LinearLayout llBtnAutoCharge = ViewBindings.findChildViewById(rootView, id);
            if (llBtnAutoCharge == null) {
                break missingId;
            }

            id = ViewIds.rv_mobile_number_list;
            RecyclerView rvMobileNumberList = ViewBindings.findChildViewById(rootView, id);
            if (rvMobileNumberList == null) {
                break missingId;
            }

            id = ViewIds.rv_recent_purchase;
            RecyclerView rvRecentPurchase = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentPurchase == null) {
                break missingId;
            }

            id = ViewIds.rv_sim_operator;
            RecyclerView rvSimOperator = ViewBindings.findChildViewById(rootView, id);
            if (rvSimOperator == null) {
                break missingId;
            }

            id = ViewIds.sc_tarabord;
            SwitchCompat scTarabord = ViewBindings.findChildViewById(rootView, id);
            if (scTarabord == null) {
                break missingId;
            }

            id = ViewIds.tv_enter_mobile;
            AppCompatTextView tvEnterMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterMobile == null) {
                break missingId;
            }

            id = ViewIds.tv_recent_purchase;
            AppCompatTextView tvRecentPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentPurchase == null) {
                break missingId;
            }

            // Runs only when all ten views were found. The root cast throws ClassCastException for
            // any other root class.
            return new ContactsBinding((ConstraintLayout) rootView, btnConfirm, btnContacts, etMobile, llBtnAutoCharge,
                    rvMobileNumberList, rvRecentPurchase, rvSimOperator, scTarabord, tvEnterMobile,
                    tvRecentPurchase);
        }
        // Turns the failing numeric id into its package:type/entry resource name. If the id has no
        // name, Resources.NotFoundException is thrown here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if rv_recent_purchase is absent, the message ends in id/rv_recent_purchase
        // and the later checks for sc_tarabord onward never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
