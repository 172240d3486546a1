package proceeds;

/**
 * One of the merchant's proceeds as the server lists them: an entry is the amount, the date and
 * the payer's mobile number, comma separated ("amount,date,mobile").
 */
public final class ProceedsInfo {
    public String amount;
    public String date;
    public String mobile;

    /** The entry's proceeds, or null when the entry has no amount. */
    public static ProceedsInfo parse(String entry) {
        String[] parts = entry.split(",");
        if (parts.length == 0 || parts[0].trim().isEmpty()) {
            return null;
        }
        ProceedsInfo info = new ProceedsInfo();
        info.amount = parts[0].trim();
        info.date = parts.length > 1 ? parts[1].trim() : "";
        info.mobile = parts.length > 2 ? parts[2].trim() : "";
        return info;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }
}
