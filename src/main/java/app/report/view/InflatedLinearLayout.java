/*
 * Base for layouts that inflate their own content: subclasses give the layout id, bind child views
 * and finish setup.
 */
package app.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class InflatedLinearLayout extends LinearLayout {

    public InflatedLinearLayout(Context context) {
        super(context);
        // Runs before any subclass field initializers or constructor body, since it is called from
        // this super constructor.
        inflateLayout(null);
    }

    public final void inflateLayout(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getViewLayoutResourceId(), this, true);
        bindViews(attrs);
        onViewsReady();
    }

    public abstract void bindViews(AttributeSet attrs);

    public abstract void onViewsReady();

    public abstract int getViewLayoutResourceId();

}
