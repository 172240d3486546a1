package app.crypto;

/**
 * Client of the card SDK (HCE contactless payment) as the Obmemex code names it: the SDK's
 * activation method ({@link Entry}), provisioned token ({@link Envelope}) and its permission and
 * response results. Only the types and members the callers name are here.
 */
public class SecureCodec {

    /** An activation method offered for a card. */
    public static class Entry {
        /** The method's value as the back end takes it. */
        public String value;
        /** The token of the card the method is offered for. */
        public String tokenUniqueReference;
        /** The method's kind (the id of an ActivationMethodEnum entry). */
        public int status;
    }

    /** A token provisioned for a card. */
    public static class Envelope {
        /** The provisioned token's reference, by which the card is then addressed. */
        public String tokenUniqueReference;
        /** Until when the token's data is valid. */
        public long timestamp;
        /** The ways the card's issuer offers to activate the token (empty: none needed). */
        public java.util.List<Entry> activationMethods;
        /** The card art's file name the SDK gives the token (the stand-in has none). */
        public String toText() { return null; }
    }

    /** The SDK's answer to a permissions request: the token it provisioned or refreshed. */
    public static class PermissionsEnvelope extends Envelope {
    }

    /** The SDK's answer to a card's enrolment in the TSP. */
    public static class EnrollEnvelope {
        /** The issuer's terms the user must accept before provisioning (empty: none). */
        public String termsAndConditions;
        /** The enrolled card's reference, by which it is provisioned. */
        public String panUniqueReference;
        /** Until when the enrolment is valid. */
        public long expiresAt;
    }

    /** The SDK's answer to a payment request. */
    public static class ResponseEnvelope {
    }

    // The TSP client's calls. The card SDK's stand-in (see com.isc.cbps.CbpsSdk) builds the TSP
    // messages of the app's enrolment, a card's enrolment, its token's provisioning and deletion as
    // JSON text for this client's TRID, and reads the TSP's answers to them; the tokens it was given
    // are kept (with the card's last digits) in the SDK's store. A token's single-use payment keys
    // come from the key replenishment the TSP answers (their count is kept in the SDK's store as
    // "keys:" and the token); a QR payment uses one. The calls of the activation codes fail with
    // UnsupportedOperationException, which ObmemexClient reports as a failure.

    private final String trid;

    public SecureCodec(String trid) {
        this.trid = trid;
    }

    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("The CBPS card SDK stand-in does not do this");
    }

    private org.json.JSONObject request(String kind) throws org.json.JSONException {
        return new org.json.JSONObject().put("kind", kind).put("trid", trid);
    }

    /** The TSP's answer of the given kind for this client's TRID, else null. */
    private org.json.JSONObject answer(byte[] response, String kind) {
        org.json.JSONObject answer = com.isc.cbps.CbpsSdk.answer(response);
        return kind.equals(answer.optString("kind")) && trid.equals(answer.optString("trid")) ? answer : null;
    }

    public byte[] wrapEntry(Entry activationMethod) { throw unavailable(); }

    public byte[] encodeRecord(Entry activationMethod, String activationCode) { throw unavailable(); }

    /** The TSP's answer to a card's enrolment is one for this client. */
    public boolean applyHeader(byte[] response) { return answer(response, "cardEnroll") != null; }

    public EnrollEnvelope parseEnrollResponse(byte[] response) {
        org.json.JSONObject answer = answer(response, "cardEnroll");
        if (answer == null) {
            return null;
        }
        EnrollEnvelope envelope = new EnrollEnvelope();
        envelope.panUniqueReference = answer.optString("panUniqueReference");
        envelope.termsAndConditions = answer.optString("termsAndConditions");
        envelope.expiresAt = answer.optLong("expiresAt");
        return envelope;
    }

    public byte[] encryptKey(String userId) { throw unavailable(); }

    /** The token the TSP provisioned (kept with its card's last digits), else null. */
    public PermissionsEnvelope parseToken(byte[] response) {
        org.json.JSONObject answer = answer(response, "provision");
        if (answer == null || answer.optString("tokenUniqueReference").isEmpty()) {
            return null;
        }
        PermissionsEnvelope envelope = new PermissionsEnvelope();
        envelope.tokenUniqueReference = answer.optString("tokenUniqueReference");
        envelope.timestamp = answer.optLong("validUntil");
        envelope.activationMethods = new java.util.ArrayList<>();
        org.json.JSONArray methods = answer.optJSONArray("activationMethods");
        for (int i = 0; methods != null && i < methods.length(); i++) {
            org.json.JSONObject method = methods.optJSONObject(i);
            Entry entry = new Entry();
            entry.value = method.optString("value");
            entry.status = method.optInt("type");
            entry.tokenUniqueReference = envelope.tokenUniqueReference;
            envelope.activationMethods.add(entry);
        }
        com.isc.cbps.CbpsSdk.store().edit()
                .putString("token:" + envelope.tokenUniqueReference, answer.optString("lastDigits")).apply();
        return envelope;
    }

    public PermissionsEnvelope parseTokenResponse(String tokenUniqueReference, byte[] response) { throw unavailable(); }

    /** The TSP deleted the token: it is no longer kept. */
    public boolean applyTokenResponse(String tokenUniqueReference, byte[] response) {
        org.json.JSONObject answer = answer(response, "deleteToken");
        if (answer == null || !tokenUniqueReference.equals(answer.optString("tokenUniqueReference"))
                || !"DELETED".equals(answer.optString("status"))) {
            return false;
        }
        com.isc.cbps.CbpsSdk.store().edit().remove("token:" + tokenUniqueReference).apply();
        return true;
    }

    public boolean verifyToken(byte[] response) { throw unavailable(); }

    public boolean applyActivationDelivery(byte[] response) { throw unavailable(); }

    public boolean verifyAndStore(byte[] response) { throw unavailable(); }

    public byte[] buildTokenRequest(String userId, String tokenUniqueReference, boolean flag) { throw unavailable(); }

    /** Asks the TSP to delete a token this client holds. */
    public byte[] buildStatusRequest(String tokenUniqueReference) {
        if (!com.isc.cbps.CbpsSdk.store().contains("token:" + tokenUniqueReference)) {
            throw new app.payment.SmpException("No such card token");
        }
        try {
            return com.isc.cbps.CbpsSdk.message(request("deleteToken").put("tokenUniqueReference", tokenUniqueReference));
        } catch (org.json.JSONException e) {
            throw new app.payment.SmpException(e.getMessage());
        }
    }

    /** Asks the TSP for a token of an enrolled card. */
    public byte[] buildCardRequest(String panUniqueReference, String cvv, boolean isDefault) {
        try {
            return com.isc.cbps.CbpsSdk.message(request("provision").put("panUniqueReference", panUniqueReference)
                    .put("cvv", cvv).put("default", isDefault));
        } catch (org.json.JSONException e) {
            throw new app.payment.SmpException(e.getMessage());
        }
    }

    /** Enrols the app (this device) in the TSP. */
    public byte[] buildRegisterRequest(String userId, String ssn, String deviceName, byte[] tspKey) {
        try {
            return com.isc.cbps.CbpsSdk.message(request("tspEnroll").put("userId", userId).put("ssn", ssn)
                    .put("deviceName", deviceName));
        } catch (org.json.JSONException e) {
            throw new app.payment.SmpException(e.getMessage());
        }
    }

    /** The TSP's answer to the app's enrolment, or null when it did not enrol it. */
    public Object parseRegisterResponse(byte[] response) {
        org.json.JSONObject answer = answer(response, "tspEnroll");
        return answer != null && answer.optBoolean("enrolled") ? answer : null;
    }

    /** Enrols a card (its number, expiry as yymm with the century, CVV2) in the TSP. */
    public byte[] buildEnrollCardRequest(String userId, String ssn, String pan, int expiry, String cvv) {
        try {
            return com.isc.cbps.CbpsSdk.message(request("cardEnroll").put("userId", userId).put("ssn", ssn)
                    .put("pan", pan).put("expiry", expiry).put("cvv", cvv));
        } catch (org.json.JSONException e) {
            throw new app.payment.SmpException(e.getMessage());
        }
    }

    /** A token this client holds, else SmpException. */
    private static void held(String tokenUniqueReference) {
        if (!com.isc.cbps.CbpsSdk.store().contains("token:" + tokenUniqueReference)) {
            throw new app.payment.SmpException("No such card token");
        }
    }

    /** Asks the TSP for new payment keys of a token this client holds (the key replenishment). */
    public byte[] buildTokenDetailsRequest(String tokenUniqueReference) {
        held(tokenUniqueReference);
        try {
            return com.isc.cbps.CbpsSdk.message(request("replenish").put("tokenUniqueReference", tokenUniqueReference));
        } catch (org.json.JSONException e) {
            throw new app.payment.SmpException(e.getMessage());
        }
    }

    /**
     * Pays a merchant's QR with a token this client holds, using one of its payment keys (none
     * left: SmpException): the payment message with the QR's bytes (Base64) and the given fields.
     */
    public byte[] buildQrPaymentRequest(String tokenUniqueReference, byte[] merchantQr, String amount, String invoiceNumber,
            String paymentId, String terminalId, String merchantId, String extraData) {
        held(tokenUniqueReference);
        android.content.SharedPreferences store = com.isc.cbps.CbpsSdk.store();
        int keys = store.getInt("keys:" + tokenUniqueReference, 0);
        if (keys <= 0) {
            throw new app.payment.SmpException("No payment keys left for this card token");
        }
        store.edit().putInt("keys:" + tokenUniqueReference, keys - 1).apply();
        try {
            return com.isc.cbps.CbpsSdk.message(request("qrPayment").put("tokenUniqueReference", tokenUniqueReference)
                    .put("merchantQr", java.util.Base64.getEncoder().encodeToString(merchantQr)).put("amount", amount)
                    .put("invoiceNumber", invoiceNumber).put("paymentId", paymentId).put("terminalId", terminalId)
                    .put("merchantId", merchantId).put("extraData", extraData));
        } catch (org.json.JSONException e) {
            throw new app.payment.SmpException(e.getMessage());
        }
    }

    /** The TSP's answer to a QR payment: the envelope when it approved it, else null. */
    public ResponseEnvelope parseResponse(byte[] response) {
        org.json.JSONObject answer = answer(response, "qrPayment");
        return answer != null && answer.optBoolean("approved") ? new ResponseEnvelope() : null;
    }

    /** The TSP's answer to the key replenishment of this token: its new keys are kept. */
    public boolean storeRecord(String tokenUniqueReference, byte[] response) {
        org.json.JSONObject answer = answer(response, "replenish");
        if (answer == null || !tokenUniqueReference.equals(answer.optString("tokenUniqueReference"))
                || answer.optInt("keys") <= 0) {
            return false;
        }
        held(tokenUniqueReference);
        android.content.SharedPreferences store = com.isc.cbps.CbpsSdk.store();
        store.edit().putInt("keys:" + tokenUniqueReference,
                store.getInt("keys:" + tokenUniqueReference, 0) + answer.optInt("keys")).apply();
        return true;
    }
}
