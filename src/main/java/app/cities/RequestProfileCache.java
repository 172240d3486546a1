/*
 * Keeps RequestProfile records through an EncryptedDao and looks them up by request id or as lists
 * ordered on modifiedTime. The list and lookup methods are synchronized on the instance. A count
 * of zero or below means no limit. deleteById goes through findById and deletes only when a record
 * is found.
 */
package app.cities;

import app.di.PaymentApplication;

import com.cyvirel.app.models.persistent.RequestProfile;

import database.Param;
import database.RowQuery;

import db.dao.EncryptedDao;

import java.util.Date;
import java.util.List;

public class RequestProfileCache extends EncryptedDao {

    public RequestProfileCache() {
        super(PaymentApplication.getComponent()
                .getCrashReporter(), PaymentApplication.getComponent().getDatabaseHelper(), RequestProfile.class);
    }

    public void deleteById(Long requestId) {
        RequestProfile requestProfile = findById(requestId);
        if (requestProfile != null) {
            delete4(requestProfile);
        }
    }

    public synchronized List<RequestProfile> findModifiedAfter(int count, int[] opCodes, Date date) {
        RowQuery query = queryOrdered(new Param("modifiedTime", false));
        // Filtering needs both a non-empty opCodes array and a date; if either is missing, every
        // record passes.
        if (opCodes != null && opCodes.length > 0 && date != null) {

            // Only records whose opCode is listed must be newer than date, and for those a null
            // modifiedTime fails; all other records pass untouched. With opCodes {3}, an op-3
            // record older than date is dropped while an op-5 record is kept.
            query.where(item -> {
                for (int type : opCodes) {
                    if (((RequestProfile) item).getOpCode() == type) {
                        Date current = ((RequestProfile) item).getModifiedTime();
                        return current != null && current.after(date);
                    }
                }
                return true;
            });
        }
        if (count > 0) {
            query.limit(count);
        }
        return query.execute();
    }

    public synchronized RequestProfile findById(Long requestId) {
        return (RequestProfile) findAll()
                .where(item -> ((RequestProfile) item).getRequestId() == requestId)
                .first();
    }

    public synchronized List<RequestProfile> findRecent(int count) {
        RowQuery query = queryOrdered(new Param("modifiedTime", false));
        if (count > 0) {
            query.limit(count);
        }
        return query.execute();
    }

    public synchronized List<RequestProfile> findByTypeAndDate(int count,
                                                               int[] opCodes,
                                                               Date date) {
        RowQuery query = queryOrdered(new Param("modifiedTime", false));
        if (opCodes != null && opCodes.length > 0) {

            // Keeps only records whose opCode appears in opCodes; unlike findModifiedAfter, this
            // drops unlisted codes.
            query.where(item -> {
                for (int op : opCodes) {
                    if (((RequestProfile) item).getOpCode() == op) {
                        return true;
                    }
                }
                return false;
            });
        }
        // The date check is added independently of the opCode check, and a record with a null
        // modifiedTime never passes it.
        if (date != null) {
            query.where(item -> {
                Date current = ((RequestProfile) item).getModifiedTime();
                return current != null && current.after(date);
            });
        }
        if (count > 0) {
            query.limit(count);
        }
        return query.execute();
    }
}
