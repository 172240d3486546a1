/*
 * Image button that can show a countdown as a pie filling clockwise from the top, or a spinning
 * loading arc, and then returns to its image and green background. Two TimerTasks on a
 * java.util.Timer post each tick to the main thread, where they advance the degree counters that
 * onDraw reads. imageState selects which counter advances and what is drawn. onMeasure supplies
 * the size for the arc rectangle and creates the timer and tasks the first time, so startTimer
 * does nothing before layout. Progress is also tied to the wall-clock startTime, from which
 * updateElapsed recomputes the sweep.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import app.resources3.DrawableIds;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.extensions.DimensionUtils;

public class TimerButton extends AppCompatImageButton implements View.OnClickListener {
    public Context context = null;
    public Paint fillPaint = new Paint();
    public Paint trackPaint = new Paint();
    public Paint loadingPaint = new Paint();
    public RectF arcBounds = null;
    public TimerFinishedListener timerFinishedListener;
    public float viewWidth = 0;
    public float viewHeight = 0;
    /**
     * Degrees of pie drawn, from 0 to 360; it only ever holds whole numbers, so the == 360 test in
     * the progress task can be reached.
     */
    public float timerSweep = 0;
    public float loadingStart = 0;
    public float loadingSweep = 90;
    /**
     * Static, so every instance shares the value last set in initPaints.
     */
    public static int ringPadding = 0;
    public Timer timer = null;
    public TimerTask progressTask;
    public TimerTask loadingTask;
    public TimerImageState imageState = TimerImageState.NORMAL;
    public Drawable imageDrawable = null;
    public int timerDurationSeconds = 60;
    /**
     * Milliseconds per degree; 60000 / 360 truncates to 166, so a full 360-tick sweep takes about
     * 59.8 seconds.
     */
    public int tickIntervalMs = (60 * 1000) / 360;
    /**
     * Wall-clock milliseconds at which the countdown began; null means it has not started. Pausing
     * does not shift it.
     */
    public Long startTime = null;
    public boolean ticking = true;

    public static enum TimerImageState {
        NORMAL, TIMER_PROGRESSING, LOADING
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void updateArcBounds() {
        // The arc fits in a centered square of half the shorter side; e.g. 200x100 gives diameter
        // 50 and the rectangle (75, 25, 125, 75).
        float diameter = Math.min(viewWidth, viewHeight);
        diameter = diameter / 2;
        float xBound = viewWidth - diameter;
        float yBound = viewHeight - diameter;
        arcBounds = new RectF(xBound / 2, yBound / 2, (xBound / 2) + diameter, (yBound / 2) + diameter);
    }

    public void clearImage() {
        setImageDrawable(null);
    }

    @SuppressWarnings("deprecation")
    public final void initPaints(Context context) {
        this.context = context;
        context.getResources().getDisplayMetrics();

        setButtonEnabled(false);

        setOnClickListener(this);

        fillPaint.setColor(Color.parseColor("#c4c4c4"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        int progressLineWidth = DimensionUtils.dpToPx(2);
        ringPadding = DimensionUtils.dpToPx(5);
        trackPaint.setColor(Color.parseColor("#c4c4c4"));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(progressLineWidth);

        int loadingLineWidth = DimensionUtils.dpToPx(2);
        loadingPaint.setColor(Color.parseColor("#c4c4c4"));
        loadingPaint.setAntiAlias(true);
        loadingPaint.setStyle(Paint.Style.STROKE);
        loadingPaint.setStrokeWidth(loadingLineWidth);
    }

    public void stopTimers() {
        if (timer == null)
            return;
        // The listener is dropped as well, so a restarted countdown must set it again.
        timerFinishedListener = null;
        // The tasks are non-null whenever timer is, because createTasks assigns all three
        // together.
        progressTask.cancel();
        loadingTask.cancel();
        timer.purge();
        timer.cancel();
        // With timer null, the next onMeasure builds new tasks and a new timer.
        timer = null;
        progressTask = null;
        loadingTask = null;
    }

    public void pause() {
        // The progress task keeps running but skips its increments; startTime is untouched, so
        // paused time still counts as elapsed once resume calls updateElapsed.
        ticking = false;
    }

    public TimerImageState getTimerImageState() {
        return imageState;
    }

    public void resume() {
        // Jumps the sweep to where wall-clock time says it should be.
        updateElapsed();
        ticking = true;
    }

    public final void createTasks() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Timer threads are not the UI thread, so each tick is posted to the main looper,
                // where the counters and the background are changed.
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // count up..
                        if (ticking) {
                            timerSweep += 1;
                            postInvalidate();
                            // Reaching 360 restores the green background, resets to NORMAL with
                            // fresh tasks and then notifies the listener.
                            if (timerSweep == 360) {
                                setButtonEnabled(true);
                                resetTimer();
                                if (timerFinishedListener != null)
                                    timerFinishedListener.onTimerFinished();
                            }
                        }
                    }
                });
            }
        };

        loadingTask = new TimerTask() {
            @Override
            public void run() {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageState == TimerImageState.LOADING) {
                            // Start and sweep each advance one degree per tick and wrap at 360, so
                            // the arc rotates while its length grows from 90, then wraps to zero.
                            loadingStart += 1;
                            if (loadingStart == 360)
                                loadingStart = 0;
                            loadingSweep += 1;
                            if (loadingSweep == 360)
                                loadingSweep = 0;

                            postInvalidate();
                        }
                    }
                });
            }
        };

        // A cancelled Timer or TimerTask cannot be scheduled again, so resetTimer calls this to
        // get fresh ones.
        timer = new Timer();
    }

    public void setTimerFinishedListener(TimerFinishedListener listener) {
        timerFinishedListener = listener;
    }

    public void resetTimer() {
        if (imageState != TimerImageState.TIMER_PROGRESSING && imageState != TimerImageState.LOADING)
            return; // nothing to reset.
        // With no timer, the state is left as it is.
        if (timer != null) {
            imageState = TimerImageState.NORMAL;
            // Cancelling the timer discards both tasks. The counters go back to their starting
            // values, and startTime is cleared so the next startTimer counts from now.
            timer.cancel();
            timer.purge();
            restoreImage();
            timerSweep = 0;
            loadingStart = 0;
            loadingSweep = 90;
            createTasks();
            startTime = null;
        }
    }

    public void restoreImage() {
        setImageDrawable(imageDrawable);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            if (imageState == TimerImageState.LOADING)
                return;
            imageState = TimerImageState.LOADING;
            clearImage();
            setButtonEnabled(false);
            // This requires timer, which is created here if onMeasure has not run yet. The loading
            // arc advances one degree every 7 ms.
            if (timer == null)
                createTasks();
            timer.schedule(loadingTask, 0, 7);
        } else {
            // Does nothing unless the button is progressing or loading.
            resetTimer();
        }
    }

    public void startTimer() {
        // Needs NORMAL state and a timer, which exists only after onMeasure or createTasks. A
        // non-positive period is refused because Timer.schedule rejects it, e.g. after
        // setTimerDuration(0).
        if (imageState != TimerImageState.NORMAL || timer == null || tickIntervalMs <= 0)
            return;
        imageState = TimerImageState.TIMER_PROGRESSING;
        clearImage();
        setButtonEnabled(false);
        timer.schedule(progressTask, 0, tickIntervalMs);
        // A first start records the current time; a start with a kept startTime catches the sweep
        // up instead.
        if (startTime == null)
            startTime = new Date().getTime();
        else
            updateElapsed();
    }

    public void startTimerFrom(Long time) {
        // Stored before the guard, so a time given before the first measure is used when onMeasure
        // calls startTimer.
        startTime = time;
        if (imageState != TimerImageState.NORMAL || timer == null || tickIntervalMs <= 0)
            return;
        imageState = TimerImageState.TIMER_PROGRESSING;
        clearImage();
        setButtonEnabled(false);
        timer.schedule(progressTask, 0, tickIntervalMs);
        updateElapsed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (imageState == TimerImageState.TIMER_PROGRESSING) {
            // The track radius is a quarter of the shorter side plus half of ringPadding, so the
            // ring sits ringPadding/2 outside the pie; e.g. side 100 and padding 10 give radius 30
            // around a pie of radius 25.
            float diameter = Math.min(viewWidth, viewHeight);
            diameter = (diameter / 2) + ringPadding;
            float xCenter = viewWidth / 2;
            float yCenter = viewHeight / 2;
            canvas.drawCircle(xCenter, yCenter, diameter / 2, trackPaint);
            // -90 starts the slice at twelve o'clock, and useCenter true fills it as a pie slice.
            canvas.drawArc(arcBounds, -90, timerSweep, true, fillPaint);
        } else if (imageState == TimerImageState.LOADING) {
            canvas.drawArc(arcBounds, loadingStart, loadingSweep, false, loadingPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The arc bounds are recomputed on every measure, so they follow size changes.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        updateArcBounds();
        // Tasks are set up only while timer is null: on the first measure and after
        // stopTimers.
        if (timer == null) {
            createTasks();
            if (startTime != null)
                startTimer();
        }
    }

    public final void updateElapsed() {
        if (startTime == null)
            return;

        long nowMillis = new Date().getTime();
        // Whole seconds since startTime, as an absolute value so a future startTime counts the
        // same way; e.g. 15 s of 60 gives a sweep of 15 * 360 / 60 = 90.
        long diff = Math.abs(Math.abs(nowMillis - startTime) / 1000);
        if (diff < timerDurationSeconds) {
            timerSweep = (diff * 360) / timerDurationSeconds;
        } else {
            // Past the duration, the button is reset without calling timerFinishedListener.
            setButtonEnabled(true);
            resetTimer();
        }
    }

    @SuppressWarnings("deprecation")
    public void setButtonEnabled(boolean enabled) {
        if (enabled) {
            setBackgroundDrawable(ContextCompat.getDrawable(context,
                    DrawableIds.round_green_button_bg));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(context,
                    DrawableIds.rounded_dark_gray_box_bg));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null is not stored, so clearImage hides the image while restoreImage can still bring
        // back the last one.
        if (drawable != null)
            imageDrawable = drawable;
    }

    public void setTimerDuration(int seconds) {
        timerDurationSeconds = seconds;
        // e.g. 30 s gives 83 ms and 90 s gives 250 ms per degree; a progress task that is already
        // scheduled keeps its old period.
        tickIntervalMs = ((seconds * 1000) / 360);
    }

    public static interface TimerFinishedListener {
        void onTimerFinished();
    }
}
