package merchantcache;

import com.cyvirel.app.models.persistent.merchant.UserMerchant;

import java.sql.SQLException;

import merchantdata.MerchantTableHolder;

/** The user's merchants as last fetched (410); the merchant picker shows them. */
public class MerchantCache extends MerchantTableHolder<UserMerchant> {
    public MerchantCache() {
        super(UserMerchant.class);
    }

    /** The stored merchant with this code, or null. */
    public UserMerchant getMerchant(long merchantCode) {
        try {
            return queryForFirst(newQueryBuilder().where().eq("merchant_code", merchantCode).prepare());
        } catch (SQLException e) {
            return null;
        }
    }
}
