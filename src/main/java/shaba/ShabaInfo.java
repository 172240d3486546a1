package shaba;

import ir.welvotra.android.appayment.core.model.Bank;

/**
 * One of the merchant's SHABA (IBAN) accounts as the server lists them: an entry is the SHABA
 * number and its bank id, comma separated ("IR…,bankId"); the logo is the bank table's.
 */
public final class ShabaInfo {
    public String shabaNumber;
    public long bankId;

    /** The entry's account, or null when the entry has no number. */
    public static ShabaInfo parse(String entry) {
        if (entry == null) {
            return null;
        }
        String[] parts = entry.split(",");
        if (parts.length == 0 || parts[0].trim().isEmpty()) {
            return null;
        }
        ShabaInfo info = new ShabaInfo();
        info.shabaNumber = parts[0].trim();
        if (parts.length > 1) {
            try {
                info.bankId = Long.parseLong(parts[1].trim());
            } catch (NumberFormatException ignored) {
                info.bankId = 0;
            }
        }
        return info;
    }

    public String getShabaNumber() {
        return shabaNumber;
    }

    public int getBankLogoResId() {
        return Bank.getById(bankId).getBankLogoResource();
    }
}
