package com.cyvirel.app.mvp.directdebit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.cyvirel.app.mvp.directdebit.model.ContractStatusType;
import com.dorlerio.aspardproject.app.R;

import d.l.a.FragmentManager;
import d.l.a.FragmentTransaction;

import f.i.a.d.ActivityContext;
import f.i.a.d.ActivityView;
import f.i.a.g.BaseFragment;
import f.i.a.o.ViewUtils;
import f.i.a.q.j.ContractFragment;
import f.i.a.q.j.FragmentRouter;
import f.i.a.q.j.PackageSelectionFragment;
import f.j.a.h.DialogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the direct debit package flow. It opens either a contract for a deep-linked id or package
 * selection.
 */
public final class DirectDebitSelectPackageActivity extends ActivityContext implements FragmentRouter, ActivityView {
    static {
        new EmptyHolder(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_general_layout);
        this.setupToolbar(R.id.toolbar_default, false);
        this.setTitle(this.getString(R.string.direct_debit));

        // The loop leaves only through the return below. While newFragmentManager.b() stays above
        // zero, g() is called and the check repeats.
        while (true) {
            FragmentManager newFragmentManager = this.getSupportFragmentManager();
            Intrinsics.a(newFragmentManager, "supportFragmentManager");
            if (newFragmentManager.b() <= 0) {
                // A deep-linked contract id takes precedence over package selection. The id is
                // passed to ContractFragment under "direct_debit_contract_id" as is, even when
                // null.
                if (this.getIntent().hasExtra("keyDeepLinkContractIdForResult")) {
                    String contractId = this.getIntent().getStringExtra("keyDeepLinkContractIdForResult");
                    Bundle args = new Bundle();
                    args.putString("direct_debit_contract_id", contractId);
                    BaseFragment<?> fragment = ContractFragment.ContractFragmentFactory.newInstance(args);
                    this.replaceFragment(fragment);
                } else {
                    newFragmentManager = this.getSupportFragmentManager();
                    Intrinsics.a(newFragmentManager, "supportFragmentManager");
                    if (newFragmentManager.b() == 0) {
                        BaseFragment<?> newFragment = PackageSelectionFragment.PackageSelectionFactory.newInstance();
                        this.replaceFragment(newFragment);
                    }
                }

                Window window = this.getWindow();
                Intrinsics.a(window, "this.window");
                ViewUtils.applyStyle(window.getDecorView().getRootView());
                return;
            }

            this.getSupportFragmentManager().g();
        }
    }

    public void replaceFragment(BaseFragment<?> fragment) {
        Intrinsics.b(fragment, "fragment");
        FragmentTransaction transaction = this.getSupportFragmentManager().a();
        Intrinsics.a(transaction, "supportFragmentManager.beginTransaction()");
        transaction.a(R.anim.push_left_in, R.anim.push_left_out);
        transaction.a(R.id.fragmentContainer, fragment);
        transaction.a();
    }

    /**
     * When opened from the contract list, a result is set for that caller. Otherwise the contract
     * and transaction screen is started. The activity finishes in both cases.
     */
    public final void finishAndNavigate() {
        if (this.isOpenedFromContractList()) {
            this.setResult(-1);
        } else {
            Intent intent = new Intent(this, DirectDebitContractAndTransactionActivity.class);
            intent.setFlags(67108864);
            this.startActivity(intent);
        }

        this.finish();
    }

    public final void resetToPackageSelection() {
        this.getSupportFragmentManager().a((String) null, 1);
        BaseFragment<?> fragment = PackageSelectionFragment.PackageSelectionFactory.newInstance();
        this.replaceFragment(fragment);
    }

    /**
     * False when the extra is missing.
     */
    public final boolean isOpenedFromContractList() {
        return this.getIntent().getBooleanExtra("keyIsOpenedFromContractList", false);
    }

    /**
     * On a ContractFragment, back depends on contract status. InProgress, Confirmed and Active
     * leave through finishAndNavigate. Failed, Canceled and Expired return to package selection.
     * Any other status does nothing, so the back press is swallowed. Other fragments get the
     * default handling after the keyboard is hidden and dialogs are dismissed.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = this.getSupportFragmentManager().a(R.id.fragmentContainer);
        if (currentFragment instanceof ContractFragment) {
            int statusCode = ((ContractFragment) currentFragment).getPresenter().getContractStatus();
            if (statusCode != ContractStatusType.InProgress.getCode()
                    && statusCode != ContractStatusType.Confirmed.getCode()
                    && statusCode != ContractStatusType.Active.getCode()) {
                if (statusCode == ContractStatusType.Failed.getCode()
                        || statusCode == ContractStatusType.Canceled.getCode()
                        || statusCode == ContractStatusType.Expired.getCode()) {
                    this.resetToPackageSelection();
                }
            } else {
                this.finishAndNavigate();
            }
        } else {
            this.hideKeyboard();
            DialogUtils.dismissDialogs(this);
            super.onBackPressed();
        }

    }

    public static final class EmptyHolder {
        public EmptyHolder() {
        }

        public EmptyHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
