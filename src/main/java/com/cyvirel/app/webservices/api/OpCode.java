/*
 * Maps each client-server operation to its numeric wire code and to the dispatch attributes
 * callers read: whether a failed call is retried silently, whether it is financial, which
 * ServerRoute it goes to, and an optional menuID. Each constant uses one of six constructors. The
 * shorter ones fill the remaining fields with defaults. When no route is passed, the route is
 * derived from the financial flag: TRANSACTION_SERVER when financial, DEFAULT_SERVER otherwise.
 * getByCode turns a numeric code back into a constant and falls back to UNDEFINED_OP_CODE, and a
 * static array of TransactionFilter entries is built once when the enum is initialised.
 */
package com.cyvirel.app.webservices.api;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.tran.TransactionFilter;
import com.cyvirel.app.webservices.ServerRoute;

import com.cyvirel.app.internal.CodedEnum;

/**
 * Define available operation codes which may available on server side.
 *
 */
public enum OpCode implements CodedEnum {


    /**
     * Sentinel with code -1 that getByCode returns for any code no other constant carries; it
     * takes the one-argument defaults, so it is non-financial, not silently retried and routed to
     * DEFAULT_SERVER.
     */
    UNDEFINED_OP_CODE(-1),
    /**
     * System: get start info.
     * (It will used to get all information used by server in some other
     * operations, such as current server time, ...)
     */
    GET_APP_START_INFO(100),
    /**
     * System: mobile identifier verification (1st step in application active
     * process).
     */
    MOBILE_VERIFICATION(101),
    /**
     * System: register application (2ed step in application active process).
     */
    REGISTER_APPLICATION(102),

    /**
     * System: send App's GCM id to server.
     */
    SEND_GCM_PUSH_ID(105, true),

    /**
     * System: Shake and save data on server.
     */
    SHAKE_AND_SAVE(110),

    /**
     * active application by ussd
     */
    ACTIVE_BY_USSD(112),
    /**
     * System: Re-active application (from upgrade or reinstall) to provide all
     * DB data supported by server.
     */
    RE_ACTIVE_APPLICATION(113),

    /**
     * send updated device identifier to server
     */
    UPDATE_DEVICE_IDENTIFIER(114, true),
    /**
     * get last apk info
     */
    GET_LAST_APK_INFO(115, true),
    /**
     * get details for a special push
     */
    GET_PUSH_EXTRA_DATA(120, true),
    /**
     * get list of all received push
     */
    GET_PUSH_LIST(121, true),
    /**
     * transfer token resend request
     */
    RESEND_CARD_TRANSFER_TOKEN(129, false),


    INQUIRY_QR(131, true),

    GET_SYNC_DATA(140, true),


    INQUIRY_IMEI(166, true),

    @SerializedName("201") INQUIRY_BALANCE(201, false, true),
    /**
     * The fourth argument is the menuID, and the route is still derived from isFinancial, so this
     * resolves to TRANSACTION_SERVER with menuID 2. Several constants share a menuID (202 and 203
     * both use 2), so a menuID does not identify a single op code.
     */
    @SerializedName("202") PURCHASE_PIN_CHARGE(202, false, true, 2),
    @SerializedName("203") PURCHASE_DIRECT_CHARGE(203, false, true, 2),
    @SerializedName("204") MOBILE_BILL_PAYMENT(204, false, true, 4),
    @SerializedName("219") PHONE_BILL_PAYMENT(219, false, true, 4),
    @SerializedName("205") OTHER_BILL_PAYMENT(205, false, true, 7),
    @SerializedName("206") PURCHASE_WIMAX_CHARGE(206, false, true, 3),
    @SerializedName("207") PURCHASE_ADSL(207, false, true, 3),
    /**
     * Tele payment
     */
    @SerializedName("209") TELE_PAYMENT(209, false, true, ServerRoute.MICRO_PAYMENT_SERVER, 8),

    @SerializedName("210") DONATE_CHARITY(210, false, true, 9),

    @SerializedName("211") PURCHASE_3G_PACKAGE(211, false, true, 3),
    @SerializedName("213") INSURANCE_PAYMENT(213, false, true, 5),
    @SerializedName("214") THIRD_PARTY_INSURANCE_PAYMENT(214, false, true, 5),
    @SerializedName("218") INSURANCE_PAY_REST(218, false, true, 5),
    /**
     * Passes both an explicit route and a menuID through the five-argument constructor, so
     * CARD_TRANSFER goes to CARD_TO_CARD_SERVER even though it is financial.
     */
    @SerializedName("220") CARD_TRANSFER(220, false, true, ServerRoute.CARD_TO_CARD_SERVER, 11),
    /**
     * purchase train ticket
     */
    @SerializedName("221") PURCHASE_TRAIN_TICKET(221, false, true, 13),
    /**
     * purchase flight ticket
     */
    @SerializedName("222") PURCHASE_FLIGHT_TICKET(222, false, true, ServerRoute.FLIGHT_SERVER, 25),
    /**
     * purchase bus ticket
     */
    @SerializedName("223") PURCHASE_BUS_TICKET(223, false, true, ServerRoute.BUS_SERVER, 27),


    /**
     * Annotated for Gson like the financial entries, but isFinancial is false; its route comes
     * from the explicit argument rather than from the flag.
     */
    @SerializedName("224") WALLET_WITHDRAW_CARD_ACTIVATION(224, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    /**
     * خرید پارکینگ
     */
    @SerializedName("226") RESERVE_PARKING(226, false, true, ServerRoute.TRANSACTION_SERVER, 22),
    /**
     * single international flight ticket purchase
     */
    @SerializedName("227") PURCHASE_INTER_FLIGHT_TICKET(227, false, true, ServerRoute.FLIGHT_SERVER, 25),
    @SerializedName("231") TURNOVER(231, false, true, ServerRoute.TURNOVER_SERVER, 26),
    /**
     * wallet withdrawal
     */
    @SerializedName("238") WALLET_WITHDRAW(238, false, true, ServerRoute.WALLET_SERVER),

    @SerializedName("239") WALLET_TRANSFER(239, false, true, ServerRoute.WALLET_SERVER),

    /**
     * No route argument, so financial true resolves to TRANSACTION_SERVER; menuID keeps the int
     * default of 0.
     */
    @SerializedName("240") PAY_BY_CREDIT(240, false, true),

    @SerializedName("241") CREDIT_PAY_BY_CARD(241, false, true),

    @SerializedName("242") CHARGE_CREDIT(242, false, true),

    @SerializedName("245") CHARGE_WALLET(245, false, true, ServerRoute.WALLET_SERVER),

    @SerializedName("1502") POS_PURCHASE(1502, false, true),
    @SerializedName("8221") DIGITAL_SIGN_PAYMENT(8221, false, true),

    /**
     * Financial, yet the explicit argument sends it to DYNAMIC_PIN_SERVER instead of the
     * TRANSACTION_SERVER the flag alone would give.
     */
    @SerializedName("8208") PIN_VERIFICATION(8208, false, true, ServerRoute.DYNAMIC_PIN_SERVER),

    INQUIRY_UNKNOWN_TRANSACTION(250, true),

    /**
     * The route must be passed explicitly here because, with isFinancial false, the three-argument
     * constructor would have chosen DEFAULT_SERVER.
     */
    SYNC_CARDS_BY_SERVER(251, true /* Silence retry */, false, ServerRoute.TRANSACTION_SERVER),

    ADD_USSD_CARDS(252, true /* Silence retry */, false, ServerRoute.TRANSACTION_SERVER),

    REMOVE_CARD_EXPIRATION(253, true /* Silence retry */, false, ServerRoute.TRANSACTION_SERVER),


    SET_PHONE_ASSIGNED_CARD(260, false, true, ServerRoute.TRANSACTION_SERVER),
    REMOVE_PHONE_ASSIGNED_CARD(261, false, true, ServerRoute.TRANSACTION_SERVER),
    GET_PHONE_ASSIGNED_CARD(262, false, true, ServerRoute.TRANSACTION_SERVER),

    /**
     * Inquiry mobile bill for payment
     */
    INQUIRY_MOBILE_BILL(301, false, true, ServerRoute.TRANSACTION_SERVER),

    /**
     * Enquiry ADSL bill for payment
     */
    INQUIRY_ADSL(302, true),


    /**
     * inquiry tele payment
     */
    INQUIRY_TELE_PAYMENT(303, true, false, ServerRoute.MICRO_PAYMENT_SERVER),

    INQUIRY_SCORES(304, true),
    /**
     * inquiry mortgage loan
     */
    INQUIRY_MORTGAGE_LOAN(305, true),
    /**
     * get tele payment type2 list
     */
    INQUIRY_TELE_PAYMENT_TYPE2(307, true),

    INQUIRY_PHONE_BILL(308, false, true, ServerRoute.TRANSACTION_SERVER),

    WALLET_WITHDRAW_INIT_INFO(318, false, true, ServerRoute.WALLET_SERVER),
    /**
     * get charge products
     */
    INQUIRY_SIM_CHARGE_PRODUCTS(320, true),
    /**
     * inquiry tele payment merchants
     */
    INQUIRY_TELE_PAYMENT_MERCHANTS(321, true),

    INQUIRY_3G_PACKAGE(322, true),
    /**
     * inquiry charity merchants
     */
    INQUIRY_CHARITY_MERCHANTS(323, true),
    /**
     * inquiry from judiciary system
     */
    JUDICIARY_INQUIRY(324, true),

    /**
     * Silent retry and financial together; with no route given, it resolves to TRANSACTION_SERVER.
     */
    INQUIRY_INSURANCE_CUSTOMER(330, true /* Silence retry */, true),

    INQUIRY_THIRD_PARTY_INSURANCE(331, true),
    INQUIRY_THIRD_PARTY_INSURANCE_PAYMENT_STATUS(332, true, false, ServerRoute.TRANSACTION_SERVER),


    INQUIRY_WALLET_TRANSFER(336, false, false, ServerRoute.TRANSACTION_SERVER),

    /**
     * get suppliers list which have credit for trading
     */
    GET_SUPPLIERS(340, true),


    GET_SUPPLIER_CREDIT(341, true),

    /**
     * Declaration order is not numeric (310 follows 341); getByCode compares values, so position
     * matters only when a code repeats.
     */
    GET_WALLET_INFO(310, true, false, ServerRoute.TRANSACTION_SERVER),

    WALLET_SET_PERMISSION(314, true, false, ServerRoute.WALLET_SERVER),


    WALLET_GET_PERMISSION_LIST(315, true, false, ServerRoute.WALLET_SERVER),


    GET_WALLET_STATEMENTS(316, true, false, ServerRoute.TRANSACTION_SERVER),

    GET_WALLET_REPORT(317, true, false, ServerRoute.TRANSACTION_SERVER),

    INQUIRY_CARD_TRANSFER(360, true, false, ServerRoute.CARD_TO_CARD_SERVER),

    GET_BINDED_PLATES(170, true),
    ADD_BINDED_PLATES(171, false),
    REMOVE_BINDED_PLATES(172, false),

    RESERVE_PARKING_INQUIRY(177, false),
    RESERVE_PARKING_HISTORY(178, false),


    RESERVE_TRAFFIC_PLAN(375, false, true, ServerRoute.TRANSACTION_SERVER),

    /**
     * Code 225 sits among the traffic-plan entries; it is financial with menuID 21 and an explicit
     * TRANSACTION_SERVER route, the same route the flag alone would pick.
     */
    PURCHASE_TRAFFIC_PLAN(225, false, true, ServerRoute.TRANSACTION_SERVER, 21),

    GET_NAME_BY_POSTAL_CODE_BIRTH_DATE(165, false),

    // Train
    GET_TRAIN_LIST(380, false),

    LOCK_TRAIN(381, false),

    VIEW_TICKET(382, false),

    GET_TICKETS(383, false),

    GET_TRAIN_REFUND(1380, false),

    GET_TRAIN_STATIONS(1381, false),

    /**
     * TRADE
     */
    GET_TRADE_MAIN_DATA(450, false),

    GET_TRADE_BUY_INFO(451, false),

    MAKE_ORDER_TRADE(452, false, true, ServerRoute.TRANSACTION_SERVER),

    EDIT_ORDER_TRADE(453, false, true, ServerRoute.TRANSACTION_SERVER),

    DELETE_ORDER_TRADE(454, false, true, ServerRoute.TRANSACTION_SERVER),


    GET_MY_ORDER(455, false),

    GET_MY_HISTORY_ORDER(456, false),

    TRADE_AUTHENTICATION(457, false),

    TRADE_REGISTRATION(458, false),


    GET_TRADE_REGISTRATION_INFO(459, false),


    TRADE_EDIT_REGISTRATION(460, false),
    GET_MY_ACCOUNT(461, false),
    GET_MY_ACCOUNT_RECEIVE_HISTORY(462, false),
    GET_MY_ACCOUNT_DEPOSIT_HISTORY(463, false),
    DELETE_MY_ACCOUNT_RECEIVE_HISTORY(464, false, true, ServerRoute.TRANSACTION_SERVER),
    GET_MY_ACCOUNT_RECEIVE_MONEY(465, false),
    SUBMIT_MY_ACCOUNT_RECEIVE_MONEY(466, false, true, ServerRoute.TRANSACTION_SERVER),

    /**
     * Code 230 is declared among the 46x trade codes; it is the only trade entry with a menuID
     * (18).
     */
    TRADE_MY_ACCOUNT_DEPOSIT_MONEY(230, false, true, ServerRoute.TRANSACTION_SERVER, 18),

    INQUIRY_USER_MERCHANTS(410, true),

    INQUIRY_USER_PROCEEDS(411, true),
    INQUIRY_USER_IBANS(412, true),
    CHANGE_USER_DEFAULT_IBAN(413, true),

    /**
     * پشتیبانی
     */
    INQUIRY_SUPPORTER(414, true),

    /**
     * حذف و به روز رسانی تنظیمات نمایش پیام‌های سیستم
     */
    INQUIRY_USER_SMS_SETTING(415, true),
    SAVE_USER_SMS_SETTING(416, true),

    /**
     * INQUIRY_POS_SERVICE_TYPE
     */
    INQUIRY_CHANEL_AND_SERVICE_TYPE(420, true),

    /**
     * استعلام گزارشات مربوط به پوز
     */
    INQUIRY_USER_MERCHANT_TERMINAL_CODES(421, true),

    /**
     * Inquiry transactions which made by single merchant code and terminal code.
     */
    INQUIRY_USER_MERCHANT_TRANSACTIONS(422, true),
    /**
     * Inquiry summary of transactions which made by single merchant code and terminal code.
     */
    INQUIRY_USER_MERCHANT_TRANSACTIONS_SUMMERY(423, true),
    /**
     * upload image avatar to server
     */
    UPLOAD_AVATAR(502),

    REQUEST_FOR_UPLOAD_FILE(511, false, false, ServerRoute.UPLOAD_REQUEST_SERVER),

    FINALIZE_UPLOAD(512),

    UPLOAD_FILE(521),
    SEND_BACKUP(530, false, false, ServerRoute.BACKUP_SERVER),
    RECEIVE_BACKUP(531, false, false, ServerRoute.BACKUP_SERVER),

    LOGOUT(1056, false, false, ServerRoute.AUTH_SERVER),

    /**
     * Send feedback
     */
    SEND_FEEDBACK(111, true),


    GET_FLIGHT_INFO(391, false, false, ServerRoute.FLIGHT_SERVER),


    GET_FLIGHT_DISCOUNT_INFO(393, false, false, ServerRoute.FLIGHT_SERVER),

    GET_DOMESTIC_FLIGHT_INSURANCE(804, false, false, ServerRoute.FLIGHT_SERVER),


    GET_FLIGHT_AIRPORT(806, false, false, ServerRoute.FLIGHT_SERVER),


    SEND_COMMERCE_STATISTICS(395, false, false, ServerRoute.FLIGHT_SERVER),

    GET_BUS_INFO(475, false, false, ServerRoute.BUS_SERVER),
    GET_BUS_SEAT(476, false, false, ServerRoute.BUS_SERVER),
    GET_BUS_DISCOUNT_INFO(477, false, false, ServerRoute.BUS_SERVER),
    GET_BUS_TERMINAL(480, false, false, ServerRoute.BUS_SERVER),
    SEND_WALLET_SIGN_UP(490, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    GET_WALLET_SIGN_UP_STATE(491, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    GET_MICRO_PAYMENT_MY_RECEIVES(492, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    SP_MICRO_PAYMENT_WAGE(493, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    GET_INTER_FLIGHT_INFO(396, false, false, ServerRoute.FLIGHT_SERVER),
    GET_INTER_FLIGHT_FAIR_RULES(397, false, false, ServerRoute.FLIGHT_SERVER),
    GET_INTER_FLIGHT_DISCOUNT_INFO(398, false, false, ServerRoute.FLIGHT_SERVER),

    /**
     * Code 399 is also carried by SP_FLIGHT_SEARCH_AIRPORT further down; getByCode returns the
     * first match in declaration order, so getByCode(399) yields this constant.
     */
    GET_USER_HAS_CONTRACT(399, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    CREATE_DIRECT_DEBIT_CONTRACT(400, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    CREATE_DIRECT_DEBIT_INQUIRY_CONTRACT(402, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    DIRECT_DEBIT_CONTRACT_LIST(403, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    DIRECT_DEBIT_CONTRACT_LIST_UPDATE(404, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    DIRECT_DEBIT_TRANSACTION_LIST(405, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    UPDATE_PASSENGER_INFO(533, false, false, ServerRoute.BACKUP_SERVER),
    GET_PASSENGERS_INFO(534, false, false, ServerRoute.BACKUP_SERVER),
    TRAIN_SEND_PASSENGER(385, false),

    TRAIN_CANCEL_LOCK(386, false),
    GET_META_DATA(116, false, false, ServerRoute.META_DATA_SERVER),

    GET_WEBENGAGE_TRACKER_TOKEN(117, false, false, ServerRoute.META_DATA_SERVER),


    APSAN_CREDIT(603, false, false, ServerRoute.APSAN_CREDIT_SERVER),

    DYNAMIC_PIN(700, false, false, ServerRoute.DYNAMIC_PIN_SERVER),

    WALLET_WITHDRAW_CARD_ACTIVATION_WITH_ZERO_WAGE(650, false, false, ServerRoute.MICRO_PAYMENT_SERVER),


    // Auth
    AUTH_REFRESH_TOKEN(1015, false, false, ServerRoute.AUTH_SERVER),
    AUTH_UPDATE_TOKEN(1016, false, false, ServerRoute.AUTH_SERVER),
    AUTH_PING_BY_ENRICHMENT(1019, false, false, ServerRoute.AUTH_SERVER),
    AUTH_ENRICHMENT(1011, false, false, ServerRoute.AUTH_SERVER),

    // PROFILE
    SET_USER_PROFILE(1060, false, false, ServerRoute.PROFILE_SERVER),
    INQUIRY_USER_PROFILE(1061, false, false, ServerRoute.PROFILE_SERVER),
    GET_USER_PROFILE(1062, false, false, ServerRoute.PROFILE_SERVER),

    //START: SHAPARK TICKETS OpCodes:
    //Bill Payment:
    SP_BILL_INQUIRY_OPCODE(1101, false, false),
    //Fast Login:
    SP_TEMP_LOGIN_OPCODE(1058, false, false),
    //Bill purchase:
    SP_BILL_PURCHASE_OPCODE(8000, false, false),
    //My Paid Bills:
    SP_BILL_MY_PAID(1103, false, false),
    //Transfer Inquiry
    SP_TRANSFER_INQUIRY(1111, false, false),
    //CHANGE PASSCODE:
    SP_CHANGE_PASSCODE(1055, false, false),
    //END: SHAPARK TICKETS OpCodes

    CARD_TO_CARD_GET_SHAPARAK_URL(660, false, false, ServerRoute.CARD_TO_CARD_SERVER),
    /**
     * Codes 662 and 661 are declared out of numeric order, which has no effect on lookup because
     * neither repeats.
     */
    CARD_TO_CARD_GET_SHAPARAK_REACTIVE_CARDS_URL(662, false, false, ServerRoute.CARD_TO_CARD_SERVER),
    CARD_TO_CARD_INFORM_CARD_REGISTER_DONE(661, false, false, ServerRoute.CARD_TO_CARD_SERVER),

    INQUIRY_DIRECT_DEBIT(707, false, false, ServerRoute.DIRECT_DEBIT_SERVER),

    //START: IBAN SP OpCodes
    SP_ADD_IBAN(677, false, false, ServerRoute.TRANSACTION_SERVER),
    SP_EDIT_IBAN(678, false, false, ServerRoute.TRANSACTION_SERVER),
    SP_DELETE_IBAN(679, false, false, ServerRoute.TRANSACTION_SERVER),
    SP_GET_IBAN_LIST(680, false, false, ServerRoute.TRANSACTION_SERVER),

    //START: CASH OUT OpCodes:
    SP_CASH_OUT_INQUIRY(1500, false, false, ServerRoute.WALLET_SERVER),
    SP_GET_CASH_IN_METHODS(1501, false, false, ServerRoute.WALLET_SERVER),

    //Payment Resume:
    SP_PAYMENT_RESUME(8220, false, true, ServerRoute.TRANSACTION_SERVER),

    // Flight
    SP_FLIGHT_SEARCH_AIRPORT(399, false, false),
    /**
     * Codes 397, 396 and 227 in this and the next two lines repeat the codes of
     * GET_INTER_FLIGHT_FAIR_RULES, GET_INTER_FLIGHT_INFO and PURCHASE_INTER_FLIGHT_TICKET, which
     * are declared earlier, so getByCode never returns these three constants or
     * SP_FLIGHT_SEARCH_AIRPORT; they are reached only by direct reference or by name.
     */
    SP_FLIGHT_TICKET_FAIL_RULE(397, false, false),
    SP_FLIGHT_SEARCH_TICKET(396, false, false),
    /**
     * Financial with no route argument, so it resolves to TRANSACTION_SERVER, while
     * PURCHASE_INTER_FLIGHT_TICKET with the same code is routed to FLIGHT_SERVER.
     */
    SP_FLIGHT_PURCHASE_TICKET(227, false, true),

    /**
     * DIGITAL_SIGNATURE
     */
    DIGITAL_SIGNATURE_INQUIRY(1620, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    DIGITAL_SIGNATURE_REQUEST_CERTIFICATE(1621, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    DIGITAL_SIGNATURE_INQUIRY_CERTIFICATE(1622, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    DIGITAL_SIGNATURE_CERTIFICATE_CAN_ISSUE(1623, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    /**
     * The only financial entry in the digital-signature group; its route stays
     * DIGITAL_SIGNATURE_SERVER because it is given explicitly.
     */
    DIGITAL_SIGNATURE_ISSUE_CERTIFICATE(8020, false, true, ServerRoute.DIGITAL_SIGNATURE_SERVER),

    /**
     * Shaparak coins
     */
    GET_WALLET_POINT_INFO(1530, false, false, ServerRoute.TRANSACTION_SERVER),
    WITHDRAW_INTEREST(8030, false, true, ServerRoute.TRANSACTION_SERVER),
    /**
     * The semicolon ends the constant list; the enum's static fields below are initialised only
     * after every constant has been constructed.
     */
    SHARE_CARD_AND_MONEY_REQUEST(693, false, false, ServerRoute.TRANSACTION_SERVER);

    /**
     * Matched by getByCode and returned by getCode; it is not unique across constants, as the
     * flight entries above show.
     */
    public final int code;

    public final boolean silenceRetry;

    /**
     * Besides being exposed through isFinancial(), this flag picks the route in the constructors
     * that take no ServerRoute.
     */
    public final boolean isFinancial;

    /**
     * Constructors without a route argument set DEFAULT_SERVER or TRANSACTION_SERVER; the others
     * store the argument as given.
     */
    public final ServerRoute serverRoute;

    /**
     * Not final and not assigned by four of the six constructors, so it stays 0 unless a menuID
     * was passed; because it is public, any assignment changes the value every user of that
     * constant sees.
     */
    public int menuID;

    /**
     * Defaults everything but the code: no silent retry, non-financial, DEFAULT_SERVER, menuID 0,
     * as used by UPLOAD_AVATAR(502).
     */
    OpCode(int code) {
        this.code = code;
        this.silenceRetry = false;
        this.isFinancial = false;
        this.serverRoute = ServerRoute.DEFAULT_SERVER;
    }


    /**
     * Always non-financial, so the route is DEFAULT_SERVER whatever silenceRetry is; for example
     * INQUIRY_ADSL(302, true).
     */
    OpCode(int code, boolean silenceRetry) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = false;
        this.serverRoute = ServerRoute.DEFAULT_SERVER;
    }

    /**
     * The route follows isFinancial: INQUIRY_BALANCE(201, false, true) gets TRANSACTION_SERVER,
     * while SP_TEMP_LOGIN_OPCODE(1058, false, false) gets DEFAULT_SERVER.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        if (isFinancial) {
            this.serverRoute = ServerRoute.TRANSACTION_SERVER;
        } else {
            this.serverRoute = ServerRoute.DEFAULT_SERVER;
        }
    }

    /**
     * Stores the given route regardless of isFinancial, which lets financial operations such as
     * WALLET_WITHDRAW use WALLET_SERVER.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial, ServerRoute serverRoute) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        this.serverRoute = serverRoute;
    }

    /**
     * Same route rule as the three-argument constructor plus a menuID; PURCHASE_TRAIN_TICKET(221,
     * false, true, 13) resolves to TRANSACTION_SERVER with menuID 13.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial, int menuID) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        if (isFinancial) {
            this.serverRoute = ServerRoute.TRANSACTION_SERVER;
        } else {
            this.serverRoute = ServerRoute.DEFAULT_SERVER;
        }
        this.menuID = menuID;
    }

    /**
     * Explicit route and menuID together; PURCHASE_FLIGHT_TICKET gets FLIGHT_SERVER and 25.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial, ServerRoute serverRoute, int menuID) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        this.serverRoute = serverRoute;
        this.menuID = menuID;
    }

    /**
     * Filled once during enum class initialisation, after all constants exist. The field is public
     * and not final, so callers share this single array and may replace it, whereas
     * getAllFilterableOpcodes builds a new array on every call.
     */
    public static TransactionFilter[] allFilterableOpcodes = getAllFilterableOpcodes();

    /**
     * get all filterable opcodes
     * @return all opcode which is definitely filterable
     */
    public static TransactionFilter[] getAllFilterableOpcodes(){
        // Builds 17 TransactionFilter entries in a fixed order, each pairing a subtype with a
        // boolean: six entries with true come first, then ten with false, then PURCHASE_POS with
        // true. The array does not depend on any OpCode constant.
        return new TransactionFilter[]{
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.OTHER_BILLPAYMENT, true),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.OBNETO, true),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_INTERNET, true),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PHONE_BILLPAYMENT, true),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_CHARGE, true),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.CARDTRANSFER, true),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.OTHER, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_TRAFFICPLAN, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.RESERVE_PARKING, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.DONATECHARITY, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.INSURANCEPAYMENT, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_TRAINTICKET, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.CHARGEWALLET, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.TRADE_DEPOSIT_MONEY, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_FLIGHT, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_BUS, false),
                new TransactionFilter(TransactionFilter.TransactionFilterSubType.PURCHASE_POS, true),
        };

    }

    /**
     * Scans values(), which copies the constant array on each call, in declaration order and
     * returns the first constant whose code matches; with repeated codes the earlier declaration
     * wins.
     */
    public static OpCode getByCode(int code) {
        for (OpCode item : OpCode.values()) {
            if (item.getCode() == code)
                return item;
        }
        // The result is never null: getByCode(999) finds no match and returns the sentinel, so
        // callers detect unknown codes by comparing with UNDEFINED_OP_CODE.
        return UNDEFINED_OP_CODE;
    }

    /**
     * Satisfies CodedEnum by returning the raw code field.
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Returns 0 for constants built without a menuID, and reflects any later assignment to the
     * public field.
     */
    public int getMenuID() {
        return menuID;
    }

    public ServerRoute getServerRoute() {
        return serverRoute;
    }

    /**
     * Returns the same value as the public isFinancial field.
     */
    public boolean isFinancial() {
        return isFinancial;
    }

    public boolean isSilenceRetry() {
        return silenceRetry;
    }
}
