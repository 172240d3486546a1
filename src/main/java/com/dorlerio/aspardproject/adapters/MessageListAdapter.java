package com.dorlerio.aspardproject.adapters;

import android.content.Context;

import core.kit.message.list.MessageDataSource;

/** The message box's rows over the app's message store, with the rows chosen for deleting. */
public class MessageListAdapter extends core.kit.message.list.MessageAdapter {

    public MessageListAdapter(Context context) {
        super(context, new MessageDataSource(context));
    }
}
