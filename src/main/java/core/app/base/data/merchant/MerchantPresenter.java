package core.app.base.data.merchant;

import android.content.Context;

import com.cyvirel.app.models.persistent.merchant.UserMerchant;

import merchantcache.MerchantCache;

/** The merchant picker's data: the user's merchants as last fetched. */
public class MerchantPresenter {
    public final MerchantCache merchantDao;

    public MerchantPresenter(Context context) {
        merchantDao = new MerchantCache();
    }

    /** The stored merchant under the value kept as "current_merchant_code" (a merchant code), or null. */
    public UserMerchant getMerchantById(long merchantCode) {
        return merchantDao.getMerchant(merchantCode);
    }
}
