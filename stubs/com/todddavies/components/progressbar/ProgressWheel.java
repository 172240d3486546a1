// Stand-in for the progress wheel widget (com.todddavies.components.progressbar.ProgressWheel), which no
// registry here serves: a plain view holding the wheel's progress (0 to 360), its text and its look
// settings, with incrementProgress(int) adding to the progress.
package com.todddavies.components.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
    private int progress;
    private String text = "";
    private int rimWidth;
    private int barWidth;
    private int circleRadius;
    private int barColor;
    private int rimColor;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public void incrementProgress(int step) {
        setProgress(progress + step);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
    }
}
