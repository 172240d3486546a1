/*
 * Turns a scanned barcode string into an action. In scan mode 0, a barcode that parses as a valid
 * bill opens the bill payment screen directly. Anything else is sent to the server as an InquiryQr
 * request, and InquiryResultCallback routes the reply to a message check, a mobile charge handler
 * or an error. attach must come first: scanBarcode does nothing without a view, and inquiry
 * outcomes reach the caller only through the listener that attach stores. detach clears the view
 * and cancels the MessageCoordinator scope, and InquiryResultCallback ignores replies that arrive
 * after that.
 */
package app.barcode.scan;

import android.app.Activity;
import android.content.Intent;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.JsonConverters;
import app.api.ServiceFactory;

import app.base.LanguageManager;

import app.message4.MessageDispatcher;

import app.resources3.StringResourceIds;

import app.text.StringUtils;

import app.topup.inquiry.MobileChargeInquiry;

import app.utils.MessageCoordinator;

import com.cyvirel.app.mvp.micropayment.MicropaymentAnalytics;
import com.cyvirel.app.mvp.bill.BillIdValidator;
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity;
import com.cyvirel.app.models.barcode.InquiryBarcodeApiExtraData;
import com.cyvirel.app.models.barcode.InquiryBarcodeResponseExtraData;
import com.dorlerio.aspardproject.model.BillBarcode;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.message.domain.model.SourceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import notification.payload.NotificationPayload;

public final class BarcodeScanPresenter extends BaseBarcodePresenter {

    public final ServiceFactory retrofit;
    /**
     * Runs the server-message check for inquiry replies; its scope is cancelled in detach.
     */
    public final MessageCoordinator barcodeHandler;

    public BarcodeScanView view;
    public BarcodeScanListener listener;
    /**
     * Sent with every inquiry, and only the value 0 lets a bill barcode bypass the server.
     */
    public int scanMode;
    public final AppApiService apiService;
    public final LanguageManager router;


    public BarcodeScanPresenter(MessageDispatcher messageDispatcher, LanguageManager router,
                         ServiceFactory retrofit, CoroutineScope scope) {
        super(router);
        this.router = router;

        this.retrofit = retrofit;
        barcodeHandler = new MessageCoordinator(messageDispatcher, scope);
        // Created once here and shared by every scan this presenter makes.
        apiService = retrofit.create(AppApiService.class);
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detach() {
        super.detach();
        view = null;
        barcodeHandler.cancelScope();
    }

    public BarcodeScanView getView() {
        return view;
    }

    public void attach(int scanMode, BarcodeScanView view, BarcodeScanListener listener) {
        // The listener is mandatory because every inquiry outcome is delivered through it; the
        // view may be null, which just leaves the presenter detached.
        if (listener == null) {
            throw new NullPointerException("listener can not be null");
        }
        this.scanMode = scanMode;
        this.view = view;
        this.listener = listener;
    }

    public final boolean isBillBarcode(String barcode) {
        // A barcode counts as a bill only when it parses and its bill id and payment id pass
        // BillIdValidator together; a parse failure is reported as false instead of being thrown.
        try {
            BillIdValidator billIdValidator = new BillIdValidator();
            BillBarcode billBarcode = new BillBarcode(barcode);

            String billId = billBarcode.getPart(BillBarcode.BarcodePart.BillId);
            String paymentId = billBarcode.getPart(BillBarcode.BarcodePart.PaymentId);
            return billIdValidator.isValidBillInfo(billId, paymentId);

        } catch (BillBarcode.InvalidBarcodeException e) {
            return false;
        }
    }

    public void scanBarcode(Activity context, String barcode) {
        // Empty input and a detached view end the scan silently, with no progress shown and no
        // listener call.
        if (StringUtils.isEmpty(barcode)) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        // only scan mode 0 accepts bill barcodes
        if (scanMode == 0 && isBillBarcode(barcode)) {
            // Parsing again cannot throw here, because isBillBarcode already parsed the same
            // string successfully.
            BillBarcode billBarcode = new BillBarcode(barcode);
            ServiceBillRequest profile = new ServiceBillRequest();
            profile.setBillId(billBarcode.getPart(BillBarcode.BarcodePart.BillId));
            profile.setPaymentId(billBarcode.getPart(BillBarcode.BarcodePart.PaymentId));
            // The request is tagged GLOBAL_QR and handed to BillPaymentPanelActivity through the
            // intent; no inquiry is sent on this path.
            profile.setSourceType(SourceType.GLOBAL_QR);
            Intent i = new Intent(context, BillPaymentPanelActivity.class);
            profile.putIntoIntent(i);
            getView().startActivity(i);
            return;
        }

        // Progress stays visible until one of InquiryResultCallback's handlers hides it.
        getView().showProgress();

        InquiryBarcodeApiExtraData inquiryBarcodeApiExtraData = new InquiryBarcodeApiExtraData(scanMode, barcode);
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryQr.INSTANCE);
        builder.setRequestBody(inquiryBarcodeApiExtraData);

        // The callback is an inner class, so besides the presenter passed in it reads this
        // presenter's listener, barcodeHandler and router directly.
        InquiryResultCallback callback = new InquiryResultCallback(this, context);
        apiService.call(builder.build()).enqueue(callback);
    }


    public interface BarcodeScanListener {
        void onSuccess(NotificationPayload payload);

        void onError(String message);
    }

    /**
     * Handles the two outcomes of the InquiryQr call; both handlers return first if the view is
     * gone, so nothing is hidden, logged or reported after detach.
     */
    public class InquiryResultCallback extends BaseRequestInterceptor {
        private final BarcodeScanPresenter presenter;
        private final Activity activity;

        public InquiryResultCallback(BarcodeScanPresenter presenter, Activity activity) {
            this.presenter = presenter;
            this.activity = activity;
        }

        @Override
        public void onViewEvent(ApiError error) {
            if (!presenter.isViewAttached()) {
                return;
            }

            presenter.getView().hideProgress();

            MicropaymentAnalytics.logIbc(false);

            // A null error gives the listener a null message rather than failing.
            String errorMessage = error != null ? error.getMessage() : null;
            listener.onError(errorMessage);
        }

        @Override
        public void onErrorEvent(ApiResponse response) {
            if (!presenter.isViewAttached()) {
                return;
            }

            presenter.getView().hideProgress();
            MicropaymentAnalytics.logIbc(true);

            final Activity currentActivity = activity;
            // The reply is read from the response's error JSON; a message takes priority over a
            // payload, and when neither is present the generic scan error is reported.
            InquiryBarcodeResponseExtraData extraData = JsonConverters.fromJson(response.getErrorJson(), InquiryBarcodeResponseExtraData.class);

            if (extraData != null && extraData.getMessage() != null) {

                // The message check answers through this function; only a false result becomes the
                // generic scan error, while true leaves the listener uncalled here.
                barcodeHandler.checkMessageStatus(extraData.getMessage(), activity, SourceType.QR_DEEP_LINK, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        if (!aBoolean) {
                            listener.onError(
                                    currentActivity.getString(StringResourceIds.ap_scan_process_barcode_error));
                        }
                        return Unit.INSTANCE;
                    }
                });

                return;
            }

            if (extraData != null && extraData.getPayload() != null) {

                NotificationPayload data = extraData.getPayload();

                // The payload goes to MobileChargeInquiry, whose outcome comes back through
                // ScanPaymentCallback.
                MobileChargeInquiry.handleAction(activity, this.presenter.retrofit,
                        data, new ScanPaymentCallback(this), router);
                return;
            }

            listener.onError(
                    activity.getString(StringResourceIds.ap_scan_process_barcode_error));

        }

        /**
         * Maps MobileChargeInquiry outcomes onto the presenter's listener; unsupported payloads
         * and failures both end in the generic scan error string, and a failure also passes its
         * own message to StringUtils.joinSkipEmpty ahead of it.
         */
        public class ScanPaymentCallback implements MobileChargeInquiry.Callback2 {
            private final InquiryResultCallback resultCallback;

            public ScanPaymentCallback(InquiryResultCallback resultCallback) {
                this.resultCallback = resultCallback;
            }

            @Override
            public void onUnsupported() {
                listener.onError(
                        resultCallback.activity.getString(
                                StringResourceIds.ap_scan_process_barcode_error));
            }

            @Override
            public void onSuccess(NotificationPayload payload) {
                listener.onSuccess(payload);
            }

            @Override
            public void onFailure(String message, NotificationPayload payload) {
                listener.onError(StringUtils.joinSkipEmpty("\n",
                        StringUtils.toStringOrEmpty(message),
                        resultCallback.activity.getString(
                                StringResourceIds.ap_scan_process_barcode_error)));
            }
        }
    }

}
