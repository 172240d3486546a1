package com.cyvirel.app.models.tele;

import app.text.StringUtils;
import ir.welvotra.android.core.json.Json;

import java.util.Objects;

import ir.welvotra.android.appayment.core.model.Cvv2Status;
import com.cyvirel.app.models.persistent.CardTokenizeType;
import com.cyvirel.app.models.profile.base.CurrencyInfo;
import com.cyvirel.app.models.profile.tele.TeleRequest;

import java.math.BigDecimal;

public final class ObneTo {

    /**
     * Merchant inquiry result read from a positional string array. Indices 0 to 10 are required,
     * and 16 to 18 are optional.
     */
    public static final class InquiredMerchant {
        public final Cvv2Status cvv2Status;
        public final TeleRequest.DistributorMobileStatus distributorMobileStatus;
        public final TeleRequest.PaymentIdStatus paymentIdStatus;
        public final String serverData;

        public final String merchantCode;
        public final String merchantName;
        public final String logoURL;
        public final String description;

        public final AmountStatus amountStatus;
        public final String amount;
        public final BigDecimal currencyAmount;

        public final String defaultCardId;
        /**
         * These are always null for an inquired merchant.
         */
        public final String paymentId = null;
        public final String distributorMobileNo = null;
        public final String token = null;
        public final AutoSettleStatus autoSettleStatus = null;
        public final CurrencyInfo currencyInfo;

        public long defaultTokenizeType;

        public InquiredMerchant(String[] extraData) {
            // A null array fails here with this message rather than at the first index read.
            Objects.requireNonNull(extraData, "extra data can not be null");
            this.serverData = extraData[0];
            this.cvv2Status = Cvv2Status.fromProtocol(extraData[1]);
            this.paymentIdStatus = TeleRequest.PaymentIdStatus.fromProtocol(extraData[2]);
            this.distributorMobileStatus = TeleRequest.DistributorMobileStatus.fromProtocol(extraData[3]);
            this.defaultCardId = extraData[4];
            this.merchantCode = extraData[5];
            this.merchantName = extraData[6];
            this.logoURL = extraData[7];
            this.description = extraData[8];
            this.amountStatus = AmountStatus.fromProtocol(extraData[9]);
            this.amount = extraData[10];

            //Parse default tokenize type
            if (extraData.length > 16 && StringUtils.parseLongOrNull(extraData[16]) != null) {
                this.defaultTokenizeType = StringUtils.parseLongOrNull(extraData[16]);
            } else {
                this.defaultTokenizeType = CardTokenizeType.NORMAL_CARD;
            }

            // Every branch below assigns both currencyAmount and currencyInfo because they are
            // final, so dropping an else stops compilation. Index 17 is read only when index 18
            // exists, so an array of exactly 18 entries gets no currency data.
            if (extraData.length > 18) /*initial currency info*/ {
                String currencyInfoText = extraData[18];
                if (!StringUtils.isEmpty(currencyInfoText)) {
                    this.currencyInfo = Json.fromJson(currencyInfoText, CurrencyInfo.class);
                    // A currency amount is kept only when the amount is payable and index 17 is
                    // non-empty. Non-numeric text at index 17 throws NumberFormatException.
                    if (amountStatus != AmountStatus.CAN_NOT_BE_PAID) {
                        if (!StringUtils.isEmpty(extraData[17])) {
                            this.currencyAmount = new BigDecimal(extraData[17]);
                        } else {
                            this.currencyAmount = null;
                        }
                    } else {
                        this.currencyAmount = null;
                    }
                } else {
                    this.currencyAmount = null;
                    this.currencyInfo = null;
                }
            } else {
                this.currencyAmount = null;
                this.currencyInfo = null;
            }
        }
    }

    public enum AmountStatus {
        FORCE("1"), OPTIONAL("2"), CAN_NOT_BE_PAID("3");
        public final String protocolVal;

        AmountStatus(String protocolVal) {
            this.protocolVal = protocolVal;
        }

        public String toProtocol() {
            return this.protocolVal;
        }

        /**
         * Unknown or null input maps to OPTIONAL instead of failing. equals is called on the
         * constant, so a null argument does not throw.
         */
        public static AmountStatus fromProtocol(String protocolVal) {
            for (AmountStatus status : values()) {
                if (status.protocolVal.equals(protocolVal)) {
                    return status;
                }
            }
            return OPTIONAL;
        }
    }

    public enum AutoSettleStatus {
        AUTO_SETTLE("1"), AUTO_REVERSE("0");

        public final String protocolVal;

        AutoSettleStatus(String protocolVal) {
            this.protocolVal = protocolVal;
        }

        /**
         * Unknown or null input maps to AUTO_REVERSE.
         */
        public static AutoSettleStatus fromProtocol(String protocolVal) {
            for (AutoSettleStatus status : values()) {
                if (status.protocolVal.equals(protocolVal)) {
                    return status;
                }
            }
            return AUTO_REVERSE;
        }
    }

    /**
     * Subset of an inquired merchant that round-trips through a semicolon-joined string.
     */
    public static final class NotificationMerchantInfo {
        public final String merchantName;
        public final TeleRequest.PaymentIdStatus paymentIdStatus;
        public final TeleRequest.DistributorMobileStatus distributorMobileStatus;
        public final Cvv2Status cvv2Status;

        public NotificationMerchantInfo(InquiredMerchant inquiredMerchant) {
            // Fails at once on null instead of at the first field read.
            if (inquiredMerchant == null) {
                throw new NullPointerException();
            }
            this.merchantName = inquiredMerchant.merchantName;
            this.paymentIdStatus = inquiredMerchant.paymentIdStatus;
            this.distributorMobileStatus = inquiredMerchant.distributorMobileStatus;
            this.cvv2Status = inquiredMerchant.cvv2Status;
        }

        /**
         * Field order must match the string constructor: name, payment-id status, mobile status,
         * cvv2 status.
         */
        public String toProtocol() {
            return StringUtils.joinWith(";", new Object[]{this.merchantName, this.paymentIdStatus.toProtocol(), this.distributorMobileStatus.toProtocol(), this.cvv2Status.toProtocol()});
        }

        public NotificationMerchantInfo(String inquiredMerchantData) {
            // The limit of 4 keeps any extra semicolons in the last part, so "a;b;c;d;e" gives a
            // cvv2 part of "d;e". A merchant name containing ';' shifts every later field. Fewer
            // than four parts throws ArrayIndexOutOfBoundsException.
            String[] parts = StringUtils.toStringOrEmpty((Object) inquiredMerchantData).split(";", 4);
            this.merchantName = parts[0];
            this.paymentIdStatus = TeleRequest.PaymentIdStatus.fromProtocol(parts[1]);
            this.distributorMobileStatus = TeleRequest.DistributorMobileStatus.fromProtocol(parts[2]);
            this.cvv2Status = Cvv2Status.fromProtocol(parts[3]);
        }
    }
}
