package repository;

import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.RajaTicketRecord;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import app.logging.AppLogger;
import db.dao.BaseDao;

/**
 * The stored train tickets (table rajaTicket, made on first use): a ticket's viewed details and
 * their expiry are kept on the records of its ticket id.
 */
public class TicketRepository extends BaseDao<RajaTicketRecord> {

    public TicketRepository() {
        super(App.getComponent().getDatabaseHelper(), RajaTicketRecord.class);
    }

    /**
     * Sets the details (JSON, or null to clear them) and expiry of every record of ticketId; a
     * ticket id that is not a number matches no record.
     */
    public void updateTicketInfo(String ticketId, String ticketInfo, long expireTime) {
        try {
            TableUtils.createTableIfNotExists(getConnectionSource2(), RajaTicketRecord.class);
            UpdateBuilder<RajaTicketRecord, Object> update = newUpdateBuilder();
            update.updateColumnValue("ticketInfo", new SelectArg(ticketInfo));
            update.updateColumnValue("expireTime", new SelectArg(expireTime));
            update.where().eq("ticketId", new SelectArg(Long.valueOf(ticketId)));
            update(update.prepare());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
