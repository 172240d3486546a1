// Stand-in for the CBPS HCE card SDK (com.isc.cbps), an outside contactless-payment SDK that no
// registry serves. Only the members the app calls. It holds no card keys and talks to no payment
// network: there is no SMP session (its checks answer false, reset does nothing), no stored
// transactions, and every request builder or response handler fails with
// UnsupportedOperationException, which the app's ObmemexClient turns into a failed Result.
package com.isc.cbps;

import app.crypto.SecureCodec;
import app.payment.CardApi;

import java.util.Collections;
import java.util.List;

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
        return new SecureCodec();
    }

    /** The SMP session. */
    public static CardApi getPaymentService() {
        return SESSION;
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
        private static UnsupportedOperationException unavailable() {
            return new UnsupportedOperationException("The CBPS card SDK is not available in this build");
        }

        @Override public void processData(byte[] data) { throw unavailable(); }
        @Override public void writeTagged(String tag, byte[] data, int mode) { throw unavailable(); }
        @Override public void complete(byte[] data) { throw unavailable(); }
        @Override public byte[] enroll(String userId, String ssn, String pin) { throw unavailable(); }
        @Override public void applyResponse(byte[] data) { throw unavailable(); }
        @Override public byte[] publicKey() { throw unavailable(); }
        @Override public void authenticate(String userId, String pin) { throw unavailable(); }
        @Override public byte[] changePin(String newPin) { throw unavailable(); }
        @Override public byte[] generateQrCodePayload(String tokenUniqueReference, int amount, long timestamp) { throw unavailable(); }
        @Override public byte[] generateQrCodePayload(String tokenUniqueReference) { throw unavailable(); }
        @Override public byte[] register(String userId, byte[] key) { throw unavailable(); }
        @Override public int countRemaining(String tokenUniqueReference, long timestamp) { throw unavailable(); }
        @Override public boolean isInitialized() { return false; }
        @Override public boolean isActive() { return false; }
        @Override public boolean isConnected() { return false; }
        @Override public void reset() { }
        @Override public void close2() { }
    }
}
