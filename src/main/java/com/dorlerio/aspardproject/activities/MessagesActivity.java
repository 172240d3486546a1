/*
 * Shows the message box: a list of stored messages, read through MessageDataSource and shown by
 * MessageAdapter. onCreate binds the delete, ignore and delete-all buttons and attaches long-click
 * and click listeners to the list. Back presses depend on the adapter's selection state: in
 * selection mode they click the ignore button rather than leaving the screen.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.adapters.MessageAdapter;
import com.dorlerio.aspardproject.adapters.MessageListAdapter;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import core.kit.message.list.MessageDataSource;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.AppFonts;

public class MessagesActivity extends CSActivity {
    MessageAdapter messageAdapter;
    MessageDataSource messageStore;
    private Button deleteButton;
    Button ignoreButton;
    private Button deleteAllButton;


    private ListView messageList;

    boolean selectionMode = false;
    LinearLayout buttonsContainer;
    LinearLayout deleteAllContainer;
    MessageDialog dialog;

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initViews() {
        // Adds to the inherited help list without creating it, so that list must already exist.
        items.add(new HelpItem(getString(R.string.help_message_box), getString(R.string.help_message_box_body), R.drawable.ic_message));
    }

    @Override
    public void onBackPressed() {

        // Reads the adapter's state, and uses the ignore button's own listener to leave selection
        // mode.
        if (messageAdapter.state.selectionMode)
            ignoreButton.performClick();
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, as on the other screens.
        AppSettings.init(this);
        setContentView(R.layout.first_activity_messages);
        Context context = getBaseContext();
        com.cyvirel.app.App.getComponent().getDatabaseHelper();
        messageStore = new MessageDataSource(this);
        buttonsContainer = (LinearLayout) findViewById(R.id.buttons_container);
        deleteAllContainer = (LinearLayout) findViewById(R.id.delete_all_container);
        // The buttons are looked up inside their own containers.
        deleteButton = (Button) buttonsContainer.findViewById(R.id.delete_button);
        deleteButton.setTypeface(AppFonts.buttonTypeface);
        ignoreButton = (Button) buttonsContainer.findViewById(R.id.ignore_button);
        ignoreButton.setTypeface(AppFonts.buttonTypeface);
        deleteAllButton = (Button) deleteAllContainer.findViewById(R.id.delete_all_button);
        deleteAllButton.setTypeface(AppFonts.buttonTypeface);

        messageList = (ListView) findViewById(R.id.list_message);
        new MessageListAdapter(this);
        messageAdapter = new MessageAdapter(this);
        messageList.setAdapter(messageAdapter);
        messageList.setDivider(null);
        // With no divider drawn, this height leaves a gap of 10 between rows.
        messageList.setDividerHeight(10);
        // Long-click and click on rows, and the three buttons, each get their own listener built
        // with this activity.
        messageList.setOnItemLongClickListener(new MessageLongClickListener(this));
        messageList.setOnItemClickListener(new MessageItemClickListener(this));
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
        ignoreButton.setOnClickListener(new IgnoreButtonClickListener(this));
        deleteAllButton.setOnClickListener(new DeleteAllClickListener(this));
    }

}
