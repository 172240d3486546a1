package tr.com.telriro.android.flight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The card behind a ticket row: its rows sit inside, and a divider marks where the ticket's
 * stub is torn off, at a percentage of the card's width.
 */
public final class TicketView extends FrameLayout {
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scallopPositionPercent = 50f;

    public TicketView(Context context) {
        this(context, null);
    }

    public TicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(2f);
    }

    public void setScallopPositionPercent(float percent) {
        scallopPositionPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() * scallopPositionPercent / 100f;
        canvas.drawLine(x, 0f, x, getHeight(), dividerPaint);
    }
}
