/*
 * Binds a ConstraintLayout-rooted layout to typed view references. The static bind method looks up
 * thirteen child views by id in a fixed order, and the constructor stores them with the root in
 * public final fields. Callers then read those fields or call getRoot. If any required view is
 * missing, bind throws instead of returning a partial object, so every binding returned by bind
 * holds all fourteen references.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources18.ViewIds;

import ir.welvotra.android.core.currency.NewAppAmountEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

public final class ChargeBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to ConstraintLayout; getRoot hands back this same
     * object.
     */
    public final ConstraintLayout rootView;

    /**
     * Found under ViewIds.btn_confirm, the same id that ContactsBinding and OperatorAmountBinding
     * look up first.
     */
    public final APStickyBottomButton btnConfirm;

    public final Toolbar chargeToolbar;

    public final NewAppAmountEditText etAmount;

    public final AppCompatImageView ivOperator;

    public final RecyclerView rvGridAmount;

    public final SwitchCompat scWonderfulCharge;

    public final AppCompatTextView tvEnterMobile;

    public final AppCompatTextView tvMobileNumberKey;

    public final AppCompatTextView tvMobileNumberValue;

    public final AppCompatTextView tvMobileTitle;

    /**
     * The last three fields are plain Views. For them bind only checks that something exists under
     * the id, and any view class is accepted.
     */
    public final View viewDashLine;

    public final View viewDisabledAmount;

    public final View viewHeaderBg;

    public ChargeBinding(@NonNull ConstraintLayout rootView, @NonNull APStickyBottomButton btnConfirm,
            @NonNull Toolbar chargeToolbar, @NonNull NewAppAmountEditText etAmount,
            @NonNull AppCompatImageView ivOperator, @NonNull RecyclerView rvGridAmount,
            @NonNull SwitchCompat scWonderfulCharge, @NonNull AppCompatTextView tvEnterMobile,
            @NonNull AppCompatTextView tvMobileNumberKey, @NonNull AppCompatTextView tvMobileNumberValue,
            @NonNull AppCompatTextView tvMobileTitle, @NonNull View viewDashLine, @NonNull View viewDisabledAmount,
            @NonNull View viewHeaderBg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.chargeToolbar = chargeToolbar;
        this.etAmount = etAmount;
        this.ivOperator = ivOperator;
        this.rvGridAmount = rvGridAmount;
        this.scWonderfulCharge = scWonderfulCharge;
        this.tvEnterMobile = tvEnterMobile;
        this.tvMobileNumberKey = tvMobileNumberKey;
        this.tvMobileNumberValue = tvMobileNumberValue;
        this.tvMobileTitle = tvMobileTitle;
        this.viewDashLine = viewDashLine;
        this.viewDisabledAmount = viewDisabledAmount;
        this.viewHeaderBg = viewHeaderBg;
    }

    /**
     * Satisfies ViewBinding by returning the stored root rather than looking it up again.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks each required child in turn and stops at the first one that is missing. Each step
     * sets id before its lookup, so when control leaves the labeled block early, id still names
     * the view that was not found.
     */
    @NonNull
    public static ChargeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after it can read the last id
        // tried.
        int id;
        // Every break jumps past this block to the error path; only a run in which all lookups
        // succeed reaches the return inside it.
        missingId: {
            id = ViewIds.btn_confirm;
            // findChildViewById searches beneath rootView by id and gives null when nothing
            // matches. The result is cast to the declared type, so a view of another class fails
            // here with ClassCastException instead of a null.
            APStickyBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            // Example: if the layout lacks btn_confirm, control leaves here with id equal to
            // ViewIds.btn_confirm, and none of the later views are looked up.
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.chargeToolbar;
            Toolbar chargeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (chargeToolbar == null) {
                break missingId;
            }

            id = ViewIds.et_amount;
            NewAppAmountEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = ViewIds.iv_operator;
            AppCompatImageView ivOperator = ViewBindings.findChildViewById(rootView, id);
            if (ivOperator == null) {
                break missingId;
            }

            id = ViewIds.rv_grid_amount;
            RecyclerView rvGridAmount = ViewBindings.findChildViewById(rootView, id);
            if (rvGridAmount == null) {
                break missingId;
            }

            id = ViewIds.sc_wonderful_charge;
            SwitchCompat scWonderfulCharge = ViewBindings.findChildViewById(rootView, id);
            if (scWonderfulCharge == null) {
                break missingId;
            }

            id = ViewIds.tv_enter_mobile;
            AppCompatTextView tvEnterMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterMobile == null) {
                break missingId;
            }

            id = ViewIds.tv_mobile_number_key;
            AppCompatTextView tvMobileNumberKey = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNumberKey == null) {
                break missingId;
            }

            id = ViewIds.tv_mobile_number_value;
            AppCompatTextView tvMobileNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNumberValue == null) {
                break missingId;
            }

            id = ViewIds.tv_mobile_title;
            AppCompatTextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileTitle == null) {
                break missingId;
            }

            id = ViewIds.view_dash_line;
            View viewDashLine = ViewBindings.findChildViewById(rootView, id);
            if (viewDashLine == null) {
                break missingId;
            }

            id = ViewIds.view_disabled_amount;
            View viewDisabledAmount = ViewBindings.findChildViewById(rootView, id);
            if (viewDisabledAmount == null) {
                break missingId;
            }

            id = ViewIds.view_header_bg;
            View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderBg == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new ChargeBinding((ConstraintLayout) rootView, btnConfirm, chargeToolbar, etAmount, ivOperator,
                    rvGridAmount, scWonderfulCharge, tvEnterMobile, tvMobileNumberKey, tvMobileNumberValue, tvMobileTitle,
                    viewDashLine, viewDisabledAmount, viewHeaderBg);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. An id with no resource name makes this call throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view surfaces as the same NullPointerException type. For example, a layout
        // without et_amount yields a message ending in id/et_amount.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
