/*
 * Keeps at most one child view per integer slot, replaces it when a new factory is set, and can
 * center the view in slot 1 on a given point.
 */
package ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ViewSlotLayout extends FrameLayout {

    public final HashMap<Integer, View> views = new HashMap();

    public ViewSlotLayout(Context context) {
        super(context);
    }

    public void moveView(int viewId, PointF[] points) {
        View v = this.views.get(Integer.valueOf(viewId));
        if (v != null) {
            v.clearAnimation();
            switch (viewId) {
                case 1:
                    // Centers the view on the first point.
                    PointF point = points[0];
                    // Half the width is integer division and the result is truncated to an int:
                    // point (200.7, 300) with a 101x50 view gives translation (150, 275).
                    float cx = (float) ((int) (point.x - (v.getWidth() / 2)));
                    float cy = (float) ((int) (point.y - (v.getHeight() / 2)));
                    v.setTranslationX(cx);
                    v.setTranslationY(cy);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Any existing view in the slot is removed first, so a null factory or a null result leaves
     * the slot empty in the layout.
     */
    public void setView(int viewId, ViewFactory factory) {
        View v = this.views.get(Integer.valueOf(viewId));
        if (v != null) {
            removeView(v);
        }
        if (factory != null) {
            View v2 = factory.createView(getContext(), this);
            if (v2 != null) {
                this.views.put(Integer.valueOf(viewId), v2);
                addView(v2);
            }
        }
    }
}
