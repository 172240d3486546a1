/*
 * Defines the transaction-type filters for the transactions list. Each constant pairs a numeric id
 * and a string resource with the op codes and sub op codes it covers. One op code can sit in
 * several filters, so fromOpCode resolves it by declaration order. Constants pass between Android
 * components as Parcelables written by name and rebuilt with valueOf, which ties parcelled data to
 * the constant names.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.dorlerio.aspardproject.app.R;

import kotlin.collections.CollectionsKt;

public enum TranTypeFilterEnum implements Parcelable, app.labels.LocalizedLabel {
    /**
     * Declaration order matters to fromOpCode. PURCHASE_PINCHARGE comes before PURCHASE_CHARGE, so
     * a PURCHASE_PIN_CHARGE code resolves to PURCHASE_PINCHARGE and never to the broader filter.
     */
    PURCHASE_PINCHARGE(1, R.string.pin_charge, CollectionsKt.listOf(OpCode.PURCHASE_PIN_CHARGE.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    TRADE_DEPOSIT_MONEY(2, R.string.trade_deposit_money, CollectionsKt.listOf(OpCode.TRADE_MY_ACCOUNT_DEPOSIT_MONEY.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_CHARGE(3, R.string.direct_charge_filter, CollectionsKt.listOf(OpCode.PURCHASE_DIRECT_CHARGE.getCode(), OpCode.PURCHASE_PIN_CHARGE.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    /**
     * The TELE_PAYMENT op code appears in five filters, and OTHER_BILLPAYMENT is the first of
     * them. fromOpCode therefore returns it, or an earlier match, for that code, and never OBNETO,
     * PURCHASE_ADSL_INTERNET, PURCHASE_INTERNET or OTHER.
     */
    OTHER_BILLPAYMENT(4, R.string.payment_bill_filter, CollectionsKt.listOf(OpCode.OTHER_BILL_PAYMENT.getCode(), OpCode.TELE_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode(), SubOpCode.WEB_PAYMENT_BILL.getCode())),
    PHONE_BILLPAYMENT(5, R.string.phone_bill_filter, CollectionsKt.listOf(OpCode.PHONE_BILL_PAYMENT.getCode(), OpCode.MOBILE_BILL_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    OBNETO(6, R.string.tele_payment_filter, CollectionsKt.listOf(OpCode.TELE_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.TELE_PAYMENT.getCode())),
    DONATECHARITY(7, R.string.charity_filter, CollectionsKt.listOf(OpCode.DONATE_CHARITY.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_WIMAXCHARGE(8, R.string.wimax_charge, CollectionsKt.listOf(OpCode.PURCHASE_WIMAX_CHARGE.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_3GPACKAGE(9, R.string._3g_package_filter, CollectionsKt.listOf(OpCode.PURCHASE_3G_PACKAGE.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_ADSL_INTERNET(10, R.string.adls_filter, CollectionsKt.listOf(OpCode.PURCHASE_ADSL.getCode(), OpCode.TELE_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode(), SubOpCode.WEB_PURCHASE_ADSL.getCode())),
    /**
     * Combines the op codes of the WiMAX, 3G and ADSL filters with TELE_PAYMENT. Its sub-code list
     * has two entries against four op codes, so the two lists are not paired position by position.
     */
    PURCHASE_INTERNET(11, R.string.internet_package
            , CollectionsKt.listOf(OpCode.PURCHASE_WIMAX_CHARGE.getCode(), OpCode.PURCHASE_3G_PACKAGE.getCode(),
            OpCode.PURCHASE_ADSL.getCode(), OpCode.TELE_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode(), SubOpCode.WEB_PURCHASE_ADSL.getCode())),
    CARDTRANSFER(12, R.string.card_to_card_transfer, CollectionsKt.listOf(OpCode.CARD_TRANSFER.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_TRAINTICKET(13, R.string.train_ticket, CollectionsKt.listOf(OpCode.PURCHASE_TRAIN_TICKET.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    CHARGEWALLET(14, R.string.wallet_charge, CollectionsKt.listOf(OpCode.CHARGE_WALLET.getCode(), OpCode.CHARGE_CREDIT.getCode(),
            OpCode.CREDIT_PAY_BY_CARD.getCode(), OpCode.PAY_BY_CREDIT.getCode(),
            OpCode.WALLET_WITHDRAW.getCode(), OpCode.WALLET_TRANSFER.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_TRAFFICPLAN(16, R.string.purchase_traffic_plan, CollectionsKt.listOf(OpCode.PURCHASE_TRAFFIC_PLAN.getCode(), OpCode.RESERVE_TRAFFIC_PLAN.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    RESERVE_PARKING(17, R.string.parking_reservation, CollectionsKt.listOf(OpCode.RESERVE_PARKING.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    INSURANCEPAYMENT(18, R.string.insurance_filter,
            CollectionsKt.listOf(OpCode.INSURANCE_PAYMENT.getCode(), OpCode.INSURANCE_PAY_REST.getCode(), OpCode.THIRD_PARTY_INSURANCE_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode(), SubOpCode.GUILD_FIRE.getCode(), SubOpCode.TRAVEL_INSURANCE.getCode())),
    PURCHASE_FLIGHT(19, R.string.lbl_flight_title,
            CollectionsKt.listOf(OpCode.PURCHASE_FLIGHT_TICKET.getCode(), OpCode.PURCHASE_INTER_FLIGHT_TICKET.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_BUS(20, R.string.lbl_bus_report_title,
            CollectionsKt.listOf(OpCode.PURCHASE_BUS_TICKET.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    PURCHASE_POS(21, R.string.pos_purchase,
            CollectionsKt.listOf(OpCode.POS_PURCHASE.getCode()),
            CollectionsKt.listOf(SubOpCode.NONE.getCode())),
    /**
     * Only this filter lists WEB_PAYMENT (1). OBNETO uses the same op code with sub code
     * TELE_PAYMENT (5).
     */
    OTHER(22, R.string.others, CollectionsKt.listOf(OpCode.TELE_PAYMENT.getCode()),
            CollectionsKt.listOf(SubOpCode.WEB_PAYMENT.getCode()));
    
    /**
     * Built once per constant when the enum class initializes and shared by every caller through
     * the getters and the public fields.
     */
    public final List<Integer> opCodeList;
    public final List<Integer> subOpcodeList;
    /**
     * An Android string resource id taken from R.string.
     */
    public final int stringResourceId;
    /**
     * The id is set per constant and is independent of the ordinal. For example,
     * PURCHASE_TRAFFICPLAN has id 16 but ordinal 14, because 15 is unused; ids are unique but not
     * contiguous.
     */
    public final int id;

    TranTypeFilterEnum(int id, int stringResourceId, List<Integer> opCodeList, List<Integer> subOpcodeList) {
        this.id = id;
        this.stringResourceId = stringResourceId;
        this.opCodeList = opCodeList;
        this.subOpcodeList = subOpcodeList;
    }

    public final int getId() {
        return id;
    }

    public final List<Integer> getOpCodeList() {
        return opCodeList;
    }

    public final int getStringResourceId() {
        return stringResourceId;
    }

    /**
     * Returns the sub op codes kept apart from getOpCodeList. The op-code lookup in fromOpCode
     * never reads this list.
     */
    public final List<Integer> getSubOpcodeList() {
        return subOpcodeList;
    }

    /**
     * The first filter, in declaration order, whose op codes hold opCode (the filter a
     * transactions link names by op code); null when none does.
     */
    public static TranTypeFilterEnum fromOpCode(int opCode) {
        // Linear scan over values(), which yields a fresh array on each call, while contains
        // autoboxes opCode to an Integer. If no filter matches, the loop ends and null is
        // returned, so callers must handle null.
        for (TranTypeFilterEnum item : values()) {
            if (item.opCodeList.contains(opCode)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only a string and no file descriptors.
        return 0;
    }

    // The constant is parcelled by its name.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }

    /**
     * The static Creator that Android's Parcelable mechanism uses to rebuild constants from a
     * Parcel.
     */
    public static final Creator<TranTypeFilterEnum> CREATOR = new Creator<TranTypeFilterEnum>() {
        @Override
        public final TranTypeFilterEnum createFromParcel(Parcel parcel) {
            // Reads the name written by writeToParcel. valueOf throws IllegalArgumentException
            // when no constant has that name, for instance after a rename, and throws
            // NullPointerException on a null string.
            return TranTypeFilterEnum.valueOf(parcel.readString());
        }

        @Override
        public final TranTypeFilterEnum[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            return new TranTypeFilterEnum[size];
        }
    };
}
