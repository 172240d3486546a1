/*
 * Catalogues the server operations the client can request. Each constant pairs a numeric code with
 * a silent-retry flag, a financial flag, a ServerRoute and an optional menu ID. Requests store
 * only the int code (RequestObject.setOpCodeByEnum) and turn it back into a constant through
 * getByCode, which falls back to UNDEFINED_OP_CODE. Six constructors fill in whatever a constant
 * leaves out: with no route given, financial operations go to TRANSACTION_SERVER and the rest to
 * DEFAULT_SERVER, and menuID stays 0 unless passed. Gson writes constants that carry
 * @SerializedName as that string, which equals their code, and writes the rest by name.
 */
package ir.welvotra.android.core.legacy.network;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public enum OpCode implements GsonSerialization {
    /**
     * Fallback that getByCode returns for any unknown code. It uses the single-argument form, so
     * it has no silent retry, is not financial and routes to DEFAULT_SERVER.
     */
    UNDEFINED_OP_CODE(-1),
    /**
     * Two-argument form: silenceRetry true, not financial, routed to DEFAULT_SERVER, menuID 0.
     */
    GET_PUSH_EXTRA_DATA(120, true),

    RESEND_CARD_TRANSFER_TOKEN(129, false),
    INQUIRY_QR(131, true),

    GET_SYNC_DATA(140, true),

    /**
     * Three-argument financial form: isFinancial is true and no route is given, so the constructor
     * picks TRANSACTION_SERVER; menuID stays 0.
     */
    @SerializedName("201")
    INQUIRY_BALANCE(201, false, true),
    /**
     * The fourth int is the menuID: the constant is financial, so it gets TRANSACTION_SERVER with
     * menuID 2.
     */
    @SerializedName("202")
    PURCHASE_PIN_CHARGE(202, false, true, 2),
    @SerializedName("203")
    PURCHASE_DIRECT_CHARGE(203, false, true, 2),
    @SerializedName("204")
    MOBILE_BILL_PAYMENT(204, false, true, 4),
    @SerializedName("219")
    PHONE_BILL_PAYMENT(219, false, true, 4),
    @SerializedName("205")
    OTHER_BILL_PAYMENT(205, false, true, 7),
    @SerializedName("206")
    PURCHASE_WIMAX_CHARGE(206, false, true, 3),
    @SerializedName("207")
    PURCHASE_ADSL(207, false, true, 3),
    /**
     * Five-argument form sets both route and menuID explicitly: MICRO_PAYMENT_SERVER with menu 8.
     */
    @SerializedName("209")
    TELE_PAYMENT(209, false, true, ServerRoute.MICRO_PAYMENT_SERVER, 8),

    @SerializedName("211")
    PURCHASE_3G_PACKAGE(211, false, true, 3),

    @SerializedName("220")
    CARD_TRANSFER(220, false, true, ServerRoute.CARD_TO_CARD_SERVER, 11),
    /**
     * The route is given explicitly, so MICRO_PAYMENT_SERVER is used whatever the financial flag;
     * menuID stays 0.
     */
    @SerializedName("224")
    WALLET_WITHDRAW_CARD_ACTIVATION(224, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    @SerializedName("226")
    RESERVE_PARKING(226, false, true, ServerRoute.TRANSACTION_SERVER, 22),
    /**
     * financial wallet opCodes
     */
    @SerializedName("238")
    WALLET_WITHDRAW(238, false, true, ServerRoute.WALLET_SERVER),
    @SerializedName("239")
    WALLET_TRANSFER(239, false, true, ServerRoute.WALLET_SERVER),

    @SerializedName("240")
    PAY_BY_CREDIT(240, false, true),
    @SerializedName("241")
    CREDIT_PAY_BY_CARD(241, false, true),
    @SerializedName("242")
    CHARGE_CREDIT(242, false, true),

    /**
     * Wallet
     */

    @SerializedName("245")
    CHARGE_WALLET(245, false, true, ServerRoute.WALLET_SERVER),

    /**
     * Financial, but the explicit route keeps it on DYNAMIC_PIN_SERVER instead of the
     * TRANSACTION_SERVER default.
     */
    @SerializedName("8208")
    PIN_VERIFICATION(8208, false, true, ServerRoute.DYNAMIC_PIN_SERVER),

    //Digital Signature
    @SerializedName("8221")
    DIGITAL_SIGN_PAYMENT(8221, false, true),

    INQUIRY_UNKNOWN_TRANSACTION(250, true),

    SYNC_CARDS_BY_SERVER(251, true, false, ServerRoute.TRANSACTION_SERVER),

    ADD_USSD_CARDS(252, true, false, ServerRoute.TRANSACTION_SERVER),

    REMOVE_CARD_EXPIRATION(253, true, false, ServerRoute.TRANSACTION_SERVER),

    SET_PHONE_ASSIGNED_CARD(260, false, true, ServerRoute.TRANSACTION_SERVER),

    REMOVE_PHONE_ASSIGNED_CARD(261, false, true, ServerRoute.TRANSACTION_SERVER),

    GET_PHONE_ASSIGNED_CARD(262, false, true, ServerRoute.TRANSACTION_SERVER),

    INQUIRY_MOBILE_BILL(301, false, true, ServerRoute.TRANSACTION_SERVER),
    /**
     * An inquiry given only silenceRetry true goes to DEFAULT_SERVER. INQUIRY_TELE_PAYMENT below
     * names MICRO_PAYMENT_SERVER explicitly.
     */
    INQUIRY_ADSL(302, true),
    INQUIRY_TELE_PAYMENT(303, true, false, ServerRoute.MICRO_PAYMENT_SERVER),
    INQUIRY_MORTGAGE_LOAN(305, true),
    INQUIRY_TELE_PAYMENT_TYPE2(307, true),
    INQUIRY_PHONE_BILL(308, false, true, ServerRoute.TRANSACTION_SERVER),

    //wallet
    WALLET_WITHDRAW_INIT_INFO(318, false, true, ServerRoute.WALLET_SERVER),

    INQUIRY_SIM_CHARGE_PRODUCTS(320, true),
    INQUIRY_TELE_PAYMENT_MERCHANTS(321, true),


    INQUIRY_3G_PACKAGE(322, true),
    JUDICIARY_INQUIRY(324, true),

    INQUIRY_WALLET_TRANSFER(336, false, false, ServerRoute.TRANSACTION_SERVER),

    /**
     * Declaration order is not numeric here (310 comes after 336). Lookups go by code, so order
     * matters only when two constants share a code.
     */
    GET_WALLET_INFO(310, true, false, ServerRoute.TRANSACTION_SERVER),
    WALLET_SET_PERMISSION(314, true, false, ServerRoute.WALLET_SERVER),
    WALLET_GET_PERMISSION_LIST(315, true, false, ServerRoute.WALLET_SERVER),
    GET_WALLET_STATEMENTS(316, true, false, ServerRoute.TRANSACTION_SERVER),
    GET_WALLET_REPORT(317, true, false, ServerRoute.TRANSACTION_SERVER),


    INQUIRY_CARD_TRANSFER(360, true, false, ServerRoute.CARD_TO_CARD_SERVER),

    /** The trains of a trip (the older train list). */
    GET_TRAIN_LIST(380, false),

    /** A hold on the picked trains (the older train list). */
    LOCK_TRAIN(381, false),

    VIEW_TICKET(382, false),

    /** The domestic flights of a route and day (the older flight list). */
    GET_FLIGHT_INFO(391, false),

    /** The international flights of a route and day (the older flight list's international page). */
    GET_INTER_FLIGHT_INFO(396, false),

    /** A train hold's passengers, answered with their summary (the train summary page). */
    TRAIN_SEND_PASSENGER(385, false),


    GET_NAME_BY_POSTAL_CODE_BIRTH_DATE(165, false),

    INQUIRY_USER_MERCHANTS(410, true),
    INQUIRY_USER_PROCEEDS(411, true),
    INQUIRY_USER_IBANS(412, true),
    CHANGE_USER_DEFAULT_IBAN(413, true),

    INQUIRY_SUPPORTER(414, true),
    INQUIRY_USER_SMS_SETTING(415, true),
    SAVE_USER_SMS_SETTING(416, true),

    INQUIRY_CHANEL_AND_SERVICE_TYPE(420, true),
    INQUIRY_USER_MERCHANT_TERMINAL_CODES(421, true),
    INQUIRY_USER_MERCHANT_TRANSACTIONS(422, true),
    INQUIRY_USER_MERCHANT_TRANSACTIONS_SUMMERY(423, true),
    /**
     * End merchants
     */
    UPLOAD_AVATAR(502),

    REQUEST_FOR_UPLOAD_FILE(511, false, false, ServerRoute.UPLOAD_REQUEST_SERVER),
    /**
     * FINALIZE_UPLOAD and UPLOAD_FILE use the single-argument form and so route to DEFAULT_SERVER,
     * unlike REQUEST_FOR_UPLOAD_FILE, which names UPLOAD_REQUEST_SERVER.
     */
    FINALIZE_UPLOAD(512),
    UPLOAD_FILE(521),

    LOGOUT(1056, false, false, ServerRoute.AUTH_SERVER),

    SEND_FEEDBACK(111, true),

    SEND_WALLET_SIGN_UP(490, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    GET_WALLET_SIGN_UP_STATE(491, false, false, ServerRoute.MICRO_PAYMENT_SERVER),

    GET_MICRO_PAYMENT_MY_RECEIVES(492, false, false, ServerRoute.MICRO_PAYMENT_SERVER),
    
    GET_USER_HAS_CONTRACT(399, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    CREATE_DIRECT_DEBIT_CONTRACT(400, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    CREATE_DIRECT_DEBIT_INQUIRY_CONTRACT(402, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    DIRECT_DEBIT_CONTRACT_LIST(403, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    DIRECT_DEBIT_CONTRACT_LIST_UPDATE(404, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    DIRECT_DEBIT_TRANSACTION_LIST(405, false, false, ServerRoute.DIRECT_DEBIT_SERVER),
    GET_META_DATA(116, false, false, ServerRoute.META_DATA_SERVER),

    APSAN_CREDIT(603, false, false, ServerRoute.APSAN_CREDIT_SERVER),

    DYNAMIC_PIN(700, false, false, ServerRoute.DYNAMIC_PIN_SERVER),
    /**
     * Shares code 1620 with DIGITAL_SIGNATURE_INQUIRY. getByCode scans in declaration order, so
     * getByCode(1620) always returns SMART_PAYMENT, and only a direct enum reference reaches
     * DIGITAL_SIGNATURE_INQUIRY.
     */
    SMART_PAYMENT(1620,false,false,ServerRoute.DYNAMIC_PIN_SERVER),

    WALLET_WITHDRAW_CARD_ACTIVATION_WITH_ZERO_WAGE(650, false, false, ServerRoute.MICRO_PAYMENT_SERVER),

    AUTH_REFRESH_TOKEN(1015, false, false, ServerRoute.AUTH_SERVER),
    AUTH_UPDATE_TOKEN(1016, false, false, ServerRoute.AUTH_SERVER),
    AUTH_PING_BY_ENRICHMENT(1019, false, false, ServerRoute.AUTH_SERVER),
    AUTH_ENRICHMENT(1011, false, false, ServerRoute.AUTH_SERVER),
    SET_USER_PROFILE(1060, false, false, ServerRoute.PROFILE_SERVER),
    INQUIRY_USER_PROFILE(1061, false, false, ServerRoute.PROFILE_SERVER),
    GET_USER_PROFILE(1062, false, false, ServerRoute.PROFILE_SERVER),

    CARD_TO_CARD_GET_SHAPARAK_URL(660, false, false, ServerRoute.CARD_TO_CARD_SERVER),
    CARD_TO_CARD_GET_SHAPARAK_REACTIVE_CARDS_URL(662, false, false, ServerRoute.CARD_TO_CARD_SERVER),
    CARD_TO_CARD_INFORM_CARD_REGISTER_DONE(661, false, false, ServerRoute.CARD_TO_CARD_SERVER),
    INQUIRY_DIRECT_DEBIT(707, false, false, ServerRoute.DIRECT_DEBIT_SERVER),

    //Digital Signature
    DIGITAL_SIGNATURE_INQUIRY(1620, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),

    DIGITAL_SIGNATURE_REQUEST_CERTIFICATE(1621, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    DIGITAL_SIGNATURE_INQUIRY_CERTIFICATE(1622, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    DIGITAL_SIGNATURE_CERTIFICATE_CAN_ISSUE(1623, false, false, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    /**
     * Financial with an explicit route, so it stays on DIGITAL_SIGNATURE_SERVER instead of
     * TRANSACTION_SERVER.
     */
    DIGITAL_SIGNATURE_ISSUE_CERTIFICATE(8020, false, true, ServerRoute.DIGITAL_SIGNATURE_SERVER),
    GET_WALLET_POINT_INFO(1530, false, false, ServerRoute.TRANSACTION_SERVER),
    WITHDRAW_INTEREST(8030, false, true, ServerRoute.TRANSACTION_SERVER),

    SHARE_CARD_AND_MONEY_REQUEST(693, false, false, ServerRoute.TRANSACTION_SERVER),

    GET_PAYMENT_EXTERNAL_LINK(1501, false, false, ServerRoute.TRANSACTION_SERVER),


    GET_WALLET_BALANCE_LIST(1492, false, false, ServerRoute.TRANSACTION_SERVER),



    GET_WALLET_AP_CARD_INFO(1473,false, false, ServerRoute.TRANSACTION_SERVER),

    /** The trading home (TradeMainActivity): its data, the user's open orders and deleting one. */
    GET_TRADE_MAIN_DATA(450, false),
    /**
     * Financial with an explicit TRANSACTION_SERVER, the same route the three-argument form would
     * have picked.
     */
    DELETE_ORDER_TRADE(454, false, true, ServerRoute.TRANSACTION_SERVER),
    GET_MY_ORDER(455, false),
    /** The trading authentication page (TradeAuthenticationActivity) and the trading sign-up (TradeSignUpActivity). */
    TRADE_AUTHENTICATION(457, false),
    TRADE_REGISTRATION(458, false),

    /**
     * Single-argument form: not silent-retry, not financial, DEFAULT_SERVER. The semicolon ends
     * the constants before the fields.
     */
    INQUIRY_WITHDRAW_LIR_INFO(3027);



    /**
     * Numeric code that RequestObject sends in its op field and that getByCode matches against.
     */
    private final int code;

    /**
     * Passed as the second constructor argument and false when the single-argument form is used;
     * read through isSilenceRetry.
     */
    private final boolean silenceRetry;

    /**
     * Decides between TRANSACTION_SERVER and DEFAULT_SERVER in the constructors that take no
     * route.
     */
    private final boolean isFinancial;

    /**
     * Non-null for every shown constant: each constructor assigns it, either from an argument or
     * by the financial rule.
     */
    private final ServerRoute serverRoute;

    /**
     * Not final, and assigned only by the two constructors that take a menuID. The others leave
     * the int default, so getMenuID returns 0 for them.
     */
    private int menuID;

    /**
     * Single-argument form: no silent retry, not financial, DEFAULT_SERVER, menuID 0.
     */
    OpCode(int code) {
        this.code = code;
        this.silenceRetry = false;
        this.isFinancial = false;
        this.serverRoute = ServerRoute.DEFAULT_SERVER;
    }

    /**
     * Linear scan over values() in declaration order, returning the first match; values() builds a
     * new array on each call. An unknown code such as 0 or 9999 yields UNDEFINED_OP_CODE rather
     * than null, so callers need no null check.
     */
    public static OpCode getByCode(int code){
        for (OpCode opCode : values()) {
            if (opCode.getCode() == code){
                return opCode;
            }
        }

        return UNDEFINED_OP_CODE;
    }


    public int getCode() {
        return code;
    }

    public int getMenuID() {
        return menuID;
    }

    public ServerRoute getServerRoute() {
        return serverRoute;
    }

    public boolean isFinancial() {
        return isFinancial;
    }

    public boolean isSilenceRetry() {
        return silenceRetry;
    }

    OpCode(int code, boolean silenceRetry) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = false;
        this.serverRoute = ServerRoute.DEFAULT_SERVER;
    }

    /**
     * With no route given, isFinancial picks it. For example, INQUIRY_BALANCE(201, false, true)
     * gets TRANSACTION_SERVER, while a false flag would give DEFAULT_SERVER.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        if (isFinancial){
            this.serverRoute = ServerRoute.TRANSACTION_SERVER;
        }
        else {
            this.serverRoute = ServerRoute.DEFAULT_SERVER;
        }
    }

    /**
     * The route is taken as given, independent of isFinancial; menuID stays 0.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial, ServerRoute serverRoute) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        this.serverRoute = serverRoute;
    }

    /**
     * The only constructor that sets both an explicit route and a menuID; TELE_PAYMENT,
     * CARD_TRANSFER and RESERVE_PARKING use it.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial, ServerRoute serverRoute, int menuID) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        this.serverRoute = serverRoute;
        this.menuID = menuID;
    }

    /**
     * Same route rule as the three-argument form, plus a menuID. For example,
     * MOBILE_BILL_PAYMENT(204, false, true, 4) gets TRANSACTION_SERVER and menu 4.
     */
    OpCode(int code, boolean silenceRetry, boolean isFinancial, int menuID) {
        this.code = code;
        this.silenceRetry = silenceRetry;
        this.isFinancial = isFinancial;
        if (isFinancial){
            this.serverRoute = ServerRoute.TRANSACTION_SERVER;
        }
        else {
            this.serverRoute = ServerRoute.DEFAULT_SERVER;
        }
        this.menuID = menuID;
    }
}
