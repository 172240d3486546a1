// Stand-in for StickyListHeaders (se.emilsjolander:stickylistheaders), which no registry here serves.
// Only the members the parking list (mvp/car/ParkingListFragment) calls: a plain list of the adapter's
// rows; the sticky section headers are not drawn.
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {
    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        super.setAdapter(adapter);
    }
}
