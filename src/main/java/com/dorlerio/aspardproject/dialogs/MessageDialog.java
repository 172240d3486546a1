package com.dorlerio.aspardproject.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

/**
 * The first app's message box: a title (left out when empty), a message and one button. The button closes
 * the box and then runs the screen's listener, when it gave one. The type is the kind of message the
 * screen shows (0 plain, 1 done, 3 error); it names the button.
 */
public class MessageDialog extends Dialog {
    private final String title;
    private final String message;
    private final View.OnClickListener listener;
    private final int type;
    /** The second button's listener of a box that asks (none for a plain box). */
    private View.OnClickListener secondListener;
    /** The saved input this box makes the default of its kind (none for other boxes). */
    private String defaultInput;

    public MessageDialog(Context context, String title, String message, View.OnClickListener listener, int type) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
        this.type = type;
    }

    /** The same box, with what to do when it is closed without its button (back key; none when null). */
    public MessageDialog(Context context, String title, String message, View.OnClickListener listener, int type,
                         final View.OnClickListener cancelListener) {
        this(context, title, message, listener, type);
        if (cancelListener != null) {
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelListener.onClick(null);
                }
            });
        }
    }

    /**
     * A box that asks: its first button (cancel) runs the first listener, its second (confirm) the
     * second; each closes the box first.
     */
    public MessageDialog(Context context, String title, String message, View.OnClickListener listener,
                         View.OnClickListener secondListener, int type) {
        this(context, title, message, listener, type);
        this.secondListener = secondListener;
    }

    /**
     * The box that tells a saved input was changed, with the input to make the default of its kind (none
     * when null); {@link com.dorlerio.aspardproject.util.FormatUtils#showDialog(android.app.Activity,
     * MessageDialog, String, Class)} keeps it. The input is a String; the parameter is declared Object so
     * that the boxes written with a null last argument keep their cancel-listener form.
     */
    public MessageDialog(Context context, String title, String message, View.OnClickListener listener, int type,
                         Object defaultInput) {
        this(context, title, message, listener, type);
        this.defaultInput = (String) defaultInput;
    }

    public String getDefaultInput() {
        return defaultInput;
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first_app_message);
        TextView titleView = (TextView) findViewById(R.id.message_title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.message_body)).setText(message);
        Button button = (Button) findViewById(R.id.message_button);
        button.setText(type == 1 ? R.string.first_app_done : secondListener != null ? R.string.first_app_cancel
                : R.string.first_app_ok);
        if (secondListener != null) {
            Button second = (Button) findViewById(R.id.message_second_button);
            second.setVisibility(View.VISIBLE);
            second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    secondListener.onClick(view);
                }
            });
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }
}
