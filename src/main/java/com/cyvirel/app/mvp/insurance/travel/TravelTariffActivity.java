/*
 * Lists travel insurance tariffs in a RecyclerView and leaves selection and navigation to a
 * TravelTariffPresenter. onCreateContent inflates the layout, binds the list and the next button,
 * and turns off change animations. It then calls init with the intent and loadTariffs. The
 * presenter supplies the list through showTariffs with a ready TariffAdapter, and the next button
 * asks it to goNext.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import do_.TravelTariffPresenter;
import do_.TravelTariffPresenterImpl;
import do_.TravelTariffView;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import kk.BaseMvpActivity;

import com.dorlerio.aspardproject.app.R;

public class TravelTariffActivity extends BaseMvpActivity<TravelTariffPresenter> implements TravelTariffView {
    public RecyclerView tariffList;

    @Override public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_travel_tariff);
        setupToolbar(R.id.toolbar_default);
        setTitle(getString(R.string.title_travel_insurance));

        // Binding comes after setContentView, because tariffList is found by id in the inflated
        // layout and is used right below.
        bindViews();
        setupNextButton();

        tariffList.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations on a SimpleItemAnimator makes item updates redraw in place
        // instead of cross-fading; any other animator type is left as it is.
        RecyclerView.ItemAnimator itemAnimator = tariffList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // init gets the intent before loadTariffs runs.
        mvpPresenter().init(getIntent());
        mvpPresenter().loadTariffs();
    }

    public final void bindViews() {
        tariffList = (RecyclerView) findViewById(R.id.rv_tariffs);
    }

    public final void setupNextButton() {
        APStickyBottomButton nextBtn = (APStickyBottomButton) findViewById(R.id.bt_next_step);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(view -> onNextClicked(view));
        }
    }

    /**
     * Builds a new presenter on each call; this screen's own calls go through mvpPresenter().
     */
    @Override public TravelTariffPresenter getPresenter() {
        return new TravelTariffPresenterImpl();
    }

    /**
     * The adapter is built by the presenter; the activity only attaches it to the list.
     */
    @Override public void showTariffs(TariffAdapter adapter) {
        tariffList.setAdapter(adapter);
    }

    @Override public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_PLAN_1), getString(R.string.HELP_BODY_INSURANCE_PLAN_1),
                R.drawable.icon5));

        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    private void onNextClicked(View view) {
        mvpPresenter().goNext();
    }
}
