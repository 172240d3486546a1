/*
 * Checks the number the view reports, fills a bill payment request, and sends an inquiry whose
 * opcode depends on whether the number starts with "09". On the onErrorEvent path it then opens
 * the payment screen. One request object is shared across calls: onIntentReceived or
 * showPaymentRequest may replace it, saveAndRequest fills it, and the response callbacks read it
 * for logging and the payment intent. Automatic and manual inquiries both pass through
 * requestInquiry's checks before saveAndRequest and requestBill. Responses reach the view only
 * while it is attached.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.logging.AppLogger;
import app.mobileoperator.catalog.MobileOperators;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.transactions.RequestParser;
import di.module.SettingsStore;

public class MobileBillInitialPanelPresenter extends MobileBillPresenterBase {

    @Override
    public MobileBillInitialView getView() {
        return (MobileBillInitialView) super.getView();
    }

    public final AppApiService apiService;

    /**
     * This is a minimum, not an exact length: requestInquiry rejects shorter input but accepts
     * longer input.
     */
    public final int phoneLength = 11;

    public final SettingsStore preferences;
    public MobilePhoneBillPaymentRequest request = new MobilePhoneBillPaymentRequest();

    public MobileBillInitialPanelPresenter(ServiceFactory serviceFactory, SettingsStore preferences, LanguageManager languageManager) {
        super(languageManager);
        this.apiService = serviceFactory.create(AppApiService.class);
        this.preferences = preferences;
    }

    public static SettingsStore getPreferences(MobileBillInitialPanelPresenter presenter) {
        return presenter.preferences;
    }

    /**
     * Defaults to USER. A source_type extra replaces it, and onIntentReceived copies it into the
     * request.
     */
    public SourceType sourceType = SourceType.USER;

    /**
     * "0912" gives true and "0211" gives false. The argument must not be null.
     */
    private boolean isMobileNumber(String mobileNumber) {
        return mobileNumber.startsWith("09");
    }

    public void requestBill() {

        getView().showProgress();

        ExtendedApiRequestConfigBuilder extendedRequest = new ExtendedApiRequestConfigBuilder();

        // Numbers starting with "09" use the mobile inquiry opcode; all others use the phone
        // opcode.
        if (isMobileNumber(request.getMobileNumber())) {
            extendedRequest.setOpcode(RequestType.InquiryMobileBill.INSTANCE);
        } else {
            extendedRequest.setOpcode(RequestType.InquiryPhoneBill.INSTANCE);
        }

        // BillTracker later logs the same number and operator code for both outcomes.
        extendedRequest.setTags(new String[]{
                request.getMobileNumber(),
                StringUtils.toStringOrEmpty(request.getMobileOperator().getCode())
        });

        apiService.call(extendedRequest.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError apiError) {
                // The response can arrive after the view detaches; the getView calls below need an
                // attached view.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideProgress();
                // With a null apiError, the view receives a null message.
                String errorMessage = apiError != null ? apiError.getMessage() : null;
                getView().showInquiryError(errorMessage, preferences.getBoolean("show_mobile_operator", false));
                BillTracker.logIdentification(request.getMobileNumber(), StringUtils.toStringOrEmpty(request.getMobileOperator().getCode()), false);
            }

            @Override
            public void onErrorEvent(ApiResponse apiResponse) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideProgress();

                // Bill info is parsed only when the extra data exists and the error details hold
                // the amounts and the server data (two entries). The payment activity starts in
                // either case.
                BillResponseExtraData extraData = JsonConverters.fromJson(apiResponse.getErrorJson(), BillResponseExtraData.class);

                // For example, two error details plus parsed extra data fill the bill info, while
                // a single detail skips parsing and keeps whatever the request held.
                if (extraData != null && apiResponse.getErrorDetails() != null
                        && apiResponse.getErrorDetails().length > 1) {
                    String billCode = extraData.extraCode;
                    boolean isValidCode = extraData.valid;
                    request.parseBillInfo(apiResponse.getErrorDetails(), billCode, isValidCode);
                }

                Intent billPaymentIntent = new Intent(getContext(), MobileBillPaymentActivity.class);
                request.putIntoIntent(billPaymentIntent);

                getView().startActivity(billPaymentIntent);
                // Reset only after putIntoIntent has run, so the next request on this object
                // starts from USER_PREFER.
                request.setBillType(MobileBillType.USER_PREFER);
                BillTracker.logIdentification(request.getMobileNumber(), StringUtils.toStringOrEmpty(request.getMobileOperator().getCode()), true);
            }
        });
    }

    public void saveAndRequest(String mobileNumber, MobileOperator mobileOperator) {
        request.setMobileNumber(mobileNumber);
        // The view's contact id is stored as the owner name. FrequentlyCallback fills that id with
        // the owner name, and the contact picker fills it with the contact id.
        request.setOwnerName(getView().getSelectedContactId());
        request.setMobileOperator(mobileOperator);

        requestBill();
    }


    @Override
    public void onIntentReceived(Intent intent) {
        // A source_type extra that fails to read is logged and ignored, and sourceType keeps its
        // value.
        try {
            if (intent.getExtras() != null) {
                if (intent.hasExtra("source_type")) {
                    sourceType = (SourceType) intent.getExtras().getSerializable("source_type");
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        if (AbsRequest.hasProfileExtras(intent)) {
            MobilePhoneBillPaymentRequest mobilePhoneBillRequest = null;

            // The intent is parsed once for the type check and again for the value kept.
            if (RequestParser.parseRequestFromIntent(intent) instanceof MobilePhoneBillPaymentRequest) {
                mobilePhoneBillRequest = (MobilePhoneBillPaymentRequest) RequestParser.parseRequestFromIntent(intent);
            }

            if (mobilePhoneBillRequest == null) {
                // The intent carried a request of another type.
                return;
            }

            // Replaces the shared request, so any earlier edits to it are dropped.
            this.request = mobilePhoneBillRequest;

            if (!StringUtils.isEmpty(request.getMobileNumber())) {
                getView().setPhoneNumber(this.request.getMobileNumber());

                if (isMobileNumber(request.getMobileNumber())) {
                    // A mobile number whose operator is none is shown but never auto-inquired.
                    // Landline numbers skip the operator step.
                    if (!(request.getMobileOperator() == MobileOperators.none)) {
                        getView().setSelectedOperator(request.getMobileOperator());

                        // An inquiry starts only when the deep link depth is above 1; depth 1 only
                        // fills the fields.
                        if (request.getDeepLinkDepth() > 1) {
                            requestInquiry();
                        }
                    }
                } else {
                    if (request.getDeepLinkDepth() > 1) {
                        requestInquiry();
                    }
                }
            }
        }

        // Skipped when the intent carried a request of another type, because of the early return
        // above.
        request.setSourceType(sourceType);
    }

    @Override
    public void requestInquiry() {
        // remove error first
        getView().showFieldError(null, false);

        String mobileNumber = getView().getMobileNumber();
        // Has not entered any input.
        if (TextUtils.isEmpty(mobileNumber)) {
            getView().showFieldError(getAppContext().getString(StringResourceIds.ap_general_is_empty), true);

            return;
        }

        // Entered number is less than 11 digits.
        if (mobileNumber.length() < phoneLength) {
            // For example, "0912345678" has 10 characters and stops here.
            getView().showFieldError(getAppContext().getString(StringResourceIds.ap_general_error_short_input), true);


            return;
        }

        // Numbers must start with 0.
        if (!mobileNumber.startsWith("0")) {
            getView().showFieldError(getAppContext().getString(StringResourceIds.mobile_and_phone_number_error), true);

            return;
        }

        if (mobileNumber.startsWith("09")) {
            // "09123456789" needs an operator when the flag is on, while "02112345678" takes the
            // landline branch.
            MobileOperator mobileOperator = getView().getSelectedOperator();
            // If the operator of the mobile number is not selected, the message should be displayed and returned.
            if (preferences.getBoolean("show_mobile_operator", false) &&
                    mobileOperator == MobileOperators.none) {
                getView().showOperatorNotSelectedError();
                return;
            } else {
                saveAndRequest(mobileNumber, mobileOperator);
            }

        } else {
            // Landline numbers need no operator.
            saveAndRequest(mobileNumber, MobileOperators.none);
        }
    }

    @Override
    public void showPaymentRequest(MobilePhoneBillPaymentRequest request) {
        // A null request leaves the current one in place.
        if (request == null) return;

        this.request = request;

        if (!StringUtils.isEmpty(request.getMobileNumber())) {
            getView().setPhoneNumber(request.getMobileNumber());

            // Unlike onIntentReceived, there is no depth check here. A request whose operator is
            // none, including any landline number, only fills the field.
            if (!(request.getMobileOperator() == MobileOperators.none)) {
                getView().setSelectedOperator(request.getMobileOperator());
                requestInquiry();
            }
        }
    }

    /**
     * Gson maps "bdc" to extraCode and "ida" to valid. When "ida" is absent, valid keeps its
     * default of false.
     */
    public static final class BillResponseExtraData implements GsonSerialization {

        @SerializedName("bdc")
        public String extraCode;

        @SerializedName("ida")
        public boolean valid;
    }
}
