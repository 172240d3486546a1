package notice;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short message shown in a bar at the bottom of the screen, drawn for the app's theme (theme id
 * 0 is light, any other id dark). Built with {@link Builder}: the screen, the message and the theme.
 */
public final class MessageBar {

    private final Snackbar snackbar;

    private MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public void show() {
        snackbar.show();
    }

    public static final class Builder {
        private final Activity activity;
        private String message;
        private int theme;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public MessageBar build() {
            View root = activity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(root, message != null ? message : "", Snackbar.LENGTH_LONG);
            boolean dark = theme != 0;
            snackbar.getView().setBackgroundColor(dark ? Color.parseColor("#EEEEEE") : Color.parseColor("#323232"));
            TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (text != null) {
                text.setTextColor(dark ? Color.BLACK : Color.WHITE);
                text.setMaxLines(4);
            }
            return new MessageBar(snackbar);
        }
    }
}
