/*
 * Shows the details of one direct debit contract by hosting DirectDebitContractDetailsFragment in
 * the container of a shared layout. onCreate reads the Contract parcelable from the launching
 * intent and passes it to showContractFragment, which adds the fragment and records it on the back
 * stack. onBackPressed depends on that entry: it pops only when there is more than one entry, so
 * the first fragment is never popped to leave an empty screen, and the activity finishes instead.
 * findCachedView keeps view lookups in a map keyed by id.
 */
package com.cyvirel.app.mvp.directdebit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyvirel.app.mvp.directdebit.model.Contract;
import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout;
import com.dorlerio.aspardproject.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.activities.APBaseActivity;
import modules.app.core.util.FontManager;
import util.ViewUtils;
import f.j.a.h.DialogUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DirectDebitContractDetailsActivity extends APBaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_inter_flight_overview);
        this.setupToolbarWithHelp(R.id.toolbar_default, false);
        this.setTitle(this.getString(R.string.direct_debit_contract_details));
        Intent intent = this.getIntent();
        // A null intent gives a null contract, which is still passed on to the fragment.
        Contract contract = intent != null ? (Contract) intent.getParcelableExtra("extra_data_direct_debit_contract_item") : null;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Only add the details fragment when nothing has been restored yet
        if (fragmentManager.getBackStackEntryCount() == 0) {
            this.showContractFragment(contract);
        }
        FontManager.applyFont(this.getWindow().getDecorView().getRootView());
        APRootLayout rootLayout = (APRootLayout) this.findCachedView(R.id.flightActivityParentLayout);
        // The cast expects the layout's parent view to be an APRootLayout, and its progress style
        // is set to the default type.
        rootLayout.progressTypeCode = APRootLayout.progressType.defaultProgress.getCode();
    }

    @Override
    public void onBackPressed() {
        ViewUtils.hideKeyboard(this);
        DialogUtils.dismissDialogs(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // When only the contract fragment is present, the count is 1, so back finishes the
        // activity and doesn't leave an empty container.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            this.setTitle(this.getString(R.string.direct_debit_contract_details));
        } else {
            super.onBackPressed();
            this.finish();
        }
    }

    public final void showContractFragment(Contract contract) {
        Bundle bundle = new Bundle();
        // The contract travels under the same key that the launching intent used.
        bundle.putParcelable("extra_data_direct_debit_contract_item", contract);
        Fragment fragment = DirectDebitContractDetailsFragment.newInstance(bundle);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        transaction.add(R.id.containerInterFlightOverviewActivity, fragment);
        // This entry makes the back stack count 1 after the first call, which is the value
        // onBackPressed compares against.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    public View findCachedView(int viewId) {
        // The cache map is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A view missing from the layout is stored as null, and because get then returns null, the
        // lookup runs again on each call.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

}
