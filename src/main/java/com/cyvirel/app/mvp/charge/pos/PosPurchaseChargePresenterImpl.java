/*
 * Runs a point-of-sale screen for buying mobile charge. It fetches the chargeable products from a
 * bound POS service, sorts their operators into voucher, top-up and wonderful lists, and shows the
 * options that match the chosen mode and operator. A purchase is validated on the caller's thread,
 * then it opens a fresh service connection and hands a ChargeRequest, wrapped in pay data, to the
 * charge launcher. ServiceCallback then passes the returned PendingIntent to the view on the main
 * thread. State is shared: products must be loaded and buildChargeLists run before the mode and
 * lookup methods, and setContext must come before any method that reads the context field.
 */
package com.cyvirel.app.mvp.charge.pos;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.pos.ChargeProductInfo;
import com.cyvirel.app.models.pos.PosMobileOperator;

import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.RequestObject;
import com.cyvirel.app.webservices.api.StatusCode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import aidl.PosService;
import aidl.PosServiceCallback;

import encoding.ProductCodeEncoder;

import app.logging.AppLogger;
import util.ViewUtils;

import posconnection.PosPayService;
import posconnection.ServiceConnectionCallback;

import posdata.ChargeProductsResponse;
import posdata.DirectChargePayData;
import posdata.PinChargePayData;

import presenter.BasePresenter;

import request.ChargeRequest;

import res.IdRes;
import res.StringIds;

import validation.ValidationError;
import validation.Validator;

import webservice.BasicRequest;
import webservice.RequestFactory;

public class PosPurchaseChargePresenterImpl extends BasePresenter<PosPurchaseChargeView> {
    /**
     * Receives the charge launcher's outcome while holding the presenter and context only through
     * weak references, so a pending launch does not keep them reachable. Each result is dropped
     * when a reference has been cleared or no view is attached.
     */
    public static class ServiceCallback implements io.ChargeLauncher.Callback {
        public final WeakReference<PosPurchaseChargePresenterImpl> presenterRef;
        public final WeakReference<Context> contextRef;

        public ServiceCallback(Context context, PosPurchaseChargePresenterImpl presenter) {
            this.presenterRef = new WeakReference<>(presenter);
            this.contextRef = new WeakReference<>(context);
        }


        @Override
        public void onPendingIntent(final PendingIntent intent) {
            // The view is looked up on the calling thread, but posting through a main-looper
            // Handler makes startPaymentIntent run on the UI thread, whatever thread the launcher
            // calls back on.
            final PosPurchaseChargeView view = getView();
            if (view != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> startPendingIntent(view, intent));
            }
        }

        @Override
        public void onLaunchError(Exception ex) {
            // Both references are needed: the view shows the retry error and the context resolves
            // its string resource, so the error is skipped if either is gone.
            PosPurchaseChargeView view = getView();
            Context context = getContext();
            if (view != null && context != null) {
                view.showRetryError(context.getString(StringIds.pos_service_not_connect));
            }
        }

        /**
         * Returns the presenter's attached view cast to the screen's view type, or null when the
         * presenter was collected or has no view; every caller treats null as "skip the update".
         */
        public final PosPurchaseChargeView getView() {
            BasePresenter presenter = presenterRef.get();
            if (presenter != null && presenter.isViewAttached()) {
                if (presenter.getAttachedView() != null) {
                    return (PosPurchaseChargeView) presenter.getAttachedView();
                }
            }
            return null;
        }

        /**
         * Only the IntentSender is passed on, so the view can start the payment flow it describes.
         */
        public static void startPendingIntent(PosPurchaseChargeView view, PendingIntent intent) {
            view.startPaymentIntent(intent.getIntentSender());
        }

        public final Context getContext() {
            return contextRef.get();
        }
    }

    /**
     * NONE holds until selectDefaultMode finds a non-empty operator list; while in NONE,
     * selectOperator shows no options because no switch case matches.
     */
    public enum ChargeMode {
        VOUCHER, TOP_UP, WONDERFUL, NONE
    }

    public Context context;
    public List<ChargeProductInfo> products;
    public List<PosMobileOperator> voucherOperators;
    public List<PosMobileOperator> topUpOperators;
    public List<PosMobileOperator> wonderfulOperators;
    /**
     * Reset to PosMobileOperator.NONE on every attachView, replaced by selectOperator, and passed
     * along with each list to showOperators.
     */
    public volatile PosMobileOperator operator;
    public ChargeMode chargeMode = ChargeMode.NONE;
    /**
     * Used by buildChargeLists to post refreshView, because buildChargeLists runs inside the POS
     * service's success callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final io.ChargeLauncher chargeService;
    public final PosPayService serviceConnector;
    public final ProductCodeEncoder encryptor;

    public PosPurchaseChargePresenterImpl(io.ChargeLauncher chargeService, PosPayService serviceConnector, ProductCodeEncoder encryptor) {
        this.chargeService = chargeService;
        this.serviceConnector = serviceConnector;
        this.encryptor = encryptor;
    }

    @Override
    public void attachView(Context cx, PosPurchaseChargeView view) {
        super.attachView(cx, view);
        // Each attach starts with no operator chosen, so a choice made under an earlier view is
        // not carried over.
        operator = PosMobileOperator.NONE;
    }

    public void onViewClicked(View view) {
    }


    public void startLoadProducts(Context context) {
        this.loadProducts(context);
    }

    /**
     * Checks attachment itself because it runs later, posted from buildChargeLists, when the view
     * may already be detached.
     */
    private void refreshView() {
        if (!isViewAttached()) {
            return;
        }
        showModeButtons();
        selectDefaultMode();
    }

    /**
     * The operator is stored even when no product matches its code or no view is attached; options
     * are shown only when both hold. Voucher shows the price list and never allows a custom value,
     * top-up the time list and wonderful the weight list, the last two customizable as the product
     * says.
     */
    public void selectOperator(PosMobileOperator operator) {
        this.operator = operator;
        ChargeProductInfo info = findProductInfo(operator.getCode());
        if (isViewAttached() && info != null) {
            switch (chargeMode) {
                case VOUCHER:
                    getAttachedView().showChargeOptions(info.getPriceList(), false, info.getMessageValue());
                    break;
                case TOP_UP:
                    getAttachedView().showChargeOptions(info.getTimeList(), info.isCustomizable(), info.getMessageTitle());
                    break;
                case WONDERFUL:
                    getAttachedView().showChargeOptions(info.getWeightList(), info.isCustomizable(), info.getMessageWarning());
                    break;
            }
        }

    }

    public void handleActivityResult(int respCode, Intent data) {
        // A null response or a non-success status leaves the screen open; only a status equal to
        // StatusCode.SUCCESS closes the activity.
        ir.welvotra.android.appayment.core.base.PaymentResponse resp = chargeService.parseResult(getHostContext(), respCode, data);
        if (resp != null) {
            if (resp.getStatusCode() == StatusCode.SUCCESS.getCode()) {
                ((PosPurchaseChargeActivity) getAttachedView()).finish();
            }
        }
    }

    public void purchaseDirectCharge(final int productId,
                                     final String priceStr,
                                     final String numberStr,
                                     final boolean wonderful) {
        // The prefix rule and the number rule are checked against the mobile number; a failing
        // rule reports through its handler to the view's mobile error, and any failure ends the
        // purchase before the price is examined.
        if (!Validator.chain().
                add(Validator.MobilePrefixRule.validate(numberStr),
                        this::showPrefixError).
                add(Validator.MobileNumberRule.validate(numberStr),
                        this::showNumberError)
                .isValid()) {
            return;
        }
        // Price checks run only after the number passed, so at most one group of errors is shown
        // per attempt.
        if (priceStr == null || priceStr.isEmpty()) {
            if (isViewAttached()) {
                getAttachedView().showPriceError(context.getString(StringIds.error_empty_input));
            }
            return;
        }
        // A leading zero is rejected, so "0" and "0500" both fail here before any connection is
        // made.
        if (priceStr.startsWith("0")) {
            if (isViewAttached()) {
                getAttachedView().showPriceError(context.getString(StringIds.error_message_value_not_valid));
            }
            return;
        }
        // Picks the op code passed to launch; the request's own op code is PURCHASE_DIRECT_CHARGE
        // in both cases.
        final int opCode = wonderful ? 1508 : 1505;
        // Each purchase opens its own connection through the application context; only
        // onServiceConnected builds and launches the request.
        serviceConnector.connect(context.getApplicationContext(), new ServiceConnectionCallback() {
            @Override
            public void onConnectionFailed(Exception ex) {
                if (isViewAttached()) {
                    getAttachedView().showRetryError(
                            context.getString(StringIds.pos_service_not_connect));
                }
            }

            @Override
            public void onServiceConnected(final PosService service) {

                // Any exception while building or launching, including a price that does not
                // parse, is routed to onConnectionFailed and shown as the connection retry error.
                try {
                    ChargeRequest d_req = new ChargeRequest();
                    d_req.setOpCode(OpCode.PURCHASE_DIRECT_CHARGE);
                    d_req.setCount(1);
                    d_req.setProductCode(encryptor.encode(productId));
                    d_req.setChargeType(wonderful ? MobileChargeType.WONDERFUL : MobileChargeType.DIRECT);
                    d_req.setMobileNumber(numberStr);
                    final long amount;
                    final ChargeProductInfo info = findProductInfo(productId);
                    // price plus the product's percentage share
                    if (wonderful) {
                        // Worked example: price "10000" with tier weight 5 gives 10000 + 10000 * 5
                        // / 100 = 10500; long division drops the fraction, so a price of 999 adds
                        // 49, not 49.95.
                        amount = Long.parseLong(ViewUtils.normalizeNumber(priceStr)) + (Long.parseLong(ViewUtils.normalizeNumber(priceStr)) * info.getTierWeight()) / 100;
                        d_req.setAmount(amount);
                    } else {
                        // Direct charge takes its percentage from getTimeType instead; price 20000
                        // with 9 gives 20000 + 1800 = 21800.
                        amount = Long.parseLong(ViewUtils.normalizeNumber(priceStr)) + (Long.parseLong(ViewUtils.normalizeNumber(priceStr)) * info.getTimeType()) / 100;
                        d_req.setAmount(amount);
                    }
                    DirectChargePayData d_payData = new DirectChargePayData(d_req);
                    // The base amount is the price before the share, so the pay data carries both
                    // the charged total and the entered price.
                    d_payData.setBaseAmount(Long.parseLong(ViewUtils.normalizeNumber(priceStr)));
                    // A new callback per launch, holding the presenter and context weakly.
                    ServiceCallback callback = new ServiceCallback(context, PosPurchaseChargePresenterImpl.this);
                    chargeService.launch(opCode, d_payData, callback);
                } catch (Exception ex) {
                    onConnectionFailed(ex);
                }
            }
        });
    }

    public void purchasePinCharge(final int productId,
                                  final String priceStr,
                                  final String countStr) {
        // Checks run in order: price empty, count empty, leading zero, count not an integer, count
        // not positive, count above 20; the first failure shows its message and stops.
        if (priceStr == null || priceStr.isEmpty()) {
            if (isViewAttached()) {
                getAttachedView().showPriceError(context.getString(StringIds.error_empty_input));
            }
            return;
        }
        if (countStr == null || countStr.isEmpty()) {
            if (isViewAttached()) {
                getAttachedView().showPinError(context.getString(StringIds.error_empty_input));
            }
            return;
        }
        if (countStr.startsWith("0")) {
            if (isViewAttached()) {
                getAttachedView().showPinError(context.getString(StringIds.error_message_value_not_valid));
            }
            return;
        }

        final int count;
        final boolean multiple;
        try {
            count = Integer.parseInt(countStr);
            // multiple is true only for counts above one, so a single pin keeps the unit price.
            multiple = count > 1;
        } catch (Exception ex) {
            AppLogger.logException(ex);
            if (isViewAttached()) {
                getAttachedView().showPinError(context.getString(StringIds.error_message_value_not_valid));
            }
            return;
        }
        // A count such as "-3" passes the leading-zero check and parses, so it is caught here.
        if (count <= 0) {
            if (isViewAttached()) {
                getAttachedView().showPinError(context.getString(StringIds.error_message_value_not_valid));
            }
            return;
        }
        // The accepted range is therefore 1 to 20 pins, with its own message for counts above 20.
        if (count > 20) {
            if (isViewAttached()) {
                getAttachedView().showPinError(context.getString(StringIds.error_message_pin_count_not_valid));
            }
            return;
        }

        // As with direct charge, a fresh connection is opened and failure shows the retry error.
        serviceConnector.connect(context.getApplicationContext(), new ServiceConnectionCallback() {
            @Override
            public void onConnectionFailed(Exception ex) {
                if (isViewAttached()) {
                    getAttachedView().showRetryError(context.
                            getString(StringIds.pos_service_not_connect));
                }
            }

            @Override
            public void onServiceConnected(PosService service) {

                try {
                    ChargeRequest d_req = new ChargeRequest();
                    d_req.setOpCode(OpCode.PURCHASE_PIN_CHARGE);
                    long amount;
                    try {
                        // A price parse failure is caught here, not by the outer handler, so it
                        // shows a price error and returns without launching.
                        amount = Long.parseLong(ViewUtils.normalizeNumber(priceStr));
                        if (multiple) {
                            amount *= count;
                        }
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                        if (isViewAttached()) {
                            getAttachedView().showPriceError(
                                    context.getString(StringIds.error_message_value_not_valid));
                        }
                        return;
                    }
                    ChargeProductInfo info = findProductInfo(productId);
                    // total plus the product's percentage share of a single pin price
                    amount = amount + ((Long.parseLong(ViewUtils.normalizeNumber(priceStr))
                            * info.getProductType()) / 100);
                    // Worked example: price 5000, count 3 gives 15000, and product type 10 adds
                    // 5000 * 10 / 100 = 500, so 15500 is sent.
                    d_req.setAmount(amount);
                    d_req.setCount(count);
                    d_req.setProductCode(encryptor.encode(productId));
                    d_req.setChargeType(MobileChargeType.PIN);
                    PinChargePayData d_payData = new PinChargePayData(d_req);
                    d_payData.setBaseAmount(Long.parseLong(ViewUtils.normalizeNumber(priceStr)));
                    ServiceCallback callback = new ServiceCallback(context, PosPurchaseChargePresenterImpl.this);
                    // The launch op code is a literal, while the request itself carries
                    // PURCHASE_PIN_CHARGE.
                    chargeService.launch(1504, d_payData, callback);
                } catch (Exception ex) {
                    onConnectionFailed(ex);
                }

            }
        });
    }

    /**
     * Both purchase methods read this field for strings and the connection; loadProducts uses its
     * own parameter instead.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public ChargeMode getChargeMode() {
        return chargeMode;
    }

    /**
     * Mode changes happen only while a view is attached; the stored operator is kept and handed to
     * the new list.
     */
    public void switchToTopUp() {
        if (isViewAttached()) {
            chargeMode = ChargeMode.TOP_UP;
            getAttachedView().showTopUpMode();
            getAttachedView().showOperators(topUpOperators, operator);
        }
    }

    public void switchToVoucher() {
        if (isViewAttached()) {
            chargeMode = ChargeMode.VOUCHER;
            getAttachedView().showVoucherMode();
            getAttachedView().showOperators(voucherOperators, operator);
        }
    }

    public void switchToWonderful() {
        if (isViewAttached()) {
            chargeMode = ChargeMode.WONDERFUL;
            getAttachedView().showWonderfulMode();
            getAttachedView().showOperators(wonderfulOperators, operator);
        }
    }

    /**
     * Does nothing when products is null or empty, leaving any earlier lists as they were;
     * otherwise all three lists are rebuilt, and one product can enter several lists if it has
     * several non-empty option lists.
     */
    public final void buildChargeLists() {
        if (products != null && products.size() > 0) {
            voucherOperators = new ArrayList<>();
            topUpOperators = new ArrayList<>();
            wonderfulOperators = new ArrayList<>();
            for (ChargeProductInfo info : products) {
                if (info.getPriceList() != null && info.getPriceList().size() > 0) {
                    voucherOperators.add(PosMobileOperator.getOperatorWithCode(info.getProductId()));
                }
                if (info.getTimeList() != null && info.getTimeList().size() > 0) {
                    topUpOperators.add(PosMobileOperator.getOperatorWithCode(info.getProductId()));
                }
                if (info.getWeightList() != null && info.getWeightList().size() > 0) {
                    wonderfulOperators.add(PosMobileOperator.getOperatorWithCode(info.getProductId()));
                }
            }

            if (isViewAttached()) {
                // Posted to the main looper because this runs from the service's success callback.
                handler.post(this::refreshView);
            }

        }
    }

    /**
     * Adds one button per non-empty list; the lists must already exist and a view must be
     * attached, which refreshView ensures before calling.
     */
    public final void showModeButtons() {
        if (!voucherOperators.isEmpty()) {
            getAttachedView().addOperatorButton(IdRes.purchaseChargePageVoucherBtn, context.getString(StringIds.purchase_charge_voucher));
        }
        if (!topUpOperators.isEmpty()) {
            getAttachedView().addOperatorButton(IdRes.purchaseChargePageTopUpBtn, context.getString(StringIds.purchase_charge_top_up));
        }
        if (!wonderfulOperators.isEmpty()) {
            getAttachedView().addOperatorButton(IdRes.purchaseChargePageWonderfulBtn, context.getString(StringIds.charge_wonderful));
        }
    }

    /**
     * Priority is voucher, then top-up, then wonderful: with only top-up and wonderful lists
     * filled, the second block picks top-up and the third is skipped because top-up is not empty.
     */
    public final void selectDefaultMode() {
        chargeMode = ChargeMode.NONE;
        if (!voucherOperators.isEmpty()) {
            chargeMode = ChargeMode.VOUCHER;
            getAttachedView().showVoucherMode();
            getAttachedView().showOperators(voucherOperators, operator);
        }
        if (!topUpOperators.isEmpty() && voucherOperators.isEmpty()) {
            chargeMode = ChargeMode.TOP_UP;
            getAttachedView().showTopUpMode();
            getAttachedView().showOperators(topUpOperators, operator);
        }
        if (!wonderfulOperators.isEmpty() && voucherOperators.isEmpty() && topUpOperators.isEmpty()) {
            chargeMode = ChargeMode.WONDERFUL;
            getAttachedView().showWonderfulMode();
            getAttachedView().showOperators(wonderfulOperators, operator);
        }
    }

    /**
     * Linear search returning the first product with the given id, or null when none matches;
     * products must already be set.
     */
    public final ChargeProductInfo findProductInfo(int productId) {
        for (ChargeProductInfo info : products) {
            if (info.getProductId() == productId) {
                return info;
            }
        }

        return null;
    }


    /**
     * Both validation handlers write to the same mobile error field, with the message resolved
     * through the context field.
     */
    private void showPrefixError(ValidationError err) {
        getAttachedView().showMobileError(err.getMessage(context));
    }

    private void showNumberError(ValidationError err) {
        getAttachedView().showMobileError(err.getMessage(context));
    }

    /**
     * Shows a loading message, connects, and sends the product inquiry to the service. A failure
     * shows an error offering exit; a success stores the products, builds the lists and hides the
     * loading a second later.
     */
    public final void loadProducts(final Context context) {
        if (isViewAttached()) {
            getAttachedView().showLoadingMessage(context.getString(StringIds.inquiry_products));
        }
        serviceConnector.connect(context.getApplicationContext(), new ServiceConnectionCallback() {
            @Override
            public void onConnectionFailed(Exception ex) {
                if (isViewAttached()) {
                    getAttachedView().showRetryErrorWithExit(context.getString(StringIds.pos_service_not_connect));
                }
            }

            @Override
            public void onServiceConnected(PosService service) {
                try {
                    RequestObject data = new BasicRequest();
                    data.setOpCodeByEnum(OpCode.INQUIRY_SIM_CHARGE_PRODUCTS);
                    // The request is serialised to JSON before it crosses the service boundary,
                    // since callService takes a string.
                    String json = Json.toJson(RequestFactory.create(context, data, false));
                    service.callService(1507, json, "POSWebserviceLauncher_Sign", 1, new PosServiceCallback.Stub() {
                        @Override
                        public void onProgress(String progressMsg) {

                        }

                        @Override
                        public void onFailure(final int errorCode, final String messageForUser) {
                            // A failure without a user message shows nothing.
                            if (isViewAttached() && messageForUser != null) {
                                getAttachedView().showRetryErrorWithExit(messageForUser);
                            }
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onSuccess(String message, String paymentServerSign) {
                            ChargeProductsResponse sv = ChargeProductsResponse.fromJson(message);
                            // When the response does not parse, products and the lists keep their
                            // old values, but the loading is still hidden below.
                            if (sv != null) {
                                products = sv.getProducts();
                                buildChargeLists();
                            }
                            // close the loading state after a one second delay on the main thread
                            Completable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideLoading);
                        }

                        @Override
                        public void onFinished() {

                        }

                        // Checks attachment because it runs a second after success, when the view
                        // may be gone.
                        private void hideLoading() {
                            if (isViewAttached()) {
                                getAttachedView().hideLoading();
                            }
                        }
                    });
                } catch (RemoteException ex) {
                    if (isViewAttached()) {
                        getAttachedView().showRetryErrorWithExit(context.getString(StringIds.pos_service_not_connect));
                    }
                }
            }
        });
    }
}
