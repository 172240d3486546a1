// Stand-in for StickyListHeaders (se.emilsjolander:stickylistheaders), which no registry here serves.
// Only the members the parking list (mvp/car/ParkingListFragment, ParkingListAdapter) uses.
// A list adapter that also names each row's header (its id and its view).
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
