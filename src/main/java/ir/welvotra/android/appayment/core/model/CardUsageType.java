/*
 * Lists the card usage kinds, each pairing its protocol id with a persisted bit value, and turns a
 * list of protocol ids into one combined persisted mask.
 */
package ir.welvotra.android.appayment.core.model;

import java.util.List;

public enum CardUsageType {
    NORMAL(1L, 0L),
    NFC(2L, 2L),
    PINLESS(3L, 12L);

    private final long protocolId;
    private final long persistId;

    CardUsageType(long protocolId, long persistId) {
        this.protocolId = protocolId;
        this.persistId = persistId;
    }

    /**
     * Combines the persist ids of the given protocol ids into one bit mask.
     */
    public static long fromProtocol(List<Integer> protocolPropVal) {
        // Starts from NORMAL's persist id, 0, so a null or empty list gives 0. Null and unknown
        // items are skipped, and [2, 3] gives 2 | 12 = 14.
        long result = NORMAL.persistId;
        if (protocolPropVal != null) {
            for (Integer item : protocolPropVal) {
                if (item != null) {
                    switch (item) {
                        case 1:
                            result |= NORMAL.persistId;
                            break;
                        case 2:
                            result |= NFC.persistId;
                            break;
                        case 3:
                            result |= PINLESS.persistId;
                            break;
                    }
                }
            }
        }
        return result;
    }

    public long getProtocolId() {
        return protocolId;
    }
}
