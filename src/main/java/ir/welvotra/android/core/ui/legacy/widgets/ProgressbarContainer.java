/*
 * RelativeLayout subtype that adds no behavior and offers only the XML-inflation constructor.
 */
package ir.welvotra.android.core.ui.legacy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProgressbarContainer extends RelativeLayout {

    public ProgressbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
