/*
 * A compound view for one flight route leg: it inflates a layout holding a title, from, to and
 * departure fields, a swap button and a remove control, then binds them and applies XML
 * attributes. Clicks on each control go to a single listener, which receives this view so one
 * listener can serve several instances. The order in the constructor matters: inflate before
 * binding, and bind before applying attributes and wiring clicks, since both use the bound fields.
 */
package tr.com.telriro.android.flight.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import com.dorlerio.aspardproject.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import extensions.ViewUtils;

public final class RoutPackView extends ConstraintLayout {
    public InputTextView inputFrom;
    public InputTextView inputTo;
    public InputTextView inputDeparture;
    public MaterialButton swap;

    public TextView titleTextView;
    public View removeButton;

    /**
     * May stay null; each click handler checks it and then does nothing.
     */
    public RoutPackListener listener;

    public RoutPackView(Context context) {
        // Passing null attributes makes applyAttributes skip styling, so the title and the remove
        // button's visibility stay as the layout defines them.
        this(context,  null);
    }

    public RoutPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children to this view; bindViews must run after this because
        // findViewById only searches children that already exist.
        inflate(context, R.layout.sp_flight_route_pack_layout, this);
        bindViews();
        applyAttributes(attrs);

        // Each handler reads the listener through getListener when the click happens, so a
        // listener set after construction is still used.
        ViewUtils.setOnClick(swap, new Function1<MaterialButton, Unit>() {
            @Override
            public Unit invoke(MaterialButton it) {
                RoutPackListener listener = getListener();
                if (listener != null) {
                    listener.onSwapClick(RoutPackView.this);
                }
                return Unit.INSTANCE;
            }
        });
        ViewUtils.setOnClick(inputFrom, new Function1<InputTextView, Unit>() {
            @Override
            public Unit invoke(InputTextView it) {
                RoutPackListener listener = getListener();
                if (listener != null) {
                    listener.onFromClick(RoutPackView.this);
                }
                return Unit.INSTANCE;
            }
        });
        ViewUtils.setOnClick(inputTo, new Function1<InputTextView, Unit>() {
            @Override
            public Unit invoke(InputTextView it) {
                RoutPackListener listener = getListener();
                if (listener != null) {
                    listener.onToClick(RoutPackView.this);
                }
                return Unit.INSTANCE;
            }
        });
        ViewUtils.setOnClick(inputDeparture, new Function1<InputTextView, Unit>() {
            @Override
            public Unit invoke(InputTextView it) {
                RoutPackListener listener = getListener();
                if (listener != null) {
                    listener.onDepartureClick(RoutPackView.this);
                }
                return Unit.INSTANCE;
            }
        });
        ViewUtils.setOnClick(removeButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                RoutPackListener listener = getListener();
                if (listener != null) {
                    listener.onRemoveClick(RoutPackView.this);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The layout must contain each id with the cast type; a view of another type fails its cast
     * here.
     */
    public final void bindViews() {
        View view = findViewById(R.id.tv_title);
        titleTextView = (TextView) view;
        view = findViewById(R.id.input_from);
        inputFrom = (InputTextView) view;
        view = findViewById(R.id.input_to);
        inputTo = (InputTextView) view;
        view = findViewById(R.id.input_departure);
        inputDeparture = (InputTextView) view;
        view = findViewById(R.id.sp_tourism_swap);
        swap = (MaterialButton) view;
        view = findViewById(R.id.ib_remove);
        removeButton = view;

        TextPaint textPaint = ((TextView) titleTextView).getPaint();
        // Draws the title in bold by changing its paint, with no bold typeface needed.
        textPaint.setFakeBoldText(true);
    }

    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Both default style arguments are 0, so only values set on the XML tag or its style
            // are read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoutPackView, 0, 0);
            setTitle(typedArray.getString(R.styleable.RoutPackView_routTitle));
            // The remove control is hidden unless the XML sets showRemoveButton to true.
            ViewUtils.setVisible(removeButton, typedArray.getBoolean(R.styleable.RoutPackView_showRemoveButton, false));
            // Returns the shared array for reuse, so every read has to happen before this line.
            typedArray.recycle();
        }
    }

    public final String getFrom() {
        return inputFrom.getText();
    }

    /**
     * Passes the localized label from resources and the given value to the input together, so each
     * setter fixes the field's label as well as its text; setTo and setDeparture follow the same
     * pattern with their own labels.
     */
    public final void setFrom(String str) {
        String string = getContext().getString(R.string.sp_flight_from);
        inputFrom.setText(string, str);
    }

    public final String getTo() {
        return inputTo.getText();
    }

    public final void setTo(String str) {
        String string = getContext().getString(R.string.sp_flight_to);
        inputTo.setText(string, str);
    }

    public final String getDeparture() {
        return inputDeparture.getText();
    }

    public final void setDeparture(String str) {
        String string = getContext().getString(R.string.sp_flight_departure);
        inputDeparture.setText(string, str);
    }

    public final String getTitle() {
        // Converts the displayed CharSequence to a String, so any text styling is dropped.
        return titleTextView.getText().toString();
    }

    public final void setTitle(String str) {
        titleTextView.setText(str);
    }

    /**
     * Reports visibility as ViewUtils.isVisible defines it, matching the flag set by
     * setShowRemoveButton and the XML attribute.
     */
    public final boolean getShowRemoveButton() {
        return ViewUtils.isVisible(removeButton);
    }

    public final void setShowRemoveButton(boolean z) {
        ViewUtils.setVisible(removeButton, z);
    }

    public final RoutPackListener getListener() {
        return listener;
    }

    public final void setListener(RoutPackListener routPackListener) {
        listener = routPackListener;
    }

    /**
     * Every callback receives the view that was clicked, which lets a listener shared by several
     * route views tell them apart.
     */
    public interface RoutPackListener {
        void onRemoveClick(RoutPackView routPackView);

        void onSwapClick(RoutPackView routPackView);

        void onDepartureClick(RoutPackView routPackView);

        void onToClick(RoutPackView routPackView);

        void onFromClick(RoutPackView routPackView);

        // Default body of onRemoveClick, which does nothing.
        public static final class ListenerDefaults {
            /**
             * Takes the listener as its first argument; neither argument is used.
             */
            public static void onRemoveClick(RoutPackListener routPackListener,
                    RoutPackView routPackView) {
            }
        }
    }
}
