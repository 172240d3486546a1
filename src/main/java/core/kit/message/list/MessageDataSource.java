package core.kit.message.list;

import android.content.Context;

import com.cyvirel.app.App;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.message.dao.MessageBoxDao;
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity;

/**
 * The message box's messages (not removed, newest first), and their removal (marked removed, as
 * the box's DAO does).
 */
public final class MessageDataSource {
    public final Context context;

    public MessageDataSource(Context context) {
        this.context = context;
    }

    public MessageBoxDao dao() {
        return new MessageBoxDao(App.getComponent().getDatabaseHelper());
    }

    public List<MessageBoxEntity> load() {
        try {
            MessageBoxDao dao = dao();
            return dao.query(dao.newQueryBuilder().orderBy("created_at", false)
                    .where().eq("is_removed", false).prepare());
        } catch (SQLException e) {
            app.logging.AppLogger.logException(e);
            return new ArrayList<>();
        }
    }

    public void remove(List<MessageBoxEntity> messages) {
        MessageBoxDao dao = dao();
        for (MessageBoxEntity message : messages) {
            message.setRemoved(true);
            dao.update(message);
        }
    }
}
