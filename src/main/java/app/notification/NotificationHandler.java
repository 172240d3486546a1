/*
 * Turns a finished notification payload into the launch of a matching app screen.
 * handleNotification reads the payload's transaction data and maps the subprocess code to a
 * RequestType with getRequestType. It then has buildRequest create a typed AbsRequest, with
 * fillRequest setting the fields shared by all request types. A screen is chosen from the code and
 * the data, the request is written into that intent, and the screen is started directly or on top
 * of a rebuilt back stack. The four injected collaborators are only read and are never reassigned.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.cyvirel.app.activities.internet.DradeTiaPackageActivity;
import com.cyvirel.app.activities.internet.PurchaseInternetActivity;
import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.charge.ChargeProducts;
import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.profile.tele.AmountStatus;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.mvp.bill.BillAfterPaymentTask;
import com.cyvirel.app.mvp.bill.BillIdValidator;
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity;
import com.cyvirel.app.mvp.bill.MobileBillPaymentActivity;

import app.di.PaymentApplication;
import app.foreground.NavigationPolicy;
import app.logging.AppLogger;
import app.mobileoperator.catalog.MobileOperators;
import app.operator.MobileOperatorRepository;
import app.text.StringUtils;
import di.module.SettingsStore;
import notification.payload.NotificationPayload;
import reflection.ClassResolver;
import api.request.RequestType;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.notification.model.NotificationWebData;
import ir.welvotra.android.core.notification.model.TransactionData;
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResult;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.PackageProductList;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.Objects;

/**
 * Handle Notification Payload and launch activities based on notification's operation code
 */
public class NotificationHandler {

    /**
     * Maps the negative op codes used below (-1000, -1001, -1013, -1015) to activity classes
     * through getActivityClass.
     */
    public final ClassResolver resolver;
    public final NavigationPolicy navigationPolicy;
    /**
     * Only read for the "show_mobile_operator" flag, which defaults to false when it is absent.
     */
    public final SettingsStore preferences;
    /**
     * Resolves the transaction's operation type into a MobileOperator, both for routing code 103
     * and for filling charge, bill and package requests.
     */
    public final MobileOperatorRepository operatorRepository;

    public NotificationHandler(ClassResolver resolver, NavigationPolicy navigationPolicy, SettingsStore preferences,
                               MobileOperatorRepository operatorRepository) {
        this.resolver = resolver;
        this.navigationPolicy = navigationPolicy;
        this.preferences = preferences;
        this.operatorRepository = operatorRepository;
    }

    /**
     * Handle notification payload
     *
     * @param context {@link Context}
     * @param payload {@link NotificationPayload}
     */
    public void handleNotification(Context context, NotificationPayload payload, SourceType sourceType, boolean newTask) {
        // Nothing is launched for a null payload or for an operation that has not finished.
        if (payload == null || !payload.isOperationFinished())  //notification is not valid
            return;

        Intent intent = null;
        TransactionData transactionData = null;
        // If reading the transaction data throws, the error is logged and transactionData stays
        // null, so the method ends without launching anything.
        try {
            //creating transaction data
            transactionData = payload.getTransactionData();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        if (transactionData != null) {
            //building request model based on operation code
            AbsRequest request = buildRequest(getRequestType(payload.getSubprocessCode()), transactionData);
            if (request != null) {
                // Overrides the NOTIFICATION source that fillRequest set, so the caller's
                // sourceType is the one carried in the intent.
                request.setSourceType(sourceType);
            }

            // Code 103 (mobile bill): when the operator flag is on and the operator resolves to
            // none, the bill panel opens. Otherwise a missing inquiry opens the panel, and a
            // present inquiry opens the mobile bill payment screen.
            if (payload.getSubprocessCode() == 103) {
                MobileOperator operator = operatorRepository.findById(transactionData.getOperationType());

                if (preferences.getBoolean("show_mobile_operator", false)
                        && operator == MobileOperators.none) {
                    intent = new Intent(context, BillPaymentPanelActivity.class);
                } else {
                    if (transactionData.getInquiry() == null) {
                        intent = new Intent(context, BillPaymentPanelActivity.class);
                    } else {
                        intent = new Intent(context, MobileBillPaymentActivity.class);
                    }
                }
            } else if (payload.getSubprocessCode() == 104) {
                String billId = transactionData.getBillId();
                String paymentId = transactionData.getPaymentId();
                String cardIdentifier = payload.getCardIdentifier();
                // A null card identifier throws NullPointerException here and aborts the whole
                // handling.
                Objects.requireNonNull(cardIdentifier);
                // Identifiers starting with "SmsBill" open the -1000 screen only when both bill
                // and payment ids are present and pass validation; otherwise intent stays null and
                // nothing is shown. All other identifiers open the bill panel.
                if (cardIdentifier.startsWith("SmsBill")) {
                    BillIdValidator billIdValidator = new BillIdValidator();
                    if (billId != null && paymentId != null) {
                        // For code 104, buildRequest returns a ServiceBillRequest, so this cast
                        // matches the request that was built.
                        ServiceBillRequest billRequest = (ServiceBillRequest) request;
                        if (billRequest == null) {
                            return;
                        }
                        boolean isValid = billIdValidator.isValidBillInfo(billId, paymentId);
                        if (isValid) {
                            // The display name comes from the bill code's type name, resolved with
                            // the application context rather than the caller's context.
                            billRequest.setName(billRequest.getBillCode().getTypeName(PaymentApplication.getContext()));

                            intent = new Intent(context, getActivityClass(-1000));

                            // The bill and payment ids travel with the -1000 screen under the
                            // "paymentTaskKey" extra, alongside the request itself.
                            BillAfterPaymentTask afterPaymentTask = new BillAfterPaymentTask(billId,
                                    paymentId);
                            intent.putExtra("paymentTaskKey",
                                    afterPaymentTask);
                        }
                    }
                } else {
                    intent = new Intent(context, BillPaymentPanelActivity.class);
                }
            } else if (request instanceof Package3GRequest) {
                Package3GRequest packageRequest = (Package3GRequest) request;
                if (StringUtils.isEmpty(transactionData.getJsonInquiry())) {
                    intent = new Intent(context, PurchaseInternetActivity.class);
                } else {
                    Package3gInquiryResult inquiryResult = Json.fromJson(transactionData.getJsonInquiry(), Package3gInquiryResult.class);
                    PackageProductList productList = inquiryResult != null ? inquiryResult.getProducts() : null;
                    if (productList != null && productList.getSelectedSimType() == 0) {
                        intent = new Intent(context, PurchaseInternetActivity.class);
                    } else {
                        if (packageRequest.getSelectedProduct() == null) {
                            intent = new Intent(context, DradeTiaPackageActivity.class);
                        } else {
                            intent = new Intent(context, getActivityClass(-1000));
                        }
                    }
                }
            } else if (payload.getSubprocessCode() == 105) {

                // Code 105: a present merchant company list routes to the -1015 screen, and its
                // absence to the -1013 screen.
                if (transactionData.getMicroPaymentMerchantCompanies() != null) {
                    intent = new Intent(context, getActivityClass(-1015));
                } else {
                    intent = new Intent(context, getActivityClass(-1013));
                }

            } else if (payload.getSubprocessCode() == 161
                    || payload.getSubprocessCode() == 162) {

                // Codes 161 and 162 act only when web data is present. A web app opens a hybrid
                // screen named by its activity name, with any non-empty additional data under
                // "add". Without a web app, a non-empty URL is opened at once with ACTION_VIEW;
                // intent stays null in that case, so the launch block below is skipped.
                NotificationWebData webData = transactionData.getWebData();
                if (webData != null) {
                    if (webData.getWebApp() != null) {
                        intent = new HybridFragment.HybridArgsBuilder()
                                .setActivityName(webData.getWebApp().getActivityName())
                                .createIntent(context);
                        if (!TextUtils.isEmpty(webData.getWebApp().getAdditionalData())) {
                            intent.putExtra("add", webData.getWebApp().getAdditionalData());
                        }
                    } else {
                        if (!TextUtils.isEmpty(webData.getUrl())) {
                            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webData.getUrl()));
                            if (newTask)
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Starting the browser can fail, for example when no app handles the
                            // URL; the error is logged instead of being thrown.
                            try {
                                context.startActivity(browserIntent);
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                        }
                    }
                }
            }

            // Skipped whenever no branch picked a screen, as for unknown codes, failed bill
            // validation or web data without a web app.
            if (intent != null) {                       //operation code is valid
                if (newTask) {                          //creating new task
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (request != null) {
                    // Null only when the code had no request type; the screen then opens without
                    // request extras.
                    request.putIntoIntent(intent);
                }

                // In the foreground the screen is started alone. Otherwise a stack is built: the
                // -1001 screen at the root, then the target's declared parent chain, then the
                // target. Pressing back from the target therefore returns into the app instead of
                // leaving it.
                if (navigationPolicy.isAppInForeground()) {
                    context.startActivity(intent);
                } else {
                    //starting the target activity on top of a back stack
                    Intent intent1 = new Intent(context, getActivityClass(-1001));

                    TaskStackBuilder
                            .create(context)
                            .addNextIntent(intent1)
                            .addNextIntentWithParentStack(intent)
                            .startActivities();
                }

            }
        }


    }

    /**
     * Sets the fields shared by every request type. The card profile is parsed only from a
     * non-empty callback URL, so an empty one leaves the profile untouched. The source is always
     * set to NOTIFICATION here; handleNotification then replaces it with its sourceType argument.
     */
    public final void fillRequest(AbsRequest request, TransactionData transactionData) {
        request.setAmount(transactionData.getAmount());
        if (!StringUtils.isEmpty(transactionData.getCallbackUrl())) {
            request.setCardProfile(CardProfile.parse(transactionData.getCallbackUrl()));
        }
        request.setServerData(transactionData.getSourceDescription());
        request.setSourceType(SourceType.NOTIFICATION);
    }

    /**
     * Returns whatever the resolver maps the op code to; handleNotification passes it straight
     * into an Intent.
     */
    public final Class getActivityClass(int opCode) {
        return resolver.resolveClass(opCode);
    }

    /**
     * Translates a payload subprocess code into a request type. For example, 107 gives
     * DradeTiaPackage and 161 gives Undefined.
     */
    public final RequestType getRequestType(int source) {
        switch (source) {
            case 103:
                return RequestType.MobileBillPayment.INSTANCE;
            case 104:
                return RequestType.OtherBillPayment.INSTANCE;
            case 105:
                return RequestType.ObneTo.INSTANCE;
            case 107:
                return RequestType.DradeTiaPackage.INSTANCE;
            default:
                return RequestType.Undefined.INSTANCE;
        }
    }

    /**
     * Creates and fills the request subclass that matches operation. It returns null for null data
     * and for any type without a branch here, including Undefined.
     */
    public final AbsRequest buildRequest(RequestType operation, TransactionData transactionData) {
        if (transactionData == null) {
            return null;
        }

        if (operation == RequestType.ObneTo.INSTANCE) {
            TeleRequest obneToRequest = new TeleRequest();
            fillRequest(obneToRequest, transactionData);

            // The MerchantInfo built from the merchant id supplies the CVV2, distributor mobile
            // and payment id status flags together with the merchant name, which becomes empty
            // when null.
            if (transactionData.getMerchantId() != null) {
                TeleRequest.MerchantInfo merchantInfo = new TeleRequest.MerchantInfo(transactionData.getMerchantId());
                obneToRequest.setMerchantInfo(merchantInfo);
                obneToRequest.setCvv2Status(merchantInfo.cvv2Status);
                obneToRequest.setMerchantName(StringUtils.toStringOrEmpty(merchantInfo.merchantName));
                obneToRequest.setDistributorMobileStatus(merchantInfo.distributorMobileStatus);
                obneToRequest.setPaymentIdStatus(merchantInfo.paymentIdStatus);
            }

            if (transactionData.getAccountSource() != null) {
                // The account source is turned into its string form by concatenation before
                // AmountStatus.fromProtocol parses it.
                AmountStatus amountStatus = AmountStatus.fromProtocol("" + transactionData.getAccountSource());
                obneToRequest.setAmountStatus(amountStatus);
            }

            obneToRequest.setMerchantCode(StringUtils.toStringOrEmpty(transactionData.getMerchantCode()));
            obneToRequest.setDescription(StringUtils.toStringOrEmpty(transactionData.getDescription()));
            obneToRequest.setInquiryId(StringUtils.toStringOrEmpty(transactionData.getInternalId()));
            obneToRequest.setDistributorMobileNo(StringUtils.toStringOrEmpty(transactionData.getDomain()));
            obneToRequest.setPaymentId(StringUtils.toStringOrEmpty(transactionData.getProductDescription()));
            obneToRequest.setToken(StringUtils.toStringOrEmpty(transactionData.getTargetOrigin()));
            obneToRequest.setApsanPayment(transactionData.getInAppMessage());
            obneToRequest.setPaymentDescription(transactionData.getPayDescription());
            obneToRequest.setMerchantLogoUrl(transactionData.getLoginGroup());
            // Each of the three wage lists is null when the transaction has no wage model.
            obneToRequest.setCardWageList(transactionData.getWageModel() != null ? transactionData.getWageModel().getCommissionWages() : null);
            obneToRequest.setWalletWageList(transactionData.getWageModel() != null ? transactionData.getWageModel().getWalletWages() : null);
            obneToRequest.setWageList(transactionData.getWageModel() != null ? transactionData.getWageModel().getApcWages() : null);
            // A null category code becomes an empty company id rather than null.
            obneToRequest.setMerchantCompanyId(transactionData.getMerchantCategoryCode() != null ? transactionData.getMerchantCategoryCode().toString() : "");
            obneToRequest.setMerchantCompanyName(transactionData.getMerchantName());
            obneToRequest.setMerchantCompanyList(transactionData.getMicroPaymentMerchantCompanies());
            // A null sominfo value counts as false, so the merchant info page is not kept open.
            obneToRequest.setStayOnMerchantInfoPage(transactionData.getSominfo() != null ? transactionData.getSominfo().booleanValue() : false);

            return obneToRequest;
        } else if (operation == RequestType.PurchasePinCharge.INSTANCE) {
            ChargeRequest chargeRequest = new ChargeRequest();
            chargeRequest.setOpcode(operation);
            fillRequest(chargeRequest, transactionData);

            if (transactionData.getInquiry() != null) {
                // Only the first two inquiry entries are used to build the products; any non-null
                // inquiry array is read at indexes 0 and 1.
                chargeRequest.setProducts(ChargeProducts.of(transactionData.getInquiry()[0], transactionData.getInquiry()[1]));
            }
            chargeRequest.setChargeType(MobileChargeType.PIN);
            chargeRequest.setMobileNumber(transactionData.getMerchantOrigin());
            chargeRequest.setMobileOperator(operatorRepository.findById(transactionData.getOperationType()));
            return chargeRequest;
        } else if (operation == RequestType.PurchaseDirectCharge.INSTANCE) {
            ChargeRequest chargeRequest = new ChargeRequest();
            chargeRequest.setOpcode(operation);
            fillRequest(chargeRequest, transactionData);

            if (transactionData.getInquiry() != null) {
                chargeRequest.setProducts(ChargeProducts.of(transactionData.getInquiry()[0], transactionData.getInquiry()[1]));
            }
            // Unlike the PIN branch, the charge type here comes from the transaction's card type,
            // and the auto-renew setting is copied over.
            chargeRequest.setChargeType(MobileChargeType.getInstance(transactionData.getCardType()));
            chargeRequest.setMobileNumber(transactionData.getMerchantOrigin());
            chargeRequest.setMobileOperator(operatorRepository.findById(transactionData.getOperationType()));
            chargeRequest.setAutoChargeEnabled(transactionData.isAutoRenew());
            return chargeRequest;
        } else if (operation == RequestType.MobileBillPayment.INSTANCE) {
            //creating mobile bill request to navigate
            MobilePhoneBillPaymentRequest billPaymentRequest = new MobilePhoneBillPaymentRequest();
            fillRequest(billPaymentRequest, transactionData);
            billPaymentRequest.setMobileNumber(transactionData.getMerchantOrigin());
            billPaymentRequest.setMobileOperator(operatorRepository.findById(transactionData.getOperationType()));
            // The same isDataAvailable value both sets disableAmount2 and is passed to
            // parseBillInfo.
            billPaymentRequest.setDisableAmount2(transactionData.isDataAvailable());
            if (transactionData.getInquiry() != null) {
                billPaymentRequest.parseBillInfo(transactionData.getInquiry(), transactionData.getDescription(), transactionData.isDataAvailable());
            }
            if (transactionData.getBillType() != null) {
                // Bill type 1 maps to mid term, 2 to end term and 3 to user prefer; any other
                // number becomes a manual amount. A null bill type leaves the request's default in
                // place.
                switch (transactionData.getBillType()) {
                    case 1:
                        billPaymentRequest.setBillType(MobileBillType.MID_TERM);
                        break;
                    case 2:
                        billPaymentRequest.setBillType(MobileBillType.END_TERM);
                        break;
                    case 3:
                        billPaymentRequest.setBillType(MobileBillType.USER_PREFER);
                        break;
                    default:
                        billPaymentRequest.setBillType(MobileBillType.MANUAL_AMOUNT);
                        break;
                }
            }
            return billPaymentRequest;
        } else if (operation == RequestType.OtherBillPayment.INSTANCE) {
            ServiceBillRequest serviceBillRequest = new ServiceBillRequest();
            fillRequest(serviceBillRequest, transactionData);
            serviceBillRequest.setBillId(transactionData.getBillId());
            serviceBillRequest.setPaymentId(transactionData.getPaymentId());
            return serviceBillRequest;
        } else if (operation == RequestType.DradeTiaPackage.INSTANCE) {
            Package3GRequest package3GRequest = new Package3GRequest();
            fillRequest(package3GRequest, transactionData);
            package3GRequest.setMobileNumber(transactionData.getMerchantOrigin());
            // The package code is copied only when present; it is also what the product loop below
            // matches against.
            if (transactionData.getThirdGatewayCode() != null) {
                package3GRequest.setNotificationPackageCode(transactionData.getThirdGatewayCode());
            }
            // The operator is set only when the operator flag is on and an operation type exists;
            // otherwise the request's operator is left unset.
            if (preferences.getBoolean("show_mobile_operator", false)
                    && transactionData.getOperationType() != null) {
                package3GRequest.setMobileOperator(operatorRepository.findById(transactionData.getOperationType()));
            }
            if (transactionData.getJsonInquiry() != null) {
                Package3gInquiryResult result = Json.fromJson(transactionData.getJsonInquiry(), Package3gInquiryResult.class);
                // A JSON that parses to null leaves description, products and selection unset, so
                // handleNotification routes to the DradeTia package screen.
                if (result != null) {
                    package3GRequest.setAmountDescription(result.getAdditionalInfo());              //set description
                    package3GRequest.setServerData(result.getSummaryDescription());
                    PackageProductList productList = result.getProducts();
                    if (productList != null) {
                        package3GRequest.setSimId(productList.getSelectedSimType());        //set selected sim card type
                        package3GRequest.setProducts(productList);
                        //select the first product whose code matches the notification's package code
                        for (Package3gProduct product : productList.getProducts()) {
                            // The gateway code is compared in string form, so code 42 matches a
                            // product whose code is "42". A null gateway code becomes the string
                            // "null". The first match wins; with no match the selected product
                            // stays null.
                            if (StringUtils.equalsNullSafe(product.getCode(), "" + transactionData.getThirdGatewayCode())) {
                                package3GRequest.setSelectedProduct(product);
                                break;
                            }
                        }
                    }
                }
            }
            return package3GRequest;
        } else
            return null;
    }

}
