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

    // The TSP client's calls. The card SDK is not in this build (see com.isc.cbps.CbpsSdk), so
    // each one fails with UnsupportedOperationException, which ObmemexClient reports as a failure.

    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("The CBPS card SDK is not available in this build");
    }

    public byte[] wrapEntry(Entry activationMethod) { throw unavailable(); }

    public byte[] encodeRecord(Entry activationMethod, String activationCode) { throw unavailable(); }

    public boolean applyHeader(byte[] response) { throw unavailable(); }

    public EnrollEnvelope parseEnrollResponse(byte[] response) { throw unavailable(); }

    public byte[] encryptKey(String userId) { throw unavailable(); }

    public PermissionsEnvelope parseToken(byte[] response) { throw unavailable(); }

    public PermissionsEnvelope parseTokenResponse(String tokenUniqueReference, byte[] response) { throw unavailable(); }

    public boolean applyTokenResponse(String tokenUniqueReference, byte[] response) { throw unavailable(); }

    public boolean verifyToken(byte[] response) { throw unavailable(); }

    public boolean applyActivationDelivery(byte[] response) { throw unavailable(); }

    public boolean verifyAndStore(byte[] response) { throw unavailable(); }

    public byte[] buildTokenRequest(String userId, String tokenUniqueReference, boolean flag) { throw unavailable(); }

    public byte[] buildStatusRequest(String tokenUniqueReference) { throw unavailable(); }

    public byte[] buildCardRequest(String panUniqueReference, String cvv, boolean isDefault) { throw unavailable(); }

    public byte[] buildRegisterRequest(String userId, String ssn, String deviceName, byte[] tspKey) { throw unavailable(); }

    public Object parseRegisterResponse(byte[] response) { throw unavailable(); }

    public byte[] buildEnrollCardRequest(String userId, String ssn, String pan, int expiry, String cvv) { throw unavailable(); }

    public byte[] buildTokenDetailsRequest(String tokenUniqueReference) { throw unavailable(); }

    public byte[] buildQrPaymentRequest(String tokenUniqueReference, byte[] merchantQr, String amount, String invoiceNumber,
            String paymentId, String terminalId, String merchantId, String extraData) { throw unavailable(); }

    public ResponseEnvelope parseResponse(byte[] response) { throw unavailable(); }

    public boolean storeRecord(String tokenUniqueReference, byte[] response) { throw unavailable(); }
}
