/*
 * A screen for buying mobile charge on a POS terminal. The user picks a charge mode in a segmented
 * group, an operator in a horizontal list and an amount on a wheel, then types a mobile number, a
 * custom price or a pin count. onCreateScreen binds the views, asks the presenter to load products
 * and subscribes Rx streams to the inputs. The presenter answers through view callbacks such as
 * showOperators, showChargeOptions and the show…Mode methods. submitPurchase reads the current
 * inputs and hands them to the presenter, whose payment launch returns through onActivityResult.
 * hasOptionalAmount is shared state: when it is true, wheel index 0 means a custom amount.
 */
package com.cyvirel.app.mvp.charge.pos;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.models.pos.PosMobileOperator;
import com.cyvirel.app.views.SlowAnimationLayoutManager;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelPriceEditText;

import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.core.ui.widgets.PosLoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import a8.ChargeWheelAdapter;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.CompositeDisposable;

import dialogs.AlertDialogFragment;

import resources.ActivityLayouts;
import resources.DrawableIds;
import resources.IdRes;
import resources.StringIds;

import kotlin.Unit;

import listeners.OperatorSelectionListener;

import app.logging.AppLogger;
import ir.welvotra.android.core.currency.CurrencyFormatter;

import icons.OperatorIconProvider;

import keyboard.SoftKeyboardHelper;

public class PosPurchaseChargeActivity extends
        BaseChargeActivity<PosPurchaseChargePresenterImpl> implements
        PosPurchaseChargeView,
        OperatorSelectionListener<PosMobileOperator, Boolean>,
        OnWheelScrollListener,
        SoftKeyboardHelper.Listener {

    /**
     * Links the launch in startPaymentIntent to the branch in onActivityResult. Results with any
     * other request code go to the superclass.
     */
    private static final int REQ_CODE_PAYMENT = 102;

    public OperatorIconProvider iconProvider;

    public PosPurchaseChargePresenterImpl presenter;

    public ViewGroup rootContainer;
    public ScrollView scrollView;
    public SegmentedGroup chargeModeGroup;
    public RecyclerView operatorList;
    public WheelView amountWheel;

    public ApLabelEditText mobileNumberInput;
    public ApLabelPriceEditText customPriceInput;

    public ViewGroup voucherContainer;
    public ApLabelEditText pinCountInput;

    public Button nextStepButton;

    public PosLoadingView loadingView;

    public ViewGroup topUpContainer;
    public TextView beforePaymentMessage;

    public TextView voucherPaymentMessage;

    /**
     * Set by showChargeOptions. When true, wheel index 0 is the optional-amount label rather than
     * a price, and both updateCustomPriceVisibility and submitPurchase depend on that.
     */
    public AtomicBoolean hasOptionalAmount;

    public OperatorAdapter operatorAdapter;

    /**
     * Holds one Runnable that is posted to the scroll view after field errors and when the
     * keyboard opens, so the scroll runs after the pending layout pass.
     */
    public Runnable scrollToBottomTask;

    /**
     * Holds the charge-mode, next-step and pin-count subscriptions. subscribeInputs replaces the
     * whole set, and onDestroyScreen disposes it and sets it to null.
     */
    public CompositeDisposable subscriptions;
    /**
     * Rebuilt on every showChargeOptions call. submitPurchase reads the current item's text from
     * it, so it must exist before next step is pressed.
     */
    public ChargeWheelAdapter amountAdapter;

    @Override
    public PosPurchaseChargePresenterImpl getPresenter() {
        return presenter;
    }

    @Override
    public void onCreateScreen(Bundle bundle) {
        // Order matters. Views are bound before init and setupOperatorList use them, and
        // hasOptionalAmount exists before loading starts so showChargeOptions can set it.
        super.onCreateScreen(bundle);
        setContentView(ActivityLayouts.activity_pos_purchase_charge);
        bindViews();

        this.hasOptionalAmount = new AtomicBoolean(false);
        init();
        setupOperatorList();
        requirePresenter().startLoadProducts(this);

        subscribeInputs();
    }

    public final void setupOperatorList() {
        operatorAdapter = new OperatorAdapter(this, iconProvider);
        operatorList.setAdapter(operatorAdapter);
        SlowAnimationLayoutManager layoutManager = new SlowAnimationLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        operatorList.setLayoutManager(layoutManager);
        operatorAdapter.setListener(this);
        // Each edit to the mobile number lets OperatorTextWatcher report an operator, which can
        // move the operator list to match the number.
        mobileNumberInput.getInnerInput().addTextChangedListener(new OperatorTextWatcher(this::onOperatorChanged));
    }

    private void onOperatorChanged(PosMobileOperator operator) {
        // Compared by reference, so scrolling happens only when the reported object is not the one
        // already selected.
        if (operator != operatorAdapter.getSelectedOperator()) {
            operatorAdapter.scrollTo(operatorList, operatorAdapter.positionOf(operator));
        }
    }

    public final void init() {
        setTitle(getString(StringIds.prepaid_recharge_title));
        setupToolbar(IdRes.purchaseChargePageToolbar);
        scrollToBottomTask = this::scrollToBottom;

        // Opening the keyboard calls onSoftKeyboardOpened, which scrolls the form to the bottom.
        new SoftKeyboardHelper(rootContainer).addListener(this);
    }

    private void scrollToBottom() {
        scrollView.smoothScrollTo(0, scrollView.getBottom());
    }

    public final void bindViews() {
        rootContainer = (ViewGroup) findViewById(IdRes.purchaseChargePageRoot);
        scrollView = (ScrollView) findViewById(IdRes.purchaseChargePageScrollView);
        chargeModeGroup = (SegmentedGroup) findViewById(IdRes.purchaseChargePageSegmentGroup);
        operatorList = (RecyclerView) findViewById(IdRes.purchaseChargePageOperatorList);
        amountWheel = (WheelView) findViewById(IdRes.purchaseChargePageWheel);

        mobileNumberInput = (ApLabelEditText) findViewById(IdRes.purchaseChargePageMobileNumber);
        customPriceInput = (ApLabelPriceEditText) findViewById(IdRes.purchaseChargePageCustomPrice);

        voucherContainer = (ViewGroup) findViewById(IdRes.purchaseChargePageVoucherBottomContainer);
        pinCountInput = (ApLabelEditText) findViewById(IdRes.purchaseChargePagePinCount);

        nextStepButton = (Button) findViewById(IdRes.purchaseChargePageNextStep);

        loadingView = (PosLoadingView) findViewById(IdRes.purchaseChargePageLoading);

        topUpContainer = (ViewGroup) findViewById(IdRes.purchaseChargePageBottomContainer);
        beforePaymentMessage = (TextView) findViewById(IdRes.purchaseChargePageBeforePaymentMessage);

        voucherPaymentMessage = (TextView) findViewById(IdRes.purchaseChargePageVoucherPaymentMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (requestCode == REQ_CODE_PAYMENT) {
            requirePresenter().handleActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so the presenter is notified and the root
        // styling is reapplied each time the screen returns.
        requirePresenter().onViewStarted(this);
        requirePresenter().styleView(rootContainer);
    }

    @Override
    @SuppressLint("RestrictedApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startPaymentIntent(IntentSender intentSender) {
        try {
            // Sent with no fill-in intent, zero flags and no options. The outcome arrives in
            // onActivityResult under REQ_CODE_PAYMENT.
            startIntentSenderForResult(intentSender, REQ_CODE_PAYMENT, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            // If sending fails, the stack trace is printed and no result will arrive for this
            // request.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyScreen() {
        super.onDestroyScreen();

        // The null check makes a second destroy call do nothing.
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    @Override
    public void hideLoading() {
        // The scroll view is revealed and focused only on the first call. Later calls just hide
        // the loading view.
        if (scrollView.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
            scrollView.requestFocus();
        }
        loadingView.hide();
    }

    @Override
    public void showLoadingMessage(String message) {
        // A null or empty message leaves the loading view's previous text in place.
        if (message != null && !message.isEmpty()) {
            loadingView.setMessage(message);
        }
        loadingView.show();
    }

    @Override
    public void showChargeOptions(List<Long> amounts, boolean hasOptionalAmount, String factorDescription) {
        // Example: with the flag true and amounts 10000 and 20000, items become the optional
        // label, the formatted 10000 and the formatted 20000, so the first real amount is at index
        // 1.
        List<String> items = new ArrayList<>();
        this.hasOptionalAmount.set(hasOptionalAmount);
        if (hasOptionalAmount) {
            items.add(getString(StringIds.insert_optional_amount));
        }
        if (amounts != null) {
            for (long charge : amounts) {
                String formattedCharge = CurrencyFormatter.getInstance().formatAmountText(Long.toString(charge));
                items.add(formattedCharge);
            }
        }
        this.amountAdapter = new ChargeWheelAdapter(this, items.toArray(new String[0]), null);
        amountWheel.setViewAdapter(amountAdapter);
        // Posted to the wheel's queue so the reset runs after the new adapter is applied. An old
        // index would otherwise point into the new list.
        amountWheel.post(this::resetAmountWheel);

        // The mode from basePresenter decides which message view shows factorDescription. Null or
        // empty text hides that view instead.
        switch (basePresenter.getChargeMode()) {
            case VOUCHER:
                if (factorDescription != null && !factorDescription.isEmpty()) {
                    voucherPaymentMessage.setVisibility(View.VISIBLE);
                    voucherPaymentMessage.setText(factorDescription);
                } else {
                    voucherPaymentMessage.setVisibility(View.GONE);
                }
                break;
            case TOP_UP:
            case WONDERFUL:
                if (factorDescription != null && !factorDescription.isEmpty()) {
                    beforePaymentMessage.setVisibility(View.VISIBLE);
                    beforePaymentMessage.setText(factorDescription);
                } else {
                    beforePaymentMessage.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Recomputed because both the list and the optional flag may have changed.
        updateCustomPriceVisibility();
    }

    @Override
    public void addOperatorButton(int id, String name) {
        // Inflated with the group as parent for layout parameters but not attached. It is then
        // inserted at index 0, so each later button appears before earlier ones.
        final RadioButton segmentedButton = (RadioButton) LayoutInflater
                .from(this)
                .inflate(ActivityLayouts.pos_custom_radio_button, chargeModeGroup, false);

        segmentedButton.setId(id);
        segmentedButton.setText(name);

        chargeModeGroup.addView(segmentedButton, 0);
        chargeModeGroup.updateChildren();
        requirePresenter().styleView(segmentedButton);
    }

    // Scrolls the wheel back to its first item
    private void resetAmountWheel() {
        // Scrolls back by as many items as the current index with zero duration. For example,
        // index 3 calls scroll(-3, 0) and lands on 0.
        int currentItem = amountWheel.getCurrentItem();
        if (currentItem > 0) {
            amountWheel.scroll(-1 * currentItem, 0);
        }
    }

    @Override
    public void showOperators(List<PosMobileOperator> items, PosMobileOperator defaultItem) {
        // A null list is ignored and the adapter keeps its previous items.
        if (items == null) {
            return;
        }

        operatorAdapter.setItems(items);
        operatorAdapter.select(operatorList, defaultItem);
    }

    // The custom price field is shown only when the optional amount item is selected
    public final void updateCustomPriceVisibility() {
        // Example: flag true at index 0 shows the field. Flag false at index 0 hides it, because
        // item 0 is then a real amount.
        if (hasOptionalAmount.get() && amountWheel.getCurrentItem() == 0) {
            customPriceInput.setVisibility(View.VISIBLE);
        } else {
            customPriceInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMobileError(String message) {
        // Each field-error method focuses the field, sets the error on its inner input and posts
        // the scroll so the field stays visible above the keyboard.
        mobileNumberInput.requestFocus();
        mobileNumberInput.getInnerInput().setError(message);
        scrollView.post(scrollToBottomTask);
    }

    @Override
    public void showPriceError(String message) {
        customPriceInput.requestFocus();
        customPriceInput.getInnerInput().setError(message);
        scrollView.post(scrollToBottomTask);
    }

    @Override
    public void showPinError(String message) {
        pinCountInput.requestFocus();
        pinCountInput.getInnerInput().setError(message);
        scrollView.post(scrollToBottomTask);
    }

    @Override
    public void showRetryError(String message) {
        // Only a positive listener is attached, and it resubmits using the inputs as they are now.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                4, null, message,
                getString(StringIds.ap_general_retry),
                getString(StringIds.ap_general_cancel));

        dialog.setOnPositiveListener((integer, view) -> onRetryConfirmed(integer, view));
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showHelp() {
        // The two guide pages appear in the order they are added.
        ArrayList<Guide> guideList = new ArrayList<>();
        guideList.add(new Guide(getString(StringIds.LI_HELP_POSCHARGEINQUERY1_TITLE),
                getString(StringIds.LI_HELP_POSCHARGEINQUERY1_BODY), DrawableIds.charge_help));
        guideList.add(new Guide(getString(StringIds.LI_HELP_POSCHARGEINQUERY2_TITLE),
                getString(StringIds.LI_HELP_POSCHARGEINQUERY2_BODY), DrawableIds.description_help));

        GuideDialog.newInstance(guideList).show(getSupportFragmentManager(), "");
    }

    @Override
    public void showRetryErrorWithExit(String message) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                4, null, message,
                getString(StringIds.ap_general_retry),
                getString(StringIds.ap_general_cancel));

        // Retry reloads the products from the start, and cancel finishes the screen.
        dialog.setOnPositiveListener((integer, view) -> reloadCharge(integer, view));
        dialog.setOnNegativeListener(() -> closeScreen());
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onOperatorSelected(PosMobileOperator item1, Boolean item2) {
        // Only the operator reaches the presenter; the Boolean argument is not forwarded.
        requirePresenter().selectOperator(item1);
    }

    private void onChargeModeChecked(Integer id) {
        // An id that matches none of the three buttons is ignored.
        if (id == IdRes.purchaseChargePageVoucherBtn) {
            requirePresenter().switchToVoucher();
        } else if (id == IdRes.purchaseChargePageTopUpBtn) {
            requirePresenter().switchToTopUp();
        } else if (id == IdRes.purchaseChargePageWonderfulBtn) {
            requirePresenter().switchToWonderful();
        }
    }

    @Override
    public void showVoucherMode() {
        chargeModeGroup.check(IdRes.purchaseChargePageVoucherBtn);
        // INVISIBLE, not GONE, so the hidden container keeps its space and the layout does not
        // jump between modes.
        topUpContainer.setVisibility(View.INVISIBLE);
        voucherContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopUpMode() {
        chargeModeGroup.check(IdRes.purchaseChargePageTopUpBtn);
        voucherContainer.setVisibility(View.INVISIBLE);
        topUpContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWonderfulMode() {
        // Shares the top-up container with TOP_UP, since both modes take a mobile number.
        chargeModeGroup.check(IdRes.purchaseChargePageWonderfulBtn);
        voucherContainer.setVisibility(View.INVISIBLE);
        topUpContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The click payload is ignored.
     */
    private void onNextStepClicked(Object p) {
        submitPurchase();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // nothing
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Runs once the wheel settles, so the custom price field follows the final selection.
        updateCustomPriceVisibility();
    }

    /**
     * An error ends the Rx stream, so all input subscriptions are rebuilt to keep the controls
     * responsive.
     */
    private void onModeError(Throwable e) {
        if (e != null) {
            AppLogger.logException(e);
        }
        subscribeInputs();
    }

    /**
     * Same recovery as onModeError, applied to the next-step stream.
     */
    private void onNextStepError(Throwable e) {
        if (e != null) {
            AppLogger.logException(e);
        }
        subscribeInputs();
    }

    public final void submitPurchase() {
        // Requires a selected operator, since the result is dereferenced directly.
        int operatorCode = operatorAdapter.getSelectedOperator().getCode();

        PosPurchaseChargePresenterImpl.ChargeMode mode = requirePresenter().getChargeMode();
        switch (mode) {
            case TOP_UP:
            case WONDERFUL: {
                String price;

                // Mirrors updateCustomPriceVisibility. Index 0 with the flag set reads the typed
                // price; any other index reads the wheel item's displayed text.
                if (hasOptionalAmount.get() && amountWheel.getCurrentItem() == 0) {
                    price = customPriceInput.getText().toString();
                } else {
                    price = amountAdapter.getItem(amountWheel.getCurrentItem()).toString();
                }
                String mobileNo = mobileNumberInput.getText().toString();
                // Both direct modes go through one presenter call, and this flag tells them apart.
                boolean isWonderful = mode == PosPurchaseChargePresenterImpl.ChargeMode.WONDERFUL;
                requirePresenter().purchaseDirectCharge(operatorCode, price, mobileNo, isWonderful);
                break;
            }
            case VOUCHER: {
                // Voucher mode does not check the optional flag and always takes the wheel item's
                // text.
                String price = amountAdapter.getItem(amountWheel.getCurrentItem()).toString();
                String pin = pinCountInput.getText().toString();
                requirePresenter().purchasePinCharge(operatorCode, price, pin);
                break;
            }
            default:
                break;
        }
    }

    public final void subscribeInputs() {
        // The old set is disposed first so that re-subscribing after an error never leaves two
        // handlers per control.
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }
        subscriptions = new CompositeDisposable();
        subscriptions.add(RxRadioGroup.checkedChanges(chargeModeGroup)
                .subscribe(this::onChargeModeChecked, this::onModeError));

        // throttleFirst passes one tap and then drops taps for 500 ms. Taps at 0, 200 and 600 ms
        // give two submissions, at 0 and 600.
        subscriptions.add(RxView
                .clicks(nextStepButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onNextStepClicked, this::onNextStepError));

        // Subscribed without an error handler, unlike the two streams above.
        subscriptions.add(RxTextView
                .textChanges(pinCountInput.getInnerInput())
                .subscribe(this::clearZeroInput));
        // Removing before adding keeps this screen to a single wheel listener across repeated
        // subscribeInputs calls.
        amountWheel.removeScrollingListener(this);
        amountWheel.addScrollingListener(this);
    }

    /**
     * Returns null as the Unit value the dialog's listener type expects, and ignores both
     * arguments.
     */
    private Unit reloadCharge(Integer integer, View view) {
        requirePresenter().startLoadProducts(this);
        return null;
    }

    private Unit closeScreen() {
        finish();
        return null;
    }

    private Unit onRetryConfirmed(Integer integer, View view) {
        submitPurchase();
        return null;
    }

    /**
     * Clears a lone leading zero in the pin count. "0" is erased but "05" is kept, and the empty
     * text that setText then emits exits early.
     */
    private void clearZeroInput(CharSequence charSequence) {
        if (charSequence == null) {
            return;
        }

        if (charSequence.toString().isEmpty()) {
            return;
        }

        // The length check stops longer values that contain a zero from being cleared.
        if (charSequence.length() == 1 && charSequence.toString().equals("0")) {
            pinCountInput.getInnerInput().setText("");
        }
    }

    @Override
    public void onSoftKeyboardOpened(View view) {
        // Posting defers the scroll until the keyboard's resize has been laid out.
        scrollView.post(scrollToBottomTask);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // nothing
    }
}
