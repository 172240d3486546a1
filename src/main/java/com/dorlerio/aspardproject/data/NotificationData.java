package com.dorlerio.aspardproject.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorlerio.aspardproject.activities.MessagesActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message as the server sends it (the keys the app's push layer reads): "al" its alert text, "ct"
 * its type (1 a message with content, 2 one kept in the message box, 3 an advertisement), "ci" the id of the
 * item it names (the advertisement shown), and "ms" its content as JSON ("op" the action, "tx" the text).
 */
public class NotificationData {
    private int type;
    private String message = "";
    private String callId = "";
    private Content content = new Content(0, "");

    /** A push message's content: what to do with it (0 open the app, 1 show the alert, 2 show the text) and its text. */
    public static class Content {
        private final int action;
        private final String text;

        Content(int action, String text) {
            this.action = action;
            this.text = text;
        }

        public int getAction() {
            return action;
        }

        public String getText() {
            return text;
        }
    }

    public static NotificationData fromBundle(Bundle bundle) {
        NotificationData data = new NotificationData();
        try {
            data.type = Integer.parseInt(bundle.getString("ct", "0"));
        } catch (NumberFormatException e) {
            data.type = 0;
        }
        data.message = bundle.getString("al", "");
        data.callId = bundle.getString("ci", "");
        String contentJson = bundle.getString("ms");
        if (contentJson != null) {
            try {
                JSONObject json = new JSONObject(contentJson);
                data.content = new Content(json.optInt("op"), json.optString("tx"));
            } catch (JSONException e) {
                data.content = new Content(0, data.message);
            }
        } else {
            data.content = new Content(0, data.message);
        }
        return data;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Content getContent() {
        return content;
    }

    /** The advertisement a type 3 message shows: its id. */
    public String getAdvertise() {
        return callId;
    }

    /** A message kept in the message box: opens the box, where the app keeps its messages. */
    public void handle(Activity activity) {
        Intent intent = new Intent(activity, MessagesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
