/*
 * Circular countdown view: a ring plus a filled wedge that shrinks as the angle grows from 0 to
 * 360 degrees. start aligns the angle to the wall clock and posts tickRunnable, which advances one
 * degree per tickInterval, redraws and reposts itself. advance calls notifyTick whenever the
 * elapsed whole second changes, and notifyTick turns the angle into remaining seconds for the
 * listener. stop clears the listener and pending callbacks but leaves the angle where it was.
 */
package ir.welvotra.android.core.otp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class OtpTimerView extends View {
    public Context context = null;

    public interface OnTickListener {
        void onTick(int seconds);
    }

    public OnTickListener listener;

    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();
    /**
     * Static, so all instances share one value and each init overwrites it with 2 dp in pixels.
     */
    public static int strokeWidthPx;

    public int totalSeconds = 60;
    public int tickInterval; // millis

    public RectF arcBounds = new RectF();
    public long angle     = 0; // rotation of the timerview, in degrees

    public Handler handler = new Handler();

    // Constructor
    public OtpTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        fillPaint.setColor(Color.parseColor("#009577"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);

        strokePaint.setColor(Color.parseColor("#009577"));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidthPx);
    }

    public final void notifyTick() {
        // NOTE: a full cycle yields 0 remaining seconds, which is reported as the whole duration
        if (listener != null) {
            // With 60 seconds, angle 90 gives 90*60/360 = 15 elapsed and 45 remaining; integer
            // division drops partial seconds.
            int elapsedSeconds = (int) (angle*totalSeconds / 360);
            int remainingSeconds = totalSeconds - elapsedSeconds;

            if (remainingSeconds == 0) {
                remainingSeconds = totalSeconds;
            }

            listener.onTick(remainingSeconds);
        }

        // Wrapping happens after the listener call, so a full turn is reported before the angle
        // goes back to 0.
        angle %= 360;
    }

    public void setListener(OnTickListener listener) {
        this.listener = listener;
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            advance();

            // Call for view refresh
            invalidate();

            // Rerun the runnable
            handler.postDelayed(this, tickInterval);
        }
    };

    public final void advance() {
        angle += 1;

        // One tick whenever the elapsed whole second changes, e.g. every 6 degrees for 60 seconds,
        // and always on a full turn so the angle wraps.
        if (angle >= 360 || (angle*totalSeconds / 360) != ((angle - 1)*totalSeconds / 360)) {
            notifyTick();
        }
    }

    // Public methods
    public void start(int seconds) {
        // Passing -1 keeps the previous duration, which starts at 60.
        if (seconds != -1) {
            totalSeconds = seconds;
        }

        // Integer division: 60 seconds gives 60000/360 = 166 ms per degree, so one turn takes
        // about 59760 ms plus posting delay.
        tickInterval = (totalSeconds * 1000) / 360;

        // Initiate according to current system time
        long timeNow = System.currentTimeMillis();

        long totalSecondsMs = totalSeconds * 1000;

        // Sets the phase from the wall clock, e.g. now % 60000 = 15000 gives angle 90, so a
        // restart resumes at the same clock-based position.
        angle = (timeNow % totalSecondsMs) * 360 / totalSecondsMs;

        notifyTick();

        // Removing first keeps repeated start calls from stacking runnables on the handler.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, tickInterval);
    }

    public void stop() {
        listener = null;

        handler.removeCallbacks(tickRunnable);
    }

    /**
     * The wedge sweeps -360 + angle degrees from the top with useCenter true: angle 0 draws a full
     * disc, angle 90 a three-quarter wedge; the ring radius is inset half a stroke, the wedge two
     * strokes.
     */
    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight())/2.0f - strokeWidthPx/2.0f;

        canvas.drawCircle(getWidth()/2.0f, getHeight()/2.0f, radius, strokePaint);

        // Draw the arc
        arcBounds.set(strokeWidthPx * 2,
                strokeWidthPx * 2,
                getWidth() - strokeWidthPx * 2,
                getHeight() - strokeWidthPx *2);
        // Always start from top (-90 degrees rotation)
        canvas.drawArc(arcBounds, -90, -360 + angle, true, fillPaint);
    }
}
