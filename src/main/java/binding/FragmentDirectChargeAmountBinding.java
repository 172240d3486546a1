package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.dorrato.presentation.widgets.AmountEditText;

/**
 * View binding of the top-up amount page (layout fragment_direct_charge_amount).
 */
public final class FragmentDirectChargeAmountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView operatorIcon;
    public final TextView mobileTitleText;
    public final TextView mobileNumberValueText;
    public final SwitchCompat wonderfulSwitch;
    public final AmountEditText amountEditText;
    public final View disabledAmountView;
    public final RecyclerView amountGrid;
    public final APStickyBottomButton btnConfirm;

    private FragmentDirectChargeAmountBinding(ConstraintLayout rootView, ImageView operatorIcon,
            TextView mobileTitleText, TextView mobileNumberValueText, SwitchCompat wonderfulSwitch,
            AmountEditText amountEditText, View disabledAmountView, RecyclerView amountGrid,
            APStickyBottomButton btnConfirm) {
        this.rootView = rootView;
        this.operatorIcon = operatorIcon;
        this.mobileTitleText = mobileTitleText;
        this.mobileNumberValueText = mobileNumberValueText;
        this.wonderfulSwitch = wonderfulSwitch;
        this.amountEditText = amountEditText;
        this.disabledAmountView = disabledAmountView;
        this.amountGrid = amountGrid;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    public static FragmentDirectChargeAmountBinding bind(View view) {
        int[] ids = {R.id.iv_charge_operator, R.id.tv_charge_mobile_title, R.id.tv_charge_mobile_number,
                R.id.sc_wonderful_charge, R.id.et_charge_amount, R.id.v_charge_amount_disabled,
                R.id.rv_charge_amounts, R.id.btn_confirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentDirectChargeAmountBinding((ConstraintLayout) view, (ImageView) views[0],
                (TextView) views[1], (TextView) views[2], (SwitchCompat) views[3], (AmountEditText) views[4],
                views[5], (RecyclerView) views[6], (APStickyBottomButton) views[7]);
    }
}
