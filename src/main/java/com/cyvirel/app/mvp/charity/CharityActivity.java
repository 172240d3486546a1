/*
 * Screen for choosing a charity on a scrolling wheel and entering a donation amount, backed by a
 * presenter that loads charities and submits the donation. onCreate binds views first, then wires
 * listeners, preset amount hints and the wheel listener. It reads the optional source type and
 * only then hands the intent to the presenter. The presenter calls back through the CharityView
 * methods to fill the wheel, set the amount and show dialogs. Each wheel item's type decides
 * whether the amount field is filled and whether it stays editable.
 */
package com.cyvirel.app.mvp.charity;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.views.AutoResizeTextViewRounded;

import analytics.tracking.AnalyticsDispatcher;

import amountinput.AmountInputView;

import ir.welvotra.android.core.currency.CurrencyFormatter;

import charityitems.WheelItem;

import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;
import kankan.wheel.widget.WheelView;

import charity.CharityPresenter;
import charity.CharityView;
import charity.CharityPresenterContract;
import app.analytics2.AnalyticsEvents;

import wheeladapter.ItemsWheelAdapter;

import kankan.wheel.widget.OnWheelScrollListener;

import dialogs.AlertDialogFragment;

import resources.DrawableResources;
import resources.IdRes2;
import resources.LayoutRes;
import resources.StringRes;

import mvpbase.PresenterActivity;

public class CharityActivity extends PresenterActivity<CharityPresenterContract>
        implements CharityView, AmountInputView, View.OnClickListener {

    public CurrencyLabelEditText amountEditText;
    public ItemsWheelAdapter wheelAdapter;
    public WheelView wheel;
    /**
     * Defaults to USER. onCreate replaces it when the intent carries a "source_type" extra, and
     * submitCharity passes it to the presenter.
     */
    public SourceType sourceType = SourceType.USER;
    public AutoResizeTextViewRounded thirdAmountView, secondAmountView, firstAmountView;
    /**
     * Runs when a scroll stops and syncs the amount field to the item under the wheel. Type 2
     * fills the item amount and locks the field, type 1 fills it but keeps it editable, and type 0
     * clears it. Any other type leaves the field as it was.
     */
    public OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingFinished(WheelView paramAnonymousWheelView) {
            // The wheel can be scrolled before populateWheel has created an adapter.
            if (wheelAdapter == null) return;
            int i = paramAnonymousWheelView.getCurrentItem();
            WheelItem wheelItem = wheelAdapter.getItem(i);
            if (wheelItem.getType() == 2) {
                // The item amount is narrowed to long, dropping any fractional part.
                amountEditText.setNumericValue((long) wheelItem.getAmount());
                amountEditText.setEnabled(false);
            } else if (wheelItem.getType() == 1) {
                amountEditText.setNumericValue((long) wheelItem.getAmount());
                amountEditText.setEnabled(true);
            } else if (wheelItem.getType() == 0) {
                amountEditText.setNumericValue(null);
                amountEditText.setEnabled(true);

            }
        }

        @Override
        public void onScrollingStarted(WheelView paramWheelView) {
            //Nothing to do
        }
    };

    @Override
    public WheelItem getSelectedItem() {
        // Returns null until populateWheel has run, so the presenter must handle a missing
        // selection.
        if (wheelAdapter == null) return null;
        return wheelAdapter.getItem(wheel.getCurrentItem());
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        wheel.setCurrentItem(currentIndex);
    }

    /**
     * Replaces any previous adapter each time it is called. A negative currentIndex leaves the
     * wheel position unchanged, and the scroll listener is not triggered by this call.
     */
    @Override
    public void populateWheel(List<WheelItem> items, int currentIndex) {
        wheelAdapter = new ItemsWheelAdapter(this, items);
        wheel.setViewAdapter(wheelAdapter);
        if (currentIndex >= 0) {
            wheel.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void showDialog(AlertDialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showAmountError(String errorMessage) {
        amountEditText.setErrorWithFocus(errorMessage);
    }

    @Override
    public Long getAmount() {
        return amountEditText.getNumericValue();
    }

    @Override
    public void setAmount(long amount) {
        amountEditText.setNumericValue(amount);
    }

    @Override
    public CharityPresenterContract createPresenter() {
        return new CharityPresenter();
    }

    @Override
    public void showLoadFailedDialog() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(5, getString(StringRes.title_charity),
                getString(StringRes.loading_charities_failed), getString(StringRes.repeat), getString(StringRes.ap_general_close));
        // The positive button retries loading with false. The negative button closes the screen,
        // so the user either retries or leaves.
        dialog.setOnPositiveClick((dialogType, vararg) -> {
            getPresenter().loadCharities(false);
            return null;
        });
        dialog.setOnNegativeClickListener(() -> {
            closeScreen();
            return null;
        });
        dialog.show(getSupportFragmentManager(), "confirm");
    }

    @Override
    public void showHelp() {
        ArrayList<Guide> list = new ArrayList<>();
        list.add(new Guide(getString(StringRes.LI_HELP_CHARITY1_TITLE), getString(StringRes.LI_HELP_CHARITY1_BODY), DrawableResources.charity_help));
        list.add(new Guide(getString(StringRes.LI_HELP_CHARITY2_TITLE), getString(StringRes.LI_HELP_CHARITY2_BODY), DrawableResources.description_help));
        GuideDialog.newInstance(list).show(getSupportFragmentManager(), "");
    }

    /**
     * Must run after setContentView and before setupListeners and the hint setup, which
     * dereference these fields.
     */
    public final void bindViews() {
        amountEditText = (CurrencyLabelEditText) findViewById(IdRes2.edt_donate_amount);
        wheel = (WheelView) findViewById(IdRes2.charity_wheel);
        thirdAmountView = (AutoResizeTextViewRounded) findViewById(IdRes2.edt_amount_third);
        secondAmountView = (AutoResizeTextViewRounded) findViewById(IdRes2.edt_amount_second);
        firstAmountView = (AutoResizeTextViewRounded) findViewById(IdRes2.edt_amount_first);
    }

    public final void setupListeners() {
        ((APStickyBottomButton) findViewById(IdRes2.btn_next_step)).setOnClickListener(view -> {
            submitCharity();
        });
        thirdAmountView.setOnClickListener(this);
        secondAmountView.setOnClickListener(this);
        firstAmountView.setOnClickListener(this);
    }

    /**
     * Copies a preset amount into the input by parsing the preset view's hint text back to a
     * number. The hints set in onCreate are therefore both the labels and the data source.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.edt_amount_third) {
            Long value = CurrencyFormatter.getInstance().parse(thirdAmountView.getHint().toString());
            amountEditText.setNumericValue(value);
        } else if (id == IdRes2.edt_amount_second) {
            Long value = CurrencyFormatter.getInstance().parse(secondAmountView.getHint().toString());
            amountEditText.setNumericValue(value);
        } else if (id == IdRes2.edt_amount_first) {
            Long value = CurrencyFormatter.getInstance().parse(firstAmountView.getHint().toString());
            amountEditText.setNumericValue(value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_charity);
        initToolbar();
        setTitle(getString(StringRes.charity_page_title));

        // A non-empty "key_page_title" extra overrides the default title set just above.
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }

        bindViews();
        setupListeners();

        CurrencyFormatter numberFormatter = CurrencyFormatter.getInstance();
        // The three presets come from digit strings passed through formatDigits. onClick later
        // parses the same text back with this formatter.
        firstAmountView.setHint(numberFormatter.formatDigits(getString(StringRes.ap_general_digit_five_hundred_thousand)));
        secondAmountView.setHint(numberFormatter.formatDigits(getString(StringRes.ap_general_digit_one_million)));
        thirdAmountView.setHint(numberFormatter.formatDigits(getString(StringRes.ap_general_digit_two_million)));
        wheel.addScrollingListener(wheelListener);

        // A wrong type in the extra makes the cast throw. The exception is only logged, so
        // sourceType stays USER.
        try {
            if (getIntent().getExtras() != null && getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getIntent().getExtras().getSerializable("source_type");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Called last, so views, listeners and sourceType are ready before the presenter may call
        // back into the view.
        getPresenter().handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every start, including a return from another screen, not just on first creation.
        AnalyticsDispatcher.INSTANCE.trackScreen("SN_CS");
        AnalyticsEvents.putServiceLastSeen("servicelastseenname", getString(StringRes.title_charity));
    }

    /**
     * Only forwards the source type. The presenter reads the amount and selection back through
     * getAmount and getSelectedItem.
     */
    public void submitCharity() {
        getPresenter().submit(sourceType);
    }
}
