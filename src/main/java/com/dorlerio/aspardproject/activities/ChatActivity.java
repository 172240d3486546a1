package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.common.CustomerCareRequest;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

/**
 * Customer care: the user writes to the support team; each message sent and the team's reply are
 * listed one under the other.
 */
public class ChatActivity extends BaseActivity {
    ListView messageList;
    EditText messageField;
    ArrayAdapter<String> messages;

    @Override
    protected void submit() {
        messageField.setError(null);
        String message = messageField.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            messageField.setError(getString(R.string.empty_field_error_fa));
            messageField.requestFocus();
            return;
        }
        messages.add(message);
        CustomerCareRequest request = new CustomerCareRequest(this, new AdParams(), message);
        request.setHandler(new CustomerCareCallback(this, this));
        request.send();
        loadingContainer.bringToFront();
        loadingContainer.setOnClickListener(new ClickBlocker());
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_chat);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        messageList = (ListView) findViewById(R.id.message_list);
        messageField = (EditText) findViewById(R.id.message_field);
        messages = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        messageList.setAdapter(messages);
        ((Button) findViewById(R.id.send_message_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }
}
