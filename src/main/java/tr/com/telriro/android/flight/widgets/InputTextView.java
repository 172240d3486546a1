package tr.com.telriro.android.flight.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tappable input of the flight search's route pack: a label over the chosen value (origin,
 * destination, departure day). Only the value is read back.
 */
public final class InputTextView extends LinearLayout {
    private final TextView labelView;
    private final TextView valueView;

    public InputTextView(Context context) {
        this(context, null);
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        valueView = new TextView(context);
        addView(labelView);
        addView(valueView);
    }

    public String getText() {
        return valueView.getText().toString();
    }

    public void setText(String label, String value) {
        labelView.setText(label);
        valueView.setText(value);
    }
}
