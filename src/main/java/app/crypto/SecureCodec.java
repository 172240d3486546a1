package app.crypto;

/**
 * Client of the card SDK (HCE contactless payment) as the Obmemex code names it: the SDK's
 * activation method ({@link Entry}), provisioned token ({@link Envelope}) and its permission and
 * response results. Only the types the callers name are here; they carry no members yet.
 */
public class SecureCodec {

    /** An activation method offered for a card. */
    public static class Entry {
    }

    /** A token provisioned for a card. */
    public static class Envelope {
    }

    /** The SDK's answer to a permissions request. */
    public static class PermissionsEnvelope {
    }

    /** The SDK's answer to a payment request. */
    public static class ResponseEnvelope {
    }
}
