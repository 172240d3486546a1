// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// The chart's view: it holds the x axis (F()), the right axis (S()) and the line data, and draws
// the data sets' entries as lines scaled between the right axis' minimum and maximum.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import d.f.a.a.d.h_2;
import d.f.a.a.d.i_2;
import d.f.a.a.e.k_2;
import d.f.a.a.e.l_2;
import d.f.a.a.h.b.f_2;

public class LineChart extends View {
    private final h_2 xAxis = new h_2();
    private final i_2 axisRight = new i_2();
    private k_2 data;
    private String noDataText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The x axis. */
    public h_2 F() {
        return xAxis;
    }

    /** The right y axis. */
    public i_2 S() {
        return axisRight;
    }

    public void setData(k_2 data) {
        this.data = data;
        invalidate();
    }

    public k_2 getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float min = axisRight.getAxisMinimum();
        float max = axisRight.getAxisMaximum();
        float range = max > min ? max - min : 1f;
        for (f_2 set : data.getDataSets()) {
            if (!(set instanceof l_2)) {
                continue;
            }
            l_2 line = (l_2) set;
            int count = line.getEntries().size();
            paint.setStrokeWidth(line.D);
            paint.setColor(line.a == null || line.a.isEmpty() ? 0xff000000 : line.a.get(0));
            for (int i = 1; i < count; i++) {
                Entry from = line.getEntries().get(i - 1);
                Entry to = line.getEntries().get(i);
                float step = getWidth() / (float) Math.max(1, count - 1);
                canvas.drawLine(step * (i - 1), getHeight() * (1 - (from.getY() - min) / range),
                        step * i, getHeight() * (1 - (to.getY() - min) / range), paint);
            }
        }
    }
}
