// Stand-in for the pattern-lock view library (com.andrognito.patternlockview:patternlockview), which
// Maven Central does not serve. Written from the OTP pattern pages' calls: a 3x3 grid of dots, a
// finger drawn over them makes the pattern (the dots in the order touched, each once), and the
// listener hears it start, grow, end, get cleared or cancelled; the wrong mode draws it red.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    public static final int DOT_COUNT = 3;

    /** How the pattern drawn is shown: as drawn, auto-drawn, or wrong (red). */
    public static final class PatternViewMode {
        public static final int CORRECT = 0;
        public static final int AUTO_DRAW = 1;
        public static final int WRONG = 2;
    }

    public static final class Dot {
        private final int id;

        public Dot(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getRow() {
            return id / DOT_COUNT;
        }

        public int getColumn() {
            return id % DOT_COUNT;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[DOT_COUNT * DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(8f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    /** Empties the pattern and tells the listeners it is cleared. */
    public void clearPattern() {
        resetPattern();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onCleared();
    }

    private void resetPattern() {
        pattern.clear();
        java.util.Arrays.fill(selected, false);
        viewMode = PatternViewMode.CORRECT;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot whose touch circle (a third of its cell) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) return new Dot(row * DOT_COUNT + column);
            }
        }
        return null;
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot == null || selected[dot.getId()]) return;
        selected[dot.getId()] = true;
        pattern.add(dot);
        List<Dot> progress = getPattern();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onProgress(progress);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onStarted();
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                if (!pattern.isEmpty()) {
                    List<Dot> complete = getPattern();
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onComplete(complete);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) listener.onCancelled();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = viewMode == PatternViewMode.WRONG ? Color.parseColor("#FFC62828") : Color.parseColor("#FF009577");
        linePaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()), centerX(to.getColumn()), centerY(to.getRow()), linePaint);
        }
        float radius = Math.min(cellWidth(), cellHeight()) / 8f;
        for (int id = 0; id < DOT_COUNT * DOT_COUNT; id++) {
            dotPaint.setColor(selected[id] ? color : Color.parseColor("#FF9E9E9E"));
            canvas.drawCircle(centerX(id % DOT_COUNT), centerY(id / DOT_COUNT), radius, dotPaint);
        }
    }
}
