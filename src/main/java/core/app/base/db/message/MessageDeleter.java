package core.app.base.db.message;

import android.content.Context;

import com.cyvirel.app.App;

import java.sql.SQLException;

import app.message.dao.MessageBoxDao;
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity;

/**
 * Removes the message box's messages the way its DAO does (marked removed; reads skip them). The
 * box holds the replies as well, so both lists empty the same box.
 */
public final class MessageDeleter {
    public final Context context;

    public MessageDeleter(Context context) {
        this.context = context;
    }

    public void deleteAllMessages() throws SQLException {
        MessageBoxDao dao = new MessageBoxDao(App.getComponent().getDatabaseHelper());
        com.j256.ormlite.stmt.UpdateBuilder<MessageBoxEntity, Object> update = dao.newUpdateBuilder();
        update.updateColumnValue("is_removed", true);
        dao.update(update.prepare());
    }

    public void deleteAllReplies() throws SQLException {
        deleteAllMessages();
    }
}
