/*
 * Shows a summary of a travel insurance purchase and lets the user confirm and pay, with the work
 * done by a TravelConfirmPresenter. onCreateContent inflates the layout, binds the scroll view and
 * two info texts, wires the confirm button, then asks the presenter to init from the intent and
 * loadSummary. The presenter answers through showInfo. The confirm button calls pay on the
 * presenter returned by mvpPresenter().
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import do_.TravelConfirmPresenter;
import do_.TravelConfirmPresenterImpl;
import do_.TravelConfirmView;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import kk.BaseMvpActivity;

import com.dorlerio.aspardproject.app.R;

public class TravelConfirmActivity extends BaseMvpActivity<TravelConfirmPresenter> implements TravelConfirmView {
    public ScrollView scrollView;
    public TextView insuranceInfoText;
    public TextView purchaseInfoText;

    @Override public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_travel_confirm);
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_travel_insurance));

        // Views are bound only after setContentView, since findViewById searches the inflated
        // layout.
        bindViews();
        setupConfirmButton();

        mvpPresenter().init(getIntent());
        mvpPresenter().loadSummary();
    }

    public final void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        insuranceInfoText = (TextView) findViewById(R.id.tv_insurance_info);
        purchaseInfoText = (TextView) findViewById(R.id.tv_purchase_info);
    }

    public final void setupConfirmButton() {
        APStickyBottomButton confirmBtn = (APStickyBottomButton) findViewById(R.id.bt_confirm_and_pay);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(view -> onConfirmClicked(view));
        }
    }

    /**
     * Builds a new presenter on each call; this screen's own calls go through mvpPresenter()
     * instead.
     */
    @Override public TravelConfirmPresenter getPresenter() {
        return new TravelConfirmPresenterImpl();
    }

    @Override public void showInfo(CharSequence insuranceInfo, String purchaseInfo) {
        insuranceInfoText.setText(insuranceInfo);
        purchaseInfoText.setText(purchaseInfo);
        // Both scrolls are posted, so they run after the new text is laid out. The view first
        // jumps to the bottom, then after 800 ms returns to the top.
        scrollView.post(new Runnable() {
            @Override public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        scrollView.postDelayed(new Runnable() {
            @Override public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 800);
    }

    @Override public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_CONFIRM_1), getString(R.string.HELP_BODY_INSURANCE_CONFIRM_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    private void onConfirmClicked(View view) {
        mvpPresenter().pay();
    }
}
