package core.app.base.data.merchant;

import android.content.Context;

import com.cyvirel.app.models.persistent.merchant.MerchantTerminal;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;
import merchantcache.MerchantListCache;

/** The terminal dialog's data: the merchants' terminals as last fetched (421). */
public class TerminalRepository {
    private final MerchantListCache terminalDao = new MerchantListCache();

    public TerminalRepository(Context context) {
    }

    /** The stored terminals of the merchant with this id (the table keeps no merchant code). */
    public List<MerchantTerminal> getTerminals(long merchantId, String merchantCode) {
        try {
            return terminalDao.query(terminalDao.newQueryBuilder().where().eq("merchant_id", merchantId).prepare());
        } catch (Exception e) {
            AppLogger.logException(e);
            return new ArrayList<>();
        }
    }

    /** Drops the merchant's stored terminals and stores these in their place. */
    public void replaceTerminals(long merchantId, List<MerchantTerminal> terminals) throws SQLException {
        DeleteBuilder<MerchantTerminal, Object> delete = terminalDao.newDeleteBuilder();
        delete.where().eq("merchant_id", merchantId);
        terminalDao.delete(delete.prepare());
        for (MerchantTerminal terminal : terminals) {
            terminalDao.create(terminal);
        }
    }
}
