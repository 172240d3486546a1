// Stand-in for the android-wheel picker widget (kankan.wheel.widget.WheelView), which no registry
// here serves: a plain view that the older screens bind by id.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
