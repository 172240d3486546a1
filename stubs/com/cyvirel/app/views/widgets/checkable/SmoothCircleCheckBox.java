// Stand-in for the round animated check box of the SmoothCheckBox library (cn.refactor.library.SmoothCheckBox),
// of which the app kept a copy under this package; neither the copy nor the library is to be had here.
// Only the members the pages use: a checked state the page sets (a click does not toggle it by itself,
// the page's click handler does), drawn as a ring that is filled while checked.
package com.cyvirel.app.views.widgets.checkable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SmoothCircleCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public SmoothCircleCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
