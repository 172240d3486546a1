package merchantdata;

import com.cyvirel.app.models.persistent.merchant.RecentTime;

/** The merchant menu's stored RecentTime list (the merchant report filter offers it). */
public class RecentTimeHolder extends MerchantTableHolder<RecentTime> {
    public RecentTimeHolder() {
        super(RecentTime.class);
    }
}
