package merchantcache;

import com.cyvirel.app.models.persistent.merchant.MerchantTerminal;

import merchantdata.MerchantTableHolder;

/** The merchants' terminals as last fetched (421); the report filter's terminal picker lists them. */
public class MerchantListCache extends MerchantTableHolder<MerchantTerminal> {
    public MerchantListCache() {
        super(MerchantTerminal.class);
    }
}
