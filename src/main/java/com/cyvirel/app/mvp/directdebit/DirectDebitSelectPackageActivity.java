/*
 * Hosts the direct debit contract creation flow, with one fragment at a time in fragmentContainer.
 * onCreate clears any restored back stack, then shows either the result of a deep-linked contract
 * or the package selection list. finishAndNavigate leaves the flow and resetToPackageSelection
 * starts it over. onBackPressed reads the contract status from the result fragment's presenter to
 * choose between the two. The launch extras decide whether leaving returns a result to the caller
 * or opens the contract list.
 */
package com.cyvirel.app.mvp.directdebit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.cyvirel.app.mvp.directdebit.model.ContractStatusType;
import com.dorlerio.aspardproject.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.base.BaseMVPFragment;

import f.i.a.d.ActivityView;
import f.i.a.q.j.FragmentRouter;
import f.j.a.h.DialogUtils;
import modules.app.core.util.FontManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DirectDebitSelectPackageActivity extends APBaseActivity implements FragmentRouter, ActivityView {
    static {
        new EmptyHolder(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_general_layout);
        this.setupToolbarWithHelp(R.id.toolbar_default, false);
        this.setTitle(this.getString(R.string.direct_debit));

        // The loop leaves only through the return below. While the back stack is not empty, it is
        // popped and the check repeats.
        while (true) {
            FragmentManager newFragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(newFragmentManager, "supportFragmentManager");
            // Example: with two restored entries, the loop pops twice, finds a count of 0 on the
            // third pass and builds the first screen.
            if (newFragmentManager.getBackStackEntryCount() <= 0) {
                // A deep-linked contract id takes precedence over package selection. The id is
                // passed to DirectDebitCreateContractResultFragment under "direct_debit_contract_id" as is, even when
                // null.
                if (this.getIntent().hasExtra("keyDeepLinkContractIdForResult")) {
                    String contractId = this.getIntent().getStringExtra("keyDeepLinkContractIdForResult");
                    Bundle args = new Bundle();
                    args.putString("direct_debit_contract_id", contractId);
                    BaseMVPFragment<?> fragment = DirectDebitCreateContractResultFragment.newInstance(args);
                    // Uses replace and not add, so the container holds one fragment, and no back
                    // stack entry is made.
                    this.replaceFragment(fragment);
                } else {
                    newFragmentManager = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(newFragmentManager, "supportFragmentManager");
                    if (newFragmentManager.getBackStackEntryCount() == 0) {
                        BaseMVPFragment<?> newFragment = DirectDebitSelectPackageFragment.getInstance();
                        this.replaceFragment(newFragment);
                    }
                }

                Window window = this.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "this.window");
                FontManager.applyFont(window.getDecorView().getRootView());
                return;
            }

            // popBackStackImmediate applies the pop synchronously, so the count read on the next
            // pass already reflects it.
            this.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public void replaceFragment(BaseMVPFragment<?> fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        // Replaced fragments are not recorded on the back stack, so the default back press leaves
        // the activity and doesn't bring them back.
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    public final void finishAndNavigate() {
        if (this.isOpenedFromContractList()) {
            // -1 is RESULT_OK; the contract list that opened this screen receives it when the
            // activity finishes.
            this.setResult(-1);
        } else {
            Intent intent = new Intent(this, DirectDebitContractAndTransactionActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing contract list in the task is
            // brought forward and the activities above it are closed, instead of a second list
            // being stacked.
            intent.setFlags(67108864);
            this.startActivity(intent);
        }

        this.finish();
    }

    public final void resetToPackageSelection() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name it pops every entry before the
        // package list replaces the container.
        this.getSupportFragmentManager().popBackStack((String) null, 1);
        BaseMVPFragment<?> fragment = DirectDebitSelectPackageFragment.getInstance();
        this.replaceFragment(fragment);
    }

    public final boolean isOpenedFromContractList() {
        // A missing extra means false, so only callers that set it get a result instead of a new
        // contract list.
        return this.getIntent().getBooleanExtra("keyIsOpenedFromContractList", false);
    }

    /**
     * On the contract result page, back depends on contract status. InProgress, Confirmed and Active
     * leave through finishAndNavigate. Failed, Canceled and Expired return to package selection.
     * Any other status does nothing, so the back press is swallowed. Other fragments get the
     * default handling after the keyboard is hidden and dialogs are dismissed.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (currentFragment instanceof DirectDebitCreateContractResultFragment) {
            // The status comes from the fragment's presenter as an int code and is compared
            // against each ContractStatusType code.
            int statusCode = ((DirectDebitCreateContractResultFragment) currentFragment).getPresenter().getContractStatus();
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
            // The keyboard and open dialogs are cleared before the default back handling runs.
            this.hideKeyboard();
            DialogUtils.dismissDialogs(this);
            super.onBackPressed();
        }

    }

    /**
     * Holds no state; the marker constructor ignores its argument and delegates to the no-argument
     * constructor.
     */
    public static final class EmptyHolder {
        public EmptyHolder() {
        }

        public EmptyHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
