/*
 * Turns the TransactionData of a push notification into the request object for one payment
 * operation. toPaymentRequest picks a branch by operation code and creates the matching request
 * type. fillGeneralFields then copies the amount, card, server data and notification source onto
 * it, and the branch copies the fields that operation uses. Null data and unknown operation codes
 * give null. TransactionData is only read through its getters.
 */
package com.cyvirel.app.models.profile;

import com.cyvirel.app.models.profile.tele.AmountStatus;
import shared.helper.base.common.util.ImageHelper;

import com.cyvirel.app.models._3g.Package3gInquiryResult;
import com.cyvirel.app.models._3g.Package3gProduct;
import com.cyvirel.app.models._3g.PackageProductList;
import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.charge.ChargeProducts;
import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.common.MobileOperator;
import com.cyvirel.app.models.persistent.push.TransactionData;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.base.IRequest;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.charity.CharityRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.mvp.wallet.model.WageModel;
import com.cyvirel.app.webservices.api.OpCode;

import core.app.common.prefs.EmptyViewInitializer;

import java.util.List;

public final class NotificationAdapter {
    /**
     * Used by every branch. The amount goes through orEmpty, a card is attached only when the card
     * text is non-empty, server data is copied as is, and the source type is marked as
     * notification.
     */
    public static void fillGeneralFields(AbsRequest request, TransactionData transactionData) {
        request.setAmount(ImageHelper.orEmpty(transactionData.getAmount()));
        if (!ImageHelper.isEmpty(transactionData.getCard())) {
            request.setCard(CardProfile.fromNotification(transactionData.getCard()));
        }

        request.setServerData(transactionData.getServerData());
        request.setSourceType(IRequest.SourceType.NOTIFICATION);
    }

    /**
     * An instance method, unlike fillGeneralFields. The result is cast unchecked to T, so the
     * caller must expect the request class for the given code, for example TeleRequest for
     * TELE_PAYMENT. A mismatched type fails with a ClassCastException where the caller uses the
     * result.
     */
    public <T extends AbsRequest> T toPaymentRequest
            (OpCode opCode, TransactionData transactionData) {
        if (transactionData == null) {
            return null;
        }

        if (opCode == OpCode.TELE_PAYMENT) {
            TeleRequest obnetoRequest = new TeleRequest();
            fillGeneralFields(obnetoRequest, transactionData);
            // The merchant info text is parsed once and its flags are copied onto the request.
            // When it is null, none of these setters run.
            if (transactionData.getMerchantInfo() != null) {
                TeleRequest.MerchantInfo merchantInfo = new TeleRequest.MerchantInfo(transactionData.getMerchantInfo());
                obnetoRequest.setMerchantInfo(merchantInfo);
                obnetoRequest.setCvv2Status(merchantInfo.cvv2Status);
                obnetoRequest.setMerchantName(ImageHelper.orEmpty(merchantInfo.merchantName));
                obnetoRequest.setDistributorMobileStatus(merchantInfo.distributorMobileStatus);
                obnetoRequest.setPaymentIdStatus(merchantInfo.paymentIdStatus);
            }

            // The numeric status is converted to text because fromProtocol takes the protocol
            // string, so 2 is passed as "2".
            if (transactionData.getAmountStatus() != null) {
                obnetoRequest.setAmountStatus(
                        AmountStatus
                                .fromProtocol(transactionData.getAmountStatus().toString()));
            }

            obnetoRequest.setMerchantCode(ImageHelper.orDefault(transactionData.getMerchantCode()));
            obnetoRequest.setDescription(ImageHelper.orEmpty(transactionData.getDescription()));
            obnetoRequest.setInquiryId(ImageHelper.orEmpty(transactionData.getObnetoInquiryId()));

            obnetoRequest
                    .setDistributorMobileNo(ImageHelper.orEmpty(transactionData.getDistributeMobileNo()));
            obnetoRequest.setPaymentId(ImageHelper.orEmpty(transactionData.getPaymentId()));

            obnetoRequest.setCurrencyAmount(transactionData.getCurrencyAmount());
            obnetoRequest.setCurrencyInfo(transactionData.getCurrencyInfo());
            obnetoRequest.setToken(ImageHelper.orEmpty(transactionData.getToken()));
            obnetoRequest.setAsanPaymentStatus(transactionData.getAsanPaymentStatus());

            obnetoRequest.setPageDescription(transactionData.getPageDescription());
            obnetoRequest.setMerchantLogoUrl(transactionData.getLogoUrl());

            // Both lists stay null when there is no wage text. Otherwise getTransactionWageModel
            // parses the JSON again on each call, which happens three times here.
            List<WageModel> cardWageList = null;
            List<WageModel> walletWageList = null;
            if (transactionData.getTransactionWageModel() != null) {
                cardWageList = transactionData.getTransactionWageModel().getCardWages();
                walletWageList = transactionData.getTransactionWageModel().getWalletWages();
            }
            obnetoRequest.setCardWageList(cardWageList);
            obnetoRequest.setWalletWageList(walletWageList);

            // The company id is sent as text, so 15 becomes "15", and a missing id becomes an
            // empty string.
            obnetoRequest.setMerchantCompanyId(transactionData.getMerchantCompanyId() != null
                    ? transactionData.getMerchantCompanyId().toString() : "");

            obnetoRequest.setMerchantCompanyName(transactionData.getMerchantCompanyName());
            obnetoRequest.setMerchantCompanyList(transactionData.getMerchantCompanyList());

            return (T) obnetoRequest;
        } else if (opCode == OpCode.PURCHASE_PIN_CHARGE) {
            ChargeRequest chargeRequest = new ChargeRequest();

            // The op code is set explicitly because PIN and direct charges share the ChargeRequest
            // class.
            chargeRequest.setOpCode(opCode);
            fillGeneralFields(chargeRequest, transactionData);

            // Products come from the first two inquiry entries, so a non-null array needs at least
            // two elements.
            if (transactionData.getInquiryExtraData() != null) {
                chargeRequest
                        .setProducts(ChargeProducts.fromProtocol(
                                transactionData.getInquiryExtraData()[0],
                                transactionData.getInquiryExtraData()[1]));
            }

            chargeRequest.setChargeType(MobileChargeType.PIN);
            chargeRequest.setMobileNumber(transactionData.getMobileNumber());
            chargeRequest.setMobileOperator(MobileOperator.getInstance(transactionData.getMobileOperator()));

            return (T) chargeRequest;
        } else if (opCode == OpCode.PURCHASE_DIRECT_CHARGE) {
            ChargeRequest chargeRequest = new ChargeRequest();
            chargeRequest.setOpCode(opCode);
            fillGeneralFields(chargeRequest, transactionData);

            if (transactionData.getInquiryExtraData() != null) {
                chargeRequest
                        .setProducts(ChargeProducts.fromProtocol(
                                transactionData.getInquiryExtraData()[0],
                                transactionData.getInquiryExtraData()[1]));
            }

            // Unlike the PIN branch, the charge type comes from the notification and the auto
            // recharge flag is copied.
            chargeRequest.setChargeType(MobileChargeType.getInstance(transactionData.getDirectChargeType()));
            chargeRequest.setMobileNumber(transactionData.getMobileNumber());
            chargeRequest
                    .setMobileOperator(MobileOperator.getInstance(transactionData.getMobileOperator()));
            chargeRequest.setEnableAutoCharge(transactionData.isEnableAutoRecharge());

            return (T) chargeRequest;
        } else if (opCode == OpCode.MOBILE_BILL_PAYMENT) {
            MobilePhoneBillPaymentRequest mobilePhoneBillPaymentRequest =
                    new MobilePhoneBillPaymentRequest();

            fillGeneralFields(mobilePhoneBillPaymentRequest, transactionData);
            mobilePhoneBillPaymentRequest.setMobileNumber(transactionData.getMobileNumber());
            mobilePhoneBillPaymentRequest
                    .setMobileOperator(MobileOperator.getInstance(transactionData.getMobileOperator()));
            // disableAmount is applied before the inquiry data is handled, and it is also passed
            // to initWithInquiryExtraData together with the description.
            mobilePhoneBillPaymentRequest.setDisableAmount2(transactionData.isDisableAmount());

            if (transactionData.getInquiryExtraData() != null) {
                mobilePhoneBillPaymentRequest.initWithInquiryExtraData(
                        transactionData.getInquiryExtraData(),
                        transactionData.getDescription(),
                        transactionData.isDisableAmount()
                );
            }

            // The bill type is set after the inquiry data and is left unset when the code is null.
            // 1 gives MID_TERM, 2 END_TERM and 3 USER_PREFER, while any other value, such as 0 or
            // 4, gives MANUAL_AMOUNT.
            if (transactionData.getMobileBillType() != null) {
                switch (transactionData.getMobileBillType()) {
                    case 1:
                        mobilePhoneBillPaymentRequest.setBillType(MobileBillType.MID_TERM);
                        break;
                    case 2:
                        mobilePhoneBillPaymentRequest.setBillType(MobileBillType.END_TERM);
                        break;
                    case 3:
                        mobilePhoneBillPaymentRequest.setBillType(MobileBillType.USER_PREFER);
                        break;
                    default:
                        mobilePhoneBillPaymentRequest.setBillType(MobileBillType.MANUAL_AMOUNT);
                }
            }

            return (T) mobilePhoneBillPaymentRequest;
        } else if (opCode == OpCode.OTHER_BILL_PAYMENT) {
            ServiceBillRequest serviceBillRequest = new ServiceBillRequest();
            fillGeneralFields(serviceBillRequest, transactionData);

            // The bill id and payment id are copied as is, including null.
            serviceBillRequest.setBillId(transactionData.getServiceBillId());
            serviceBillRequest.setPaymentId(transactionData.getServiceBillPaymentId());

            return (T) serviceBillRequest;
        } else if (opCode == OpCode.DONATE_CHARITY) {
            CharityRequest charityRequest = new CharityRequest();
            fillGeneralFields(charityRequest, transactionData);
            // Null codes are skipped, so the request keeps its own defaults for them.
            if (transactionData.getDonationServiceCode() != null) {
                charityRequest.setServiceCode(transactionData.getDonationServiceCode());
            }

            if (transactionData.getDonationMerchantCode() != null) {
                charityRequest.setMerchantCode(transactionData.getDonationMerchantCode());
            }

            return (T) charityRequest;
        } else if (opCode == OpCode.PURCHASE_3G_PACKAGE) {
            Package3GRequest package3gRequest = new Package3GRequest();
            fillGeneralFields(package3gRequest, transactionData);
            package3gRequest.setMobileNumber(transactionData.getMobileNumber());
            if (transactionData.getA3GPackageCode() != null) {
                package3gRequest.setNotificationPackageCode(transactionData.getA3GPackageCode());
            }

            // The operator is set only when the "show_mobile_operator" flag is on, which is off by
            // default, and an operator code is present.
            if (EmptyViewInitializer.getFlag("show_mobile_operator", false)) {
                if (transactionData.getMobileOperator() != null) {
                    package3gRequest.setMobileOperator(MobileOperator
                            .getInstance(transactionData.getMobileOperator()));
                }
            }

            // Parsed inquiry data overrides the server data set by fillGeneralFields, so this step
            // must run after that call.
            if (transactionData.getInquiryJsonExtraData() != null) {
                Package3gInquiryResult inquiryResult = ImageHelper.fromJson(transactionData.getInquiryJsonExtraData()
                        , Package3gInquiryResult.class);
                if (inquiryResult != null) {
                    package3gRequest.setAmountDescription(inquiryResult.getAmountDescription());
                    package3gRequest.setServerData(inquiryResult.getServerData());
                    PackageProductList list = inquiryResult.getProductsList();
                    if (list != null) {
                        // The SIM id and product list come from the inquiry result. The product
                        // loop below expects getProducts to return a non-null list.
                        package3gRequest.setSimId(list.getCurrentSimId());
                        package3gRequest.setProductsList(list);

                        // Select the product matching the notified package code
                        for (Package3gProduct product : list.getProducts()) {
                            // The package code is compared as text, so 42 is matched against "42",
                            // and a null code becomes the text "null". The first matching product
                            // wins.
                            if (ImageHelper.isEqual(product.getPackageCode(), "" + transactionData.getA3GPackageCode())) {
                                package3gRequest.setSelectedProduct(product);
                                break;
                            }
                        }
                    }
                }
            }

            return (T) package3gRequest;
        }

        // Reached for any other operation code, which gives the caller null rather than an
        // exception.
        return null;
    }
}
