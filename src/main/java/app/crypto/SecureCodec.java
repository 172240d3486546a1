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
    }

    /** A token provisioned for a card. */
    public static class Envelope {
        /** The provisioned token's reference, by which the card is then addressed. */
        public String tokenUniqueReference;
    }

    /** The SDK's answer to a permissions request. */
    public static class PermissionsEnvelope {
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
