package core.app.base.data.merchant;

import android.content.Context;

import merchantcache.MerchantCache;

/** The merchant picker's data: the user's merchants as last fetched. */
public class MerchantPresenter {
    public final MerchantCache merchantDao;

    public MerchantPresenter(Context context) {
        merchantDao = new MerchantCache();
    }
}
