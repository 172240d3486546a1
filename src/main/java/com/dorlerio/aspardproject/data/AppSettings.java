package com.dorlerio.aspardproject.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.cyvirel.app.App;

import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;
import java.util.Locale;

import f.j.a.b.BuildSettings;

/**
 * The first app's settings held for the running process: the screen in front, and the app's language applied to a screen.
 */
public final class AppSettings {
    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    /** Where the chosen language ("fa" or "en") is kept in the app's default preferences. */
    public static final String LANGUAGE_KEY = "language";
    /** Where the splash screens keep the push registration id (in the SplashScreen preferences). */
    public static final String registrationIdKey = "registration_id";
    public static final String REGISTRATION_ID_KEY = registrationIdKey;
    /** How long an activation code sent by SMS stays valid, from its sending. */
    public static final long ACTIVATION_CODE_LIFETIME = 120000L;
    /** The installed version's code, filled when the app starts. */
    public static int appVersionCode;
    private static SharedPreferences preferences;
    private static boolean serverMode;
    private static long activationCodeSentAt;

    private AppSettings() {
    }

    /** The kind of service a bill payment pays (its request code). */
    public static final int BILL_PAYMENT_SERVICE = 205;
    /** The kind of service a direct mobile charge pays (its request code). */
    public static final int CHARGE_SERVICE = 203;
    /** The history of card numbers paid with (offered when a card number is typed). */
    public static final String CARD_NUMBER_TYPE = "card_number_history";
    /** The card history as the balance screen names it. */
    public static final String CARD_TYPE = CARD_NUMBER_TYPE;
    /** The history of bill ids paid. */
    public static final String billIdHistoryKey = "bill_id_history";

    /** The payment being prepared: set by the screen that fills it, sent by the card screen. */
    private static PaymentRequest pendingRequest;
    private static String[] requestParams = new String[0];
    private static String selectedCardNumber = "";
    private static String paymentTitle = "";
    private static String paymentDetails = "";
    private static String amountDetails = "";
    private static String receiptTitle = "";
    private static String receiptDetails = "";

    /** Opens the first app's settings (its own preferences file). */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("first_app_settings", Context.MODE_PRIVATE);
    }

    /** The settings of the running app. */
    private static SharedPreferences preferences() {
        init(App.getContext());
        return preferences;
    }

    private static String screenTitle = "";
    private static String chargeDetails = "";

    /** The title of the screen that prepared the payment. */
    public static void setScreenTitle(String title) {
        screenTitle = title;
    }

    public static String getScreenTitle() {
        return screenTitle;
    }

    /** A charge's mobile number and amount, as its screen words them. */
    public static void setChargeDetails(String details) {
        chargeDetails = details;
    }

    public static String getChargeDetails() {
        return chargeDetails;
    }

    /** The charge to be paid: the card screen sends it as the pending payment. */
    public static void saveChargeRequest(PaymentRequest request) {
        setPendingRequest(request);
    }

    /** The charge's parameters (mobile number, kind of charge), sent before the card's. */
    public static void saveChargeArgs(String[] args) {
        setRequestParams(args);
    }

    public static void setPendingRequest(PaymentRequest request) {
        pendingRequest = request;
    }

    public static PaymentRequest getPaymentRequest() {
        return pendingRequest;
    }

    /** The payment's own parameters (a bill's id and payment id), sent before the card's. */
    public static void setRequestParams(String[] params) {
        requestParams = params;
    }

    public static String[] getPaymentParams() {
        return requestParams;
    }

    /** The provider paid when the card screen pays with the app's own card (none is set in this app). */
    public static String getDefaultProviderId() {
        return "";
    }

    /**
     * Whether a service can be paid with the app's own card instead of the user's ("pay by AP"); no
     * service is listed for it in this app.
     */
    public static boolean isPayByApSupported(int serviceType) {
        return false;
    }

    /** Opens the settings for a screen (as init). */
    public static void loadSettings(Context context) {
        init(context.getApplicationContext());
    }

    /** The card chosen from the suggestions, as the balance screen names it. */
    public static String getSavedCardNumber() {
        return getSelectedCardNumber();
    }

    public static void setCardNumber(String cardNumber) {
        setSelectedCardNumber(cardNumber);
    }

    /** What a network error names first: the screen that was sending. */
    public static String getNetworkErrorTitle() {
        return screenTitle;
    }

    /** What a network error names next: what was being paid. */
    public static String getNetworkErrorMessage() {
        return paymentDetails;
    }

    /** Card suggestions for a card field, as the balance screen names them. */
    public static void bindCardInput(Activity activity, AutoCompleteTextView field, ImageView icon, String key, View next) {
        setupAutoComplete(activity, field, icon, key, next);
    }

    public static void setSelectedCardNumber(String cardNumber) {
        selectedCardNumber = cardNumber;
    }

    public static String getSelectedCardNumber() {
        return selectedCardNumber;
    }

    public static void setPaymentTitle(String title) {
        paymentTitle = title;
    }

    public static String getPaymentTitle() {
        return paymentTitle;
    }

    /** What is paid (the payment's details), shown on the card screen under the title. */
    public static void setPaymentDetails(String details) {
        paymentDetails = details;
    }

    public static String getPaymentDescription() {
        return paymentDetails;
    }

    public static void setAmountDetails(String details) {
        amountDetails = details;
    }

    public static String getAmountDetails() {
        return amountDetails;
    }

    public static void setReceiptTitle(String title) {
        receiptTitle = title;
    }

    public static String getReceiptTitle() {
        return receiptTitle;
    }

    public static void setReceiptDetails(String details) {
        receiptDetails = details;
    }

    public static String getReceiptDetails() {
        return receiptDetails;
    }

    /** The values kept under a history key, the latest first. */
    public static List<String> getHistory(String key) {
        List<String> values = new ArrayList<String>();
        for (String value : preferences().getString(key, "").split("\n")) {
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }

    /** Keeps a value under a history key (once, the latest first). */
    public static void addToHistory(String key, String value) {
        List<String> values = getHistory(key);
        values.remove(value);
        values.add(0, value);
        StringBuilder joined = new StringBuilder();
        for (String v : values) {
            joined.append(v).append('\n');
        }
        preferences().edit().putString(key, joined.toString()).apply();
    }

    /** Forgets the values kept under a history key. */
    public static void clearHistory(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * Offers the values kept under a history key as the field's suggestions. Choosing a card number
     * selects it (the card screen sends it as chosen) and shows its bank; choosing any value moves on to
     * the next field.
     */
    public static void setupAutoComplete(Activity activity, final AutoCompleteTextView field, final ImageView icon,
                                         final String key, final View next) {
        field.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, getHistory(key)));
        field.setThreshold(1);
        field.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = (String) parent.getItemAtPosition(position);
                if (CARD_NUMBER_TYPE.equals(key)) {
                    setSelectedCardNumber(value);
                    if (icon != null) {
                        icon.setImageResource(AppPreferences.getBankLogoResourceByCardNo(value));
                    }
                }
                if (next != null) {
                    next.requestFocus();
                }
            }
        });
    }

    /** The history of mobile numbers charged (offered when a mobile number is typed). */
    public static final String contactSuggestions = "mobile_number_history";
    /** The kind of service a charge code (PIN charge) pays (its request code). */
    public static final int CODE_CHARGE_SERVICE = 202;
    /** The kind of service a donation pays (its request code). */
    public static final int CHARITY_SERVICE = 210;
    /** Where the charity list last received is kept. */
    private static final String CHARITIES_KEY = "charities_data";

    /** Records the screen in front, as the charge screens name it. */
    public static void attach(Activity activity) {
        setCurrentActivity(activity);
    }

    /** History suggestions for a field, as the charge screens name them. */
    public static void attachAutoComplete(Activity activity, AutoCompleteTextView field, ImageView icon, String key,
                                          View next) {
        setupAutoComplete(activity, field, icon, key, next);
    }

    /** The kind of service an internet package pays (its request code). */
    public static final int PACKAGE_SERVICE = 211;

    /** The payment's screen title as last set, as the package screen reads it. */
    public static String title() {
        return getScreenTitle();
    }

    /** The payment's screen title, as the charge screens name it. */
    public static void title(String title) {
        setScreenTitle(title);
    }

    /** What is paid, as the charge screens name it. */
    public static void setDetails(String details) {
        setPaymentDetails(details);
    }

    /** The charge's summary, as the charge screens name it. */
    public static void setSummary(String summary) {
        setChargeDetails(summary);
    }

    /** The amount's line, as the charge screens name it. */
    public static void setPrice(String price) {
        setAmountDetails(price);
    }

    /** The payment to be sent by the card screen, as the charge screens name it. */
    public static void setRequest(PaymentRequest request) {
        setPendingRequest(request);
    }

    /** The app's own mobile number (the one it registered with; empty before). */
    public static String getMobileNumber() {
        return App.getComponent().getSettingsStore().getString("mo", "");
    }

    /** The charity list the server last sent (empty before the first). */
    public static String getCharitiesData() {
        return preferences().getString(CHARITIES_KEY, "");
    }

    public static void setCharitiesData(String data) {
        preferences().edit().putString(CHARITIES_KEY, data).apply();
    }

    /** The address of the server the app sends to (the first of the build's server addresses). */
    public static String getServerAddress(Context context) {
        return BuildSettings.serverUrls.length > 0 ? BuildSettings.serverUrls[0] : BuildSettings.DEFAULT_SERVER_URL;
    }

    /** Whether the app talks to the live server. */
    public static void setServerMode(boolean live) {
        serverMode = live;
    }

    public static boolean isServerMode() {
        return serverMode;
    }

    /** The app's client id: the id the server gave this installation ("ap" in the app's settings), 0 before it has one. */
    public static long getClientId() {
        return App.getComponent().getSettingsStore().getLong("ap", 0L);
    }

    /** Records when the server was asked to send an activation code. */
    public static void setActivationCodeSentAt(Date sentAt) {
        activationCodeSentAt = sentAt.getTime();
    }

    /** How long (ms) the last activation code sent stays valid after now; 0 once it has run out. */
    public static long getRemainingTime(Date now) {
        return Math.max(0L, activationCodeSentAt + ACTIVATION_CODE_LIFETIME - now.getTime());
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** Whether one of the app's screens is open (the screen in front is still there and not closing). */
    public static boolean isAppRunning() {
        Activity activity = currentActivity.get();
        return activity != null && !activity.isFinishing();
    }

    /** Shows the screen in the app's language (the one the app's language settings hold). */
    public static void applyLanguage(Activity activity) {
        Locale locale = new Locale(App.getLanguageManager().getCurrentLanguage());
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
    private static String cardHolderInput = "";
    private static String cardExpiryInput = "";

    /** The screen last paused (the one the screen in front was opened from); recorded as a screen pauses. */
    public static Activity getLastActivity() {
        Activity activity = lastActivity.get();
        return activity != null ? activity : getCurrentActivity();
    }

    public static void setLastActivity(Activity activity) {
        lastActivity = new WeakReference<Activity>(activity);
    }

    /** The card number being typed on the card screen (the card selected there). */
    public static void setCardNumberInput(String cardNumber) {
        setSelectedCardNumber(cardNumber);
    }

    /** The card holder's name being typed on the card screen. */
    public static void setCardHolderInput(String holder) {
        cardHolderInput = holder;
    }

    /** The card's expiry being typed on the card screen. */
    public static void setCardExpiryInput(String expiry) {
        cardExpiryInput = expiry;
    }

    /** The merchant code the merchant screens work on (0 before the user gives one). */
    public static long getMerchantCode() {
        return preferences().getLong("merchant_code", 0L);
    }

    public static void setMerchantCode(long merchantCode) {
        preferences().edit().putLong("merchant_code", merchantCode).apply();
    }

    /** The activation by USSD the server last gave (its id, code, code to dial and validity in seconds). */
    public static void setVerification(String id, long code, String dialCode, long timeoutSeconds) {
        preferences().edit().putString("a_id", id).putLong("a_code", code).putString("a_dial_code", dialCode)
                .putLong("a_valid_time", timeoutSeconds).apply();
    }

    /** The activation's id (sent as "2;id" to activate); "0" before the server gave one. */
    public static String getRegistrationCode() {
        return preferences().getString("a_id", "0");
    }

    /** The activation's code (sent with its id to activate); 0 before the server gave one. */
    public static long getRegistrationNumber() {
        return preferences().getLong("a_code", 0L);
    }

    /** The code the user dials to activate; empty when none is held. */
    public static String getDialCode() {
        return preferences().getString("a_dial_code", "");
    }

    /** How long (seconds) an activation holds before a new one is asked for. */
    public static long getVerificationTimeout() {
        return preferences().getLong("a_valid_time", 0L);
    }

    public static long getLastVerificationRequestTime() {
        return preferences().getLong("last_verification_time", 0L);
    }

    public static void setLastVerificationRequestTime(long time) {
        preferences().edit().putLong("last_verification_time", time).apply();
    }

    /** The activation is done: the code, dial code and validity held are forgotten. */
    public static void clearVerification() {
        preferences().edit().putLong("a_code", 0L).putString("a_dial_code", "").putLong("a_valid_time", 0L).apply();
    }

    /** Back is refused while the app waits for its activation (an activation code is held). */
    public static boolean isBackDisabled() {
        return getRegistrationNumber() != 0L;
    }

    /** The history of WiMax and ADSL account ids paid (offered when an account id is typed). */
    public static final String INTERNET_ACCOUNT_ID_TYPE = "internet_account_id_history";

    private static String inquiryDescription = "";

    /** What the last inquiry said of the account asked (its client), for the payment's receipt. */
    public static void setInquiryDescription(String description) {
        inquiryDescription = description;
    }

    public static String getInquiryDescription() {
        return inquiryDescription;
    }

    /** The saved inputs of one kind (its history key), the latest first. */
    public static String[] getDataItems(String type) {
        List<String> items = getHistory(type);
        return items.toArray(new String[items.size()]);
    }

    /** Forgets the saved inputs of one kind. */
    public static void clearData(String type) {
        clearHistory(type);
    }

    /** The name of a kind of saved input (its history key), as the input management screen lists it. */
    public static String getTypeName(Context context, String type) {
        String[] names = context.getResources().getStringArray(com.dorlerio.aspardproject.app.R.array.data_types);
        if (contactSuggestions.equals(type)) {
            return names[0];
        } else if (INTERNET_ACCOUNT_ID_TYPE.equals(type)) {
            return names[1];
        } else if (billIdHistoryKey.equals(type)) {
            return names[2];
        } else if (CARD_TYPE.equals(type)) {
            return context.getString(com.dorlerio.aspardproject.app.R.string.first_app_card_numbers);
        }
        return type;
    }

    /** The alias (nick name) given to a saved input; empty when it has none. */
    public static String getAliasName(String input) {
        return preferences().getString("alias_" + input, "");
    }

    public static void setAliasName(String input, String alias) {
        preferences().edit().putString("alias_" + input, alias).apply();
    }

    /** The saved input chosen as the default of its kind; empty when none is. */
    public static String getDefaultValue(String type) {
        return preferences().getString("default_" + type, "");
    }

    public static void setDefaultValue(String type, String input) {
        preferences().edit().putString("default_" + type, input).apply();
    }

    /** The logo of a saved card's bank. */
    public static int getBankIconRes(String cardNumber) {
        return AppPreferences.getBankLogoResourceByCardNo(cardNumber);
    }

    /** The history of tele payment recipient codes (offered when a code is typed). */
    public static final String AUTO_COMPLETE_ITEMS = "recipient_code_history";
    /** Where the tele payment's merchant list last received is kept. */
    private static final String MERCHANTS_KEY = "obneto_merchants";

    /** The merchant list last received ("id;code;name" lines); empty before the first. */
    public static String getSavedMerchants() {
        return preferences().getString(MERCHANTS_KEY, "");
    }

    public static void saveMerchants(String data) {
        preferences().edit().putString(MERCHANTS_KEY, data).apply();
    }

    /** The merchant the last tele payment named. */
    public static void saveMerchantName(String name) {
        preferences().edit().putString("obneto_merchant_name", name).apply();
    }

    /** Where the signed-in user's id is kept (empty while no user is signed in). */
    private static final String USER_ID_KEY = "user_id";
    private static boolean mainMenuActive;

    /** The signed-in user's id; empty while no user is signed in. */
    public static String getUserId() {
        return preferences().getString(USER_ID_KEY, "");
    }

    public static void setUserId(String userId) {
        preferences().edit().putString(USER_ID_KEY, userId).apply();
    }

    /** Whether the main menu is the screen in front (set as it comes to the front, cleared as it leaves). */
    public static void setMainMenuActive(boolean active) {
        mainMenuActive = active;
    }

}
