// Stand-in for the CBPS HCE card SDK (com.isc.cbps), an outside contactless-payment SDK that no
// registry serves. Only the members the app calls. It talks to the card servers (SMP and TSP) only
// through the messages it builds and the answers it is handed back (the app's back end relays
// them; the back-end stand-in answers them as the card servers). Its messages are JSON text, with
// no card-server encryption. What it keeps (the SMP session's user, the wallet PIN's hash, the
// device key the enrolment gives, the card tokens it holds) lives in the app's private preferences
// file "cbps_sdk", as the SDK keeps its keys on the device; the sign-in lasts as long as the app's
// process. A token's payment keys come from the key replenishment (app.crypto.SecureCodec); the
// session counts those left. A tap and the SDK's own QR code fail with UnsupportedOperationException
// (ObmemexClient turns that into a failed Result), and there are no stored contactless transactions.
package com.isc.cbps;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.SecureCodec;
import app.payment.CardApi;
import app.payment.SmpException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CbpsSdk {

    private static final Transactions TRANSACTIONS = new Transactions();
    private static final CardApi SESSION = new Session();

    private CbpsSdk() {
    }

    /** The SDK's transaction store. */
    public static Transactions b() {
        return TRANSACTIONS;
    }

    /** The TSP client for the given TRID. */
    public static SecureCodec c(String trid) {
        return new SecureCodec(trid);
    }

    /** The SMP session. */
    public static CardApi getPaymentService() {
        return SESSION;
    }

    /** What the SDK keeps on the device: the app's private preferences file "cbps_sdk". */
    public static SharedPreferences store() {
        return com.cyvirel.app.App.getAppContext().getSharedPreferences("cbps_sdk", Context.MODE_PRIVATE);
    }

    /** One message to a card server: JSON text. */
    public static byte[] message(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One card server's answer: JSON text; anything else is refused. */
    public static JSONObject answer(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new SmpException("Not a card server answer");
        }
    }

    /** One stored contactless transaction. */
    public static final class Entry {
        public long id;
        public long amount;
        public int title;
        public int status;
    }

    public static final class Transactions {
        public List<Entry> loadEntries(String tokenUniqueReference) {
            return Collections.emptyList();
        }
    }

    private static final class Session implements CardApi {
        /** The apps (processes) whose user signed in: by the PIN or by the stored device key. */
        private static final Map<Context, Boolean> SIGNED_IN = new WeakHashMap<>();

        private static UnsupportedOperationException unavailable() {
            return new UnsupportedOperationException("The CBPS card SDK stand-in does not do this");
        }

        private static String hash(String pin) {
            try {
                return Base64.getEncoder().encodeToString(
                        MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new SmpException(e.getMessage());
            }
        }

        private static void signIn(boolean signedIn) {
            synchronized (SIGNED_IN) {
                SIGNED_IN.put(com.cyvirel.app.App.getAppContext(), signedIn);
            }
        }

        private static JSONObject request(String kind, String userId) {
            try {
                return new JSONObject().put("kind", kind).put("userId", userId);
            } catch (JSONException e) {
                throw new SmpException(e.getMessage());
            }
        }

        /** An answer of the given kind for the session's user (or the given one). */
        private static JSONObject answerFor(byte[] data, String kind, String userId) {
            JSONObject answer = answer(data);
            if (!kind.equals(answer.optString("kind")) || userId == null || !userId.equals(answer.optString("userId"))) {
                throw new SmpException("The SMP answer is not for this session");
            }
            return answer;
        }

        /** Starts the SMP session for the user: the init message the SMP answers. */
        @Override public byte[] register(String userId, byte[] key) {
            store().edit().putString("pendingUser", userId).apply();
            return message(request("smpInit", userId));
        }

        /** The SMP's answer to the init message: the session is set up for its user. */
        @Override public void processData(byte[] data) {
            SharedPreferences store = store();
            answerFor(data, "smpInit", store.getString("pendingUser", null));
            store.edit().putString("sessionUser", store.getString("pendingUser", null)).remove("pendingUser").apply();
        }

        /** Enrols the app in CBPS under the wallet PIN: the enrolment message (the PIN stays here). */
        @Override public byte[] enroll(String userId, String ssn, String pin) {
            if (!isInitialized() || !userId.equals(store().getString("sessionUser", null))) {
                throw new SmpException("The SMP session is not initialised for this user");
            }
            store().edit().putString("pendingPin", hash(pin)).apply();
            try {
                return message(request("cbpsEnroll", userId).put("ssn", ssn));
            } catch (JSONException e) {
                throw new SmpException(e.getMessage());
            }
        }

        /** The CBPS answer to the enrolment: the device key it gives; the user is signed in. */
        @Override public void applyResponse(byte[] data) {
            SharedPreferences store = store();
            JSONObject answer = answerFor(data, "cbpsEnroll", store.getString("sessionUser", null));
            String deviceKey = answer.optString("deviceKey");
            if (deviceKey.isEmpty() || !store.contains("pendingPin")) {
                throw new SmpException("The CBPS enrolment answer gives no device key");
            }
            store.edit().putString("deviceKey", deviceKey).putString("pin", store.getString("pendingPin", null))
                    .remove("pendingPin").apply();
            signIn(true);
        }

        /** The device key the CBPS enrolment gave (what signs the user in later). */
        @Override public byte[] publicKey() {
            String deviceKey = store().getString("deviceKey", null);
            if (deviceKey == null) {
                throw new SmpException("The app is not enrolled in CBPS");
            }
            return Base64.getDecoder().decode(deviceKey);
        }

        /** Signs the user in by the wallet PIN. */
        @Override public void authenticate(String userId, String pin) {
            SharedPreferences store = store();
            if (!isActive() || !userId.equals(store.getString("sessionUser", null))
                    || !hash(pin).equals(store.getString("pin", null))) {
                signIn(false);
                throw new SmpException("Wrong PIN");
            }
            signIn(true);
        }

        /** Signs the user in by the device key stored for it (the tag names the user). */
        @Override public void writeTagged(String tag, byte[] data, int mode) {
            if (!isActive() || tag == null || !tag.equals(store().getString("sessionUser", null))
                    || !java.util.Arrays.equals(data, publicKey())) {
                throw new SmpException("The stored key does not sign this user in");
            }
            signIn(true);
        }

        /** The SMP's answer to the PIN change message: the new PIN (kept as its hash) replaces the old. */
        @Override public void complete(byte[] data) {
            SharedPreferences store = store();
            answerFor(data, "changePin", store.getString("sessionUser", null));
            if (!store.contains("pendingNewPin")) {
                throw new SmpException("No PIN change is pending");
            }
            store.edit().putString("pin", store.getString("pendingNewPin", null)).remove("pendingNewPin").apply();
        }

        /** Changes the wallet PIN of the signed-in user: the change message the SMP answers (the PIN stays here). */
        @Override public byte[] changePin(String newPin) {
            if (!isConnected()) {
                throw new SmpException("The user is not signed in");
            }
            store().edit().putString("pendingNewPin", hash(newPin)).apply();
            return message(request("changePin", store().getString("sessionUser", null)));
        }
        @Override public byte[] generateQrCodePayload(String tokenUniqueReference, int amount, long timestamp) { throw unavailable(); }
        @Override public byte[] generateQrCodePayload(String tokenUniqueReference) { throw unavailable(); }
        /** The payment keys left for a token the SDK holds, for the signed-in user. */
        @Override public int countRemaining(String tokenUniqueReference, long timestamp) {
            if (!isConnected()) {
                throw new SmpException("The user is not signed in");
            }
            if (!store().contains("token:" + tokenUniqueReference)) {
                throw new SmpException("No such card token");
            }
            return store().getInt("keys:" + tokenUniqueReference, 0);
        }

        /** The SMP session is set up. */
        @Override public boolean isInitialized() { return store().contains("sessionUser"); }

        /** The app is enrolled in CBPS (it holds a device key). */
        @Override public boolean isActive() { return store().contains("deviceKey"); }

        /** The user is signed in. */
        @Override public boolean isConnected() {
            synchronized (SIGNED_IN) {
                return Boolean.TRUE.equals(SIGNED_IN.get(com.cyvirel.app.App.getAppContext()));
            }
        }

        /** Wipes the session: the user, PIN, device key and card tokens. */
        @Override public void reset() {
            store().edit().clear().apply();
            signIn(false);
        }

        /** Signs the user out. */
        @Override public void close2() { signIn(false); }
    }
}
