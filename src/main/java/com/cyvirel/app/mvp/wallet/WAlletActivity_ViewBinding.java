/*
 * Binds WAlletActivity's views for ButterKnife. The constructor fills the activity's balance,
 * description, panel and report fields from the given root view and routes debounced clicks on the
 * charge button to doCharge. unbind clears those fields and the click listener and may be called
 * only once; a second call throws IllegalStateException.
 */
package com.cyvirel.app.mvp.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class WAlletActivity_ViewBinding implements Unbinder {
    public WAlletActivity target;
    public View viewChargeWallet;

    public WAlletActivity_ViewBinding(final WAlletActivity wAlletActivity, View view) {
        this.target = wAlletActivity;
        wAlletActivity.txtBalance = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_balance, "field 'txtBalance'", TextView.class);
        wAlletActivity.txtDescription = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_description, "field 'txtDescription'", TextView.class);
        wAlletActivity.panelBalance = Utils.findRequiredView(view, R.id.panel_balance, "field 'panelBalance'");
        wAlletActivity.walletReportBtn = Utils.findRequiredView(view, R.id.walletReport, "field 'walletReportBtn'");
        // From here on, view names the charge button, so every lookup in the root view has to come
        // before this reassignment.
        view = Utils.findRequiredView(view, R.id.btn_charge_wallet, "method 'doCharge'");
        this.viewChargeWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                wAlletActivity.doCharge();
            }
        });
    }

    @Override
    public void unbind() {
        WAlletActivity wAlletActivity = this.target;
        if (wAlletActivity != null) {
            this.target = null;
            wAlletActivity.txtBalance = null;
            wAlletActivity.txtDescription = null;
            wAlletActivity.panelBalance = null;
            wAlletActivity.walletReportBtn = null;
            this.viewChargeWallet.setOnClickListener(null);
            this.viewChargeWallet = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
