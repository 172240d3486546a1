package com.cyvirel.app.database.upload;

import com.cyvirel.app.models.upload.UploadHistory;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import app.di.PaymentApplication;
import app.logging.AppLogger;
import db.dao.BaseDao;

/**
 * The stored campaign uploads, by content type: the history page lists them, newest first, and the
 * upload page counts them against its per-type limit.
 */
public class UploadRecordDao extends BaseDao<UploadHistory> {

    public UploadRecordDao() {
        super(PaymentApplication.getComponent().getDatabaseHelper(), UploadHistory.class);
        // The table came with the campaign uploads and is not part of the app's migrations.
        try {
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), UploadHistory.class);
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    public List<UploadHistory> getHistory(String contentType) throws SQLException {
        return query(newQueryBuilder().orderBy("upload_date", false)
                .where().eq("content_type", contentType).prepare());
    }

    public long countUploads(String contentType) throws SQLException {
        return newQueryBuilder().where().eq("content_type", contentType).countOf();
    }
}
