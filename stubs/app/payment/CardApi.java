// Stand-in for the SMP session interface of the CBPS HCE card SDK (see com.isc.cbps.CbpsSdk),
// which no registry serves. Only the members the app calls.
package app.payment;

public interface CardApi {
    void processData(byte[] data);
    void writeTagged(String tag, byte[] data, int mode);
    void complete(byte[] data);
    byte[] enroll(String userId, String ssn, String pin);
    void applyResponse(byte[] data);
    byte[] publicKey();
    void authenticate(String userId, String pin);
    byte[] changePin(String newPin);
    byte[] generateQrCodePayload(String tokenUniqueReference, int amount, long timestamp);
    byte[] generateQrCodePayload(String tokenUniqueReference);
    byte[] register(String userId, byte[] key);
    int countRemaining(String tokenUniqueReference, long timestamp);
    boolean isInitialized();
    boolean isActive();
    boolean isConnected();
    void reset();
    void close2();
}
