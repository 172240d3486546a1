package core.app.base.ui.reply;

import android.content.Context;

import core.kit.message.list.MessageAdapter;
import core.kit.message.list.MessageDataSource;

/**
 * The replies: the tree keeps no store of replies apart from the message box, so the reply list
 * shows what the box holds, with the message list's selection.
 */
public final class ReplyAdapter extends MessageAdapter {
    public ReplyAdapter(Context context) {
        super(context, new MessageDataSource(context));
    }
}
