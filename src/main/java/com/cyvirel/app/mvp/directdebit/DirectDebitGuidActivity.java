/*
 * Runs the direct debit introduction. onCreate sets up the window and toolbar and adds
 * DirectDebitMainGuidFragment into fragmentContainer, and onGuideAction handles the user's answer.
 * Accepting records that the guide has been seen and moves on to the contract and transaction
 * list. Declining opens a hybrid help page on top of this screen.
 */
package com.cyvirel.app.mvp.directdebit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.base.BaseMVPFragment;
import com.cyvirel.app.help.HelpExtra;
import com.cyvirel.app.hybrid.HybridFragment;
import ir.welvotra.android.core.json.Json;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import androidx.fragment.app.FragmentTransaction;

import modules.app.core.util.FontManager;
import shared.client.app.mvp.directdebit.DirectDebitListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the guide (DirectDebitMainGuidFragment) and receives the user's answer on its last page through DirectDebitListener.
 */
public final class DirectDebitGuidActivity extends APBaseActivity implements DirectDebitListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_direct_debit_sia_test);
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "this.window");
        FontManager.applyFont(window.getDecorView().getRootView());
        this.setupToolbarWithHelp(R.id.toolbar_default, false);
        this.setTitle(this.getString(R.string.direct_debit));
        // On recreation, the fragment manager restores the guide fragment by itself, so adding it
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            BaseMVPFragment<?> fragment = new DirectDebitMainGuidFragment();
            this.showFragment(fragment);
        }
    }

    /**
     * OK stores showDirectDebitHelp as false and replaces this screen with the contract and
     * transaction list. Any other answer opens the help page keyed "DirectDebitHelp" with
     * a "learnMore" action, and this screen stays open.
     */
    @Override
    public void onGuideAction(boolean clickedOK) {
        if (clickedOK) {
            SharedPreferenceUtil.setBooleanPreference("showDirectDebitHelp", false);
            this.startActivity(new Intent(this, DirectDebitContractAndTransactionActivity.class));
            // Finishing removes the guide from the task, so back from the list doesn't return to
            // it.
            this.finish();
        } else {
            HybridFragment.HybridArgsBuilder builder = new HybridFragment.HybridArgsBuilder();
            builder.setHelpId(0);
            builder.setPageTitle(this.getString(R.string.direct_debit));
            builder.setActivityName("DirectDebitHelp");
            Intent intent = builder.createIntent(this);
            // The extra is the JSON form of a HelpExtra carrying "learnMore", added after the
            // builder has made the intent.
            intent.putExtra("add", Json.toJson(new HelpExtra("learnMore")));
            this.startActivity(intent);
        }

    }

    public final void showFragment(BaseMVPFragment<?> fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // Enter, exit and pop-enter run with no animation; only pop-exit uses
        // dialog_activity_anim_out.
        transaction.setCustomAnimations(0, 0, 0, R.anim.dialog_activity_anim_out);
        // The guide is not added to the back stack, so a back press leaves the activity and
        // doesn't just remove the guide.
        transaction.add(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

}
