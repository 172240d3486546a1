package repository;

import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.RajaTicketRecord;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import listener.ListCallback;

import app.logging.AppLogger;

/**
 * The train tickets kept on the device (RajaTicketRecord rows of the app database): the ticket's
 * details, as the server last showed them, stored on the rows of that ticket number with the time
 * they stop being worth showing. The table is made on first use when the database does not have it.
 */
public class TicketRepository {

    private Dao<RajaTicketRecord, Long> getDao() throws SQLException {
        TableUtils.createTableIfNotExists(App.getComponent().getDatabaseHelper().getConnectionSource(), RajaTicketRecord.class);
        return DaoManager.createDao(App.getComponent().getDatabaseHelper().getConnectionSource(), RajaTicketRecord.class);
    }

    /** Stores the ticket's details (null clears them) and their expiry on each row of that ticket number. */
    public void updateTicketInfo(String ticketId, String ticketInfo, long expireTime) {
        if (ticketId == null) return;
        try {
            Dao<RajaTicketRecord, Long> dao = getDao();
            List<RajaTicketRecord> rows = dao.queryBuilder().where().eq("ticketId", new SelectArg(ticketId)).query();
            for (RajaTicketRecord row : rows) {
                row.setTicketInfo(ticketInfo);
                row.setExpireTime(expireTime);
                dao.update(row);
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * The stored records of the departure ticket and, when given, the return ticket, in that order;
     * a ticket with no stored row is left out (an empty list when none is stored).
     */
    public void fetchTicketRecords(String departTicketId, String returnTicketId, ListCallback callback) {
        List<RajaTicketRecord> records = new ArrayList<>();
        try {
            Dao<RajaTicketRecord, Long> dao = getDao();
            for (String ticketId : new String[]{departTicketId, returnTicketId}) {
                if (ticketId == null) continue;
                RajaTicketRecord row = dao.queryBuilder().where().eq("ticketId", new SelectArg(ticketId)).queryForFirst();
                if (row != null) {
                    records.add(row);
                }
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
        callback.onResult(records);
    }

    /** Stores a ticket's record (a purchase's rows are stored under its transaction id before the ticket has a number). */
    public void saveRecord(RajaTicketRecord record) {
        try {
            getDao().create(record);
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Gives the ticket number to the stored row of this transaction's departure ticket (isDeparture)
     * or return ticket. A number that is not numeric leaves the row as it is.
     */
    public void saveTicket(String ticketId, Long transId, boolean isDeparture) {
        if (ticketId == null || transId == null) return;
        try {
            Dao<RajaTicketRecord, Long> dao = getDao();
            List<RajaTicketRecord> rows = dao.queryBuilder().where().eq("transId", new SelectArg(transId))
                    .and().eq("isDeparture", isDeparture).query();
            for (RajaTicketRecord row : rows) {
                row.setTicketId(Long.valueOf(ticketId.trim()));
                dao.update(row);
            }
        } catch (SQLException | NumberFormatException e) {
            AppLogger.logException(e);
        }
    }

    /** Removes the rows stored under this transaction id (a purchase that failed). */
    public void removeTicket(Long transId) {
        if (transId == null) return;
        try {
            Dao<RajaTicketRecord, Long> dao = getDao();
            dao.delete(dao.queryBuilder().where().eq("transId", new SelectArg(transId)).query());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }
}
