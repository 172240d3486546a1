package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the app's own back end, which can't be had here. A small HTTP server on this
 * machine's loopback address that speaks the app's request protocol (api/request: the body is
 * "2#RSA-wrapped AES key#IV#AES-GCM ciphertext" of the request JSON; the answer is "2#IV#ciphertext"
 * under the same AES key) and answers the calls the jobs make from the request's own data and the
 * small state it keeps per mobile number.
 *
 * It serves HTTPS only (the app's socket tracker accepts no socket its pinning TLS factory did not
 * make): its own RSA key and self-signed certificate for the loopback address (IP subject-alt-name,
 * as the app's hostname verifier asks). start() points the app's settings at itself (system
 * properties app.server.url, read by f.j.a.b.BuildSettings; app.server.cert, the certificate file,
 * and app.server.pins, the SHA-256 pin of its public key, which the native-library stand-in hands to
 * the app) and serves until stop().
 */
public final class BackendStandIn {

    /** The request codes it answers (api.request.RequestType). */
    static final int GET_REGISTRATION_CONFIG = 1010;
    static final int SEND_ACTIVATION_CODE = 1012;
    static final int VERIFY_MOBILE_NUMBER = 1013;
    static final int REGISTER = 1014;
    static final int CHECK_INVITE_CODE = 1707;
    static final int AUTO_LOGIN = 3011;
    static final int GET_SYNC_DATA = 140;
    static final int LIVE_CHECK = 2055;
    static final int SEND_FEEDBACK = 111;
    static final int INQUIRY_IMEI = 166;

    /** api.request.ApiResult2 codes. */
    static final int SUCCESS = 0;
    static final int FAILURE = 1;

    private static BackendStandIn running;

    private final HttpsServer server;
    private final KeyPair keyPair;
    private final File certificateFile;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private long nextAppId = 1000;

    /** What it keeps per mobile number. */
    static final class Account {
        String activationId;
        String registerToken;
        String activationCode;
        boolean verified;
        long appId;
        String accessToken;
        String name;
        String email;
    }

    private BackendStandIn(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        keyPair = generator.generateKeyPair();
        certificateFile = File.createTempFile("standin-server", ".der");
        certificateFile.deleteOnExit();
        byte[] certificate = selfSignedCertificate(keyPair);
        Files.write(certificateFile.toPath(), certificate);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls(keyPair, certificate)));
        server.createContext("/", this::handle);
        server.createContext("/upload/", this::upload);
        server.createContext("/lgw/", this::lightweight);
        server.createContext("/delivery/", this::delivery);
        server.createContext("/download/", this::download);
        server.start();
    }

    /**
     * Starts the stand-in (or returns the running one) on the port of the app.server.url setting,
     * else on a free port, and points the app at it.
     */
    public static synchronized BackendStandIn start() throws Exception {
        if (running == null) {
            int port = java.net.URI.create(System.getProperty("app.server.url", "https://127.0.0.1/").split(",")[0]).getPort();
            try {
                running = new BackendStandIn(Math.max(port, 0));
            } catch (java.net.BindException taken) { // another Robolectric sandbox of this JVM runs its own copy there
                running = new BackendStandIn(0);
            }
            String url = "https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + running.server.getAddress().getPort() + "/";
            System.setProperty("app.server.url", url);
            System.setProperty("app.server.cert", running.certificateFile.getPath());
            System.setProperty("app.server.pins", Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(running.keyPair.getPublic().getEncoded())));
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** The activation code sent to a mobile number, as the SMS would carry it. */
    public synchronized String activationCodeFor(String mobileNo) {
        Account account = accounts.get(subscriber(mobileNo));
        return account == null ? null : account.activationCode;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String[] parts = body.split("#");
            if (parts.length < 4) {
                throw new IllegalArgumentException("not a request body");
            }
            byte[] aesKey = unwrapKey(mime(parts[1]));
            byte[] iv = mime(parts[2]);
            JSONObject request = new JSONObject(new String(
                    gcm(Cipher.DECRYPT_MODE, aesKey, iv, mime(parts[3])), StandardCharsets.UTF_8));
            JSONObject response = answer(request);
            byte[] responseIv = new byte[12];
            random.nextBytes(responseIv);
            byte[] sealed = gcm(Cipher.ENCRYPT_MODE, aesKey, responseIv,
                    response.toString().getBytes(StandardCharsets.UTF_8));
            Base64.Encoder encoder = Base64.getEncoder();
            answer = "2#" + encoder.encodeToString(responseIv) + "#" + encoder.encodeToString(sealed);
        } catch (Exception e) {
            status = 400;
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one decrypted request by its code ("op"). */
    synchronized JSONObject answer(JSONObject request) throws JSONException {
        int code = request.optInt("op");
        String mobileNo = subscriber(request.optString("mo"));
        JSONObject in = request.optJSONObject("ej");
        if (in == null) {
            in = new JSONObject();
        }
        JSONObject out = new JSONObject();
        JSONObject response = new JSONObject();
        response.put("tr", request.optLong("tr"));
        Account account = accounts.get(mobileNo);
        if (request.optJSONArray("ed") != null && ((code == GET_CAMPAIGN_PROFILE && request.optJSONArray("ed").length() == 1)
                || (code == SET_CAMPAIGN_PROFILE && request.optJSONArray("ed").length() == 9))) {
            return campaignProfileAnswer(code, request, response);
        }
        if (request.optJSONArray("ed") != null && (code == REGISTER || code == SET_PASSWORD
                || code == FIRST_APP_VERIFY_PASSWORD || code == FIRST_APP_FORGET_PASSWORD)) {
            return firstAppAccountAnswer(code, request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && (code == FIRST_APP_GET_SCORE || code == FIRST_APP_SAVE_SCORE)) {
            return firstAppScoreAnswer(code, request, response);
        }
        if (request.optJSONArray("ed") != null && (code == SEND_ACTIVATION_CODE || code == VERIFY_MOBILE_NUMBER)) {
            return firstAppActivationAnswer(code, request, response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_BILL_PAYMENT) {
            return firstAppBillPaymentAnswer(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_DIRECT_CHARGE) {
            return firstAppChargeAnswer(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && code == GET_TOP_UP_PRODUCTS) {
            return firstAppChargeProducts(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_CODE_CHARGE) {
            return firstAppCodeChargeAnswer(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 1 && code == INQUIRY_3G_PACKAGE) {
            return firstAppPackageList(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_PACKAGE) {
            return firstAppPackageAnswer(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && code == INQUIRY_CHARITY_MERCHANTS) {
            return firstAppCharityList(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_DONATION) {
            return firstAppDonationAnswer(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && code == FIRST_APP_BALANCE_INQUIRY) {
            return firstAppBalanceAnswer(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && code == FIRST_APP_MOBILE_BILL_INQUIRY) {
            return firstAppMobileBillInquiry(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_MOBILE_BILL_PAYMENT) {
            return firstAppMobileBillPayment(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 2 && code == INQUIRY_ADSL) {
            return firstAppAdslInquiry(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && (code == FIRST_APP_ADSL_PAYMENT || code == FIRST_APP_WIMAX_CHARGE)) {
            return firstAppInternetPayment(code, request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 1 && code == FIRST_APP_TELE_MERCHANTS) {
            return firstAppTeleMerchants(response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 1 && code == FIRST_APP_TELE_INQUIRY) {
            return firstAppTeleInquiry(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_TELE_PAYMENT) {
            return firstAppTelePayment(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 1 && code == FIRST_APP_MORTGAGE_INQUIRY) {
            return firstAppMortgageInquiry(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && !request.has("ao") && code == FIRST_APP_MORTGAGE_PAYMENT) {
            return firstAppMortgagePayment(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 1 && code == SEND_FEEDBACK) {
            return firstAppCustomerCare(request.optJSONArray("ed"), response);
        }
        if (request.optJSONArray("ed") != null && request.optJSONArray("ed").length() == 1 && code == GET_BANNERS) {
            return firstAppAd(request.optJSONArray("ed"), response);
        }
        if (code == ACTIVE_BY_USSD && request.optJSONArray("ed") != null) {
            return activeByUssd(request, request.optJSONArray("ed"), response);
        }
        JSONObject optionalLogin = optionalLogin(code, mobileNo, in, account, response);
        if (optionalLogin != null) {
            return optionalLogin;
        }
        JSONObject profileStep = registrationProfile(code, in, account, response);
        if (profileStep != null) {
            return profileStep;
        }
        JSONObject passwordRules = passwordRules(code, request, response);
        if (passwordRules != null) {
            return passwordRules;
        }
        switch (code) {
            case GET_REGISTRATION_CONFIG:
                out.put("activation_id", UUID.randomUUID().toString());
                out.put("register_token", UUID.randomUUID().toString());
                out.put("enrichment_token", UUID.randomUUID().toString());
                out.put("available_regions", new JSONArray().put("ir"));
                out.put("register_mode", "FORCE_SMS");
                out.put("expiration", System.currentTimeMillis() / 1000 + 600);
                break;
            case SEND_ACTIVATION_CODE:
                if (mobileNo.isEmpty()) {
                    return failure(response, "mobile number missing");
                }
                account = new Account();
                account.activationId = in.optString("activation_id");
                account.registerToken = in.optString("register_token");
                account.activationCode = String.format(java.util.Locale.ROOT, "%05d", random.nextInt(100000)); // ASCII digits, as an SMS carries them, whatever the app's language
                accounts.put(mobileNo, account);
                out.put("remaining_time", 120);
                out.put("code_length", account.activationCode.length());
                break;
            case VERIFY_MOBILE_NUMBER:
                if (account == null || !account.activationId.equals(in.optString("activation_id"))
                        || !account.activationCode.equals(in.optString("activation_code"))) {
                    return failure(response, "wrong activation code");
                }
                account.verified = true;
                out.put("national_id_mode", "NONE");
                out.put("need_profile", false);
                if (registrationPasscodeMode != null) {
                    out.put("passcode_mode", registrationPasscodeMode);
                }
                break;
            case REGISTER:
            case AUTO_LOGIN:
                if (account == null || !account.verified
                        || !account.registerToken.equals(in.optString("register_token"))) {
                    return failure(response, "mobile number not verified");
                }
                if (code == REGISTER && registrationPasscodeMode != null && in.has("passcode")) {
                    // The other flavour's passcode: kept when defined, checked when logging in.
                    String kept = registrationPasscodes.get(mobileNo);
                    if ("LOGIN".equals(registrationPasscodeMode) && kept != null && !kept.equals(in.optString("passcode"))) {
                        response.put("st", 1410);
                        response.put("ds", "The passcode is not correct.");
                        response.put("fj", new JSONObject().put("invalid_passcode_remaining", 2));
                        return response;
                    }
                    registrationPasscodes.put(mobileNo, in.optString("passcode"));
                }
                account.appId = nextAppId++;
                account.accessToken = UUID.randomUUID().toString();
                account.name = in.optString("name", null);
                account.email = in.optString("email", null);
                out.put("app_id", account.appId);
                out.put("access_token", account.accessToken);
                out.put("refresh_token", UUID.randomUUID().toString());
                out.put("embedded_token", UUID.randomUUID().toString());
                out.put("enrichment_token", UUID.randomUUID().toString());
                out.put("lightweight_token", UUID.randomUUID().toString());
                out.put("expiration", System.currentTimeMillis() / 1000 + 3600);
                out.put("lightweight_expiration", System.currentTimeMillis() / 1000 + 3600);
                out.put("has_password", false);
                break;
            case CHECK_INVITE_CODE:
                if (account == null || !account.registerToken.equals(in.optString("register_token"))) {
                    return failure(response, "unknown register token");
                }
                out.put("invite_code", in.optString("invite_code"));
                break;
            case GET_BUS_TICKETS:
                return busTickets(response, in);
            case SEARCH_DOMESTIC_FLIGHTS:
                return domesticFlights(response, in);
            case GET_SYNC_DATA:
                return syncData(request, response);
            case LIVE_CHECK:
                return liveCheck(request, in, response);
            case GET_BUS_SEATS:
                return busSeats(response, in);
            case SEND_FEEDBACK:
                return sendFeedback(response, in);
            case INQUIRY_IMEI:
                return inquireImei(response, in);
            case SEND_FCM_PUSH_TOKEN:
                return pushToken(request, response);
            case GET_PUSH_LIST:
                return pushList(request, response);
            case SEND_BACKUP:
                return sendBackup(request, in, response);
            case RECEIVE_BACKUP:
                return receiveBackup(request, response);
            case INQUIRY_REVERIFICATION:
                return inquiryReverification(mobileNo, in, account, response);
            case REVERIFICATION:
                return reverification(mobileNo, in, response);
            case UPDATE_TOKEN:
                return updateToken(account, in, response);
            case DIGITAL_SIGNATURE_INQUIRY:
                return digitalSignatureInquiry(account, request, in, response);
            case DIGITAL_SIGNATURE_CAN_ISSUE:
                return digitalSignatureCanIssue(account, request, in, response);
            case SET_PHONE_ASSIGNED_CARD:
                return setPhoneAssignedCard(request, in, response);
            case REMOVE_PHONE_ASSIGNED_CARD:
                return removePhoneAssignedCard(request, response);
            case GET_PHONE_ASSIGNED_CARD:
                return phoneAssignedCard(request, response);
            case UPDATE_PASSENGERS:
                return updatePassengers(request, in, response);
            case GET_PASSENGERS:
                return passengers(request, response);
            case SET_PASSWORD:
                return setPassword(request, in, response);
            case PARKING_RESERVATION_HISTORY:
                return parkingReservations(request, response);
            case PARKING_RESERVATION_INQUIRY:
                return parkingReservationInquiry(request, in, response);
            case RESERVE_TRAFFIC_PLAN:
                return reserveTrafficPlan(request, in, response);
            case INQUIRY_THIRD_PARTY_INSURANCE_PAYMENT_STATUS:
                return thirdPartyInsuranceStatuses(request, response);
            case GET_BINDED_PLATES:
                return bindedPlates(request, response);
            case ADD_BINDED_PLATE:
                return addBindedPlate(request, in, response);
            case REQUEST_FOR_UPLOAD_FILE:
                return requestForUploadFile(request, in, response);
            case REMOVE_BINDED_PLATE:
                return removeBindedPlate(request, in, response);
            case DIRECT_DEBIT_CREATE_CONTRACT:
            case DIRECT_DEBIT_CONTRACT_LIST:
            case DIRECT_DEBIT_CONTRACT_UPDATE:
            case DIRECT_DEBIT_CONTRACT_INQUIRY:
            case DIRECT_DEBIT_TRANSACTION_LIST:
                return directDebit(code, request, in, response);
            case INQUIRY_INSURANCE_CUSTOMER:
                return insuranceCustomerInquiry(request, in, response);
            case INIT_PASSWORD_AUTH_SESSION:
                return initAuthSession(request, in, response);
            case PASSWORD_VERIFY_FACTOR:
                return verifyFactor(request, in, response);
            case REQUEST_AUTH_SESSION:
                return requestAuthSession(request, in, response);
            case REQUEST_SESSION_OTP:
                return requestSessionOtp(request, in, response);
            case GET_INTERNET_PACKAGES:
                return internetPackages(response, in);
            case GET_TOP_UP_PRODUCTS:
                return topUpProducts(response, in);
            case GET_MICRO_PAYMENT_MY_RECEIVES:
                return microPaymentReceives(request, in, response);
            case SEND_BUS_DISCOUNT:
                return busDiscount(response, in);
            case PURCHASE_BUS_TICKET:
                return purchaseBusTicket(response, in);
            case SEARCH_INTERNATIONAL_FLIGHTS:
                return internationalFlights(response, in);
            case SEND_INTERNATIONAL_FLIGHT_DISCOUNT:
                return internationalFlightDiscount(response, in);
            case INQUIRY_CARD_TRANSFER:
                return cardTransferInquiry(request, in, response);
            case INQUIRY_3G_PACKAGE:
                return packageInquiry(request, response);
            case PURCHASE_FLIGHT_TICKET:
                return purchaseFlightTicket(response, in);
            case PURCHASE_INTERNATIONAL_FLIGHT_TICKET:
                return purchaseInternationalFlightTicket(response, in);
            case INQUIRY_QR:
                return inquiryQr(request, in, response);
            case PURCHASE_DIRECT_CHARGE:
                return directCharge(request, response);
            case GET_WALLET_BALANCE_LIST:
                return walletBalances(request, response);
            case WALLET_KYC_INFO:
            case WALLET_INIT_INFO:
            case WALLET_INIT_SDK:
            case WALLET_CBPS_ENROLMENT:
            case WALLET_TSP_ENROLMENT:
            case WALLET_CARD_ENROLMENT:
            case WALLET_PROVISION_TOKEN:
            case WALLET_DELETE_TOKEN:
            case WALLET_CHANGE_PIN:
            case WALLET_REPLENISHMENT:
            case WALLET_QR_PAYMENT:
                return cardServer(code, request, in, response);
            case VOIP_OUTGOING_CALL:
                return voipOutgoingCall(request, in, response);
            case VOIP_CALL_REPORT:
                return voipCallReport(request, in, response);
            case TRADE_RECEIVE_MONEY:
                return tradeReceiveMoney(request, response);
            case TRADE_SUBMIT_RECEIVE_MONEY:
                return tradeSubmitReceiveMoney(request, in, response);
            case TRADE_RECEIVE_HISTORY:
                return tradeHistoryPage(request, in, response, false);
            case TRADE_DEPOSIT_HISTORY:
                return tradeHistoryPage(request, in, response, true);
            case TRADE_DELETE_RECEIVE:
                return tradeDeleteReceive(request, in, response);
            case TRADE_ACCOUNT:
                return tradeAccountAnswer(request, response);
            case SET_FAVORITE_ICONS:
                out.put("icons", favoriteIcons(in));
                break;
            case TRADE_ORDER_HISTORY:
                return tradeOrderHistory(request, in, response);
            case INTER_FLIGHT_FAIR_RULES:
                return interFlightFairRules(in, response);
            case INTER_FLIGHT_AIRPORTS:
                return interFlightAirports(in, response);
            case TRADE_BUY_INFO:
                return tradeBuyInfo(request, in, response);
            case TRADE_MAKE_ORDER:
            case TRADE_EDIT_ORDER:
                return tradeBuyOrder(code, request, in, response);
            case TRADE_MAIN_DATA:
                return tradeMainData(request, response);
            case TRADE_MY_ORDER:
                return tradeMyOrders(request, response);
            case TRADE_DELETE_ORDER:
                return tradeDeleteOrder(request, in, response);
            case TRADE_AUTHENTICATION:
                return tradeAuthentication(request, in, response);
            case TRADE_REGISTRATION:
                return tradeRegistration(request, in, response);
            case INQUIRY_CHARITY_MERCHANTS:
                out.put("charities", new JSONArray(charities));
                break;
            case GET_SUPPLIERS:
            case GET_SUPPLIER_CREDIT:
                return supplierAnswer(code, request, response);
            case PAY_BY_CREDIT:
                return payByCredit(request, response);
            case CHECK_PROCEEDS:
            case GET_SHABA_LIST:
            case CHANGE_DEFAULT_SHABA:
            case CHECK_SUPPORTER:
            case GET_SMS_SETTINGS:
            case SAVE_SMS_SETTINGS:
                return merchantAnswer(code, request, response);
            case GET_USER_MERCHANTS:
            case MERCHANT_MENU_SETTINGS:
            case GET_MERCHANT_TERMINALS:
            case GET_MERCHANT_TRANSACTIONS:
            case GET_MERCHANT_TRANSACTIONS_SUMMERY:
                return merchantReportAnswer(code, request, response);
            case GET_SE_SHOW_MAJORS:
            case SAVE_SE_SHOW_MAJORS:
            case GET_CAMPAIGN_REGISTER_STATUS:
                return campaignAnswer(code, request, response);
            case INQUIRY_SCORES:
            case FIRST_APP_SAVE_SCORE:
                return scoreAnswer(code, request, response);
            case GET_TRAIN_LIST:
                return trainList(response, in);
            case LOCK_TRAIN:
                return lockTrain(response, in);
            case NAME_BY_NATIONAL_CODE:
                return nameByNationalCode(response, in);
            case TRAIN_SEND_PASSENGER:
                return trainPassengerSummary(response, in);
            case PURCHASE_TRAIN_TICKET:
                return purchaseTrainTicket(response, in);
            case SEARCH_BUS_TERMINALS:
                return busTerminals(in, response);
            case SEARCH_TRAIN_STATIONS:
                return trainStations(in, response);
            case GET_TRAIN_TICKETS:
                return trainTickets(response);
            case REFUND_TRAIN_TICKET:
                return refundTrainTicket(in, response);
            case VIEW_TRAIN_TICKET:
                return viewTrainTicket(in, response);
            case GET_BANNERS:
                return banners(in, response);
            case GET_APP_START_INFO:
                return appStartInfo(request, response);
            case LOGOUT:
                return logout(request, response);
            case SEND_WALLET_SIGNUP:
            case GET_WALLET_SIGNUP_STATE:
                return walletSignupAnswer(code, request, in, response);
            case CHARGE_WALLET:
                return chargeWallet(request, in, response);
            case SEND_PASSCODE_RECOVERY_EMAIL:
                return passcodeRecoveryEmail(in, response);
            case VERIFY_PASSCODE_ACCESS_CODE:
                return verifyPasscodeAccessCode(in, response);
            case GET_BILL_CATEGORIES:
                return billCategories(request, response);
            case GET_MY_PAID_BILLS:
                return myPaidBills(request, response);
            case INQUIRY_BILL_INVOICES:
                return inquireBillInvoices(request, in, response);
            case PAY_BILL_INVOICE:
                return payBillInvoice(request, response);
            case INQUIRY_WALLET_TRANSFER:
                return inquireWalletTransfer(request, in, response);
            case INQUIRY_ADSL:
                return adslInquiry(request, in, response);
            case TURNOVER:
                return turnover(request, in, response);
            case WALLET_TRANSFER:
                return walletTransfer(request, in, response);
            default:
                return failure(response, "request " + code + " is not served by the stand-in");
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /** The subscriber number an account is kept under, or null. */
    private String subscriberOf(Account account) {
        for (Map.Entry<String, Account> holder : accounts.entrySet()) {
            if (holder.getValue() == account) {
                return holder.getKey();
            }
        }
        return null;
    }

    /**
     * One subscriber under each of the forms the app sends a number in: with the country code
     * ("+989121234567", sending a code), as held ("9121234567", verifying it) or as typed
     * ("09121234567").
     */
    private static String subscriber(String mobileNo) {
        String number = mobileNo.startsWith("+98") ? mobileNo.substring(3)
                : mobileNo.startsWith("0098") ? mobileNo.substring(4) : mobileNo;
        return number.startsWith("0") ? number.substring(1) : number;
    }

    private static JSONObject failure(JSONObject response, String description) throws JSONException {
        response.put("st", FAILURE);
        response.put("ds", description);
        return response;
    }

    private byte[] unwrapKey(byte[] wrapped) throws Exception {
        // Matches app.crypto4.RsaCipher.encryptOaep: OAEP with SHA-256 and MGF1/SHA-1.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        PrivateKey key = keyPair.getPrivate();
        cipher.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec(
                "SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        return cipher.doFinal(wrapped);
    }

    private static byte[] gcm(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher.doFinal(data);
    }

    /** The app's Base64.DEFAULT breaks long values into lines. */
    private static byte[] mime(String value) {
        return Base64.getMimeDecoder().decode(value.trim());
    }

    private static byte[] selfSignedCertificate(KeyPair keyPair) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        X500Name name = new X500Name("CN=" + loopback.getHostAddress());
        Date from = new Date(System.currentTimeMillis() - 86_400_000L);
        Date to = new Date(System.currentTimeMillis() + 365L * 86_400_000L);
        return new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(System.currentTimeMillis()),
                from, to, name, keyPair.getPublic())
                .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(
                        new GeneralName(GeneralName.iPAddress, loopback.getHostAddress())))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate()))
                .getEncoded();
    }

    /** The server side of TLS: its key and certificate. */
    private static SSLContext tls(KeyPair keyPair, byte[] certificate) throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(certificate));
        char[] password = "standin".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", keyPair.getPrivate(), password, new Certificate[] {cert});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- Login options (the USSD page): a back end that offers other ways to log in than SMS.

    /** api.request.ApiResult2.NeedOptionalLogin: the number could not be logged in from the network. */
    static final int NEED_OPTIONAL_LOGIN = 1442;

    /** The login options this back end offers ("USSD", "SMS", "AUTOLOGIN"); none: it forces SMS. */
    private JSONArray loginOptions;

    /** A USSD login handed out and not yet verified: its id and the code to dial. */
    static final class UssdLogin {
        long id;
        String code;
        boolean dialed;
    }

    private final Map<String, UssdLogin> ussdLogins = new HashMap<>();

    /** Offers these login options: the registration config then asks for the automatic login first. */
    public synchronized void offerLoginOptions(String... options) {
        loginOptions = new JSONArray();
        for (String option : options) {
            loginOptions.put(option);
        }
    }

    /**
     * The operator's report that a subscriber dialed a USSD code from their SIM card; the login is
     * verified when it is the code handed to that number.
     */
    public synchronized boolean ussdDialed(String mobileNo, String dialed) {
        UssdLogin login = ussdLogins.get(subscriber(mobileNo));
        if (login == null || !login.code.equals(dialed)) {
            return false;
        }
        login.dialed = true;
        return true;
    }

    /**
     * With login options offered: the config asks for the automatic login (with the options), an
     * automatic login of a number not yet verified answers NeedOptionalLogin with a USSD code for
     * that number, and verifying by that USSD login's id verifies the number once the code was
     * dialed. Anything else: null (the switch answers).
     */
    private JSONObject optionalLogin(int code, String mobileNo, JSONObject in, Account account,
            JSONObject response) throws JSONException {
        if (loginOptions == null) {
            return null;
        }
        JSONObject out = new JSONObject();
        if (code == GET_REGISTRATION_CONFIG) {
            out.put("activation_id", UUID.randomUUID().toString());
            out.put("register_token", UUID.randomUUID().toString());
            out.put("enrichment_token", UUID.randomUUID().toString());
            out.put("available_regions", new JSONArray().put("ir"));
            out.put("register_mode", "AUTOLOGIN");
            out.put("extra_data", new JSONObject().put("options", loginOptions));
            out.put("expiration", System.currentTimeMillis() / 1000 + 600);
        } else if (code == AUTO_LOGIN && (account == null || !account.verified)) {
            if (mobileNo.isEmpty()) {
                return failure(response, "mobile number missing");
            }
            account = new Account();
            account.activationId = in.optString("activation_id");
            account.registerToken = in.optString("register_token");
            accounts.put(mobileNo, account);
            UssdLogin login = new UssdLogin();
            login.id = 1 + random.nextInt(Integer.MAX_VALUE - 1);
            login.code = "*733*90*" + String.format("%05d", random.nextInt(100000)) + "#";
            ussdLogins.put(mobileNo, login);
            response.put("st", NEED_OPTIONAL_LOGIN);
            response.put("ds", "log in with one of the other options");
            response.put("fj", new JSONObject().put("ussd_id", login.id).put("code", login.code)
                    .put("code_length", 5));
            return response;
        } else if (code == VERIFY_MOBILE_NUMBER && in.has("ussd_id")) {
            UssdLogin login = ussdLogins.get(mobileNo);
            if (account == null || login == null || login.id != in.optLong("ussd_id")
                    || !account.activationId.equals(in.optString("activation_id"))) {
                return failure(response, "unknown USSD login");
            }
            if (!login.dialed) {
                return failure(response, "the USSD code was not dialed from this number");
            }
            account.verified = true;
            ussdLogins.remove(mobileNo);
            out.put("national_id_mode", "NONE");
            out.put("need_profile", false);
        } else {
            return null;
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- bus tickets (the bus results page, op 475) -------------------------------------------

    static final int GET_BUS_TICKETS = 475;

    private long nextBusTripId = 5000;

    /**
     * The buses of one route and day (BusRequestModel: "org"/"des" terminal codes, "ded" the day as
     * yyyy-MM-dd) as a small timetable worked out from the request: three to five buses a day,
     * leaving three hours apart from the morning, each company and its seats following from the
     * route and day, the fare from the distance between the terminal codes (later buses dearer).
     * A route to itself, an unreadable day or a day in the past is refused with a message. Each
     * search gets its own trip id ("tri") and every bus the search's server data ("sda").
     */
    private JSONObject busTickets(JSONObject response, JSONObject in) throws JSONException {
        int origin = in.optInt("org", -1);
        int destination = in.optInt("des", -1);
        java.time.LocalDate day;
        try {
            day = java.time.LocalDate.parse(in.optString("ded"));
        } catch (java.time.format.DateTimeParseException e) {
            return failure(response, "departure day not readable: " + in.optString("ded"));
        }
        if (origin < 0 || destination < 0 || origin == destination) {
            return failure(response, "origin and destination must be two terminals");
        }
        if (day.isBefore(java.time.LocalDate.now())) {
            return failure(response, "departure day has passed");
        }
        long tripId = nextBusTripId++;
        String serverData = origin + "-" + destination + "-" + day + "-" + tripId;
        JSONArray buses = new JSONArray();
        int count = 3 + (origin + destination + day.getDayOfMonth()) % 3;
        for (int i = 0; i < count; i++) {
            int hour = 6 + 3 * i;
            int minute = 15 * ((origin + i) % 4);
            int company = (origin * 31 + destination * 17 + i) % 9 + 1;
            long fare = 100_000L + 5_000L * Math.abs(origin - destination) + 25_000L * i;
            buses.put(new JSONObject()
                    .put("cid", "C" + company)
                    .put("cna", "Company " + company)
                    .put("sci", origin)
                    .put("dci", destination)
                    .put("fdc", destination)
                    .put("adt", String.format("%02d:%02d", hour, minute))
                    .put("bty", i % 2 == 0 ? "VIP" : "Normal")
                    .put("vse", 44 - (day.getDayOfMonth() * 7 + i * 5) % 30)
                    .put("opd", fare)
                    .put("ppd", fare)
                    .put("tid", hour < 12 ? 1 : hour < 18 ? 2 : 3)
                    .put("sda", serverData + "-" + i));
        }
        JSONObject out = new JSONObject()
                .put("tri", tripId)
                .put("otb", buses)
                .put("ddd", new JSONObject())
                .put("sda", serverData);
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- domestic flights (the flight results page, op 391) ------------------------------------

    static final int SEARCH_DOMESTIC_FLIGHTS = 391;

    private long nextFlightTripId = 7000;

    /**
     * The flights of one search (DomesticSearchRequest: "org"/"des" airport codes, "ded" the
     * departure day and, on a round trip ("iru"), "red" the return day, both yyyy-MM-dd) as a small
     * timetable worked out from the request: three to five flights a day each way, leaving two and
     * a half hours apart from the morning, the airline, flight number and seats left following from
     * the route and day, the fares from the route (later flights dearer; a child pays three
     * quarters, an infant a tenth). The return page's own search (a round trip without "red") is
     * the route back on its day alone. A route to itself, an unreadable day, a day in the past or a
     * return before the departure is refused with a message. Each search gets its own trip id
     * ("tri") and server data ("sda"); the price bar is off ("pca").
     */
    private JSONObject domesticFlights(JSONObject response, JSONObject in) throws JSONException {
        String origin = in.optString("org");
        String destination = in.optString("des");
        boolean roundTrip = in.optBoolean("iru");
        // The return page's own search on a round trip: the route back on "ded" and no "red"; the
        // trip's departure day comes under "det".
        boolean returnLeg = roundTrip && in.optString("red").isEmpty();
        java.time.LocalDate day;
        java.time.LocalDate returnDay = null;
        java.time.LocalDate tripDeparture = null;
        try {
            day = java.time.LocalDate.parse(in.optString("ded"));
            if (returnLeg) {
                JSONObject trip = in.optJSONObject("det");
                tripDeparture = java.time.LocalDate.parse(trip == null ? "" : trip.optString("ded"));
            } else if (roundTrip) {
                returnDay = java.time.LocalDate.parse(in.optString("red"));
            }
        } catch (java.time.format.DateTimeParseException e) {
            return failure(response, "day not readable: " + in.optString("ded") + " " + in.optString("red"));
        }
        if (tripDeparture != null && day.isBefore(tripDeparture)) {
            return failure(response, "return day before departure day");
        }
        if (origin.isEmpty() || destination.isEmpty() || origin.equals(destination)) {
            return failure(response, "origin and destination must be two airports");
        }
        if (day.isBefore(java.time.LocalDate.now())) {
            return failure(response, "departure day has passed");
        }
        if (returnDay != null && returnDay.isBefore(day)) {
            return failure(response, "return day before departure day");
        }
        long tripId = nextFlightTripId++;
        String serverData = origin + "-" + destination + "-" + day + "-" + tripId;
        JSONObject out = new JSONObject()
                .put("tri", tripId)
                .put("otf", flightsOf(origin, destination, day, serverData))
                .put("sda", serverData)
                .put("pca", new JSONObject().put("act", false));
        if (returnDay != null) {
            out.put("rtf", flightsOf(destination, origin, returnDay, serverData + "-r"));
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    private static JSONArray flightsOf(String origin, String destination, java.time.LocalDate day, String serverData)
            throws JSONException {
        int route = Math.abs((origin + destination).hashCode());
        JSONArray flights = new JSONArray();
        int count = 3 + (route + day.getDayOfMonth()) % 3;
        for (int i = 0; i < count; i++) {
            int minutes = 6 * 60 + 150 * i + 5 * ((route + i) % 6);
            int arrival = minutes + 60 + route % 60;
            int airline = (route + i) % 5 + 1;
            long fare = 2_000_000L + 10_000L * (route % 200) + 350_000L * i;
            JSONObject price = new JSONObject().put("pra", fare).put("prc", fare * 3 / 4).put("pri", fare / 10);
            flights.put(new JSONObject()
                    .put("acf", "A320")
                    .put("alc", "A" + airline)
                    .put("aln", "Airline " + airline)
                    .put("fln", String.valueOf(100 + (route + 37 * i) % 900))
                    .put("cls", "economy")
                    .put("ddt", day + " " + String.format("%02d:%02d", minutes / 60, minutes % 60))
                    .put("adt", day + " " + String.format("%02d:%02d", arrival / 60 % 24, arrival % 60))
                    .put("ats", String.format("%02d:%02d", arrival / 60 % 24, arrival % 60))
                    // The days as the pages show them (Gregorian; no Persian calendar here).
                    .put("ddo", new JSONObject().put("en", day + " " + String.format("%02d:%02d", minutes / 60, minutes % 60))
                            .put("ent1", day.toString()))
                    .put("ado", new JSONObject().put("en", day + " " + String.format("%02d:%02d", arrival / 60 % 24, arrival % 60))
                            .put("ent1", day.toString()))
                    .put("sta", true)
                    .put("ich", i % 2 == 1)
                    .put("opd", price)
                    .put("ppd", price)
                    .put("ira", true)
                    .put("sir", true)
                    .put("stc", 9 - (day.getDayOfMonth() + i) % 9)
                    .put("org", origin)
                    .put("des", destination)
                    .put("orgn", origin)
                    .put("desn", destination)
                    .put("sda", serverData + "-" + i));
        }
        return flights;
    }

    /** The card wallet's (obmemex) sync number: Service2.Obmemex's type.subType.varType. */
    static final String WALLET_SYNC = "260.1.1";

    /** The card wallet's settings this back end holds, published through the wallet's sync. */
    private WalletSettings walletSettings;

    /**
     * The card wallet's settings: the public keys of the card server's SMP and TSP key pairs (made
     * when first asked for), their key version, and the QR payment limits; the sync version names
     * this set of values.
     */
    static final class WalletSettings {
        final String version;
        final int keyVersion;
        final String smpPublicKey;
        final String tspPublicKey;

        WalletSettings(int keyVersion, SecureRandom random) throws Exception {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, random);
            Base64.Encoder encoder = Base64.getEncoder();
            this.keyVersion = keyVersion;
            this.version = keyVersion + ".0.0";
            this.smpPublicKey = encoder.encodeToString(generator.generateKeyPair().getPublic().getEncoded());
            this.tspPublicKey = encoder.encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("obmemexSupportedBinList", new JSONArray())
                    .put("qrExpirationDuration", 120)
                    .put("qrMaxAmountLimit", 50_000_000L)
                    .put("isQrShareIconVisible", true)
                    .put("sukCountUntilReplenishment", 5)
                    .put("isQrFeatureEnabled", true)
                    .put("smpPublicKey", smpPublicKey)
                    .put("tspPublicKey", tspPublicKey)
                    .put("PkVersion", keyVersion)
                    .put("emvAppName", "");
        }
    }

    /**
     * The registered account a request comes from: its app id ("ap") with the access token the
     * app was given ("acct"), or null.
     */
    private Account holderOf(JSONObject request) {
        long appId = request.optLong("ap");
        String accessToken = request.optString("acct");
        for (Account account : accounts.values()) {
            if (account.appId == appId && account.accessToken != null && account.accessToken.equals(accessToken)) {
                return account;
            }
        }
        return null;
    }

    /**
     * A sync request (GetSyncData): "ed" is [sync number, the version the app holds, ...]. The
     * answer's "ed" is one sync row: [sync number, current version, data (or "N" when the app
     * already holds this version), "", mandatory ("0"), update policy (2: on demand)]. Only
     * registered apps are answered, and only the card wallet's sync is served.
     */
    private JSONObject syncData(JSONObject request, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        String syncNo = tags == null ? "" : tags.optString(0);
        if (OLD_HOME_MENU_SYNC.equals(syncNo)) {
            return oldHomeMenu(response, syncNo, tags.optString(1));
        }
        if (CAMPAIGNS_SYNC.equals(syncNo)) {
            return runningCampaigns(response, syncNo, tags.optString(1));
        }
        if (CUSTOMER_SUPPORT_SYNC.equals(syncNo)) {
            return customerSupport(response, syncNo, tags.optString(1));
        }
        if (CARD_TRANSFER_SYNC.equals(syncNo)) {
            return cardTransferSettings(response, syncNo, tags.optString(1));
        }
        if (HOME_SECTIONS_SYNC.equals(syncNo) || ALL_SERVICES_SYNC.equals(syncNo)) {
            return dashboardSync(response, syncNo, tags.optString(1));
        }
        if (CATEGORIES_SYNC.equals(syncNo) || PAYMENTS_CATEGORY_SYNC.equals(syncNo)) {
            return categoriesSync(response, syncNo, tags.optString(1));
        }
        if (PAYMENT_SYNC.equals(syncNo)) {
            return paymentEvaluator(response, syncNo, tags.optString(1));
        }
        if (TRADE_AGREEMENT_SYNC.equals(syncNo)) {
            return tradeAgreements(response, syncNo, tags.optString(1));
        }
        if (INTER_FLIGHT_SETTINGS_SYNC.equals(syncNo)) {
            return interFlightSettings(response, syncNo, tags.optString(1));
        }
        if (CALENDAR_OCCASIONS_SYNC.equals(syncNo)) {
            return calendarOccasions(response, syncNo, tags.optString(1));
        }
        if (TRAFFIC_PLAN_SYNC.equals(syncNo)) {
            return trafficPlanSettings(response, syncNo, tags.optString(1));
        }
        if (TRAIN_SYNC.equals(syncNo)) {
            return trainSettings(response, syncNo, tags.optString(1));
        }
        if (DIRECT_DEBIT_SYNC.equals(syncNo)) {
            return directDebitSettings(response, syncNo, tags.optString(1));
        }
        if (INSURANCE_STRINGS_SYNC.equals(syncNo)) {
            return insuranceStrings(response, syncNo, tags.optString(1));
        }
        if (GUILD_INSURANCE_SYNC.equals(syncNo)) {
            return guildInsuranceData(response, syncNo, tags.optString(1));
        }
        if (TRAVEL_INSURANCE_SYNC.equals(syncNo)) {
            return travelInsuranceData(response, syncNo, tags.optString(1));
        }
        if (UPDATE_STATUS_SYNC.equals(syncNo)) {
            return updateStatus(response, syncNo, tags.optString(1));
        }
        if (PRIVACY_POLICY_SYNC.equals(syncNo)) {
            return privacyPolicy(response, syncNo, tags.optString(1));
        }
        if (!WALLET_SYNC.equals(syncNo)) {
            return failure(response, "sync " + syncNo + " is not served by the stand-in");
        }
        try {
            if (walletSettings == null) {
                walletSettings = new WalletSettings(1, random);
            }
        } catch (Exception e) {
            return failure(response, "wallet keys unavailable: " + e.getMessage());
        }
        String held = tags.optString(1);
        String data = walletSettings.version.equals(held) ? "N" : walletSettings.toJson().toString();
        response.put("st", SUCCESS);
        response.put("ed", new JSONArray().put(syncNo).put(walletSettings.version).put(data).put("").put("0").put("2"));
        return response;
    }

    /**
     * The live check (LiveCheck) a screen makes before it works offline: a registered app whose
     * access token is also the one the check's body names is answered with the windows (seconds) it may trust this
     * check online and offline; any other is refused.
     */
    private JSONObject liveCheck(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null || !account.accessToken.equals(in.optString("access_token"))) {
            return failure(response, "invalid access token");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("online", 180).put("offline", 600));
        return response;
    }

    // ---- bus seats (the bus details page, op 476) ---------------------------------------------

    static final int GET_BUS_SEATS = 476;

    /**
     * The seat map of a bus found by a search (BusSeatRequest: "tri" the search's trip id, "dbs" the
     * picked bus as op 475 listed it): one floor of four seats a row (three on a VIP bus), as many
     * rows as the bus seats 44 (30 on a VIP bus), the seats beyond the bus's vacant count ("vse")
     * taken, alternately by women and men, from the front; and the bus's refund rules. A request
     * with no trip id or bus is refused with a message.
     */
    private JSONObject busSeats(JSONObject response, JSONObject in) throws JSONException {
        JSONObject bus = in.optJSONObject("dbs");
        if (!in.has("tri") || bus == null) {
            return failure(response, "no bus picked");
        }
        boolean vip = "VIP".equals(bus.optString("bty"));
        int columns = vip ? 3 : 4;
        int capacity = vip ? 30 : 44;
        int rows = (capacity + columns - 1) / columns;
        int taken = Math.max(0, capacity - bus.optInt("vse", capacity));
        JSONArray seats = new JSONArray();
        for (int n = 1; n <= capacity; n++) {
            int status = n <= taken ? (n % 2 == 0 ? 2 : 1) : 0;
            seats.put(new JSONArray().put(n - 1).put(n).put(status));
        }
        JSONObject out = new JSONObject()
                .put("cap", capacity)
                .put("flo", 1)
                .put("row", rows)
                .put("col", columns)
                .put("spc", 0)
                .put("sts", new JSONArray().put(seats))
                .put("rfd", new JSONArray()
                        .put(new JSONObject().put("desc", "Up to an hour before departure").put("value", "10%"))
                        .put(new JSONObject().put("desc", "Within the hour before departure").put("value", "50%")));
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /** The older feedback page's message (type and text): taken when it holds a text. */
    private JSONObject sendFeedback(JSONObject response, JSONObject in) throws JSONException {
        if (in.optString("msg").trim().isEmpty()) {
            return failure(response, "empty message");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    /** The older IMEI inquiry: every well-formed IMEI (15 digits) is answered as registered. */
    private JSONObject inquireImei(JSONObject response, JSONObject in) throws JSONException {
        String imei = in.optString("imei");
        if (!imei.matches("\\d{15}")) {
            return failure(response, "IMEI " + imei + " is not valid");
        }
        response.put("st", SUCCESS);
        response.put("ds", "The phone with IMEI " + imei + " is registered");
        response.put("ej", new JSONObject());
        return response;
    }

    static final int SEND_FCM_PUSH_TOKEN = 105;

    /** The push token each registered app last sent, by its app id. */
    private final Map<Long, String> pushTokens = new HashMap<>();

    /** The push token the registered app with this app id last sent (op 105), or null. */
    public synchronized String pushTokenOf(long appId) {
        return pushTokens.get(appId);
    }

    /**
     * A push token upload (SendFcmPushToken: "ed" is [token]): kept for the registered app that
     * sends it. Only registered apps are answered, and an empty token is refused.
     */
    private JSONObject pushToken(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        String token = tags == null ? "" : tags.optString(0);
        if (token.isEmpty()) {
            return failure(response, "no push token");
        }
        pushTokens.put(account.appId, token);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    static final int SEND_BACKUP = 530;
    static final int RECEIVE_BACKUP = 531;

    /** Each registered app's backup, by its app id: the lists by their type code ("1", "2", "7" …), each item by its "id". */
    private final Map<Long, Map<String, Map<String, JSONObject>>> backups = new HashMap<>();

    /**
     * A backup (SendBackup: "ej" is {"add": {type: [items]}, "remove": {type: [items]}}): the items to
     * add replace the kept items of the same type and "id", the items to remove leave the backup.
     * Only registered apps are answered.
     */
    private JSONObject sendBackup(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        Map<String, Map<String, JSONObject>> backup = backups.computeIfAbsent(account.appId, id -> new HashMap<>());
        JSONObject add = in.optJSONObject("add");
        if (add != null) {
            for (java.util.Iterator<String> types = add.keys(); types.hasNext(); ) {
                String type = types.next();
                JSONArray items = add.optJSONArray(type);
                for (int n = 0; items != null && n < items.length(); n++) {
                    JSONObject item = items.getJSONObject(n);
                    backup.computeIfAbsent(type, t -> new java.util.LinkedHashMap<>()).put(item.optString("id"), item);
                }
            }
        }
        JSONObject remove = in.optJSONObject("remove");
        if (remove != null) {
            for (java.util.Iterator<String> types = remove.keys(); types.hasNext(); ) {
                String type = types.next();
                JSONArray items = remove.optJSONArray(type);
                Map<String, JSONObject> kept = backup.get(type);
                for (int n = 0; kept != null && items != null && n < items.length(); n++) {
                    kept.remove(items.getJSONObject(n).optString("id"));
                }
            }
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    /**
     * A restore (ReceiveBackup): the registered app's backup as {"restore": {type: [items]}}, empty
     * when it sent none. Only registered apps are answered.
     */
    private JSONObject receiveBackup(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONObject restore = new JSONObject();
        Map<String, Map<String, JSONObject>> backup = backups.get(account.appId);
        if (backup != null) {
            for (Map.Entry<String, Map<String, JSONObject>> type : backup.entrySet()) {
                restore.put(type.getKey(), new JSONArray(type.getValue().values()));
            }
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("restore", restore));
        return response;
    }

    // ---- re-verification (the re-verification screen, -1004: ops 1017 and 1018) -----------------

    static final int INQUIRY_REVERIFICATION = 1017;
    static final int REVERIFICATION = 1018;

    /** How it asks numbers to verify again (VerificationMode, NationalIdMode by their server names). */
    private String reverificationMode = "ONLY_USSD";
    private String reverificationNationalIdMode = "NONE";

    /** A re-verification the inquiry handed out and not yet done: its id, token and code to dial. */
    static final class Reverification {
        String id;
        String token;
        String code;
        boolean dialed;
    }

    private final Map<String, Reverification> reverifications = new HashMap<>();

    /** Asks the numbers it re-verifies to verify in this mode, with this national-id mode. */
    public synchronized void reverificationModes(String verificationMode, String nationalIdMode) {
        reverificationMode = verificationMode;
        reverificationNationalIdMode = nationalIdMode;
    }

    /**
     * The operator's report that a subscriber dialed a USSD code from their SIM card; true when it
     * is the code of that number's re-verification.
     */
    public synchronized boolean reverificationDialed(String mobileNo, String dialed) {
        Reverification reverification = reverifications.get(subscriber(mobileNo));
        if (reverification == null || !reverification.code.equals(dialed)) {
            return false;
        }
        reverification.dialed = true;
        return true;
    }

    /**
     * The re-verification inquiry (InquiryReverification, "ej": the app id, its refresh token and
     * distribution): for the app registered to the number, a new re-verification (id, token, the
     * USSD code to dial) in the modes set; an app it did not register is refused.
     */
    private JSONObject inquiryReverification(String mobileNo, JSONObject in, Account account,
            JSONObject response) throws JSONException {
        if (account == null || account.appId == 0 || account.appId != in.optLong("app_id")) {
            return failure(response, "no app registered to this number");
        }
        Reverification reverification = new Reverification();
        reverification.id = UUID.randomUUID().toString();
        reverification.token = UUID.randomUUID().toString();
        reverification.code = "*733*91*" + String.format("%05d", random.nextInt(100000)) + "#";
        reverifications.put(mobileNo, reverification);
        JSONObject out = new JSONObject()
                .put("verification_id", reverification.id)
                .put("verification_token", reverification.token)
                .put("enrichment_token", UUID.randomUUID().toString())
                .put("only_cellular", false)
                .put("verification_mode", reverificationMode)
                .put("national_id_mode", reverificationNationalIdMode)
                .put("ussd_command", reverification.code)
                .put("reverification_desc", "Verify your number to go on using the app on this device.");
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /**
     * Verifying again (Reverification, "ej": the inquiry's id and token, the mode, the national id):
     * by USSD once the code was dialed from the number; by enrichment never (the stand-in does not
     * see the subscriber's mobile data); a forced national id must have ten digits.
     */
    private JSONObject reverification(String mobileNo, JSONObject in, JSONObject response) throws JSONException {
        Reverification reverification = reverifications.get(mobileNo);
        if (reverification == null || !reverification.id.equals(in.optString("verification_id"))
                || !reverification.token.equals(in.optString("verification_token"))) {
            return failure(response, "unknown re-verification");
        }
        if (!"USSD".equals(in.optString("verification_mode"))) {
            return failure(response, "this number's mobile data could not be reached");
        }
        if (!reverification.dialed) {
            return failure(response, "the USSD code was not dialed from this number");
        }
        if ("FORCE".equals(reverificationNationalIdMode) && !in.optString("national_id").matches("[0-9]{10}")) {
            return failure(response, "national id missing");
        }
        reverifications.remove(mobileNo);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    // ---- profile completion (the profile-completion screen, -1005: op 1016) -------------------

    static final int UPDATE_TOKEN = 1016;

    /**
     * Completing the profile (UpdateToken, "ej": the app id, the national id and the device's
     * data): for the app registered to the number and a ten-digit national id, the app's new tokens;
     * anything else is refused with a message.
     */
    private JSONObject updateToken(Account account, JSONObject in, JSONObject response) throws JSONException {
        if (account == null || account.appId == 0 || account.appId != in.optLong("app_id")) {
            return failure(response, "no app registered to this number");
        }
        if (!in.optString("national_id").matches("[0-9]{10}")) {
            return failure(response, "national id missing");
        }
        account.accessToken = UUID.randomUUID().toString();
        long now = System.currentTimeMillis() / 1000;
        JSONObject out = new JSONObject()
                .put("app_id", account.appId)
                .put("access_token", account.accessToken)
                .put("refresh_token", UUID.randomUUID().toString())
                .put("embedded_token", UUID.randomUUID().toString())
                .put("enrichment_token", UUID.randomUUID().toString())
                .put("lightweight_token", UUID.randomUUID().toString())
                .put("expiration", now + 3600)
                .put("lightweight_expiration", now + 3600);
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- the older digital-signature screen's inquiry (DigitalSignatureActivity: op 1620) -------

    static final int DIGITAL_SIGNATURE_INQUIRY = 1620;

    /**
     * The certificate inquiry (DigitalSignatureV1Inquiry, "ej": "acnm" the account name, when given,
     * and "inquiry_for_sign"): for the app registered to the number (its app id), whether the user's
     * signing account is authorized (once signingAccountAuthorized reported it), with a description
     * to show, and the certificates it holds (those certificateIssued reported). Anyone else is
     * refused with a message.
     */
    private JSONObject digitalSignatureInquiry(Account account, JSONObject request, JSONObject in, JSONObject response)
            throws JSONException {
        if (account == null || account.appId == 0 || account.appId != request.optLong("ap")) {
            return failure(response, "no app registered to this number");
        }
        JSONObject out = new JSONObject()
                .put("authorized", authorizedSigners.contains(subscriber(request.optString("mo"))))
                .put("description", authorizedSigners.contains(subscriber(request.optString("mo")))
                        ? certificatesOf(subscriber(request.optString("mo"))).length() > 0
                        ? "Your certificates" : "You have no certificate yet. Register one to sign documents."
                        : in.optBoolean("inquiry_for_sign")
                        ? "Authenticate with your signing account to sign the document."
                        : "Authenticate with your signing account to see your certificates.")
                .put("certificates", certificatesOf(subscriber(request.optString("mo"))));
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /** The numbers whose signing account the signing provider reported as authorized. */
    private final java.util.Set<String> authorizedSigners = new java.util.HashSet<>();

    /**
     * The signing provider's report that the subscriber authenticated with their signing account
     * (the signing SDK's screen, which is not here): later inquiries answer authorized.
     */
    public synchronized void signingAccountAuthorized(String mobileNo) {
        authorizedSigners.add(subscriber(mobileNo));
    }

    static final int DIGITAL_SIGNATURE_CAN_ISSUE = 1623;

    /**
     * Whether a certificate of a level can be issued (DigitalSignatureV1CertCanIssue, "ej":
     * "certificate_type"): for the app registered to the number whose signing account is
     * authorized, a BRONZE certificate can, with the holder's profile to fill the request; other
     * levels, unauthorized accounts and unregistered apps are refused with a message.
     */
    private JSONObject digitalSignatureCanIssue(Account account, JSONObject request, JSONObject in, JSONObject response)
            throws JSONException {
        String mobileNo = subscriber(request.optString("mo"));
        if (account == null || account.appId == 0 || account.appId != request.optLong("ap")
                || !authorizedSigners.contains(mobileNo)) {
            return failure(response, "the signing account is not authorized");
        }
        if (!"BRONZE".equals(in.optString("certificate_type"))) {
            return failure(response, "certificate level " + in.optString("certificate_type") + " is not offered");
        }
        JSONObject profile = new JSONObject()
                .put("accountId", "signer-" + account.appId)
                .put("birthdate", "1990-03-21")
                .put("birthdatePersian", "1369/01/01")
                .put("firstName", "Sara")
                .put("lastName", "Rahimi")
                .put("nationalCode", "0012345679")
                .put("birthCertificateNumber", "0012345679")
                .put("mobileNo", "0" + mobileNo);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("profile", profile)
                .put("description", "Check your details and enter your name in Latin letters."));
        return response;
    }

    /** The certificates the certificate authority reported as issued, by number. */
    private final Map<String, JSONArray> certificates = new HashMap<>();

    private JSONArray certificatesOf(String mobileNo) {
        JSONArray held = certificates.get(mobileNo);
        return held != null ? held : new JSONArray();
    }

    /**
     * The certificate authority's report that it issued a bronze certificate to the subscriber
     * (issuing follows the certificate request's payment, which is not served here): the inquiry
     * lists it from then on. Returns the certificate's id.
     */
    public synchronized int certificateIssued(String mobileNo) throws JSONException {
        String number = subscriber(mobileNo);
        JSONArray held = certificatesOf(number);
        int id = 7000 + held.length() + 1;
        held.put(new JSONObject()
                .put("id", id)
                .put("issue_date", "1404/01/15")
                .put("expire_date", "1405/01/15")
                .put("certificate", Base64.getEncoder().encodeToString(("certificate " + id).getBytes(StandardCharsets.UTF_8)))
                .put("ca_name", "Stand-in CA")
                .put("level", "BRONZE")
                .put("first_name", "Sara")
                .put("last_name", "Rahimi")
                .put("national_code", "0012345679")
                .put("birth_date", "1369/01/01")
                .put("key_alias", "key-" + id)
                .put("status", "issued")
                .put("description", "Bronze signing certificate"));
        certificates.put(number, held);
        return id;
    }

    static final int SET_PHONE_ASSIGNED_CARD = 260;
    static final int REMOVE_PHONE_ASSIGNED_CARD = 261;
    static final int GET_PHONE_ASSIGNED_CARD = 262;
    /** The back end's "card not found" status (the app's CardNotFound). */
    static final int CARD_NOT_FOUND = 1114;

    /** The card each registered app assigned to its mobile number (its "cdno" card), by app id. */
    private final Map<Long, JSONObject> phoneAssignedCards = new HashMap<>();

    /**
     * Assigning a card to the mobile number (op 260, "ej": {"cdno": the card's JSON string, its
     * number under "cno" and its bank under "bid"}): kept for the registered app that sends it; a
     * card without a 16-digit number is refused.
     */
    private JSONObject setPhoneAssignedCard(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONObject card = new JSONObject(in.optString("cdno", "{}"));
        if (!card.optString("cno").matches("[0-9]{16}")) {
            return failure(response, "card number is not valid");
        }
        phoneAssignedCards.put(account.appId, card);
        response.put("st", SUCCESS);
        response.put("ds", "The card is assigned to your mobile number");
        response.put("ej", new JSONObject());
        return response;
    }

    /** Removing the assigned card (op 261) of the registered app that sends it. */
    private JSONObject removePhoneAssignedCard(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        phoneAssignedCards.remove(account.appId);
        response.put("st", SUCCESS);
        response.put("ds", "The card is removed from your mobile number");
        response.put("ej", new JSONObject());
        return response;
    }

    /**
     * The assigned card (op 262): its masked number, bank and holder; with none assigned, the
     * "card not found" status, whose text the page shows under its card input.
     */
    private JSONObject phoneAssignedCard(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONObject card = phoneAssignedCards.get(account.appId);
        if (card == null) {
            response.put("st", CARD_NOT_FOUND);
            response.put("ds", "No card is assigned to your mobile number");
            return response;
        }
        String number = card.optString("cno");
        JSONObject out = new JSONObject()
                .put("cardNumber", number.substring(0, 6) + "******" + number.substring(12))
                .put("bankId", card.optLong("bid"))
                .put("ownerName", "Subscriber 0" + subscriber(request.optString("mo")))
                .put("description", "Payments to your mobile number go to this card");
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- saved passengers (the passengers screen's list, ops 533 and 534) ----------------------

    static final int UPDATE_PASSENGERS = 533;
    static final int GET_PASSENGERS = 534;

    /** Each registered app's saved passengers, by its app id: the passengers by their id ("pid"), in the order saved. */
    private final Map<Long, Map<String, JSONObject>> passengers = new HashMap<>();

    /**
     * A passenger update (UpdatePassengers: "ej" is {"ver", "add_ps": [passengers], "remove_ps":
     * [passengers]}): an added passenger without an id ("pid") gets one, one with an id replaces the
     * saved passenger with that id; removed passengers leave the list. The answer's "add_ps" holds
     * the added passengers with their ids. Only registered apps are answered.
     */
    private JSONObject updatePassengers(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        Map<String, JSONObject> saved = passengers.computeIfAbsent(account.appId, id -> new java.util.LinkedHashMap<>());
        JSONArray added = new JSONArray();
        JSONArray add = in.optJSONArray("add_ps");
        for (int i = 0; add != null && i < add.length(); i++) {
            JSONObject passenger = new JSONObject(add.getJSONObject(i).toString());
            if (passenger.optString("pid").isEmpty()) {
                passenger.put("pid", UUID.randomUUID().toString());
            }
            saved.put(passenger.getString("pid"), passenger);
            added.put(passenger);
        }
        JSONArray remove = in.optJSONArray("remove_ps");
        for (int i = 0; remove != null && i < remove.length(); i++) {
            saved.remove(remove.getJSONObject(i).optString("pid"));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("add_ps", added).put("msg", new JSONArray()));
        return response;
    }

    /** The saved passengers (GetPassengers): {"ps": [passengers]}. Only registered apps are answered. */
    private JSONObject passengers(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray list = new JSONArray();
        for (JSONObject passenger : passengers.getOrDefault(account.appId, new HashMap<>()).values()) {
            list.put(passenger);
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("ps", list));
        return response;
    }

    // ---- the registration profile (the profile page after the number's verification: 1013, 1014)

    /** Whether verified numbers are asked for a profile (name, email) and in which national-id mode. */
    private boolean registrationNeedProfile;
    private String registrationNationalIdMode;

    /**
     * Asks the numbers it verifies from now on for a profile (a name, and an email if they like)
     * and a national id in this mode (NONE, OPTIONAL, FORCE by their server names).
     */
    public synchronized void registrationProfile(boolean needProfile, String nationalIdMode) {
        registrationNeedProfile = needProfile;
        registrationNationalIdMode = nationalIdMode;
    }

    /**
     * With a profile asked for: verifying a number by its code answers the profile and national-id
     * mode, and registering it needs a name (when a profile is needed) and a ten-digit national id
     * (when forced), then the switch answers. Anything else: null (the switch answers).
     */
    private JSONObject registrationProfile(int code, JSONObject in, Account account, JSONObject response)
            throws JSONException {
        if (registrationNationalIdMode == null) {
            return null;
        }
        if (code == VERIFY_MOBILE_NUMBER) {
            if (account == null || !account.activationId.equals(in.optString("activation_id"))
                    || !account.activationCode.equals(in.optString("activation_code"))) {
                return failure(response, "wrong activation code");
            }
            account.verified = true;
            response.put("st", SUCCESS);
            response.put("ej", new JSONObject()
                    .put("national_id_mode", registrationNationalIdMode)
                    .put("national_id_desc", "The national code of this number's owner.")
                    .put("need_profile", registrationNeedProfile));
            return response;
        }
        if (code == REGISTER && account != null && account.verified) {
            if (registrationNeedProfile && in.optString("name").trim().isEmpty()) {
                return failure(response, "name missing");
            }
            if ("FORCE".equals(registrationNationalIdMode) && !in.optString("national_id").matches("[0-9]{10}")) {
                return failure(response, "national id missing");
            }
        }
        return null;
    }

    // ---- the other flavour's registration: its passcode step and the profile it registers ------

    /** The passcode step verified numbers are sent to (NONE, REGISTER, LOGIN); null: not answered. */
    private String registrationPasscodeMode;

    /** Sends the numbers verified from now on to this passcode step (the other flavour's server answer). */
    public synchronized void registrationPasscodeMode(String mode) {
        registrationPasscodeMode = mode;
    }

    /** The other flavour's passcodes of registered numbers. */
    private final Map<String, String> registrationPasscodes = new HashMap<>();

    /** The passcode a number was registered with (an earlier registration's), or null. */
    public synchronized String registrationPasscode(String mobileNo) {
        return registrationPasscodes.get(subscriber(mobileNo));
    }

    /** A number registered earlier with this passcode (a user coming back on a new device). */
    public synchronized void registrationPasscode(String mobileNo, String passcode) {
        registrationPasscodes.put(subscriber(mobileNo), passcode);
    }

    /** The name and e-mail a number was registered with (null each when not given), or null if not registered. */
    public synchronized String[] registeredProfile(String mobileNo) {
        Account account = accounts.get(subscriber(mobileNo));
        return account == null || account.accessToken == null ? null : new String[]{account.name, account.email};
    }

    // ---- the payment password (the password screen, -1033: the rules' sync 243.1.1, op 1060) ---

    static final int SET_PASSWORD = 1060;
    static final String PASSWORD_RULES_SYNC = "243.1.1";

    /** The rules a payment password must meet: a regex over the whole password and its text. */
    private static final String[][] PASSWORD_RULES = {
            {".{8,}", "At least 8 characters"},
            {".*[0-9].*", "At least one digit"},
            {".*[A-Za-z].*", "At least one letter"},
    };

    /** The payment password of each registered app, by app id. */
    private final Map<Long, String> passwords = new HashMap<>();

    /** The payment password the app with this id set, or null. */
    public synchronized String passwordOf(long appId) {
        return passwords.get(appId);
    }

    /**
     * The password rules' sync (GetSyncData for 243.1.1), for a registered app: one sync row whose
     * data is the rules ({"pageDescription", "showRepeat", "conditions": [{"regex", "desc"}]}).
     * Any other request: null.
     */
    private JSONObject passwordRules(int code, JSONObject request, JSONObject response) throws JSONException {
        JSONArray tags = request.optJSONArray("ed");
        if (code != GET_SYNC_DATA || tags == null || !PASSWORD_RULES_SYNC.equals(tags.optString(0))) {
            return null;
        }
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray conditions = new JSONArray();
        for (String[] rule : PASSWORD_RULES) {
            conditions.put(new JSONObject().put("regex", rule[0]).put("desc", rule[1]));
        }
        String data = new JSONObject()
                .put("pageDescription", "Choose a payment password for your payments in the app.")
                .put("showRepeat", true)
                .put("conditions", conditions)
                .toString();
        response.put("st", SUCCESS);
        response.put("ed", new JSONArray().put(PASSWORD_RULES_SYNC).put("1").put(data).put("").put("0").put("2"));
        return response;
    }

    /**
     * Setting or changing the payment password (SetPassword, "ej": current_password, new_password)
     * for a registered app: the new one must meet the rules, and once one is set the current one
     * must be given (reason CURRENT_PASSWORD_REQUIRED) and match.
     */
    private JSONObject setPassword(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String held = passwords.get(account.appId);
        String current = in.optString("current_password");
        if (held != null && !held.equals(current)) {
            failure(response, current.isEmpty() ? "a password is already set" : "the current password is wrong");
            response.put("fj", new JSONObject().put("reason", current.isEmpty() ? "CURRENT_PASSWORD_REQUIRED" : "WRONG_CURRENT_PASSWORD"));
            return response;
        }
        String next = in.optString("new_password");
        for (String[] rule : PASSWORD_RULES) {
            if (!next.matches(rule[0])) {
                failure(response, rule[1]);
                response.put("fj", new JSONObject().put("reason", "WEAK_NEW_PASSWORD"));
                return response;
            }
        }
        passwords.put(account.appId, next);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    // ---- parking reservations (the older car services' history page, op 178) -----------------

    static final int PARKING_RESERVATION_HISTORY = 178;

    /** Each registered app's parking reservations, by its app id, in the order made. */
    private final Map<Long, java.util.List<JSONObject>> parkingReservations = new HashMap<>();

    /**
     * Records a parking reservation the app with this id paid for (a reservation payment, op 226,
     * is not served here): plate, parking, from and to dates, tracking code (rrn) and amount.
     */
    public synchronized void parkingReservation(long appId, String plate, String parking, String fromDate,
                                                String toDate, String rrn, long amount) throws JSONException {
        parkingReservations.computeIfAbsent(appId, id -> new java.util.ArrayList<>()).add(new JSONObject()
                .put("cplt", plate).put("pn", parking).put("fdate", fromDate).put("tdate", toDate)
                .put("rrn", rrn).put("amo", amount));
    }

    /**
     * The parking reservation history (ReserveParkingHistory): {"rl": [reservations], "desc"}; with
     * none made yet the list is empty and no description is given. Only registered apps are answered.
     */
    private JSONObject parkingReservations(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        java.util.List<JSONObject> made = parkingReservations.getOrDefault(account.appId, java.util.Collections.emptyList());
        JSONObject out = new JSONObject().put("rl", new JSONArray(made));
        if (!made.isEmpty()) {
            out.put("desc", made.size() + " reservation(s)");
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- the password sheet's authenticated session (ops 1061, 1063, 1064) ---

    static final int INIT_PASSWORD_AUTH_SESSION = 1061;
    static final int PASSWORD_VERIFY_FACTOR = 1063;
    static final int REQUEST_AUTH_SESSION = 1064;
    static final int REQUEST_SESSION_OTP = 1062;
    /** The OTP factor's code: its digits, and the seconds before another may be asked. */
    static final int SESSION_OTP_LENGTH = 6;
    static final int SESSION_OTP_RESEND_SECONDS = 120;
    /** How long (seconds) an authenticated token the stand-in hands out stays valid. */
    static final int AUTH_SESSION_EXPIRATION = 300;

    /** An authentication session: the app it was opened for, its factor, and whether it was met. */
    private static final class AuthSession {
        long appId;
        String factor;
        boolean verified;
        /** The OTP factor's code, once sent. */
        String code;
    }

    /** The open authentication sessions, by session id. */
    private final Map<String, AuthSession> authSessions = new HashMap<>();

    /**
     * Opening an authentication session (InitAuthenticatedSession, "ej": authentication_factors) for a
     * registered app: the PASSWORD factor needs a payment password set. Answers the session id and the
     * factor with its hint.
     */
    private JSONObject initAuthSession(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray factors = in.optJSONArray("authentication_factors");
        String factor = factors == null ? "" : factors.optString(0);
        if (!"PASSWORD".equals(factor) && !"OTP".equals(factor)) {
            return failure(response, "factor " + factor + " is not served by the stand-in");
        }
        if ("PASSWORD".equals(factor) && passwords.get(account.appId) == null) {
            return failure(response, "no payment password is set");
        }
        AuthSession session = new AuthSession();
        session.appId = account.appId;
        session.factor = factor;
        String sessionId = UUID.randomUUID().toString();
        authSessions.put(sessionId, session);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("session_id", sessionId)
                .put("authentication_factors", new JSONArray().put("OTP".equals(factor)
                        ? new JSONObject().put("type", factor).put("description", "Enter the code we send to your mobile number.")
                                .put("length", SESSION_OTP_LENGTH).put("force_config", false)
                        : new JSONObject().put("type", factor).put("description", "Enter your payment password to go on."))));
        return response;
    }

    /** The app's open session of this id, or null. */
    private AuthSession authSessionOf(JSONObject request, JSONObject in) {
        Account account = holderOf(request);
        AuthSession session = authSessions.get(in.optString("session_id"));
        return account == null || session == null || session.appId != account.appId ? null : session;
    }

    /**
     * Verifying a session's factor (VerifyFactor, "ej": session_id, factor_type, factor_value): the
     * PASSWORD factor must be the app's payment password (else a failure with reason and wait time).
     */
    private JSONObject verifyFactor(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        AuthSession session = authSessionOf(request, in);
        if (session == null || !session.factor.equals(in.optString("factor_type"))) {
            return failure(response, "unknown session");
        }
        String expected = "OTP".equals(session.factor) ? session.code : passwords.get(session.appId);
        if (!in.optString("factor_value").equals(expected)) {
            failure(response, "OTP".equals(session.factor) ? "The code is wrong." : "The password is wrong.");
            response.put("fj", new JSONObject().put("reason", "NONE").put("wait_time", 0));
            return response;
        }
        session.verified = true;
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    /**
     * The authenticated token of a verified session (RequestAuthenticatedSession, "ej": session_id):
     * the token, its factors and its life in seconds; the session is used up.
     */
    private JSONObject requestAuthSession(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        AuthSession session = authSessionOf(request, in);
        if (session == null || !session.verified) {
            return failure(response, "the session is not verified");
        }
        authSessions.remove(in.optString("session_id"));
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("authenticated_token", UUID.randomUUID().toString())
                .put("authentication_factors", new JSONArray().put(session.factor))
                .put("expiration", AUTH_SESSION_EXPIRATION));
        return response;
    }

    /** The last OTP code sent to the app with this id for an authentication session, or null. */
    private final Map<Long, String> sessionCodes = new HashMap<>();

    public synchronized String sessionCodeOf(long appId) {
        return sessionCodes.get(appId);
    }

    /**
     * Sending an OTP session's code (RequestOtp, "ej": session_id), as by SMS to the app's number:
     * answers the seconds before another may be asked.
     */
    private JSONObject requestSessionOtp(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        AuthSession session = authSessionOf(request, in);
        if (session == null || !"OTP".equals(session.factor)) {
            return failure(response, "unknown session");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < SESSION_OTP_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        session.code = code.toString();
        sessionCodes.put(session.appId, session.code);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("remaining_time", SESSION_OTP_RESEND_SECONDS));
        return response;
    }

    // ---- the internet packages' inquiry (GalraDorRemoteDataSourceDefault: GetGalraDorProducts) ---

    static final int GET_INTERNET_PACKAGES = 1711;

    /**
     * The internet packages a number can buy ("ej": "tnm" the mobile number, "top" the operator's
     * code): for a mobile number (09 and nine digits) of a known operator, the packages of
     * packageProducts and the SIM types they are sold to. The server data names the number and the
     * operator.
     */
    private JSONObject internetPackages(JSONObject response, JSONObject in) throws JSONException {
        String number = in.optString("tnm");
        int operator = in.optInt("top", 0);
        if (!number.matches("09\\d{9}")) {
            return failure(response, "not a mobile number: " + number);
        }
        if (operator <= 0) {
            return failure(response, "operator missing");
        }
        JSONObject products = packageProducts();
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("products", products)
                .put("sd", "internet-" + number + "-" + operator)
                .put("iad", "Internet package for " + number)
                .put("vatAmount", 0));
        return response;
    }

    /**
     * The five packages of three durations and three types, the last sold to postpaid SIMs (id 2)
     * only, with the SIM types they are sold to (chosen when there is only one).
     */
    private static JSONObject packageProducts() throws JSONException {
        JSONArray packages = new JSONArray()
                .put(internetPackage("D1", 50_000, 1, 1, "1", "G", null, 1))
                .put(internetPackage("M5", 120_000, 7, 2, "5", "G", null, 1))
                .put(internetPackage("M20", 300_000, 30, 2, "20", "G", null, 1)
                        .put("undiscountedAmount", 350_000)
                        .put("tag", new JSONObject().put("text", "Offer").put("textColor", "#FFFFFF").put("backColor", "#D32F2F")))
                .put(internetPackage("C200", 80_000, 30, 3, null, null, "200 minutes", 1))
                .put(internetPackage("P10", 200_000, 30, 2, "10", "G", null, 2));
        JSONObject products = new JSONObject()
                .put("pd", packages)
                .put("tl", new JSONArray().put(named(1, "Daily")).put(named(2, "Data")).put(named(3, "Call")))
                .put("dl", new JSONArray().put(named(1, "1 day")).put(named(7, "7 days")).put(named(30, "30 days")))
                .put("sml", simTypesOf(packages))
                .put("csm", chosenSimOf(packages));
        return products;
    }

    private static JSONObject internetPackage(String code, long amount, int duration, int type, String volume,
                                              String unit, String calls, int sim) throws JSONException {
        String title = volume != null ? volume + " " + unit + "B" : calls;
        JSONObject pack = new JSONObject().put("cd", code).put("am", amount).put("du", duration)
                .put("tp", new JSONArray().put(type)).put("tf", title).put("te", title)
                .put("sim", new JSONArray().put(sim));
        if (volume != null) {
            pack.put("vol", volume).put("vlt", unit);
        } else {
            pack.put("ctf", calls).put("cte", calls);
        }
        return pack;
    }

    /** An id with one name in both languages ("df", "de"). */
    private static JSONObject named(int id, String name) throws JSONException {
        return new JSONObject().put("id", id).put("df", name).put("de", name);
    }

    // ---- the SIM top-up's amounts (ChargeRemoteDataSourceDefault: GetDorraToProducts) ----------

    static final int GET_TOP_UP_PRODUCTS = 1710;

    /**
     * The top-up amounts of the operators ("ej": "mobileNumber" and "operator" the operator's code,
     * both left out for the operators' defaults): for each operator asked (else operators 1 and 2),
     * three fixed direct top-up amounts (the middle one preselected) and a custom amount, with a
     * 10 percent VAT note; the server data names the number and the operator.
     */
    private JSONObject topUpProducts(JSONObject response, JSONObject in) throws JSONException {
        String number = in.optString("mobileNumber");
        if (!number.isEmpty() && !number.matches("09\\d{9}")) {
            return failure(response, "not a mobile number: " + number);
        }
        int asked = in.optInt("operator", 0);
        JSONArray operators = new JSONArray();
        for (int operator : asked > 0 ? new int[]{asked} : new int[]{1, 2}) {
            JSONArray amounts = new JSONArray()
                    .put(topUpAmount(10_000, "FIXED", false))
                    .put(topUpAmount(20_000, "FIXED", true))
                    .put(topUpAmount(50_000, "FIXED", false))
                    .put(new JSONObject().put("amountType", "CUSTOM"));
            operators.put(new JSONObject()
                    .put("operatorCode", operator)
                    .put("operatorCodeName", "OPERATOR_" + operator)
                    .put("products", new JSONObject().put("TOP_UP", amounts))
                    .put("vatConfigs", new JSONObject().put("TOP_UP",
                            new JSONObject().put("message", "10% VAT is added").put("percent", 10)))
                    .put("serverData", "topup-" + number + "-" + operator));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("operatorProducts", operators));
        return response;
    }

    private static JSONObject topUpAmount(long amount, String type, boolean preselected) throws JSONException {
        return new JSONObject().put("amount", amount).put("amountType", type).put("isDefault", preselected);
    }

    // ---- the micro-payment receives list (my receives, op 492) ---

    static final int GET_MICRO_PAYMENT_MY_RECEIVES = 492;

    /** The receives list's filters: id, its picker label and its description, and the days it goes back. */
    private static final Object[][] RECEIVES_FILTERS = {
        {1, "Today", "Receives of the last 24 hours", 1},
        {2, "Week", "Receives of the last 7 days", 7},
        {3, "Month", "Receives of the last 30 days", 30},
    };

    /** The micro-payments each mobile number received through its QR code, newest last. */
    private final Map<String, java.util.List<JSONObject>> microPaymentReceives = new HashMap<>();

    private long nextReceiveRrn = 700_000_000L;

    /**
     * A payer paid this mobile number's QR code (as the card switch would report it): the amount in
     * rials, the payer's note and the time (seconds since the epoch).
     */
    public synchronized void microPaymentReceived(String mobileNo, String payerMobile, long amount,
            String description, long date) throws JSONException {
        String shown = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.US)
                .format(new Date(date * 1000));
        microPaymentReceives.computeIfAbsent(subscriber(mobileNo), k -> new java.util.ArrayList<>())
                .add(new JSONObject().put("mobile", payerMobile).put("desc", description)
                        .put("shareDesc", description).put("rrn", nextReceiveRrn++).put("amount", amount)
                        .put("date", date).put("displayDate", shown));
    }

    /**
     * The receives of a registered app's number in the window of the asked filter ("ej": filterId,
     * default 1), newest first, with the filters; an unknown filter is refused. With none in the
     * window the list is empty and no description is given.
     */
    private JSONObject microPaymentReceives(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        int filterId = in.optInt("filterId", 1);
        Object[] filter = null;
        JSONArray filters = new JSONArray();
        for (Object[] f : RECEIVES_FILTERS) {
            filters.put(new JSONObject().put("id", f[0]).put("shortText", f[1]).put("longText", f[2]));
            if ((int) f[0] == filterId) {
                filter = f;
            }
        }
        if (filter == null) {
            return failure(response, "unknown filter " + filterId);
        }
        long from = System.currentTimeMillis() / 1000 - 86_400L * (int) filter[3];
        JSONArray items = new JSONArray();
        java.util.List<JSONObject> received =
                microPaymentReceives.getOrDefault(subscriberOf(account), java.util.Collections.emptyList());
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).getLong("date") >= from) {
                items.put(received.get(i));
            }
        }
        JSONObject out = new JSONObject().put("items", items).put("filters", filters);
        if (items.length() > 0) {
            long total = 0;
            for (int i = 0; i < items.length(); i++) {
                total += items.getJSONObject(i).getLong("amount");
            }
            out.put("desc", "Total: " + total + " rials");
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- bus discount codes and ticket purchase (the bus summary page, ops 477 and 223) ---------

    static final int SEND_BUS_DISCOUNT = 477;
    static final int PURCHASE_BUS_TICKET = 223;

    /** The discount codes the stand-in knows, with their percentage off the seats' fare. */
    private static final java.util.Map<String, Integer> BUS_DISCOUNT_CODES = java.util.Map.of("BUS10", 10, "SAFAR25", 25);

    private long nextBusTicketNumber = 700_000;

    /**
     * The fare of one seat on a bus op 475 listed, worked out again from the bus's server data
     * ("origin-destination-day-tripId-index", the day yyyy-MM-dd) as op 475 priced it; -1 when the
     * server data is not one op 475 gave.
     */
    private static long busFare(String serverData) {
        String[] parts = serverData == null ? new String[0] : serverData.split("-");
        if (parts.length != 7) {
            return -1;
        }
        try {
            int origin = Integer.parseInt(parts[0]);
            int destination = Integer.parseInt(parts[1]);
            int index = Integer.parseInt(parts[6]);
            return 100_000L + 5_000L * Math.abs(origin - destination) + 25_000L * index;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A discount code for the picked seats (BusDiscountRequest: "cod" the code, "sts" the seat
     * count, "sda" the picked bus's server data). A known code takes its percentage off the fare of
     * the seats: the answer gives the price before ("orp"), the discount ("dis"), the price to pay
     * ("fip"), the code as coupon data ("cop") and a note ("des"). Any other code is answered with
     * the reason it is refused ("err"). A request without seats or with a bus op 475 did not list
     * is refused outright.
     */
    private JSONObject busDiscount(JSONObject response, JSONObject in) throws JSONException {
        long fare = busFare(in.optString("sda", null));
        int seats = in.optInt("sts", 0);
        if (fare < 0 || seats <= 0) {
            return failure(response, "no bus or seats picked");
        }
        String code = in.optString("cod").trim().toUpperCase(java.util.Locale.ROOT);
        Integer percent = BUS_DISCOUNT_CODES.get(code);
        JSONObject out = new JSONObject();
        if (percent == null) {
            out.put("err", "The discount code " + in.optString("cod") + " is not valid");
        } else {
            long original = fare * seats;
            long discount = original * percent / 100;
            out.put("orp", original)
                    .put("dis", discount)
                    .put("fip", original - discount)
                    .put("cop", code)
                    .put("des", percent + "% off with " + code);
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /**
     * A bus ticket purchase (BusPurchaseTicketRequest's extra data: "tri" the search's trip id,
     * "dbs" the picked bus, "sts" the seat numbers, "psgs" the passengers, "mbl" the buyer's mobile,
     * "cop" a discount code, "pta" the price to pay). The price is worked out again from the bus's
     * fare, the seats and the code: a purchase whose price differs is refused with the new price
     * (status 3, "orp"/"dis"/"fip"), as is an unknown code (status 4); one without a trip, bus,
     * seats, a passenger for each seat or a mobile is refused with a message. Otherwise a ticket is
     * issued: its number ("tno") and the seats it holds.
     */
    private JSONObject purchaseBusTicket(JSONObject response, JSONObject in) throws JSONException {
        JSONObject bus = in.optJSONObject("dbs");
        JSONArray seats = in.optJSONArray("sts");
        JSONArray passengers = in.optJSONArray("psgs");
        long fare = bus == null ? -1 : busFare(bus.optString("sda", null));
        if (in.optLong("tri", 0) <= 0 || fare < 0 || seats == null || seats.length() == 0) {
            return failure(response, "no trip, bus or seats picked");
        }
        if (passengers == null || passengers.length() != seats.length()) {
            return failure(response, "one passenger a seat is needed");
        }
        if (in.optString("mbl").isEmpty()) {
            return failure(response, "the buyer's mobile is needed");
        }
        long original = fare * seats.length();
        long discount = 0;
        String code = in.optString("cop", "");
        if (!code.isEmpty()) {
            Integer percent = BUS_DISCOUNT_CODES.get(code.toUpperCase(java.util.Locale.ROOT));
            if (percent == null) {
                response.put("st", FAILURE);
                response.put("ds", "The discount code " + code + " is not valid");
                response.put("ej", new JSONObject().put("sts", 4).put("stm", "The discount code " + code + " is not valid"));
                return response;
            }
            discount = original * percent / 100;
        }
        if (in.optLong("pta", -1) != original - discount) {
            response.put("st", FAILURE);
            response.put("ds", "The fare has changed");
            response.put("ej", new JSONObject().put("sts", 3).put("stm", "The fare has changed")
                    .put("orp", original).put("dis", discount).put("fip", original - discount));
            return response;
        }
        long number = nextBusTicketNumber++;
        response.put("st", SUCCESS);
        response.put("ds", "Ticket " + number + " issued");
        response.put("ej", new JSONObject().put("tno", String.valueOf(number)).put("sno", seats));
        return response;
    }

    // ---- international flights (the international results page, op 396) ----------------------

    static final int SEARCH_INTERNATIONAL_FLIGHTS = 396;

    /**
     * The flights of one international search (InterFlightSearchRequest: "org"/"des" airport codes,
     * "ded" the departure day yyyy-MM-dd, "adu"/"chi"/"inf" the passengers, "cls" the cabin class)
     * as a small timetable worked out from the request: three to five flights that day, leaving
     * three hours apart from the morning, every second one with a stop, the airline and flight
     * number following from the route and day, the fares from the route and class (later flights
     * dearer; a child pays three quarters, an infant a tenth; "ptp" the total for the passengers).
     * A multi-city search names its second and third legs in "org2"/"des2"/"ded2" and "org3"/"des3"/"ded3";
     * a round trip names its return day in "red" (the route back that day; a return day before the
     * departure is refused): each flight then holds one flight group per leg (the leg's route and
     * day), its fares summed.
     * A route to itself, an unreadable day or a day in the past is refused with a message. Each
     * search gets its own trip id ("tri") and server data ("sda"); the price bar is off ("pca").
     * When the request asks for it ("cpr"), the answer comes as "cpd": URL-safe Base64 of the
     * answer's JSON compressed with ICU's Unicode compression, as the results page reads it.
     */
    private JSONObject internationalFlights(JSONObject response, JSONObject in) throws JSONException {
        java.util.List<String> legs = new java.util.ArrayList<>();
        java.util.List<java.time.LocalDate> days = new java.util.ArrayList<>();
        for (String leg : new String[] {"", "2", "3"}) {
            if (!leg.isEmpty() && in.optString("org" + leg).isEmpty()) continue;
            String origin = in.optString("org" + leg);
            String destination = in.optString("des" + leg);
            java.time.LocalDate day;
            try {
                day = java.time.LocalDate.parse(in.optString("ded" + leg));
            } catch (java.time.format.DateTimeParseException e) {
                return failure(response, "day not readable: " + in.optString("ded" + leg));
            }
            if (origin.isEmpty() || destination.isEmpty() || origin.equals(destination)) {
                return failure(response, "origin and destination must be two airports");
            }
            if (day.isBefore(java.time.LocalDate.now())) {
                return failure(response, "departure day has passed");
            }
            legs.add(leg);
            days.add(day);
        }
        String origin = in.optString("org");
        String destination = in.optString("des");
        java.time.LocalDate day = days.get(0);
        java.time.LocalDate back = in.optString("red").isEmpty() ? null : java.time.LocalDate.parse(in.optString("red"));
        if (back != null && back.isBefore(day)) {
            return failure(response, "return day is before the departure day");
        }
        if (back != null) {
            legs.add("back");
            days.add(back);
        }
        int adults = Math.max(1, in.optInt("adu", 1));
        int children = in.optInt("chi", 0);
        int infants = in.optInt("inf", 0);
        int cabin = in.optString("cls").matches("[0-3]") ? Integer.parseInt(in.optString("cls")) : 0;
        long tripId = nextFlightTripId++;
        String serverData = origin + "-" + destination + "-" + day + "-" + tripId;
        int route = Math.abs((origin + destination).hashCode());
        JSONArray proposals = new JSONArray();
        int count = 3 + (route + day.getDayOfMonth()) % 3;
        for (int i = 0; i < count; i++) {
            JSONArray groups = new JSONArray();
            long fare = 0;
            for (int k = 0; k < legs.size(); k++) {
                boolean isBack = legs.get(k).equals("back");
                origin = isBack ? in.optString("des") : in.optString("org" + legs.get(k));
                destination = isBack ? in.optString("org") : in.optString("des" + legs.get(k));
                route = Math.abs((origin + destination).hashCode());
                int stops = i % 2;
                int minutes = 7 * 60 + 180 * i + 5 * ((route + i) % 6);
                int duration = 180 + route % 120 + 150 * stops;
                java.time.LocalDateTime departure = days.get(k).atStartOfDay().plusMinutes(minutes);
                java.time.LocalDateTime arrival = departure.plusMinutes(duration);
                int airline = (route + i) % 5 + 1;
                fare += (15_000_000L + 50_000L * (route % 200) + 1_500_000L * i) * (1 + cabin);
                java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
                JSONObject detail = new JSONObject()
                        .put("org", origin)
                        .put("des", destination)
                        .put("alc", "I" + airline)
                        .put("ana", "Airline " + airline)
                        .put("fln", String.valueOf(700 + (route + 37 * i) % 300))
                        .put("acf", "A321")
                        .put("cls", String.valueOf(cabin))
                        .put("dtm", departure.format(format))
                        .put("atm", arrival.format(format))
                        .put("sda", serverData + "-" + i + "-" + k);
                groups.put(new JSONObject()
                        .put("org", origin)
                        .put("des", destination)
                        .put("dtm", departure.format(format))
                        .put("atm", arrival.format(format))
                        .put("nsp", stops)
                        .put("dur", duration)
                        .put("bfa", "30 kg")
                        .put("orgn", origin)
                        .put("desn", destination)
                        .put("fds", new JSONArray().put(detail))
                        .put("sda", serverData + "-" + i + (k == 0 ? "" : "-" + k)));
            }
            long total = fare * adults + fare * 3 / 4 * children + fare / 10 * infants;
            interFlightTotals.put(serverData + "-" + i, total);
            proposals.put(new JSONObject()
                    .put("fid", serverData + "-" + i)
                    .put("oap", fare)
                    .put("pap", fare)
                    .put("otp", total)
                    .put("ptp", total)
                    .put("fgs", groups)
                    .put("ich", i % 2 == 1)
                    .put("ira", true)
                    .put("rst", 9 - (day.getDayOfMonth() + i) % 9)
                    .put("sps", new JSONObject().put("pin", 0))
                    .put("opd", new JSONObject().put("pra", fare).put("prc", fare * 3 / 4).put("pri", fare / 10))
                    .put("sda", serverData + "-" + i));
        }
        JSONObject dayText = new JSONObject().put("en", day.toString()).put("fa", day.toString());
        JSONObject out = new JSONObject()
                .put("tri", tripId)
                .put("fps", proposals)
                .put("sda", serverData)
                .put("ida", new JSONObject().put("da1", dayText).put("da3", dayText)
                        .put("da2", back == null ? dayText : new JSONObject().put("en", back.toString()).put("fa", back.toString())))
                .put("pca", new JSONObject().put("act", false));
        if (in.optBoolean("cpr")) {
            byte[] compressed = com.ibm.icu.text.UnicodeCompressor.compress(out.toString());
            out = new JSONObject().put("cpd", Base64.getUrlEncoder().encodeToString(compressed));
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- international flight discount code (the international summary, op 398) -------------

    static final int SEND_INTERNATIONAL_FLIGHT_DISCOUNT = 398;

    /** The total price of each flight proposal op 396 offered, by its id ("fid"). */
    private final java.util.Map<String, Long> interFlightTotals = new java.util.HashMap<>();

    /**
     * A discount code for the picked international flight ("cod" the code, "fsd" the proposal id
     * op 396 gave). A valid-looking code, letters then a percentage of 1 to 50 (FLY10, SAFAR25),
     * takes that percentage off the proposal's total: the answer gives the price before ("orp"),
     * the discount ("dis"), the price to pay ("fip"), the code as coupon data ("cop") and a note
     * ("des"). Any other code is answered with the reason it is refused ("err"). A proposal op 396
     * did not offer is refused outright.
     */
    private JSONObject internationalFlightDiscount(JSONObject response, JSONObject in) throws JSONException {
        if (in.has("tkn")) {
            return olderInternationalFlightDiscount(response, in);
        }
        Long total = interFlightTotals.get(in.optString("fsd"));
        if (total == null) {
            return failure(response, "no flight picked");
        }
        String code = in.optString("cod").trim().toUpperCase(java.util.Locale.ROOT);
        java.util.regex.Matcher shape = java.util.regex.Pattern.compile("[A-Z]{2,10}(\\d{1,2})").matcher(code);
        int percent = shape.matches() ? Integer.parseInt(shape.group(1)) : 0;
        JSONObject out = new JSONObject();
        if (percent < 1 || percent > 50) {
            out.put("err", "The discount code " + in.optString("cod") + " is not valid");
        } else {
            long discount = total * percent / 100;
            out.put("orp", total)
                    .put("dis", discount)
                    .put("fip", total - discount)
                    .put("cop", code)
                    .put("des", percent + "% off with " + code);
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /** A proposal the older international search offered ("fid"), with its total, as op 396 would keep it. */
    public synchronized void interFlightProposal(String proposalId, long total) {
        interFlightTotals.put(proposalId, total);
    }

    /**
     * The older international overview's codes (op 398 with {"ver", "tri", "fin", "tkn", "sda"}): all the codes
     * applied together ("tkn"), for the proposal sent ("fin", by its id "fid"). Each code takes its
     * percentage (letters then 1 to 50) off the proposal's total; the answer gives each code's amount
     * ("pad"), the total ("ota") and the price to pay ("ptm"). A code of another shape is refused with its
     * reason, and so is a proposal op 396 did not offer.
     */
    private JSONObject olderInternationalFlightDiscount(JSONObject response, JSONObject in) throws JSONException {
        JSONObject proposal = in.optJSONObject("fin");
        Long total = interFlightTotals.get(proposal == null ? "" : proposal.optString("fid"));
        if (total == null) {
            return failure(response, "no flight picked");
        }
        JSONArray codes = in.optJSONArray("tkn");
        JSONObject amounts = new JSONObject();
        long discount = 0;
        for (int i = 0; codes != null && i < codes.length(); i++) {
            String code = codes.optString(i).trim().toUpperCase(java.util.Locale.ROOT);
            java.util.regex.Matcher shape = java.util.regex.Pattern.compile("[A-Z]{2,10}(\\d{1,2})").matcher(code);
            int percent = shape.matches() ? Integer.parseInt(shape.group(1)) : 0;
            if (percent < 1 || percent > 50) {
                return failure(response, "The discount code " + codes.optString(i) + " is not valid");
            }
            long amount = total * percent / 100;
            amounts.put(codes.optString(i), amount);
            discount += amount;
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("sts", 0)
                .put("ota", total)
                .put("ptm", Math.max(0, total - discount))
                .put("pad", amounts));
        return response;
    }

    // ---- the hybrid page's file upload (HybridUploadPresenter: a multipart POST to the page's URL) ----

    private final Map<String, byte[]> uploads = new HashMap<>();

    /** The content of the file last uploaded under that name, or null. */
    public synchronized byte[] uploaded(String fileName) {
        return uploads.get(fileName);
    }

    /**
     * A multipart form POSTed under /upload/: the file part ("fileName", its filename) is kept, and
     * the answer is JSON naming the file and its size, as the page reads it back.
     */
    private void upload(HttpExchange exchange) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) { // the take-photo page's upload (at the end of this file)
            photoUpload(exchange);
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String answer = "{}";
        int status = 400;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head > 0 && name > 0 && name < head && part.contains("name=\"fileName\"")) {
                String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                synchronized (this) {
                    uploads.put(fileName, content);
                }
                answer = "{\"fileName\":\"" + fileName + "\",\"size\":" + content.length + "}";
                status = 200;
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the older home's service menu (MainActivity: the sync of Service2.DashboardOld) -------

    /** The older home's menu sync number: Service2.DashboardOld's type.subType.varType. */
    static final String OLD_HOME_MENU_SYNC = "204.1.1";

    /**
     * The older home's service grid, one page with no banner: bills (a group holding water and a help
     * page opened in the app, "op" 6 with its "in_app_url") and the mobile top-up service page ("op" 1, the page named by "acnm"), published as version 1.0.0.
     */
    private JSONObject oldHomeMenu(JSONObject response, String syncNo, String held) throws JSONException {
        String version = "1.0.0";
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("id", 1).put("nm", "Bills").put("op", 0).put("ed", new JSONObject()
                        .put("mn", new JSONArray().put(new JSONObject().put("id", 11).put("nm", "Water").put("op", 1)
                                .put("ed", new JSONObject().put("acnm", "water")))
                                .put(new JSONObject().put("id", 12).put("nm", "Bill help").put("op", 6)
                                        .put("ed", new JSONObject().put("in_app_url", "https://example.test/bill-help"))))))
                .put(new JSONObject().put("id", 2).put("nm", "Top-up").put("op", 1).put("ed", new JSONObject().put("acnm", "charge")));
        String menu = new JSONObject().put("pages", new JSONArray().put(new JSONObject().put("mn", items))).toString();
        return syncAnswer(response, syncNo, version, held, menu);
    }

    /** A sync's answer: its data at that version, or "N" when the app already holds the version. */
    private static JSONObject syncAnswer(JSONObject response, String syncNo, String version, String held, String data)
            throws JSONException {
        response.put("st", SUCCESS);
        response.put("ed", new JSONArray().put(syncNo).put(version).put(version.equals(held) ? "N" : data).put("").put("0").put("2"));
        return response;
    }

    // ---- the support buttons' configuration (CustomerSupportManager: the sync of Service2.CustomerSupport)

    /** The support configuration's sync number: Service2.CustomerSupport's type.subType.varType. */
    static final String CUSTOMER_SUPPORT_SYNC = "226.1.1";

    /**
     * Which screens show the support buttons: the older internet-package screen has a chat and an
     * article slug; chat and articles open the pages named "support_chat" and "support_info".
     */
    private JSONObject customerSupport(JSONObject response, String syncNo, String held) throws JSONException {
        String version = "1.0.0";
        String support = new JSONObject().put("chat_acnm", "support_chat").put("info_acnm", "support_info")
                .put("states", new JSONArray().put(new JSONObject().put("android_activity", "PurchaseInternetActivity")
                        .put("chat_slug", "internet-chat").put("info_slug", "internet-info")))
                .put("hybridStates", new JSONArray()).toString();
        return syncAnswer(response, syncNo, version, held, support);
    }

    // ---- card-to-card transfer (CardTransferPresenter2: the sync of Service2.CardTransfer, InquiryCardTransfer) ----

    /** The card transfer settings' sync number: Service2.CardTransfer's type.subType.varType. */
    static final String CARD_TRANSFER_SYNC = "206.1.1";

    static final int INQUIRY_CARD_TRANSFER = 360;

    /**
     * The card transfer settings, published as version 1.0.0: every bank as source and destination
     * (-99), three failed inquiries of one card allowed in 120 seconds, and a line on the form.
     */
    private JSONObject cardTransferSettings(JSONObject response, String syncNo, String held) throws JSONException {
        String version = "1.0.0";
        String settings = new JSONObject().put("cardTransfer", new JSONObject()
                .put("bankIds", new JSONArray().put(-99))
                .put("destinationBankIds", new JSONArray().put(-99))
                .put("maxInqFail", 3)
                .put("timeInqFail", 120)
                .put("des", "Transfers between the cards of all banks")).toString();
        return syncAnswer(response, syncNo, version, held, settings);
    }

    /**
     * A registered app's card transfer inquiry ("an": the source card as ReqTranCard JSON, "ao" the
     * amount, "ej": "dc" the destination card number, "desc" the user's note): the source and
     * destination must be two card numbers of 16 or 19 digits and the amount above zero. The answer
     * names the destination's holder by the card's last digits, the source card's bank, the server
     * data of this transfer (source, destination, amount and a number of its own) and its
     * descriptions; no verification code is asked.
     */
    private JSONObject cardTransferInquiry(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONObject source = new JSONObject(request.optString("an", "{}"));
        String from = source.optString("cno");
        String to = in.optString("dc");
        long amount = request.optLong("ao");
        if (!from.matches("\\d{16}|\\d{19}")) {
            return failure(response, "source card number not valid");
        }
        if (!to.matches("\\d{16}|\\d{19}")) {
            return failure(response, "destination card number not valid");
        }
        if (from.equals(to)) {
            return failure(response, "source and destination are the same card");
        }
        if (amount <= 0) {
            return failure(response, "amount missing");
        }
        String holder = "Holder of card " + to.substring(0, 4) + "-****-" + to.substring(to.length() - 4);
        String serverData = "c2c-" + from + "-" + to + "-" + amount + "-" + nextCardTransfer++;
        String note = in.optString("desc");
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("dcnm", holder)
                .put("trsd", serverData)
                .put("jssd", serverData)
                .put("bid", source.optLong("bid"))
                .put("brdes", "Transfer to " + holder)
                .put("fldes", amount + " from card ****" + from.substring(from.length() - 4) + " to card ****" + to.substring(to.length() - 4))
                .put("pdes", note)
                .put("continue", false)
                .put("vn", false)
                .put("vwt", 0)
                .put("isapc", false));
        return response;
    }

    private long nextCardTransfer = 1;

    // ---- the older internet-package screen's inquiry (DradeTiaFragment: Inquiry3GPackage) -------

    static final int INQUIRY_3G_PACKAGE = 322;

    /**
     * The packages a number can buy ("ed": [mobile number, operator code, 0 or less when none was
     * picked]): for a mobile number (09 and nine digits), the packages of packageProducts and the
     * SIM types they are sold to, with the first package's type and duration as the list's first
     * choice ("di"). The server data names the number and the operator.
     */
    private JSONObject packageInquiry(JSONObject request, JSONObject response) throws JSONException {
        JSONArray tags = request.optJSONArray("ed");
        String number = tags == null ? "" : tags.optString(0);
        if (!number.matches("09\\d{9}")) {
            return failure(response, "not a mobile number: " + number);
        }
        JSONObject products = packageProducts();
        JSONObject first = products.getJSONArray("pd").getJSONObject(0);
        products.put("di", new JSONObject().put("tdi", first.getJSONArray("tp").getInt(0)).put("ddi", first.getInt("du")));
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("products", products)
                .put("sd", "internet-" + number + "-" + tags.optString(1))
                .put("iad", "Internet package for " + number));
        return response;
    }

    /** The SIM types (1 prepaid, 2 postpaid) the packages are sold to, in the order they first appear. */
    private static JSONArray simTypesOf(JSONArray packages) throws JSONException {
        java.util.Set<Integer> ids = new java.util.LinkedHashSet<>();
        for (int i = 0; i < packages.length(); i++) {
            JSONArray sims = packages.getJSONObject(i).optJSONArray("sim");
            for (int k = 0; sims != null && k < sims.length(); k++) {
                ids.add(sims.getInt(k));
            }
        }
        JSONArray types = new JSONArray();
        for (int id : ids) {
            types.put(named(id, id == 2 ? "Postpaid" : "Prepaid"));
        }
        return types;
    }

    /** The SIM type chosen for the user: the only one the packages are sold to, else 0 (the user picks). */
    private static int chosenSimOf(JSONArray packages) throws JSONException {
        JSONArray types = simTypesOf(packages);
        return types.length() == 1 ? types.getJSONObject(0).getInt("id") : 0;
    }

    // ---- the take-photo page's upload (CameraSyncDataSource: the JPEG itself PUT to the request's link) ----

    /**
     * A photo PUT under /upload/ as the whole body: kept under the link's last path segment (read back
     * with uploaded(name)) and answered 200 with its name and size; an empty body or a link without a
     * file name is refused with 400.
     */
    private void photoUpload(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        byte[] content = readAll(exchange.getRequestBody());
        String answer = "{}";
        int status = 400;
        if (content.length > 0 && !fileName.isEmpty()) {
            synchronized (this) {
                uploads.put(fileName, content);
            }
            answer = "{\"fileName\":\"" + fileName + "\",\"size\":" + content.length + "}";
            status = 200;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- flight ticket purchases (the domestic and international summaries' payment, ops 222 and 227) ----

    static final int PURCHASE_FLIGHT_TICKET = 222;
    static final int PURCHASE_INTERNATIONAL_FLIGHT_TICKET = 227;

    private long nextFlightBookingId = 8000;

    /**
     * A domestic ticket purchase: the departure flight ("dfi") and on a round trip the return flight ("rfi"), each by
     * the server data op 391 gave it ("sda": route, day, search and index), the passengers ("pas", age group "pty":
     * 0 adult, 1 child, 2 infant), the buyer's mobile ("mbl") and the total to pay ("pta"). The fares are worked out
     * again from the flights. A flight op 391 does not name so is answered with status 4 (search again); without a
     * discount code ("cop"), a total other than the fares with status 3, the fares now ("onp", "inp"), their total
     * ("fip") and the trip's server data; else a booking id ("iid").
     */
    private JSONObject purchaseFlightTicket(JSONObject response, JSONObject in) throws JSONException {
        JSONArray passengers = in.optJSONArray("pas");
        if (passengers == null || passengers.length() == 0 || in.optString("mbl").isEmpty()) {
            return failure(response, "passengers and the buyer's mobile are needed");
        }
        JSONObject depart = domesticFares(in.optJSONObject("dfi"));
        JSONObject back = in.has("rfi") ? domesticFares(in.optJSONObject("rfi")) : null;
        JSONObject refusal = new JSONObject().put("sda", in.optString("sda"));
        if (depart == null || (in.has("rfi") && back == null)) {
            return flightRefusal(response, refusal.put("sts", 4).put("stm", "This flight is no longer offered"));
        }
        String[] ages = {"pra", "prc", "pri"};
        long total = 0;
        for (int i = 0; i < passengers.length(); i++) {
            String age = ages[Math.max(0, Math.min(2, passengers.getJSONObject(i).optInt("pty")))];
            total += depart.getLong(age) + (back == null ? 0 : back.getLong(age));
        }
        if (in.optString("cop").isEmpty() && in.optLong("pta", -1) != total) {
            refusal.put("sts", 3).put("stm", "The fare has changed").put("onp", depart).put("orp", total).put("fip", total);
            return flightRefusal(response, back == null ? refusal : refusal.put("inp", back));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("iid", nextFlightBookingId++).put("sda", in.optString("sda")));
        return response;
    }

    /** A domestic flight's fares by age group, from the server data op 391 gave it; null for any other flight. */
    private static JSONObject domesticFares(JSONObject flight) throws JSONException {
        java.util.regex.Matcher data = java.util.regex.Pattern
                .compile("(\\w+)-(\\w+)-\\d{4}-\\d{2}-\\d{2}-\\d+(-r)?-(\\d+)")
                .matcher(flight == null ? "" : flight.optString("sda"));
        if (!data.matches()) {
            return null;
        }
        // A round trip's return flights ("-r") fly the route back.
        int route = Math.abs((data.group(3) == null ? data.group(1) + data.group(2) : data.group(2) + data.group(1)).hashCode());
        long fare = 2_000_000L + 10_000L * (route % 200) + 350_000L * Integer.parseInt(data.group(4));
        return new JSONObject().put("pra", fare).put("prc", fare * 3 / 4).put("pri", fare / 10);
    }

    /**
     * An international ticket purchase: the proposal op 396 offered ("fin", by its id "fid"), the passengers ("pin"),
     * the buyer's mobile ("mbl") and the total to pay ("pta"). A proposal op 396 did not offer is answered with status
     * 4 (search again); a total other than the proposal's (less a code as op 398 grants it, "cop") with status 3, the
     * price now ("prc") and the trip's server data; else a booking id ("iid").
     */
    private JSONObject purchaseInternationalFlightTicket(JSONObject response, JSONObject in) throws JSONException {
        JSONArray passengers = in.optJSONArray("pin");
        if (passengers == null || passengers.length() == 0 || in.optString("mbl").isEmpty()) {
            return failure(response, "passengers and the buyer's mobile are needed");
        }
        JSONObject proposal = in.optJSONObject("fin");
        Long total = interFlightTotals.get(proposal == null ? "" : proposal.optString("fid"));
        JSONObject refusal = new JSONObject().put("sda", in.optString("sda"));
        if (total == null) {
            return flightRefusal(response, refusal.put("sts", 4).put("stm", "This flight is no longer offered"));
        }
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("[A-Z]{2,10}(\\d{1,2})")
                .matcher(in.optString("cop").trim().toUpperCase(java.util.Locale.ROOT));
        long price = code.matches() ? total - total * Math.min(50, Integer.parseInt(code.group(1))) / 100 : total;
        if (in.optLong("pta", -1) != price) {
            return flightRefusal(response, refusal.put("sts", 3).put("stm", "The fare has changed").put("prc", price));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("iid", nextFlightBookingId++).put("sda", in.optString("sda")));
        return response;
    }

    /** A refused purchase: its status and data as the failure data ("fj") the purchase's response reads. */
    private static JSONObject flightRefusal(JSONObject response, JSONObject status) throws JSONException {
        response.put("st", FAILURE);
        response.put("ds", status.optString("stm"));
        response.put("fj", status);
        return response;
    }

    // ---- the QR inquiry (BarcodeScanPresenter: a scanned code that is no bill barcode, op 131) ----

    static final int INQUIRY_QR = 131;

    /**
     * What a scanned code pays ("ej": scan_mode, barcode), asked by a registered app. No merchant,
     * terminal or payment code is registered with this back end, so every code is refused with a
     * description naming it; an empty code is refused as missing.
     */
    private JSONObject inquiryQr(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        String barcode = in.optString("barcode").trim();
        if (barcode.isEmpty()) {
            return failure(response, "code missing");
        }
        return failure(response, "No payment is registered under the code " + barcode);
    }

    // ---- the lightweight gateway's event op and the push delivery links (the retry workers) -----

    /** The lightweight gateway's event op ("/lgw/1/21/v1": a platform event, "tid" and "ed"). */
    static final int LIGHTWEIGHT_EVENT = 21;

    /** The events each registered app sent, by its app id: "tid" and the event's data ("ed"). */
    private final Map<Long, java.util.List<JSONObject>> events = new HashMap<>();
    /** The push delivery links reported, in order. */
    private final java.util.List<String> deliveries = new java.util.ArrayList<>();

    /** Every registered app's events, in the order they came. */
    public synchronized java.util.List<JSONObject> events() {
        java.util.List<JSONObject> all = new java.util.ArrayList<>();
        events.values().forEach(all::addAll);
        return all;
    }

    public synchronized java.util.List<String> deliveries() {
        return new java.util.ArrayList<>(deliveries);
    }

    /**
     * A lightweight request: "/lgw/1/{op}/v1", plain JSON, the bearer token and the app id
     * (X-AppId) in headers. Op 21 keeps the event ({"tid", "ed"}) of a registered app and answers
     * status 0; an unknown app or op, or an event without "tid", is refused (status 1).
     */
    private void lightweight(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().split("/");
        String answer;
        try {
            JSONObject response = new JSONObject();
            long appId = Long.parseLong(String.valueOf(exchange.getRequestHeaders().getFirst("X-AppId")).replaceAll("\\D", "0"));
            String bearer = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            boolean known;
            synchronized (this) {
                known = accounts.values().stream().anyMatch(a -> a.appId == appId && a.appId != 0);
            }
            response.put("tr", String.valueOf(exchange.getRequestHeaders().getFirst("X-TranId")));
            if (path.length > 3 && Integer.parseInt(path[3]) == LIGHTWEIGHT_EVENT && known
                    && bearer.startsWith("Bearer ") && bearer.length() > 7 && !in.optString("tid").isEmpty()) {
                synchronized (this) {
                    events.computeIfAbsent(appId, id -> new java.util.ArrayList<>()).add(new JSONObject()
                            .put("tid", in.getString("tid")).put("ed", new JSONObject(in.optString("ed", "{}"))));
                }
                response.put("st", SUCCESS);
            } else {
                response.put("st", FAILURE).put("ds", "request refused");
            }
            answer = response.toString();
        } catch (Exception e) {
            answer = "{\"st\":" + FAILURE + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A push notification's delivery link ("/delivery/{push id}", the raw event a push carries):
     * a POST is recorded and answered with status 0.
     */
    private void delivery(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post) {
            synchronized (this) {
                deliveries.add(exchange.getRequestURI().getPath());
            }
        }
        byte[] bytes = ("{\"st\":" + (post ? SUCCESS : FAILURE) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the card wallet's card servers (SMP, CBPS, TSP), reached through the back end ---------

    static final int WALLET_KYC_INFO = 1750;
    static final int WALLET_INIT_INFO = 1752;
    static final int WALLET_INIT_SDK = 1753;
    static final int WALLET_CBPS_ENROLMENT = 1754;
    static final int WALLET_TSP_ENROLMENT = 1755;
    static final int WALLET_CARD_ENROLMENT = 1756;
    static final int WALLET_PROVISION_TOKEN = 1757;
    static final int WALLET_DELETE_TOKEN = 1841;
    static final int WALLET_CHANGE_PIN = 1840;
    static final int WALLET_REPLENISHMENT = 1830;
    static final int WALLET_QR_PAYMENT = 1844;

    /** How many single-use payment keys one key replenishment gives a token. */
    static final int KEYS_PER_REPLENISHMENT = 5;

    /** One registered app's card wallet as the card servers know it. */
    static final class Wallet {
        String paid;
        String trid;
        String nationalCode;
        boolean sessionReady;
        boolean tspEnrolled;
        /** How many wallet PIN changes the SMP answered. */
        int pinChanges;
        /** Enrolled cards' numbers by their references; provisioned tokens' card references. */
        final Map<String, String> cards = new HashMap<>();
        final Map<String, String> tokens = new HashMap<>();
    }

    private final Map<Long, Wallet> wallets = new HashMap<>();

    /** How many wallet PIN changes the SMP answered for the app registered with this number. */
    public synchronized int walletPinChanges(String mobileNo) {
        Wallet wallet = wallets.get(accounts.get(subscriber(mobileNo)).appId);
        return wallet == null ? 0 : wallet.pinChanges;
    }

    /**
     * The wallet's calls, for a registered app only. The card SDK's messages ("requestContent",
     * Base64 of its JSON text: "kind", the user ("userId", the wallet's paid value) or the app's
     * TRID) are answered as the card servers would, in "responseContent": the start info hands out
     * the wallet's paid value and TRID (new ones when asked or on first use); the SMP session is set
     * up for the paid value; the CBPS enrolment keeps the national code it names (which the KYC
     * inquiry then reports) and gives a device key; the TSP enrols the app, enrols a 16-digit card
     * number (no terms to accept) and provisions a token for an enrolled card (the issuer asks for
     * no activation code), and deletes a token it gave; the SMP answers a wallet PIN change of an enrolled wallet;
     * the TSP gives a token it provisioned new payment keys (KEYS_PER_REPLENISHMENT) and approves a QR payment
     * of such a token for the amount the merchant QR names.
     */
    private JSONObject cardServer(int code, JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        Wallet wallet = wallets.get(account.appId);
        if (code == WALLET_KYC_INFO) {
            String nationalCode = wallet == null ? null : wallet.nationalCode;
            response.put("st", SUCCESS);
            response.put("ej", new JSONObject().put("kyc", nationalCode != null).put("nc", nationalCode == null ? "" : nationalCode));
            return response;
        }
        if (code == WALLET_INIT_INFO) {
            if (wallet == null || in.optBoolean("newPaidNeeded")) {
                wallet = new Wallet();
                wallet.paid = "PA" + UUID.randomUUID().toString().replace("-", "");
                wallet.trid = "TR" + UUID.randomUUID().toString().replace("-", "");
                wallets.put(account.appId, wallet);
            }
            response.put("st", SUCCESS);
            response.put("ej", new JSONObject().put("paid", wallet.paid).put("trid", wallet.trid));
            return response;
        }
        JSONObject message;
        try {
            message = new JSONObject(new String(mime(in.optString("requestContent")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return failure(response, "not a card SDK message");
        }
        String kind = message.optString("kind");
        if (wallet == null || !(wallet.paid.equals(message.optString("userId")) || wallet.trid.equals(message.optString("trid")))) {
            return failure(response, "unknown wallet");
        }
        JSONObject answer = new JSONObject().put("kind", kind);
        if (code == WALLET_INIT_SDK && "smpInit".equals(kind)) {
            wallet.sessionReady = true;
            answer.put("userId", wallet.paid).put("sessionId", UUID.randomUUID().toString());
        } else if (code == WALLET_CBPS_ENROLMENT && "cbpsEnroll".equals(kind) && wallet.sessionReady
                && message.optString("ssn").matches("\\d{10}")) {
            wallet.nationalCode = message.optString("ssn");
            byte[] deviceKey = new byte[32];
            random.nextBytes(deviceKey);
            answer.put("userId", wallet.paid).put("deviceKey", Base64.getEncoder().encodeToString(deviceKey));
        } else if (code == WALLET_TSP_ENROLMENT && "tspEnroll".equals(kind) && wallet.nationalCode != null) {
            wallet.tspEnrolled = true;
            answer.put("trid", wallet.trid).put("enrolled", true);
        } else if (code == WALLET_CARD_ENROLMENT && "cardEnroll".equals(kind) && wallet.tspEnrolled
                && message.optString("pan").matches("\\d{16}") && !message.optString("cvv").isEmpty()) {
            String panReference = "PUR" + UUID.randomUUID().toString().replace("-", "");
            wallet.cards.put(panReference, message.optString("pan"));
            answer.put("trid", wallet.trid).put("panUniqueReference", panReference).put("termsAndConditions", "")
                    .put("expiresAt", System.currentTimeMillis() + 86_400_000L);
        } else if (code == WALLET_PROVISION_TOKEN && "provision".equals(kind)
                && wallet.cards.containsKey(message.optString("panUniqueReference"))) {
            String panReference = message.optString("panUniqueReference");
            String token = "TUR" + UUID.randomUUID().toString().replace("-", "");
            wallet.tokens.put(token, panReference);
            String pan = wallet.cards.get(panReference);
            answer.put("trid", wallet.trid).put("tokenUniqueReference", token).put("panUniqueReference", panReference)
                    .put("lastDigits", pan.substring(pan.length() - 4))
                    .put("validUntil", System.currentTimeMillis() + 30L * 86_400_000L).put("activationMethods", new JSONArray());
        } else if (code == WALLET_DELETE_TOKEN && "deleteToken".equals(kind)
                && wallet.tokens.remove(message.optString("tokenUniqueReference")) != null) {
            answer.put("trid", wallet.trid).put("tokenUniqueReference", message.optString("tokenUniqueReference"))
                    .put("status", "DELETED");
        } else if (code == WALLET_CHANGE_PIN && "changePin".equals(kind) && wallet.nationalCode != null) {
            wallet.pinChanges++;
            answer.put("userId", wallet.paid);
        } else if (code == WALLET_REPLENISHMENT && "replenish".equals(kind)
                && wallet.tokens.containsKey(message.optString("tokenUniqueReference"))
                && message.optString("tokenUniqueReference").equals(in.optString("tokenUniqueReference"))) {
            answer.put("trid", wallet.trid).put("tokenUniqueReference", message.optString("tokenUniqueReference"))
                    .put("keys", KEYS_PER_REPLENISHMENT);
        } else if (code == WALLET_QR_PAYMENT && "qrPayment".equals(kind)
                && wallet.tokens.containsKey(message.optString("tokenUniqueReference"))
                && merchantQrAmount(message.optString("merchantQr")) > 0) {
            long amount = merchantQrAmount(message.optString("merchantQr"));
            String rrn = String.valueOf(nextReference++);
            answer.put("trid", wallet.trid).put("tokenUniqueReference", message.optString("tokenUniqueReference"))
                    .put("approved", true).put("amount", amount).put("rrn", rrn);
        } else {
            return failure(response, "the card server refused " + kind);
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("responseContent",
                Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8))));
        return response;
    }

    /**
     * The amount (tag "54") of a merchant QR (Base64 of its text: two-digit tag, two-digit length,
     * value, one after another), or 0 when it names none.
     */
    private static long merchantQrAmount(String merchantQr) {
        String text;
        try {
            text = new String(Base64.getDecoder().decode(merchantQr), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return 0;
        }
        int index = 0;
        while (index + 4 <= text.length()) {
            String tag = text.substring(index, index + 2);
            int length;
            try {
                length = Integer.parseInt(text.substring(index + 2, index + 4));
            } catch (NumberFormatException e) {
                return 0;
            }
            if (index + 4 + length > text.length()) {
                return 0;
            }
            if (tag.equals("54")) {
                try {
                    return Long.parseLong(text.substring(index + 4, index + 4 + length).trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            index += 4 + length;
        }
        return 0;
    }

    // ---- file downloads (the older update download, autoupdate/DownloadService) --------

    /**
     * GET /download/NAME: a file made of NAME's text repeated 4096 times; a "Range: bytes=N-" request
     * gets the rest from N as a part (206).
     */
    private void download(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        byte[] name = path.substring(path.lastIndexOf('/') + 1).getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[name.length * 4096];
        for (int i = 0; i < file.length; i++) {
            file[i] = name[i % name.length];
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        byte[] bytes = java.util.Arrays.copyOfRange(file, Math.min(from, file.length), file.length);
        exchange.sendResponseHeaders(range != null ? 206 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the home (DashboardActivity): the syncs of Service2.Dashboard and Service2.AllServices ----

    /** The home's sections and the all-services list: Service2.Dashboard's and Service2.AllServices' type.subType.varType. */
    static final String HOME_SECTIONS_SYNC = "204.2.1";
    static final String ALL_SERVICES_SYNC = "204.2.10";

    /**
     * The services this back end offers, published as version 1.0.0: bills (the page named "bill")
     * and the mobile top-up ("charge"), each a service as the home's ServiceDto reads it ("id",
     * "nm", "op" 1 with the page named by "acnm", "menu_id", "search_tags"). The home's sections
     * are one row of these icons (TOP_ICONS) and one banner slot (BANNER, its banners asked for by
     * GetBanners); the all-services list is one pack of them under the
     * category "Payments" (sync id "bill").
     */
    private JSONObject dashboardSync(JSONObject response, String syncNo, String held) throws JSONException {
        String version = "1.0.0";
        JSONArray services = offeredServices();
        String data = HOME_SECTIONS_SYNC.equals(syncNo)
                ? new JSONArray().put(new JSONObject().put("type", "TOP_ICONS").put("data", new JSONObject().put("icons", services)))
                        .put(new JSONObject().put("type", "BANNER").put("data", new JSONObject().put("id", HOME_BANNER_SECTION))).toString()
                : new JSONArray().put(new JSONObject().put("nm", "Payments").put("sync_id", "bill").put("services", services)).toString();
        return syncAnswer(response, syncNo, version, held, data);
    }

    // ---- paying (the payment screen, -1000: the payment evaluator's sync, a direct top-up, the wallet's balance) ----

    /** The payment evaluator's sync number: Service2.Payment's type.subType.varType. */
    static final String PAYMENT_SYNC = "201.1.1";

    static final int PURCHASE_DIRECT_CHARGE = 203;
    static final int GET_WALLET_BALANCE_LIST = 1492;

    /** api.request.ApiResult2.BalanceIsNotEnough. */
    static final int BALANCE_IS_NOT_ENOUGH = 1330;

    /** The wallet balance (Rial) of each registered app, by its app id. */
    private final Map<Long, Long> walletBalances = new HashMap<>();

    private long nextReference = 100001;

    /** Puts money in the wallet of the app registered with this number (as a charge elsewhere would). */
    public synchronized void walletCharged(String mobileNo, long amount) {
        Account account = accounts.get(subscriber(mobileNo));
        walletBalances.merge(account.appId, amount, Long::sum);
    }

    /**
     * The payment evaluator script (published as version 1.0.0) the payment screen runs with the payment
     * (JsParam as JSON): card and wallet are offered, card first, with CVV2; credit only to a user whose
     * credit is active. Its getOTPFromSMS reads a code of 5 to 8 digits from an SMS.
     */
    private JSONObject paymentEvaluator(JSONObject response, String syncNo, String held) throws JSONException {
        String version = "1.0.0";
        String script = """
                function getPaymentConfig(json) {
                    var param = JSON.parse(json);
                    return JSON.stringify({getCardEnabled: true, getWalletEnabled: true,
                        getApsanCreditEnabled: param.isApsanCreditActive === true, getDirectDebitEnabled: false,
                        getCvv2Enabled: true, getDefaultPaymentMethod: 2});
                }
                function getOTPFromSMS(json) {
                    var code = /\\b\\d{5,8}\\b/.exec(JSON.parse(json).smsText || "");
                    return code ? String(code[0]) : "";
                }
                """;
        return syncAnswer(response, syncNo, version, held, script);
    }

    /**
     * A registered app's wallets for a payment ("ao" its amount): its one wallet, its balance, and whether
     * that is short of the amount.
     */
    private JSONObject walletBalances(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        long balance = walletBalances.getOrDefault(account.appId, 0L);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("wallets", new JSONArray().put(new JSONObject()
                .put("name", "Wallet").put("code", "wallet-" + account.appId).put("balance", balance)
                .put("insufficientFunds", balance < request.optLong("ao")).put("isAPWallet", true).put("isDefault", true))));
        return response;
    }

    /**
     * A registered app's direct top-up ("ed": [mobile number, charge type, operator, server data], "ao" the
     * amount, "an" how it pays as ReqTranCard JSON, "nn" the card's PIN2 as CardPaymentModel JSON): from the
     * app's wallet ("pwt" 1, the wallet's code in "pwtAddData") when its balance covers the amount, which is
     * then taken from it, else refused as BalanceIsNotEnough; by card ("pwt" 2) when a PIN2 is given. The
     * answer carries a reference number ("rn"), the amount ("am"), a description and, from the wallet, the
     * balance left ("tb").
     */
    private JSONObject directCharge(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        String number = tags == null ? "" : tags.optString(0);
        long amount = request.optLong("ao");
        if (!number.matches("09\\d{9}") || amount <= 0) {
            return failure(response, "a mobile number and an amount are needed");
        }
        JSONObject payer = new JSONObject(request.optString("an", "{}"));
        if (payer.optInt("pwt") == 1) {
            String wallet = new JSONObject(payer.optString("pwtAddData", "{}")).optString("selectedCode");
            long balance = walletBalances.getOrDefault(account.appId, 0L);
            if (!wallet.equals("wallet-" + account.appId)) {
                return failure(response, "unknown wallet " + wallet);
            }
            if (balance < amount) {
                response.put("st", BALANCE_IS_NOT_ENOUGH);
                response.put("ds", "The wallet's balance (" + balance + " Rial) is less than " + amount + " Rial");
                return response;
            }
            walletBalances.put(account.appId, balance - amount);
            response.put("tb", String.valueOf(balance - amount));
        } else if (new JSONObject(request.optString("nn", "{}")).optString("pin").isEmpty()) {
            return failure(response, "the card's PIN2 is missing");
        }
        response.put("st", SUCCESS);
        response.put("rn", String.valueOf(nextReference++));
        response.put("am", amount);
        response.put("ds", "Top-up of " + amount + " Rial for " + number);
        return response;
    }

    // ---- the voice calls (ir.welvotra.android.voip.data.VoipRemoteDataSource; codes of this stand-in) ----

    static final int VOIP_OUTGOING_CALL = 1910;
    static final int VOIP_CALL_REPORT = 1911;

    /** A voice call the stand-in set up: its two parties and, once reported, how it ended. */
    public static final class VoipCall {
        public final String callId;
        final String caller;
        final String callee;
        public final String room;
        public final String token;
        public final long expireAt;
        String report;
        int duration;

        VoipCall(String caller, String callee) {
            callId = UUID.randomUUID().toString();
            this.caller = caller;
            this.callee = callee;
            room = "voip-" + callId;
            token = UUID.randomUUID().toString();
            expireAt = System.currentTimeMillis() / 1000 + 60;
        }
    }

    /** The conference server the calls' answers name (the stand-in holds no conference). */
    public static final String VOIP_SERVER_URL = "https://meet.standin.invalid/";

    private final Map<String, VoipCall> voipCalls = new HashMap<>();

    /**
     * An incoming call to a registered number, as the back end would push it: the call's id, room,
     * token and expiry (seconds), for the app's incoming-call data.
     */
    public synchronized VoipCall incomingVoipCall(String callerNumber, String calleeNumber) {
        VoipCall call = new VoipCall(subscriber(callerNumber), subscriber(calleeNumber));
        voipCalls.put(call.callId, call);
        return call;
    }

    /** How the call ended as the app reported it (op 1911: its status name), or null before a report. */
    public synchronized String voipReportOf(String callId) {
        VoipCall call = voipCalls.get(callId);
        return call == null ? null : call.report;
    }

    /**
     * An outgoing call ("ej": "dn" the number to call) from a registered app: to a mobile number
     * (09 and nine digits) other than the caller's, a new call with its room and token on
     * VOIP_SERVER_URL.
     */
    private JSONObject voipOutgoingCall(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "not registered");
        }
        String number = in.optString("dn");
        if (!number.matches("09\\d{9}")) {
            return failure(response, "not a mobile number: " + number);
        }
        String caller = subscriber(request.optString("mo"));
        if (subscriber(number).equals(caller)) {
            return failure(response, "a number can't call itself");
        }
        VoipCall call = new VoipCall(caller, subscriber(number));
        voipCalls.put(call.callId, call);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("cid", call.callId).put("su", VOIP_SERVER_URL).put("rm", call.room)
                .put("tk", call.token).put("ea", call.expireAt));
        return response;
    }

    /**
     * A call's outcome ("ej": "cid" the call, "st" how it ended, "du" its seconds) from a registered
     * app that is one of its parties; a call is reported once.
     */
    private JSONObject voipCallReport(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        VoipCall call = voipCalls.get(in.optString("cid"));
        if (account == null || call == null) {
            return failure(response, "unknown call");
        }
        String party = subscriber(request.optString("mo"));
        if (!party.equals(call.caller) && !party.equals(call.callee)) {
            return failure(response, "not a party of the call");
        }
        String status = in.optString("st");
        if (!status.matches("ACCEPTED|REJECTED|NOT_ANSWERED|NOTIFICATION_BLOCKED|BUSY|CALL_SERVICE_DISABLED")) {
            return failure(response, "unknown call status: " + status);
        }
        if (call.report != null) {
            return failure(response, "call already reported");
        }
        call.report = status;
        call.duration = in.optInt("du");
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("cid", call.callId));
        return response;
    }

    // ---- the older trading account (com/cyvirel/app/mvp/trade; the older opcode table's 450-466) ----

    static final int TRADE_RECEIVE_MONEY = 465;
    static final int TRADE_SUBMIT_RECEIVE_MONEY = 466;

    /** A trading account as the broker holds it for an app: its bank accounts and receivable dates. */
    private static final class TradeAccount {
        final JSONArray accounts = new JSONArray();
        final JSONArray dates = new JSONArray();
        boolean receiveDisabled;
        final java.util.List<JSONObject> receiveRequests = new java.util.ArrayList<>();
        /** The receive requests as the history lists them ("mrid", "ra", "rd", "rfd", "an", "da", "sid", "sdesc"), newest last. */
        final JSONArray receives = new JSONArray();
        /** The deposits as the history lists them ("am", "dt", "desc"). */
        final JSONArray deposits = new JSONArray();
    }

    private final Map<Long, TradeAccount> tradeAccounts = new HashMap<>();

    private TradeAccount tradeAccount(long appId) {
        return tradeAccounts.computeIfAbsent(appId, id -> new TradeAccount());
    }

    /** A bank account (id, description) money can be paid to from the trading account of the app with this id. */
    public synchronized void tradeBankAccount(long appId, String id, String description) throws JSONException {
        tradeAccount(appId).accounts.put(new JSONObject().put("id", id).put("desc", description));
    }

    /** An amount receivable on a date (id, date as shown) from the trading account of the app with this id. */
    public synchronized void tradeReceivable(long appId, String id, String date, long amount) throws JSONException {
        tradeAccount(appId).dates.put(new JSONObject().put("id", id).put("date", date).put("am", String.valueOf(amount)));
    }

    /** Receiving money is turned off (or on) for the trading account of the app with this id. */
    public synchronized void tradeReceiveDisabled(long appId, boolean disabled) {
        tradeAccount(appId).receiveDisabled = disabled;
    }

    /** The receive requests the app with this id sent (op 466), as sent: "date", "ai", "tel", "desc". */
    public synchronized java.util.List<JSONObject> tradeReceiveRequests(long appId) {
        return new java.util.ArrayList<>(tradeAccount(appId).receiveRequests);
    }

    /** The receive-money page's data (op 465): {"an": [accounts], "ad": [dates], "dm": disabled}; registered apps only. */
    private JSONObject tradeReceiveMoney(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        TradeAccount trade = tradeAccount(account.appId);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("an", trade.accounts).put("ad", trade.dates).put("dm", trade.receiveDisabled));
        return response;
    }

    /**
     * A request to receive money (op 466: "date" a receivable date's id, "ai" an account's id, "tel" an
     * optional mobile number 09 and nine digits, "desc"): refused while receiving is off, for a date or
     * account the trading account lacks, or a malformed mobile; else recorded, with "desc" naming the
     * amount and date.
     */
    private JSONObject tradeSubmitReceiveMoney(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        TradeAccount trade = tradeAccount(account.appId);
        if (trade.receiveDisabled) {
            return failure(response, "receiving money is not available");
        }
        JSONObject date = null;
        for (int i = 0; i < trade.dates.length(); i++) {
            if (trade.dates.getJSONObject(i).optString("id").equals(in.optString("date"))) {
                date = trade.dates.getJSONObject(i);
            }
        }
        JSONObject bankAccount = null;
        for (int i = 0; i < trade.accounts.length(); i++) {
            if (trade.accounts.getJSONObject(i).optString("id").equals(in.optString("ai"))) {
                bankAccount = trade.accounts.getJSONObject(i);
            }
        }
        if (date == null || bankAccount == null) {
            return failure(response, "unknown date or account");
        }
        String tel = in.optString("tel");
        if (!tel.isEmpty() && !tel.matches("09\\d{9}")) {
            return failure(response, "not a mobile number: " + tel);
        }
        trade.receiveRequests.add(in);
        tradeReceive(account.appId, Long.parseLong(date.optString("am")), date.optString("date"), bankAccount.optString("desc"));
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("desc", date.optString("am") + " receivable on " + date.optString("date")
                + " will be paid to " + in.optString("ai") + "."));
        return response;
    }

    static final int TRADE_RECEIVE_HISTORY = 462;
    static final int TRADE_DEPOSIT_HISTORY = 463;
    static final int TRADE_DELETE_RECEIVE = 464;
    /** A receive request's status ("sid"): pending (it may still be deleted) or deleted. */
    static final int TRADE_RECEIVE_PENDING = 0;
    static final int TRADE_RECEIVE_DELETED = 2;
    /** The history lists' page size. */
    static final int TRADE_HISTORY_PAGE = 5;

    /**
     * A pending receive request of the trading account of the app with this id: its amount, the date
     * it is receivable on and the bank account it goes to; it gets the next id ("mr1", "mr2" ...).
     */
    public synchronized void tradeReceive(long appId, long amount, String forDate, String bankAccount) throws JSONException {
        JSONArray receives = tradeAccount(appId).receives;
        receives.put(new JSONObject().put("mrid", "mr" + (receives.length() + 1)).put("ra", amount)
                .put("rd", java.time.LocalDate.now().toString()).put("rfd", forDate).put("an", bankAccount).put("da", amount)
                .put("sid", TRADE_RECEIVE_PENDING).put("sdesc", "Pending"));
    }

    /** A deposit (amount, date as shown, description) to the trading account of the app with this id. */
    public synchronized void tradeDeposit(long appId, long amount, String date, String description) throws JSONException {
        tradeAccount(appId).deposits.put(new JSONObject().put("am", String.valueOf(amount)).put("dt", date).put("desc", description));
    }

    /**
     * One page of the receive requests (op 462: {"sd", "mrList"}) or deposits (op 463: {"sd", "prList"}):
     * "sd" in the request is where the page starts (none: the first page); in the answer, where the
     * next one starts, left out after the last page.
     */
    private JSONObject tradeHistoryPage(JSONObject request, JSONObject in, JSONObject response, boolean deposits)
            throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        TradeAccount trade = tradeAccount(account.appId);
        JSONArray all = deposits ? trade.deposits : trade.receives;
        int from = in.optString("sd").isEmpty() ? 0 : Integer.parseInt(in.optString("sd"));
        JSONObject out = new JSONObject().put(deposits ? "prList" : "mrList", tradePage(all, from));
        if (from + TRADE_HISTORY_PAGE < all.length()) {
            out.put("sd", String.valueOf(from + TRADE_HISTORY_PAGE));
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /** The trading lists' page of TRADE_HISTORY_PAGE items from index from. */
    private static JSONArray tradePage(JSONArray all, int from) throws JSONException {
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + TRADE_HISTORY_PAGE); i++) {
            page.put(all.getJSONObject(i));
        }
        return page;
    }

    /** Deletes a pending receive request (op 464: "id"); the answer's "is" is the request as it now stands. */
    private JSONObject tradeDeleteReceive(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        TradeAccount trade = tradeAccount(account.appId);
        for (int i = 0; i < trade.receives.length(); i++) {
            JSONObject item = trade.receives.getJSONObject(i);
            if (item.optString("mrid").equals(in.optString("id"))) {
                if (item.optInt("sid") != TRADE_RECEIVE_PENDING) {
                    return failure(response, "only a pending request can be deleted");
                }
                item.put("sid", TRADE_RECEIVE_DELETED).put("sdesc", "Deleted");
                response.put("st", SUCCESS);
                response.put("ej", new JSONObject().put("is", item));
                return response;
            }
        }
        return failure(response, "unknown request");
    }

    static final int TRADE_ACCOUNT = 461;

    /**
     * The trading account page (op 461): "rb" its balances (real: the deposits' sum, blocked: the
     * pending receive requests' sum, remain: what is left), the first page of receive requests
     * ("mrList", "mrDesc") and of deposits ("prList", "prDesc").
     */
    private JSONObject tradeAccountAnswer(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        TradeAccount trade = tradeAccount(account.appId);
        long real = 0;
        for (int i = 0; i < trade.deposits.length(); i++) {
            real += Long.parseLong(trade.deposits.getJSONObject(i).optString("am"));
        }
        long blocked = 0;
        for (int i = 0; i < trade.receives.length(); i++) {
            JSONObject item = trade.receives.getJSONObject(i);
            if (item.optInt("sid") == TRADE_RECEIVE_PENDING) {
                blocked += item.optLong("ra");
            }
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("rb", new JSONObject().put("real", real).put("blocked", blocked).put("remain", real - blocked))
                .put("mrList", tradePage(trade.receives, 0)).put("mrDesc", trade.receives.length() + " receive request(s)")
                .put("prList", tradePage(trade.deposits, 0)).put("prDesc", trade.deposits.length() + " deposit(s)"));
        return response;
    }

    // ---- the favourites page (FavoritesFragment): saving the favourite services ----

    static final int SET_FAVORITE_ICONS = 1551;

    /** The services the home offers (dashboardSync's): bills and the mobile top-up. */
    private static JSONArray offeredServices() throws JSONException {
        return new JSONArray()
                .put(new JSONObject().put("id", 11).put("nm", "Bills").put("op", 1).put("menu_id", 1)
                        .put("search_tags", new JSONArray().put("bill")).put("ed", new JSONObject().put("acnm", "bill")))
                .put(new JSONObject().put("id", 12).put("nm", "Top-up").put("op", 1).put("menu_id", 1)
                        .put("search_tags", new JSONArray().put("charge")).put("ed", new JSONObject().put("acnm", "charge")));
    }

    /** The saved favourites: the offered services the request's "icons" names, in its order. */
    private static JSONArray favoriteIcons(JSONObject in) throws JSONException {
        JSONArray ids = in.optJSONArray("icons");
        JSONArray offered = offeredServices();
        JSONArray icons = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (int k = 0; k < offered.length(); k++) {
                if (offered.getJSONObject(k).getInt("id") == ids.optInt(i)) icons.put(offered.getJSONObject(k));
            }
        }
        return icons;
    }

    // ---- the older trading order history (com/cyvirel/app/mvp/trade) ----

    static final int TRADE_ORDER_HISTORY = 456;

    private final Map<Long, JSONArray> tradeOrders = new HashMap<>();

    /**
     * An order of the app with this id in its history (id, state and its name, day "yyyyMMdd",
     * total and executed volume, price), listed in the order added.
     */
    public synchronized void tradeOrder(long appId, String orderId, int state, String stateName, String day,
                                        int total, int executed, long price) throws JSONException {
        tradeOrders.computeIfAbsent(appId, id -> new JSONArray()).put(new JSONObject().put("orderId", orderId)
                .put("orderState", state).put("orderStateName", stateName).put("date", day)
                .put("orderTotalQuantity", total).put("executedCount", executed).put("orderPrice", price));
    }

    /**
     * One page of the order history (op 456: {"indexOrderId", "onlySuccess"}): "indexOrderId" is how
     * many of the listed orders came before (none: the first page); onlySuccess lists only fully
     * executed orders. The answer: "historyList", the next "indexOrderId" and "isLastPage".
     */
    private JSONObject tradeOrderHistory(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray all = new JSONArray();
        JSONArray orders = tradeOrders.getOrDefault(account.appId, new JSONArray());
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (!in.optBoolean("onlySuccess") || order.optInt("executedCount") == order.optInt("orderTotalQuantity")) {
                all.put(order);
            }
        }
        int from = in.optString("indexOrderId").isEmpty() ? 0 : Integer.parseInt(in.optString("indexOrderId"));
        JSONArray page = tradePage(all, from);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("historyList", page)
                .put("indexOrderId", String.valueOf(from + page.length()))
                .put("isLastPage", from + page.length() >= all.length()));
        return response;
    }

    // ---- the older trading order form (com/cyvirel/app/mvp/trade: TradeBuyEditMainFragment) ----

    static final int TRADE_BUY_INFO = 451;
    static final int TRADE_MAKE_ORDER = 452;
    static final int TRADE_EDIT_ORDER = 453;
    /** The order state of an order placed or edited and not yet executed. */
    static final int TRADE_ORDER_PENDING = 1;

    /** The day's market: the price range, the suggested price, the allowed counts and the commission brackets. */
    private long tradeLowerPrice = 1000, tradeUpperPrice = 1500, tradeSuggestedPrice = 1200;
    private int tradeMinCount = 1, tradeMaxCount = 1000;
    private JSONArray tradeCommissions = new JSONArray();

    /** Sets the day's market the order form is offered (prices in Rials); commissions: amount, percent pairs. */
    public synchronized void tradeMarket(long lower, long upper, long suggested, int minCount, int maxCount,
                                         double... commissions) throws JSONException {
        tradeLowerPrice = lower;
        tradeUpperPrice = upper;
        tradeSuggestedPrice = suggested;
        tradeMinCount = minCount;
        tradeMaxCount = maxCount;
        tradeCommissions = new JSONArray();
        for (int i = 0; i + 1 < commissions.length; i += 2) {
            tradeCommissions.put(new JSONObject().put("amount", (long) commissions[i]).put("percent", commissions[i + 1]));
        }
    }

    /** What the trading account of the app can still spend: its deposits less pending receives and its orders' cost. */
    private long tradeRemainBalance(long appId) throws JSONException {
        TradeAccount trade = tradeAccount(appId);
        long remain = 0;
        for (int i = 0; i < trade.deposits.length(); i++) {
            remain += Long.parseLong(trade.deposits.getJSONObject(i).optString("am"));
        }
        for (int i = 0; i < trade.receives.length(); i++) {
            JSONObject item = trade.receives.getJSONObject(i);
            if (item.optInt("sid") == TRADE_RECEIVE_PENDING) {
                remain -= item.optLong("ra");
            }
        }
        JSONArray orders = tradeOrders.getOrDefault(appId, new JSONArray());
        for (int i = 0; i < orders.length(); i++) {
            remain -= orders.getJSONObject(i).optLong("cost");
        }
        return remain;
    }

    /**
     * The order form's data (op 451: {"sd", "prchAgree"}): refused while the purchase agreement is not
     * accepted; else the balance left, the day's range, suggested price, counts and commission brackets.
     */
    private JSONObject tradeBuyInfo(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        if (!in.optBoolean("prchAgree")) {
            return failure(response, "the purchase agreement is not accepted");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject()
                .put("remainBalance", tradeRemainBalance(account.appId))
                .put("pageDescription", "Buy shares " + in.optString("sd"))
                .put("suggestedPrice", tradeSuggestedPrice)
                .put("suggestedPriceDescription", "Suggested price: " + tradeSuggestedPrice)
                .put("upperBoundPrice", tradeUpperPrice).put("lowerBoundPrice", tradeLowerPrice)
                .put("validUpperBoundPrice", tradeUpperPrice).put("validLowerBoundPrice", tradeLowerPrice)
                .put("validLowerBoundQuantity", tradeMinCount).put("validUpperBoundQuantity", tradeMaxCount)
                .put("commissionPercent", tradeCommissions)
                .put("purchaseDescription", "Orders are executed at the market's close."));
        return response;
    }

    /**
     * A new order (op 452: {"sprice", "tprice", "quantity"}) or a change to one (op 453: also "orderId"):
     * refused for a price outside the day's range, a count outside the allowed ones, a total below the
     * price times the count, or an unknown order; an order costing more than the balance left is refused
     * with that balance ("fj": {"remainBalance"}). Else the order stands pending in the order history
     * and the answer names it ("orderId").
     */
    private JSONObject tradeBuyOrder(int code, JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        long price = in.optLong("sprice");
        long total = in.optLong("tprice");
        long quantity = in.optLong("quantity");
        if (price < tradeLowerPrice || price > tradeUpperPrice) {
            return failure(response, "the price is outside the day's range");
        }
        if (quantity < tradeMinCount || quantity > tradeMaxCount) {
            return failure(response, "the count is not allowed");
        }
        if (total < price * quantity) {
            return failure(response, "the total does not cover the shares");
        }
        JSONArray orders = tradeOrders.computeIfAbsent(account.appId, id -> new JSONArray());
        JSONObject order = null;
        if (code == TRADE_EDIT_ORDER) {
            for (int i = 0; i < orders.length(); i++) {
                if (orders.getJSONObject(i).optString("orderId").equals(in.optString("orderId"))) {
                    order = orders.getJSONObject(i);
                }
            }
            if (order == null) {
                return failure(response, "unknown order");
            }
        }
        long remain = tradeRemainBalance(account.appId) + (order == null ? 0 : order.optLong("cost"));
        if (total > remain) {
            failure(response, "the trading account's balance is not enough");
            response.put("fj", new JSONObject().put("remainBalance", remain));
            return response;
        }
        if (order == null) {
            order = new JSONObject().put("orderId", "o" + (orders.length() + 1)).put("orderState", TRADE_ORDER_PENDING)
                    .put("orderStateName", "pending").put("date", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US)
                            .format(new java.util.Date())).put("executedCount", 0);
            orders.put(order);
        }
        order.put("orderTotalQuantity", quantity).put("orderPrice", price).put("cost", total);
        response.put("st", SUCCESS);
        response.put("ds", code == TRADE_EDIT_ORDER ? "Order " + order.optString("orderId") + " changed."
                : "Order " + order.optString("orderId") + " placed.");
        response.put("ej", new JSONObject().put("orderId", order.optString("orderId")));
        return response;
    }

    /** The orders of the app with this id as the history holds them (with their "cost"). */
    public synchronized java.util.List<JSONObject> tradeOrders(long appId) throws JSONException {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        JSONArray orders = tradeOrders.getOrDefault(appId, new JSONArray());
        for (int i = 0; i < orders.length(); i++) list.add(orders.getJSONObject(i));
        return list;
    }

    // ---- the older international flight's fare rules page (InterFlightFairRulesFragment) ----

    static final int INTER_FLIGHT_FAIR_RULES = 397;

    private final Map<String, String> interFlightFairRules = new HashMap<>();

    /** The fare rules of a proposal (its id, "fid") a search offers. */
    public synchronized void interFlightFairRules(String proposalId, String rules) {
        interFlightFairRules.put(proposalId, rules);
    }

    /**
     * A proposal's fare rules (op 397: {"ver", "fid", "sda"}): refused without the search's server
     * data or for a proposal no search offered; else "rdc", the rules.
     */
    private JSONObject interFlightFairRules(JSONObject in, JSONObject response) throws JSONException {
        if (in.optString("sda").isEmpty()) {
            return failure(response, "the search has expired");
        }
        String rules = interFlightFairRules.get(in.optString("fid"));
        if (rules == null) {
            return failure(response, "unknown flight proposal");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("rdc", rules));
        return response;
    }

    // ---- the older donation page (com/cyvirel/app/mvp/charity) ----

    static final int INQUIRY_CHARITY_MERCHANTS = 323;

    /** The charities offered, in the order added. */
    private final java.util.List<JSONObject> charities = new java.util.ArrayList<>();

    /**
     * A charity offered to donate to (op 323 lists them in "ej" "charities"): its merchant and service
     * codes, names, and how the amount is taken (0 any amount, 1 the suggested amount, editable,
     * 2 the fixed amount only).
     */
    public synchronized void charity(int merchantCode, int serviceCode, String nameFa, String nameEn,
                                     int type, long amount) throws JSONException {
        charities.add(new JSONObject().put("merchant_code", merchantCode).put("service_code", serviceCode)
                .put("name_fa", nameFa).put("name_en", nameEn).put("type", type).put("amount", amount));
    }

    // ---- the older credit pages (com/cyvirel/app/mvp/credit): suppliers and their credit ----

    static final int GET_SUPPLIERS = 340;
    static final int GET_SUPPLIER_CREDIT = 341;

    /** The suppliers offered, by code, in the order added: their row and their credit status. */
    private final Map<String, JSONObject> suppliers = new java.util.LinkedHashMap<>();
    private final Map<String, JSONObject> supplierCredits = new HashMap<>();

    /**
     * A supplier offered to every registered app: its code, Persian and English names, whether a
     * payment id and the distributor's mobile are asked for ("1" no need, "2" optional, "3" forced),
     * and the credit, debt and penalty its credit status shows.
     */
    public synchronized void supplier(String code, String nameFa, String nameEn, String paymentIdStatus,
                                      String mobileStatus, long credit, long debt, long penalty) throws JSONException {
        suppliers.put(code, new JSONObject().put("cd", code).put("nmf", nameFa).put("nme", nameEn)
                .put("ps", paymentIdStatus).put("ms", mobileStatus));
        supplierCredits.put(code, new JSONObject().put("credit", credit).put("debt", debt).put("penalty", penalty)
                .put("message", "Credit of " + nameEn + ": " + (credit - debt - penalty) + " left"));
    }

    /**
     * The supplier list (340: "ej" {"suppliers": [...]}) and one supplier's credit status (341: "ed" is
     * [supplier code]; "ej" {"credit", "debt", "penalty", "message"}). Only registered apps are answered.
     */
    private JSONObject supplierAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONObject out;
        if (code == GET_SUPPLIERS) {
            out = new JSONObject().put("suppliers", new JSONArray(suppliers.values()));
        } else {
            JSONArray tags = request.optJSONArray("ed");
            String supplier = tags == null ? "" : tags.optString(0);
            if (!supplierCredits.containsKey(supplier)) {
                return failure(response, "supplier " + supplier + " is not known");
            }
            out = new JSONObject(supplierCredits.get(supplier).toString());
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    static final int PAY_BY_CREDIT = 240;

    /**
     * A registered app pays a supplier from its credit with that supplier (240: "ed" [supplier code, or
     * "code;date" from a debug build, distributor mobile, payment id], "ao" the amount). The amount must be
     * above zero and within what is left (credit less debt and penalty); it is taken from the credit. The
     * answer carries a reference number ("rn"), the amount ("am"), a description and the credit left ("ed").
     */
    private JSONObject payByCredit(JSONObject request, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        String supplier = tags == null ? "" : tags.optString(0).split(";")[0];
        JSONObject status = supplierCredits.get(supplier);
        if (status == null) {
            return failure(response, "supplier " + supplier + " is not known");
        }
        long amount = request.optLong("ao");
        long left = status.getLong("credit") - status.getLong("debt") - status.getLong("penalty");
        if (amount <= 0 || amount > left) {
            return failure(response, "The credit left (" + left + " Rial) does not cover " + amount + " Rial");
        }
        status.put("credit", status.getLong("credit") - amount);
        status.put("message", "Credit of " + suppliers.get(supplier).optString("nme") + ": " + (left - amount) + " left");
        response.put("st", SUCCESS);
        response.put("rn", String.valueOf(nextReference++));
        response.put("am", amount);
        response.put("ds", "Paid " + amount + " Rial to " + suppliers.get(supplier).optString("nme") + " from credit");
        response.put("ed", new JSONArray().put(String.valueOf(left - amount)));
        return response;
    }

    // ---- the older merchant pages (com/cyvirel/app/activities/merchant) ----

    static final int CHECK_PROCEEDS = 411;
    static final int GET_SHABA_LIST = 412;
    static final int CHANGE_DEFAULT_SHABA = 413;
    static final int CHECK_SUPPORTER = 414;
    static final int GET_SMS_SETTINGS = 415;
    static final int SAVE_SMS_SETTINGS = 416;

    /** One merchant's state on the back end: its SMS notice, SHABAs (first is the default), supporters and proceeds. */
    static final class Merchant {
        boolean smsOn;
        String smsMinimum = "0";
        final java.util.List<String> shabas = new java.util.ArrayList<>();
        final Map<String, String> supporters = new HashMap<>();
        final java.util.List<String[]> proceeds = new java.util.ArrayList<>();
    }

    /** The merchants by code ("0": proceeds of a user who is no merchant). */
    private final Map<String, Merchant> merchants = new HashMap<>();

    private Merchant merchant(String code) {
        return merchants.computeIfAbsent(code, c -> new Merchant());
    }

    /** A SHABA of the merchant with this code, with its bank's id; the first one added is the default. */
    public synchronized void merchantShaba(String merchantCode, String shaba, long bankId) {
        merchant(merchantCode).shabas.add(shaba + "," + bankId);
    }

    /** A supporter of the merchant with this code: the deposit or national number checked and its name. */
    public synchronized void merchantSupporter(String merchantCode, String number, String name) {
        merchant(merchantCode).supporters.put(number, name);
    }

    /** A payment to the merchant with this code: amount, date and the payer's mobile, newest added last. */
    public synchronized void merchantProceeds(String merchantCode, long amount, String date, String mobile) {
        merchant(merchantCode).proceeds.add(new String[] {String.valueOf(amount), date, mobile});
    }

    /** The merchant with this code's SMS notice: on or off, and the least amount noticed. */
    public synchronized String[] merchantSmsSettings(String merchantCode) {
        Merchant merchant = merchant(merchantCode);
        return new String[] {merchant.smsOn ? "1" : "0", merchant.smsMinimum};
    }

    /**
     * The merchant requests ("ed" is [merchant code, "", ...]); the answer is in "ed":
     * 411 [.., mobile or ""]: the newest ten proceeds (of that payer), "amount,date,mobile" joined by '&'
     * with a last "c" when more exist, "0" when none; 412: the SHABAs "number,bankId" joined by ';';
     * 413 [.., shaba]: that SHABA made the default, answered with its entry; 414 [.., number]: the
     * supporter's name, "0" when the number is no supporter; 415: ["1"/"0", least amount];
     * 416 [.., "1"/"0", least amount]: the notice saved, answered as 415.
     */
    private JSONObject merchantAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        if (tags == null || tags.optString(0).isEmpty()) {
            return failure(response, "no merchant code");
        }
        Merchant merchant = merchant(tags.optString(0));
        JSONArray out = new JSONArray();
        switch (code) {
            case CHECK_PROCEEDS: {
                String mobile = tags.optString(2);
                java.util.List<String> rows = new java.util.ArrayList<>();
                for (int i = merchant.proceeds.size() - 1; i >= 0; i--) {
                    String[] row = merchant.proceeds.get(i);
                    if (mobile.isEmpty() || mobile.equals(row[2])) rows.add(String.join(",", row));
                }
                boolean more = rows.size() > 10;
                if (more) {
                    rows = new java.util.ArrayList<>(rows.subList(0, 10));
                    rows.add("c");
                }
                out.put(rows.isEmpty() ? "0" : String.join("&", rows));
                break;
            }
            case GET_SHABA_LIST:
                out.put(String.join(";", merchant.shabas));
                break;
            case CHANGE_DEFAULT_SHABA: {
                String shaba = tags.optString(2);
                String entry = null;
                for (String s : merchant.shabas) {
                    if (s.startsWith(shaba + ",")) entry = s;
                }
                if (entry == null) {
                    return failure(response, "SHABA " + shaba + " is not the merchant's");
                }
                merchant.shabas.remove(entry);
                merchant.shabas.add(0, entry);
                out.put(entry);
                response.put("ds", "SHABA " + shaba + " is now the default");
                break;
            }
            case CHECK_SUPPORTER: {
                String name = merchant.supporters.get(tags.optString(2));
                out.put(name == null ? "0" : name);
                response.put("ds", name == null ? tags.optString(2) + " is no supporter" : tags.optString(2) + " is a supporter");
                break;
            }
            case SAVE_SMS_SETTINGS:
                if (!tags.optString(3).matches("\\d+")) {
                    return failure(response, "the least amount is not a number");
                }
                merchant.smsOn = "1".equals(tags.optString(2));
                merchant.smsMinimum = tags.optString(3);
                // falls through: answered with the settings saved
            default:
                out.put(merchant.smsOn ? "1" : "0").put(merchant.smsMinimum);
        }
        response.put("st", SUCCESS);
        response.put("ed", out);
        return response;
    }

    // ---- the older merchant menu, merchant picker and reports (com/cyvirel/app/activities/merchant) ----

    static final int GET_USER_MERCHANTS = 410;
    static final int MERCHANT_MENU_SETTINGS = 420;
    static final int GET_MERCHANT_TERMINALS = 421;
    static final int GET_MERCHANT_TRANSACTIONS = 422;
    static final int GET_MERCHANT_TRANSACTIONS_SUMMERY = 423;

    /** The user's merchants, each "id,code,fa name,en name,terminal kinds (POS, MOB, MAX_LINES)...". */
    private final List<String> userMerchants = new ArrayList<>();
    /** Terminals: merchant id, terminal id, terminal type id. */
    private final List<String[]> merchantTerminals = new ArrayList<>();
    /** Transactions by merchant code, oldest first, each with its record id "ri". */
    private final Map<String, List<JSONObject>> merchantTransactions = new HashMap<>();
    private long merchantRecordIds;

    /** A merchant of the user: id, code, names and its terminal kinds ("POS", "MOB", "MAX_LINES"). */
    public synchronized void userMerchant(long id, long code, String nameFa, String nameEn, String... kinds) {
        StringBuilder sb = new StringBuilder().append(id).append(',').append(code).append(',').append(nameFa).append(',').append(nameEn);
        for (String kind : kinds) sb.append(',').append(kind);
        userMerchants.add(sb.toString());
    }

    /** A terminal of the merchant with this id, of a terminal type ("1" POS, "2" mobile, "3" internet). */
    public synchronized void merchantTerminal(long merchantId, long terminalId, String terminalTypeId) {
        merchantTerminals.add(new String[] {String.valueOf(merchantId), String.valueOf(terminalId), terminalTypeId});
    }

    /**
     * A transaction to the merchant with this code, at this time (seconds), of a service type, with an
     * amount, card, terminal, RRN and STAN; it gets the next record id.
     */
    public synchronized void merchantTransaction(String merchantCode, long time, long serviceType, long amount,
                                                 String pan, long terminalId, long rrn, long stan) throws JSONException {
        JSONObject tx = new JSONObject().put("ri", ++merchantRecordIds).put("tt", time).put("st", serviceType)
                .put("sf", serviceType == 1 ? "\u062e\u0631\u06cc\u062f" : "\u0642\u0628\u0636")
                .put("se", serviceType == 1 ? "Purchase" : "Bill").put("am", amount).put("pn", pan)
                .put("ti", terminalId).put("rr", rrn).put("sn", stan);
        merchantTransactions.computeIfAbsent(merchantCode, c -> new ArrayList<>()).add(tx);
    }

    /** Whether a transaction passes a report filter ("ed"[1] of 422/423: mi, tt, ti, rd, fr, to, st, pa, sn, bi, rr). */
    private boolean passes(JSONObject tx, JSONObject filter, long now) {
        if (filter.has("ti") && filter.optLong("ti") != tx.optLong("ti")) return false;
        if (filter.has("tt")) {
            for (String[] t : merchantTerminals) {
                if (t[1].equals(String.valueOf(tx.optLong("ti"))) && !t[2].equals(filter.optString("tt"))) return false;
            }
        }
        if (filter.has("st") && filter.optLong("st") != tx.optLong("st")) return false;
        if (filter.has("pa") && !filter.optString("pa").equals(tx.optString("pn"))) return false;
        if (filter.has("rr") && filter.optLong("rr") != tx.optLong("rr")) return false;
        if (filter.has("sn") && filter.optLong("sn") != tx.optLong("sn")) return false;
        if (filter.has("bi") && !filter.optString("bi").equals(tx.optString("bi"))) return false;
        if (filter.has("fr") && tx.optLong("tt") < filter.optLong("fr")) return false;
        if (filter.has("to") && tx.optLong("tt") > filter.optLong("to")) return false;
        if (filter.has("rd")) {
            // a recent period is a number of days ("1", "7", "30")
            long days = Long.parseLong(filter.optString("rd").replaceAll("\\D", "0"));
            if (tx.optLong("tt") < now - days * 86400L) return false;
        }
        return true;
    }

    /**
     * 410: the user's merchants joined by ';'. 420: the service types, terminal types and recent
     * periods ("id,fa,en" / "days,fa,en") each joined by ';'. 421 [merchant code, merchant id]: that
     * merchant's terminals, "terminal id,type" joined by ';'. 422 [merchant code, filter]:
     * the passing transactions newest first, ten a page after the filter's "ri", as a JSON array, and
     * the record id the next page starts after (empty on the last page). 423 [merchant code, filter]:
     * the passing transactions summed by service type, "service type,count,total" joined by ';'.
     */
    private synchronized JSONObject merchantReportAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        if (tags == null) tags = new JSONArray();
        JSONArray out = new JSONArray();
        switch (code) {
            case GET_USER_MERCHANTS:
                out.put(String.join(";", userMerchants));
                break;
            case MERCHANT_MENU_SETTINGS:
                out.put("1,\u062e\u0631\u06cc\u062f,Purchase;2,\u0642\u0628\u0636,Bill");
                out.put("1,\u067e\u0648\u0632,Pos;2,\u0645\u0648\u0628\u0627\u06cc\u0644,Mobile;3,\u0627\u06cc\u0646\u062a\u0631\u0646\u062a,Internet");
                out.put("1,\u0627\u0645\u0631\u0648\u0632,Today;7,\u0647\u0641\u062a\u0647,Last week;30,\u0645\u0627\u0647,Last month");
                break;
            case GET_MERCHANT_TERMINALS: {
                List<String> rows = new ArrayList<>();
                for (String[] t : merchantTerminals) {
                    if (t[0].equals(tags.optString(1))) {
                        rows.add(t[1] + "," + t[2]);
                    }
                }
                out.put(String.join(";", rows));
                break;
            }
            default: {
                if (tags.optString(0).isEmpty()) {
                    return failure(response, "no merchant code");
                }
                JSONObject filter = new JSONObject(tags.optString(1, "{}"));
                long now = System.currentTimeMillis() / 1000;
                List<JSONObject> passing = new ArrayList<>();
                List<JSONObject> all = merchantTransactions.getOrDefault(tags.optString(0), new ArrayList<>());
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (passes(all.get(i), filter, now)) passing.add(all.get(i));
                }
                if (code == GET_MERCHANT_TRANSACTIONS_SUMMERY) {
                    Map<Long, long[]> sums = new java.util.TreeMap<>();
                    for (JSONObject tx : passing) {
                        long[] sum = sums.computeIfAbsent(tx.optLong("st"), k -> new long[2]);
                        sum[0]++;
                        sum[1] += tx.optLong("am");
                    }
                    List<String> rows = new ArrayList<>();
                    for (Map.Entry<Long, long[]> e : sums.entrySet()) {
                        rows.add(e.getKey() + "," + e.getValue()[0] + "," + e.getValue()[1]);
                    }
                    out.put(String.join(";", rows));
                } else {
                    JSONArray page = new JSONArray();
                    int index = 0;
                    if (filter.has("ri")) {
                        while (index < passing.size() && passing.get(index).optLong("ri") >= filter.optLong("ri")) index++;
                    }
                    for (int n = 0; n < 10 && index < passing.size(); n++, index++) {
                        page.put(passing.get(index));
                    }
                    out.put(page.toString());
                    out.put(index < passing.size() ? String.valueOf(passing.get(index - 1).optLong("ri")) : "");
                }
            }
        }
        response.put("st", SUCCESS);
        response.put("ed", out);
        return response;
    }

    // ---- the categories page (CategoriesFragment): the syncs of Service2.Categories and of a category's services ----

    /** The categories list (Service2.Categories) and the one category's services (a Service2.DynamicZendeVik sync). */
    static final String CATEGORIES_SYNC = "204.2.20";
    static final String PAYMENTS_CATEGORY_SYNC = "204.2.100";

    /**
     * Published as version 1.0.0: the categories list is one pack holding one category, "Payments", whose
     * services are synced under PAYMENTS_CATEGORY_SYNC; that sync is the category's pack of the offered
     * services (as the home's CategoryServicesPackDto reads it: "nm", "color", "services").
     */
    private JSONObject categoriesSync(JSONObject response, String syncNo, String held) throws JSONException {
        String version = "1.0.0";
        String data = CATEGORIES_SYNC.equals(syncNo)
                ? new JSONArray().put(new JSONObject().put("id", "1").put("sync_id", CATEGORIES_SYNC).put("type", "CATEGORIES").put("sort", 1)
                        .put("data", new JSONObject().put("categories", new JSONArray().put(new JSONObject().put("id", 1)
                                .put("color", "#FF1E88E5").put("lg", "").put("sync_id", PAYMENTS_CATEGORY_SYNC).put("nm", "Payments"))))).toString()
                : new JSONArray().put(new JSONObject().put("nm", "Payments").put("color", "#FF1E88E5").put("services", offeredServices())).toString();
        return syncAnswer(response, syncNo, version, held, data);
    }

    // ---- the trading agreements (com/cyvirel/app/mvp/trade: TradeAgreementSync, the buy flow's agreement page) ----

    /** The trading agreements' sync number (the stand-in's: no sync table in the tree names it). */
    static final String TRADE_AGREEMENT_SYNC = "245.1.1";

    private String tradeSignUpAgreement = "Trading sign-up agreement.";
    private String tradePurchaseAgreement = "Dear %s, by buying shares you accept the trading rules.";
    private int tradeAgreementVersion = 1;

    /** Publishes new agreements (a new sync version); the purchase agreement may name the user with "%s". */
    public synchronized void tradeAgreements(String signUp, String purchase) {
        tradeSignUpAgreement = signUp;
        tradePurchaseAgreement = purchase;
        tradeAgreementVersion++;
    }

    /** The trading agreements' sync: {"sad": the sign-up agreement, "pad": the purchase agreement}. */
    private JSONObject tradeAgreements(JSONObject response, String syncNo, String held) throws JSONException {
        String data = new JSONObject().put("sad", tradeSignUpAgreement).put("pad", tradePurchaseAgreement).toString();
        return syncAnswer(response, syncNo, tradeAgreementVersion + ".0.0", held, data);
    }

    // ---- the date picker's occasions (CalendarActivity: the sync of Service2.CalendarOccasions) ----

    /** The calendar occasions' sync number: Service2.CalendarOccasions' type.subType.varType. */
    static final String CALENDAR_OCCASIONS_SYNC = "241.1.1";

    /** The fixed Persian days this back end publishes as occasions: month, day, Persian and English name. */
    static final Object[][] PERSIAN_OCCASIONS = {
            {1, 1, "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632", "Nowruz"},
            {1, 2, "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632", "Nowruz"},
            {1, 3, "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632", "Nowruz"},
            {1, 4, "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632", "Nowruz"},
            {1, 13, "\u0631\u0648\u0632 \u0637\u0628\u06cc\u0639\u062a", "Nature Day"},
    };

    /**
     * The occasions of this Persian year and the two after it (the picker's years), published as
     * version "year.0.0": each with its Persian date ("date", year/month/day), its Gregorian date
     * ("dategrg"), worked out through ICU's Persian calendar, and its names.
     */
    private JSONObject calendarOccasions(JSONObject response, String syncNo, String held) throws JSONException {
        com.ibm.icu.util.Calendar persian = com.ibm.icu.util.Calendar.getInstance(new com.ibm.icu.util.ULocale("fa_IR@calendar=persian"));
        com.ibm.icu.util.Calendar gregorian = com.ibm.icu.util.Calendar.getInstance(new com.ibm.icu.util.ULocale("en_US@calendar=gregorian"));
        int thisYear = persian.get(com.ibm.icu.util.Calendar.YEAR);
        JSONArray occasions = new JSONArray();
        for (int year = thisYear; year <= thisYear + 2; year++) {
            for (Object[] occasion : PERSIAN_OCCASIONS) {
                int month = (Integer) occasion[0];
                int day = (Integer) occasion[1];
                persian.clear();
                persian.set(year, month - 1, day, 12, 0, 0);
                gregorian.setTimeInMillis(persian.getTimeInMillis());
                occasions.put(new JSONObject()
                        .put("date", year + "/" + month + "/" + day)
                        .put("dategrg", gregorian.get(com.ibm.icu.util.Calendar.YEAR) + "/"
                                + (gregorian.get(com.ibm.icu.util.Calendar.MONTH) + 1) + "/"
                                + gregorian.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH))
                        .put("desc", occasion[3])
                        .put("descfa", occasion[2])
                        .put("descen", occasion[3]));
            }
        }
        String data = new JSONObject().put("occasions", occasions).toString();
        return syncAnswer(response, syncNo, thisYear + ".0.0", held, data);
    }
    static final int GET_PUSH_LIST = 121;

    /** The pushes each registered app has not fetched yet, by its app id, in the order they were sent. */
    private final Map<Long, java.util.List<JSONObject>> pendingPushes = new HashMap<>();

    /** A push sent to the registered app with this app id (its payload as a push carries it: "ci", "ti", "op", …). */
    public synchronized void sendPush(long appId, JSONObject payload) {
        pendingPushes.computeIfAbsent(appId, id -> new java.util.ArrayList<>()).add(payload);
    }

    /**
     * The push list (GetPushList): the pushes sent to the registered app since its last fetch, under "nts";
     * a fetched push is not listed again. Only registered apps are answered.
     */
    private JSONObject pushList(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray list = new JSONArray();
        java.util.List<JSONObject> pending = pendingPushes.remove(account.appId);
        if (pending != null) {
            for (JSONObject push : pending) list.put(push);
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("nts", list));
        return response;
    }


    // ---- the update page and the about page (autoupdate.AutoUpdateManager, network.NetworkRequest: Service2.UpdateStatus, PrivacyPolicy) ----

    /** The update page's sync number: Service2.UpdateStatus's type.subType.varType. */
    static final String UPDATE_STATUS_SYNC = "210.1.1";
    /** The privacy policy links' sync number: Service2.PrivacyPolicy's type.subType.varType. */
    static final String PRIVACY_POLICY_SYNC = "242.1.1";

    private String updateVersion;
    private String updateUrl;
    private String updateChangeLog;

    /** Publishes a new app version on the update page: its version name, the APK's link and its change log. */
    public synchronized void publishUpdate(String version, String url, String changeLog) {
        updateVersion = version;
        updateUrl = url;
        updateChangeLog = changeLog;
    }

    /**
     * The update page ({"url", "android_version", "changeLog"}), published under the version it
     * names; with no version published the sync is refused.
     */
    private JSONObject updateStatus(JSONObject response, String syncNo, String held) throws JSONException {
        if (updateVersion == null) {
            return failure(response, "no update published");
        }
        String data = new JSONObject().put("url", updateUrl).put("android_version", updateVersion)
                .put("changeLog", updateChangeLog).toString();
        return syncAnswer(response, syncNo, updateVersion, held, data);
    }

    /** The privacy policy's pages, Persian and English ({"agreement_url", "agreement_url_en"}), version 1.0.0. */
    private JSONObject privacyPolicy(JSONObject response, String syncNo, String held) throws JSONException {
        String data = new JSONObject().put("agreement_url", "https://sampleco.example/fa/privacy")
                .put("agreement_url_en", "https://sampleco.example/en/privacy").toString();
        return syncAnswer(response, syncNo, "1.0.0", held, data);
    }

    // ---- the traffic plan form (TrafficPlanPresenterImpl: the sync of Service2.TrafficPlan, op 375) ----

    /** The traffic plan settings' sync number: Service2.TrafficPlan's type.subType.varType. */
    static final String TRAFFIC_PLAN_SYNC = "225.1.1";

    static final int RESERVE_TRAFFIC_PLAN = 375;

    /** The plans this back end sells: type, title, price (rials); type 2 is the weekly plan (from a Saturday). */
    static final Object[][] TRAFFIC_PLANS = {
            {1, "Daily plan", 650000L},
            {2, "Weekly plan", 2900000L},
    };

    /** How many days ahead a plan may be bought. */
    static final int TRAFFIC_PLAN_DAY_LIMIT = 30;

    /** The traffic plans reserved, by tracking code: the reserve request's fields and the price. */
    private final Map<String, JSONObject> trafficReservations = new HashMap<>();

    /** A reserved traffic plan by its tracking code (the reserve answer's "tcode"), or null. */
    public synchronized JSONObject trafficReservation(String trackingCode) {
        return trafficReservations.get(trackingCode);
    }

    /** The traffic plan settings, version 1.0.0: {"dayLimit", "labelTypes": [{type, title}], "desc"}. */
    private JSONObject trafficPlanSettings(JSONObject response, String syncNo, String held) throws JSONException {
        JSONArray types = new JSONArray();
        for (Object[] plan : TRAFFIC_PLANS) {
            types.put(new JSONObject().put("type", plan[0]).put("title", plan[1]));
        }
        String data = new JSONObject().put("dayLimit", TRAFFIC_PLAN_DAY_LIMIT).put("labelTypes", types)
                .put("desc", "A plan may be bought up to " + TRAFFIC_PLAN_DAY_LIMIT + " days ahead").toString();
        return syncAnswer(response, syncNo, "1.0.0", held, data);
    }

    /**
     * A traffic plan reservation (ReserveTrafficPlan, "ej": cp plate, mob mobile, ldt date, ltyp plan
     * type) for a registered app: the plan type must be one sold, the mobile a whole 09 number, a plate
     * and a date given. Answers the server data to pay with ("sd"), a tracking code ("tcode") and the
     * plan's price ("lamo"), and keeps the reservation by its tracking code.
     */
    private JSONObject reserveTrafficPlan(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        Object[] plan = null;
        for (Object[] p : TRAFFIC_PLANS) {
            if ((Integer) p[0] == in.optInt("ltyp")) {
                plan = p;
            }
        }
        if (plan == null) {
            return failure(response, "unknown traffic plan " + in.optInt("ltyp"));
        }
        String mobile = in.optString("mob");
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "mobile number " + mobile + " is not valid");
        }
        if (in.optString("cp").isEmpty() || in.optString("ldt").isEmpty()) {
            return failure(response, "plate and date are required");
        }
        String trackingCode = String.valueOf(100000 + trafficReservations.size() + 1);
        JSONObject reservation = new JSONObject().put("cp", in.optString("cp")).put("mob", mobile)
                .put("ldt", in.optString("ldt")).put("ltyp", plan[0]).put("amo", plan[2]).put("appId", account.appId);
        trafficReservations.put(trackingCode, reservation);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("sd", "TP-" + trackingCode).put("tcode", trackingCode)
                .put("lamo", String.valueOf(plan[2])));
        return response;
    }

    // ---- the older insurance purchase's customer inquiry (InsuranceCustomerInquiryActivity: op 330) ----

    static final int INQUIRY_INSURANCE_CUSTOMER = 330;

    /** The older insurance pages' strings with their plans: Service2.InsuranceStrings' type.subType.varType. */
    static final String INSURANCE_STRINGS_SYNC = "230.1.1";

    /**
     * The insurance strings, version 1.0.0: a list of {id, code (the flow: 13 third-party car, 15 travel,
     * others the plan page), title, plans: [{pId, nm, pr (rials), nf
     * ("coverage id,amount in thousands;..."), subPlans: [{id, name, title}]}]}; coverage 999 is a
     * plan's base cover.
     */
    private JSONObject insuranceStrings(JSONObject response, String syncNo, String held) throws JSONException {
        JSONArray strings = new JSONArray()
                .put(new JSONObject().put("id", 11).put("code", 11).put("title", "Personal accident").put("plans", new JSONArray()
                        .put(insurancePlan(7, "Gold", 450000, "999,450;1,200", "Base cover", "Medical costs"))
                        .put(insurancePlan(8, "Silver", 250000, "999,250", "Base cover"))))
                .put(new JSONObject().put("id", 12).put("code", 12).put("title", "Home fire").put("plans", new JSONArray()
                        .put(insurancePlan(9, "Standard", 300000, "999,900", "Building"))))
                .put(new JSONObject().put("id", 13).put("code", 13).put("title", "Third-party car").put("plans", new JSONArray()))
                .put(new JSONObject().put("id", 15).put("code", 15).put("title", "Travel").put("plans", new JSONArray()));
        return syncAnswer(response, syncNo, "1.0.0", held, strings.toString());
    }

    /** The guild fire insurance data: Service2.GuildInsurance's type.subType.varType. */
    static final String GUILD_INSURANCE_SYNC = "231.1.1";

    /**
     * The guild fire insurance data, version 1.0.0: guilds {id, sds, lds}, ownerships {id, ds}, plans
     * {pId, sId guild, nm, pr (rials), nf "coverage id,amount in thousands;..."} and coverages {Id, ds};
     * coverage 999 is a plan's total.
     */
    private JSONObject guildInsuranceData(JSONObject response, String syncNo, String held) throws JSONException {
        JSONObject data = new JSONObject()
                .put("guild", new JSONArray()
                        .put(new JSONObject().put("id", 7).put("sds", "Bakery").put("lds", "Bread and pastry shops"))
                        .put(new JSONObject().put("id", 9).put("sds", "Bookshop").put("lds", "Book and stationery shops")))
                .put("ownership", new JSONArray()
                        .put(new JSONObject().put("id", 1).put("ds", "Owner"))
                        .put(new JSONObject().put("id", 2).put("ds", "Tenant")))
                .put("plans", new JSONArray()
                        .put(new JSONObject().put("pId", 1).put("sId", "7").put("nm", "Basic").put("pr", "1500000").put("nf", "1,500;999,800"))
                        .put(new JSONObject().put("pId", 2).put("sId", "9").put("nm", "Basic").put("pr", "900000").put("nf", "999,300")))
                .put("subPlans", new JSONArray()
                        .put(new JSONObject().put("Id", 1).put("ds", "Fire"))
                        .put(new JSONObject().put("Id", 999).put("ds", "Total")));
        return syncAnswer(response, syncNo, "1.0.0", held, data.toString());
    }

    /** The travel insurance form's options: Service2.TravelInsurance's type.subType.varType. */
    static final String TRAVEL_INSURANCE_SYNC = "232.1.1";

    /**
     * The travel insurance form's options, version 1.0.0: string code ("sId"), the passport number
     * pattern, countries, travel durations (id = number of weeks) and visa types, each {id, nme, nmf}.
     */
    private JSONObject travelInsuranceData(JSONObject response, String syncNo, String held) throws JSONException {
        JSONObject data = new JSONObject().put("sId", 15).put("passregex", "[A-Z][0-9]{8}")
                .put("countries", new JSONArray().put(named3(31, "Turkey", "\u062a\u0631\u06a9\u06cc\u0647"))
                        .put(named3(49, "Germany", "\u0622\u0644\u0645\u0627\u0646")))
                .put("travelDuration", new JSONArray().put(named3(1, "One week", "\u06cc\u06a9 \u0647\u0641\u062a\u0647"))
                        .put(named3(2, "Two weeks", "\u062f\u0648 \u0647\u0641\u062a\u0647")))
                .put("visa", new JSONArray().put(named3(1, "Tourist", "\u062a\u0648\u0631\u06cc\u0633\u062a\u06cc"))
                        .put(named3(2, "Business", "\u062a\u062c\u0627\u0631\u06cc")));
        return syncAnswer(response, syncNo, "1.0.0", held, data.toString());
    }

    private static JSONObject named3(long id, String en, String fa) throws JSONException {
        return new JSONObject().put("id", id).put("nme", en).put("nmf", fa);
    }

    /** The travel tariffs offered for a trip of the given weeks: {traiffId, title, coverLimitTitle, coverLimit, premium}. */
    private static JSONArray travelTariffs(long weeks) throws JSONException {
        return new JSONArray()
                .put(new JSONObject().put("traiffId", 1).put("title", "Basic").put("coverLimitTitle", "Medical cover")
                        .put("coverLimit", "10000 EUR").put("premium", String.valueOf(weeks * 800000)))
                .put(new JSONObject().put("traiffId", 2).put("title", "Plus").put("coverLimitTitle", "Medical cover")
                        .put("coverLimit", "30000 EUR").put("premium", String.valueOf(weeks * 1400000)));
    }

    /** A plan; its first coverage is the base cover (999), the others are numbered from 1. */
    private static JSONObject insurancePlan(long id, String name, long price, String coverages, String... coverageNames)
            throws JSONException {
        JSONArray subPlans = new JSONArray();
        for (int i = 0; i < coverageNames.length; i++) {
            subPlans.put(new JSONObject().put("id", i == 0 ? 999 : i).put("name", coverageNames[i]).put("title", coverageNames[i]));
        }
        return new JSONObject().put("pId", id).put("nm", name).put("pr", String.valueOf(price)).put("nf", coverages)
                .put("subPlans", subPlans);
    }

    /** The insured persons this back end knows, by national id: birth date as sent, first and last name. */
    static final String[][] INSURED_PERSONS = {
            {"0012345679", "Ali", "Karimi"},
            {"0098765432", "Sara", "Rahimi"},
    };

    /** The inquiries answered, by server data: national id and birth date. */
    private final Map<String, JSONObject> insuranceInquiries = new HashMap<>();

    /** An answered insurance inquiry by its server data, or null. */
    public synchronized JSONObject insuranceInquiry(String serverData) {
        return insuranceInquiries.get(serverData);
    }

    /**
     * The insured person's inquiry for a registered app: a known ten-digit national id and a birth
     * date. The older insurance pages send them as "ed" [national id, birth date] and are answered "ed"
     * [message, server data to pay with] and the person's name ("ej": fn, ln); the guild insurance
     * pages send "ej" {sc string code, nid, bd} and are answered "ej" {pni: {fn, ln, des}, sd}. The
     * inquiry is kept by its server data.
     */
    private JSONObject insuranceCustomerInquiry(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        boolean guild = in.has("nid");
        String nationalId = guild ? in.optString("nid") : tags == null ? "" : tags.optString(0);
        String birthDate = guild ? in.optString("bd") : tags == null ? "" : tags.optString(1);
        if (birthDate.isEmpty()) {
            return failure(response, "birth date is required");
        }
        for (String[] person : INSURED_PERSONS) {
            if (person[0].equals(nationalId)) {
                String serverData = "INS-" + nationalId + "-" + (insuranceInquiries.size() + 1);
                insuranceInquiries.put(serverData, new JSONObject().put("id", nationalId).put("bd", birthDate)
                        .put("sc", in.optLong("sc")));
                response.put("st", SUCCESS);
                if (in.has("coi")) {
                    response.put("ej", new JSONObject().put("sd", serverData).put("tri", travelTariffs(Math.max(1, in.optLong("tdi"))))
                            .put("pni", new JSONObject().put("fn", person[1]).put("ln", person[2])));
                    return response;
                }
                if (guild) {
                    response.put("ej", new JSONObject().put("sd", serverData).put("pni", new JSONObject()
                            .put("fn", person[1]).put("ln", person[2]).put("des", "Insured since 2020")));
                    return response;
                }
                response.put("ed", new JSONArray().put("The insured person is " + person[1] + " " + person[2])
                        .put(serverData));
                response.put("ej", new JSONObject().put("fn", person[1]).put("ln", person[2]));
                return response;
            }
        }
        return failure(response, "no insured person with national id " + nationalId);
    }

    // ---- the older international flight's airport page (InterFlightAirportFragment) ----

    static final int INTER_FLIGHT_AIRPORTS = 806;

    /** The airports the international airport search knows, in the order added. */
    private final java.util.List<JSONObject> interFlightAirports = new java.util.ArrayList<>();

    /** An airport the search offers: its IATA code, name, city and country. */
    public synchronized void interFlightAirport(String iata, String name, String city, String country) throws JSONException {
        interFlightAirports.add(new JSONObject().put("iat", iata).put("ain", name).put("cit", city)
                .put("cnt", country).put("isRecent", false));
    }

    /**
     * The airport search (op 806: {"fri", "toi", "qry"}): the airports whose code, name, city or
     * country holds the query (any case; all for an empty one), rows fri up to toi; "ej" {"tot" the
     * matches' count, "air" the page}.
     */
    private JSONObject interFlightAirports(JSONObject in, JSONObject response) throws JSONException {
        String query = in.optString("qry").trim().toLowerCase(java.util.Locale.ROOT);
        java.util.List<JSONObject> matches = new java.util.ArrayList<>();
        for (JSONObject airport : interFlightAirports) {
            String text = (airport.optString("iat") + " " + airport.optString("ain") + " " + airport.optString("cit")
                    + " " + airport.optString("cnt")).toLowerCase(java.util.Locale.ROOT);
            if (text.contains(query)) {
                matches.add(airport);
            }
        }
        int from = Math.max(0, in.optInt("fri"));
        int to = Math.min(matches.size(), in.optInt("toi", matches.size()));
        JSONArray page = new JSONArray();
        for (int i = from; i < to; i++) {
            page.put(matches.get(i));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("tot", matches.size()).put("air", page));
        return response;
    }

    // ---- the parking reservation form (ParkingReservationPresenterImpl, op 177) ----

    static final int PARKING_RESERVATION_INQUIRY = 177;

    /** The price of an hour of parking (rials); a started hour counts whole. */
    static final long PARKING_HOUR_PRICE = 50000L;

    /** The parking reservation inquiries answered, by their server data ("sd"): the request's fields and the fee. */
    private final Map<String, JSONObject> parkingInquiries = new HashMap<>();

    /** An answered parking reservation inquiry by its server data, or null. */
    public synchronized JSONObject parkingInquiry(String serverData) {
        return parkingInquiries.get(serverData);
    }

    /**
     * A parking reservation inquiry (ReserveParkingInquiry, "ej": cplt plate, pid parking id, fdate and
     * tdate as yyyy/MM/dd HH:mm) for a registered app: a plate and a parking must be given and the end
     * must come after the start. Answers the server data to pay with ("sd"), the fee of the hours
     * started ("amo") and a description ("desc"), and keeps the inquiry by its server data.
     */
    private JSONObject parkingReservationInquiry(JSONObject request, JSONObject in, JSONObject response)
            throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        if (in.optString("cplt").isEmpty() || in.optLong("pid") <= 0) {
            return failure(response, "plate and parking are required");
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.US);
        long from;
        long to;
        try {
            from = format.parse(in.optString("fdate")).getTime();
            to = format.parse(in.optString("tdate")).getTime();
        } catch (java.text.ParseException e) {
            return failure(response, "dates must be yyyy/MM/dd HH:mm");
        }
        if (to <= from) {
            return failure(response, "the end must come after the start");
        }
        long hours = (to - from + 3600000L - 1) / 3600000L;
        long fee = hours * PARKING_HOUR_PRICE;
        String serverData = "PR-" + (parkingInquiries.size() + 1);
        parkingInquiries.put(serverData, new JSONObject().put("cplt", in.optString("cplt")).put("pid", in.optLong("pid"))
                .put("fdate", in.optString("fdate")).put("tdate", in.optString("tdate")).put("amo", fee)
                .put("appId", account.appId));
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("sd", serverData).put("amo", fee)
                .put("desc", hours + " hour(s) at parking " + in.optLong("pid")));
        return response;
    }

    // ---- the first app's account requests (com.dorlerio.aspardproject: user registration, login, change and
    // retrieval of the password); they go out with their fields as the request's tags ("ed") ----

    static final int FIRST_APP_VERIFY_PASSWORD = 1066;
    static final int FIRST_APP_FORGET_PASSWORD = 1067;

    /** The first app's users by user name: password, security question (its index) and answer. */
    private final Map<String, String[]> firstAppUsers = new HashMap<>();

    /**
     * Register (user name, password, question, answer), login (user name, password), change of password
     * (user name, old, new) and password retrieval (user name, question, answer), over the users kept.
     */
    private JSONObject firstAppAccountAnswer(int code, JSONArray tags, JSONObject response) throws JSONException {
        String username = tags.optString(0);
        if (username.isEmpty()) {
            return failure(response, "user name missing");
        }
        String[] user = firstAppUsers.get(username);
        switch (code) {
            case REGISTER:
                if (user != null) {
                    return failure(response, "user name " + username + " is taken");
                }
                if (tags.optString(1).isEmpty() || tags.optString(3).isEmpty()) {
                    return failure(response, "password and answer are required");
                }
                firstAppUsers.put(username, new String[]{tags.optString(1), tags.optString(2), tags.optString(3)});
                response.put("ds", "User " + username + " is registered");
                break;
            case FIRST_APP_VERIFY_PASSWORD:
                if (user == null || !user[0].equals(tags.optString(1))) {
                    return failure(response, "wrong user name or password");
                }
                response.put("ds", "Welcome " + username);
                break;
            case SET_PASSWORD:
                if (user == null || !user[0].equals(tags.optString(1))) {
                    return failure(response, "wrong user name or password");
                }
                if (tags.optString(2).isEmpty()) {
                    return failure(response, "new password missing");
                }
                user[0] = tags.optString(2);
                response.put("ds", "The password of " + username + " is changed");
                break;
            default:
                if (user == null || !user[1].equals(tags.optString(1)) || !user[2].equals(tags.optString(2))) {
                    return failure(response, "wrong security question or answer");
                }
                response.put("ds", "The password of " + username + " is " + user[0]);
        }
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the first app's shake-and-save page: the user's total score, and a full round of shakes sent for it ----

    static final int FIRST_APP_GET_SCORE = 1606;
    static final int FIRST_APP_SAVE_SCORE = 110;
    /** What a full round of shakes (the page's wheel filled: 20 shakes) is worth. */
    static final int FIRST_APP_SHAKE_ROUND_SCORE = 20;

    /** The users' total scores by app id. */
    private final Map<Long, Integer> firstAppScores = new HashMap<>();

    /** The score kept for the request's user; saving adds a round's worth. The answer's message is the total. */
    private JSONObject firstAppScoreAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        int total = firstAppScores.getOrDefault((long) account.appId, 0);
        if (code == FIRST_APP_SAVE_SCORE) {
            total += FIRST_APP_SHAKE_ROUND_SCORE;
            firstAppScores.put((long) account.appId, total);
        }
        response.put("ds", String.valueOf(total));
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the older activation page (activities/register/AppVerificationActivity): activation by USSD ----

    static final int ACTIVE_BY_USSD = 112;

    /** The activations handed out, by activation id: {its code, the app id it was handed to}. */
    private final Map<String, long[]> ussdActivations = new HashMap<>();

    private long nextUssdActivation = 500;

    /**
     * Field 0 "0" asks for an activation: the answer's extra data ("ed") are a new activation id, its code,
     * the USSD code to dial (holding the code) and how long it holds in seconds (120). Field 0 "2;&lt;id&gt;"
     * with field 1 the code confirms it: the id must be one handed to this user and the code its code; it
     * is then used up.
     */
    private JSONObject activeByUssd(JSONObject request, JSONArray fields, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String step = fields.optString(0);
        if ("0".equals(step)) {
            String id = String.valueOf(nextUssdActivation++);
            long code = 4000 + (nextUssdActivation * 37) % 1000;
            ussdActivations.put(id, new long[] {code, account.appId});
            response.put("ed", new JSONArray().put(id).put(String.valueOf(code)).put("*733*" + code + "#").put("120"));
        } else if (step.startsWith("2;")) {
            long[] held = ussdActivations.get(step.substring(2));
            if (held == null || held[1] != account.appId || !String.valueOf(held[0]).equals(fields.optString(1))) {
                return failure(response, "the activation code is not valid");
            }
            ussdActivations.remove(step.substring(2));
            response.put("ds", "The app is activated");
        } else {
            return failure(response, "unknown activation step " + step);
        }
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the older shake-to-score page (activities/score/ShakeAndSaveActivity): its score and a round's save ----

    static final int INQUIRY_SCORES = 304;

    /**
     * The score kept for the request's user (the same total as the first app's page): the inquiry answers
     * it as "bl" with a description "dc"; saving a round adds a round's worth and tells it as the
     * additional data ("ad"), with the new total in the message.
     */
    private JSONObject scoreAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        int total = firstAppScores.getOrDefault((long) account.appId, 0);
        if (code == FIRST_APP_SAVE_SCORE) {
            total += FIRST_APP_SHAKE_ROUND_SCORE;
            firstAppScores.put((long) account.appId, total);
            response.put("ds", "Your shakes were saved; your score is " + total);
            response.put("ad", String.valueOf(FIRST_APP_SHAKE_ROUND_SCORE));
        } else {
            response.put("ej", new JSONObject().put("bl", total).put("dc", "Points from shaking: " + total));
        }
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the first app's device registration: its mobile number gets an activation code by SMS, which
    // activates the installation; both go out as tags ("ed") ----

    /** Per installation (app id): the mobile number registered and the activation code sent to it. */
    private final Map<Long, String[]> firstAppActivations = new HashMap<>();

    /** The activation code the first app's registration sent to a mobile number, as the SMS would carry it. */
    public synchronized String firstAppActivationCodeFor(String mobileNumber) {
        for (String[] activation : firstAppActivations.values()) {
            if (activation[0].equals(mobileNumber)) {
                return activation[1];
            }
        }
        return null;
    }

    /** Registration (mobile number) sends a new code; activation (client id, code, device details...) checks it. */
    private JSONObject firstAppActivationAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        if (code == SEND_ACTIVATION_CODE) {
            String mobileNumber = tags.optString(0);
            if (!mobileNumber.matches("09\\d{9}")) {
                return failure(response, "invalid mobile number " + mobileNumber);
            }
            String activationCode = String.format(java.util.Locale.ROOT, "%05d", random.nextInt(100000));
            firstAppActivations.put(account.appId, new String[]{mobileNumber, activationCode});
            response.put("ds", "An activation code is sent to " + mobileNumber);
        } else {
            String[] activation = firstAppActivations.get(account.appId);
            if (activation == null || !activation[1].equals(tags.optString(1))) {
                return failure(response, "wrong activation code");
            }
            firstAppActivations.remove(account.appId);
            response.put("ds", "The device of " + activation[0] + " is activated");
        }
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the first app's bill payment by card: bill id, payment id, card number, PIN, amount as tags (the app's own
    // payments carry their amount as "ao" and are answered elsewhere) ----

    static final int FIRST_APP_BILL_PAYMENT = 205;

    /** The bills paid (bill id and payment id) with their trace numbers. */
    private final Map<String, Long> firstAppPaidBills = new HashMap<>();
    private long nextFirstAppTrace = 500100;

    /** A bill is paid once, by a whole card number and PIN, for the amount its payment id names (in thousands). */
    private JSONObject firstAppBillPaymentAnswer(JSONArray tags, JSONObject response) throws JSONException {
        String billId = tags.optString(0);
        String paymentId = tags.optString(1);
        String card = tags.optString(2);
        String pin = tags.optString(3);
        long amount = tags.optLong(4);
        if (!card.matches("\\d{16}") || pin.length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (paymentId.length() < 6 || amount != Long.parseLong(paymentId.substring(0, paymentId.length() - 5)) * 1000) {
            return failure(response, "the amount does not match payment id " + paymentId);
        }
        if (firstAppPaidBills.containsKey(billId + "/" + paymentId)) {
            return failure(response, "bill " + billId + " is already paid");
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        long trace = nextFirstAppTrace++;
        firstAppPaidBills.put(billId + "/" + paymentId, trace);
        response.put("ds", "Bill " + billId + " is paid: " + amount + " Rials with card " + card.substring(12) + ", trace " + trace);
        response.put("st", SUCCESS);
        return response;
    }

    static final int FIRST_APP_BALANCE_INQUIRY = 201;
    /** What a card the first app pays with holds before its first payment here. */
    static final long FIRST_APP_CARD_OPENING_BALANCE = 100_000_000L;

    /** The balances of the cards the first app paid with or asked about. */
    private final Map<String, Long> firstAppCardBalances = new HashMap<>();

    /** Takes an amount from a card; false when the card does not hold it. */
    private boolean firstAppDebit(String card, long amount) {
        long balance = firstAppCardBalances.getOrDefault(card, FIRST_APP_CARD_OPENING_BALANCE);
        if (balance < amount) {
            return false;
        }
        firstAppCardBalances.put(card, balance - amount);
        return true;
    }

    /** A card's balance (card number, typed with or without dashes, and PIN). */
    private JSONObject firstAppBalanceAnswer(JSONArray tags, JSONObject response) throws JSONException {
        String card = tags.optString(0).replace("-", "");
        if (!card.matches("\\d{16}") || tags.optString(1).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        long balance = firstAppCardBalances.getOrDefault(card, FIRST_APP_CARD_OPENING_BALANCE);
        response.put("ds", "Balance of card " + card.substring(12) + ": " + balance + " Rials");
        response.put("st", SUCCESS);
        return response;
    }

    static final int FIRST_APP_DIRECT_CHARGE = 203;

    /** The credit charged to each mobile number by the first app's direct charge. */
    private final Map<String, Long> firstAppCharged = new HashMap<>();

    /** A direct charge (mobile number, kind of charge, card number, PIN, amount) adds the amount to the number's credit. */
    private JSONObject firstAppChargeAnswer(JSONArray tags, JSONObject response) throws JSONException {
        String mobile = tags.optString(0);
        String card = tags.optString(2);
        long amount = tags.optLong(4);
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "invalid mobile number " + mobile);
        }
        if (!card.matches("\\d{16}") || tags.optString(3).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (amount <= 0) {
            return failure(response, "invalid amount");
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        long credit = firstAppCharged.getOrDefault(mobile, 0L) + amount;
        firstAppCharged.put(mobile, credit);
        response.put("ds", "Mobile " + mobile + " is charged " + amount + " Rials (charged in all: " + credit + "), trace " + nextFirstAppTrace++);
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the first app's SIM charge: the charges offered for a number (1710 with the number as its tag),
    // charge codes bought by card (202), and donations to the charities (323 lists them, 210 donates) ----

    static final int FIRST_APP_CODE_CHARGE = 202;
    static final int FIRST_APP_DONATION = 210;

    /** The charge codes sold, by mobile number (the latest last). */
    private final Map<String, java.util.List<String>> firstAppChargeCodes = new HashMap<>();

    /**
     * The charges a number can be bought ("kind:amount" joined by commas; kind 1 a charge code, 2 a
     * strange charge, 3 a direct charge, amount 0 any amount): every operator sells codes of 10,000,
     * 20,000 and 50,000 Rials and direct charges of 10,000 and 20,000 or any amount; only Irancell's
     * numbers (090x, 093x) have strange charges (20,000 and 50,000).
     */
    private JSONObject firstAppChargeProducts(JSONArray tags, JSONObject response) throws JSONException {
        String mobile = tags.optString(0);
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "invalid mobile number " + mobile);
        }
        StringBuilder products = new StringBuilder("1:10000,1:20000,1:50000");
        if (mobile.startsWith("090") || mobile.startsWith("093")) {
            products.append(",2:20000,2:50000");
        }
        products.append(",3:10000,3:20000,3:0");
        response.put("ds", products.toString());
        response.put("st", SUCCESS);
        return response;
    }

    /**
     * A charge code (mobile number, kind, card number, PIN, amount): the amount must be one of the codes
     * sold (10,000, 20,000, 50,000); the card pays it and the answer carries the code, worked out from
     * the number and the trace.
     */
    private JSONObject firstAppCodeChargeAnswer(JSONArray tags, JSONObject response) throws JSONException {
        String mobile = tags.optString(0);
        String card = tags.optString(2);
        long amount = tags.optLong(4);
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "invalid mobile number " + mobile);
        }
        if (!card.matches("\\d{16}") || tags.optString(3).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (amount != 10_000 && amount != 20_000 && amount != 50_000) {
            return failure(response, "no charge code of " + amount + " Rials");
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        long trace = nextFirstAppTrace++;
        String chargeCode = String.format(java.util.Locale.US, "%016d",
                Math.abs((mobile + "/" + trace).hashCode()) * 100_000L + trace % 100_000L);
        firstAppChargeCodes.computeIfAbsent(mobile, k -> new java.util.ArrayList<>()).add(chargeCode);
        response.put("ds", "Charge code of " + amount + " Rials for " + mobile + ": " + chargeCode + ", trace " + trace);
        response.put("st", SUCCESS);
        return response;
    }

    static final int FIRST_APP_PACKAGE = 211;

    /** The packages the first app has bought for each mobile number (their codes, the latest last). */
    private final Map<String, java.util.List<String>> firstAppPackages = new HashMap<>();

    /**
     * The internet packages as the first app reads them (322 with the mobile number alone): the packages
     * of packageProducts sold to prepaid SIMs, one "code;volume MB;speed Kbps;days;price;description" line
     * each (no speed is given; a calls package has no volume).
     */
    private JSONObject firstAppPackageList(JSONArray tags, JSONObject response) throws JSONException {
        String mobile = tags.optString(0);
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "invalid mobile number " + mobile);
        }
        StringBuilder list = new StringBuilder();
        for (JSONObject pack : firstAppPrepaidPackages()) {
            String volume = pack.has("vol") ? String.valueOf(Long.parseLong(pack.getString("vol")) * 1024) : "";
            list.append(pack.getString("cd")).append(';').append(volume).append(";;").append(pack.getInt("du"))
                    .append(';').append(pack.getLong("am")).append(';').append(pack.getString("te")).append('\n');
        }
        response.put("ds", list.toString());
        response.put("st", SUCCESS);
        return response;
    }

    private static java.util.List<JSONObject> firstAppPrepaidPackages() throws JSONException {
        JSONArray all = packageProducts().getJSONArray("pd");
        java.util.List<JSONObject> prepaid = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getJSONArray("sim").getInt(0) == 1) {
                prepaid.add(all.getJSONObject(i));
            }
        }
        return prepaid;
    }

    /**
     * A package bought by card (package code, mobile number, card number, PIN, amount): the package must
     * be one listed, for its price; the card pays it.
     */
    private JSONObject firstAppPackageAnswer(JSONArray tags, JSONObject response) throws JSONException {
        String packageCode = tags.optString(0);
        String mobile = tags.optString(1);
        String card = tags.optString(2);
        long amount = tags.optLong(4);
        JSONObject bought = null;
        for (JSONObject pack : firstAppPrepaidPackages()) {
            if (pack.getString("cd").equals(packageCode)) {
                bought = pack;
            }
        }
        if (bought == null) {
            return failure(response, "unknown package " + packageCode);
        }
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "invalid mobile number " + mobile);
        }
        if (!card.matches("\\d{16}") || tags.optString(3).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (amount != bought.getLong("am")) {
            return failure(response, "package " + packageCode + " costs " + bought.getLong("am") + " Rials");
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        firstAppPackages.computeIfAbsent(mobile, k -> new java.util.ArrayList<>()).add(packageCode);
        response.put("ds", "Package " + bought.getString("te") + " for " + mobile + " is bought: " + amount
                + " Rials, trace " + nextFirstAppTrace++);
        response.put("st", SUCCESS);
        return response;
    }

    /** The charity list as the first app reads it: "id;code;name" lines, named in the language asked ("fa"/"en"). */
    private JSONObject firstAppCharityList(JSONArray tags, JSONObject response) throws JSONException {
        boolean persian = !"en".equals(tags.optString(0));
        StringBuilder list = new StringBuilder();
        for (JSONObject charity : charities) {
            list.append(charity.optInt("merchant_code")).append(';').append(charity.optInt("service_code")).append(';')
                    .append(charity.optString(persian ? "name_fa" : "name_en")).append('\n');
        }
        response.put("ds", list.toString());
        response.put("st", SUCCESS);
        return response;
    }

    /** The donations each charity (merchant code) received from the first app. */
    private final Map<Integer, Long> firstAppDonations = new HashMap<>();

    /**
     * A donation (charity id and code, card number, PIN, amount): the charity must be offered, a fixed
     * amount charity (type 2) takes only its amount; the card pays it.
     */
    private JSONObject firstAppDonationAnswer(JSONArray tags, JSONObject response) throws JSONException {
        int id = tags.optInt(0);
        int serviceCode = tags.optInt(1);
        String card = tags.optString(2);
        long amount = tags.optLong(4);
        JSONObject charity = null;
        for (JSONObject offered : charities) {
            if (offered.optInt("merchant_code") == id && offered.optInt("service_code") == serviceCode) {
                charity = offered;
            }
        }
        if (charity == null) {
            return failure(response, "unknown charity " + id);
        }
        if (!card.matches("\\d{16}") || tags.optString(3).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (amount <= 0 || (charity.optInt("type") == 2 && amount != charity.optLong("amount"))) {
            return failure(response, "invalid amount " + amount);
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        long total = firstAppDonations.getOrDefault(id, 0L) + amount;
        firstAppDonations.put(id, total);
        response.put("ds", "Donation of " + amount + " Rials to " + charity.optString("name_en") + " (received in all: "
                + total + "), trace " + nextFirstAppTrace++);
        response.put("st", SUCCESS);
        return response;
    }

    // ---- trains (the older train list, op 380) ---------------------------------------------

    static final int GET_TRAIN_LIST = 380;

    /** The search keys handed out, one per search. */
    private long nextTrainSearch = 7000;

    /**
     * The trains of a trip (RajaSearchWagonRequestExtraData: "ssn"/"dsn" station ids, "ddt" the day
     * out and "rdt" the day back, each as yyyyMMdd or as epoch milliseconds, "sct" the passengers,
     * "recp" a whole coupe): a timetable worked out from the route and day, two to four trains a day
     * leaving four hours apart from 06:00, the fare from the distance between the station ids and the
     * wagon (a coupe costs more), the free seats from the day; the way back (when "rdt" is given) the
     * same way with the stations swapped. A train with fewer free seats than passengers comes disabled
     * with a reason. Each leg gets its search key ("idsvd"/"irsvd") and each train its own server data
     * ("svd"). A route to itself, an unreadable day or a day in the past is refused with a message.
     */
    private JSONObject trainList(JSONObject response, JSONObject in) throws JSONException {
        int origin = in.optInt("ssn", -1);
        int destination = in.optInt("dsn", -1);
        if (origin < 0 || destination < 0 || origin == destination) {
            return failure(response, "origin and destination must be two stations");
        }
        java.time.LocalDate out = trainDay(in.optString("ddt"));
        java.time.LocalDate back = in.isNull("rdt") || in.optString("rdt").isEmpty() ? null : trainDay(in.optString("rdt"));
        if (out == null || (!in.isNull("rdt") && !in.optString("rdt").isEmpty() && back == null)) {
            return failure(response, "day not readable: " + in.optString("ddt") + " " + in.optString("rdt"));
        }
        if (out.isBefore(java.time.LocalDate.now()) || (back != null && back.isBefore(out))) {
            return failure(response, "the day has passed");
        }
        long search = nextTrainSearch++;
        int passengers = Math.max(1, in.optInt("sct", 1));
        boolean coupe = in.optBoolean("recp");
        JSONArray departing = trains(origin, destination, out, passengers, coupe, "D" + search);
        trainSearches.put("D" + search, departing);
        JSONObject result = new JSONObject()
                .put("idsvd", "D" + search)
                .put("dts", departing)
                .put("dsc", "");
        if (back != null) {
            JSONArray returning = trains(destination, origin, back, passengers, coupe, "R" + search);
            trainSearches.put("R" + search, returning);
            result.put("irsvd", "R" + search).put("rts", returning);
        }
        response.put("st", SUCCESS);
        response.put("ej", result);
        return response;
    }

    static final int LOCK_TRAIN = 381;

    /** The trains each search listed, by the search key it handed out. */
    private final Map<String, JSONArray> trainSearches = new HashMap<>();

    private long nextTrainLock = 9000;

    /**
     * A hold on the picked trains (RajaLockRequest: "dsvd"/"rsvd" the trains' server data, "idsvd"/
     * "irsvd" the keys of the searches that listed them): each train must be one its search listed and
     * orderable. The answer carries per leg the operator, the tariff and the meals on board, and the
     * hold's own server data ("svd"). An unknown or disabled train is refused with a message.
     */
    private JSONObject lockTrain(JSONObject response, JSONObject in) throws JSONException {
        JSONObject departing = listedTrain(in.optString("idsvd"), in.optString("dsvd"));
        if (departing == null) {
            return failure(response, "the train out is not one the search listed");
        }
        boolean roundTrip = !in.isNull("rsvd") && !in.optString("rsvd").isEmpty();
        JSONObject returning = roundTrip ? listedTrain(in.optString("irsvd"), in.optString("rsvd")) : null;
        if (roundTrip && returning == null) {
            return failure(response, "the train back is not one the search listed");
        }
        if (departing.optBoolean("dsbl") || (returning != null && returning.optBoolean("dsbl"))) {
            return failure(response, "the train has no free seats left");
        }
        String hold = "L" + (nextTrainLock++);
        trainHolds.put(hold, new JSONObject().put("dp", departing).put("rt", returning == null ? JSONObject.NULL : returning));
        JSONObject out = new JSONObject()
                .put("svd", hold)
                .put("dsc", "")
                .put("agmt", "Tickets are refunded by the railway's rules")
                .put("dp", reserveInfo(departing));
        if (returning != null) {
            out.put("rt", reserveInfo(returning));
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    private JSONObject listedTrain(String searchKey, String serverData) {
        JSONArray trains = trainSearches.get(searchKey);
        if (trains == null) {
            return null;
        }
        for (int i = 0; i < trains.length(); i++) {
            JSONObject train = trains.optJSONObject(i);
            if (serverData.equals(train.optString("svd"))) {
                return train;
            }
        }
        return null;
    }

    private static JSONObject reserveInfo(JSONObject train) throws JSONException {
        int operator = (int) (train.optLong("tri") % 3) + 1;
        return new JSONObject()
                .put("onm", "Rail operator " + operator)
                .put("oid", operator)
                .put("rtf", train.optString("fpc"))
                .put("osti", 1).put("ostn", "Meals")
                .put("trfs", new JSONArray()
                        .put(new JSONObject().put("tid", 1).put("nm", "Adult").put("tpr", train.optString("fpc")))
                        .put(new JSONObject().put("tid", 2).put("nm", "Child")
                                .put("tpr", String.valueOf(train.optLong("fpc") / 2))))
                .put("fds", new JSONArray()
                        .put(new JSONObject().put("id", 1).put("nm", "Chicken with rice").put("prc", "180000"))
                        .put(new JSONObject().put("id", 2).put("nm", "Kebab with rice").put("prc", "220000")));
    }

    private static java.time.LocalDate trainDay(String text) {
        try {
            if (text.matches("\\d{8}")) {
                return java.time.LocalDate.parse(text, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            }
            return java.time.Instant.ofEpochMilli(Long.parseLong(text)).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONArray trains(int from, int to, java.time.LocalDate day, int passengers, boolean coupe, String key)
            throws JSONException {
        String[] wagons = {"Star 4", "Sleeper 6", "Salon 2", "Star 5"};
        JSONArray trains = new JSONArray();
        int count = 2 + (from + to + day.getDayOfMonth()) % 3;
        for (int i = 0; i < count; i++) {
            int hour = 6 + 4 * i;
            int minute = 10 * ((from + i) % 6);
            int free = (day.getDayOfMonth() * 3 + i * 7 + from) % 40;
            long fare = 400_000L + 20_000L * Math.abs(from - to) + 50_000L * (i % 2) + (coupe ? 150_000L : 0L);
            boolean disabled = free < passengers;
            trains.put(new JSONObject()
                    .put("tri", 100 + from * 10 + i)
                    .put("wgi", i + 1)
                    .put("wgn", wagons[(from + i) % wagons.length])
                    .put("edt", day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                            + String.format("%02d%02d00", hour, minute))
                    .put("cst", String.valueOf(from))
                    .put("fpc", String.valueOf(fare))
                    .put("cout", free)
                    .put("codt", !disabled)
                    .put("mdi", false)
                    .put("svd", key + "-" + i)
                    .put("icop", coupe)
                    .put("copc", coupe ? 1 : 0)
                    .put("wii", i)
                    .put("dsbl", disabled)
                    .put("dsblr", disabled ? "Not enough free seats" : JSONObject.NULL));
        }
        return trains;
    }

    // ---- the older direct-debit pages (mvp/directdebit: contract list, contract changes, status inquiry, transactions) ----

    static final int DIRECT_DEBIT_CREATE_CONTRACT = 400;
    static final int DIRECT_DEBIT_CONTRACT_INQUIRY = 402;

    /** The direct-debit settings' sync number: Service2.DirectDebit's type.subType.varType. */
    static final String DIRECT_DEBIT_SYNC = "400.1.1";

    /** The banks this back end signs contracts with: code, title. */
    static final String[][] DIRECT_DEBIT_BANKS = {{"62", "Bank One"}, {"17", "Bank Two"}};

    /**
     * The direct-debit settings, version 1.0.0: periods (id = months), wallet thresholds (the last one
     * typed by the user, at least minimumCustomAmount), the banks and the pages' texts.
     */
    private JSONObject directDebitSettings(JSONObject response, String syncNo, String held) throws JSONException {
        JSONArray banks = new JSONArray();
        for (String[] bank : DIRECT_DEBIT_BANKS) {
            banks.put(new JSONObject().put("bcd", bank[0]).put("ttl", bank[1]));
        }
        String data = new JSONObject()
                .put("contractPeriods", new JSONArray().put(new JSONObject().put("id", "6").put("ttl", "Six months"))
                        .put(new JSONObject().put("id", "12").put("ttl", "One year")))
                .put("minimumLimits", new JSONArray().put(new JSONObject().put("id", "1").put("ttl", "100,000").put("amo", "100000"))
                        .put(new JSONObject().put("id", "2").put("ttl", "Other amount")))
                .put("minimumCustomAmount", "50000").put("defaultPeriodId", "12").put("defaultLimitId", "1")
                .put("banks", banks).put("bankListPageTopDesc", "Choose the bank of your account")
                .put("contractPageTopDesc", "Choose how long the contract runs").put("contractPageBottomDesc", "You can cancel it at any time")
                .put("identfierPageTopDesc", "The account holder's national code").toString();
        return syncAnswer(response, syncNo, "1.0.0", held, data);
    }
    static final int DIRECT_DEBIT_CONTRACT_LIST = 403;
    static final int DIRECT_DEBIT_CONTRACT_UPDATE = 404;
    static final int DIRECT_DEBIT_TRANSACTION_LIST = 405;

    /** Contract states, as ContractStatusType numbers them. */
    static final int DD_IN_PROGRESS = 0, DD_CONFIRMED = 1, DD_ACTIVE = 2, DD_CANCELED = 4;

    /** Direct-debit contracts by subscriber number: cid, bid, cst, ttl, cds, des, prd. */
    private final Map<String, List<JSONObject>> directDebitContracts = new HashMap<>();
    /** Transactions taken under each contract, by contract id: cid, ttl, amo, dt, sts. */
    private final Map<Integer, List<JSONObject>> directDebitTransactions = new HashMap<>();
    private int nextDirectDebitContractId = 7001;

    /** Gives the subscriber a direct-debit contract (for tests); answers its id. */
    public synchronized int directDebitContract(String mobileNo, int bankId, String title, int status, String period)
            throws JSONException {
        int id = nextDirectDebitContractId++;
        JSONObject contract = new JSONObject().put("cid", id).put("bid", bankId).put("cst", status).put("ttl", title)
                .put("cds", new JSONArray().put(new JSONObject().put("name", "Contract number").put("value", String.valueOf(id))))
                .put("prd", period);
        directDebitContracts.computeIfAbsent(subscriber(mobileNo), k -> new ArrayList<>()).add(contract);
        return id;
    }

    /** Records a withdrawal under a contract (for tests). */
    public synchronized void directDebitTransaction(int contractId, String title, long amount, String date) throws JSONException {
        directDebitTransactions.computeIfAbsent(contractId, k -> new ArrayList<>())
                .add(new JSONObject().put("cid", contractId).put("ttl", title).put("amo", amount).put("dt", date).put("sts", "Done"));
    }

    /**
     * The direct-debit calls of a registered app ("ej" in, "ej" out): a new contract (400: nic a valid-looking
     * national code, bcd a bank served, ddy the period, mwt the wallet threshold; it starts in progress, and
     * the answer gives its id "cid" and the bank's signing page "rul", not to be opened in the browser); the
     * list of its contracts that are
     * not cancelled (403: "cts", and "dsc" telling when there are none); a change of one of its contracts
     * (404: cid, cst; a confirmed contract may be turned on, an active one off, either or one in progress
     * cancelled; answers the contract as "ctt"); the status of one (402: cst, stm, bid, ttl); and the
     * transactions of one contract or, for cid 0, of all of them (405: "cts", newest last, and "des").
     */
    private JSONObject directDebit(int code, JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        List<JSONObject> contracts = directDebitContracts.computeIfAbsent(subscriberOf(account), k -> new ArrayList<>());
        JSONObject out = new JSONObject();
        if (code == DIRECT_DEBIT_CREATE_CONTRACT) {
            String bankCode = in.optString("bcd");
            String bankTitle = null;
            for (String[] bank : DIRECT_DEBIT_BANKS) {
                if (bank[0].equals(bankCode)) {
                    bankTitle = bank[1];
                }
            }
            if (bankTitle == null) {
                return failure(response, "unknown bank " + bankCode);
            }
            if (!in.optString("nic").matches("\\d{10}") || in.optString("ddy").isEmpty()
                    || !in.optString("mwt").matches("\\d+")) {
                return failure(response, "national code, duration and wallet threshold are required");
            }
            int id = nextDirectDebitContractId++;
            contracts.add(new JSONObject().put("cid", id).put("bid", Integer.parseInt(bankCode)).put("cst", DD_IN_PROGRESS)
                    .put("ttl", bankTitle + " contract").put("cds", new JSONArray()
                            .put(new JSONObject().put("name", "Wallet threshold").put("value", in.optString("mwt"))))
                    .put("prd", in.optString("ddy") + " months"));
            out.put("cid", id).put("rul", "https://sampleco.example/dd/sign/" + id).put("oib", false);
        } else if (code == DIRECT_DEBIT_CONTRACT_LIST) {
            JSONArray list = new JSONArray();
            for (JSONObject contract : contracts) {
                if (contract.getInt("cst") != DD_CANCELED) {
                    list.put(contract);
                }
            }
            out.put("cts", list);
            if (list.length() == 0) {
                out.put("dsc", "You have no direct-debit contract yet");
            }
        } else {
            long id = in.optLong("cid");
            JSONObject contract = null;
            for (JSONObject c : contracts) {
                if (c.getLong("cid") == id) {
                    contract = c;
                }
            }
            if (code == DIRECT_DEBIT_TRANSACTION_LIST) {
                JSONArray list = new JSONArray();
                for (JSONObject c : contracts) {
                    if (id == 0 || c == contract) {
                        for (JSONObject t : directDebitTransactions.getOrDefault(c.getInt("cid"), new ArrayList<>())) {
                            list.put(t);
                        }
                    }
                }
                if (id != 0 && contract == null) {
                    return failure(response, "no contract " + id);
                }
                out.put("cts", list).put("des", list.length() + " transaction(s)");
            } else if (contract == null) {
                return failure(response, "no contract " + id);
            } else if (code == DIRECT_DEBIT_CONTRACT_UPDATE) {
                int from = contract.getInt("cst");
                int to = in.optInt("cst", -1);
                boolean allowed = (from == DD_CONFIRMED && to == DD_ACTIVE) || (from == DD_ACTIVE && to == DD_CONFIRMED)
                        || (to == DD_CANCELED && (from == DD_CONFIRMED || from == DD_ACTIVE || from == DD_IN_PROGRESS));
                if (!allowed) {
                    return failure(response, "contract " + id + " can not go from state " + from + " to " + to);
                }
                contract.put("cst", to);
                out.put("ctt", contract);
            } else {
                out.put("cst", contract.getInt("cst")).put("bid", contract.getInt("bid")).put("ttl", contract.getString("ttl"))
                        .put("stm", contract.getInt("cst") == DD_IN_PROGRESS ? "The bank has not answered yet" : "The bank has answered");
            }
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- the older bus terminal page (BusTerminalListFragment, op 480) ----

    static final int SEARCH_BUS_TERMINALS = 480;

    /** The bus terminals the terminal search knows, in the order added. */
    private final java.util.List<JSONObject> busTerminals = new java.util.ArrayList<>();

    /** A terminal the bus search offers: its code, name, city and province (Persian and English alike). */
    public synchronized void busTerminal(String code, String name, String city, String province) throws JSONException {
        busTerminals.add(new JSONObject().put("pid", code).put("naf", name).put("nae", name).put("cif", city)
                .put("cie", city).put("prf", province).put("pre", province).put("isRecent", false));
    }

    /**
     * The terminal search (op 480: {"fri", "toi", "qry"}): the terminals whose code, name, city or
     * province holds the query (any case; all for an empty one), rows fri up to toi; "ej" {"tot" the
     * matches' count, "pay" the page}.
     */
    private JSONObject busTerminals(JSONObject in, JSONObject response) throws JSONException {
        String query = in.optString("qry").trim().toLowerCase(java.util.Locale.ROOT);
        java.util.List<JSONObject> matches = new java.util.ArrayList<>();
        for (JSONObject terminal : busTerminals) {
            String text = (terminal.optString("pid") + " " + terminal.optString("naf") + " " + terminal.optString("cif")
                    + " " + terminal.optString("prf")).toLowerCase(java.util.Locale.ROOT);
            if (text.contains(query)) {
                matches.add(terminal);
            }
        }
        int from = Math.max(0, in.optInt("fri"));
        int to = Math.min(matches.size(), in.optInt("toi", matches.size()));
        JSONArray page = new JSONArray();
        for (int i = from; i < to; i++) {
            page.put(matches.get(i));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("tot", matches.size()).put("pay", page));
        return response;
    }

    // ---- the app-start config (ConfigUpdaterImpl: GetAppStartInfo) ----------------------------

    static final int GET_APP_START_INFO = 101;

    /** The app-start config given for each subscriber: its IP restriction ("iipr") and the features turned on ("fl"). */
    private final Map<String, JSONObject> appStartConfigs = new HashMap<>();

    /**
     * The app registered with this number comes (or does not come) from a restricted IP range, and
     * has these features (FeatureName names) turned on.
     */
    public synchronized void appStartConfig(String mobileNo, boolean ipRestricted, String... features) throws JSONException {
        appStartConfigs.put(subscriber(mobileNo), new JSONObject().put("iipr", ipRestricted)
                .put("fl", new JSONArray(java.util.Arrays.asList(features))));
    }

    /**
     * The app-start config of a registered app: its IP restriction and its features; the app keeps
     * its defaults for the rest. Served only for the subscribers it was given for, so the other
     * tests' apps keep the features and settings they set.
     */
    private JSONObject appStartInfo(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONObject config = appStartConfigs.get(subscriberOf(account));
        if (config == null) {
            return failure(response, "request " + GET_APP_START_INFO + " is not served for this subscriber");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject(config.toString()));
        return response;
    }

    // ---- the home's banner slot (BannerLoader: GetBanners) ---------------------------------------

    static final int GET_BANNERS = 1552;

    /** The id of the home's one banner slot (its BANNER section). */
    static final int HOME_BANNER_SECTION = 7;

    /**
     * The banners of a slot ("ej" {"section_id"}): the home's slot holds one banner, 2:1, opening
     * the bills page; any other slot is unknown.
     */
    private JSONObject banners(JSONObject in, JSONObject response) throws JSONException {
        if (in.optInt("section_id", -1) != HOME_BANNER_SECTION) {
            return failure(response, "no banner slot " + in.optInt("section_id", -1));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("is_slide", false).put("banners", new JSONArray().put(new JSONObject()
                .put("id", 71).put("lg", "https://sampleco.example/banners/bills.png").put("dp_link", "app://bills")
                .put("width", "2").put("height", "1"))));
        return response;
    }

    static final int LOGOUT = 1056;

    /** A logout (Logout): the registered app's access token is ended, so later requests with it are refused. */
    private JSONObject logout(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        account.accessToken = null;
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    // ---- the merchant QR sign-up (my QR tab of -1016 and the wallet sign-up pages, ops 490 and 491) ---

    static final int SEND_WALLET_SIGNUP = 490;
    static final int GET_WALLET_SIGNUP_STATE = 491;

    /** The guilds a merchant signs up under: id and name. */
    private static final Object[][] WALLET_GUILDS = {{1, "Grocery"}, {2, "Restaurant"}, {3, "Bookshop"}};

    /** Each subscriber's merchant sign-up: its merchant code, guild, address and name. */
    private final Map<String, JSONObject> walletMerchants = new HashMap<>();

    private int nextWalletMerchantCode = 41_000;

    private static String walletGuildName(int guildId) {
        for (Object[] guild : WALLET_GUILDS) {
            if ((int) guild[0] == guildId) {
                return (String) guild[1];
            }
        }
        return null;
    }

    /**
     * The back office approved this mobile number's shop as a QR merchant under the name and guild
     * (one of WALLET_GUILDS), as a sign-up (op 490) with that guild and the approval would leave it.
     */
    public synchronized void walletMerchantSignedUp(String mobileNo, String merchantName, int guildId) throws JSONException {
        walletMerchants.put(subscriber(mobileNo), new JSONObject().put("code", nextWalletMerchantCode++)
                .put("guildId", guildId).put("name", merchantName).put("inReview", false));
    }

    /**
     * Op 490 signs the registered app's subscriber up as a merchant ("ej": nationalCode, birthday,
     * guildId, address, cityId; a known guild, a ten-digit national code and an address are needed):
     * it gets the next merchant code, its photo still in review. Op 491 answers the sign-up state: a
     * merchant's QR (valid for a day) with its code, name and guild; else status false with the note
     * and the guilds to sign up under.
     */
    private JSONObject walletSignupAnswer(int code, JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String subscriber = subscriberOf(account);
        JSONObject merchant = walletMerchants.get(subscriber);
        JSONObject out = new JSONObject();
        if (code == SEND_WALLET_SIGNUP) {
            if (merchant != null) {
                return failure(response, "already signed up as merchant " + merchant.getInt("code"));
            }
            String guild = walletGuildName(in.optInt("guildId"));
            if (guild == null) {
                return failure(response, "unknown guild " + in.optInt("guildId"));
            }
            if (!in.optString("nationalCode").matches("\\d{10}") || in.optString("address").trim().isEmpty()) {
                return failure(response, "a ten-digit national code and an address are needed");
            }
            walletMerchants.put(subscriber, new JSONObject().put("code", nextWalletMerchantCode++)
                    .put("guildId", in.optInt("guildId")).put("name", "0" + subscriber).put("inReview", true)
                    .put("address", in.optString("address")).put("cityId", in.optInt("cityId")));
            response.put("ds", "Your merchant sign-up as " + guild + " was received");
        } else if (merchant != null) {
            int merchantCode = merchant.getInt("code");
            out.put("status", true).put("qr", "https://sampleco.example/qr/pay/" + merchantCode).put("validTime", 86_400)
                    .put("merchantCodeTitle", "Merchant code").put("telepardazCode", merchantCode)
                    .put("title", "Scan to pay " + merchant.getString("name")).put("merchantName", merchant.getString("name"))
                    .put("signUpGuild", walletGuildName(merchant.getInt("guildId")))
                    .put("isImageInReview", merchant.getBoolean("inReview")).put("merchantImageURL", "")
                    .put("shareText", "Pay " + merchant.getString("name") + " with merchant code " + merchantCode);
        } else {
            JSONArray guilds = new JSONArray();
            for (Object[] guild : WALLET_GUILDS) {
                guilds.put(new JSONObject().put("id", guild[0]).put("name", guild[1]));
            }
            out.put("status", false).put("notMemDetail", "You are not signed up as a QR merchant yet")
                    .put("signupDesc", "Sign up to receive payments with your own QR code").put("guilds", guilds);
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    // ---- the wallet charge (-1009, paid on the payment screen, op 245) ---

    static final int CHARGE_WALLET = 245;

    /**
     * A registered app charges a wallet by card ("ao" the amount, "an" how it pays as ReqTranCard JSON
     * with "pwt" 2, "nn" the card's PIN2): the wallet of the number in "ej".tnm when that number is
     * registered, else the app's own, gets the amount. A wallet is not charged from a wallet. The
     * answer carries a reference number ("rn"), the amount ("am"), a description and the wallet's new
     * balance ("ej".ra).
     */
    private JSONObject chargeWallet(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        long amount = request.optLong("ao");
        if (amount <= 0) {
            return failure(response, "an amount is needed");
        }
        if (new JSONObject(request.optString("an", "{}")).optInt("pwt") == 1) {
            return failure(response, "a wallet is not charged from a wallet");
        }
        if (new JSONObject(request.optString("nn", "{}")).optString("pin").isEmpty()) {
            return failure(response, "the card's PIN2 is missing");
        }
        Account charged = accounts.getOrDefault(subscriber(in.optString("tnm")), account);
        long balance = walletBalances.merge(charged.appId, amount, Long::sum);
        response.put("st", SUCCESS);
        response.put("rn", String.valueOf(nextReference++));
        response.put("am", amount);
        response.put("ds", "Wallet charged with " + amount + " Rial");
        response.put("ej", new JSONObject().put("ra", balance));
        return response;
    }

    // ---- the older car services' bound plates (PlateBindingPresenterImpl: ops 170, 171, 172) ----

    static final int GET_BINDED_PLATES = 170;
    static final int ADD_BINDED_PLATE = 171;
    static final int REMOVE_BINDED_PLATE = 172;

    /** Each registered app's bound plates, by its app id, in the order bound: {id, dt, cplt, title}. */
    private final Map<Long, java.util.List<JSONObject>> bindedPlates = new HashMap<>();
    private int nextPlateId = 1;

    /** Binds a plate (its code, e.g. "12-05-345-67", and title) to the app with this id; gives the plate's id. */
    public synchronized String bindPlate(long appId, String plateCode, String title) throws JSONException {
        String id = String.valueOf(nextPlateId++);
        bindedPlates.computeIfAbsent(appId, k -> new java.util.ArrayList<>()).add(new JSONObject().put("id", id)
                .put("dt", new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US).format(new java.util.Date()))
                .put("cplt", plateCode).put("title", title));
        return id;
    }

    /** The plates bound to the app with this id (a copy). */
    public synchronized java.util.List<JSONObject> bindedPlatesOf(long appId) {
        return new java.util.ArrayList<>(bindedPlates.getOrDefault(appId, java.util.Collections.emptyList()));
    }

    /**
     * The bound plates (GetBindedPlates): {"pl": [plates], "desc": how many are bound, "adesc": the
     * add-plate page's title}. Only registered apps are answered.
     */
    private JSONObject bindedPlates(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        java.util.List<JSONObject> plates = bindedPlatesOf(account.appId);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("pl", new JSONArray(plates))
                .put("desc", plates.size() + " plate(s) bound").put("adesc", "Plate of the vehicle card"));
        return response;
    }

    /**
     * Binds a plate (AddBindedPlates: "cplt" the plate's code, "title", "upl" the uploaded card sides,
     * each {"ty" its step's type, "tk" its upload token}): a plate code is needed, a plate is bound
     * once, and every file named must have been uploaded under a token this stand-in gave (511).
     * Answers the new plate, and a message ("ds") naming it.
     */
    private JSONObject addBindedPlate(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String code = in.optString("cplt");
        if (code.isEmpty()) {
            return failure(response, "a plate is needed");
        }
        for (JSONObject plate : bindedPlatesOf(account.appId)) {
            if (code.equals(plate.optString("cplt"))) {
                return failure(response, "this plate is already bound");
            }
        }
        JSONArray files = in.optJSONArray("upl");
        for (int i = 0; files != null && i < files.length(); i++) {
            String fileName = uploadFiles.get(files.getJSONObject(i).optString("tk"));
            if (fileName == null || !uploads.containsKey(fileName)) {
                return failure(response, "the vehicle card is not uploaded");
            }
        }
        String id = bindPlate(account.appId, code, in.optString("title"));
        response.put("st", SUCCESS);
        response.put("ds", "The plate " + code + " is bound");
        response.put("ej", new JSONObject().put("id", id).put("cplt", code));
        return response;
    }

    /** Unbinds one of the app's plates (RemoveBindedPlates, "id"); an unknown id fails. */
    private JSONObject removeBindedPlate(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        synchronized (this) {
            java.util.List<JSONObject> plates = bindedPlates.getOrDefault(account.appId, new java.util.ArrayList<>());
            if (!plates.removeIf(plate -> plate.optString("id").equals(in.optString("id")))) {
                return failure(response, "no bound plate " + in.optString("id"));
            }
        }
        response.put("st", SUCCESS);
        response.put("ds", "The plate was unbound");
        return response;
    }

    // ---- the app's file upload (ResumableUploadManager: op 511, then the file PUT under /upload/) ----

    static final int REQUEST_FOR_UPLOAD_FILE = 511;

    /** Each upload token given (511) and the name its file is PUT under. */
    private final Map<String, String> uploadFiles = new HashMap<>();
    /** Each upload given, by its id: what the request said of the file ("bi", "ct", "sz", "et", "bd") and its token ("ut"). */
    private final Map<String, JSONObject> uploadSessions = new HashMap<>();
    private long nextUploadId = 1;

    /** The file uploaded under this upload token, or null (not given, or its file not yet sent). */
    public synchronized byte[] uploadedUnder(String uploadToken) {
        String fileName = uploadFiles.get(uploadToken);
        return fileName == null ? null : uploads.get(fileName);
    }

    /** The upload given under this id, as its request described it (with its token "ut"), or null. */
    public synchronized JSONObject uploadSession(String uploadId) {
        return uploadSessions.get(uploadId);
    }

    /**
     * An upload request (REQUEST_FOR_UPLOAD_FILE, ResumableUploadManager's extra data: "ui" the upload's
     * id, "ut" its token, "si" the server info, "bi" the business id, "ct" the content type, "sz" the
     * file's size, "et" its extension, "bd" the business data). Only registered apps are answered. Without
     * an id ("ui" 0) a file with content gets a new upload; with one, the upload is resumed when the token
     * is its own. The answer names the upload's id, token, server info and the link to PUT the file to,
     * both as extra data ("ej": ui, ut, si, url) and in the older tag form ("ed", in that order).
     */
    private synchronized JSONObject requestForUploadFile(JSONObject request, JSONObject in, JSONObject response)
            throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        if (in == null) {
            in = new JSONObject();
        }
        String id = String.valueOf(in.optLong("ui"));
        JSONObject session;
        if (in.optLong("ui") == 0) {
            if (in.optLong("sz") <= 0) {
                return failure(response, "the file is empty");
            }
            id = String.valueOf(nextUploadId++);
            String extension = in.optString("et");
            session = new JSONObject(in.toString()).put("ut", java.util.UUID.randomUUID().toString())
                    .put("file", "file-" + id + (extension.isEmpty() ? "" : "." + extension));
            session.remove("ui");
            session.remove("si");
            uploadSessions.put(id, session);
            uploadFiles.put(session.getString("ut"), session.getString("file"));
        } else {
            session = uploadSessions.get(id);
            if (session == null || !session.getString("ut").equals(in.optString("ut"))) {
                return failure(response, "unknown upload " + id);
            }
        }
        String url = "https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/upload/" + session.getString("file");
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("ui", id).put("ut", session.getString("ut"))
                .put("si", "standin").put("url", url));
        response.put("ed", new JSONArray().put(id).put(session.getString("ut")).put("standin").put(url));
        return response;
    }

    // ---- the older car insurance status page (CarInsuranceStatusPresenter: op 332) ----

    static final int INQUIRY_THIRD_PARTY_INSURANCE_PAYMENT_STATUS = 332;

    /** Each registered app's third-party insurance purchases that wait for the user, by its app id. */
    private final Map<Long, java.util.List<JSONObject>> thirdPartyStatuses = new HashMap<>();
    private long nextInsuranceRegisterCode = 7001;

    /**
     * Records a third-party car insurance purchase of the app with this id that waits for the user:
     * for the plate (e.g. "12-05-345-67") bought on that date, either the difference to pay (a
     * positive amount: status 1, with the delivery options and the server data to pay with) or, for
     * no amount, documents to upload again (status 2: the policy and both vehicle card sides).
     * Gives the purchase's register code.
     */
    public synchronized long thirdPartyInsurancePending(long appId, String plate, String date, long difference)
            throws JSONException {
        long code = nextInsuranceRegisterCode++;
        JSONObject status = new JSONObject().put("ar", code).put("cp", plate).put("dt", date);
        if (difference > 0) {
            status.put("st", 1).put("stc", "Waiting for the difference").put("desc", "The price of the policy has changed")
                    .put("std", new JSONObject().put("ds", "1,2").put("ao", difference).put("sd", "TPI-" + code));
        } else {
            status.put("st", 2).put("stc", "Documents needed").put("desc", "The uploaded documents were not readable")
                    .put("std", new JSONObject().put("ci", true).put("vf", true).put("vb", true));
        }
        thirdPartyStatuses.computeIfAbsent(appId, k -> new java.util.ArrayList<>()).add(status);
        return code;
    }

    /**
     * The third-party insurance payment statuses (InquiryThirdPartyInsurancePaymentStatus):
     * {"insts": [statuses], "instsgd": a general description}. Only registered apps are answered.
     */
    private synchronized JSONObject thirdPartyInsuranceStatuses(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        java.util.List<JSONObject> statuses = thirdPartyStatuses.getOrDefault(account.appId, java.util.Collections.emptyList());
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("insts", new JSONArray(statuses))
                .put("instsgd", statuses.size() + " purchase(s) wait for you"));
        return response;
    }

    // ---- the other flavour's PIN lock: forgot passcode (ops 1068, 1069) -------------------------

    static final int SEND_PASSCODE_RECOVERY_EMAIL = 1068;
    static final int VERIFY_PASSCODE_ACCESS_CODE = 1069;

    /** Open recoveries by id: the address and the access code mailed to it. */
    private final Map<String, String[]> passcodeRecoveries = new HashMap<>();

    /** The access code mailed for the last recovery opened for an address, as the mail would carry it. */
    public synchronized String passcodeAccessCodeFor(String email) {
        String code = null;
        for (String[] recovery : passcodeRecoveries.values()) {
            if (recovery[0].equalsIgnoreCase(email)) {
                code = recovery[1];
            }
        }
        return code;
    }

    /**
     * "Mails" a five-digit access code to "ej".email and opens a recovery for it; the answer carries
     * the recovery's id ("ej".recovery_id) and the code's length.
     */
    private JSONObject passcodeRecoveryEmail(JSONObject in, JSONObject response) throws JSONException {
        String email = in.optString("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failure(response, "not an e-mail address");
        }
        String recoveryId = UUID.randomUUID().toString();
        String accessCode = String.format(java.util.Locale.ROOT, "%05d", random.nextInt(100000));
        passcodeRecoveries.values().removeIf(recovery -> recovery[0].equalsIgnoreCase(email));
        passcodeRecoveries.put(recoveryId, new String[]{email, accessCode});
        response.put("st", SUCCESS);
        response.put("ds", "An access code was sent to " + email);
        response.put("ej", new JSONObject().put("recovery_id", recoveryId).put("code_length", accessCode.length()));
        return response;
    }

    /** Checks "ej".access_code against the code mailed for "ej".recovery_id; an accepted code closes the recovery. */
    private JSONObject verifyPasscodeAccessCode(JSONObject in, JSONObject response) throws JSONException {
        String[] recovery = passcodeRecoveries.get(in.optString("recovery_id"));
        if (recovery == null) {
            return failure(response, "unknown recovery");
        }
        if (!recovery[1].equals(in.optString("access_code"))) {
            return failure(response, "wrong access code");
        }
        passcodeRecoveries.remove(in.optString("recovery_id"));
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject());
        return response;
    }

    // ---- the wallet transfer (-1010: inquiry op 336, then the transfer op 239 from the wallet) ---

    static final int INQUIRY_WALLET_TRANSFER = 336;
    static final int WALLET_TRANSFER = 239;

    /**
     * Op 336 asks about a transfer from the registered app's wallet ("ej": mb the destination number,
     * amount): a valid mobile number and an amount are needed. The answer's "existence" tells whether
     * the number has a wallet (an app registered with it); for one without, "description" says the
     * money waits for that number to sign up.
     */
    private JSONObject inquireWalletTransfer(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        String number = in.optString("mb");
        if (!number.matches("09\\d{9}") || in.optLong("amount") <= 0) {
            return failure(response, "a mobile number and an amount are needed");
        }
        Account destination = accounts.get(subscriber(number));
        boolean existence = destination != null && destination.appId != 0;
        JSONObject out = new JSONObject().put("existence", existence);
        if (!existence) {
            out.put("description", number + " has no wallet yet; the money is kept for them until they sign up");
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /**
     * Op 239 moves "ao" Rial from the registered app's wallet to the wallet of "ej".mb (the back office
     * keeps it for a number with no app yet): refused as BalanceIsNotEnough when the balance is short. The
     * answer carries a reference number ("rn"), the amount ("am"), a description and the payer's
     * balance left ("ej".wal).
     */
    private JSONObject walletTransfer(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String number = in.optString("mb");
        long amount = request.optLong("ao");
        if (!number.matches("09\\d{9}") || amount <= 0) {
            return failure(response, "a mobile number and an amount are needed");
        }
        long balance = walletBalances.getOrDefault(account.appId, 0L);
        if (balance < amount) {
            response.put("st", BALANCE_IS_NOT_ENOUGH);
            response.put("ds", "The wallet's balance (" + balance + " Rial) is less than " + amount + " Rial");
            return response;
        }
        walletBalances.put(account.appId, balance - amount);
        Account destination = accounts.get(subscriber(number));
        if (destination != null && destination.appId != 0) {
            walletBalances.merge(destination.appId, amount, Long::sum);
        }
        response.put("st", SUCCESS);
        response.put("rn", String.valueOf(nextReference++));
        response.put("am", amount);
        response.put("ds", "Transfer of " + amount + " Rial to " + number);
        response.put("ej", new JSONObject().put("wal", balance - amount));
        return response;
    }

    // ---- the train search form (RajaSearchWagonActivity): its settings' sync and the station search (op 1381)

    /** The train settings' sync number: Service2.Train's type.subType.varType. */
    static final String TRAIN_SYNC = "380.1.1";

    /**
     * The train settings, version 1.0.0: the ticket kinds ("sex_types": code, name), the most
     * passengers a search takes ("max_count"), no name inquiry, and the search page's note.
     */
    private JSONObject trainSettings(JSONObject response, String syncNo, String held) throws JSONException {
        String data = new JSONObject()
                .put("sex_types", new JSONArray().put(new JSONObject().put("code", 1).put("name", "Normal"))
                        .put(new JSONObject().put("code", 2).put("name", "Women only"))
                        .put(new JSONObject().put("code", 3).put("name", "Men only")))
                .put("max_count", 6)
                .put("personInquiry", false)
                .put("homePageMessage", new JSONObject().put("message", "Tickets are sold up to 30 days ahead").put("showMessage", true))
                .toString();
        return syncAnswer(response, syncNo, "1.0.0", held, data);
    }

    static final int SEARCH_TRAIN_STATIONS = 1381;

    /** The train stations this back end knows (TrainStationModel's keys), in the order they were added. */
    private final java.util.List<JSONObject> trainStations = new java.util.ArrayList<>();

    /** A train station this back end knows: its id, code, name, city and province. */
    public synchronized void trainStation(int id, String code, String name, String city, String province) throws JSONException {
        trainStations.add(new JSONObject().put("id", id).put("code", code).put("name", name).put("city", city)
                .put("province", province).put("isRecent", false));
    }

    /**
     * The station search (TrainStationSearchRequest: "qry" the typed text, "pid" the station picked for
     * the other end, 0 when none, "fri"/"toi" the rows): the stations whose code, name, city or province
     * holds the query (any case; all for an empty one), leaving out the other end's station; "ej"
     * {"total" the matches' count, "stations" the rows fri up to toi}.
     */
    private JSONObject trainStations(JSONObject in, JSONObject response) throws JSONException {
        String query = in.optString("qry").trim().toLowerCase(java.util.Locale.ROOT);
        int otherEnd = in.optInt("pid");
        java.util.List<JSONObject> matches = new java.util.ArrayList<>();
        for (JSONObject station : trainStations) {
            String text = (station.optString("code") + " " + station.optString("name") + " " + station.optString("city")
                    + " " + station.optString("province")).toLowerCase(java.util.Locale.ROOT);
            if (text.contains(query) && station.optInt("id") != otherEnd) {
                matches.add(station);
            }
        }
        int from = Math.max(0, in.optInt("fri"));
        int to = Math.min(matches.size(), in.optInt("toi", matches.size()));
        JSONArray page = new JSONArray();
        for (int i = from; i < to; i++) {
            page.put(matches.get(i));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("total", matches.size()).put("stations", page));
        return response;
    }

    // ---- the train ticket history (RajaHistoryActivity): the tickets (op 383) and a refund (op 1380)

    static final int GET_TRAIN_TICKETS = 383;
    static final int REFUND_TRAIN_TICKET = 1380;

    /** The train tickets bought here, by ticket number (TicketHistoryItem's keys); this back end sells none, tests record them (trainTicket). */
    private final Map<String, JSONObject> trainTickets = new HashMap<>();

    /**
     * A train ticket sold to the user (the stand-in takes no train purchase, so tests record it
     * here): its number, payment, day and time, direction, stations, wagon, count and price.
     */
    public synchronized void trainTicket(long ticketId, long transId, String moveDate, String moveTime, boolean isDeparture,
                                         String sourceStation, String destinationStation, String wagonType, int ticketCount,
                                         String price) throws JSONException {
        trainTickets.put(String.valueOf(ticketId), new JSONObject().put("ticketId", ticketId).put("transId", transId)
                .put("moveDate", moveDate).put("moveTime", moveTime).put("isDeparture", isDeparture)
                .put("sourceStation", sourceStation).put("destinationStation", destinationStation)
                .put("wagonType", wagonType).put("ticketCount", ticketCount).put("price", price));
    }

    /** The tickets bought: "ej" {"tkts" the tickets}. */
    private synchronized JSONObject trainTickets(JSONObject response) throws JSONException {
        JSONArray tickets = new JSONArray();
        for (JSONObject ticket : trainTickets.values()) {
            tickets.put(ticket);
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("tkts", tickets));
        return response;
    }

    /**
     * A refund of a bought ticket ("reserve_id" its number): the ticket is taken off the list and the
     * answer says so ("is_available"/"is_allowed" "true", "description"); an unknown ticket is refused.
     */
    private synchronized JSONObject refundTrainTicket(JSONObject in, JSONObject response) throws JSONException {
        JSONObject ticket = trainTickets.remove(in.optString("reserve_id"));
        if (ticket == null) {
            return failure(response, "no ticket " + in.optString("reserve_id"));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("is_available", "true").put("is_allowed", "true")
                .put("description", "Ticket " + in.optString("reserve_id") + " is refunded"));
        return response;
    }

    // ---- the train summary (RajaSummeryActivity): the hold's passengers (op 385) and the purchase (op 221) ----

    static final int TRAIN_SEND_PASSENGER = 385;
    static final int PURCHASE_TRAIN_TICKET = 221;
    static final int TRAIN_RESERVE_ERROR = 1155;

    /** The trains each hold (op 381) took, by the hold's server data: "dp" the train out, "rt" the train back or null. */
    private final Map<String, JSONObject> trainHolds = new HashMap<>();
    /** The summaries op 385 gave, by their server data: the hold, its passengers and the total. */
    private final Map<String, JSONObject> trainSummaries = new HashMap<>();
    private long nextTrainTicket = 70_000;

    /**
     * A hold this back end gave (op 381) on the train out and, on a round trip, the train back (each as
     * op 380 lists it: "tri", "wgi", "wgn", "edt", "cst", "fpc", "svd"); tests record it here as the
     * older train list would have taken it.
     */
    public synchronized void trainHold(String holdData, JSONObject departTrain, JSONObject returnTrain) throws JSONException {
        trainHolds.put(holdData, new JSONObject().put("dp", departTrain).put("rt", returnTrain == null ? JSONObject.NULL : returnTrain));
    }

    /** A meal's price by its id, as the hold (reserveInfo) offers them; 0 for none. */
    private static long mealPrice(long id) {
        return id == 1 ? 180_000L : id == 2 ? 220_000L : 0L;
    }

    /**
     * The passengers of a hold (SummeryPassengerRequestModel: "svd" the hold's server data, "rpsg" the
     * passengers, "fn"/"ln" names, "idt" national code or passport, "irn" Iranian, "dfid"/"rfid" the
     * meals picked out and back). Each passenger pays the fare of each train ("fpc") and the meals picked;
     * the answer ("ej") lists the passengers checked ("psgo": "ssn", "sno", "ism", "pno", "pinf"), how long
     * the hold lasts ("rdu", seconds), the wagons, the agreement, the total ("tprc", text) and the
     * summary's own server data ("svd") the purchase carries. An unknown hold is refused with no retry
     * ("drt"); a passenger without a name or id number is refused.
     */
    private synchronized JSONObject trainPassengerSummary(JSONObject response, JSONObject in) throws JSONException {
        JSONObject hold = trainHolds.get(in.optString("svd"));
        if (hold == null) {
            response.put("st", FAILURE);
            response.put("ds", "The hold has ended, search again");
            response.put("ej", new JSONObject().put("drt", true));
            return response;
        }
        JSONArray passengers = in.optJSONArray("rpsg");
        if (passengers == null || passengers.length() == 0) {
            return failure(response, "no passengers");
        }
        JSONObject out = hold.getJSONObject("dp");
        JSONObject back = hold.optJSONObject("rt");
        long total = 0;
        JSONArray checked = new JSONArray();
        for (int i = 0; i < passengers.length(); i++) {
            JSONObject passenger = passengers.getJSONObject(i);
            if (passenger.optString("fn").isEmpty() || passenger.optString("idt").isEmpty()) {
                return failure(response, "passenger " + (i + 1) + " has no name or id number");
            }
            total += out.optLong("fpc") + mealPrice(passenger.optLong("dfid"));
            if (back != null) {
                total += back.optLong("fpc") + mealPrice(passenger.optLong("rfid"));
            }
            boolean iranian = passenger.optBoolean("irn");
            checked.put(new JSONObject()
                    .put("ssn", iranian ? passenger.optString("idt").replaceAll("[^0-9]", "") : JSONObject.NULL)
                    .put("sno", i + 1)
                    .put("ism", true)
                    .put("pno", iranian ? JSONObject.NULL : passenger.optString("idt"))
                    .put("pinf", passenger));
        }
        String summary = "S" + in.optString("svd");
        trainSummaries.put(summary, new JSONObject().put("hold", hold).put("total", total)
                .put("count", passengers.length()));
        JSONObject answer = new JSONObject().put("psgo", checked).put("rdu", 600)
                .put("sdwno", String.valueOf(out.optInt("wgi"))).put("sdcno", "1")
                .put("agm", "Tickets are refunded by the railway's rules")
                .put("tprc", String.valueOf(total)).put("svd", summary);
        if (back != null) {
            answer.put("srwno", String.valueOf(back.optInt("wgi"))).put("srcno", "1");
        }
        response.put("st", SUCCESS);
        response.put("ej", answer);
        return response;
    }

    /**
     * A train ticket purchase (RajaPurchaseTicketRequest's extra data: "svd" the summary's server data,
     * "prs" the passengers): the summary must be one op 385 gave (else status 1155, the reserve is gone), for as many passengers. A ticket is
     * issued for the train out and, on a round trip, one for the train back; they join the tickets bought
     * (ops 382, 383) and the answer ("ej") gives their numbers ("dssl", "rssl"). The summary is used up.
     */
    private synchronized JSONObject purchaseTrainTicket(JSONObject response, JSONObject in) throws JSONException {
        JSONObject summary = trainSummaries.remove(in.optString("svd"));
        JSONArray passengers = in.optJSONArray("prs");
        if (summary == null) {
            // The reserve is gone (status 1155, a train reserve error).
            response.put("st", TRAIN_RESERVE_ERROR);
            response.put("ds", "The seats are no longer held, search again");
            return response;
        }
        if (passengers == null || passengers.length() != summary.optInt("count")) {
            trainSummaries.put(in.optString("svd"), summary);
            return failure(response, "the passengers are not the summary's");
        }
        JSONObject hold = summary.getJSONObject("hold");
        JSONObject answer = new JSONObject();
        answer.put("dssl", soldTrainTicket(hold.getJSONObject("dp"), true, passengers.length()));
        JSONObject back = hold.optJSONObject("rt");
        if (back != null) {
            answer.put("rssl", soldTrainTicket(back, false, passengers.length()));
        }
        response.put("st", SUCCESS);
        response.put("ej", answer);
        return response;
    }

    private String soldTrainTicket(JSONObject train, boolean isDeparture, int count) throws JSONException {
        long number = nextTrainTicket++;
        String departs = train.optString("edt");
        trainTicket(number, 0, departs.length() >= 8 ? departs.substring(0, 8) : departs,
                departs.length() >= 12 ? departs.substring(8, 12) : "", isDeparture,
                "station " + train.optString("cst"), isDeparture ? "destination" : "origin",
                train.optString("wgn"), count, String.valueOf(train.optLong("fpc") * count));
        return String.valueOf(number);
    }

    static final int VIEW_TRAIN_TICKET = 382;

    /**
     * A bought ticket's details (RajaViewTicketRequest: "dssl" the departure ticket's number, "rssl"
     * the return's, may be absent): "ej" {"dp", "rt"} each with the number ("tno", and "ssl" the key
     * the app stores it under), stations, the departure as yyyyMMddHHmmss (from its day and time),
     * wagon, price and how long it is worth keeping ("ext", seconds); an unknown ticket is refused.
     */
    private synchronized JSONObject viewTrainTicket(JSONObject in, JSONObject response) throws JSONException {
        JSONObject departure = trainTickets.get(in.optString("dssl"));
        if (departure == null) {
            return failure(response, "no ticket " + in.optString("dssl"));
        }
        JSONObject answer = new JSONObject().put("dp", trainTicketDetail(departure));
        String back = in.optString("rssl", "");
        if (!back.isEmpty() && trainTickets.containsKey(back)) {
            answer.put("rt", trainTicketDetail(trainTickets.get(back)));
        }
        response.put("st", SUCCESS);
        response.put("ej", answer);
        return response;
    }

    private static JSONObject trainTicketDetail(JSONObject ticket) throws JSONException {
        String number = String.valueOf(ticket.optLong("ticketId"));
        String departs = (ticket.optString("moveDate") + ticket.optString("moveTime")).replaceAll("[^0-9]", "");
        return new JSONObject().put("tno", number).put("ssl", number)
                .put("src", ticket.optString("sourceStation")).put("dst", ticket.optString("destinationStation"))
                .put("sdt", (departs + "000000").substring(0, 14)).put("wgn", ticket.optString("wagonType"))
                .put("tpr", ticket.optString("price")).put("psgs", new JSONArray()).put("ext", 24 * 3600);
    }

    // ---- the three-show campaign pages (com/cyvirel/app/fragments/campaign; codes of this stand-in) ----

    static final int GET_SE_SHOW_MAJORS = 150;
    static final int SAVE_SE_SHOW_MAJORS = 151;
    static final int GET_CAMPAIGN_REGISTER_STATUS = 152;

    /** Each account's saved majors ("flags;custom title") by app id. */
    private final Map<Long, String> seShowMajors = new HashMap<>();
    /** The app ids whose campaign registration is confirmed. */
    private final java.util.Set<Long> campaignRegistered = new java.util.HashSet<>();

    /** The account with this app id has saved these majors ("flags;custom title"). */
    public synchronized void seShowMajors(long appId, String majors) {
        seShowMajors.put(appId, majors);
    }

    /** The account with this app id is registered for the campaigns. */
    public synchronized void campaignRegistered(long appId) {
        campaignRegistered.add(appId);
    }

    /** The majors the account saved last ("flags;custom title"), or null. */
    public synchronized String savedSeShowMajors(long appId) {
        return seShowMajors.get(appId);
    }

    /**
     * 150 [campaign field, information token]: the account's saved majors ("0000;" when none) and an
     * information token ("mj" and the app id). 151 [campaign field, "flags;custom title"]: four 0/1
     * flags (acting, singing, dubbing, music), ';' and the custom title; kept, or refused when not of
     * that form. 152 [kind]: "1" when the account's campaign registration is confirmed, else "0".
     */
    private synchronized JSONObject campaignAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        if (tags == null) tags = new JSONArray();
        JSONArray out = new JSONArray();
        switch (code) {
            case GET_SE_SHOW_MAJORS:
                out.put(seShowMajors.getOrDefault(account.appId, "0000;"));
                out.put("mj" + account.appId);
                break;
            case SAVE_SE_SHOW_MAJORS: {
                String majors = tags.optString(1);
                if (!majors.matches("[01]{4};.*")) {
                    return failure(response, "invalid majors " + majors);
                }
                seShowMajors.put(account.appId, majors);
                break;
            }
            default:
                out.put(campaignRegistered.contains(account.appId) ? "1" : "0");
        }
        response.put("st", SUCCESS);
        response.put("ed", out);
        return response;
    }

    // ---- the campaign dashboard and sign-up (com/cyvirel/app/fragments/campaign) ----

    /** The running campaigns' sync (the dashboard's service task: transaction 102, source 1, destination 2). */
    static final String CAMPAIGNS_SYNC = "102.1.2";
    /** The campaign profile in the older table's profile ops, with "ed" fields (the password ops of these codes send "ej"). */
    static final int SET_CAMPAIGN_PROFILE = 1060;
    static final int GET_CAMPAIGN_PROFILE = 1062;

    /** The campaign ids running (water 1, three show 2, three-show voting 3). */
    private final List<Integer> runningCampaigns = new ArrayList<>(java.util.Arrays.asList(1, 2, 3));
    /** Each account's campaign profile by app id: the fields as 1060 sends them after the kind, then the picture's address. */
    private final Map<Long, String[]> campaignProfiles = new HashMap<>();

    /** The campaigns running from now on (ids). */
    public synchronized void runningCampaigns(Integer... ids) {
        runningCampaigns.clear();
        runningCampaigns.addAll(java.util.Arrays.asList(ids));
    }

    /** The campaign profile the account saved last (name, family, national code, birth date, e-mail, mobile, telephone, city id, picture), or null. */
    public synchronized String[] campaignProfile(long appId) {
        return campaignProfiles.get(appId);
    }

    /** A campaign profile the account holds already (the fields in the order campaignProfile gives them). */
    public synchronized void holdCampaignProfile(long appId, String... fields) {
        campaignProfiles.put(appId, fields);
    }

    /** The running campaigns as a JSON array of {"cmpid", "sbj"} (the voting campaign with no subjects yet). */
    private JSONObject runningCampaigns(JSONObject response, String syncNo, String held) throws JSONException {
        JSONArray campaigns = new JSONArray();
        for (Integer id : runningCampaigns) {
            campaigns.put(new JSONObject().put("cmpid", id).put("sbj", new JSONArray()));
        }
        return syncAnswer(response, syncNo, "1." + runningCampaigns.size() + ".0", held, campaigns.toString());
    }

    /**
     * 1062 [kind]: the account's campaign profile fields, or none when it has none. 1060 [kind, name,
     * family, national code, birth date (yyyyMMdd), e-mail, mobile, telephone, city id]: name, family,
     * a ten-digit national code, an eight-digit birth date, a mobile starting "09" and a city are needed;
     * the profile is kept (with the picture it had, "E" when none) and the registration is confirmed.
     */
    private synchronized JSONObject campaignProfileAnswer(int code, JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        JSONArray out = new JSONArray();
        if (code == GET_CAMPAIGN_PROFILE) {
            String[] held = campaignProfiles.get(account.appId);
            if (held != null) {
                for (String field : held) out.put(field);
            }
        } else {
            String[] fields = new String[9];
            for (int i = 0; i < 8; i++) fields[i] = tags.optString(i + 1);
            if (fields[0].trim().isEmpty() || fields[1].trim().isEmpty() || !fields[2].matches("[0-9]{10}")
                    || !fields[3].matches("[0-9]{8}") || !fields[5].matches("09[0-9]{9}") || fields[7].isEmpty()) {
                return failure(response, "invalid profile");
            }
            String[] before = campaignProfiles.get(account.appId);
            fields[8] = before == null ? "E" : before[8];
            campaignProfiles.put(account.appId, fields);
            campaignRegistered.add(account.appId);
        }
        response.put("st", SUCCESS);
        response.put("ed", out);
        return response;
    }

    // ---- the other flavour's bill screens: catalogue (1070), paid bills (1071), inquiry (1072) ----

    static final int GET_BILL_CATEGORIES = 1070;
    static final int GET_MY_PAID_BILLS = 1071;
    static final int INQUIRY_BILL_INVOICES = 1072;
    static final int PAY_BILL_INVOICE = 1073;

    /** The billers served: category id and title, then its companies (id, name, subscriber number's length range). */
    private static final Object[][] BILL_CATALOGUE = {
            {1, "Electricity", new Object[][]{{101, "City Electric", 8, 10}, {102, "Regional Power", 10, 10}}},
            {2, "Water", new Object[][]{{201, "City Water", 6, 9}}},
            {3, "Natural gas", new Object[][]{{301, "Gas Distribution", 9, 11}}},
    };

    /** The bills each registered app paid (by app id), newest last. */
    private final Map<Long, List<JSONObject>> paidBills = new HashMap<>();

    /** Records a bill an app paid: the company's bill for a subscriber number (op 1073 records its payments so). */
    public synchronized void recordPaidBill(long appId, int companyNo, String subscriberNo1) throws JSONException {
        Object[] category = billCategoryOf(companyNo);
        Object[] company = billCompany(companyNo);
        if (category == null || company == null) {
            throw new IllegalArgumentException("no company " + companyNo);
        }
        paidBills.computeIfAbsent(appId, id -> new ArrayList<>()).add(new JSONObject()
                .put("companyNo", companyNo).put("categoryId", category[0])
                .put("companyLogoUrl", billLogo(companyNo)).put("categoryLogoUrl", billLogo((Integer) category[0]))
                .put("companyName", company[1]).put("categoryName", category[1])
                .put("subscriberNo1", subscriberNo1).put("subscriberNo2", "")
                .put("placeHolder", "Subscriber no").put("placeHolder2", "Customer no"));
    }

    private static Object[] billCategoryOf(int companyNo) {
        for (Object[] category : BILL_CATALOGUE) {
            for (Object[] company : (Object[][]) category[2]) {
                if ((Integer) company[0] == companyNo) {
                    return category;
                }
            }
        }
        return null;
    }

    private static Object[] billCompany(int companyNo) {
        Object[] category = billCategoryOf(companyNo);
        if (category != null) {
            for (Object[] company : (Object[][]) category[2]) {
                if ((Integer) company[0] == companyNo) {
                    return company;
                }
            }
        }
        return null;
    }

    private static String billLogo(int id) {
        return "https://127.0.0.1/bill/logo/" + id + ".png";
    }

    /** The catalogue for a registered app: "ej".categories, each with its companies and their subscriber number rules. */
    private JSONObject billCategories(JSONObject request, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        JSONArray categories = new JSONArray();
        for (Object[] category : BILL_CATALOGUE) {
            JSONArray companies = new JSONArray();
            for (Object[] company : (Object[][]) category[2]) {
                JSONArray validations = new JSONArray()
                        .put(new JSONObject().put("type", "min").put("value", company[2]))
                        .put(new JSONObject().put("type", "max").put("value", company[3]));
                companies.put(new JSONObject().put("id", company[0]).put("name", company[1])
                        .put("logoUrl", billLogo((Integer) company[0])).put("includeChar", false).put("inputRegex", "[0-9]*")
                        .put("subscriberNo1", new JSONObject().put("placeHolder", "Subscriber no")
                                .put("description", "The subscriber number on your bill").put("validations", validations)));
            }
            categories.put(new JSONObject().put("id", category[0]).put("title", category[1])
                    .put("logoUrl", billLogo((Integer) category[0])).put("companies", companies));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("categories", categories));
        return response;
    }

    /** The bills the requesting app paid: "ej".paidBills. */
    private JSONObject myPaidBills(JSONObject request, JSONObject response) throws JSONException {
        Account holder = holderOf(request);
        if (holder == null) {
            return failure(response, "invalid access token");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("paidBills", new JSONArray(paidBills.getOrDefault(holder.appId, new ArrayList<>()))));
        return response;
    }

    /**
     * The open invoices of a company's subscriber ("ej": company_no, subscriber_no1): the number must
     * be digits of the company's length. Each subscriber owes one invoice a month for the last
     * (its last digit mod 3) + 1 months; an invoice's amount comes from the number and the month, the
     * fee is 1% of it.
     */
    private JSONObject inquireBillInvoices(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        int companyNo = in.optInt("company_no");
        Object[] company = billCompany(companyNo);
        if (company == null) {
            return failure(response, "unknown company " + companyNo);
        }
        String subscriber = in.optString("subscriber_no1");
        if (!subscriber.matches("\\d+") || subscriber.length() < (Integer) company[2] || subscriber.length() > (Integer) company[3]) {
            return failure(response, "subscriber number must be " + company[2] + " to " + company[3] + " digits");
        }
        long seed = Long.parseLong(subscriber.substring(Math.max(0, subscriber.length() - 4)));
        int months = (subscriber.charAt(subscriber.length() - 1) - '0') % 3 + 1;
        JSONArray invoices = new JSONArray();
        for (int month = 1; month <= months; month++) {
            long amount = 10_000 + (seed * month) % 90_000;
            long wage = amount / 100;
            invoices.put(new JSONObject().put("invoiceNumber", subscriber + "-" + month)
                    .put("billAmount", amount).put("wage", wage).put("totalAmount", amount + wage)
                    .put("dueDate", String.format(java.util.Locale.ROOT, "2026-%02d-15", month))
                    .put("invoiceId", UUID.nameUUIDFromBytes((companyNo + "/" + subscriber + "/" + month).getBytes()).toString()));
        }
        Object[] category = billCategoryOf(companyNo);
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("bankCode", 0).put("logoUrl", billLogo(companyNo))
                .put("companyNo", companyNo).put("companyName", company[1]).put("categoryName", category[1])
                .put("subscriberNo1", subscriber).put("subscriberNo2", in.optString("subscriber_no2"))
                .put("customerName", "Subscriber " + subscriber).put("invoices", invoices));
        return response;
    }

    /**
     * A registered app pays an invoice ("ed": [company number, subscriber number 1, subscriber number 2,
     * due date], "ao" the amount, "an" how it pays as ReqTranCard JSON, "nn" the card's PIN2): from the
     * app's wallet ("pwt" 1) when its balance covers the amount, or by card when a PIN2 is given. The
     * paid bill joins the app's paid bills (op 1071).
     */
    private JSONObject payBillInvoice(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray tags = request.optJSONArray("ed");
        int companyNo = tags == null ? 0 : tags.optInt(0);
        String subscriber = tags == null ? "" : tags.optString(1);
        long amount = request.optLong("ao");
        if (billCompany(companyNo) == null || subscriber.isEmpty() || amount <= 0) {
            return failure(response, "a company, a subscriber number and an amount are needed");
        }
        JSONObject payer = new JSONObject(request.optString("an", "{}"));
        if (payer.optInt("pwt") == 1) {
            long balance = walletBalances.getOrDefault(account.appId, 0L);
            if (balance < amount) {
                response.put("st", BALANCE_IS_NOT_ENOUGH);
                response.put("ds", "The wallet's balance (" + balance + ") is less than " + amount);
                return response;
            }
            walletBalances.put(account.appId, balance - amount);
            response.put("tb", String.valueOf(balance - amount));
        } else if (new JSONObject(request.optString("nn", "{}")).optString("pin").isEmpty()) {
            return failure(response, "the card's PIN2 is missing");
        }
        recordPaidBill(account.appId, companyNo, subscriber);
        response.put("st", SUCCESS);
        response.put("rn", String.valueOf(nextReference++));
        response.put("am", amount);
        response.put("ds", "Bill of " + billCompany(companyNo)[1] + " for " + subscriber + " is paid");
        return response;
    }

    // ---- the ADSL purchase page's inquiry (PurchaseADSLFragment: op 302) ----

    static final int INQUIRY_ADSL = 302;

    /** The ADSL accounts by "provider:payment id": {amount due in rials, client}. */
    private final Map<String, String[]> adslAccounts = new HashMap<>();

    {
        adslAccounts.put("1:1234567890", new String[]{"250000", "Ali Rezaei, 8 Mbps, 30 days"});
        adslAccounts.put("2:5550001111", new String[]{"420000", "Sara Ahmadi, 16 Mbps, 60 days"});
    }

    /**
     * An ADSL inquiry: "ej" {pid provider number, id payment id, src source}; a known account is answered
     * "ej" {amount due, desc the client}, kept as the account's last inquiry; another is refused.
     */
    private synchronized JSONObject adslInquiry(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        if (holderOf(request) == null) {
            return failure(response, "invalid access token");
        }
        String[] account = adslAccounts.get(in.optInt("pid") + ":" + in.optString("id"));
        if (account == null) {
            return failure(response, "no ADSL account " + in.optString("id") + " at provider " + in.optInt("pid"));
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("amount", account[0]).put("desc", account[1]));
        return response;
    }

    // ---- the older trading home (com/cyvirel/app/mvp/trade: TradeMainActivity, TradeAuthenticationActivity, TradeSignUpActivity) ----

    static final int TRADE_MAIN_DATA = 450;
    static final int TRADE_DELETE_ORDER = 454;
    static final int TRADE_MY_ORDER = 455;
    static final int TRADE_AUTHENTICATION = 457;
    static final int TRADE_REGISTRATION = 458;
    /** The trading statuses (TradeRegistrationStatus.UserStatus, by their order). */
    static final int TRADE_NOT_REGISTER = 0;
    static final int TRADE_PENDING_REGISTER = 1;
    static final int TRADE_REGISTERED = 2;

    /** The share's prices the home shows (Rials), its change in percent, and the seconds until the market closes and opens. */
    private long tradeBestPrice = 1200, tradeLastPrice = 1190, tradeClosingPrice = 1180;
    private String tradePercent = "0";
    private int tradeCloseIn = 3600, tradeOpenIn = 0;

    /** The message of a trading service switched off (null while it is on). */
    private String tradeDisabledDesc;

    /** Switches the trading service off: the home's data says so with this message. */
    public synchronized void tradeDisabled(String desc) {
        tradeDisabledDesc = desc;
    }

    /** The persons the trading service knows: national code to birth date (yyyyMMdd), first and last name. */
    private final Map<String, String[]> tradePersons = new HashMap<>();
    /** Per app: the national code it authenticated with, its sign-up state and its shares. */
    private final Map<Long, String> tradeAuthenticated = new HashMap<>();
    private final Map<Long, Integer> tradeSignUp = new HashMap<>();
    private final Map<Long, Long> tradeShares = new HashMap<>();

    /** A person the trading service knows. */
    public synchronized void tradePerson(String nationalCode, String birthDate, String firstName, String lastName) {
        tradePersons.put(nationalCode, new String[]{birthDate, firstName, lastName});
    }

    /** The app with this id is authenticated as this known person and registered for trading, holding these shares. */
    public synchronized void tradeRegistered(long appId, String nationalCode, long shares) {
        tradeAuthenticated.put(appId, nationalCode);
        tradeSignUp.put(appId, TRADE_REGISTERED);
        tradeShares.put(appId, shares);
    }

    /** Per app: the upload ids of its sign-up's national card and identity certificate. */
    private final Map<Long, String[]> tradeSignUpDocuments = new HashMap<>();

    /** The upload ids the app's last trading sign-up named: the national card's and the identity certificate's. */
    public synchronized String[] tradeSignUpDocuments(long appId) {
        return tradeSignUpDocuments.get(appId);
    }

    /** The app's trading sign-up state (TRADE_NOT_REGISTER when it has none). */
    public synchronized int tradeSignUpState(long appId) {
        return tradeSignUp.getOrDefault(appId, TRADE_NOT_REGISTER);
    }

    /**
     * A trade on the market: the share's new prices, pushed to the live price stream's subscribers as
     * the stream's server would (the changed fields of the price item).
     */
    public void tradePrice(long best, String percent, long last, long closing) {
        synchronized (this) {
            tradeBestPrice = best;
            tradePercent = percent;
            tradeLastPrice = last;
            tradeClosingPrice = closing;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("bestPrice", String.valueOf(best));
        fields.put("percentPrice", percent);
        fields.put("lastTradePrice", String.valueOf(last));
        fields.put("closingPrice", String.valueOf(closing));
        lightstream.LightStreamManager.publishPrice(fields);
    }

    private JSONObject tradeStatus(int status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    private JSONObject tradePersonInfo(String nationalCode) throws JSONException {
        String[] person = tradePersons.get(nationalCode);
        return new JSONObject().put("nc", nationalCode).put("fname", person[1]).put("lname", person[2]).put("fatherName", "");
    }

    /** The user's holding ("tradesData") for a registered app. */
    private JSONObject tradeHolding(long appId) throws JSONException {
        return new JSONObject().put("totalCount", tradeShares.getOrDefault(appId, 0L)).put("desc", "Your shares")
                .put("updateDate", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new Date()));
    }

    /**
     * The trading home's data (op 450): the authentication and sign-up states, the authenticated person, the
     * registered user's holding and trading username, the live stream's credentials, the share's prices and the
     * seconds until the market closes and opens, and the page texts.
     */
    private synchronized JSONObject tradeMainData(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String nationalCode = tradeAuthenticated.get(account.appId);
        int signUp = tradeSignUp.getOrDefault(account.appId, TRADE_NOT_REGISTER);
        JSONObject out = new JSONObject()
                .put("authStatus", tradeStatus(nationalCode == null ? TRADE_NOT_REGISTER : TRADE_REGISTERED))
                .put("signUpStatus", tradeStatus(signUp))
                .put("lightInfo", new JSONObject().put("username", "ls" + account.appId).put("lsToken", account.accessToken))
                .put("chartData", new JSONObject().put("xValue", 1).put("yValue", 1)
                        .put("values", new JSONArray().put(tradeClosingPrice).put(tradeLastPrice)).put("desc", "Today"))
                .put("stockInfo", new JSONObject().put("lastPrice", tradeLastPrice).put("bestPrice", tradeBestPrice)
                        .put("closingPrice", tradeClosingPrice).put("rcmt", tradeCloseIn).put("romt", tradeOpenIn))
                .put("savAccDesc", "Register to trade shares.")
                .put("authDesc", "Enter your national code and birth date.")
                .put("featureEnable", new JSONObject().put("enable", tradeDisabledDesc == null)
                        .put("enableDesc", tradeDisabledDesc == null ? "" : tradeDisabledDesc))
                .put("sd", "sd" + account.appId)
                .put("purchaseAgreement", false).put("authAgreement", false).put("scn", false);
        if (nationalCode != null) {
            out.put("personInfo", tradePersonInfo(nationalCode));
        }
        if (signUp == TRADE_REGISTERED) {
            out.put("tradesData", tradeHolding(account.appId));
            out.put("savUserInfo", new JSONObject().put("username", "sav" + account.appId));
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /** The user's orders (op 455): the pending ones ("openList"), the others ("otherList"), their count and the day's limit text. */
    private synchronized JSONObject tradeMyOrders(JSONObject request, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray open = new JSONArray();
        JSONArray other = new JSONArray();
        JSONArray orders = tradeOrders.getOrDefault(account.appId, new JSONArray());
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            (order.optInt("orderState") == TRADE_ORDER_PENDING ? open : other).put(order);
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("openList", open).put("otherList", other)
                .put("totalRecordsCount", orders.length()).put("orderDesc", "Orders are executed at the market's close."));
        return response;
    }

    /** Deletes a pending order of the user (op 454: {"orderId"}); an unknown or no longer pending order is refused. */
    private synchronized JSONObject tradeDeleteOrder(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        JSONArray orders = tradeOrders.getOrDefault(account.appId, new JSONArray());
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.optString("orderId").equals(in.optString("orderId"))) {
                if (order.optInt("orderState") != TRADE_ORDER_PENDING) {
                    return failure(response, "the order is no longer pending");
                }
                orders.remove(i);
                response.put("st", SUCCESS);
                response.put("ds", "Order " + in.optString("orderId") + " deleted.");
                return response;
            }
        }
        return failure(response, "unknown order");
    }

    /**
     * The trading authentication (op 457: {"nid", "bd", "sc"}): a national code and birth date of a person the
     * service knows authenticate the app; the answer holds its states, the person and, once registered, the holding.
     */
    private synchronized JSONObject tradeAuthentication(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        String[] person = tradePersons.get(in.optString("nid"));
        if (person == null || !person[0].equals(in.optString("bd"))) {
            return failure(response, "no person with this national code and birth date");
        }
        tradeAuthenticated.put(account.appId, in.optString("nid"));
        int signUp = tradeSignUp.getOrDefault(account.appId, TRADE_NOT_REGISTER);
        JSONObject out = new JSONObject().put("authStatus", tradeStatus(TRADE_REGISTERED))
                .put("signUpStatus", tradeStatus(signUp)).put("personInfo", tradePersonInfo(in.optString("nid")))
                .put("sd", "sd" + account.appId);
        if (signUp == TRADE_REGISTERED) {
            out.put("tradesData", tradeHolding(account.appId));
            out.put("savUserInfo", new JSONObject().put("username", "sav" + account.appId));
        }
        response.put("st", SUCCESS);
        response.put("ej", out);
        return response;
    }

    /**
     * The trading sign-up (op 458: {"iban", "pc", "tel", "addr", "issp", "email", "ncuid" and "iduid" the
     * uploads of the national card and the identity certificate, ...}): refused before the authentication,
     * without an IBAN ("IR" and 24 digits), or when an upload named (both for a first sign-up) was not given
     * (511) or its file not sent; else the sign-up waits for review (pending) and its documents are kept.
     */
    private synchronized JSONObject tradeRegistration(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        if (!tradeAuthenticated.containsKey(account.appId)) {
            return failure(response, "authenticate before signing up");
        }
        if (!in.optString("iban").toUpperCase(java.util.Locale.ROOT).matches("(IR)?\\d{24}")) {
            return failure(response, "the IBAN is not valid");
        }
        boolean firstSignUp = tradeSignUp.getOrDefault(account.appId, TRADE_NOT_REGISTER) == TRADE_NOT_REGISTER;
        String[] documents = {in.optString("ncuid"), in.optString("iduid")};
        for (String uploadId : documents) {
            if (uploadId.isEmpty() && !firstSignUp) {
                continue;
            }
            JSONObject upload = uploadSessions.get(uploadId);
            if (upload == null || uploadedUnder(upload.getString("ut")) == null) {
                return failure(response, "the documents are not uploaded");
            }
        }
        tradeSignUpDocuments.put(account.appId, documents);
        tradeSignUp.put(account.appId, TRADE_PENDING_REGISTER);
        response.put("st", SUCCESS);
        response.put("ds", "Your trading registration was received.");
        return response;
    }

    // ---- the first app's mobile bill (301 asks a number's debts as an XML document, 204 pays one term by card) ----

    static final int FIRST_APP_MOBILE_BILL_INQUIRY = 301;
    static final int FIRST_APP_MOBILE_BILL_PAYMENT = 204;

    /** The debts of each mobile number: {middle term, end term} in rials. */
    private final Map<String, long[]> firstAppMobileBills = new HashMap<>();

    /**
     * A number's debts: a number asked for the first time owes, at the end of the term, 1,000 rials for
     * each of its last three digits' value plus 20,000, and half of that in the middle of the term.
     */
    private long[] firstAppMobileDebts(String mobile) {
        return firstAppMobileBills.computeIfAbsent(mobile, m -> {
            long end = 20000 + Long.parseLong(m.substring(m.length() - 3)) * 1000;
            return new long[]{end / 2, end};
        });
    }

    /** 301 [mobile number]: the answer's value is "<BILL>" with L_MRID and L_FDID, each left out when nothing is owed. */
    private JSONObject firstAppMobileBillInquiry(JSONArray tags, JSONObject response) throws JSONException {
        String mobile = tags.optString(0);
        if (!mobile.matches("09\\d{9}")) {
            return failure(response, "invalid mobile number " + mobile);
        }
        long[] debts = firstAppMobileDebts(mobile);
        StringBuilder xml = new StringBuilder("<BILL>");
        if (debts[0] > 0) xml.append("<L_MRID>").append(debts[0]).append("</L_MRID>");
        if (debts[1] > 0) xml.append("<L_FDID>").append(debts[1]).append("</L_FDID>");
        xml.append("</BILL>");
        response.put("ds", "Bill of " + mobile);
        response.put("ed", new JSONArray().put(xml.toString()));
        response.put("st", SUCCESS);
        return response;
    }

    /**
     * 204 [mobile number, term (1 middle, 2 end), card number, PIN, amount]: the term's whole debt is paid by
     * the card; paying the end term settles the middle term too.
     */
    private JSONObject firstAppMobileBillPayment(JSONArray tags, JSONObject response) throws JSONException {
        String mobile = tags.optString(0);
        String term = tags.optString(1);
        String card = tags.optString(2);
        long amount = tags.optLong(4);
        if (!mobile.matches("09\\d{9}") || !(term.equals("1") || term.equals("2"))) {
            return failure(response, "invalid mobile number or term");
        }
        if (!card.matches("\\d{16}") || tags.optString(3).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        long[] debts = firstAppMobileDebts(mobile);
        long owed = term.equals("1") ? debts[0] : debts[1];
        if (owed == 0 || amount != owed) {
            return failure(response, "the amount does not match the debt of " + mobile);
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        if (term.equals("1")) {
            debts[0] = 0;
            debts[1] -= amount;
        } else {
            debts[0] = 0;
            debts[1] = 0;
        }
        response.put("ds", "Bill of " + mobile + " is paid: " + amount + " Rials, trace " + nextFirstAppTrace++);
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the first app's internet screen: ADSL debt asked by tags (302 [provider, account]) and paid (207),
    // WiMax charged with any amount (206); tags [provider, account, card number, PIN, amount] ----

    // ---- the first app's tele payment: the merchants it can name (321 [language]), a recipient code asked
    // (303 [code]) and paid (209 [recipient name, payment id, distributor mobile, card number, PIN, amount]) ----

    static final int FIRST_APP_TELE_MERCHANTS = 321;
    static final int FIRST_APP_TELE_INQUIRY = 303;
    static final int FIRST_APP_TELE_PAYMENT = 209;

    /**
     * The recipients by code: name, payment id status, distributor mobile status (1 no need, 2 optional,
     * 3 required), amount status (1 fixed, 2 the payer's, 3 can't be paid) and fixed amount.
     */
    private static final String[][] FIRST_APP_TELE_RECIPIENTS = {
            {"1234567", "Aspard Coffee", "2", "1", "2", ""},
            {"7654321", "Tehran Taxi", "3", "3", "1", "45000"},
            {"1111111", "Closed Shop", "1", "1", "3", ""},
    };

    /** What each recipient (by name) received from the first app's tele payments. */
    private final Map<String, Long> firstAppTeleReceived = new HashMap<>();

    private static String[] firstAppTeleRecipient(String codeOrName) {
        for (String[] recipient : FIRST_APP_TELE_RECIPIENTS) {
            if (recipient[0].equals(codeOrName) || recipient[1].equals(codeOrName)) {
                return recipient;
            }
        }
        return null;
    }

    /** The merchants a tele payment can name, as "id;code;name" lines. */
    private JSONObject firstAppTeleMerchants(JSONObject response) throws JSONException {
        response.put("ds", "1;8101;Branch north\n2;8102;Branch south\n");
        response.put("st", SUCCESS);
        return response;
    }

    /** The recipient of a code, in the tele inquiry's values (server data, cvv2, payment id, mobile, card, code, name, logo, description, amount status, amount). */
    private JSONObject firstAppTeleInquiry(JSONArray tags, JSONObject response) throws JSONException {
        String[] recipient = firstAppTeleRecipient(tags.optString(0));
        if (recipient == null) {
            return failure(response, "no recipient with code " + tags.optString(0));
        }
        JSONArray values = new JSONArray().put("tele-" + recipient[0]).put("1").put(recipient[2]).put(recipient[3])
                .put("").put(recipient[0]).put(recipient[1]).put("").put("").put(recipient[4]).put(recipient[5]);
        response.put("ds", recipient[4].equals("3") ? recipient[1] + " can not be paid now" : "Recipient " + recipient[1]);
        response.put("ed", values);
        response.put("st", SUCCESS);
        return response;
    }

    /** A tele payment: the recipient's required payment id and mobile given, a fixed amount kept; the card pays it. */
    private JSONObject firstAppTelePayment(JSONArray tags, JSONObject response) throws JSONException {
        String[] recipient = firstAppTeleRecipient(tags.optString(0));
        String card = tags.optString(3);
        long amount = tags.optLong(5);
        if (recipient == null || recipient[4].equals("3")) {
            return failure(response, "unknown recipient " + tags.optString(0));
        }
        if ((recipient[2].equals("3") && tags.optString(1).isEmpty())
                || (recipient[3].equals("3") && !tags.optString(2).matches("09\\d{9}"))) {
            return failure(response, "payment id or distributor mobile missing");
        }
        if (!card.matches("\\d{16}") || tags.optString(4).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (amount <= 0 || (recipient[4].equals("1") && amount != Long.parseLong(recipient[5]))) {
            return failure(response, "invalid amount " + amount);
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        long total = firstAppTeleReceived.getOrDefault(recipient[1], 0L) + amount;
        firstAppTeleReceived.put(recipient[1], total);
        response.put("ds", "Paid " + amount + " Rials to " + recipient[1] + " (received in all: " + total + "), trace "
                + nextFirstAppTrace++);
        response.put("st", SUCCESS);
        return response;
    }

    static final int FIRST_APP_ADSL_PAYMENT = 207;
    static final int FIRST_APP_WIMAX_CHARGE = 206;

    /** The credit charged to each WiMax account ("provider:account"). */
    private final Map<String, Long> firstAppWimaxCredit = new HashMap<>();

    /** 302 [provider, account]: a known ADSL account's debt and client as the answer's values; another is refused. */
    private JSONObject firstAppAdslInquiry(JSONArray tags, JSONObject response) throws JSONException {
        String[] account = adslAccounts.get(tags.optString(0) + ":" + tags.optString(1));
        if (account == null) {
            return failure(response, "no ADSL account " + tags.optString(1) + " at provider " + tags.optString(0));
        }
        response.put("ds", "ADSL account " + tags.optString(1));
        response.put("ed", new JSONArray().put(account[0]).put(account[1]));
        response.put("st", SUCCESS);
        return response;
    }

    /** 207 pays an ADSL account's whole debt (then it owes nothing); 206 adds any amount to a WiMax account's credit. */
    private JSONObject firstAppInternetPayment(int code, JSONArray tags, JSONObject response) throws JSONException {
        String key = tags.optString(0) + ":" + tags.optString(1);
        String card = tags.optString(2);
        long amount = tags.optLong(4);
        if (!card.matches("\\d{16}") || tags.optString(3).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (amount <= 0) {
            return failure(response, "invalid amount");
        }
        String[] account = adslAccounts.get(key);
        if (code == FIRST_APP_ADSL_PAYMENT && (account == null || Long.parseLong(account[0]) != amount)) {
            return failure(response, "the amount does not match the debt of ADSL account " + tags.optString(1));
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        if (code == FIRST_APP_ADSL_PAYMENT) {
            account[0] = "0";
            response.put("ds", "ADSL account " + tags.optString(1) + " is paid: " + amount + " Rials, trace " + nextFirstAppTrace++);
        } else {
            long credit = firstAppWimaxCredit.getOrDefault(key, 0L) + amount;
            firstAppWimaxCredit.put(key, credit);
            response.put("ds", "WiMax account " + tags.optString(1) + " is charged " + amount + " Rials (charged in all: " + credit + "), trace " + nextFirstAppTrace++);
        }
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the turnover inquiry (TurnoverInquiryActivity, paid on the payment screen: op 231) ----

    static final int TURNOVER = 231;

    /** Each registered app's card account rows, by its app id, in the order they happened. */
    private final Map<Long, java.util.List<JSONObject>> turnovers = new HashMap<>();

    /**
     * Records a row of the card account of the app with this id: a deposit (type 1) or a withdrawal
     * (type 2) of this amount, its description and date; its tracking code is given here.
     */
    public synchronized void cardTurnover(long appId, int type, long amount, String desc, String date) throws JSONException {
        turnovers.computeIfAbsent(appId, id -> new java.util.ArrayList<>()).add(new JSONObject()
                .put("type", type).put("amount", amount).put("desc", desc).put("date", date)
                .put("track", String.valueOf(nextReference++)));
    }

    /**
     * A turnover inquiry paid by card (the card's PIN2 in "nn"): "ej" {sop: 1 no statement, 2 the
     * statement asked for, 3 not offered}. Answered with the reference and "ej" {items: the rows, each
     * with the balance after it, aNumber the account, balance, desc, bpdesc when the statement was
     * asked for}; the fee ("ao") is the last row.
     */
    private synchronized JSONObject turnover(JSONObject request, JSONObject in, JSONObject response) throws JSONException {
        Account account = holderOf(request);
        if (account == null) {
            return failure(response, "invalid access token");
        }
        if (new JSONObject(request.optString("nn", "{}")).optString("pin").isEmpty()) {
            return failure(response, "the card's PIN2 is missing");
        }
        long fee = request.optLong("ao");
        String reference = String.valueOf(nextReference++);
        java.util.List<JSONObject> rows = turnovers.computeIfAbsent(account.appId, id -> new java.util.ArrayList<>());
        if (fee > 0) {
            rows.add(new JSONObject().put("type", 2).put("amount", fee).put("desc", "Turnover inquiry fee")
                    .put("date", java.time.LocalDate.now().toString()).put("track", reference));
        }
        JSONArray items = new JSONArray();
        long balance = 0;
        for (JSONObject row : rows) {
            balance += row.getInt("type") == 1 ? row.getLong("amount") : -row.getLong("amount");
            items.put(new JSONObject(row.toString()).put("aBalance", String.valueOf(balance)));
        }
        JSONObject out = new JSONObject().put("items", items)
                .put("aNumber", String.format("%013d", account.appId)).put("balance", String.valueOf(balance))
                .put("desc", items.length() + " transaction(s)");
        if (in.optInt("sop") == 2) {
            out.put("bpdesc", "The statement is sent to your registered address");
        }
        response.put("st", SUCCESS);
        response.put("rn", reference);
        response.put("am", fee);
        response.put("ej", out);
        return response;
    }
    // ---- the first app's mortgage loan: a loan asked by its id (305 [loan id]) and its installment paid by card
    // (208 [amount, borrower name, borrower id, card number, PIN, amount]) ----

    static final int FIRST_APP_MORTGAGE_INQUIRY = 305;
    static final int FIRST_APP_MORTGAGE_PAYMENT = 208;

    /** The installment each borrower (by borrower id) owes, kept as a loan is asked; 0 once it is paid. */
    private final Map<String, Long> firstAppMortgageDue = new HashMap<>();
    private final Map<String, String> firstAppMortgageBorrowers = new HashMap<>();

    /**
     * 305 [loan id]: a loan id of 8 to 12 digits not ending in 0000 is a loan whose installment is 500,000
     * rials plus 1,000 for each of its last three digits' value; its borrower's id is "88" and the id's last
     * six digits. The answer's value is "<MORTGAGE>" with AMOUNT, CUSTOMER_NAME and CUSTOMER_ID.
     */
    private JSONObject firstAppMortgageInquiry(JSONArray tags, JSONObject response) throws JSONException {
        String loan = tags.optString(0);
        if (!loan.matches("\\d{8,12}") || loan.endsWith("0000")) {
            return failure(response, "Mortgage loan not found");
        }
        String borrowerId = "88" + loan.substring(loan.length() - 6);
        String name = "Borrower " + loan.substring(loan.length() - 4);
        long due = firstAppMortgageDue.computeIfAbsent(borrowerId,
                id -> 500000 + Long.parseLong(loan.substring(loan.length() - 3)) * 1000);
        if (due == 0) {
            return failure(response, "The installment of loan " + loan + " is paid");
        }
        firstAppMortgageBorrowers.put(borrowerId, name);
        response.put("ds", "Mortgage loan " + loan);
        response.put("ed", new JSONArray().put("<MORTGAGE><AMOUNT>" + due + "</AMOUNT><CUSTOMER_NAME>" + name
                + "</CUSTOMER_NAME><CUSTOMER_ID>" + borrowerId + "</CUSTOMER_ID></MORTGAGE>"));
        response.put("st", SUCCESS);
        return response;
    }

    /** 208: the borrower's whole installment is paid by the card; it is then owed no more. */
    private JSONObject firstAppMortgagePayment(JSONArray tags, JSONObject response) throws JSONException {
        String borrowerId = tags.optString(2);
        String card = tags.optString(3);
        long amount = tags.optLong(5);
        Long due = firstAppMortgageDue.get(borrowerId);
        if (due == null || !tags.optString(1).equals(firstAppMortgageBorrowers.get(borrowerId))) {
            return failure(response, "unknown borrower " + borrowerId);
        }
        if (!card.matches("\\d{16}") || tags.optString(4).length() < 5) {
            return failure(response, "invalid card or PIN");
        }
        if (due == 0 || amount != due || tags.optLong(0) != due) {
            return failure(response, "the amount does not match the installment of " + borrowerId);
        }
        if (!firstAppDebit(card, amount)) {
            return failure(response, "insufficient balance");
        }
        firstAppMortgageDue.put(borrowerId, 0L);
        response.put("ds", "Installment of " + tags.optString(1) + " is paid: " + amount + " Rials, trace "
                + nextFirstAppTrace++);
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the first app's customer care (111 [message]) and the main menu's advertisement (1552 [language]) ----

    /** The messages customer care has received from the first app, in order. */
    private final java.util.List<String> firstAppCustomerCareMessages = new java.util.ArrayList<>();

    /** 111 [message]: an empty message is refused; another is kept and answered with its ticket number. */
    private JSONObject firstAppCustomerCare(JSONArray tags, JSONObject response) throws JSONException {
        String message = tags.optString(0).trim();
        if (message.isEmpty()) {
            return failure(response, "empty message");
        }
        firstAppCustomerCareMessages.add(message);
        response.put("ds", "Customer care received your message (ticket " + firstAppCustomerCareMessages.size()
                + ") and will answer you soon");
        response.put("st", SUCCESS);
        return response;
    }

    /** 1552 [language]: the advertisement of the main menu, in that language ("fa" or "en"). */
    private JSONObject firstAppAd(JSONArray tags, JSONObject response) throws JSONException {
        String language = tags.optString(0);
        if (!language.equals("fa") && !language.equals("en")) {
            return failure(response, "no advertisement in " + language);
        }
        response.put("ds", "");
        response.put("ed", new JSONArray().put(language.equals("fa") ? "\u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0628\u062f\u0648\u0646 \u06a9\u0627\u0631\u0645\u0632\u062f"
                : "Pay your bills with no fee"));
        response.put("st", SUCCESS);
        return response;
    }

    // ---- the international flight settings (the flight search forms: sync 214.1.1) -----------

    /** The international flight settings' sync number. */
    static final String INTER_FLIGHT_SETTINGS_SYNC = "214.1.1";

    /**
     * The international flight settings, published as version "1.0.0": the cabin classes a search
     * may ask for ("classes": short and long name, "id" the class the search sends as "cls", as op
     * 396 prices them: 0 economy to 3 first) and the default one ("defaultClass").
     */
    private JSONObject interFlightSettings(JSONObject response, String syncNo, String held) throws JSONException {
        String[][] classes = {{"0", "Economy", "Economy class"}, {"1", "Premium", "Premium economy"},
                {"2", "Business", "Business class"}, {"3", "First", "First class"}};
        JSONArray list = new JSONArray();
        for (String[] cabin : classes) {
            list.put(new JSONObject().put("id", cabin[0]).put("shName", cabin[1]).put("lngName", cabin[2]));
        }
        String data = new JSONObject().put("international",
                new JSONObject().put("classes", list).put("defaultClass", "0")).toString();
        return syncAnswer(response, syncNo, "1.0.0", held, data);
    }

    // ---- the civil registry's name inquiry (op 165): the older train passenger page asks the names of an Iranian passenger
    static final int NAME_BY_NATIONAL_CODE = 165;

    /** The persons the civil registry knows: national code to Persian birth date (yyyyMMdd), first and last name, gender. */
    private final Map<String, String[]> registryPersons = new HashMap<>();

    /** A person the civil registry knows; gender 1 male, 2 female. */
    public synchronized void registryPerson(String nationalCode, String persianBirthDate, String firstName, String lastName, int gender) {
        registryPersons.put(nationalCode, new String[]{persianBirthDate, firstName, lastName, String.valueOf(gender)});
    }

    /** The names of the person with this national code ("nc") and birth date ("bd"); anything else is refused. */
    private JSONObject nameByNationalCode(JSONObject response, JSONObject in) throws JSONException {
        String[] person = registryPersons.get(in.optString("nc"));
        if (person == null || !person[0].equals(in.optString("bd"))) {
            return failure(response, "No person with this national code and birth date");
        }
        response.put("st", SUCCESS);
        response.put("ej", new JSONObject().put("fn", person[1]).put("ls", person[2]).put("gd", Integer.parseInt(person[3])));
        return response;
    }
}
