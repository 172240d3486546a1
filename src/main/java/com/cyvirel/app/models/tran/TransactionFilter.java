/*
 * Models one transaction-list filter as a category (state, date or payment type) paired with a
 * sub-type. TransactionFilterSubType ties each option to a string resource id, to the OpCode and
 * SubOpCode values it matches, and to an optional extra-data slot. Filters compare and hash only
 * by type and sub-type, so a set or list lookup ignores the selected flag. Parceling writes just
 * the two enum ordinals.
 */
package com.cyvirel.app.models.tran;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.activities.transaction.FilterSubTypeExtraData;

import com.cyvirel.app.webservices.api.OpCode;
import ir.welvotra.android.core.legacy.network.SubOpCode;

import com.dorlerio.aspardproject.app.R;

public class TransactionFilter implements Parcelable {
    public TransactionFilterType type;
    public TransactionFilterSubType subType;
    public boolean selected;

    /**
     * Leaves selected false.
     */
    public TransactionFilter(TransactionFilterType type, TransactionFilterSubType subType) {
        this.type = type;
        this.subType = subType;
    }

    /**
     * Always files the filter under PAYMENT_TYPE, whatever sub-type is passed, and sets its
     * selected state.
     */
    public TransactionFilter(TransactionFilterSubType subType, boolean selected) {
        this.selected = selected;
        this.type = TransactionFilterType.PAYMENT_TYPE;
        this.subType = subType;
    }

    public TransactionFilterSubType getSubType() {
        return subType;
    }

    public TransactionFilterType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only type and subType count. Two filters that differ only in selected are equal, which
     * matches hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransactionFilter that = (TransactionFilter) o;

        if (type != that.type) return false;
        return subType == that.subType;
    }

    /**
     * Standard 31-multiplier combination of the same two fields equals uses. Nulls count as 0.
     */
    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores enum ordinals, so type and subType must be non-null here. Reordering or inserting
     * enum constants changes what an already written parcel decodes to. The selected flag is not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type.ordinal());
        dest.writeInt(this.subType.ordinal());
    }

    /**
     * Indexes values() with the ordinals written by writeToParcel. An out-of-range int throws
     * ArrayIndexOutOfBoundsException. The selected field comes back as its default, false.
     */
    public TransactionFilter(Parcel in) {
        this.type = TransactionFilterType.values()[in.readInt()];
        this.subType = TransactionFilterSubType.values()[in.readInt()];

    }

    public static final Creator<TransactionFilter> CREATOR = new Creator<TransactionFilter>() {
        @Override
        public TransactionFilter createFromParcel(Parcel source) {
            return new TransactionFilter(source);
        }

        @Override
        public TransactionFilter[] newArray(int size) {
            return new TransactionFilter[size];
        }
    };

    public enum TransactionFilterType {
        PAYMENT_STATE,
        PAYMENT_DATE,
        PAYMENT_TYPE;
    }


    /**
     * Each constant carries a display string id, the OpCodes and SubOpCodes it covers, and an
     * extra-data slot that starts null for every constant.
     */
    public enum TransactionFilterSubType {

        /**
         * State and date entries hold single-element arrays containing null rather than empty
         * arrays. Code iterating these lists sees one null element.
         */
        SUCCESSFUL(R.string.filter_type_success, new OpCode[]{null}, new SubOpCode[]{null}, null),
        UNSUCCESSFUL(R.string.filter_type_unsuccess, new OpCode[]{null}, new SubOpCode[]{null}, null),
        INDETERMINATE(R.string.filter_type_unknwon, new OpCode[]{null}, new SubOpCode[]{null}, null),
        //product type
        PURCHASE_PINCHARGE(R.string.pin_charge_filter, new OpCode[]{OpCode.PURCHASE_PIN_CHARGE}, new SubOpCode[]{SubOpCode.NONE}, null),
        /**
         * The same OpCode may appear under several sub-types. For example, PURCHASE_PIN_CHARGE is
         * listed under both PURCHASE_PINCHARGE and PURCHASE_CHARGE, so filters can overlap.
         */
        PURCHASE_CHARGE(R.string.direct_charge_filter, new OpCode[]{OpCode.PURCHASE_DIRECT_CHARGE, OpCode.PURCHASE_PIN_CHARGE}, new SubOpCode[]{SubOpCode.NONE}, null),
        OTHER_BILLPAYMENT(R.string.payment_bill_filter, new OpCode[]{OpCode.OTHER_BILL_PAYMENT, OpCode.TELE_PAYMENT}, new SubOpCode[]{SubOpCode.NONE, SubOpCode.WEB_PAYMENT_BILL}, null),
        PHONE_BILLPAYMENT(R.string.phone_bill_filter, new OpCode[]{OpCode.PHONE_BILL_PAYMENT, OpCode.MOBILE_BILL_PAYMENT}, new SubOpCode[]{SubOpCode.NONE}, null),
        OBNETO(R.string.ap_telepardaz_business_title, new OpCode[]{OpCode.TELE_PAYMENT}, new SubOpCode[]{SubOpCode.TELE_PAYMENT}, null),
        DONATECHARITY(R.string.charity_filter, new OpCode[]{OpCode.DONATE_CHARITY, OpCode.TELE_PAYMENT}, new SubOpCode[]{SubOpCode.NONE, SubOpCode.WEB_PAYMENT_CHARITY}, null),
        PURCHASE_WIMAXCHARGE(R.string.wimax_charge, new OpCode[]{OpCode.PURCHASE_WIMAX_CHARGE}, new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_3GPACKAGE(R.string._3g_package_filter, new OpCode[]{OpCode.PURCHASE_3G_PACKAGE}, new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_ADSL_INTERNET(R.string.adls_filter, new OpCode[]{OpCode.PURCHASE_ADSL, OpCode.TELE_PAYMENT}, new SubOpCode[]{SubOpCode.NONE, SubOpCode.WEB_PURCHASE_ADSL}, null),
        /**
         * Groups the wimax, 3G and ADSL OpCodes plus TELE_PAYMENT under one internet entry. The
         * SubOpCode list stays at NONE and WEB_PURCHASE_ADSL.
         */
        PURCHASE_INTERNET(R.string.internet_package, new OpCode[]{OpCode.PURCHASE_WIMAX_CHARGE, OpCode.PURCHASE_3G_PACKAGE, OpCode.PURCHASE_ADSL, OpCode.TELE_PAYMENT},
                new SubOpCode[]{SubOpCode.NONE, SubOpCode.WEB_PURCHASE_ADSL}, null),
        CARDTRANSFER(R.string.card_to_card_transfer, new OpCode[]{OpCode.CARD_TRANSFER}, new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_TRAINTICKET(R.string.ap_tourism_train_ticket_text, new OpCode[]{OpCode.PURCHASE_TRAIN_TICKET}, new SubOpCode[]{SubOpCode.NONE}, null),
        CHARGEWALLET(R.string.wallet_charge, new OpCode[]{OpCode.CHARGE_WALLET, OpCode.CHARGE_CREDIT, OpCode.CREDIT_PAY_BY_CARD, OpCode.PAY_BY_CREDIT, OpCode.WALLET_WITHDRAW, OpCode.WALLET_TRANSFER},
                new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_FLIGHT(R.string.ap_tourism_airplane_ticket_label, new OpCode[]{OpCode.PURCHASE_FLIGHT_TICKET, OpCode.PURCHASE_INTER_FLIGHT_TICKET}, new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_BUS(R.string.ap_tourism_bus_ticket_label, new OpCode[]{OpCode.PURCHASE_BUS_TICKET}, new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_TRAFFICPLAN(R.string.purchase_traffic_plan, new OpCode[]{OpCode.PURCHASE_TRAFFIC_PLAN, OpCode.RESERVE_TRAFFIC_PLAN}, new SubOpCode[]{SubOpCode.NONE}, null),
        RESERVE_PARKING(R.string.parking_reservation, new OpCode[]{OpCode.RESERVE_PARKING}, new SubOpCode[]{SubOpCode.NONE}, null),
        INSURANCEPAYMENT(R.string.insurance_filter, new OpCode[]{OpCode.INSURANCE_PAYMENT, OpCode.INSURANCE_PAY_REST, OpCode.THIRD_PARTY_INSURANCE_PAYMENT}, new SubOpCode[]{SubOpCode.NONE}, null),
        TRADE_DEPOSIT_MONEY(R.string.trade_deposit_money, new OpCode[]{OpCode.TRADE_MY_ACCOUNT_DEPOSIT_MONEY}, new SubOpCode[]{SubOpCode.NONE}, null),
        PURCHASE_POS(R.string.pos_purchase, new OpCode[]{OpCode.POS_PURCHASE}, new SubOpCode[]{SubOpCode.NONE}, null),
        OTHER(R.string.others, new OpCode[]{OpCode.TELE_PAYMENT}, new SubOpCode[]{SubOpCode.WEB_PAYMENT}, null),
        //Date
        TODAY(R.string.date_today, new OpCode[]{null}, new SubOpCode[]{null}, null),
        THISWEEK(R.string.recent_week, new OpCode[]{null}, new SubOpCode[]{null}, null),
        THISMONTH(R.string.date_this_month, new OpCode[]{null}, new SubOpCode[]{null}, null),
        /**
         * The only date entry whose label is not fixed. Its actual range can be attached through
         * setFilterSubTypeExtraDataAbs, for example as a TimeInterval.
         */
        TIMEINTERVAL(R.string.ap_general_empty_zero_length_string, new OpCode[]{null}, new SubOpCode[]{null}, null),
        DIGITAL_SIGN(R.string.ap_digital_sign_title, new OpCode[]{OpCode.DIGITAL_SIGN_PAYMENT}, new SubOpCode[]{SubOpCode.NONE}, null);


        private int textID;
        private OpCode[] opCodeList;
        private SubOpCode[] subOpcodeList;
        /**
         * Enum constants are process-wide singletons, so this field is shared state. A value set
         * by one screen is visible to every user of the constant until it is replaced.
         */
        private FilterSubTypeExtraData filterSubTypeExtraDataAbs;

        TransactionFilterSubType(int textID, OpCode[] opCodeList, SubOpCode[] subOpcodeList, FilterSubTypeExtraData filterSubTypeExtraDataAbs) {
            this.textID = textID;
            this.opCodeList = opCodeList;
            this.filterSubTypeExtraDataAbs = filterSubTypeExtraDataAbs;
            this.subOpcodeList = subOpcodeList;
        }

        public FilterSubTypeExtraData getFilterSubTypeExtraDataAbs() {
            return filterSubTypeExtraDataAbs;
        }

        public OpCode[] getOpcodeList() {
            return opCodeList;
        }

        public SubOpCode[] getSubOpcodeList() {
            return subOpcodeList;
        }

        public int getTextId() {
            return textID;
        }

        /**
         * Despite its name, looks a constant up by string resource id, not by text. It scans
         * values() in declaration order, returns the first match, and returns null when no
         * constant uses the id.
         */
        public static TransactionFilterSubType fromString(int textId) {
            for (TransactionFilterSubType transactionFilterSubType : values()) {
                if (transactionFilterSubType.textID == textId) {
                    return transactionFilterSubType;
                }
            }

            return null;
        }

        /**
         * Mutates the shared enum constant rather than a copy. See the field note above.
         */
        public void setFilterSubTypeExtraDataAbs(FilterSubTypeExtraData filterSubTypeExtraDataAbs) {
            this.filterSubTypeExtraDataAbs = filterSubTypeExtraDataAbs;
        }
    }
}
