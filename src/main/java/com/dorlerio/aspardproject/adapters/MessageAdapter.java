package com.dorlerio.aspardproject.adapters;

import android.content.Context;

/** The message box screen's list; its state (selection mode and the rows chosen) is the list's own. */
public class MessageAdapter extends MessageListAdapter {
    public final core.kit.message.list.MessageAdapter state = this;

    public MessageAdapter(Context context) {
        super(context);
    }
}
