package com.cyvirel.app.mvp.directdebit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cyvirel.app.utils.Json;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import d.l.a.FragmentTransaction;

import f.i.a.d.ActivityContext;
import f.i.a.g.BaseFragment;
import f.i.a.m.ActionPayload;
import f.i.a.m.DialogConfig;
import f.i.a.o.ViewUtils;
import f.i.a.q.j.GuidFragment;
import f.i.a.q.j.GuidListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows GuidFragment and receives the user's answer to the help prompt through GuidListener.
 */
public final class DirectDebitGuidActivity extends ActivityContext implements GuidListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_direct_debit_sia_test);
        Window window = this.getWindow();
        Intrinsics.a(window, "this.window");
        ViewUtils.applyStyle(window.getDecorView().getRootView());
        this.setupToolbar(R.id.toolbar_default, false);
        this.setTitle(this.getString(R.string.direct_debit));
        BaseFragment<?> fragment = new GuidFragment();
        this.showFragment(fragment);
    }

    /**
     * OK stores showDirectDebitHelp as false and replaces this screen with the contract and
     * transaction list. Any other answer opens a DialogConfig screen keyed "DirectDebitHelp" with
     * a "learnMore" action, and this screen stays open.
     */
    @Override
    public void onHelpChoice(boolean clickedOK) {
        if (clickedOK) {
            SharedPreferenceUtil.put("showDirectDebitHelp", false);
            this.startActivity(new Intent(this, DirectDebitContractAndTransactionActivity.class));
            this.finish();
        } else {
            DialogConfig.Builder builder = new DialogConfig.Builder();
            builder.setMode(0);
            builder.setTitle(this.getString(R.string.direct_debit));
            builder.setKey("DirectDebitHelp");
            Intent intent = builder.buildIntent(this);
            intent.putExtra("add", Json.toJson(new ActionPayload("learnMore")));
            this.startActivity(intent);
        }

    }

    public final void showFragment(BaseFragment<?> fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().a();
        Intrinsics.a(transaction, "supportFragmentManager.beginTransaction()");
        transaction.a(0, 0, 0, R.anim.dialog_activity_anim_out);
        transaction.a(R.id.fragmentContainer, fragment);
        transaction.a();
    }

}
